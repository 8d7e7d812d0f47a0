/*
 * Holds one row of a single-choice label list: a tap, ignored during fast double clicks, marks
 * only the tapped entry of the shared labels list as selected and refreshes the whole adapter. It
 * then passes the tapped position to the listener.
 */
package com.elvitia.mylibrary.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DoubleClickUtil;
import app.ui.ItemClickListener;

import com.elvitia.mylibrary.databinding.ItemAntiqueLabelLabelBinding;
import com.elvitia.mylibrary.model.AllAntiqueLabelData;

import java.util.List;

public class AntiqueLabelHolder extends RecyclerView.ViewHolder {

  public final TextView label;

  public AntiqueLabelHolder(List<AllAntiqueLabelData> labels, ItemClickListener listener,@NonNull ItemAntiqueLabelLabelBinding viewBinding) {
    super(viewBinding.getRoot());
    label = viewBinding.tvLabel;
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (DoubleClickUtil.isFastDoubleClick()){
          return;
        }
        // A detached holder reports NO_POSITION (-1), so the loop deselects every label and the
        // listener receives -1.
        int pos = getAbsoluteAdapterPosition();
        for(int i=0;i<labels.size();i++){
          labels.get(i).setSelect(i == pos);
        }
        getBindingAdapter().notifyDataSetChanged();
        listener.onItemClick(pos);
      }
    });

  }
}
