/*
 * A horizontal button that shows a follow state as a plus icon, a bold label and an arrow, and
 * sends follow or unfollow requests for targetId. Bit 0 of followState means followed: isFollowing
 * reads it, setFollow redraws the views for a state, and submitFollow posts a request and applies
 * the flipped state once the reply comes back. A tap while unfollowed sends the request at once;
 * while followed, it opens CancelCommonDialog with this button as its listener, and the dialog's
 * subtitle tap, through requestFollow, sends the unfollow. Callers supply the request builder,
 * target id and fragment manager through setters.
 */
package com.elvitia.mylibrary.view;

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

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.customview.FakeBoldTextView;
import com.elvitia.mainme.R;
import com.elvitia.mylibrary.dialog.CancelCommonDialog;

import app.common.task.TaskRequestBuilder;
import app.util.ScreenUtil;
import app.account.UserSession;
import app.api.ApiUrls;
import common.base.follow.listener.CancelFollowListener;
import common.base.follow.listener.OnFollowStateListener;
import common.widget.click.util.FastClickUtil;

/**
 * 细节
 * 1. 未关注时，按钮左侧有一个加号图标
 * 2. 关注时，按钮的背景颜色变灰，不显示加号图标
 * 3. 关注时，按钮右侧有一个箭头图标
 * <p>
 * 功能点
 * 1. 根据关注状态执行不同的操作
 * 2. 如果已经关注过了，点击按钮时弹出dialog，如果用户确认取消关注，发送取消关注网路请求
 * 3. 前2步成功后，修改按钮的状态，无需刷新页面
 */

public class NewFollowbutton extends LinearLayout implements View.OnClickListener, CancelFollowListener {

    private static final String TAG = "Followbutton";
    /**
     * Values 1 and 3 have bit 0 set and count as followed; 0 and 2 do not, so flipping bit 0 pairs
     * 0 with 1 and 2 with 3.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_FOLLOWING = 1;//已关注
    private static final int STATE_UNFOLLOWING = 2;//该状态是取关网络成功后的状态
    private static final int STATE_FOLLOW_EACH_OTHER = 3;//互相撩状态

    private int followState = STATE_NONE;
    private String targetId;

    private ImageView addIcon;
    private ImageView arrowIcon;
    private TextView label;
    private String followText;
    private String unfollowText;
    private boolean showStroke;
    private OnFollowStateListener followListener;
    private TaskRequestBuilder taskStarter;
    private FragmentManager fragmentManager;

    public NewFollowbutton(@NonNull Context context) {
        this(context, null);
    }

    public NewFollowbutton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewFollowbutton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text attributes left out of the XML come back null, which leaves the label empty in that
        // state; show_stroke defaults to false.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);

        // 自定义属性列表
        followText = arr.getString(R.styleable.FollowButton_follow_text);
        unfollowText = arr.getString(R.styleable.FollowButton_unfollow_text);
        showStroke = arr.getBoolean(R.styleable.FollowButton_show_stroke, false);
        arr.recycle();

        setBackground(getResources().getDrawable(R.drawable.btn_ff4ee2a4_ff04cbcd_17));
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        setOnClickListener(this);

        addIcon = new ImageView(context);
        addIcon.setImageResource(R.drawable.ic_follow_add_new);
        LinearLayout.LayoutParams addIconLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addIconLp.setMargins(0, 0, ScreenUtil.dp2px(5.0F), 0);

        // With show_stroke true the plus icon is never added, so the visibility changes in
        // setFollow keep it off screen.
        if (!showStroke) {
            addView(addIcon, addIconLp);
        }
        label = new FakeBoldTextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        label.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        addView(label);

        arrowIcon = new ImageView(context);
        arrowIcon.setImageResource(R.drawable.ic_follow_arrow);
        LinearLayout.LayoutParams arrowIconLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        arrowIconLp.setMargins(ScreenUtil.dp2px(5.0F), 0, 0, 0);
        addView(arrowIcon, arrowIconLp);

        // Must run after the label and both icons exist, since setFollow writes to all three; it
        // starts the button with the unfollowed look.
        setFollow(STATE_NONE);
    }

    private void submitFollow() {
        // Without a TaskRequestBuilder a tap sends nothing and the state stays as it is.
        if (taskStarter == null) {
            return;
        }

        // Example: from 3 (mutual follow) the target is 2, and from 2 it is 3 again, so cancelling
        // a mutual follow and following back returns to the mutual label. The target is fixed
        // here, so the reply applies the state flipped from the one at tap time.
        final int target = followState ^ STATE_FOLLOWING;
        HttpParams params = new ImgoHttpParams();
        JSONObject param = new JSONObject();
        // 2 asks to unfollow, 1 asks to follow; the reply sets target, the state asked for.
        param.put("followStatus", isFollowing() ? 2 : 1);
        param.put("followUid", targetId);
        params.setBodyJson(param.toJSONString());
        params.setMethod("POST");
        taskStarter.request(ApiUrls.FOLLOW, params, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                int state = target;
                // The listener hears the new state before the views are redrawn. It is looked up
                // again in the reply, so a listener set after the tap is still told.
                if (getOnClickFollowListener(NewFollowbutton.this) != null) {
                    getOnClickFollowListener(NewFollowbutton.this).onFollowStateChanged(state);
                }
                setFollow(state);
            }

            @Override
            public void onFailure(@Nullable Object data, int type, int code, @Nullable String message, @Nullable Throwable error) {
                // A failure carrying code 200 is handled exactly like onSuccess; any other code
                // shows the server message as a toast and leaves the state unchanged.
                if (code == 200) {
                    int state = target;
                    if (getOnClickFollowListener(NewFollowbutton.this) != null) {
                        getOnClickFollowListener(NewFollowbutton.this).onFollowStateChanged(state);
                    }
                    setFollow(state);
                } else {
                    Toast.makeText(NewFollowbutton.this.getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public boolean isFollowing() {
        return (followState & STATE_FOLLOWING) != 0;
    }

    /**
     * Flips bit 0 and returns the new value without redrawing. For example, 1 becomes 0 here, but
     * the label still reads as followed until setFollow runs.
     */
    public int toggleFollowState() {
        followState = followState ^ STATE_FOLLOWING;
        return followState;
    }

