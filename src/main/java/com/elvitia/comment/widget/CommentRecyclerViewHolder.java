/*
 * ViewHolder that implements ViewHelper with chainable setters on child views found by id. getView
 * looks each id up under itemView and caches the result. Each setter fetches its view through
 * getView and returns this, and most do nothing when the id has no view. Image loads go through
 * ImageLoader2 with Glide RequestOptions. Two shared helpers add a rounded-corner transform whose
 * radius comes from a dp value.
 */
package com.elvitia.comment.widget;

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
import com.elvitia.comment.R;

import app.util.ColorParser;
import app.util.ScreenUtil;

import app.common.ImageLoader2;

import richtext.ViewHelper;

import androidx.core.view.ViewCompat;

import appcontext.AppContext;

public class CommentRecyclerViewHolder extends RecyclerView.ViewHolder implements ViewHelper {
    public CommentRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Cache keyed by view id. A stored null reads back as absent, so an id with no matching view
     * is searched again on each call.
     */
    public final SparseArray<View> views = new SparseArray<>();
    public static final int DEFAULT_CORNER_RADIUS = 6;//默认圆角
    public static final int DEFAULT_SPACING = 8;//默认间距

    /**
     * Holder-level tag used by setTag and getTag, separate from the View tag of itemView.
     */
    public Object tag;

