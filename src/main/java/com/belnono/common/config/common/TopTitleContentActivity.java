/*
 * Builds an activity shell from mangli_activity_top_title_content: a title bar, the fragment
 * container used by ContentActivity, and loading, no-data and no-network panels. initViews binds
 * these views, moves the title bar below the status bar and wires the reload button. Only then
 * does it call super.initViews to create and show the home fragment. The public setters recolour
 * the status bar, title bar and title text. initEvents hooks up the back button and reads an
 * optional "title" extra.
 */
package com.belnono.common.config.common;

import app.core2.AppContextHolder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnono.base.lib.BaseFragment;
import com.belnono.base.lib.utils.DimenUtils;
import com.belnono.common.OnRepeatClickListener;
import com.belnono.common.view.MgTypeFacesButton;
import com.belnono.pay.R;

import report.EventTracker;

public abstract class TopTitleContentActivity<V extends BaseFragment> extends ContentActivity {
    public TextView centerTitle;
    public TextView rightTitle;
    public TextView backIcon;
    public TextView rightIcon;
    public TextView leftIcon;
    public TextView tipsTitle;
    public TextView tipsDesc;
    public LinearLayout backLayout;
    public FrameLayout fragmentContainer;
    public LinearLayout rootLayout;
    public RelativeLayout titleLayout;
    public RelativeLayout noNetLayout;
    public MgTypeFacesButton loadButton;
    public RelativeLayout noDataLayout;
    public RelativeLayout loadingLayout;
    /**
     * This is the simple name of the runtime subclass, taken at construction.
     */
    public String tag3 = getClass().getSimpleName();

    @Override
    public int getContainerId() {
        // The same view is bound to fragmentContainer in initViews, so background colours set
        // there apply behind the fragments.
        return R.id.fragment_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_activity_top_title_content;
    }

