/*
 * View holder that caches child lookups and offers chained setters for text, colours, backgrounds,
 * images and listeners. Each setter finds its view through getView. getView calls findViewById
 * once per id and then reuses the stored result. Setters return the holder so calls can be
 * chained. Image loads go through ImageLoader with Glide RequestOptions for the placeholder, error
 * image and rounded corners. A tag object is kept on the holder itself.
 */
package com.cyvenor.comment.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvenor.comment.R;

import lib.common.app.AppContext;
import lib.common.app.utils.ColorUtils;
import lib.common.app.utils.DisplayUtils;
import lib.core.base.utils.ImageLoader;
import lib.core.ui.holder.IViewHolder;
import lib.core.ui.utils.ViewBackgroundUtils;

public class CommentRecyclerViewHolder extends RecyclerView.ViewHolder implements IViewHolder {
    /**
     * Corner radius in dp, used by the rounded-image overloads that take no cornerDp.
     */
    public static final int DEFAULT_CORNER_DP = 6;
    public static final int DEFAULT_PADDING_DP = 8;

    /**
     * Lookup cache keyed by view id, kept for as long as the holder and its itemView.
     */
    private final SparseArray<View> views;
    private Object tag;

    public CommentRecyclerViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    @Override
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (null == view) {
            view = itemView.findViewById(id);
            // A null result is stored too. Since the check above tests for null, an id that is
            // absent is searched again on every call.
            views.put(id, view);
        }
        // The cast is unchecked, so callers must ask for the type the id really has.
        return (T) view;
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public int getViewType() {
        // Returns 0 whatever view type the adapter assigned.
        return 0;
    }

    @Override
    public int getHolderPosition() {
        // Layout position can lag the adapter position while updates are pending.
        return getLayoutPosition();
    }

    @Override
    public IViewHolder loadImage(Context context, int id, String pictureUrl) {
        View target = getView(id);
        // Ids that are absent or not ImageViews are skipped quietly.
        if (target instanceof ImageView) {
            ImageLoader.load(context, pictureUrl, (ImageView) target);
        }
        return this;
    }

    @Override
    public IViewHolder loadImageWithPlaceholder(Context context, int id, String pictureUrl, int placeholderResId) {
        View target = getView(id);
        if (target instanceof ImageView) {
            // Shows the caller's placeholder while loading and this module's ic_error image on
            // failure.
            ImageLoader.loadWithOptions(context, pictureUrl, (ImageView) target, new RequestOptions().placeholder(placeholderResId).error(R.drawable.ic_error));
        }
        return this;
    }

    @Override
    public IViewHolder loadRoundedImage(Context context, int id, String pictureUrl) {
        // Delegates with DEFAULT_CORNER_DP, that is, 6 dp.
        loadRoundedImage(context, id, pictureUrl, DEFAULT_CORNER_DP);
        return this;
    }

    @Override
    public IViewHolder loadRoundedImageWithPlaceholder(Context context, int id, String pictureUrl, int placeholderResId) {
        loadRoundedImageWithPlaceholder(context, id, pictureUrl, placeholderResId, DEFAULT_CORNER_DP);
        return this;
    }

    public IViewHolder loadRoundedImage(Context context, int id, String pictureUrl, int cornerDp) {
        View target = getView(id);
        if (target instanceof ImageView) {
            // Fixed placeholder and error images from the basecore module.
            RequestOptions options = new RequestOptions()
                    .placeholder(com.cyvenor.basecore.R.drawable.ic_placeholder)
                    .error(com.cyvenor.basecore.R.drawable.ic_error);
            // RoundedCorners takes pixels, so cornerDp goes through DisplayUtils.dpToPx first. At
            // a density of 3, 6 dp becomes 18 px.
            options = options.transform(new RoundedCorners(DisplayUtils.dpToPx(context, cornerDp)));
            ImageLoader.loadTransformed(context, pictureUrl, (ImageView) target, options);
        }
        return this;
    }

    public IViewHolder loadRoundedImageWithPlaceholder(Context context, int id, String pictureUrl, int placeholderResId, int cornerDp) {
        View target = getView(id);
        if (target instanceof ImageView) {
            RequestOptions options = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(com.cyvenor.basecore.R.drawable.ic_error);
            // Same conversion as the overload above, but with the caller's placeholder.
            options = options.transform(new RoundedCorners(DisplayUtils.dpToPx(context, cornerDp)));
            ImageLoader.loadTransformed(context, pictureUrl, (ImageView) target, options);
        }
        return this;
    }

