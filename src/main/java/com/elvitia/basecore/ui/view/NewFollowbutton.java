/*
 * A follow button that lays out a plus icon, a label and an arrow in a row and restyles them for
 * the current follow status. A click is ignored on fast repeats or when requireLogin reports true;
 * if the user is already followed, a cancel-follow dialog is shown on the injected
 * FragmentManager, and otherwise requestFollow posts the change. requestFollow sends the target
 * status and targetId through the injected TaskRequestBuilder. On success it flips the status,
 * tells the listener and calls setFollow; an API status other than 200 shows errorMsg in a toast
 * instead. The owner must call setTaskStarter, setTargetId and setFm before use, and onStart3 also
 * triggers requestFollow.
 */
package com.elvitia.basecore.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.common.task.TaskRequestBuilder;

import app.callback.LifecycleCallback;
import app.callback.FollowClickListener;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.R;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.basecore.ui.dialog.CancelCommonDialog;

import app.account.UserSession;

import app.api.ApiUrls;

import app.clicks.DoubleClickUtil;

import app.common.DensityUtils;

/**
 * 关注按钮
 * 1. 未关注，显示+ 关注
 * 2. 已关注 显示已关注 >
 */
public class NewFollowbutton extends LinearLayout implements View.OnClickListener, LifecycleCallback {

    public static final String TAG = "Followbutton";
    /* 未关注状态 */
    public static final int STATUS_IDLE = 0;
    /* 已关注状态 */
    public static final int STATUS_FOLLOWED = 1;
    /* 陌生人 */
    public static final int STATUS_STRANGER = 2;
    /* 互相关注 */
    public static final int STATUS_FOLLOW_TOGETHER = 3;
    public ImageView plusIcon;
    public ImageView arrowIcon;
    /**
     * 已关注时显示的文字
     */
    public String followText;
    public float iconPlusSize;

    public float followTextSize;
    /**
     * 未关注时显示的文字
     */
    public String unfollowText;

    public TextView followTextView;
    /**
     * Holds one of the STATUS_ constants; bit 1 marks "followed", and isFollowed and
     * toggleFollowStatus look only at that bit.
     */
    public int followStatus;
    public TaskRequestBuilder taskStarter;
    public FollowClickListener onClickFollowListener;
    public FragmentManager fragmentManager;
    public String targetId;
    /**
     * When true, the plus icon is never added to the layout, although setFollow still changes its
     * visibility.
     */
    public boolean showStroke;

    public NewFollowbutton(@NonNull Context context) {
        this(context, null);
    }

    public NewFollowbutton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewFollowbutton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        followText = typedArray.getString(R.styleable.FollowButton_follow_text);
        unfollowText = typedArray.getString(R.styleable.FollowButton_unfollow_text);
        showStroke = typedArray.getBoolean(R.styleable.FollowButton_show_stroke, false);

        // getDimension returns pixels, so the 15dp default is converted with dp2px and the size is
        // applied below in COMPLEX_UNIT_PX.
        followTextSize = typedArray.getDimension(R.styleable.FollowButton_follow_text_size, DensityUtils.dp2px(15));

        iconPlusSize = typedArray.getDimension(R.styleable.FollowButton_icon_plus_size, 0);
        setBackground(getResources().getDrawable(R.drawable.btn_ff4ee2a4_ff04cbcd_17));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setOnClickListener(this);

        plusIcon = new ImageView(context);
        plusIcon.setImageResource(R.drawable.ic_follow_add_new);
        LinearLayout.LayoutParams layoutParams;
        // An icon_plus_size that is not positive (the default is 0) leaves the plus icon at its
        // natural size.
        if (iconPlusSize > 0) {
            layoutParams = new LinearLayout.LayoutParams((int) iconPlusSize, (int) iconPlusSize);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.setMargins(0, 0, DensityUtils.dp2px(5), 0);
        if (!showStroke) addView(plusIcon, layoutParams);


        followTextView = new FakeBoldTextView(context);
        followTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, followTextSize);
        followTextView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        addView(followTextView);

        arrowIcon = new ImageView(context);
        arrowIcon.setImageResource(R.drawable.ic_follow_arrow);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(DensityUtils.dp2px(5), 0, 0, 0);
        addView(arrowIcon, layoutParams1);