    @Override
    public void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        centerTitle = (TextView) findViewById(R.id.top_center_title);
        backIcon = (TextView) findViewById(R.id.top_icon_back);
        rightTitle = (TextView) findViewById(R.id.top_right_title);
        rightIcon = (TextView) findViewById(R.id.top_right_icon);
        leftIcon = (TextView) findViewById(R.id.top_left_icon);
        backLayout = (LinearLayout) findViewById(R.id.ll_top_back);
        titleLayout = (RelativeLayout) findViewById(R.id.rl_top_title);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_content);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_content);
        noDataLayout = (RelativeLayout) findViewById(R.id.llt_no_data);
        tipsTitle = (TextView) findViewById(R.id.tv_tips_title);
        tipsDesc = (TextView) findViewById(R.id.tv_tips_desc);
        noNetLayout = (RelativeLayout) findViewById(R.id.llt_no_net);
        loadButton = (MgTypeFacesButton) findViewById(R.id.bt_load);

        // push the title bar below the status bar
        ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
        // Only the first branch whose type matches is applied, and each one sets topMargin to the
        // status bar height and reassigns the params so the change is laid out. If the params are
        // null or of none of these types, the title bar keeps its margin.
        if (null != layoutParams && layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        } else if (null != layoutParams && layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        } else if (null != layoutParams && layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        } else if (null != layoutParams && layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        } else if (null != layoutParams && layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        } else if (null != layoutParams && layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        } else if (null != layoutParams && layoutParams instanceof GridLayout.LayoutParams) {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        } else if (null != layoutParams && layoutParams instanceof ActionBarOverlayLayout.LayoutParams) {
            ActionBarOverlayLayout.LayoutParams params = (ActionBarOverlayLayout.LayoutParams)
                    layoutParams;
            params.topMargin = DimenUtils.getStatusBarHeight(AppContextHolder.getContext());
            titleLayout.setLayoutParams(params);
        }

        // isFastDoubleClick filters out rapid repeat taps. The reload hook runs first, and then
        // the home fragment re-runs initListener. homeFragment is null until super.initViews runs
        // below and again after onDestroy, which is why it is checked.
        loadButton.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastDoubleClick()) {
                    onReloadClick();
                    if (homeFragment != null) {
                        homeFragment.initListener();
                    }
                }
            }
        });
        // This call comes last so that every view above is bound before the home fragment is
        // created and committed into fragment_content.
        super.initViews();
    }

    /**
     * GONE removes the icon from layout rather than leaving an empty gap. Calls made before
     * initViews are ignored.
     */
    public void setLeftIconVisible(boolean visible) {
        if (visible) {
            if (leftIcon != null) {
                leftIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (leftIcon != null) {
                leftIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * set status bar color
     *
     * @param color
     */
    public void setStatusBarColor(String color) {
        // Color.parseColor throws on an unparseable string, such as "" or "#12". Every call parses
        // the same string, so either the first call fails and nothing changes, or all four colours
        // are applied.
        try {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(color));
            if (titleLayout != null) {
                titleLayout.setBackgroundColor(Color.parseColor(color));
            }
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(Color.parseColor(color));
            }
            if (fragmentContainer != null) {
                fragmentContainer.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setSystemUiVisibility replaces the whole flag set, so earlier flags are cleared. "white"
     * keeps only LAYOUT_FULLSCREEN, which clears LIGHT_STATUS_BAR and gives light status icons.
     * "black" adds LIGHT_STATUS_BAR for dark icons. Any other value leaves the flags alone.
     * LAYOUT_FULLSCREEN lets content draw under the status bar, which is why initViews pushes the
     * title bar down by the status bar height.
     */
    public void setStatusBarTextStyle(String style) {
        if (!TextUtils.isEmpty(style)) {
            View decorView = getWindow().getDecorView();
            if ("white".equals(style)) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if ("black".equals(style)) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }

    /**
     * "light" applies the plain back, close and menu drawables with mx_color_222222 title text.
     * "dark" applies the _white drawables with mx_color_white text. Other values change nothing,
     * and each view is skipped if it is not yet bound.
     */
    public void setTitleStyle(String style) {
        if (!TextUtils.isEmpty(style)) {
            if ("light".equals(style)) {
                if (backIcon != null) {
                    backIcon.setBackground(getResources().getDrawable(R.drawable.mangli_icon_title_back));
                }
                if (leftIcon != null) {
                    leftIcon.setBackground(getResources().getDrawable(R.drawable.mangli_icon_window_close));
                }
                if (rightIcon != null) {
                    rightIcon.setBackground(getResources().getDrawable(R.drawable.mangli_icon_title_menu));
                }
                if (centerTitle != null) {
                    centerTitle.setTextColor(getResources().getColor(R.color.mx_color_222222));
                }


            } else if ("dark".equals(style)) {
                if (backIcon != null) {
                    backIcon.setBackground(getResources().getDrawable(R.drawable.mangli_icon_title_back_white));
                }
                if (leftIcon != null) {
                    leftIcon.setBackground(getResources().getDrawable(R.drawable.mangli_icon_window_close_white));
                }
                if (rightIcon != null) {
                    rightIcon.setBackground(getResources().getDrawable(R.drawable.mangli_icon_title_menu_white));
                }
                if (centerTitle != null) {
                    centerTitle.setTextColor(getResources().getColor(R.color.mx_color_white));
                }


            }
        }

    }

    /**
     * set page title
     *
     * @param title
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
            centerTitle.setText(title);
        }

    }

    @Override
    public void initEvents() {
        // On a back tap, a quit event is reported when a channel is set; for example, channel
        // "pay" gives "pay_quit". Then the onBackClick hook runs, followed by onBackPressed.
        // Because onBackPressed is called directly rather than through dispatchKeyEvent, the home
        // fragment's dispatchKey is not consulted.
        backLayout.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastDoubleClick()) {
                    if (!TextUtils.isEmpty(getChannel())) {
                        EventTracker.getInstance().onEvent(getTrackContext(), getChannel() + "_" + "quit");
                    }
                    onBackClick();
                    onBackPressed();
                }
            }
        });
        // Unlike setTitle, the "title" extra is not checked for an "http" prefix.
        if (getExtras() == null) {
            return;
        }
        if (!TextUtils.isEmpty(getExtras().getString("title"))) {
            centerTitle.setText(getExtras().getString("title"));
        }
    }
}
