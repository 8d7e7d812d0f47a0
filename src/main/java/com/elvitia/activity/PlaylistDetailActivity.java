/*
 * Drives the page through the view model: onCreate registers observers for the first page
 * (keyData) and for later pages (keyDataMore). onLoadData wires the buttons, creates the adapter
 * and scroll listener, then requests page 1. A first-page result replaces all rows with a header
 * row plus chapter rows, and later results append chapter rows. finishPage closes each load and,
 * once there is no next page, appends a footer row and stops load-more. The observers rely on the
 * adapter that onLoadData creates.
 */
package com.elvitia.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.activity.adapter.PlaylistDetailAdapter;
import com.elvitia.activity.model.PlaylistDetailData;
import com.elvitia.activity.viewholder.PlaylistDetailChapterTopViewHolder;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.basecore.model.PlaylistDTO;
import com.elvitia.mylibrary.databinding.ActivityPlaylistDetailBinding;
import com.elvitia.share.MGShare;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;

import app.clicks.DoubleClickUtil;
import app.share4.ShareDelegate;

/**
 * A playlist's detail page: a header with the playlist, then its chapters, each opened by a top
 * row with the chapter title and followed by its works. Chapters load a page at a time; the top
 * bar turns from transparent to white as the header scrolls away.
 */
@Route(path = "/collection/playlist_detail")
public class PlaylistDetailActivity extends BaseActivity<ActivityPlaylistDetailBinding> {

    /**
     * The playlist id, filled from the intent extra "id" before onCreate uses it.
     */
    @Autowired
    public String id;

