/*
 * Bottom-anchored dialog that lists report reasons as tappable rows and passes the chosen reason's
 * id to a listener. A caller sets the reasons with setReasons and the callback with setListener
 * before the view is created, because onCreateView reads the reasons once to build the rows and
 * each row reads the listener at click time. Rows are built in code: one 50 dp row with a centred
 * label per usable reason, each followed by a divider, then a cancel row. Any tap on a row
 * dismisses the dialog; a configuration change also dismisses it instead of rebuilding the list.
 */
package com.cyvenor.share.report;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.cyvenor.share.R;

import java.util.List;

import lib.base.common.util.DensityUtils;
import lib.app.common.util.ClickUtils;

public class VideoReportDialog extends DialogFragment {
    /**
     * Captured in onAttach, which runs before onCreateView, so every view built in code uses this
     * context.
     */
    private Context context;
    private ReasonSelectListener listener;
    /**
     * Read only when the view is created; later changes do not rebuild the rows.
     */
    public List<VideoReportReasonEntity.DataBean.ReportReason> reasons;

    /**
     * Receives the id field of the tapped reason, after the dialog has already started dismissing.
     */
    public interface ReasonSelectListener {
        void onReasonSelected(int id);
    }

    public VideoReportDialog() {

    }

    public void setReasons(List<VideoReportReasonEntity.DataBean.ReportReason> reasons) {
        this.reasons = reasons;
    }

    /**
     * Stores the context that the programmatically created rows and colours need.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Dismisses rather than keeping the panel across rotation or other configuration changes, so
     * the rows never have to be rebuilt for a new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (reasons == null) {
            // Restored without reasons, so there is nothing to list.
            dismissAllowingStateLoss();
            return null;
        }
        // Makes the window transparent, removes the decor padding and pins it to the bottom at
        // full width with content height, so the panel appears as a bottom sheet.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        View view = inflater.inflate(R.layout.dialog_video_report, container);
        LinearLayout llDialog = view.findViewById(R.id.llDialog);
        // Clears whatever children the inflated layout has, so only the generated rows and the
        // cancel row appear.
        llDialog.removeAllViews();
        int shown = 0;
        for (VideoReportReasonEntity.DataBean.ReportReason reason : reasons) {
            // Entries that are null or have an empty name get no row and are not counted in shown,
            // so they also do not add to the height below.
            if(reason != null && !TextUtils.isEmpty(reason.name)) {
                shown++;

                RelativeLayout item = new RelativeLayout(context);
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ClickUtils.isFastClick()) {
                            return;
                        }

                        // Dismisses first, then reports the id; the listener is read at click
                        // time, so one set after the rows were built still receives the call.
                        dismissAllowingStateLoss();
                        if (VideoReportDialog.this.listener != null) {
                            listener.onReasonSelected(reason.id);
                        }
                    }
                });

                TextView tv = new TextView(context);
                tv.setText(reason.name);
                tv.setTextSize(15);
                tv.setTextColor(context.getResources().getColor(R.color.color_000000_60));
                RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                itemParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                tv.setLayoutParams(itemParams);
                item.addView(tv);
                llDialog.addView(item);

                View v = new View(context);
                v.setBackgroundColor(context.getResources().getColor(R.color.color_000000_60));
                v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                llDialog.addView(v);
            }
        }
        // The cancel row has the same 50 dp height and centred label style as a reason row but
        // only dismisses, without calling the listener.
        RelativeLayout cancel = new RelativeLayout(context);
        cancel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 50)));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                dismissAllowingStateLoss();
            }
        });

        TextView tv = new TextView(context);
        tv.setText("取消");
        tv.setTextSize(15);
        tv.setTextColor(context.getResources().getColor(R.color.color_000000_60));
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        itemParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        tv.setLayoutParams(itemParams);
        cancel.addView(tv);
        llDialog.addView(cancel);
        // Height is 51 dp per row, counting cancel, minus 1. For example, 3 reasons give 51*4-1 =
        // 203 dp. Only entries that got a row are counted.
        llDialog.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(context), DensityUtils.dp2px(context, 51 * (shown+1) - 1)));
        return view;
    }
    /**
     * Can be called before or after the view exists, since the rows look the listener up on each
     * click.
     */
    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }
}
