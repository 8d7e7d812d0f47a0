/*
 * Shows a comment's images as square tiles in a RecyclerView and reports taps as a CommentEvent.
 * For each bound item it sizes the tile and loads the small image, either as a GIF or as a still,
 * depending on the item's type. It also collects the big URL of every image in the adapter data. A
 * click that passes the double-click guard dispatches those URLs, together with the tapped
 * position, through EventDispatcher.
 */
package com.cyvenor.comment.render;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentEntity;
import com.cyvenor.comment.widget.CommentRecyclerAdapter;
import com.cyvenor.comment.widget.CommentRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

import lib.common.comment.event.CommentEvent;
import lib.common.ui.util.ClickUtils;
import lib.core.base.event.bus.EventDispatcher;
import lib.core.base.util.DensityUtils;

/**
 * 评论图片
 */
public class CommentImageAdapter extends CommentRecyclerAdapter<CommentEntity.Data.Comment.Image> {


    /**
     * Context used for the dp-to-pixel conversions and for image loading in onBindItem.
     */
    private Activity activity;
    private CommentEntity.Data.Comment comment;
    private String source;
    private int fromType;

    public CommentImageAdapter(Activity activity, String source, List<CommentEntity.Data.Comment.Image> data, CommentEntity.Data.Comment comment, int fromType) {
        super(data);
        this.activity = activity;
        this.source = source;
        this.comment = comment;
        this.fromType = fromType;
    }

    @Override
    public int getItemLayoutRes(int viewType) {
        return R.layout.item_pic_comment;
    }

    private void appendQuery(StringBuilder url, String source, String dyId) {

        if (url == null) {
            return;
        }

        if (!TextUtils.isEmpty(source)) {
            url.append("&");
            url.append(source);
        }

        // 补齐
        if (url.indexOf("source=") < 0) {
            url.append("&");
            url.append("source=");
            url.append(2);
        }


        if (!TextUtils.isEmpty(dyId) && url.indexOf("dyid=") < 0) {
            url.append("&");
            url.append("dyid=");
            url.append(dyId);
        }
    }

    @Override
    public void onBindItem(CommentRecyclerViewHolder holder, final int position, CommentEntity.Data.Comment.Image item, @NonNull List<Object> payloads) {
        int sizeDp;
        // A single image gets a larger tile (140dp) than each image of a multi-image comment
        // (80dp); dp2px converts the size, so sizeDp actually holds pixels.
        if (getData().size() == 1) {
            sizeDp = DensityUtils.dp2px(activity, 140.0F);
        } else {
            sizeDp = DensityUtils.dp2px(activity, 80.0F);
        }
        // New layout params are set on every bind so that recycled holders take the size for the
        // current data set; the 3dp margin on each side leaves 6dp between neighbouring tiles.
        ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(sizeDp, sizeDp);
        lp.rightMargin = DensityUtils.dp2px(activity, 3.0F);
        lp.leftMargin = DensityUtils.dp2px(activity, 3.0F);

        lp.topMargin = DensityUtils.dp2px(activity, 3.0F);
        lp.bottomMargin = DensityUtils.dp2px(activity, 3.0F);
        holder.getView(R.id.rlImage).setLayoutParams(lp);

        // A type of 1 is loaded through loadGif; every other value is loaded as a static image,
        // and both use the same placeholder.
        if(item.type==1){
            holder.loadGif(activity, R.id.ivPic, item.small, R.drawable.shape_placeholder);
        }else {
            holder.loadImage(activity, R.id.ivPic, item.small, R.drawable.shape_placeholder);
        }



        // Rebuilt from the whole data list on each bind, so the click handler carries a snapshot
        // of the list as it was when this item was bound.
        final ArrayList<String> urls = new ArrayList<>();
        final List<CommentEntity.Data.Comment.Image> datas = getData();
        for (CommentEntity.Data.Comment.Image image : datas) { // 一条动态的图片
            if (image == null) {
                continue;
            }
            // A null big URL is replaced with an empty string in the data itself before it is
            // added, so the list never holds null.
            if (image.big == null) {
                image.big = "";
            }
            urls.add(image.big);
        }


        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap that ClickUtils treats as a fast double click is dropped, so one gesture
                // cannot dispatch two events.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                CommentEvent event =  new CommentEvent(5);

                event.imageUrls = urls;
                // This is the position captured at bind time, not the holder's current adapter
                // position.
                event.position = position;
                EventDispatcher.dispatch(event);
            }
        });
    }
}
