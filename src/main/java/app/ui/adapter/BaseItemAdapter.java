/*
 * Base RecyclerView adapter whose two bind overrides give each holder the shared Callback2 as
 * click listener, plus its position, and do nothing while no callback is set. onCreateViewHolder
 * returns null and the count is 0, so subclasses override both and call super when binding.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback2.Callback2;

import com.belnono.common.viewholder.BaseViewHolder2;

import java.util.List;

public class BaseItemAdapter extends RecyclerView.Adapter<BaseViewHolder2> {

    public Callback2 data;

    @NonNull
    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position, @NonNull List<Object> payloads) {
        if (data != null && holder != null) {
            holder.setClickListener(data);
            holder.setPosition(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        if (data != null && holder != null) {
            holder.setClickListener(data);
            holder.setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Affects only holders bound after the call; nothing here rebinds rows already shown.
     */
    public void setData(Callback2 data) {
        this.data = data;
    }
}
