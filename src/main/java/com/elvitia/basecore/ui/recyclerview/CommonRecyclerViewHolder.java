/*
 * View holder that also serves as the ItemViewHelper passed to the adapter's bind methods,
 * offering chainable setters keyed by child view id. Each setter finds the child through getView,
 * which caches findViewById results per id, so repeated binds of a recycled holder skip the tree
 * search. Each setter applies its change only when the view exists. Image setters hand the view to
 * ImageLoader2 with various request options, and a free-form tag can be stored on the holder.
 */
package com.elvitia.basecore.ui.recyclerview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.common.ImageLoader2;
import app.util.ColorParser;
import app.view.holder.ItemViewHelper;

public class CommonRecyclerViewHolder extends RecyclerView.ViewHolder implements ItemViewHelper {
    /**
     * Cache keyed by view id. Entries last as long as the holder and are never cleared.
     */
    public final SparseArray<View> views = new SparseArray<>();

    public     Object tag;

    public CommonRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public ItemViewHelper setTextSizeRes(int viewId, int resId) {
        View convertView = getView(viewId);
        if (convertView != null && convertView.getVisibility() != resId ) {
            convertView.setVisibility(resId);
        }
        return this;
    }

    @Override
    public ItemViewHelper setTextWithColor(int viewId, int colorRes, @Nullable String text) {
        // Fills a new GradientDrawable with colorRes as a color value and 3px corners, then sets
        // the text and forces the text color to white. A colorRes of 0 leaves the view untouched,
        // text included.
        TextView convertView = getView(viewId);
        if (convertView != null && colorRes != 0) {
            int defaultColor = Color.parseColor("#FFFFFF");
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(colorRes);
            shape.setCornerRadius(3f);
            convertView.setBackground(shape);
            convertView.setText(text);
            convertView.setTextColor(defaultColor);
        }
        return this;
    }


    @Override
    public ItemViewHelper setTextColorState(int viewId, @Nullable ColorStateList color) {
        TextView convertView = getView(viewId);
        // A null color list is ignored, and the current text color stays.
        if (convertView != null && color != null) {
            convertView.setTextColor(color);
        }
        return this;
    }

    @Override
    public ItemViewHelper setShapeBackground(int viewId, @Nullable GradientDrawable drawable, @Nullable String text) {
        TextView convertView = getView(viewId);
        if (convertView != null) {
            // Unlike the color setters, this applies a null drawable too, which clears the
            // background.
            convertView.setBackground(drawable);
            convertView.setText(text);
        }
        return this;
    }

    @Override
    public ItemViewHelper setProgress(int viewId, int color) {
        TextView convertView = getView(viewId);
        if (convertView != null) {
            convertView.setTextColor(color);
        }
        return this;
    }

    @Override
    public int getIntValue(String value, int def) {
        return ColorParser.parseColor(value, def);
    }

    @Override
    public ItemViewHelper setChecked(int viewId, boolean select) {
        View convertView = getView(viewId);
        if (convertView != null) {
            convertView.setSelected(select);
        }
        return this;
    }

    @Override
    public ItemViewHelper setTextValue(int viewId, int colorRes, @Nullable String text) {
        TextView convertView = getView(viewId);
        if (convertView != null) {
            convertView.setBackgroundColor(colorRes);
            convertView.setText(text);
        }
        return this;
    }

    @Override
    public ItemViewHelper setText(int viewId, CharSequence text) {
        TextView convertView = getView(viewId);
        if (convertView != null) {
            convertView.setText(text);
        }
        return this;
    }

    @Override
    public ItemViewHelper setImageDrawable(int viewId, @Nullable Drawable drawable) {
        View convertView = getView(viewId);
        // instanceof also rejects null, so a missing view or a non-image view is skipped without
        // error.
        if (convertView instanceof ImageView) {
            ((ImageView) convertView).setImageDrawable(drawable);
        }
        return this;
    }

    @Override
    public ItemViewHelper setImageResource(int viewId, int resId) {
        // The assignment casts to ImageView, so an id that points at another view type throws
        // ClassCastException here. The setters that use instanceof avoid this.
        ImageView convertView = getView(viewId);
        if (convertView != null) {
            convertView.setImageResource(resId);
        }
        return this;
    }

    @Override
    public ItemViewHelper setVisibility(int viewId, int colorRes) {
        View convertView = getView(viewId);
        if (convertView != null) {
            convertView.setVisibility(colorRes);
        }
        return this;
    }

    @Override
    public ItemViewHelper setPadding(int viewId, int resid) {
        View convertView = getView(viewId);
        if (convertView != null) {
            convertView.setBackgroundResource(resid);
        }
        return this;
    }

    @Override
    public ItemViewHelper setBackgroundImage(@Nullable Context context, int viewId, @Nullable final String url) {
        View convertView = getView(viewId);
        if (convertView instanceof ImageView) {
            ImageLoader2.loadUrlDefault(context, url, (ImageView) convertView);
        }
        return this;
    }

    @Override
    public ItemViewHelper setImageLoad(@Nullable Context context, int viewId, @Nullable final String url) {
        View convertView = getView(viewId);
        if (convertView instanceof ImageView) {
            ImageLoader2.loadGif(context, url, (ImageView) convertView);
        }
        return this;
    }

    @Override
    public ItemViewHelper setImageUrl(@Nullable Context context, int viewId, @Nullable final String url, int errorDrawable) {
        View convertView = getView(viewId);
        if (convertView instanceof ImageView) {
            // errorDrawable is used only as the placeholder here, whereas
            // setImageUrlWithPlaceholder also shows it on error.
            ImageLoader2.loadGifWithOptions(context, url, (ImageView) convertView, new RequestOptions().placeholder(errorDrawable));
        }
        return this;
    }

    @Override
    public ItemViewHelper setImageUrlWithPlaceholder(@Nullable Context context, int viewId, @Nullable final String url, int errorDrawable) {
        View convertView = getView(viewId);
        if (convertView != null && convertView instanceof ImageView) {
            ImageLoader2.loadUrl(context, url, (ImageView) convertView, new RequestOptions().placeholder(errorDrawable).error(errorDrawable));
        }
        return this;
    }

    @Override
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View convertView = getView(viewId);
        // Missing views are skipped without error, so a wrong id only shows up as a click that
        // does nothing.
        if (convertView == null) {
            return;
        }
        convertView.setOnClickListener(listener);

    }

    @Override
    public void setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View convertView = getView(viewId);
        if (convertView == null) {
            return;
        }
        convertView.setOnLongClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public int getHolderPosition() {
        // The layout position reflects the last layout pass and can differ from the adapter
        // position while updates are pending.
        return getLayoutPosition();
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }

    @Nullable
    @Override
    public Object getTag() {
        return this.tag;
    }

    @Override
    public View getItemView() {
        return super.itemView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A missing id is stored as null, so the search repeats on every call and the caller gets
        // null. The cast is unchecked, so a type mismatch surfaces only where the caller assigns
        // the result.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
