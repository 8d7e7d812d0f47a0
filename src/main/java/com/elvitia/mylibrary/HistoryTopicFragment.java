/*
 * Shows one channel's topic page: a vertical list of content modules, an optional flat banner and
 * an optional horizontal anchor strip of tiles kept in step with the list. On creation it observes
 * home data from the activity-wide view model and then requests it for the channel; each emission
 * rebuilds the banner, anchor strip, adapter and last-row spacing. Scrolling the list selects and
 * centres the matching anchor tile through the shared anchorViewHolder and currentPosition. The
 * resumed flag decides whether header reports and exposure collection run when data arrives or
 * wait for onResume.
 */
package com.elvitia.mylibrary;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.report.ReportUtils;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.HomeDataBean;
import com.elvitia.basecore.model.HomeListData;
import com.elvitia.basecore.model.InfHomeBean;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.adapter.HistoryTopicRvAdapter;
import com.elvitia.mylibrary.databinding.FragmentHistoryTopicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.view.HistoryTopicRv;
import com.elvitia.mylibrary.viewholder.HistoryTopicAnchorViewHolder;
import com.elvitia.mylibrary.viewholder.HistoryTopicBannerViewHolder;
import com.elvitia.mylibrary.viewmodel.HistoryTopicActivityViewModel;

import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.listener.PageView;

import app.util.ScreenUtil;

import analytics.EventTracker;

import java.util.ArrayList;
import java.util.List;

import app.common.DensityUtils;

public class HistoryTopicFragment extends BaseFragment<FragmentHistoryTopicBinding> implements PageView {
	public HistoryTopicActivityViewModel viewModel;
	public String channelId;
	public boolean resumed;
	public ArrayList<HeaderRvData> headerRvDatas;

	/**
	 * Returned by getItems: two colours, then the values 1 and 0f, filled in onCreate.
	 */
	public Object[] styleValues = new Object[4];
	/**
	 * Starts at -1 so the first scroll callback always differs and selects a tile.
	 */
	public int currentPosition = -1;

	/**
	 * channelId goes straight into the field, so it must be set here before onCreate fetches data
	 * with it.
	 */
	public static HistoryTopicFragment newInstance(String channelId) {
		HistoryTopicFragment fragment = new HistoryTopicFragment();
		fragment.channelId = channelId;
		return fragment;
	}

	/**
	 * Modules with no items are dropped, so indexes in dataList can differ from the module's
	 * position, which is kept in the HeaderRvData instead.
	 */
	public final void addModuleData(List<HeaderRvData> dataList, int position, int moduleType, int moduleId, List<? extends InfHomeBean> infHomeBeans) {
		if (infHomeBeans.isEmpty()) return;
		dataList.add(new HeaderRvData(infHomeBeans, moduleType, moduleId, position, channelId, HeaderRvData.TYPE_BANNER));
	}

	@Override
	public FragmentHistoryTopicBinding createBinding() {
		return FragmentHistoryTopicBinding.inflate(getLayoutInflater());
	}

