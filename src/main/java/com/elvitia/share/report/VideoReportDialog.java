/*
 * Bottom-anchored dialog that lists report reasons and hands the chosen reason's id to a listener.
 * The caller sets reasons and the listener through the setters before showing it. onCreateView
 * then builds one 50 dp row of centered text per named reason, each followed by a divider, and
 * appends a cancel row. Tapping a reason dismisses the dialog and calls onReasonSelected with its
 * id; tapping cancel only dismisses. Reasons live in a plain field, so a configuration change
 * dismisses the dialog instead of rebuilding it.
 */
package com.elvitia.share.report;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.elvitia.share.R;

import app.clicks.DoubleClickUtil;
import app.util.ScreenUtil;

import java.util.List;

/**
 * @Description 视频举报理由弹框
 */
public class VideoReportDialog extends DialogFragment {

    /**
     * Captured in onAttach; every view created in onCreateView uses it, so the rows can only be
     * built after attach.
     */
    public Context context;
    public List<VideoReportReasonEntity.DataBean.ReportReason> reasons;
    public OnReasonSelectedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Allowing state loss lets the dismissal go through even if the fragment's state has
        // already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the title area; the rest of the dialog's look comes from the
        // style resource.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (reasons == null) {
            // Restored without reasons, so there is nothing to list.
            dismissAllowingStateLoss();
            return null;
        }
        Window window = getDialog().getWindow();
        if (null != window) {
            // A transparent background and zero decor padding let the bottom-anchored, full-width
            // window show only the inflated content.
            window.setBackgroundDrawableResource(R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        final View rootView = inflater.inflate(R.layout.dialog_video_report, container);
        LinearLayout llDialog = rootView.findViewById(R.id.llDialog);
        // Clears any children the layout declares, so only the rows built below appear.
        llDialog.removeAllViews();
        // Counts only reasons that actually get a row. For example, five entries with one null and
        // one empty name give shown = 3, so the height is 3 × 51 + 50 = 203 dp.
        int shown = 0;

        // 举报理由
        for (final VideoReportReasonEntity.DataBean.ReportReason reason : reasons) {
            // Null entries and entries with an empty name get neither a row nor a divider.
            if (reason == null || TextUtils.isEmpty(reason.name)) {
                continue;
            }
            shown++;
            RelativeLayout item = new RelativeLayout(context);
            // Each row is 50 dp tall, converted to pixels through ScreenUtil.dipToPx.
            LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(context, 50f));
            item.setLayoutParams(itemLayoutParams);
            item.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // A tap counted as a fast repeat is dropped, so one
                                            // quick double tap neither dismisses twice nor reports
                                            // twice.
                                            if (DoubleClickUtil.isFastDoubleClick()) {
                                                return;
                                            }
                                            // The dialog is dismissed before the callback runs.
                                            // reason is a per-iteration final, so each row reports
                                            // its own id.
                                            dismissAllowingStateLoss();
                                            if (null != listener) {
                                                listener.onReasonSelected(reason.id);
                                            }
                                        }
                                    }
            );
            TextView tv = new TextView(context);
            tv.setText(reason.name);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setTextColor(context.getResources().getColor(R.color.color_000000_60));
            RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, which turns the centering rule on.
            rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            tv.setLayoutParams(rlLayoutParams);
            item.addView(tv);
            llDialog.addView(item);
            View line = new View(context);
            line.setBackgroundColor(context.getResources().getColor(R.color.color_000000_60));
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            llDialog.addView(line);
        }

        // 取消
        RelativeLayout item = new RelativeLayout(context);
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(context, 50f));
        item.setLayoutParams(itemLayoutParams);
        item.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (DoubleClickUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        // Cancel only dismisses; the listener is not called.
                                        dismissAllowingStateLoss();
                                    }
                                }
        );
        TextView tv = new TextView(context);
        tv.setText("取消");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(context.getResources().getColor(R.color.color_000000_60));
        RelativeLayout.LayoutParams rlLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        tv.setLayoutParams(rlLayoutParams);
        item.addView(tv);
        llDialog.addView(item);

        // The height counts 50 + 1 dp per shown reason plus 50 dp for the cancel row. For example,
        // 4 reasons give 4 × 51 + 50 = 254 dp.
        llDialog.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth2(context), ScreenUtil.dipToPx(context, shown * (50 + 1) + 50)));
        return rootView;
    }

    public void setListener(OnReasonSelectedListener listener) {
        // May be null; a tap on a reason then just dismisses.
        this.listener = listener;
    }

    /**
     * 举报理由回调
     */
    public interface OnReasonSelectedListener {
        /**
         * Receives the id field of the ReportReason whose row was tapped.
         */
        void onReasonSelected(int id);
    }

    public void setReasons(List<VideoReportReasonEntity.DataBean.ReportReason> reasons) {
        // Stored by reference and read in onCreateView; if it is still null at that point, the
        // dialog dismisses itself at once.
        this.reasons = reasons;
    }
}
