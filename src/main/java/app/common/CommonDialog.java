/*
 * A dialog with a title, a content text and either two buttons or one, built from a layout and set
 * up through chained setters before it is shown. Most setters change the views at once, but the
 * button captions are only stored in leftText and rightText. They take effect when
 * applyButtonsAndShow runs, which picks the two-button or single-button row and wires its clicks
 * to listener. Every button click is dropped when DoubleClickUtil reports a fast double click.
 * showIfActive adds a check so the dialog is not shown over a finishing Activity, and
 * DismissListener is a ready-made listener that closes the dialog from either button.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.elvitia.basecore.R;

import app.clicks.DoubleClickUtil;
import app.util.ViewUtils;

/**
 * 通用交互弹窗
 */
public class CommonDialog extends Dialog {
    /**
     * Kept so that showIfActive can check whether an Activity is finishing.
     */
    public Context context;

    /**
     * Left and right buttons of the two-button row; they are filled only when both leftText and
     * rightText are non-empty.
     */
    public TextView leftButton;

    public TextView rightButton;

    /**
     * The one button of the single-button row, used when only rightText is set; its click goes to
     * onRightClick.
     */
    public TextView singleButton;

    public TextView titleView;

    public TextView contentView;

    public View dividerVertical;

    public View dividerHorizontal;

    /**
     * Read only by applyButtonsAndShow. Changing it after the dialog is shown does nothing on
     * screen until that method runs again.
     */
    @Nullable
    public CharSequence leftText;

    /**
     * When set on its own, without leftText, this caption selects the single-button row.
     */
    @Nullable
    public CharSequence rightText;

    /**
     * This row and oneButtonLayout are switched between VISIBLE and GONE by applyButtonsAndShow.
     */
    public LinearLayout twoButtonsLayout;

    public LinearLayout oneButtonLayout;

    /**
     * Looked up at click time, so a listener set after showing still receives clicks; while it is
     * null, clicks are ignored.
     */
    @Nullable
    public ClickListener listener;

    /**
     * Closes the given dialog from either button through ViewUtils.dismissDialog, then clears its
     * reference to the dialog.
     */
    public static class DismissListener implements ClickListener {

        public CommonDialog dialog;

        public DismissListener(CommonDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onRightClick() {
            ViewUtils.dismissDialog(dialog);
            dialog = null;

        }

        @Override
        public void onLeftClick() {
            ViewUtils.dismissDialog(dialog);
            dialog = null;
        }
    }

    public interface ClickListener {
        /**
         * 左边按钮点击事件回调
         */
        void onLeftClick();

        /**
         * 右边按钮点击事件回调，只有一个按钮的时候为该按钮的点击事件回调
         */
        void onRightClick();
    }

    /**
     * initView runs inside the constructor, so every view field is filled before any setter can be
     * called.
     */
    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        initView();
    }


    public void initView() {
        // The title feature must be requested before setContentView adds content, or the window
        // rejects the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_common_dialog);
        // A transparent window background leaves only the layout's own background visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        leftButton = findViewById(R.id.tvLeftBtn);
        rightButton = findViewById(R.id.tvRightBtn);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        twoButtonsLayout = findViewById(R.id.ll_two_buttons);
        oneButtonLayout = findViewById(R.id.ll_one_button);
        singleButton = findViewById(R.id.button_only_one);
        dividerVertical = findViewById(R.id.dividerVertical);
        dividerHorizontal = findViewById(R.id.ivDividerHor);
        // By default, touches outside the dialog do not cancel it; setTouchOutsideCancelable
        // changes this.
        setCanceledOnTouchOutside(false);
    }
    public CommonDialog setContentRes(@StringRes int content) {
        return setContent(getResString(content));
    }

    @Deprecated
    public CommonDialog setTitleRes(@StringRes int title) {
        return setTitleText(getResString(title));
    }

