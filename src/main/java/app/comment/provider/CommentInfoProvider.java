/*
 * Binds a comment node (view type 0) to its row and dispatches clicks on the row's parts. Binding
 * fills the content, author name and avatar, an optional target user, the first picture sized by
 * setPictureLayout, the date with region, and the like count and icon. It also adds a timed
 * highlight, a left indent for replies, and hides reply and like for local comments. Each
 * visibility and margin is set in both branches because holders are reused across comments. Reply
 * and like clicks go to the listener. Picture and user clicks navigate through ARouter paths.
 * bindLikeState is static so the like row can be refreshed on its own.
 */
package app.comment.provider;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.comment2.CommentActionListener;
import app.common.DensityUtils;
import app.common.ImageLoader2;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import app.util.CollectionUtils;
import app.util.Logger;
import app.util.ScreenUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elvitia.basecore.ui.customview.LikeView;
import com.elvitia.basecore.ui.customview.UserNameView;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentListResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommentInfoProvider extends BaseNodeProvider {

    /**
     * Receives the reply and like clicks from onChildClick.
     */
    public CommentActionListener listener;

    public CommentInfoProvider(CommentActionListener listener) {
        // Registers the six views whose clicks onChildClick tells apart by id.
        addChildClickViewIds(new int[]{
                R.id.tv_comment_reply,
                R.id.iv_comment_img,
                R.id.group_comment_like,
                R.id.iv_comment_avatar,
                R.id.tv_comment_nick_name,
                R.id.tv_ask_user_nickname}
        );
        this.listener = listener;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_comment_info;
    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, BaseNode choiceNode, int position) {
        // The first branch whose id matches handles the click.
        if (view.getId() == R.id.tv_comment_reply) {
            if (listener != null && choiceNode instanceof CommentListResponse.Comment) {
                String commentId;
                String parentId;
                CommentListResponse.Comment.User currentUser = null;
                currentUser = ((CommentListResponse.Comment) choiceNode).getCurrentUser();
                commentId = ((CommentListResponse.Comment) choiceNode).getCommentId();
                // A level-1 node with a parent id replies into its parent's thread; any other node
                // uses its own id. For example, a reply under comment P sends P, and a top-level
                // comment C sends C.
                if (((CommentListResponse.Comment) choiceNode).getNodeLevel() == 1 && !TextUtils.isEmpty(((CommentListResponse.Comment) choiceNode).getParentId())) {
                    parentId = ((CommentListResponse.Comment) choiceNode).getParentId();
                } else {
                    parentId = commentId;
                }
                // The clicked comment's author is passed as the user being replied to.
                listener.onReplyTo(parentId, currentUser, ((CommentListResponse.Comment) choiceNode));
            }
        } else if (view.getId() == R.id.iv_comment_img) {
            if (choiceNode instanceof CommentListResponse.Comment) {
                // Only the first picture is opened, the same one convert displays.
                if (!CollectionUtils.isEmpty(((CommentListResponse.Comment) choiceNode).getPictures())) {
                    ARouter.getInstance().build("/library/image_browse").withString("current_url", ((CommentListResponse.Comment) choiceNode).getPictures().get(0).getUrl()).navigation();
                }
            }
        } else if (view.getId() == R.id.group_comment_like) {
            if (choiceNode instanceof CommentListResponse.Comment) {
                // The view holder is passed along with the comment.
                listener.onCommentClick(((CommentListResponse.Comment) choiceNode), baseViewHolder);
            }
        } else if (view.getId() == R.id.iv_comment_avatar || view.getId() == R.id.tv_comment_nick_name) {
            if (choiceNode instanceof CommentListResponse.Comment) {
                CommentListResponse.Comment comment = (CommentListResponse.Comment) choiceNode;
                // Avatar and name both open the author's profile, and only when an author is
                // present.
                if(comment.getCurrentUser()!=null){
                    String targetUid = comment.getCurrentUser().getUid();
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", targetUid).navigation();
                }

            }

        } else if (view.getId() == R.id.tv_ask_user_nickname) {
            if (choiceNode instanceof CommentListResponse.Comment) {
                CommentListResponse.Comment comment = (CommentListResponse.Comment) choiceNode;
                // Opens the profile of the user the comment is addressed to, if there is one.
                if (comment.getAskUser() != null) {
                    String targetUid = comment.getAskUser().getUid();
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", targetUid).navigation();
                }

            }

        }
    }

    @Override
    public void onViewHolderCreated(@NonNull BaseViewHolder helper, int viewType) {
        super.onViewHolderCreated(helper, viewType);
        // Runs once per holder, so the target name's left icon and 4dp padding are set once rather
        // than on every bind.
        UserNameView userNameView = helper.getView(R.id.tv_ask_user_nickname);
        userNameView.getNameTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_comment_target_user, 0, 0, 0);
        userNameView.getNameTextView().setCompoundDrawablePadding(DensityUtils.dpToPx(4));
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, @Nullable BaseNode o) {
        if (o instanceof CommentListResponse.Comment) {
            UserNameView tv_nick_name = baseViewHolder.getView(R.id.tv_comment_nick_name);
            UserNameView tv_target_nick_name = baseViewHolder.getView(R.id.tv_ask_user_nickname);
            CommentListResponse.Comment comment = ((CommentListResponse.Comment) o);
            // Empty content hides the text view entirely instead of showing a blank line.
            if (TextUtils.isEmpty(comment.getContent())) {
                baseViewHolder.setGone(R.id.tv_comment_content, true);
            } else {
                baseViewHolder.setGone(R.id.tv_comment_content, false);
                baseViewHolder.setText(R.id.tv_comment_content, comment.getContent());

            }
            if (comment.getCurrentUser() != null) {
                // The last argument is true when the author has no tags.
                tv_nick_name.bindOwnerInfo(comment.getCurrentUser(), comment.getOptionOrder(), CollectionUtils.isEmpty(comment.getCurrentUser().getUserTags()));
                ImageLoader2.loadUrlDefault(getContext(), comment.getCurrentUser().getAvatar(), baseViewHolder.getView(R.id.iv_comment_avatar));
            }
            // 评论@其他的用户
            if (comment.getAskUser() != null) {
                tv_target_nick_name.setInfo(comment.getAskUser());
                baseViewHolder.setGone(R.id.tv_ask_user_nickname, false);
            } else {
                baseViewHolder.setGone(R.id.tv_ask_user_nickname, true);
            }


            //评论的图片
            if (!CollectionUtils.isEmpty(comment.getPictures())) {
                // Only the first picture of the list is shown.
                CommentListResponse.Comment.Pictures pictures = comment.getPictures().get(0);
                baseViewHolder.setGone(R.id.iv_comment_img, false);
                ImageLoader2.loadUrlDefault(getContext(), pictures.getUrl(), baseViewHolder.getView(R.id.iv_comment_img));
                setPictureLayout(pictures, baseViewHolder.getView(R.id.iv_comment_img));
            } else {
                baseViewHolder.setGone(R.id.iv_comment_img, true);
            }


            // Date and region are joined with a single space.
            baseViewHolder.setText(R.id.tv_comment_date, comment.getReleaseTime()+" "+comment.getIpRegion());

            bindLikeState(baseViewHolder, comment);


            View rootView = baseViewHolder.getView(R.id.cl_comment_root);
            // The highlight turns the row grey and restores the selector background 3000ms later
            // through a delayed post on the same view.
            if (comment.isNeedHighLightAnim()) {
                rootView.setBackgroundColor(Color.parseColor("#bbbbbb"));
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        rootView.setBackground(rootView.getContext().getResources().getDrawable(R.drawable.bg_comment_selector));
                    }
                }, 3000);
            }

            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // Any non-top-level node is indented 28dp; top-level nodes are reset to 0 so a reused
            // holder loses an old indent.
            if (comment.getNodeLevel() != 0) {
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = ScreenUtil.dipToPx(getContext(), 28);
                }

            } else {
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = ScreenUtil.dipToPx(getContext(), 0);
                }
            }


            // Local comments hide both reply and like.
            baseViewHolder.setGone(R.id.tv_comment_reply, comment.isLocalComment);
            baseViewHolder.setGone(R.id.group_comment_like, comment.isLocalComment);

        }
    }

    public static void bindLikeState(@NonNull BaseViewHolder baseViewHolder, CommentListResponse.Comment comment) {


        // A count of zero clears and hides the text; a positive count is formatted by
        // LikeView.formatCount.
        if (comment.getUpCount() > 0) {
            baseViewHolder.setText(R.id.tv_comment_like_count, "" + LikeView.formatCount(comment.getUpCount()));
            baseViewHolder.setVisible(R.id.tv_comment_like_count, true);
        } else {
            baseViewHolder.setText(R.id.tv_comment_like_count, "");
            baseViewHolder.setVisible(R.id.tv_comment_like_count, false);
        }
        // The icon tracks only the liked flag, independent of the count.
        baseViewHolder.setImageResource(R.id.iv_comment_like, comment.isLiked() ? R.mipmap.icon_comment_liked : R.mipmap.icon_comment_like);
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode node, @NonNull List<?> list) {
        // Payload binds go straight to the base class; no partial update is handled here.
        super.convert(baseViewHolder, node, list);
    }


    /**
     * Sizes the picture view from the picture's reported pixel size against 90dp, 165dp and 220dp
     * limits, as traced in the branches below.
     */
    public final void setPictureLayout(CommentListResponse.Comment.Pictures pictures, ImageView iv) {
        int defaultMax =  ScreenUtil.dipToPx(context, 90);
        int defaultMid = ScreenUtil.dipToPx(context, 165);
        int defaultMin = ScreenUtil.dipToPx(context, 220);

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        Logger.log("testdev", "picture w:" + pictures.getW() + ",h:" + pictures.getH());
        // A missing or non-positive size gets a 165dp by 90dp box, which also keeps the divisions
        // below from dividing by zero.
        if (pictures.getH() <= 0 || pictures.getW() <= 0) {
            layoutParams.width = defaultMid;
            layoutParams.height = defaultMax;
        } else if (pictures.getW() <= defaultMid && pictures.getH() <= defaultMax) {
            // Pictures no wider than 165dp and no taller than 90dp keep their natural pixel size.
            layoutParams.width = pictures.getW();
            layoutParams.height = pictures.getH();
        } else if (pictures.getW() > pictures.getH()) {
            Logger.log("testdev", "defaultMax :" + defaultMin + ",h:" + pictures.getH() * defaultMin / pictures.getW());
            // For wider-than-tall pictures the width is fixed at 220dp and the height scales; at
            // one pixel per dp, 440x220 becomes 220x110.
            layoutParams.width = defaultMin;
            layoutParams.height = pictures.getH() * defaultMin / pictures.getW();
        } else {
            // Tall or square pictures fix the height at 220dp and scale the width; at one pixel
            // per dp, 300x600 becomes 110x220. Integer division truncates.
            layoutParams.height = defaultMin;
            layoutParams.width = defaultMin * pictures.getW() / pictures.getH();

        }
        // Reassigning the params makes the view apply the new size.
        iv.setLayoutParams(layoutParams);
    }


}
