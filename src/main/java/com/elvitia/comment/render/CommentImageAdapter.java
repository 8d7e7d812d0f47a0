/*
 * Shows a comment's images as square tiles with 3dp margins on every side: 140dp when there is
 * only one image and 80dp otherwise. Every bind collects the large-image URLs of all items. A tap
 * then posts a CommentMessage of kind 5 through LegacyEvents, carrying that URL list and the
 * tapped index. A separate helper appends query parameters to a URL builder.
 */
package com.elvitia.comment.render;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.DoubleClickUtil;
import app.comment.CommentMessage;
import app.util.ScreenUtil;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.widget.CommentRecyclerAdapter;
import com.elvitia.comment.widget.CommentRecyclerViewHolder;

import event.bus.LegacyEvents;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论图片显示列表
 */

public class CommentImageAdapter extends CommentRecyclerAdapter<CommentEntity.Data.Comment.Image> {
    public Activity activity;
    public CommentEntity.Data.Comment comment;
    public String source;

    /**
     * Index supplied by the creator; inside onBindItem, the method's own position parameter
     * shadows it.
     */
    public int position;

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_pic_comment;
    }

    public CommentImageAdapter(Activity activity, String source, List<CommentEntity.Data.Comment.Image> list, CommentEntity.Data.Comment comment, int position) {
        super(list);
        this.activity = activity;
        this.source = source;
        this.comment = comment;
        this.position = position;
    }


    /**
     * Each part is added with a leading "&"; for example "u?a=1" with query "k=v" and dyid "7"
     * becomes "u?a=1&k=v&source=2&dyid=7". A null builder is left untouched.
     */
    public final void appendQueryParams(StringBuilder url, String query, String dyid) {
        if (url == null) {
            return;
        }
        // The query goes in first, so a source= or dyid= already inside it stops the defaults
        // below from being added.
        if (!TextUtils.isEmpty(query)) {
            url.append("&");
            url.append(query);
        }
        //没有source参数时追加source=2
        if (url.indexOf("source=") < 0) {
            url.append("&");
            url.append("source=2");
        }
        //dyid不为空且尚未拼接时追加dyid参数
        if (!TextUtils.isEmpty(dyid) && url.indexOf("dyid=") < 0) {
            url.append("&");
            url.append("dyid=");
            url.append(dyid);
        }
    }

    @Override
    public void onBindItem(CommentRecyclerViewHolder holder, int position, CommentEntity.Data.Comment.Image item, @NonNull List<Object> payloads) {
        // Example: a single image gets a 140dp square tile, while two or more images get 80dp
        // tiles each.
        int itemWidth = 0;
        if (getItems().size() == 1) {
            itemWidth = ScreenUtil.dipToPx(activity, 140);
        } else {
            itemWidth = ScreenUtil.dipToPx(activity, 80);
        }
        // New params are set on every bind, so a recycled holder never keeps the other tile size.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemWidth, itemWidth);
        params.rightMargin = ScreenUtil.dipToPx(activity, 3);
        params.leftMargin = ScreenUtil.dipToPx(activity, 3);
        params.topMargin = ScreenUtil.dipToPx(activity, 3);
        params.bottomMargin = ScreenUtil.dipToPx(activity, 3);
        holder.getView(R.id.rlImage).setLayoutParams(params);
        // Type 1 images load through the holder's setImageByName and all other types through
        // setImageWithPlaceholder, both using shape_placeholder.
        if (item.type == 1) {
            holder.setImageByName(activity, R.id.ivPic, item.small, R.drawable.shape_placeholder);
        } else {
            holder.setImageWithPlaceholder(activity, R.id.ivPic, item.small, R.drawable.shape_placeholder);
        }
        // Built on each bind from the whole list, so every tile's listener carries the full set of
        // large URLs. Null images are skipped, and a null big URL is replaced with an empty string
        // on the item itself.
        final ArrayList<String> imageUrls = new ArrayList<>();
        for (CommentEntity.Data.Comment.Image image : getItems()) {
            if (image == null) {
                continue;
            }
            if (image.big == null) {
                image.big = "";
            }
            imageUrls.add(image.big);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                CommentMessage msg = new CommentMessage(5);
                msg.imageUrls = imageUrls;
                // position here is the onBindItem parameter rather than the field, so the event
                // carries the tapped tile's index.
                msg.imageCount = position;
                LegacyEvents.post(msg);
            }
        });
    }
}