    /**
     * Returns false without showing when the context is an Activity that is finishing. Other kinds
     * of context skip this check and always reach applyButtonsAndShow.
     */
    public boolean showIfActive() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return false;
        }

        return applyButtonsAndShow();
    }

    /**
     * With both captions set, the two-button row is used. With only rightText set, the single
     * button is used. With only leftText set, neither branch runs: the rows keep their layout
     * visibility and no click handlers are attached, yet the dialog is still shown and true is
     * returned.
     */
    public final boolean applyButtonsAndShow() {
        if (!TextUtils.isEmpty(leftText) && !TextUtils.isEmpty(rightText)) {
            twoButtonsLayout.setVisibility(View.VISIBLE);
            oneButtonLayout.setVisibility(View.GONE);
            leftButton.setText(leftText);
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click that DoubleClickUtil.isFastDoubleClick flags is dropped before it
                    // reaches the listener.
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onLeftClick();
                    }
                }
            });
            rightButton.setText(rightText);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(rightText)) {
            // Only the right caption exists here, so it is shown on the single button, whose click
            // reports onRightClick.
            twoButtonsLayout.setVisibility(View.GONE);
            oneButtonLayout.setVisibility(View.VISIBLE);
            singleButton.setText(rightText);
            singleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRightClick();
                    }
                }
            });
        }


        // Reached on every path, so this method returns true every time.
        show();
        return true;
    }

    /*-------------------------------------个性化配置--------------------------------------------*/

    @NonNull
    public final String getResString(@StringRes int res) {
        // Resolves the string through the dialog's own context.
        return getContext().getString(res);
    }

    /**
     * Makes the title visible even when the text is empty or null.
     */
    public CommonDialog setTitleText(CharSequence text) {
        if (titleView != null) {
            titleView.setText(text);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Empty or null text hides the content view instead of leaving a blank area.
     */
    public CommonDialog setContent(CharSequence text) {
        if (contentView != null && !TextUtils.isEmpty(text)) {
            contentView.setText(text);
            contentView.setVisibility(View.VISIBLE);
        } else if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Takes a color value. The button color setters below take a color resource id instead.
     */
    public CommonDialog setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        return this;
    }

    public CommonDialog setContentColor(int color) {
        if (contentView != null) {
            contentView.setTextColor(color);
        }
        return this;
    }

    public CommonDialog setContentGravity(int gravity) {
        if (contentView != null) {
            contentView.setGravity(gravity);
        }
        return this;
    }

    /**
     * LinkMovementMethod makes link spans in the content clickable, and the transparent highlight
     * hides the pressed-link tint.
     */
    public CommonDialog enableContentLinks() {
        if (contentView != null) {
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setHighlightColor(Color.TRANSPARENT);
        }
        return this;
    }

    /**
     * 设置标题字体大小
     * <p>
     * {@link android.util.TypedValue#COMPLEX_UNIT_DIP} 等
     */
    public CommonDialog setTitleTextSize(int unit, float size) {
        if (titleView != null) {
            titleView.setTextSize(unit, size);
        }
        return this;
    }

    /**
     * 设置主要内容文字大小
     * <p>
     * {@link android.util.TypedValue#COMPLEX_UNIT_DIP} 等
     */
    public CommonDialog setContentTextSize(int unit, float size) {
        if (contentView != null) {
            contentView.setTextSize(unit, size);
        }
        return this;
    }

    /**
     * 设置按钮文字大小(如果有双按钮设置双按钮的文字大小)
     * <p>
     * {@link android.util.TypedValue#COMPLEX_UNIT_DIP} 等
     */
    public CommonDialog setButtonTextSize(int unit, float size) {
        // The left and right buttons are resized only together, and the single button separately,
        // so one call covers both layouts.
        if (leftButton != null && rightButton != null) {
            leftButton.setTextSize(unit, size);
            rightButton.setTextSize(unit, size);
        }
        if (singleButton != null) {
            singleButton.setTextSize(unit, size);
        }
        return this;
    }

    /**
     * 设置分割线颜色
     */
    public CommonDialog setDividerColor(int color) {
        if (dividerHorizontal != null) {
            dividerHorizontal.setBackgroundColor(color);
        }
        if (dividerVertical != null) {
            dividerVertical.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * Adjusts title margin
     * 标题视图存在时可用
     */
    public CommonDialog setTitleMargin(int left, int top, int right, int bottom) {
        // titleView's layout params must be RelativeLayout.LayoutParams, or the cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (null != params) {
            params.setMargins(left, top, right, bottom);
        }
        return this;
    }

    /**
     * 设置dialog是否可取消，true为可取消，false为不可取消
     *
     * @param cancelable 是否可取消
     * @return CommonDialog
     */
    public CommonDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * 设置点击dialog之外的地方是否可取消，默认为false，不可取消
     *
     * @param canceledOnTouchOutside 该参数可设置点击dialog之外区域是否可取消，默认不可取消
     * @return CommonDialog
     */
    public CommonDialog setTouchOutsideCancelable(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    /**
     * 已废弃，调用后不做任何处理
     *
     * @param isLandscape 是否为横屏
     * @return CommonDialog
     */
    @Deprecated
    public CommonDialog setLandscape(boolean isLandscape) {
        return this;
    }

    /**
     * 设置左边按钮文案
     */

    public CommonDialog setLeftTextRes(@StringRes int leftText) {
        return setLeftText(getResString(leftText));
    }

    /**
     * 设置左边按钮文案
     */
    public CommonDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    /**
     * 设置左边按钮颜色
     */
    public CommonDialog setLeftButtonColor(@ColorRes int color) {
        // getColor resolves the @ColorRes id to a color value; passing a raw color here instead of
        // an id would fail resource lookup.
        leftButton.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置lefthbutton是否生效
     *
     * @param enabled 是否生效
     */
    public void setLeftButtonEnabled(boolean enabled) {
        // A disabled button receives no click events, so the listener is not called for it. This
        // method returns nothing and cannot be chained.
        leftButton.setEnabled(enabled);
    }

    /*******************   右侧按钮的对外设置    *********************/

    public CommonDialog setRightTextRes(@StringRes int rightText) {
        return setRightText(getResString(rightText));
    }

    /**
     * Only stored; see applyButtonsAndShow for how it combines with leftText.
     */
    public CommonDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }


    public CommonDialog setRightButtonColor(@ColorRes int color) {
        rightButton.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置righthbutton是否生效
     *
     * @param enabled 是否生效
     */
    public void setRightButtonEnabled(boolean enabled) {
        rightButton.setEnabled(enabled);
    }


    /*******************    单按钮的颜色设置    *********************/
    public CommonDialog setSingleButtonColor(@ColorRes int color) {
        // Takes a color resource id, like the left and right button color setters.
        singleButton.setTextColor(getContext().getResources().getColor(color));
        return this;
    }

    /**
     * 设置singlebutton是否生效
     *
     * @param enabled 是否生效
     */
    public void setSingleButtonEnabled(boolean enabled) {
        singleButton.setEnabled(enabled);
    }

    /*******************    左按钮字体加粗    *********************/
    public CommonDialog boldLeftButton() {
        if (leftButton != null) {
            // Fake bold is drawn by the paint, so it works with fonts that have no bold face.
            leftButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /*******************    右按钮字体加粗    *********************/
    public CommonDialog boldRightButton() {
        if (rightButton != null) {
            rightButton.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /*******************    title字体加粗    *********************/
    public CommonDialog boldTitle() {
        if (titleView != null) {
            titleView.getPaint().setFakeBoldText(true);
        }
        return this;
    }

    /**
     * 设置监听
     */
    public CommonDialog setListener(ClickListener listener) {
        // Can be replaced at any time, because the click handlers read this field when a click
        // happens.
        this.listener = listener;
        return this;
    }

}
