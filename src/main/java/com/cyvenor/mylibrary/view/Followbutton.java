/*
 * Renders a follow toggle made of an optional icon and a label, and sends follow or unfollow
 * requests to the server when tapped. Callers must supply setTaskStarter, setTargetId and, for
 * unfollowing, setFm before taps can do anything; without a task starter, requests are skipped
 * silently. A tap while not following sends a follow request at once, while a tap while following
 * first shows a confirmation dialog, and confirming reaches onConfirm. The visible state changes
 * only through setFollow, which the request callback calls with the requested state.
 */
package com.cyvenor.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSONObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.mainme.R;
import com.cyvenor.mylibrary.dialog.CancelCommonDialog;
import com.cyvenor.task.http.HttpParams;

import lib.base.core.util.ClickUtils;
import lib.base.core.user.UserDataManager;
import lib.base.core.api.LoginChecker;
import lib.base.ui.listener.OnDialogClickListener;
import lib.base.task.PlayParams;

public class Followbutton extends LinearLayout implements View.OnClickListener, OnDialogClickListener {
    private static final String TAG = "Followbutton";
    private TextView followLabel;
    private ImageView followIcon;
    private boolean showStroke;
    private String followText;
    private String unfollowText;

    /**
     * Current state: onClick reads it to choose between the dialog and a direct request, and
     * requestFollowChange inverts it to build the target state.
     */
    private boolean following;
    private FragmentManager fragmentManager;
    private PlayParams taskStarter;
    private String targetId;

    public Followbutton(@NonNull Context context) {
        this(context, null);
    }

    public Followbutton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Followbutton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Either text attribute may be absent, leaving followText or unfollowText null, so the
        // label shows nothing in that state.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        followText = ta.getString(R.styleable.FollowButton_follow_text);
        unfollowText = ta.getString(R.styleable.FollowButton_unfollow_text);
        showStroke = ta.getBoolean(R.styleable.FollowButton_show_stroke, false);
        ta.recycle();
        if (showStroke) {
            setBackground(getResources().getDrawable(R.drawable.btn_follow_stroke));
        } else {
            setBackground(getResources().getDrawable(R.drawable.btn_follow));
        }
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setOnClickListener(this);
        followIcon = new ImageView(context);
        followIcon.setImageResource(R.drawable.ic_follow_add);
        // With the stroke style the icon is never added to the layout, so the visibility changes
        // in setFollow have no visible effect.
        if (!showStroke) {
            addView(followIcon);
        }
        followLabel = new TextView(context);
        addView(followLabel);
        // Every button starts in the not-following look whatever the server state is, so callers
        // set the real value through setFollow.
        setFollow(false);
    }


    private void requestFollowChange() {
        if (taskStarter == null) return;
        // Captured before the request so the callback applies the requested state. For example,
        // following false gives target true and followStatus 1, while following true gives target
        // false and followStatus 2.
        final boolean target = !following;
        HttpParams params = new ImgoHttpParams();
        //创建用于存储key - value的JSONObject对象
        JSONObject jsonObject = new JSONObject();
        //调用put(key, value)方法存储值
        jsonObject.put("followStatus", !following ? 1 : 2);
        // Set through setTargetId, and nothing is checked before it is sent.
        jsonObject.put("followUid", targetId);
        params.setBodyJson(jsonObject.toJSONString());
        params.setMethod("POST");
        // The callback sets the state that was sent, whatever state is current when the reply
        // arrives.
        taskStarter.request(LoginChecker.FOLLOW_URL, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void success(Object result) {
                // 请求成功
                setFollow(target);
            }

            // A business code of 200 is still treated as success and sets the state. Any other
            // code only shows the server message.
            @Override
            public void failed(@Nullable Object result, int httpStatus, int code, @Nullable String message, @Nullable Throwable error) {
                // 请求失败
                if (code == 200) setFollow(target);
                else Toast.makeText(Followbutton.this.getContext(), message, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View v) {
        //1.0按钮防抖
        if (ClickUtils.isFastClick()) return;
        //2.0判断用户是否登录已登录不处理，未登录拉起登录
        if (UserDataManager.getInstance().needLogin("1")) return;
        //3.0根据用户是否关注进行特殊处理
        if (following) {
            // The dialog needs the fragmentManager from setFm to be shown, and unfollowing goes
            // ahead only when the user confirms.
            new CancelCommonDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.cancel_follow_dialog_title))
                    .setConfirmText(getResources().getString(R.string.cancel_follow))
                    .setTitleColor(getResources().getColor(R.color.color_ff111111))
                    .setConfirmColor(getResources().getColor(R.color.color_ffbea272)).build().show(fragmentManager, TAG);
        } else {
            requestFollowChange();
        }

    }

    /**
     * Static accessor for a given button's current state; it reads the field directly and does not
     * ask the server.
     */
    public static boolean isFollowing(Followbutton button) {
        boolean follow;
        follow = button.following;
        return follow;
    }

    public void setFm(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public void setFollow(boolean follow) {
        setSelected(follow);
        this.following = follow;
        // Following shows 13sp regular text in the light colour and hides the icon, while not
        // following shows 14sp bold text and shows the icon.
        if (follow) {
            followLabel.setTextSize(13);
            followLabel.setTextColor(getResources().getColor(R.color.color_ffffcf95));
            followLabel.setText(followText);
            followLabel.setTypeface(Typeface.DEFAULT);
            followIcon.setVisibility(GONE);
        } else {
            followIcon.setVisibility(VISIBLE);
            followLabel.setText(unfollowText);
            followLabel.setTextColor(getResources().getColor(R.color.color_ff390d0d));
            followLabel.setTextSize(14);
            followLabel.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Cancelling the unfollow dialog leaves the state as it is.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // Confirmed unfollow: following is still true here, so the request sends followStatus 2.
        requestFollowChange();
    }

    public void setTargetId(String titleId) {
        this.targetId = titleId;
    }

    public void setTaskStarter(PlayParams taskStarter) {
        this.taskStarter = taskStarter;

    }
}
