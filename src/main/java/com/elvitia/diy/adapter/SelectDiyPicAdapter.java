/*
 * Lists images for picking, one holder per image, each bound with the image and the adapter's
 * isMain flag. Click handling goes to the holder when the holder is created.
 */
package com.elvitia.diy.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.basecore.ui.feed.FeedImageBean;
import com.elvitia.diy.viewholder.SelectDiyPicHolder;
import com.elvitia.mylibrary.databinding.ItemSelectDiyPicBinding;

import app.dialog.success.OnItemClickListener;

import java.util.List;

public class SelectDiyPicAdapter extends RecyclerView.Adapter<SelectDiyPicHolder> {

    public List<FeedImageBean> images;
    /**
     * Passed unchanged to every holder's bindData along with the image.
     */
    public boolean isMain;
    public OnItemClickListener itemClickListener;

    public SelectDiyPicAdapter(List<FeedImageBean> materialDatabeanList, boolean isMain) {
        this.images = materialDatabeanList;
        this.isMain = isMain;
    }

    @NonNull
    @Override
    public SelectDiyPicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener is read when a holder is created. A listener set through
        // setItemClickListener reaches only holders created after that call; existing holders keep
        // the one they were given.
        return new SelectDiyPicHolder(ItemSelectDiyPicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), itemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null image list counts as zero rows.
        return images == null ? 0 : images.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SelectDiyPicHolder holder, int position) {
        holder.bindData(isMain, images.get(position));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

}
