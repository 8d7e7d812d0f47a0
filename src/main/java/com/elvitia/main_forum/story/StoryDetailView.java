/*
 * Hosts the vertical RecyclerView of a story detail page. bindData rewrites the paragraph list in
 * place: type 2 entries are numbered, the type 1 entry gets header data and moves to the front,
 * and a footer entry is appended last before a new adapter is set. checkExposure scans visible
 * rows, plays the label animation and reports exposure once per paragraph, using flags stored on
 * the paragraphs. updateRelaList and updateCommentCount both write to the last list entry, which
 * bindData makes the footer.
 */
package com.elvitia.main_forum.story;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.basecore.ui.feed.RelaAntiqueRecommend;
import com.elvitia.mainforum.R;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtil;
import app.common.DensityUtils;

public class StoryDetailView extends FrameLayout {
    public RecyclerView recyclerView;
    public StoryDetailAdapter adapter;

    public StoryDetailView(@NonNull Context context) {
        this(context, null);
    }

    public StoryDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StoryDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The list is created in code and fills this frame in both directions.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The passed list is changed in place, with entries moved and the footer appended, so it must
     * be a mutable list.
     */
    public void bindData(
            FragmentManager fm, TaskRequestBuilder taskStarter,
            String threadId,
            ForumImgBean antiqueStoryDetailData, List<ParagraphDTO> paragraph
    ) {

        ParagraphDTO cutMiaoShu = null;

        // Section numbers count only type 2 entries: for types [1, 2, 3, 2] the two type 2 entries
        // get 1 and 2.
        int index = 1;
        for (int i = 0; i < paragraph.size(); i++) {
            if (paragraph.get(i).getViewType()== 2){
                paragraph.get(i).setIndex(index);
                index++;
            }else if (paragraph.get(i).getViewType()== 1){
                paragraph.get(i).setOwner(antiqueStoryDetailData.getOwner());
                paragraph.get(i).setPubTime(antiqueStoryDetailData.getPubTime());
                paragraph.get(i).setTitle(antiqueStoryDetailData.getTitle());
                paragraph.get(i).setFollowStatus(antiqueStoryDetailData.getFollowStatus());
                paragraph.get(i).setAuthorStatementStr(antiqueStoryDetailData.getAuthorStatementStr());
                cutMiaoShu = paragraph.get(i);
            }
            // Every entry, including the header, gets the thread id, which the exposure and click
            // reports send as the story id.
            paragraph.get(i).setId(threadId);
        }


        // Removing and re-inserting at 0 puts the header first, whatever its original position.
        if (cutMiaoShu != null) paragraph.remove(cutMiaoShu);
        if (cutMiaoShu != null) paragraph.add(0, cutMiaoShu);


        // The footer is appended after the loop, so it never receives a section number or the
        // thread id.
        ParagraphDTO footerDto = new ParagraphDTO();
        footerDto.setOwner(antiqueStoryDetailData.getOwner());
        footerDto.setFollowStatus(antiqueStoryDetailData.getFollowStatus());
        footerDto.setCommentCount(antiqueStoryDetailData.getCommentCount());
        footerDto.setReprintStr(antiqueStoryDetailData.getReprintStr());
        footerDto.setType("footer");

        paragraph.add(footerDto);
        // Each call builds a fresh adapter, replacing the previous list and its animation and
        // report flags.
        adapter = new StoryDetailAdapter(fm, taskStarter, paragraph);
        recyclerView.setAdapter(adapter);
        // The first check runs 500 ms later, after the list has had time to lay out its rows.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                checkExposure();
            }
        }, 500);
    }

    /**
     * 检查是否有列表item要曝光了
     */
    public void checkExposure() {
        // A type 5 row counts as exposed when its top lies at least 100 dp below the screen top
        // and more than 100 dp above the bottom; at density 3 and a 2000 px screen that is top in
        // [300, 1700).
        int screenH = ScreenUtil.getScreenHeight(getContext());
        int topOffset = DensityUtils.dp2px(100);
        int bottomOffset = DensityUtils.dp2px(100);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();


        if (!(layoutManager instanceof LinearLayoutManager) || adapter == null) {
            return;
        }
        LinearLayoutManager llManager = (LinearLayoutManager) layoutManager;
        int firstVisibleItemPos = llManager.findFirstVisibleItemPosition();
        int lastVisibleItemPos = llManager.findLastVisibleItemPosition();
        // Rows are checked top to bottom, and each branch returns on its first match, so a call
        // handles at most one row.
        for (int pos = firstVisibleItemPos; pos <= lastVisibleItemPos; pos++) {
            int itemViewType = adapter.getItemViewType(pos);
            if (itemViewType == 5) {

                View view = llManager.findViewByPosition(pos);
                if (view == null) {
                    continue;
                }
                // Rows whose label has already animated are skipped, so each label animates once
                // per adapter.
                if (this.adapter.getParagraphs().get(pos).isHasAnim()) continue;
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int viewTop = location[1];
                if (viewTop >= topOffset && viewTop < screenH - bottomOffset) {
                    this.adapter.getParagraphs().get(pos).setHasAnim(true);
                    playLabelAnimation(view);

                    reportArtifactExposure(this.adapter.getParagraphs().get(pos));
                    return;
                }
            } else if (itemViewType == 6) {
                View view = llManager.findViewByPosition(pos);
                if (view == null) {
                    continue;
                }

                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int viewTop = location[1];
                Log.i("xxj", "viewTop--" + location[1]);
                if (viewTop >= DensityUtils.dp2px(50) && viewTop < screenH - DensityUtils.dp2px(50)) {
                    reportRelaExposure(this.adapter.getParagraphs().get(pos));
                    return;
                }
            }
        }
    }


    /**
     * Writes to the last entry, the footer; before bindData the adapter is null and the exception
     * is swallowed.
     */
    public void updateRelaList(List<RelaAntiqueRecommend> data) {
        try {
            this.adapter.getParagraphs().get(this.adapter.getParagraphs().size() - 1).setRelaFeedListResp(data);
            this.adapter.notifyItemChanged(this.adapter.getParagraphs().size() - 1);
        } catch (Exception ignored) {
        }
    }

    public void updateCommentCount(int commentCount) {
        try {
            this.adapter.getParagraphs().get(this.adapter.getParagraphs().size() - 1).setCommentCount(commentCount);
            this.adapter.notifyItemChanged(this.adapter.getParagraphs().size() - 1);
        } catch (Exception ignored) {
        }
    }

    /**
     * The 3D flag comes from a ParagraphDTO tag on the label container and is false otherwise; the
     * first child of that container fades in.
     */
    public final void playLabelAnimation(View cardLayout) {
        try {
            ViewGroup llContent = (ViewGroup) cardLayout.findViewById(R.id.tv_label);
            boolean is3D = false;
            if (llContent.getTag() instanceof ParagraphDTO) {
                is3D = ((ParagraphDTO) llContent.getTag()).is3D();
            }
            final View icon = llContent.getChildAt(0);
            final boolean finalIs3D = is3D;
            cardLayout.postDelayed(() -> playEntranceAnimation(finalIs3D, icon, llContent), 500);
        } catch (Exception ignored) {
        }
    }


    /**
     * Width grows from 28 dp to 81 dp for 3D labels or to 90 dp otherwise over 900 ms; the fade
     * starts after 300 ms and lasts 600 ms, so both finish at 900 ms.
     */
    public static void playEntranceAnimation(boolean is3D, View view, ViewGroup llContent) {
        ValueAnimator animator = ValueAnimator.ofInt(DensityUtils.dp2px(28), is3D ? DensityUtils.dp2px(81) : DensityUtils.dp2px(90));
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        alphaAnim.setDuration(600);
        alphaAnim.setStartDelay(300);
        animator.setDuration(900);

        animator.addUpdateListener(animation -> updateWidth(llContent, animation));
        animator.start();
        alphaAnim.start();
    }


    /**
     * 动画改变宽度
     */
    public static void updateWidth(ViewGroup llContent, ValueAnimator animation) {
        int animatorValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        layoutParams.width = animatorValue;
        llContent.setLayoutParams(layoutParams);
    }

    /**
     * Returns 0 when there is no list; the height is also 0 before the list has been laid out.
     */
    public int getTotalH() {
        if (recyclerView == null) return 0;
        return recyclerView.getHeight();
    }


    /**
     * The flag is set before the payload is built, so an empty related list or a failure still
     * marks the paragraph as reported.
     */
    public final void reportRelaExposure(ParagraphDTO paragraphDTO) {
        try {
            if (paragraphDTO.isReport()) return;
            paragraphDTO.setReport(true);
            ArrayList<StoryShowData> showDataS = new ArrayList<>();
            // One payload entry is built per recommendation, keyed by its feed id, and all are
            // sent in one event.
            for (RelaAntiqueRecommend relaAntiqueRecommend : paragraphDTO.getRelaFeedListResp()) {
                StoryShowData showData = new StoryShowData();
                showData.setArtifact_story_id(relaAntiqueRecommend.getFeedId());

                showData.setElement_content("相关文物故事推荐曝光");
                showData.setElement_id("related_artifact_story_rec");
                showDataS.add(showData);
            }
            if (showDataS.isEmpty()) return;
            EventTracker.reportShow(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(showDataS)));
        } catch (Exception e) {
        }
    }

    /**
     * A paragraph already flagged is not reported again, even from a later check.
     */
    public final void reportArtifactExposure(ParagraphDTO paragraphDTO) {
        try {
            if (paragraphDTO.isReport()) return;
            paragraphDTO.setReport(true);

            StoryShowData showData = new StoryShowData();
            showData.setArtifact_story_id(paragraphDTO.getId());

            showData.setElement_content("文物曝光");
            showData.setArtifactid(paragraphDTO.getContent());
            showData.setElement_id("artifact_content");
            EventTracker.reportShow(new ReportParams().add("page", "shubo_artifactStoryDetail").add("contents", EventTracker.toJsonFiltered(showData)));
        } catch (Exception e) {
        }
    }

}
