/*
 * Drives a RecyclerView of mixed home-page header modules and feed cards from one shared list of
 * HeaderRvData. getItemViewType asks each item for its type, and onCreateViewHolder maps that type
 * to a layout binding and holder class. onBindViewHolder then picks the bind call by the holder's
 * class and passes the item at that position. The list is held by reference and changed through
 * setItems, appendItems and appendStoryFeeds, each of which sends the matching change notice. A
 * set of module ids and a position offset are kept alongside for callers; the adapter itself only
 * stores and reports them.
 */
package com.elvitia.mylibrary.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.elvitia.basecore.databinding.ItemFooterBinding;
import com.elvitia.basecore.ui.feed.FooterHolder;
import com.elvitia.mylibrary.HomeCollectionFragment;
import com.elvitia.mylibrary.databinding.HeaderAntiqueRecommendBinding;
import com.elvitia.mylibrary.databinding.HeaderAntiqueTopicNewBinding;
import com.elvitia.mylibrary.databinding.HeaderDigitalProductBinding;
import com.elvitia.mylibrary.databinding.HeaderExhibitionBinding;
import com.elvitia.mylibrary.databinding.HeaderForumActivityBinding;
import com.elvitia.mylibrary.databinding.HeaderHotTopicBinding;
import com.elvitia.mylibrary.databinding.HeaderMuseumBinding;
import com.elvitia.mylibrary.databinding.HeaderMuseumNewBinding;
import com.elvitia.mylibrary.databinding.HeaderReadRecordBinding;
import com.elvitia.mylibrary.databinding.ItemAntiqueStoryBigBinding;
import com.elvitia.mylibrary.databinding.ItemAntiqueStoryRecommendBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderAnimBannerBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderAnimBannerStoryBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderBannerBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderBannerFlatBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderJgBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderTdBinding;
import com.elvitia.mylibrary.databinding.ItemHeaderTopicBinding;
import com.elvitia.mylibrary.model.HeaderRvData;
import com.elvitia.mylibrary.model.ItemAntiqueStoryFeed;
import com.elvitia.mylibrary.viewholder.HeaderAntiqueRecommendViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderAntiqueStoryBigHolder;
import com.elvitia.mylibrary.viewholder.HeaderAntiqueStoryRecommendHolder;
import com.elvitia.mylibrary.viewholder.HeaderBannerFlatViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderBannerViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderDigitalProductHolder;
import com.elvitia.mylibrary.viewholder.HeaderExhibitionViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderForumActivityViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderHotTopicViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderJgViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderMuseumNewViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderMuseumViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderReadRecordViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderTdViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderTopBannerStoryViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderTopBannerViewHolder;
import com.elvitia.mylibrary.viewholder.HeaderTopicAntiqueNewHolder;
import com.elvitia.mylibrary.viewholder.HeaderTopicViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HeaderRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to the bind calls of the 3D, banner and both animated-banner holders; its runtime
     * class also decides which museum layout is built.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * The caller's list itself, not a copy: changes made here are seen by the caller, and changes
     * made by the caller need a matching notify call to reach the screen.
     */
    public ArrayList<HeaderRvData> items;
    /**
     * Only the flat-banner holder receives this page name.
     */
    public String pageName;
    /**
     * Handed at creation to the antique-recommend holder and to both museum holders.
     */
    public TaskRequestBuilder taskStarter;

    /**
     * Module ids recorded through addModuleId and queried by containsModuleId; being a set, it
     * ignores a duplicate add, and clearModuleIds empties it.
     */
    public HashSet<Integer> moduleIds = new HashSet<>();

    /**
     * Returns the value last given to setPositionOffset, or 0 before any call.
     */
    public int getPositionOffset() {
        return positionOffset;
    }

    /**
     * Never read inside the adapter; callers store and read it through the setter and getter.
     */
    public int positionOffset;

    /**
     * The items list is stored as given and may be null, in which case getItemCount reports 0 and
     * both append methods return early.
     */
    public HeaderRvAdapter(
            TaskRequestBuilder taskRequestBuilder,
            LifecycleOwner lifecycleOwner,
            String pageName,
            ArrayList<HeaderRvData> items) {
        this.items = items;
        this.lifecycleOwner = lifecycleOwner;
        this.pageName = pageName;
        taskStarter = taskRequestBuilder;
    }

    /**
     * Appends story feed entries after the current last row; addAll accepts them because
     * ItemAntiqueStoryFeed is a subtype of HeaderRvData. The insert position is read before
     * addAll, so with 5 existing rows and 3 new stories the notice covers positions 5 to 7.
     */
    public void appendStoryFeeds(List<ItemAntiqueStoryFeed> storyItems) {
        if (this.items == null) return;
        int insertP = items.size();
        this.items.addAll(storyItems);
        notifyItemRangeInserted(insertP, storyItems.size());
    }

    /**
     * Same append path for general header items: the old size becomes the first new position, so
     * 10 rows plus 2 new ones notify an insert of 2 at position 10. An empty list notifies a
     * zero-length insert.
     */
    public void appendItems(List<HeaderRvData> newItems) {
        // With no list supplied, the new items are dropped and no notice is sent.
        if (this.items == null) return;
        int insertP = items.size();
        this.items.addAll(newItems);
        notifyItemRangeInserted(insertP, newItems.size());

    }

    /**
     * Replaces every row. The current list is cleared before copying, so the argument must not be
     * the adapter's own list (for example the result of getItems), or nothing would be left to
     * copy. A null argument leaves the list empty.
     */
    public void setItems(List<HeaderRvData> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Any row may have changed, so a full refresh is sent rather than a range notice.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by view type. The footer holder, and any class not
        // listed here, gets no bind call. Only the 3D, banner and two animated-banner holders
        // receive lifecycleOwner.
        if (holder instanceof HeaderTdViewHolder) {
            ((HeaderTdViewHolder) holder).bind(lifecycleOwner, items.get(position));
        } else if (holder instanceof HeaderBannerViewHolder) {
            ((HeaderBannerViewHolder) holder).bindBanner(lifecycleOwner, items.get(position));
        } else if (holder instanceof HeaderJgViewHolder) {
            ((HeaderJgViewHolder) holder).bindData(items.get(position));
        } else if (holder instanceof HeaderBannerFlatViewHolder) {
            ((HeaderBannerFlatViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderTopicViewHolder) {
            ((HeaderTopicViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderTopBannerViewHolder) {
            ((HeaderTopBannerViewHolder) holder).bind(lifecycleOwner, items.get(position));
        } else if (holder instanceof HeaderAntiqueRecommendViewHolder) {
            ((HeaderAntiqueRecommendViewHolder) holder).bindData(items.get(position));
        } else if (holder instanceof HeaderMuseumViewHolder) {
            ((HeaderMuseumViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderForumActivityViewHolder) {
            ((HeaderForumActivityViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderHotTopicViewHolder) {
            ((HeaderHotTopicViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderExhibitionViewHolder) {
            ((HeaderExhibitionViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderReadRecordViewHolder) {
            ((HeaderReadRecordViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderTopicAntiqueNewHolder) {
            ((HeaderTopicAntiqueNewHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderDigitalProductHolder) {
            ((HeaderDigitalProductHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderAntiqueStoryRecommendHolder) {
            ((HeaderAntiqueStoryRecommendHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderAntiqueStoryBigHolder) {
            ((HeaderAntiqueStoryBigHolder) holder).bind(items.get(position));
        } else if (holder instanceof HeaderTopBannerStoryViewHolder) {
            ((HeaderTopBannerStoryViewHolder) holder).bind(lifecycleOwner, items.get(position));
        } else if (holder instanceof HeaderMuseumNewViewHolder) {
            ((HeaderMuseumNewViewHolder) holder).bind(items.get(position));
        }
    }

    /**
     * Builds the holder for a view type; that holder's class is what onBindViewHolder later tests.
     * TYPE_MUSEUM_RECOMMEND is the one type whose holder class also depends on lifecycleOwner.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates its own binding with attachToParent false, since RecyclerView
        // attaches the view itself.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == HeaderRvData.TYPE_3D) {
            ItemHeaderTdBinding tdBinding = ItemHeaderTdBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderTdViewHolder(tdBinding);
        } else if (viewType == HeaderRvData.TYPE_BANNER) {
            ItemHeaderBannerBinding bannerBinding = ItemHeaderBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderBannerViewHolder(bannerBinding);
        } else if (viewType == HeaderRvData.TYPE_JG) {
            ItemHeaderJgBinding jgBinding = ItemHeaderJgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderJgViewHolder(jgBinding);
        } else if (viewType == HeaderRvData.TYPE_BANNER_FLAT) {
            ItemHeaderBannerFlatBinding bannerFlatBinding = ItemHeaderBannerFlatBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderBannerFlatViewHolder(pageName, bannerFlatBinding);
        } else if (viewType == HeaderRvData.TYPE_TOPIC) {
            ItemHeaderTopicBinding topicBinding = ItemHeaderTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderTopicViewHolder(topicBinding);
        } else if (viewType == HeaderRvData.TYPE_ANIM_BANNER) {
            ItemHeaderAnimBannerBinding topBannerBinding = ItemHeaderAnimBannerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderTopBannerViewHolder(topBannerBinding);
        } else if (viewType == HeaderRvData.TYPE_ANIM_BANNER_STORY) {
            ItemHeaderAnimBannerStoryBinding topBannerStoryBinding = ItemHeaderAnimBannerStoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderTopBannerStoryViewHolder(topBannerStoryBinding);
        } else if (viewType == HeaderRvData.TYPE_ANTIQUE_RECOMMEND) {
            HeaderAntiqueRecommendBinding antiqueRecommendBinding = HeaderAntiqueRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderAntiqueRecommendViewHolder(taskStarter, antiqueRecommendBinding);
        } else if (viewType == HeaderRvData.TYPE_MUSEUM_RECOMMEND) {
            // The museum module has two layouts: HeaderMuseum when the lifecycle owner is a
            // HomeCollectionFragment, and HeaderMuseumNew for any other owner. Both holders get
            // taskStarter.
            if (lifecycleOwner instanceof HomeCollectionFragment) {
                HeaderMuseumBinding museumBinding = HeaderMuseumBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new HeaderMuseumViewHolder(taskStarter, museumBinding);
            } else {
                HeaderMuseumNewBinding museumNewBinding = HeaderMuseumNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new HeaderMuseumNewViewHolder(taskStarter, museumNewBinding);
            }

        } else if (viewType == HeaderRvData.TYPE_VIDEO_RECOMMEND) {
            HeaderForumActivityBinding forumActivityBinding = HeaderForumActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderForumActivityViewHolder(forumActivityBinding);
        } else if (viewType == HeaderRvData.TYPE_HOT_TOPIC) {
            HeaderHotTopicBinding hotTopicBinding = HeaderHotTopicBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderHotTopicViewHolder(hotTopicBinding);
        } else if (viewType == HeaderRvData.TYPE_NEAR_EXHIBITION) {
            HeaderExhibitionBinding exhibitionBinding = HeaderExhibitionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderExhibitionViewHolder(exhibitionBinding);
        } else if (viewType == HeaderRvData.TYPE_READ_RECORD) {
            HeaderReadRecordBinding readRecordBinding = HeaderReadRecordBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderReadRecordViewHolder(readRecordBinding);
        } else if (viewType == HeaderRvData.TYPE_ANTIQUE_TOPIC_NEW) {
            HeaderAntiqueTopicNewBinding headerTopicBinding = HeaderAntiqueTopicNewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderTopicAntiqueNewHolder(headerTopicBinding);
        } else if (viewType == HeaderRvData.TYPE_DIGITAL_PRODUCT) {
            HeaderDigitalProductBinding digitalProductBinding = HeaderDigitalProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderDigitalProductHolder(digitalProductBinding);
        } else if (viewType == HeaderRvData.TYPE_ANTIQUE_STORY) {
            ItemAntiqueStoryRecommendBinding storyRecommendBinding = ItemAntiqueStoryRecommendBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderAntiqueStoryRecommendHolder(storyRecommendBinding);
        } else if (viewType == HeaderRvData.TYPE_ANTIQUE_STORY_BIG) {
            ItemAntiqueStoryBigBinding storyBigBinding = ItemAntiqueStoryBigBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new HeaderAntiqueStoryBigHolder(storyBigBinding);
        } else if (viewType == HeaderRvData.TYPE_FOOTER) {
            ItemFooterBinding footerBinding = ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // FooterHolder wraps only the root view, not the binding.
            viewHolder = new FooterHolder(footerBinding.getRoot());
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored item decides its own view type, which onCreateViewHolder matches against the
        // HeaderRvData constants.
        return items.get(position).getItemType();
    }

    /**
     * Adding an id that is already present leaves the set unchanged.
     */
    public void addModuleId(int moduleId) {
        moduleIds.add(moduleId);
    }

    /**
     * After this, containsModuleId answers false for every id until ids are added again.
     */
    public void clearModuleIds() {
        this.moduleIds.clear();
    }

    /**
     * Returns the live list, not a copy; see setItems for why passing it back there empties the
     * adapter.
     */
    public ArrayList<HeaderRvData> getItems() {
        return items;
    }

    /**
     * True only after addModuleId with this id and before the next clearModuleIds.
     */
    public boolean containsModuleId(int moduleId) {
        return this.moduleIds.contains(moduleId);
    }

    /**
     * Only defers to RecyclerView's default; no per-holder work happens on attach or detach.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Overwrites the stored offset. Nothing in this adapter reacts to the change, so no notify
     * call is sent.
     */
    public void setPositionOffset(int positionOffset) {
        this.positionOffset = positionOffset;
    }
}
