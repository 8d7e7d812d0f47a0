/*
 * Callback for a click on an item of a BaseQuickAdapter list, given the clicked view and position.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener
{
    void onItemClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int pos);
}