    public PlaylistDetailViewmodel viewModel;
    public PlaylistDetailAdapter adapter;
    /**
     * Null until the first page arrives.
     */
    public PlaylistDTO playlist;
    /**
     * The page last requested; loadPage sets it before asking, and a failed later page steps it
     * back.
     */
    public int page = 1;
    /**
     * Pixels scrolled since the top of the list.
     */
    public int scrolledY;

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableImmersiveStatusBar();
        viewModel = getActivityViewModel(PlaylistDetailViewmodel.class);
        viewModel.observeKey(this, PlaylistDetailViewmodel.keyData, false, new LiveDataObserver<PlaylistDetailData>() {
            @Override
            public void onChanged(@Nullable PlaylistDetailData data) {
                // Closes any refresh state whether or not data came.
                viewBinding.srlForumListContent.finishRefresh();
                if (data == null || data.getPlaylist() == null) {
                    // The first page failed or is empty.
                    viewBinding.vEmpty.setVisibility(View.VISIBLE);
                    viewBinding.srlForumListContent.finishLoadMore();
                    return;
                }
                viewBinding.vEmpty.setVisibility(View.GONE);
                bindPlaylist(data.getPlaylist());
                // The header goes first so it sits at position 0, above all chapter rows.
                List<PlaylistChapterDTO.PlaylistWorksDTO> rows = new ArrayList<>();
                rows.add(headerRow(data.getPlaylist()));
                rows.addAll(chapterRows(data));
                adapter.setWorks(rows);
                finishPage(data);
            }
        });
        viewModel.observeKey(this, PlaylistDetailViewmodel.keyDataMore, false, new LiveDataObserver<PlaylistDetailData>() {
            @Override
            public void onChanged(@Nullable PlaylistDetailData data) {
                if (data == null) {
                    // A failed later page rolls page back so the next load-more asks for it again:
                    // if page 3 fails, page becomes 2 and the next load asks for 3.
                    page--;
                    viewBinding.srlForumListContent.finishLoadMore();
                    return;
                }
                // Appended after the rows already shown, with no new header.
                adapter.addWorks(chapterRows(data));
                finishPage(data);
            }
        });
    }

    @Override
    public void onLoadData() {
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });
        viewBinding.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing before the first page has bound a playlist is ignored.
                if (DoubleClickUtil.isFastDoubleClick() || playlist == null) {
                    return;
                }
                MGShare.showShareDialog(PlaylistDetailActivity.this, MGShare.createShareInfo(playlist.getShareInfo()), 0, new ShareDelegate());
            }
        });
        viewBinding.btnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The like view does the request and the animation.
                viewBinding.ivLike.performClick();
            }
        });
        // Created here rather than in onCreate, yet the observers registered there call it; the
        // first request is made at the end of this method, after the adapter exists.
        adapter = new PlaylistDetailAdapter(getTaskStarter(), getSupportFragmentManager());
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rv.setAdapter(adapter);
        viewBinding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy is negative when scrolling back up, so the sum falls again as the list
                // returns toward the top.
                scrolledY += dy;
                updateTopBar();
            }
        });
        // Pull-to-refresh is off; only load-more is used, and each load asks for the page after
        // the last one requested.
        viewBinding.srlForumListContent.setEnableRefresh(false);
        viewBinding.srlForumListContent.setOnLoadMoreListener(refreshLayout -> loadPage(page + 1));
        // Runs once at start with scrolledY 0, so the bar begins transparent.
        updateTopBar();
        loadPage(1);
    }

    public final void loadPage(int page) {
        // Stored before the request so the keyDataMore observer can roll it back on failure.
        this.page = page;
        viewModel.loadPlaylistDetail(getTaskStarter(), page, id);
    }

    /**
     * Over the header's height the bar goes from transparent with white icons to white with dark
     * icons.
     */
    public final void updateTopBar() {
        // The transition spans a third of the list's height, floored at 1 so the division works
        // before layout gives a height of 0. A height of 1500 gives a range of 500, and scrolledY
        // 250 then gives fraction 0.5 and alpha 127.
        int range = Math.max(1, viewBinding.rv.getHeight() / 3);
        float fraction = Math.min(1f, Math.max(0f, scrolledY / (float) range));
        viewBinding.llTop.setBackgroundColor(Color.argb((int) (255 * fraction), 255, 255, 255));
        // The same fraction goes to all three top buttons, so they change in step with the
        // background.
        viewBinding.ivBack.setRadius(fraction);
        viewBinding.ivShare.setRadius(fraction);
        viewBinding.btnLike.setRadius(fraction);
    }

    public final void bindPlaylist(PlaylistDTO playlist) {
        this.playlist = playlist;
        // 19 is the like type of a playlist.
        viewBinding.ivLike.bind(getTaskStarter(), playlist.getId(), 19, playlist.getUpCount(), playlist.isIsUp(), null);
    }

    public final void finishPage(PlaylistDetailData data) {
        // When more pages exist, only the load is ended, so load-more stays available.
        if (data.isHasNext()) {
            viewBinding.srlForumListContent.finishLoadMore();
        } else {
            // With no next page, a one-row list holding a footer is appended and load-more is
            // switched off.
            List<PlaylistChapterDTO.PlaylistWorksDTO> footer = new ArrayList<>();
            PlaylistChapterDTO.PlaylistWorksDTO row = new PlaylistChapterDTO.PlaylistWorksDTO();
            row.setItemType(PlaylistDetailAdapter.TYPE_FOOTER);
            footer.add(row);
            adapter.addWorks(footer);
            viewBinding.srlForumListContent.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * The header row shows the playlist's cover, title, description, owner and work count.
     */
    public static PlaylistChapterDTO.PlaylistWorksDTO headerRow(PlaylistDTO playlist) {
        PlaylistChapterDTO.PlaylistWorksDTO row = new PlaylistChapterDTO.PlaylistWorksDTO();
        row.setItemType(PlaylistDetailAdapter.TYPE_HEADER);
        row.setWorkCover(playlist.getCoverImg());
        row.setTitle(playlist.getTitle());
        row.setWorkDesc(playlist.getPlaylistDesc());
        row.setOwner(playlist.getOwner());
        row.setWorkNum(playlist.getWorkCnt());
        row.setFollowStatus(playlist.getFollowStatus());
        return row;
    }

    /**
     * A chapter's first work becomes its top row, carrying the chapter's title and colour; the
     * others are plain rows in the chapter's colour.
     */
    public static List<PlaylistChapterDTO.PlaylistWorksDTO> chapterRows(PlaylistDetailData data) {
        List<PlaylistChapterDTO.PlaylistWorksDTO> rows = new ArrayList<>();
        // With no chapters the list is empty, so the caller adds nothing.
        if (data.getChapters() == null) {
            return rows;
        }
        for (PlaylistChapterDTO chapter : data.getChapters()) {
            // Null chapters and chapters without works add no rows.
            if (chapter == null || chapter.getPlaylistWorks() == null) {
                continue;
            }
            boolean first = true;
            // The works from the data are changed in place and reused as rows. With works A, B and
            // C, A becomes the top row carrying the chapter's titles, and B and C become chapter
            // rows.
            for (PlaylistChapterDTO.PlaylistWorksDTO work : chapter.getPlaylistWorks()) {
                work.setChapterId(chapter.getId());
                work.setChapterColor(chapter.getChapterColor());
                if (first) {
                    work.setItemType(PlaylistDetailAdapter.TYPE_TOP);
                    work.setTitleTxt(chapter.getTextTitle());
                    work.setTitlePic(chapter.getPicTitle());
                    first = false;
                } else {
                    work.setItemType(PlaylistDetailAdapter.TYPE_CHAPTER);
                }
                rows.add(work);
            }
        }
        return rows;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the chapter videos that are on screen.
        for (int i = 0; i < viewBinding.rv.getChildCount(); i++) {
            // Only attached children are visited, so top holders that have scrolled off and been
            // detached are not stopped here.
            RecyclerView.ViewHolder holder = viewBinding.rv.getChildViewHolder(viewBinding.rv.getChildAt(i));
            if (holder instanceof PlaylistDetailChapterTopViewHolder) {
                ((PlaylistDetailChapterTopViewHolder) holder).stopPlayer();
            }
        }
    }

    @Override
    public ActivityPlaylistDetailBinding createViewBinding() {
        return ActivityPlaylistDetailBinding.inflate(getLayoutInflater());
    }
}
