/*
 * Binds one video entry of a playlist chapter: author name and avatar, a cover image, a white card
 * background with per-item corner radii, a follow button, and a title whose top margin depends on
 * how many lines it wraps to. bind stores the item in worksData, which the follow and row click
 * listeners created in the constructor read later. A follow swaps the button for the followed
 * label and sends a follow report. A row tap navigates to the item's jump URL and sends a video
 * click report. bind hides the followed label on every call, so only a follow during the current
 * binding shows it.
 */
package com.elvitia.activity.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import app.callback.FollowClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.model.AuthorShowData;
import com.elvitia.activity.model.PlaylistShowData;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.databinding.ItemPlaylistVideoBinding;

import analytics.EventTracker;

import app.clicks.DoubleClickUtil;

import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.common.ToastUtils;
import app.util.ScreenUtil;
import app.common.DensityUtils;

public class PlaylistDetailChapterViewHolder extends RecyclerView.ViewHolder {

    public ItemPlaylistVideoBinding binding;
    public PlaylistChapterDTO.PlaylistWorksDTO worksData;
    /**
     * Default radii for GradientDrawable.setCornerRadii: eight values, an x and a y radius for
     * each of the four corners. All are zero, so a card without its own corner setting gets square
     * corners. The same array instance is reused on every bind.
     */
    public float[] cornerRadii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};

    public PlaylistDetailChapterViewHolder(@NonNull ItemPlaylistVideoBinding binding) {
        super(binding.getRoot());

        this.binding = binding;

        binding.btnFollow.setOnClickFollowListener(new FollowClickListener() {
            @Override
            public void onFollowClick(int follow) {
                // GONE removes the follow button from layout, and the followed label takes its
                // place; the next bind reverses this.
                binding.btnFollow.setVisibility(View.GONE);
                binding.tvFollowed.setVisibility(View.VISIBLE);

                ToastUtils.showToast("关注成功");

                // The report sets element_state to 1 and to_uuid to the owner's uid. Any
                // exception, such as one from a missing owner, is swallowed after the UI has
                // already changed.
                try {
                    AuthorShowData authorShowData = new AuthorShowData();
                    authorShowData.setElement_content("关注按钮点击");
                    authorShowData.setElement_id("follow");
                    authorShowData.setTo_uuid(worksData.getOwner().getUid());
                    authorShowData.setElement_state(String.valueOf(1));

                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_boDan")
                            .add("contents", EventTracker.toJsonFiltered(authorShowData, "channel_id")));
                } catch (Exception e) {
                }
            }
        });

        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Navigation happens before the report is built, so a reporting failure does not
                // affect it.
                ARouter.getInstance().build(DeepLinkRouter.resolve(worksData.getJumpUrl())).navigation(v.getContext());

                try {
                    PlaylistShowData playlistShowData = new PlaylistShowData();
                    playlistShowData.setElement_content("视频内容点击");
                    playlistShowData.setElement_id("video_content");
                    playlistShowData.setVideo_id(worksData.getVideoId());
                    playlistShowData.setChapter_id(worksData.getChapterId());
                    // Here element_state is 1 or 0 from the item's isIsUp flag, unlike the top
                    // holder, where it comes from the player state.
                    playlistShowData.setElement_state(String.valueOf(worksData.isIsUp() ? 1 : 0));

                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_boDan")
                            .add("contents", EventTracker.toJsonFiltered(playlistShowData, "channel_id")));
                } catch (Exception e) {

                }

            }
        });
    }

    public void bind(TaskRequestBuilder builder,
                     FragmentManager fm,
                     PlaylistChapterDTO.PlaylistWorksDTO playlistWorksDTO) {
        this.worksData = playlistWorksDTO;

        // Without an owner, the name is cleared and loadUrlDefault is given a null url, instead of
        // leaving the previous author's values in place.
        if (playlistWorksDTO.getOwner() != null) {
            binding.tvUserName.setText(playlistWorksDTO.getOwner().getNickname());
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), playlistWorksDTO.getOwner().getAvatar(), binding.ivUser);
        } else {
            binding.tvUserName.setText("");
            ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), null, binding.ivUser);
        }

        ImageLoader2.loadUrlDefault(binding.getRoot().getContext(), playlistWorksDTO.getWorkCover(), binding.iv);

        // A new white rectangle is built on each bind. It uses the item's corner array when one is
        // present and the all-zero defaults otherwise.
        GradientDrawable drawableCance = new GradientDrawable();
        drawableCance.setShape(GradientDrawable.RECTANGLE);
        drawableCance.setColor(Color.WHITE);
        if (playlistWorksDTO.getCorner() == null) {
            drawableCance.setCornerRadii(cornerRadii);
        } else {
            drawableCance.setCornerRadii(playlistWorksDTO.getCorner());
        }
        binding.root.setBackground(drawableCance);

        // Only follow status 0 shows the button, configured with the task builder, the owner's uid
        // (an empty string without an owner) and the fragment manager. Any other status hides the
        // button.
        if (playlistWorksDTO.getFollowStatus() == 0) {
            binding.btnFollow.setVisibility(View.VISIBLE);
            binding.btnFollow.setFollow(playlistWorksDTO.getFollowStatus());
            binding.btnFollow.setTaskStarter(builder);
            binding.btnFollow.setTargetId(playlistWorksDTO.getOwner() == null ? "" : playlistWorksDTO.getOwner().getUid());
            binding.btnFollow.setFm(fm);
        } else {
            binding.btnFollow.setVisibility(View.GONE);
        }

        binding.tvFollowed.setVisibility(View.GONE);

        TextPaint tvContentPaint = binding.tvTitle.getPaint();
        // The width available to the title is the screen width minus 160dp. For example, a 1080px
        // screen at density 3 gives 1080 - 480 = 600px.
        int remaining = ScreenUtil.getScreenWidth(binding.getRoot().getContext()) - DensityUtils.dp2px(160);
        // StaticLayout.Builder requires API 23, so on older devices the measurement is skipped and
        // the title keeps whatever top margin its layout params already hold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The layout copies the title's paint, line spacing and font padding, so its line
            // count follows how the TextView would wrap at that width.
            StaticLayout staticLayout = StaticLayout.Builder.obtain(playlistWorksDTO.getTitle(), 0, playlistWorksDTO.getTitle().length(), tvContentPaint, remaining)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(binding.tvTitle.getLineSpacingExtra(), binding.tvTitle.getLineSpacingMultiplier())
                    .setIncludePad(binding.tvTitle.getIncludeFontPadding()).build();

            int lineCount = staticLayout.getLineCount();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.tvTitle.getLayoutParams();
            // A single-line title gets a 23dp top margin and a wrapped title gets 10dp. The params
            // object is changed in place.
            if (lineCount == 1) {
                layoutParams.topMargin = DensityUtils.dp2px(23);
            } else {
                layoutParams.topMargin = DensityUtils.dp2px(10);
            }
        }

        binding.tvTitle.setText(playlistWorksDTO.getTitle());
    }
}
