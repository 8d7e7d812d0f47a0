/*
 * Shows another user's profile by hosting a MineFragment for the target uid under a compact header
 * with back, report and follow controls. onLoadData reads the uid and the optional tab, workId and
 * favId from the intent, adds the fragment, and, when a tab is given, selects it after a short
 * delay. As a UserDataView it takes user data, a follow level and a count, and uses them to set
 * the small follow button and to slide the small avatar and follow button in or out. The report
 * control opens a bottom sheet whose first option sends a report.
 */
package com.velrelor.shanhai;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.account.UserSession;
import app.api.VoidCallback;
import app.callback.FollowClickListener;
import app.clicks.DoubleClickUtil;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import app.common.ReportHelper;
import app.common.ToastUtils;
import app.listener.UserDataView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.velrelor.json.JsonVoid;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.login.UserData;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.main_forum.image.ForumEditFragment;
import com.elvitia.mainme.databinding.ActivityOtherUserinfoBinding;

@Route(path = "/app/other_userinfo")
public class OtherUserinfoActivity extends BaseActivity<ActivityOtherUserinfoBinding> implements UserDataView {


    /**
     * Set in onLoadData once targetUid is non-empty. The follow listener and the delayed tab
     * selection both call into it.
     */
    public MineFragment mineFragment;

    /**
     * The generated injector fills these fields, but onLoadData reads the same extras again with
     * its own defaults: tab becomes -1 when absent, and workId and favId become 0.
     */
    @Autowired(name = "targetUid")
    public String targetUid;

    @Autowired(name = "tab")
    public int tab;

    @Autowired(name = "workId")
    public int workId;

    @Autowired(name = "favId")
    public int favId;

    @Override
    public void showUserData(UserData data) {
        // A follow state of 2 is shown as 3 on the small button; every other state is passed
        // through unchanged.
        viewBinding.btnFollowSmall.setFollow(data.getFollowState() == 2 ? 3 : data.getFollowState());
        // Gives the button what it needs from this activity: the task starter, the user's uid and
        // the fragment manager.
        viewBinding.btnFollowSmall.setTaskStarter(taskStarter);
        viewBinding.btnFollowSmall.setTargetId(data.getUid());
        viewBinding.btnFollowSmall.setFm(getSupportFragmentManager());
        ImageLoader2.loadUrlDefault(this, data.getAvatar(), viewBinding.ivAvatarSmall);
    }

    @Override
    public ActivityOtherUserinfoBinding createViewBinding() {
        return ActivityOtherUserinfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        statusBarHelper.setLightStatusBar(this, true);
    }