        // This must run after all three child views exist, because setFollow touches the plus
        // icon, the label and the arrow.
        setFollow(STATUS_IDLE);

        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastDoubleClick()) return;
        // Returns when requireLogin reports true, so no dialog is shown and no request is sent.
        if (UserSession.getInstance().requireLogin("1")) {
            return;
        }

        if (isFollowed()) {
            // The dialog is shown on fragmentManager, which only setFm assigns.
            new CancelCommonDialog.Builder(this).setTitle(getResources().getString(R.string.cancel_follow_dialog_title))
                    .setSubtitle(getResources().getString(R.string.cancel_follow))
                    .setTitleColor(getResources().getColor(R.color.color_ff111111))
                    .setSubtitleColor(getResources().getColor(R.color.color_ffbea272))
                    .build().show(fragmentManager, TAG);
        } else {
            requestFollow();
        }
    }

    /**
     * 关注/取关接口请求
     */
    public final void requestFollow() {
        // Without a prior setTaskStarter the call returns silently, with no request and no toast.
        if (taskStarter == null) return;
        HttpParams params = new ImgoHttpParams();
        JSONObject jsonObject = new JSONObject();
        // The body carries the desired status. A followed user (status 1 or 3) is sent
        // STATUS_STRANGER to unfollow, and anyone else is sent STATUS_FOLLOWED; for example,
        // status 0 sends followStatus 1 with followUid set to targetId.
        jsonObject.put("followStatus", isFollowed() ? STATUS_STRANGER : STATUS_FOLLOWED);
        jsonObject.put("followUid", targetId);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");

        taskStarter.request(ApiUrls.FOLLOW_USER, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object response) {
                // The new status is computed locally by toggling the bit, not read from the
                // response.
                int newStatus = toggleFollowStatus();
                if (onClickFollowListener != null) onClickFollowListener.onFollowClick(newStatus);
                setFollow(newStatus);
            }

            @Override
            public void onResult(@Nullable Object result, int errorType, int apiStatus, @Nullable String errorMsg, @Nullable Throwable throwable) {
                // Only an API status of 200 counts as success here; any other status leaves
                // followStatus unchanged and shows errorMsg in a toast.
                if (apiStatus == 200) {
                    int newStatus = toggleFollowStatus();
                    if (onClickFollowListener != null) onClickFollowListener.onFollowClick(newStatus);
                    setFollow(newStatus);
                } else {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @return 是否已关注（已关注和互相关注都算已关注）
     */
    public boolean isFollowed() {
        // Tests the low bit, so 1 and 3 count as followed while 0 and 2 do not.
        return (followStatus & STATUS_FOLLOWED) != 0;
    }

    //返回切换后的状态
    public int toggleFollowStatus() {
        // Flips the low bit and stores the result: 0 becomes 1, 1 becomes 0, 2 becomes 3 and 3
        // becomes 2.
        return followStatus = followStatus ^ STATUS_FOLLOWED;
    }

    /**
     * 设置关注状态
     *
     * @param isFollow 关注状态
     */
    public void setFollow(int isFollow) {
        this.followStatus = isFollow;
        // The selected state mirrors the followed bit so that selector drawables can react to it.
        setSelected(isFollowed());
        // Status 1 shows followText, and 3 shows the follow_together string; every other value,
        // including 2 and unknown numbers, falls to the unfollowed look with the plus icon and the
        // gradient background.
        if (isFollow == STATUS_FOLLOWED) {
            followTextView.setText(followText);
            plusIcon.setVisibility(GONE);
            arrowIcon.setVisibility(VISIBLE);
            followTextView.setTextColor(getResources().getColor(R.color.color_000000_80));
            setBackground(getResources().getDrawable(R.drawable.btn_000000_17));
        } else if (isFollow == STATUS_FOLLOW_TOGETHER) {
            followTextView.setText(R.string.follow_together);
            plusIcon.setVisibility(GONE);
            arrowIcon.setVisibility(VISIBLE);
            followTextView.setTextColor(getResources().getColor(R.color.color_000000_80));
            setBackground(getResources().getDrawable(R.drawable.btn_000000_17));
        } else {
            plusIcon.setVisibility(VISIBLE);
            followTextView.setText(unfollowText);
            arrowIcon.setVisibility(GONE);
            followTextView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            setBackground(getResources().getDrawable(R.drawable.btn_ff4ee2a4_ff04cbcd_17));
        }
    }

    public void setFm(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    @Override
    public void onStart3() {
        // Each onStart3 callback sends a follow request, which on success flips the status again.
        requestFollow();
    }

    @Override
    public void onStop2() {

    }

    /**
     * 关注/取关后的回调
     */
    public void setOnClickFollowListener(FollowClickListener onClickFollowListener) {
        this.onClickFollowListener = onClickFollowListener;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTaskStarter(TaskRequestBuilder taskRequestBuilder) {
        this.taskStarter = taskRequestBuilder;
    }
}
