/*
 * Callback for a long click on a whole BaseQuickAdapter item, returning a boolean to its caller.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemLongClickListener
{
    boolean onItemLongClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int pos);
}
