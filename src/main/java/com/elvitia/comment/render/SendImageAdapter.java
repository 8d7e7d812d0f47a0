/*
 * Shows picked image file paths as tiles. While fewer than MAX_COUNT (9) images are picked, one
 * add tile follows them. Each picture tile loads its file and has a delete button. Delete removes
 * the path, refreshes the whole list and calls the ResumeCallback once the list is empty.
 * bindFooter sets the click listener on the ivPlus view.
 */
package com.elvitia.comment.render;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.clicks.DoubleClickUtil;
import app.common.ImageLoader2;
import app.util.CollectionUtils;

import com.elvitia.comment.R;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;

import java.io.File;
import java.util.List;

/**
 * 选择图片列表
 */

public class SendImageAdapter extends CommentRecyclerAdapter<String> {

    public static final int TYPE_PIC = 1;
    public static final int TYPE_ADD = 2;
    public static final int MAX_COUNT = 9;
    public Activity activity;
    public ResumeCallback listener;
    /**
     * The list also handed to the base adapter; getItemCount and getItemViewType read their counts
     * from it.
     */
    public List<String> images;

    public SendImageAdapter(Activity activity, List<String> list) {
        super(list);
        this.activity = activity;
        this.images = list;
    }

    @Override
    public int getLayoutRes(int viewType) {
        switch (viewType) {
            case TYPE_PIC:
                return R.layout.item_send_pic_comment;
            case TYPE_ADD:
                return R.layout.item_plus_pic_comment;
        }
        return R.layout.item_send_pic_comment;
    }

    @Override
    public void onBindItem(CommentRecyclerViewHolder holder, int position, final String item, @NonNull List<Object> payloads) {
        // Only picture tiles bind here.
        if (getItemViewType(position) == TYPE_PIC) {
            ImageView imageView = (ImageView) holder.getView(R.id.ivPic);
            ImageLoader2.loadGifFile(imageView.getContext(), new File(item), imageView);
            holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Removes by value, so the first equal path is the one taken out. The refresh
                    // covers the whole list because later positions and the add tile both shift.
                    // setListener must be called before the last picture is deleted, since resume
                    // is invoked on that listener.
                    getItems().remove(item);
                    if (getItems().size() == 0) {
                        listener.resume();
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void bindFooter(CommentRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        holder.setOnClickListener(R.id.ivPlus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no tiles at all, not even the add tile. For example, 3 images give 4
        // tiles and 9 images give 9.
        if (CollectionUtils.isEmpty(images)) {
            return 0;
        }
        if (images.size() < MAX_COUNT) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The slot right after the last image is the add tile. For example, with 3 images,
        // position 3 is TYPE_ADD. Position 0 always stays a picture.
        if (position > 0 && position == images.size()) {
            return TYPE_ADD;
        }
        return TYPE_PIC;
    }

    public void setListener(ResumeCallback resumeCallback) {
        this.listener = resumeCallback;
    }

    public interface ResumeCallback {
        void resume();
    }
}
