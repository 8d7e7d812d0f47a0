/*
 * Drives the list through the view model: onCreate registers observers for the first page
 * (KEY_DATA) and for later pages (KEY_DATA_MORE). onLoadData sets up the back button, the adapter
 * and the refresh and load-more listeners, then asks for page 1. A first-page result replaces the
 * adapter's list, and a later result is appended to it. PlaylistAdapter keeps its own list, and
 * PlaylistHolder binds one playlist and opens the detail route with its id when tapped. The
 * observers use the adapter, which onLoadData creates before making the first request.
 */
package com.elvitia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elvitia.activity.model.TopPlaylistListData;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.PlaylistDTO;
import com.elvitia.mylibrary.databinding.ActivityVideoPlaylistBinding;
import com.elvitia.mylibrary.databinding.ItemVideoPlaylistBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;

import app.clicks.DoubleClickUtil;
import app.common.ImageLoader2;

/**
 * The top playlists of an activity, a page at a time: pull down reloads the first page, scrolling
 * to the end loads the next one. Tapping a playlist opens its detail page.
 */
@Route(path = "/collection/top_playlist")
public class VideoPlaylistActivity extends BaseActivity<ActivityVideoPlaylistBinding> {

    /**
     * Filled from the intent extra "activityId" before onCreate uses it.
     */
    @Autowired
    public long activityId;

    public VideoPlaylistViewmodel viewModel;
    public PlaylistAdapter adapter;
    /**
     * The page last loaded, 1 for the first.
     */
    public int page = 1;

    @Override
    public boolean isRouteInjectEnabled() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getActivityViewModel(VideoPlaylistViewmodel.class);
        viewModel.observeKey(this, VideoPlaylistViewmodel.KEY_DATA, false, new LiveDataObserver<TopPlaylistListData>() {
            @Override
            public void onChanged(@Nullable TopPlaylistListData data) {
                // Ends the pull-down state on every first-page result, including a failed one.
                viewBinding.srlForumListContent.finishRefresh();
                // A null result clears the list, because setPlaylists empties it before adding
                // anything.
                adapter.setPlaylists(data == null ? null : data.getContents());
                // A null result also counts as having no next page.
                finishPage(data);
            }
        });
        viewModel.observeKey(this, VideoPlaylistViewmodel.KEY_DATA_MORE, false, new LiveDataObserver<TopPlaylistListData>() {
            @Override
            public void onChanged(@Nullable TopPlaylistListData data) {
                // A null or empty result appends nothing and page is not stepped back; for null,
                // finishPage then shows that no more data follows.
                adapter.addPlaylists(data == null ? null : data.getContents());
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
        adapter = new PlaylistAdapter();
        viewBinding.rv.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rv.setAdapter(adapter);
        // A refresh restarts at page 1, so page resets and later load-more continues from page 2.
        viewBinding.srlForumListContent.setOnRefreshListener(refreshLayout -> loadPage(1));
        viewBinding.srlForumListContent.setOnLoadMoreListener(refreshLayout -> loadPage(page + 1));
        loadPage(1);
    }

    public final void loadPage(int page) {
        this.page = page;
        viewModel.loadPlaylist(activityId, page, getTaskStarter());
    }

    /**
     * Ends the load-more state; without a next page the list shows that nothing more follows.
     */
    public final void finishPage(TopPlaylistListData data) {
        if (data != null && data.isHasNext()) {
            viewBinding.srlForumListContent.finishLoadMore();
        } else {
            viewBinding.srlForumListContent.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public ActivityVideoPlaylistBinding createViewBinding() {
        return ActivityVideoPlaylistBinding.inflate(getLayoutInflater());
    }

    public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistHolder> {
        /**
         * The adapter's own list; setPlaylists and addPlaylists copy the elements in, so the
         * caller's list is not kept.
         */
        public final List<PlaylistDTO> playlists = new ArrayList<>();

        public void setPlaylists(List<PlaylistDTO> list) {
            playlists.clear();
            if (list != null) {
                playlists.addAll(list);
            }
            // A full refresh, since any number of rows may have changed.
            notifyDataSetChanged();
        }

        public void addPlaylists(List<PlaylistDTO> list) {
            if (list == null || list.isEmpty()) {
                return;
            }
            // The old size is the first new position: 20 rows plus 10 more notify positions 20 to
            // 29.
            int start = playlists.size();
            playlists.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }

        @NonNull
        @Override
        public PlaylistHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached to the parent here; RecyclerView attaches the row view itself.
            return new PlaylistHolder(ItemVideoPlaylistBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PlaylistHolder holder, int position) {
            holder.bind(playlists.get(position));
        }

        @Override
        public int getItemCount() {
            return playlists.size();
        }
    }

    public class PlaylistHolder extends RecyclerView.ViewHolder {
        public final ItemVideoPlaylistBinding binding;

        public PlaylistHolder(ItemVideoPlaylistBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PlaylistDTO playlist) {
            ImageLoader2.loadUrlDefault(VideoPlaylistActivity.this, playlist.getCoverImg(), binding.iv);
            binding.tvTitle.setText(playlist.getTitle());
            binding.tvIntro.setText(playlist.getPlaylistDesc());
            // Without an owner, the name is cleared and a null avatar URL is loaded, so a recycled
            // row does not keep the previous owner.
            if (playlist.getOwner() != null) {
                binding.tvName.setText(playlist.getOwner().getNickname());
                ImageLoader2.loadUrlDefault(VideoPlaylistActivity.this, playlist.getOwner().getAvatar(), binding.ivAvatar);
            } else {
                binding.tvName.setText("");
                ImageLoader2.loadUrlDefault(VideoPlaylistActivity.this, null, binding.ivAvatar);
            }
            binding.tvLabel.setText(playlist.getSuperscript());
            // Hidden when the superscript is null or empty.
            binding.tvLabel.setVisibility(TextUtils.isEmpty(playlist.getSuperscript()) ? View.GONE : View.VISIBLE);
            // 19 is the like type of a playlist.
            binding.ivLike.bind(getTaskStarter(), playlist.getId(), 19, playlist.getUpCount(), playlist.isIsUp(), null);
            // Set again on every bind, so a recycled row opens the playlist it now shows.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    // This path is the @Route of PlaylistDetailActivity, and "id" is the extra its
                    // generated injector reads, so the detail page receives the playlist id.
                    ARouter.getInstance().build("/collection/playlist_detail")
                            .withString("id", playlist.getId())
                            .navigation(VideoPlaylistActivity.this);
                }
            });
        }
    }
}
