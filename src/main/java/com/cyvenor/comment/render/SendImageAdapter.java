/*
 * Shows the images picked for a comment as file paths, one tile per path plus a trailing add tile
 * while fewer than maxCount (9) are picked. Each tile's delete button removes its path, and when
 * the last one is gone the ImagesEmptyListener is told through resume().
 */
package com.cyvenor.comment.render;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cyvenor.comment.R;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;

import java.io.File;
import java.util.List;

import lib.base.common.util.ListUtils;
import lib.core.app.util.ClickUtils;
import lib.core.app.util.ImageLoader;

public class SendImageAdapter extends CommentRecyclerAdapter<String> {
    private static final int viewTypeImage = 1;
    private static final int viewTypePlus = 2;

    /**
     * Cap on picked images; at this count getItemCount stops adding the plus tile.
     */
    public static final int maxCount = 9;
    private Activity activity;
    private ImagesEmptyListener callback;

    public SendImageAdapter(Activity activity, List<String> datas) {
        super(datas);
        this.activity = activity;
        images = datas;
        
    }

    private List<String> images;

    public void setCallback(ImagesEmptyListener callback) {
        this.callback = callback;
    }

    @Override
    public void bindItem(CommentRecyclerViewHolder holder, final int position, final String item
            , @NonNull List<Object> payloads) {
        // Only image tiles are bound here, each path loaded as a File into the tile.
        int viewType = getItemViewType(position);
        if (viewType == viewTypeImage) {
            ImageView imageView = (ImageView) holder.getView(R.id.ivPic);
            ImageLoader.loadImage(imageView.getContext(), new File(item), imageView);
            holder.setOnClickListener(R.id.ivDel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastDoubleClick()) {
                        return;
                    }
                    // Removes the first equal path, so duplicate paths go one per tap; resume()
                    // needs setCallback to have been called before the list can become empty.
                    getData().remove(item);
                    if (getData().size() == 0) {
                        callback.resume();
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
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }

                if (activity != null && activity.isDestroyed()) {
                    return;
                }
            }
        });
    }

    /**
     * Example: 3 paths give 4 rows with the plus tile at position 3; 9 paths give 9 rows and no
     * plus tile; an empty list gives 0 rows, so no plus tile either.
     */
    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(images)) {
            return 0;
        }

        if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the row just past the last image is the plus tile; position > 0 keeps row 0 an
        // image tile.
        if (position > 0 && position == images.size()) {
            return viewTypePlus;
        }
        return viewTypeImage;
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        switch (viewType) {
            case viewTypeImage:
                return R.layout.item_send_pic_comment;
            case viewTypePlus:
                return R.layout.item_plus_pic_comment;
            default:
                return R.layout.item_send_pic_comment;
        }
    }

    public interface ImagesEmptyListener {
        void resume();
    }
}
