/*
 * Refresh header for SmartRefreshLayout that inflates a title and a loading image. It fades and
 * slides the content in with the drag and hides it once a refresh finishes. The constructor reads
 * the title color and the four state texts from styled attributes, falling back to string
 * resources, and then initView builds the content. State callbacks swap the title and drive the
 * loading animation. onMoving sets translation and alpha, gated by the state stored in
 * onStateChanged and by the finishedRefresh flag set in onFinish.
 */
package com.elvitia.basecore.ui.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvitia.basecore.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import app.common.DensityUtils;
import app.refresh.HeaderLoadingAnimHelper;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class CustomMaterialRefreshHeader extends SimpleComponent {
    public static final String TAG = "CustomMaterialRefreshHe";

    /**
     * 80dp converted to pixels, used as the content height only when the header is declared with
     * wrap_content height.
     */
    public final int contentHeight = DensityUtils.dp2px(80.0F);

    public View headerView;
    public TextView titleView;

    public int titleColor;

    public int headerHeight;

    public HeaderLoadingAnimHelper loadingHelper;
    public boolean finishedRefresh;
    public RefreshState state;
    public String textPulling;
    public String textRefreshing;
    public String textRelease;
    public String textFinish;
    public RefreshKernel refreshKernel;
    public int dragThreshold;

    public CustomMaterialRefreshHeader(Context context) {
        this(context, null);
    }

    public CustomMaterialRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMaterialRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super so it replaces any style the SimpleComponent constructor chose.
        this.mSpinnerStyle = SpinnerStyle.MatchLayout;


        TypedArray tArr = context.obtainStyledAttributes(attrs, R.styleable.CustomRefreshHeader, defStyleAttr, 0);

        titleColor = tArr.getColor(R.styleable.CustomRefreshHeader_srl_head_text_color, getResources().getColor(R.color.color_000000_30));

        textPulling = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextPulling) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextPulling) : context.getString(R.string.pull_refresh);
        textRefreshing = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextRefreshing) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextRefreshing) : context.getString(R.string.refreshing);
        textRelease = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextRelease) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextRelease) : context.getString(R.string.release_refresh);
        textFinish = tArr.hasValue(R.styleable.CustomRefreshHeader_srlTextFinish) ? tArr.getString(R.styleable.CustomRefreshHeader_srlTextFinish) : context.getString(R.string.refresh_done);

        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used afterwards.
        tArr.recycle();
        initView(context, attrs);
    }


    public final void initView(Context context, AttributeSet attrs) {
        setWillNotDraw(false);

        headerView = LayoutInflater.from(context).inflate(R.layout.srl_custom_material_refresh_header, this, false);
        ViewGroup.LayoutParams lp;
        // Raw XML value of android:layout_height. -2 is WRAP_CONTENT, which gives the content a
        // fixed contentHeight. Any other value, or having no attrs, makes the content fill the
        // parent.
        String contentHeightStr = attrs != null ? attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height") : null;
        if ("-2".equals(contentHeightStr)) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Starts fully transparent, and onMoving raises alpha as the user drags.
        headerView.setAlpha(0);
        addView(headerView, lp);

        titleView = findViewById(R.id.srl_header_title);
        titleView.setTextColor(titleColor);

        loadingHelper = new HeaderLoadingAnimHelper(findViewById(R.id.srl_header_image));
        loadingHelper.startAnimation();

        dragThreshold = DensityUtils.dp2px(40.0F);

    }


    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Passes false for this header, then keeps the kernel and the header height on the
        // instance.
        kernel.requestDefaultTranslationContentFor(this, false);
        this.refreshKernel = kernel;
        this.headerHeight = height;
    }


    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Stored before the switch so that onMoving sees the new state. States not listed leave
        // the title unchanged.
        state = newState;
        switch (newState) {
            // Undoes what onFinish did (GONE, alpha 0, finished flag), so a new pull shows the header
            // again.
            case PullDownToRefresh:
                titleView.setText(textPulling);
                loadingHelper.startAnimation();
                finishedRefresh = false;
                headerView.setVisibility(VISIBLE);
                headerView.setTranslationY(0);
                break;
            case Refreshing:
            case RefreshReleased:
                titleView.setText(textRefreshing);
                break;
            case ReleaseToRefresh:
                titleView.setText(textRelease);
                break;
        }
    }


    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        loadingHelper.pauseAnimation();
        titleView.setText(textFinish);
        // finishedRefresh stops onMoving from moving the header as it slides back, unless the user drags
        // again.
        headerView.setVisibility(GONE);
        headerView.setAlpha(0);
        finishedRefresh = true;
        // Returns 0 as the delay the layout waits after the finish.
        return 0;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        loadingHelper.stopAnimation();
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // While Refreshing, the content keeps its current offset and alpha.
        if (state == RefreshState.Refreshing) {
            return;
        }
        if (isDragging || !finishedRefresh) {
            headerView.setTranslationY(offset);
            // Alpha is offset divided by header height, capped at 1. For example, height 200 with
            // offset 100 gives 0.5, and offset 300 gives 1.
            headerView.setAlpha(Math.min(1, (1f * offset) / height));
        }
    }
}
