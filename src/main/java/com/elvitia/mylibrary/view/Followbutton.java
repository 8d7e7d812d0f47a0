/*
 * Follow/unfollow toggle that shows an icon and a label and keeps the state in followed and the
 * view's selected flag. The constructor reads the two label texts and a stroke flag from XML
 * attributes, builds the children and starts in the not-followed state. A tap while not followed
 * sends a follow request at once; a tap while followed opens a confirmation dialog, and its
 * onStart3 callback sends the request. requestFollowChange posts the opposite state to the follow
 * endpoint and applies it through setFollow only when errno is 200. Callers set the request
 * builder, target id and fragment manager through the setters before any tap.
 */
package com.elvitia.mylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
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

import com.alibaba.fastjson.JSONObject;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.ui.dialog.CancelCommonDialog;
import com.elvitia.mainme.R;

import app.account.UserSession;

import app.api.ApiUrls;

import app.clicks.DoubleClickUtil;

public class Followbutton extends LinearLayout implements View.OnClickListener, LifecycleCallback {
    public TextView label;
    public ImageView addIcon;

    /**
     * Sent as followUid; stays null until setTargetId is called.
     */
    public String targetId;

    /**
     * Only setFollow writes this, keeping it equal to the view's selected state.
     */
    public boolean followed;

    public FragmentManager fragmentManager;

    public TaskRequestBuilder taskStarter;

    public static final String TAG = "Followbutton";

    /**
     * setFollow(true) shows followText and setFollow(false) shows unfollowText; either is null
     * when its attribute is missing.
     */
    public String followText, unfollowText;
    public boolean showStroke;

    public Followbutton(@NonNull Context context) {
        this(context, null);
    }

    public Followbutton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Followbutton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FollowButton);
        followText = typedArray.getString(R.styleable.FollowButton_follow_text);
        unfollowText = typedArray.getString(R.styleable.FollowButton_unfollow_text);
        // Defaults to false; it picks the background and decides whether the add icon is added.
        showStroke = typedArray.getBoolean(R.styleable.FollowButton_show_stroke, false);
        typedArray.recycle();

        if (showStroke) {
            this.setBackground(getResources().getDrawable(R.drawable.btn_follow_stroke));
        } else {
            this.setBackground(getResources().getDrawable(R.drawable.btn_follow));
        }
        this.setGravity(Gravity.CENTER);
        this.setOrientation(HORIZONTAL);
        this.setOnClickListener(this);
        addIcon = new ImageView(context);
        addIcon.setImageResource(R.drawable.ic_follow_add);
        // In stroke mode the icon is created but never added, so visibility changes on it in
        // setFollow have no visible effect.
        if (!showStroke) {
            this.addView(addIcon);
        }
        label = new TextView(context);
        this.addView(label);
        // Runs after label is created, because setFollow dereferences it.
        setFollow(false);
    }

    public final void requestFollowChange() {
        // Without a builder the tap sends nothing and the state does not change.
        if (taskStarter == null) {
            return;
        }
        // Captured before sending so the callback applies the state chosen at send time.
        final boolean target = !followed;
        HttpParams httpParams = new ImgoHttpParams();
        JSONObject params = new JSONObject();
        // 1 follows the target, 2 unfollows it
        params.put("followStatus", followed ? 2 : 1);
        params.put("followUid", targetId);
        httpParams.setBodyJson(params.toJSONString());
        httpParams.setMethod("POST");
        taskStarter.request(ApiUrls.FOLLOW_USER, httpParams, new ImgoHttpCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The local state changes to the sent one only after the server accepts it.
                setFollow(target);
            }

            @Override
            public void onResult(@Nullable Object mode, int status, int errno, @Nullable String errmsg, @Nullable Throwable reason) {
                // Only errno 200 counts as success; any other value shows errmsg as a short toast
                // and leaves the state unchanged.
                if (errno == 200) {
                    onSuccess(mode);
                } else {
                    Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (DoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        // When requireLogin returns true the tap is dropped.
        if (UserSession.getInstance().requireLogin("1")) {
            return;
        }
        if (followed) {
            // The dialog is shown with fragmentManager, so setFm must have been called; this
            // button receives the dialog's callbacks.
            new CancelCommonDialog.Builder(Followbutton.this)
                    .setTitle(getResources().getString(R.string.cancel_follow_dialog_title))
                    .setSubtitle(getResources().getString(R.string.cancel_follow))
                    .setTitleColor(getResources().getColor(R.color.color_ff111111))
                    .setSubtitleColor(getResources().getColor(R.color.color_ffbea272))
                    .build()
                    .show(fragmentManager, TAG);
        } else {
            requestFollowChange();
        }
    }


    /**
     * Example: true gives followText at 13dp in regular type with the icon gone; false gives
     * unfollowText at 14dp in bold with the icon visible.
     */
    public void setFollow(boolean follow) {
        this.setSelected(follow);
        followed = follow;
        if (follow) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            label.setTextColor(getResources().getColor(R.color.color_ffffcf95));
            label.setText(followText);
            label.setTypeface(Typeface.DEFAULT);
            addIcon.setVisibility(View.GONE);
        } else {
            addIcon.setVisibility(View.VISIBLE);
            label.setText(unfollowText);
            label.setTextColor(getResources().getColor(R.color.color_ff390d0d));
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            label.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    // CancelCommonDialog: onStart3 is a tap on the "cancel follow" row, onStop2 a tap on the title.
    @Override
    public void onStart3() {
        requestFollowChange();
    }

    @Override
    public void onStop2() {

    }

    public void setFm(FragmentManager fm) {
        fragmentManager = fm;
    }

    public void setTargetId(String id) {
        targetId = id;
    }

    public void setTaskStarter(TaskRequestBuilder taskRequestBuilder) {
        taskStarter = taskRequestBuilder;
    }
}