    @Override
    public void requestFollow() {
        submitFollow();
    }

    @Override
    public void onCancelFollow() {
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        // The tap stops here when requireLogin returns true, before any state check or request.
        if (UserSession.getInstance().requireLogin("1")) {
            return;
        }

        if (isFollowing()) {
            // Shown through the manager given to setFm, so a followed button relies on setFm
            // having been called before it is tapped.
            new CancelCommonDialog.CancelDialogBuilder(this).setTitle(getResources().getString(R.string.cancel_follow_dialog_title))
                    .setSubtitle(getResources().getString(R.string.cancel_follow))
                    .setTitleColor(getResources().getColor(R.color.color_ff111111))
                    .setSubtitleColor(getResources().getColor(R.color.color_ffbea272)).build().show(fragmentManager, TAG);
            return;
        }

        submitFollow();
    }

    public void setFm(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setFollow(int state) {
        followState = state;
        setSelected(isFollowing());
        // Only 1 and 3 get the followed look, with 3 taking its label from a string resource
        // instead of followText; 0, 2 and any other value fall to the last branch.
        if (state == STATE_FOLLOWING) {
            label.setText(this.followText);
            addIcon.setVisibility(GONE);
            arrowIcon.setVisibility(VISIBLE);
            label.setTextColor(getResources().getColor(R.color.color_000000_80));
            setBackground(getResources().getDrawable(R.drawable.btn_000000_17));
        } else if (state == STATE_FOLLOW_EACH_OTHER) {
            label.setText(R.string.follow_together);
            addIcon.setVisibility(GONE);
            arrowIcon.setVisibility(VISIBLE);
            label.setTextColor(getResources().getColor(R.color.color_000000_80));
            setBackground(getResources().getDrawable(R.drawable.btn_000000_17));
        } else {
            addIcon.setVisibility(VISIBLE);
            label.setText(this.unfollowText);
            arrowIcon.setVisibility(GONE);
            label.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            setBackground(getResources().getDrawable(R.drawable.btn_ff4ee2a4_ff04cbcd_17));
        }
    }

    public void setOnClickFollowListener(OnFollowStateListener listener) {
        followListener = listener;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTaskStarter(TaskRequestBuilder starter) {
        taskStarter = starter;
    }

    /**
     * Static accessor the request callback uses to read the current listener, which may be null.
     */
    public static OnFollowStateListener getOnClickFollowListener(NewFollowbutton newFollowbutton) {
        return newFollowbutton.followListener;
    }
}
