/*
 * Screen that inflates its layout through view binding and, when onLoadData runs, places a comment
 * list fragment into its container.
 */
package com.velrelor.shanhai;

import android.view.LayoutInflater;

import com.velrelor.shanhai.databinding.ActivityCommentBinding;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.comment.ui.CommentListFragment;

public class CommentActivity extends BaseActivity<ActivityCommentBinding> {

    public CommentListFragment commentListFragment;


    @Override
    public void onLoadData() {
        commentListFragment = new CommentListFragment();
        // Each call adds another fragment instance to fl_comment rather than replacing one, and
        // the public field keeps only the latest.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_comment, commentListFragment).commit();
    }

    @Override
    public ActivityCommentBinding createViewBinding() {
        return ActivityCommentBinding.inflate(LayoutInflater.from(this));
    }
}
