/*
 * Binds a recommended-user row with avatar, nickname, intro and a follow button. Every bind resets
 * the button to not-followed and visible, with the followed label hidden. A follow tap hides the
 * button and shows the label, and sends no analytics report.
 */
package app.forum.provider;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.callback.FollowClickListener;
import app.common.ImageLoader2;
import app.common.task.TaskRequestBuilder;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.view.NewFollowbutton;
import com.elvitia.main_forum.image.model.ForumFollowUserBean;
import com.elvitia.mainforum.R;

public class ForumUserRecProvider extends BaseItemProvider<Object> {

    /**
     * Both values are passed to each row's follow button.
     */
    public TaskRequestBuilder taskStarter;
    public FragmentManager fragmentManager;

    public ForumUserRecProvider(TaskRequestBuilder taskStarter, FragmentManager fragmentManager) {
        this.taskStarter = taskStarter;
        this.fragmentManager = fragmentManager;


    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        if (!(o instanceof ForumFollowUserBean)) return;
        if (getAdapter() == null) return;
        ForumFollowUserBean forumImgBean = (ForumFollowUserBean) o;
        NewFollowbutton btnFollow = baseViewHolder.getView(R.id.btn_follow);
        // State is reset on each bind because holders are reused for other users.
        btnFollow.setFollow(0);
        btnFollow.setVisibility(View.VISIBLE);
        baseViewHolder.setGone(R.id.tv_followed, true);
        btnFollow.setTaskStarter(taskStarter);
        btnFollow.setTargetId(forumImgBean.getUid());
        btnFollow.setFm(fragmentManager);
        btnFollow.setOnClickFollowListener(new FollowClickListener() {
            @Override
            public void onFollowClick(int value) {
                btnFollow.setVisibility(View.INVISIBLE);
                baseViewHolder.setGone(R.id.tv_followed,false);
            }
        });
        baseViewHolder.setText(R.id.tv_author, forumImgBean.getNickname());
        baseViewHolder.setText(R.id.tv_sign, forumImgBean.getCreatorIntro());

        ImageLoader2.loadUrlDefault(getContext(), forumImgBean.getAvatar(), (ImageView) baseViewHolder.getView(R.id.iv_avatar));
    }


    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        super.onViewHolderCreated(viewHolder, viewType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_user_rec;
    }

    @Override
    public int getItemViewType() {
        // The adapter routes items of view type 5 to this provider.
        return 5;
    }
}
