package dk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import bk.AppStateHolder;

/**
 * Screen adaptation of the wallet views: their sizes are designed for a 375 dp wide screen and
 * are stretched by screen width / 375 dp, so a layout fills other screens the same way. Text
 * sizes, view sizes, margins and paddings are scaled; init must run once (it also sets up
 * AppStateHolder).
 */
public final class AutoScaler {
    /** The screen width the wallet's designs are drawn for, in dp. */
    public static final float DESIGN_WIDTH_DP = 375f;

    private static volatile AutoScaler instance;

    private final float density;
    private final float factor;

    private AutoScaler(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        float widthDp = Math.min(metrics.widthPixels, metrics.heightPixels) / density;
        factor = widthDp > 0 ? widthDp / DESIGN_WIDTH_DP : 1f;
    }

    public static synchronized void init(Context context) {
        if (AppStateHolder.current() == null) {
            AppStateHolder.init(context);
        }
        if (instance == null) {
            instance = new AutoScaler(AppStateHolder.current());
        }
    }

    /** The scaler; set up from the app state when init has not run yet. */
    public static AutoScaler getInstance() {
        if (instance == null) {
            Context context = AppStateHolder.current();
            if (context == null) {
                throw new IllegalStateException("AutoScaler.init has not run");
            }
            init(context);
        }
        return instance;
    }

    public static AutoScaler instance() {
        return getInstance();
    }

    /** A design size in dp as pixels on this screen. */
    public int scale(int designDp) {
        return Math.round(designDp * density * factor);
    }

    public int dp2px(int dp) {
        return Math.round(dp * density);
    }

    /** A pixel size scaled to this screen. */
    public int scalePx(int px) {
        return Math.round(px * factor);
    }

    /** A text size in pixels scaled to this screen. */
    public double scaleFontSize(float px) {
        return px * factor;
    }

    /** Scales the view's size, margins and paddings. */
    public void scaleView(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            if (params.width > 0) {
                params.width = scalePx(params.width);
            }
            if (params.height > 0) {
                params.height = scalePx(params.height);
            }
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) params;
                m.setMargins(scalePx(m.leftMargin), scalePx(m.topMargin), scalePx(m.rightMargin), scalePx(m.bottomMargin));
            }
            view.setLayoutParams(params);
        }
        view.setPadding(scalePx(view.getPaddingLeft()), scalePx(view.getPaddingTop()),
                scalePx(view.getPaddingRight()), scalePx(view.getPaddingBottom()));
    }

    public void scale(View view) {
        scaleView(view);
    }

    /** Scales each direct child of the group (see scaleView). */
    public void scaleChildren(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }

    /** What a view does once attached with self-scaling on: scales itself. */
    public void applyOnAttach(View view) {
        scaleView(view);
    }

    /** What a container does once inflated: scales its children. */
    public void applyOnInflate(View view) {
        scaleChildren(view);
    }
}
