/*
 * Loads drawables from app resources and applies color tint lists to view backgrounds and image
 * views through DrawableCompat. DrawableCompat wraps a drawable so that tinting also works on
 * older platform versions. The methods that take a view return quietly when the view or the
 * drawable is null.
 */
package app.common;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import appcontext.AppContext;

public class DrawableUtils {
  /**
   * 从 drawable id 中获取一个 mutate 后的 drawable
   * (tint值可以之后再设置)
   */
  @Nullable
  public static Drawable getTintedDrawable(@DrawableRes int drawableId) {
    try {
      Resources res = AppContext.getContext().getResources();
      Drawable drawable = ResourcesCompat.getDrawable(res, drawableId, null);
      if (drawable != null) {
        // mutate gives this drawable its own state, so a later tint does not change other
        // drawables loaded from the same resource.
        return drawable.mutate();
      }
    } catch (Exception e) {
      // A bad resource id throws here and leads to a null return.
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * 给View的背景设置tint
   *
   * @param view  需要设置背景颜色的view
   * @param color 设置的color，如果为null，那么不会设置颜色
   */
  public static void tintBackground(@Nullable View view, @Nullable ColorStateList color) {
    if (view == null) {
      return;
    }
    Drawable background = view.getBackground();
    if (background == null) {
      return;
    }
    // The wrapped drawable may be a different object, which is why it is set back on the view.
    // When color is null, it is still set back, but with no tint change.
    background = DrawableCompat.wrap(background);
    if (color != null) {
      DrawableCompat.setTintList(background, color);
    }
    view.setBackground(background);
  }
  
  public static void setTintedBackground(@Nullable View view, @Nullable Drawable drawable, @Nullable ColorStateList colors) {
    if (view == null || drawable == null) {
      return;
    }
    drawable = DrawableCompat.wrap(drawable);
    if (colors != null) {
      DrawableCompat.setTintList(drawable, colors);
    }
    view.setBackground(drawable);
  }
  
  public static void setTintedImage(@Nullable ImageView view, @Nullable Drawable drawable, @Nullable ColorStateList colors) {
    if (view == null || drawable == null) {
      return;
    }
    drawable = DrawableCompat.wrap(drawable);
    if (colors != null) {
      DrawableCompat.setTintList(drawable, colors);
    }
    view.setImageDrawable(drawable);
  }

}
