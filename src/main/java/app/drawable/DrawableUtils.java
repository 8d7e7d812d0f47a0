/*
 * Static helpers that build rounded-rectangle ShapeDrawables from color resources and wrap
 * drawables or colors in state lists for pressed, checked and selected states. Colors and
 * drawables are resolved through the application context from AppContext, which must be set before
 * this class loads because the static block reads two dimensions then. Every shape helper goes
 * through createShape with a RoundRectShape2, and the color-state helpers reuse createRectangle.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.elvitia.basecore.R;

import appcontext.AppContext;

@SuppressWarnings("unused")
public final class DrawableUtils {
    /**
     * Shared fill flag for the shortcut builders below, so they all produce solid shapes and the
     * stroke width they pass has no visible effect.
     */
    public final static boolean filled = true;
    public final static int strokeWidthDefault;
    public final static int roundSizeDefault;

    static {
        // Read once at class load: dp_1 as the default stroke and dp_2 as the default corner
        // radius, both in pixels.
        Resources resources = getAppContext().getResources();
        strokeWidthDefault = resources.getDimensionPixelSize(R.dimen.dp_1);
        roundSizeDefault = resources.getDimensionPixelSize(R.dimen.dp_2);
    }

    @NonNull
    public static Drawable createShape(boolean filled,
                                        @ColorRes int colorResId,
                                        int cornorSize,
                                        int strokeWidth) {
        // Negative corner sizes and stroke widths are clamped to 0 by the shape setters; a corner
        // larger than half the smaller side is cut down at draw time.
        return new ShapeDrawable(
                new RoundRectShape2()
                        .setFill(filled)
                        .setColor(getColor(colorResId))
                        .setCornerRadius(cornorSize)
                        .setStrokeWidth(strokeWidth));
    }

    /**
     * @return ColorStateList
     */
    @NonNull
    public static ColorStateList createColorStateList(@ColorRes int resIdColorNormal,
                                                      @ColorRes int resIdColorSelected) {
        // The selected state below takes the color of resIdColorSelected and every other state the
        // color of resIdColorNormal, because colors and states pair by index.
        final int colorNormal = getColor(resIdColorSelected);
        final int colorSelected = getColor(resIdColorNormal);

        final int[] colors = new int[]{colorNormal, colorSelected};
        final int[][] states = new int[2][];
        // The empty state set matches anything, so it must come after state_selected;
        // ColorStateList takes the first entry that matches.
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createCheckedDrawable(Drawable drawableNormal, Drawable drawableChecked) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable picks the first state set that matches, so the checked entry goes
        // before the empty catch-all; reversed, the checked image would never show.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableChecked);
        stateListDrawable.addState(new int[]{}, drawableNormal);
        return stateListDrawable;
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createPressColorDrawable(@ColorRes int resIdColorNormal, @ColorRes int resIdColorPress) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Both layers are flat rectangles with no corner radius, and each call builds new
        // drawables rather than reusing earlier ones.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, createRectangle(resIdColorPress));
        stateListDrawable.addState(new int[]{}, createRectangle(resIdColorNormal));
        return stateListDrawable;
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createCheckedStateDrawable(@DrawableRes int resIdNormal, @DrawableRes int resIdChecked) {
        Context context = getAppContext();
        // Same ordering as createCheckedDrawable, with both drawables loaded from resource ids
        // through the application context.
        return createCheckedStateList(ContextCompat.getDrawable(context, resIdNormal), ContextCompat.getDrawable(context, resIdChecked));
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createCheckedStateList(Drawable drawableNormal, Drawable drawableChecked) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, drawableChecked);
        stateListDrawable.addState(new int[]{}, drawableNormal);
        return stateListDrawable;
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createPressStateDrawable(@DrawableRes int resIdNormal, @DrawableRes int resIdSelected) {
        Context context = getAppContext();
        // resIdSelected is used as the pressed image, not for the selected state.
        return createPressStateList(ContextCompat.getDrawable(context, resIdNormal), ContextCompat.getDrawable(context, resIdSelected));
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createPressStateList(Drawable drawableNormal, Drawable drawablePress) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawablePress);
        stateListDrawable.addState(new int[]{}, drawableNormal);
        return stateListDrawable;
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createSelectedStateDrawable(@DrawableRes int resIdNormal, @DrawableRes int resIdSelected) {
        Context context = getAppContext();
        return createSelectedStateList(ContextCompat.getDrawable(context, resIdNormal), ContextCompat.getDrawable(context, resIdSelected));
    }

    /**
     * @return StateListDrawable
     */
    @NonNull
    public static Drawable createSelectedStateList(@Nullable Drawable drawableNormal,
                                                   @Nullable Drawable drawableSelected) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableSelected);
        stateListDrawable.addState(new int[]{}, drawableNormal);
        return stateListDrawable;
    }

    @ColorInt
    public static int getColor(@ColorRes int resId) {
        // ContextCompat.getColor throws Resources.NotFoundException for an id that does not exist.
        return ContextCompat.getColor(getAppContext(), resId);
    }

    @NonNull
    public static Context getAppContext() {
        return AppContext.getContext();
    }

    // region 胶囊 / 正常比例矩形 / 默认圆角 / 指定角度圆角

    @NonNull
    public static Drawable createCapsule(@ColorRes int colorResId) {
        // Integer.MAX_VALUE as radius is cut to half the smaller side when drawn, giving fully
        // round ends: 120x40 gets radius 20.
        return createShape(filled, colorResId, Integer.MAX_VALUE, strokeWidthDefault);
    }

    @NonNull
    public static Drawable createRectangle(@ColorRes int colorResId) {
        // Radius 0 makes RoundRectShape2 draw a plain rectangle.
        return createShape(filled, colorResId, 0, strokeWidthDefault);
    }

    @NonNull
    public static Drawable createDefaultRounded(@ColorRes int colorResId) {
        // Uses the dp_2 pixel radius read in the static block.
        return createShape(filled, colorResId, roundSizeDefault, strokeWidthDefault);
    }

    @NonNull
    public static Drawable createRounded(@ColorRes int colorResId, int roudSize) {
        return createShape(filled, colorResId, roudSize, strokeWidthDefault);
    }

    // endregion

    @NonNull
    public static Drawable createCheckedColorDrawable(@ColorRes int resIdColorNormal,
                                                      @ColorRes int resIdColorChecked) {
        // The checked state shows a flat rectangle in resIdColorChecked, all other states one in
        // resIdColorNormal.
        return createCheckedDrawable(createRectangle(resIdColorNormal), createRectangle(resIdColorChecked));
    }
}