	@Override
	public void initView() {
		binding.rv.setChannelId(channelId);
		binding.rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				if (layoutManager == null) return;

				// itemView.getHeight() is the full height, so topAfterScroll is really the item's
				// bottom edge relative to the list top. Example: height 200, top -150 gives 50,
				// below 70 (35% of 200), so the next position counts as current.
				int firstPosition = layoutManager.findFirstVisibleItemPosition();
				View itemView = layoutManager.findViewByPosition(firstPosition);
				if (itemView != null) {
					int halfHeight = itemView.getHeight();
					int topAfterScroll = itemView.getTop() + halfHeight;

					// 当 item 可见部分不足其高度的 35% 时，认为应该跳到下一个 position
					if (topAfterScroll < halfHeight * 0.35f) {
						firstPosition++;
					}
					// Acts only when the current position changes, so the tile is not re-selected
					// or re-centred on every pixel of scroll; nothing happens before the anchor
					// strip is bound.
					if (currentPosition != (firstPosition)) {
						currentPosition = firstPosition;
						if (anchorViewHolder != null) {
							anchorViewHolder.selectTile(currentPosition);
							scrollToCenter(binding.rvAnchor.rvAnchor, (LinearLayoutManager) binding.rvAnchor.rvAnchor.getLayoutManager(), firstPosition);
						}
					}
				}
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = getActivityViewModel(HistoryTopicActivityViewModel.class);
		// Observing before fetching ensures the first result is delivered to the observer.
		observeHomeData();
		viewModel.fetchHomeData(getTaskStarter(), "mobileHome", channelId);
		styleValues[0] = getColorCompat(R.color.color_ffffff);
		styleValues[1] = getColorCompat(R.color.color_FFFFFF_60);
		styleValues[2] = 1;
		styleValues[3] = 0f;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the data observer report immediately if data arrives while the page is visible.
		resumed = true;
		EventTracker.reportPageView(new ReportParams().add("page", "shubo_specialList").add("channel_id", channelId));
		ReportUtils.reportHeaderLists(headerRvDatas, channelId, "shubo_specialList");
		// Exposure is collected after 500 ms rather than at once.
		binding.rv.postDelayed(this::reportExposure, 500);
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
		// Stay time is measured from resumeTimeMillis, a field of the base class.
		EventTracker.reportStay(new ReportParams().add("page", "shubo_specialList").add("channel_id", channelId).add
				("sptime", System.currentTimeMillis() - resumeTimeMillis));
	}

	@Override
	public void onPause3() {
		EventTracker.reportPageView(new ReportParams().add("page", "shubo_specialList").add("channel_id", channelId));
	}

	@Override
	public void onDestroy2() {
		EventTracker.reportStay(new ReportParams().add("page", "shubo_specialList").add("channel_id", channelId).add
				("sptime", System.currentTimeMillis() - resumeTimeMillis));
	}

