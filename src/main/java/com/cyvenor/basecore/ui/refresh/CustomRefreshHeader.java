/*
 * Builds a pull-to-refresh header that inflates a layout holding a mask background, a title and a
 * loading animation, then drives them from the callbacks it overrides. The constructor reads
 * styled attributes for the inset, fade, mask and clip options and the four status texts before
 * calling initView, so those values are in place when the views are first set up. The state
 * callback picks the title and resets the animation. The drag callback sets the content alpha, and
 * the finish callback stops the animation and shows the finish text. draw can clip to the part
 * uncovered by the view's translation.
 */
package com.cyvenor.basecore.ui.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvenor.basecore.R;
import com.cyvenor.basecore.fameanimation.LoadingAnimationView;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.core.base.util.DensityUtils;
import app.core.base.widget.loading.LoadingAnimationHelper;
import l.m.a.b.d.a.f_2;

/**
 * <p/>
 * 自定义刷新组件
 */
public class CustomRefreshHeader extends SimpleComponent {

    /**
     * Used only when the XML layout_height is wrap_content; 80dp converted to pixels once per
     * instance.
     */
    private final int headerHeight = DensityUtils.dp2px(80f);

    private float insetStart;
    private boolean needAutoAlpha;
    private boolean maskEnabled;
    private boolean needClipShow;
    private int maskColor;

    private HeaderMaskView maskView;
    private TextView titleView;
    private View contentView;
    private LoadingAnimationHelper loadingAnimator;

    public String textPulling;
    public String textRefreshing;
    public String textRelease;
    public String textFinish;

