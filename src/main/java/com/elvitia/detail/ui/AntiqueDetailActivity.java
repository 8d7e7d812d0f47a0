/*
 * A routed screen for one collection item that hosts a single content fragment in
 * fl_fragment_container. The content type is chosen by an A/B flag or a stored preference: a
 * tabbed home page with a story tab, or a plain detail page. onLoadData adds the first fragment,
 * and onNewIntent replaces it when the activity is reused with new extras. The activity keeps the
 * current fragment so back presses reach it first.
 */
package com.elvitia.detail.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.config.AbTestConfigManager;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ActivityAntiqueDetailBinding;

import app.util.PrefsStore;

@Route(path = "/collection/antique_detail")
public class AntiqueDetailActivity extends BaseActivity<ActivityAntiqueDetailBinding> {

    @Autowired(name = "id")
    public String collectionId;
    @Autowired(name = "comment")
    public String commentId;
    @Autowired(name = "moduleId")
    public int moduleId;

    @Autowired(name = "postId")
    public String postId;

    /**
     * The fragment now in the container. Back presses are offered to it before the activity
     * handles them.
     */
    public BaseFragment currentFragment;

    // Tabbed home page with story tab when enabled, plain detail page otherwise
    public final BaseFragment createContentFragment() {
        if (AbTestConfigManager.getInstance().isDetailPage03() ||
                PrefsStore.getBooleanOrFalse("PREF_KEY_ALLOW_ANTIQUE_STORY")) {
            // moduleId is passed as a string. The fragment parses it back and falls back to 0 on
            // bad input.
            return AntiqueHomeFragment.newInstance(collectionId, commentId, String.valueOf(moduleId), postId);
        } else {
            return AntiqueDetailFragment.newInstance(collectionId, commentId, String.valueOf(moduleId), postId);
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment that returns true has consumed the back press, so the activity stays open.
        if (currentFragment != null && currentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity picks up new extras here. A missing string extra sets the field to
        // null, and a missing moduleId keeps the earlier value.
        collectionId = intent.getStringExtra("id");
        commentId = intent.getStringExtra("comment");
        moduleId = intent.getIntExtra("moduleId", moduleId);
        postId = intent.getStringExtra("postId");

        // replace instead of add keeps only one content fragment in the container.
        // commitAllowingStateLoss lets the commit run even after state is saved, though the change
        // may then be lost on restore.
        currentFragment = createContentFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_fragment_container, currentFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onLoadData() {
        // Only the id is re-read here. comment, moduleId and postId keep their injected values.
        collectionId = getIntent().getStringExtra("id");
        currentFragment = createContentFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_container, currentFragment)
                .commitAllowingStateLoss();
        // Sets the status bar to the black color resource after the content fragment is queued.
        statusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.color_000000));
    }

    @Override
    public ActivityAntiqueDetailBinding createViewBinding() {
        return ActivityAntiqueDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }
}