	@Override
	public boolean isLoading2() {
		return true;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	public HistoryTopicRv getTopicRv() {
		return binding.rv;
	}

	private void reportExposure() {
		// 触发曝光统计
		binding.rv.getExposureTrackingScrollListener().collectVisibleItems();
	}

	@Override
	public void refresh() {

	}

	@Override
	public Object[] getItems() {
		return styleValues;
	}

	@Override
	public String getTitle() {
		return channelId;
	}

	/**
	 * Puts the list item at the top of the list and centres the anchor item with the same index.
	 */
	public void scrollToPosition(int scrollPosition) {
		LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rv.getLayoutManager();
		layoutManager.scrollToPositionWithOffset(scrollPosition, 0);
		scrollToCenter(binding.rvAnchor.rvAnchor, (LinearLayoutManager) binding.rvAnchor.rvAnchor.getLayoutManager(), scrollPosition);
	}


	public final void scrollToCenter(RecyclerView rv, LinearLayoutManager llm, int position) {
		// Centres against half the screen width, not the anchor list's own width.
		int parentCenter = ScreenUtil.getScreenWidth2(getContext()) / 2;

		View itemView = llm.findViewByPosition(position);
		if (itemView != null) {
			int childCenter = itemView.getWidth() / 2;
			// Distance from the screen centre to the item's centre. Example: screen 1080 gives
			// 540; left 700, width 200 gives 700 - 540 + 100 = 260 px scrolled right.
			int offset = itemView.getLeft() - parentCenter + childCenter;
			rv.smoothScrollBy(offset, 0);
		} else {
			// item 尚未布局时直接跳转到该位置
			llm.scrollToPositionWithOffset(position, 0);
		}
	}

	public void setBackgroundGradient(String gradientColors) {
		try {
			// Expects two colours joined by "-", such as "#FF0000-#0000FF", drawn top to bottom; a
			// null string, a bad colour or a missing second part throws and is caught, leaving the
			// background unchanged.
			String[] colors = gradientColors.split("-");
			GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(colors[0]), Color.parseColor(colors[1])});
			binding.root.setBackground(gradientDrawable);
		} catch (Exception e) {

		}
	}

	/**
	 * Set only when an anchor module arrives; the scroll listener depends on it to sync tiles.
	 */
	public HistoryTopicAnchorViewHolder anchorViewHolder;

	/**
	 * Kept so the previous decoration can be removed when data is rebound.
	 */
	private RecyclerView.ItemDecoration lastRowDecoration;

	public final void observeHomeData() {
		viewModel.observeKey(this, "key_home_data", false, new LiveDataObserver<HomeDataBean>() {
			@Override
			public void onChanged(@Nullable HomeDataBean homeDataBean) {
				// dataList feeds the main list; headerRvDatas collects only anchor and flat banner
				// modules and is rebuilt on every emission.
				ArrayList<HeaderRvData> dataList = new ArrayList<>();
				headerRvDatas = new ArrayList<>();
				List<HomeListData> homeListDatas = homeDataBean.getDatas();
				HeaderRvData bannerRvData = null;
				HeaderRvData anchorRvData = null;
				for (int position = 0; position < homeListDatas.size(); position++) {
					// Type 2 becomes the anchor strip and type 10 the flat banner; if several
					// share a type, each is added to headerRvDatas but only the last is bound.
					if (homeListDatas.get(position).getModuleType() == 2) {
						anchorRvData = new HeaderRvData(homeListDatas.get(position).getDatas(), homeListDatas.get(position).getModuleType(), homeListDatas.get(position).getModuleId(), position, channelId, HeaderRvData.TYPE_JG);
						headerRvDatas.add(anchorRvData);
					} else if (homeListDatas.get(position).getModuleType() == 10) {
						bannerRvData = new HeaderRvData(homeListDatas.get(position).getDatas(), homeListDatas.get(position).getModuleType(), homeListDatas.get(position).getModuleId(), position, channelId, HeaderRvData.TYPE_BANNER_FLAT);
						headerRvDatas.add(bannerRvData);
					} else {
						addModuleData(dataList, position, homeListDatas.get(position).getModuleType(), homeListDatas.get
								(position).getModuleId(), homeListDatas.get(position).getDatas());
					}
				}
				if (bannerRvData != null) {
					HistoryTopicBannerViewHolder bannerViewHolder = new HistoryTopicBannerViewHolder(HistoryTopicFragment.this, binding.banner);
					bannerViewHolder.bind(bannerRvData);
				}
				if (anchorRvData != null) {
					anchorViewHolder = new HistoryTopicAnchorViewHolder(binding.rvAnchor);
					anchorViewHolder.bindTiles(anchorRvData, HistoryTopicFragment.this);
				}
				// A new layout manager and adapter replace any previous ones, so repeated
				// emissions rebind the whole list.
				binding.rv.setLayoutManager(new LinearLayoutManager(HistoryTopicFragment.this.getContext()));
				binding.rv.setAdapter(new HistoryTopicRvAdapter(HistoryTopicFragment.this, dataList));
				// 为最后一个 item 添加底部间距
				if (lastRowDecoration != null) {
					binding.rv.removeItemDecoration(lastRowDecoration);
				}
				lastRowDecoration = new RecyclerView.ItemDecoration() {
					@Override
					public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
						super.getItemOffsets(outRect, view, parent, state);
						int itemPosition = parent.getChildAdapterPosition(view);
						int itemCount = parent.getAdapter().getItemCount();
						if(itemPosition == itemCount - 1) {
							// Example: screen 1080 px at density 3 gives (1080 - 120) / 2 + 180 =
							// 660 px below the last item.
							outRect.bottom = (ScreenUtil.getScreenWidth(HistoryTopicFragment.this.getContext()) -
									DensityUtils.dpToPx(40.0F))/2 + DensityUtils
									.dpToPx(60.0F);
						} else {
							outRect.bottom = 0;
						}
					}
				};
				binding.rv.addItemDecoration(lastRowDecoration);
				// When paused, onResume sends these reports instead.
				if (resumed) {
					ReportUtils.reportHeaderLists(headerRvDatas, channelId, "shubo_specialList");
					binding.rv.postDelayed(this::refreshExposure, 500);
				}
			}

			private void refreshExposure() {
				// 触发曝光统计
				binding.rv.getExposureTrackingScrollListener().collectVisibleItems();
			}
		});
	}
}
