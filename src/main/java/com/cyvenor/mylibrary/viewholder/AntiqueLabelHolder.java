/*
 * Holds one label row of a single-choice list. A click marks only the clicked entry of the shared
 * labels list as selected, clears every other entry, redraws the whole adapter so the change
 * shows, and then passes the position to the listener.
 */
package com.cyvenor.mylibrary.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.mylibrary.databinding.ItemAntiqueLabelLabelBinding;
import com.cyvenor.mylibrary.model.AllAntiqueLabelData;

import java.util.List;

import lib.core.base.util.ClickUtils;
import lib.core.common.listener.OnItemClickListener;

public class AntiqueLabelHolder extends RecyclerView.ViewHolder{
    public final TextView label;

    public AntiqueLabelHolder(List<AllAntiqueLabelData> labels,OnItemClickListener listener, @NonNull ItemAntiqueLabelLabelBinding binding) {
        super(binding.getRoot());
        label = binding.tvLabel;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ClickUtils.isFastClick()){
                    return;
                }
                int position = getAbsoluteAdapterPosition();
                // If the holder has no current adapter position, position is
                // RecyclerView.NO_POSITION (-1). No index matches it, so every entry is cleared
                // and none is selected.
                for (int i = 0, length = labels.size(); i < length; i++) {
                    labels.get(i).setSelect(i == position);
                }
                getBindingAdapter().notifyDataSetChanged();
                listener.onItemClick(position);
            }
        });
    }
}
