/*
 * Callback for a long click on a child view inside a BaseQuickAdapter item; it returns a boolean
 * to its caller.
 */
package app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildLongClickListener
{
    boolean onItemChildLongClick(@NonNull final BaseQuickAdapter<?, ?> adapter, @NonNull final View view, final int pos);
}
