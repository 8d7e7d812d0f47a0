/*
 * Binds the playlist header: cover, description, title, an author line with a work count, and a
 * follow button. bind stores the item in worksData for the listeners set in the constructor. A
 * follow hides the button, shows the followed label and reports the follow. Tapping the avatar
 * opens the other-user page with the owner's uid. The author name's maximum width is whatever
 * remains of the screen after 160dp and the measured work-count text.
 */
package com.elvitia.activity.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import app.callback.FollowClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.model.AuthorShowData;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.R;
import com.elvitia.mylibrary.databinding.ItemPlaylistDetailHeaderBinding;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.ImageLoader2;
import app.common.ToastUtils;
import app.util.ScreenUtil;
import app.common.DensityUtils;

public class PlaylistDetailHeaderViewHolder extends RecyclerView.ViewHolder {

    public ItemPlaylistDetailHeaderBinding binding;
    public PlaylistChapterDTO.PlaylistWorksDTO worksData;

    public PlaylistDetailHeaderViewHolder(@NonNull ItemPlaylistDetailHeaderBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        binding.btnFollow.setOnClickFollowListener(new FollowClickListener() {
            @Override
            public void onFollowClick(int follow) {
                // INVISIBLE, unlike GONE, keeps the button's space in the layout while the
                // followed label is shown.
                binding.btnFollow.setVisibility(View.INVISIBLE);
                binding.tvFollowed.setVisibility(View.VISIBLE);

                ToastUtils.showToast("关注成功");

                try {
                    AuthorShowData authorShowData = new AuthorShowData();
                    authorShowData.setElement_content("关注按钮点击");
                    authorShowData.setElement_id("follow");
                    // The owner is read inside the try block, so a missing owner ends in a
                    // swallowed exception after the UI change and the toast.
                    authorShowData.setTo_uuid(worksData.getOwner().getUid());
                    authorShowData.setElement_state(String.valueOf(1));

                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_boDan")
                            .add("contents", EventTracker.toJsonFiltered(authorShowData, "channel_id")));
                } catch (Exception e) {
                }
            }
        });

        binding.ivUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                // The owner uid is read inside the try block, so a missing owner or worksData
                // causes a caught exception and no navigation.
                try {
                    ARouter.getInstance().build("/app/other_userinfo").withString("targetUid", worksData.getOwner().getUid()).navigation();
                } catch (Exception e) {

                }
            }
        });
    }

    public void bind(TaskRequestBuilder builder,
                     FragmentManager fm,
                     PlaylistChapterDTO.PlaylistWorksDTO playlistWorksDTO) {
        this.worksData = playlistWorksDTO;

        Context context = binding.getRoot().getContext();
        ImageLoader2.loadUrlDefault(context, playlistWorksDTO.getWorkCover(), binding.iv);

        binding.tvIntro.setText(playlistWorksDTO.getWorkDesc());
        binding.tvName.setText(playlistWorksDTO.getTitle());

        if (playlistWorksDTO.getOwner() != null) {
            // The work count is formatted into the playlist_title_name string resource and
            // measured with tvCreateContent's paint before the name width is set.
            String createContent = String.format(context.getString(R.string.playlist_title_name), playlistWorksDTO.getWorkNum());
            float contentWidth = binding.tvCreateContent.getPaint().measureText(createContent);

            // The name width is the screen width minus 160dp minus the width of the count text.
            // For example, on a 1080px screen at density 3 with a 200px count text, 1080 - 480 -
            // 200 = 400px.
            int maxWidth = (int) (ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dp2px(160) - contentWidth);
            binding.tvUserName.setMaxWidth(maxWidth);

            binding.tvCreateContent.setText(createContent);
            binding.tvUserName.setText(playlistWorksDTO.getOwner().getNickname());
            ImageLoader2.loadUrlDefault(context, playlistWorksDTO.getOwner().getAvatar(), binding.ivUser);
        }

        // Follow status 0 shows and configures the button; any other status hides it with
        // INVISIBLE, so its space stays reserved. The followed label is hidden on every bind.
        if (playlistWorksDTO.getFollowStatus() == 0) {
            binding.btnFollow.setVisibility(View.VISIBLE);
            binding.btnFollow.setFollow(playlistWorksDTO.getFollowStatus());
            binding.btnFollow.setTaskStarter(builder);
            binding.btnFollow.setTargetId(playlistWorksDTO.getOwner() == null ? "" : playlistWorksDTO.getOwner().getUid());
            binding.btnFollow.setFm(fm);
        } else {
            binding.btnFollow.setVisibility(View.INVISIBLE);
        }
        binding.tvFollowed.setVisibility(View.GONE);

    }
}