    @Override
    public IViewHolder setImageResource(int id, int resId) {
        // Unlike loadImage, the view is cast without a type check, so the id must refer to an
        // ImageView.
        ImageView view = (ImageView) getView(id);
        if (view != null) {
            view.setImageResource(resId);
        }
        return this;
    }

    @Override
    public IViewHolder setText(int id, CharSequence text) {
        // The id must refer to a TextView; an absent id is skipped.
        TextView textView = (TextView) getView(id);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    @Override
    public IViewHolder setBackground(int id, Drawable drawable) {
        View view = getView(id);
        if (view != null) {
            ViewBackgroundUtils.setBackground(view, drawable);
        }
        return this;
    }

    @Override
    public IViewHolder setTextColor(int id, ColorStateList color) {
        TextView textView = (TextView) getView(id);
        if (textView != null) {
            textView.setTextColor(color);
        }
        return this;
    }

    @Override
    public IViewHolder setVisibility(int id, int visibility) {
        View view = getView(id);
        // Only calls setVisibility when the value differs.
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        return this;
    }

    @Override
    public IViewHolder setBackgroundResource(int id, int resId) {
        View view = getView(id);
        // There is no null check, so the id must exist in the item view.
        view.setBackgroundResource(resId);
        return this;
    }

    @Override
    public IViewHolder setRoundedColorBackground(int id, int colorId, String fileName) {

        TextView tv_fileName = (TextView) getView(id);
        // A colorId of 0 is treated as no colour and leaves the view unchanged. colorId is a
        // colour value passed to setColor.
        if (null == tv_fileName || colorId == 0) {
            return this;
        }
        String fontColor = "#FFFFFF";
        int toColor = Color.parseColor(fontColor);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(colorId);
        // The 3 px radius is not converted from dp. The text colour is always white.
        drawable.setCornerRadius(3f);
        tv_fileName.setBackgroundDrawable(drawable);
        tv_fileName.setText(fileName);
        tv_fileName.setTextColor(toColor);

        return this;
    }

    public IViewHolder setCornerBackground(int id, int colorId, String text, int corner) {
        TextView textView = (TextView) getView(id);
        if (null != textView) {
            GradientDrawable gradient = new GradientDrawable();
            gradient.setColor(colorId);
            int radius = DisplayUtils.dpToPx(AppContext.get(), corner);
            // Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
            // Only the top-right and bottom-left corners are rounded. At a density of 3, corner 4
            // gives 12 px.
            gradient.setCornerRadii(new float[] {0, 0, radius, radius, 0, 0, radius, radius});
            textView.setBackground(gradient);
            textView.setText(text);
        }
        return this;
    }

    @Override
    public IViewHolder setBackgroundColorAndText(int id, int colorId, String text) {
        TextView textView = (TextView) getView(id);
        if (null != textView) {
            // colorId goes straight to setBackgroundColor as a colour value.
            textView.setBackgroundColor(colorId);
            textView.setText(text);
        }
        return this;
    }

    @Override
    public IViewHolder setBackgroundColor(int id, int colorId) {
        View textView = getView(id);
        if (null != textView) {
            textView.setBackgroundColor(colorId);
        }
        return this;
    }

    @Override
    public IViewHolder setBackgroundDrawableAndText(int id, GradientDrawable drawable, String text) {
        TextView textView = (TextView) getView(id);
        if (null != textView) {
            ViewBackgroundUtils.setBackground(textView, drawable);
            textView.setText(text);
        }
        return this;
    }

    @Override
    public IViewHolder setSelected(int id, boolean select) {
        View view = getView(id);
        if (null != view) {
            view.setSelected(select);
        }
        return this;
    }

    @Override
    public IViewHolder setTextColorValue(int id, int colorValue) {
        TextView textView = (TextView) getView(id);
        if (null != textView) {
            textView.setTextColor(colorValue);
        }
        return this;
    }

    @Override
    public int getColor(String colorStr, int defaultColorValue) {
        return ColorUtils.parseColor(colorStr, defaultColorValue);
    }

    @Override
    public void setTag(Object tag) {
        // Stored in a holder field, separate from the item view's own tag.
        this.tag = tag;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setOnClickListener(int id, View.OnClickListener listener) {
        View view = getView(id);
        // Absent ids are ignored, so layouts that lack an optional view need no check from the
        // caller.
        if (null == view) {
            return;
        }
        view.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(int id, View.OnLongClickListener listener) {
        View view = getView(id);
        if (null == view) {
            return;
        }
        view.setOnLongClickListener(listener);
    }
}
