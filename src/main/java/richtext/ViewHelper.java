/*
 * Contract for a view-holder style helper that finds child views by id and sets text, images,
 * colours, backgrounds, checked state, max lines and visibility on them. Several variants resolve
 * resources by name. Setters return a ViewHelper so calls chain, and the helper also carries a
 * tag, exposes its root view, position and item count, and reads int values by key.
 */
package richtext;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

public interface ViewHelper {
    ViewHelper setText(int viewId, CharSequence value);

    ViewHelper setImageResource(int viewId, int imageResId);

    ViewHelper setBackgroundColor(int viewId, int color);

    ViewHelper setBackgroundByName(Context ctx, int viewId, String name);

    ViewHelper setImageByName(Context ctx, int viewId, String name, int placeholder);

    ViewHelper setImageWithPlaceholder(Context ctx, int viewId, String name, int placeholder);

    ViewHelper setImageDrawable(int viewId, Drawable drawable);

    ViewHelper setTextRes(int viewId, int resId, String regionTag);

    ViewHelper setTextColor(int viewId, ColorStateList csl);

    ViewHelper setTextColorRes(int viewId, int textColorRes);

    ViewHelper setTextColorByName(int viewId, int defaultColor, String name);

    ViewHelper setTextByName(Context ctx, int viewId, String name);

    ViewHelper setChecked(int viewId, boolean checked);

    ViewHelper setBackgroundDrawable(int viewId, GradientDrawable gd, String regionTag);

    ViewHelper setMaxLines(int viewId, int maxLines);

    ViewHelper setVisibility(int viewId, int visibility);

    /**
     * The two listener setters return void, so they must end a chained call sequence.
     */
    void setOnClickListener(int viewId, View.OnClickListener listener);

    void setOnLongClickListener(int ViewId, View.OnLongClickListener longClickListener);

    /**
     * 获取指定id的View
     *
     * @param viewId
     * @param <T>    extends View
     */
    <T extends View> T getView(int viewId);

    void setTag(Object tag);

    Object getTag();

    View getRootView();

    int getPosition();

    int getItemCount();

    int getIntValue(String key, int defaultValue);
}