    @Override
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public int getItemType() {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Returns the holder's layout position, not a count.
        return getLayoutPosition();
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    /**
     * The setters return this so calls can be chained, such as setText(...).setVisibility(...).
     */
    @Override
    public ViewHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(value);
        }
        return this;
    }

    @Override
    public ViewHelper setTextColor(int viewId, ColorStateList color) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setTextColor(color);
        }
        return this;
    }

    @Override
    public ViewHelper setTextColorByName(int viewId, int colorInt, String text) {
        // Applies colorInt as the background color, then sets the text. The cast throws if the id
        // belongs to a view that is not a TextView.
        TextView tv = (TextView) getView(viewId);
        if (tv != null) {
            tv.setBackgroundColor(colorInt);
            tv.setText(text);
        }
        return this;
    }

    @Override
    public int getIntValue(String key, int def) {
        return ColorParser.parseColor(key, def);
    }

    @Override
    public ViewHelper setBackgroundByName(Context context, int viewId, String url) {
        // Loads url as a rounded image into an ImageView with the default 6 dp radius. Other view
        // types are ignored.
        return loadRoundedImage(context, viewId, url, DEFAULT_CORNER_RADIUS);
    }

    @Override
    public ViewHelper setTextByName(Context context, int viewId, String url) {
        View v = getView(viewId);
        // Loads url into an ImageView through ImageLoader2.loadUrlDefault. No text is set.
        if (v instanceof ImageView) {
            ImageLoader2.loadUrlDefault(context, url, (ImageView) v);
        }
        return this;
    }

    @Override
    public ViewHelper setImageByName(Context context, int viewId, String imageurl, int resid) {
        View v = getView(viewId);
        if (v instanceof ImageView) {
            // Uses resid as the placeholder and this module's ic_error as the error image; the
            // rounded loaders below use the basecore ic_error.
            ImageLoader2.loadGifWithOptions(context, imageurl, (ImageView) v,
                    new RequestOptions().placeholder(resid).error(R.drawable.ic_error));
        }
        return this;
    }

    @Override
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view == null) return;
        view.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        if (view == null) return;
        view.setOnLongClickListener(listener);
    }

    @Override
    public ViewHelper setTextRes(int viewId, int colorInt, String text) {
        TextView tv = (TextView) getView(viewId);
        // A colorInt of 0 skips the whole call, including the text.
        if (tv != null && colorInt != 0) {
            int textColorInt = Color.parseColor("#FFFFFF");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(colorInt);
            // GradientDrawable corner radius is in pixels, so this is 3 px with no dp conversion.
            drawable.setCornerRadius(3);
            tv.setBackgroundDrawable(drawable);
            tv.setText(text);
            tv.setTextColor(textColorInt);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundDrawable(int viewId, GradientDrawable drawable, String item) {
        TextView tv = (TextView) getView(viewId);
        if (tv != null) {
            ViewCompat.setBackground(tv, drawable);
            tv.setText(item);
        }
        return this;
    }

    @Override
    public ViewHelper setBackgroundColor(int viewId, int textColorInt) {
        // Sets the text color to textColorInt and leaves the background untouched.
        TextView tv = (TextView) getView(viewId);
        if (tv != null) {
            tv.setTextColor(textColorInt);
        }
        return this;
    }

    @Override
    public ViewHelper setImageResource(int viewId, int imgRsId) {
        ImageView view = getView(viewId);
        if (view != null) {
            view.setImageResource(imgRsId);
        }
        return this;
    }

    @Override
    public ViewHelper setImageDrawable(int viewId, Drawable drawable) {
        View v = getView(viewId);
        if (v != null) {
            // Sets the drawable as the view's background rather than its image, and works on any
            // view type.
            ViewCompat.setBackground(v, drawable);
        }
        return this;
    }

    @Override
    public ViewHelper setImageWithPlaceholder(Context context, int viewId, String url, int placeholder) {
        // The same rounded load as setBackgroundByName, but with a placeholder chosen by the
        // caller.
        return loadRoundedImageWithPlaceholder(context, viewId, url, placeholder, DEFAULT_CORNER_RADIUS);
    }

    @Override
    public ViewHelper setVisibility(int viewId, int value) {
        View view = getView(viewId);
        if (view != null && view.getVisibility() != value) {
            view.setVisibility(value);
        }
        return this;
    }

    @Override
    public ViewHelper setTextColorRes(int viewId, int colorInt) {
        View view = getView(viewId);
        if (view != null) {
            // Applies colorInt as the background color of the view, whatever its type.
            view.setBackgroundColor(colorInt);
        }
        return this;
    }

    @Override
    public ViewHelper setMaxLines(int viewId, int maxLines) {
        TextView view = getView(viewId);
        if (view != null) {
            view.setMaxLines(maxLines);
        }
        return this;
    }

    @Override
    public ViewHelper setChecked(int viewId, boolean checked) {
        View v = getView(viewId);
        if (v != null) {
            // Maps checked onto the selected state, so it works on any view and drives selector
            // drawables that use state_selected.
            v.setSelected(checked);
        }
        return this;
    }

    public ViewHelper setBackgroundResource(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    @Override
    public Object getTag() {
        // Returns the tag stored by setTag on this holder, not the tag of itemView.
        return tag;
    }

    public ViewHelper setDiagonalCornerBackground(int viewId, int colorInt, String item, int cornerRadius) {
        TextView tv = (TextView) getView(viewId);
        if (tv != null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(colorInt);

            // cornerRadius is passed through ScreenUtil.dp2px with the application context from
            // AppContext.
            int radiusPx = ScreenUtil.dp2px(AppContext.getContext(), cornerRadius);

            // 左上、右下为直角，右上、左下为圆角
            drawable.setCornerRadii(new float[]{
                    0, 0,           // 左上角 - 直角
                    radiusPx, radiusPx, // 右上角 - 圆角
                    0, 0,           // 右下角 - 直角
                    radiusPx, radiusPx  // 左下角 - 圆角
            });

            tv.setBackground(drawable);
            tv.setText(item);
        }
        return this;
    }

    /**
     * 通用方法：加载圆角图片（统一处理图片加载和圆角）
     *
     * @param context      上下文
     * @param viewId       图片控件ID
     * @param url          图片地址
     * @param cornerRadius 圆角半径（dp）
     * @return ViewHelper实例，支持链式调用
     */
    public ViewHelper loadRoundedImage(Context context, int viewId, String url, int cornerRadius) {
        // Only ImageViews get a load. For any other view, or a missing id, the call returns this
        // without effect.
        View v = getView(viewId);
        if (v instanceof ImageView) {
            // 统一的图片加载配置
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(com.elvitia.basecore.R.drawable.ic_placeholder)
                    .error(com.elvitia.basecore.R.drawable.ic_error);
            // 圆角变换
            int radius = ScreenUtil.dp2px(context, cornerRadius);
            // apply merges the transform options into the ones above, keeping the placeholder and
            // error drawables.
            requestOptions = requestOptions.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
            // 加载图片
            ImageLoader2.loadUrlStrict(context, url, (ImageView) v, requestOptions);
        }
        return this;
    }

    /**
     * 通用方法：加载圆角图片（带自定义占位图）
     *
     * @param context          上下文
     * @param viewId           图片控件ID
     * @param url              图片地址
     * @param placeholderResId 占位图资源ID
     * @param cornerRadius     圆角半径（dp）
     * @return ViewHelper实例，支持链式调用
     */
    public ViewHelper loadRoundedImageWithPlaceholder(Context context, int viewId, String url, int placeholderResId, int cornerRadius) {
        // Same configuration as loadRoundedImage except for the placeholder. Only ImageViews are
        // loaded.
        View v = getView(viewId);
        if (v instanceof ImageView) {
            // 统一的图片加载配置
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(placeholderResId)
                    .error(com.elvitia.basecore.R.drawable.ic_error);
            // 圆角变换
            int radius = ScreenUtil.dp2px(context, cornerRadius);
            requestOptions = requestOptions.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
            // 加载图片
            ImageLoader2.loadUrlStrict(context, url, (ImageView) v, requestOptions);
        }
        return this;
    }
}