    public CustomRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.CustomRefreshHeader, defStyleAttr, 0);
        insetStart = styled.getDimension(R.styleable.CustomRefreshHeader_srl_head_insert, 0);
        // Auto fade and mask both default to on only when a non-zero inset is given, so a plain
        // header shows no mask and switches its alpha straight between 0 and 1.
        needAutoAlpha = styled.getBoolean(R.styleable.CustomRefreshHeader_srl_head_auto_alpha, insetStart != 0);
        maskEnabled = styled.getBoolean(R.styleable.CustomRefreshHeader_srl_head_mask_enable, insetStart != 0);
        needClipShow = styled.getBoolean(R.styleable.CustomRefreshHeader_srl_head_clip_show, false);
        // The mask defaults to opaque white.
        maskColor = styled.getColor(R.styleable.CustomRefreshHeader_srl_head_mask_color, 0xFFFFFFFF);

        // Each status text takes the attribute when it is present and otherwise falls back to the
        // matching string resource.
        if (styled.hasValue(R.styleable.CustomRefreshHeader_srlTextPulling)) {
            this.textPulling = styled.getString(R.styleable.CustomRefreshHeader_srlTextPulling);
        } else {
            this.textPulling = context.getString(R.string.pull_refresh);
        }
        if (styled.hasValue(R.styleable.CustomRefreshHeader_srlTextRefreshing)) {
            this.textRefreshing = styled.getString(R.styleable.CustomRefreshHeader_srlTextRefreshing);
        } else {
            this.textRefreshing = context.getString(R.string.refreshing);
        }
        if (styled.hasValue(R.styleable.CustomRefreshHeader_srlTextRelease)) {
            this.textRelease = styled.getString(R.styleable.CustomRefreshHeader_srlTextRelease);
        } else {
            this.textRelease = context.getString(R.string.release_refresh);
        }
        if (styled.hasValue(R.styleable.CustomRefreshHeader_srlTextFinish)) {
            this.textFinish = styled.getString(R.styleable.CustomRefreshHeader_srlTextFinish);
        } else {
            this.textFinish = context.getString(R.string.refresh_done);
        }
        // Recycled before initView, since every value it needs has already been copied into
        // fields.
        styled.recycle();

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Clearing willNotDraw makes the framework call this group's draw(), which the clip option
        // depends on.
        setWillNotDraw(false);
        contentView = LayoutInflater.from(context).inflate(R.layout.srl_custom_refresh_header, this, false);
        ViewGroup.LayoutParams layoutParams;
        // wrap_content height in XML gets the fixed header height
        if (attrs != null && "-2".equals(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height"))) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        } else {
            // Otherwise the content fills whatever height the header itself is given.
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        addView(contentView, layoutParams);
        // These casts assume the inflated layout holds these ids with these view types; changing
        // the layout XML without matching them fails during construction.
        maskView = (HeaderMaskView) findViewById(R.id.srl_header_bg);
        titleView = (TextView) findViewById(R.id.srl_header_title);

        loadingAnimator = new LoadingAnimationHelper((LoadingAnimationView) findViewById(R.id.srl_header_image));

        // The content starts shifted down by the inset and fully transparent, so nothing shows
        // until a drag update raises its alpha.
        contentView.setTranslationY(insetStart);
        contentView.setAlpha(0f);
        loadingAnimator.reset();

        if (!maskEnabled) {
            maskView.setVisibility(GONE);
        }
        // The colour is applied even when the mask is hidden, so enabling it later through
        // setMaskEnable shows the right colour.
        maskView.setMaskColor(maskColor);

    }

    @Override
    public void a(@NonNull f_2 layout, int height, int maxDragHeight) {
        super.a(layout, height, maxDragHeight);
        // After the superclass handling, this override starts the loading animation; p stops it
        // and s resets it.
        loadingAnimator.start();
    }

    @Override
    public void draw(Canvas c) {
        if (!needClipShow) {
            super.draw(c);
        } else {
            c.save();
            // Keeps a band from max(0, height − translationY) down to height, both shifted by
            // insetStart. With height 200, translationY 50 and inset 0, only y 150–200 is drawn.
            // Once translationY reaches 200, the whole height is kept.
            c.clipRect(0, insetStart + Math.max(0, getHeight() - getTranslationY()), getRight(), insetStart + getHeight());
            super.draw(c);
            c.restore();
        }
    }

    @Override
    public int p(@NonNull f_2 layout, boolean success) {
        // Stops the animation and shows the finish text, then returns the superclass's value
        // unchanged.
        loadingAnimator.stop();
        titleView.setText(textFinish);
        return super.p(layout, success);
    }

    @Override
    public void q(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.q(isDragging, percent, offset, height, maxDragHeight);
        // With auto fade the alpha is twice percent, so percent 0.25 gives 0.5 and percent 0.5
        // already gives full opacity. Without it, any non-zero percent shows the content at once.
        if (needAutoAlpha) {
            contentView.setAlpha(percent * 2);
        } else {
            if (percent == 0) {
                contentView.setAlpha(0f);
            } else {
                contentView.setAlpha(1f);
            }
        }
        // Invalidating after each drag update lets draw recompute its clip band from the current
        // translation.
        invalidate();
    }

    @Override
    public void s(@NonNull f_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None and PullDownToRefresh share the pulling text and reset the animation for the next
        // pull; any state not listed leaves the title as it was.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                titleView.setText(textPulling);
                loadingAnimator.reset();
                break;
            case Refreshing:
            case RefreshReleased:
                titleView.setText(textRefreshing);
                break;
            case ReleaseToRefresh:
                titleView.setText(textRelease);
                break;
            default:
                break;
        }
    }

    /**
     * Only the translation changes at once; the clip band in draw picks up the new inset at the
     * next redraw.
     */
    public void setInsetStart(float insetStart) {
        this.insetStart = insetStart;
        contentView.setTranslationY(insetStart);
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        maskView.setMaskColor(maskColor);
    }

    /**
     * Toggles visibility both ways, whereas initView only ever hides the mask.
     */
    public void setMaskEnable(boolean maskEnable) {
        this.maskEnabled = maskEnable;
        maskView.setVisibility(maskEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Read on the next drag update; the current alpha stays as it is until then.
     */
    public void setNeedAutoAlpha(boolean needAutoAlpha) {
        this.needAutoAlpha = needAutoAlpha;
    }

    public void setNeedClipShow(boolean needClipShow) {
        this.needClipShow = needClipShow;
        invalidate();
    }
}