    @Override
    public void onLoadData() {
        // These reads replace the injected values. With no tab extra, tab becomes -1 and no tab is
        // selected later.
        targetUid = getIntent().getStringExtra("targetUid");
        tab = getIntent().getIntExtra("tab", -1);
        workId = getIntent().getIntExtra("workId", 0);
        favId = getIntent().getIntExtra("favId", 0);

        // Without a target uid nothing is built: no fragment is added and no header listener is
        // attached.
        if (TextUtils.isEmpty(targetUid))
            return;


        // Replaces whatever is in fl_root with a new fragment for this uid, handing this activity
        // to the factory as well.
        mineFragment = MineFragment.newInstance(targetUid, this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_root,
                mineFragment).commit();
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        viewBinding.ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Reporting needs a signed-in user. When requireLogin returns true, the sheet is
                // not shown.
                if (UserSession.getInstance().requireLogin("1")) return;
                showTipOffSheet();
            }
        });

        viewBinding.btnFollowSmall.setOnClickFollowListener(new FollowClickListener() {
            @Override
            public void onFollowClick(int state) {
                // After a follow, the small button hides and the fragment gets the new state, so
                // the two follow displays agree.
                viewBinding.btnFollowSmall.setVisibility(View.GONE);
                ToastUtils.show(getString(R.string.follow_suc));
                mineFragment.setFollowState(state);
            }
        });
        // commit() only schedules the transaction, so the 500 ms delay lets the fragment attach
        // before selectTab runs with the tab, work and favourite ids.
        if (tab >= 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mineFragment.selectTab(tab, workId, favId, false);
                }
            }, 500);
        }
    }

    /**
     * Supplies the report sheet's two options. Option 1 carries the report label and submits a
     * report for the target uid; option 2 only closes the sheet.
     */
    public class TipOffCallback implements ForumEditFragment.EditOptions {
        @Override
        public String getOption1Text() {
            return getString(R.string.text_tip_off);
        }

        private void onCancelClick(View v) {
            dismissBottomSheet();
        }

        private void submitTipOff(View view) {
            // The target uid is passed for both id arguments, together with the fixed codes 21 and
            // 2. The sheet closes at once, without waiting for the reply.
            ReportHelper.report(taskStarter, targetUid, targetUid,
                    21, 2, new TipOffRequestCallback());
            dismissBottomSheet();
        }

        @Override
        public View.OnClickListener getOption2Listener() {
            return v -> {
                onCancelClick(v);
            };
        }

        @Override
        public View.OnClickListener getOption1Listener() {
            return view -> {
                submitTipOff(view);
            };
        }
    }

    /**
     * Success is silent. On failure the base handling runs first, and then the server message,
     * which may be null, is shown as a toast.
     */
    private class TipOffRequestCallback extends VoidCallback {

        @Override
        public void onSuccess(JsonVoid data) {
        }

        @Override
        public void onFailure(@Nullable JsonVoid rsp, int errorCode, int errorSubcode, @Nullable String message, @Nullable Throwable exception) {
            super.onFailure(rsp, errorCode, errorSubcode, message, exception);
            ToastUtils.show(message);
        }
    }

    /**
     * Kept so dismissBottomSheet can close the sheet; each showTipOffSheet call replaces it with a
     * new one.
     */
    public BaseFullBottomSheetFragment bottomSheet;

    public final void showTipOffSheet() {
        ForumEditFragment forumEditFragment = new ForumEditFragment(new TipOffCallback());

        bottomSheet = BaseFullBottomSheetFragment.newInstanceWithDim(
                forumEditFragment, 0.7f,
                false);

        bottomSheet.show(getSupportFragmentManager(), "option");
    }

    public final void showAvatarSlideIn() {
        // Starts 40 dp below its place and rises back over 200 ms. The hide methods below reverse
        // this and set the view GONE when their animation ends.
        viewBinding.ivAvatarSmall.setTranslationY(DensityUtils.dp2px(40));
        viewBinding.ivAvatarSmall.animate()
                .translationY(0)
                .setDuration(200)
                .start();
    }

    public final void showFollowButtonSlideIn() {
        viewBinding.btnFollowSmall.setTranslationY(DensityUtils.dp2px(40));
        viewBinding.btnFollowSmall.animate()
                .translationY(0)
                .setDuration(200)
                .start();
    }

    public final void hideAvatar() {
        viewBinding.ivAvatarSmall.animate()
                .translationY(DensityUtils.dp2px(40))
                .setDuration(200)
                .withEndAction(() -> viewBinding.ivAvatarSmall.setVisibility(View.GONE))
                .start();
    }

    public final void hideFollowButton() {
        viewBinding.btnFollowSmall.animate()
                .translationY(DensityUtils.dp2px(40))
                .setDuration(200)
                .withEndAction(() -> viewBinding.btnFollowSmall.setVisibility(View.GONE))
                .start();
    }

    /**
     * A null or hidden sheet is left alone. dismissAllowingStateLoss avoids an exception when the
     * activity's state has already been saved.
     */
    public final void dismissBottomSheet() {
        if (bottomSheet != null && bottomSheet.isVisible()) {
            bottomSheet.dismissAllowingStateLoss();
        }
    }

    @Override
    public void setLevel(int level) {
        // The small follow button is shown only when the new level does not count as followed.
        viewBinding.btnFollowSmall.setFollow(level);
        viewBinding.btnFollowSmall.setVisibility(viewBinding.btnFollowSmall.isFollowed() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCount(int count) {
        // The sign is ignored. If 155 dp converts to 465 px, then counts of 466 or -466 show the
        // header items and 465 hides them.
        boolean show = Math.abs(count) > DensityUtils.dp2px(155);

        // Visibility guards both branches. While the avatar is VISIBLE, further counts above the
        // threshold do nothing; once a hide has finished and set it GONE, further counts below do
        // nothing.
        if (show && viewBinding.ivAvatarSmall.getVisibility() != View.VISIBLE) {
            viewBinding.ivAvatarSmall.setVisibility(View.VISIBLE);
            // The follow button slides in only for a user who is not yet followed, while
            // hideFollowButton below runs either way.
            if (!viewBinding.btnFollowSmall.isFollowed()) {
                viewBinding.btnFollowSmall.setVisibility(View.VISIBLE);
                showFollowButtonSlideIn();
            }
            showAvatarSlideIn();
        } else if (!show && viewBinding.ivAvatarSmall.getVisibility() != View.GONE) {
            hideAvatar();
            hideFollowButton();
        }
    }


}
