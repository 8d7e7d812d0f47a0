/*
 * Builds a title-bar layout on top of SecurityContentActivity: it binds the views of one fixed
 * layout, pushes the title bar down by a top margin, wires the reload button and back area, and
 * offers setters for the title text, colors, status-bar icon style and icon theme. initView binds
 * the views before calling super.initView, because the parent then puts the content fragment into
 * R.id.fragment_content, which must already be in the view tree. The setters check for null views,
 * so they do nothing until initView has run, except setCenterTitle, which needs centerTitle bound.
 */
package com.belnono.common.config.security;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core2.AppContextHolder;

import com.belnono.base.lib.BaseFragment;
import com.belnono.base.lib.utils.DimenUtils;
import com.belnono.common.OnRepeatClickListener;
import com.belnono.common.view.MgTypeFacesButton;
import com.belnono.pay.R;

import report.EventTracker;

public abstract class SecurityTopTitleContentActivity<V extends BaseFragment> extends SecurityContentActivity {
    public String className;

    public LinearLayout rootLayout;
    public TextView centerTitle;
    public TextView backIcon;
    public TextView rightTitle;
    public TextView rightIcon;
    public TextView leftIcon;
    public LinearLayout backLayout;
    public RelativeLayout titleLayout;
    public FrameLayout fragmentContainer;
    public RelativeLayout loadingLayout;
    public RelativeLayout noDataLayout;
    public TextView tipsTitle;
    public TextView tipsDesc;
    public RelativeLayout noNetLayout;
    public MgTypeFacesButton loadButton;


    public SecurityTopTitleContentActivity() {
        // Uses the runtime subclass's simple name, not this abstract class's name.
        className = getClass().getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mangli_activity_top_title_content;
    }

    @Override
    public void initView() {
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

        // The margin from DimenUtils.toPx is applied for each listed parent layout-params type.
        // For any other type the title bar keeps its margin.
        final ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();

        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        }else if (layoutParams instanceof GridLayout.LayoutParams) {
            ((GridLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        }else if (layoutParams instanceof ActionBarOverlayLayout.LayoutParams) {
            ((ActionBarOverlayLayout.LayoutParams) layoutParams).topMargin = DimenUtils.toPx(AppContextHolder.getContext());
            titleLayout.setLayoutParams(layoutParams);
        }
        // The reload tap calls onReloadClick and then asks the content fragment to set up its
        // listeners again, unless OnRepeatClickListener reports a fast double click.
        loadButton.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastDoubleClick()) {
                    onReloadClick();
                    if (mContentFragment != null) {
                        mContentFragment.initListener();
                    }
                }

            }
        });
        // Must run after the views are bound. The parent's initView shows the fragment in the
        // container returned by getContainerId.
        super.initView();
    }

    @Override
    public int getContainerId() {
        return R.id.fragment_content;
    }

    public void setLeftIconVisible(boolean visible) {
        if (visible) {
            if (leftIcon != null) {
                leftIcon.setVisibility(View.VISIBLE);
            }
        } else {
            if (leftIcon != null) {
                // GONE rather than INVISIBLE, so the hidden icon takes no space in the bar.
                leftIcon.setVisibility(View.GONE);
            }
        }
    }


    public void setTitleBarColor(String colorHex) {
        // Color.parseColor accepts strings such as "#RRGGBB". An unparseable string throws at the
        // first parse, before any color changes, and the catch swallows it.
        try {
            getWindow().setStatusBarColor(Color.parseColor(colorHex));
            if (titleLayout != null) {
                titleLayout.setBackgroundColor(Color.parseColor(colorHex));
            }
            if (rootLayout != null) {
                rootLayout.setBackgroundColor(Color.parseColor(colorHex));
            }
            if (fragmentContainer != null) {
                fragmentContainer.setBackgroundColor(Color.parseColor(colorHex));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setStatusBarStyle(String style) {
        // setSystemUiVisibility replaces every flag. "white" sets only layout-fullscreen, so
        // content draws behind the status bar. "black" also adds LIGHT_STATUS_BAR, which draws
        // dark status-bar icons. Empty or other values leave the flags unchanged.
        if (!TextUtils.isEmpty(style)) {
            final View decorView = getWindow().getDecorView();
            if ("white".equals(style)) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else if ("black".equals(style)) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

    }
    public void setTitleBarTheme(String theme) {
        // "light" uses the plain icon drawables and the mx_color_222222 title color. "dark" uses
        // the white drawables and white title text. Any other value changes nothing.
        if(!TextUtils.isEmpty(theme)){
            if("light".equals(theme)){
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
            }else if("dark".equals(theme)){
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

    public void setCenterTitle(String title) {
        // Empty text and any text starting with "http" are skipped, so the existing title stays.
        if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
            centerTitle.setText(title);

        }
    }

    @Override
    public void initListeners() {
        // A back tap records "<pageName>_quit" when a page name exists, runs the onTopBackClick
        // hook and then performs the normal back press.
        backLayout.setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFastDoubleClick()) {
                    if(!TextUtils.isEmpty(getPageName())){
                        EventTracker.getInstance().track(getEventContext(), getPageName()+"_quit");
                    }
                    onTopBackClick();
                    onBackPressed();

                }

            }
        });
        // A "title" extra in the bundle overrides the layout's title text, while an empty value
        // leaves it as it is.
        if (getBundle() == null) {
            return;
        }
        if (!TextUtils.isEmpty(getBundle().getString("title"))) {
            centerTitle.setText(getBundle().getString("title"));
        }
    }
}
