/*
 * Shows a playlist detail list in a RecyclerView where one list of work entries drives four row
 * kinds: header, top, chapter and footer. Each entry's item type picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder passes the entry, the task
 * starter and the fragment manager to the holder. The list can start empty and grow through
 * addWorks, or be replaced through setWorks.
 */
package com.elvitia.activity.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.elvitia.activity.viewholder.PlaylistDetailChapterTopViewHolder;
import com.elvitia.activity.viewholder.PlaylistDetailChapterViewHolder;
import com.elvitia.activity.viewholder.PlaylistDetailHeaderViewHolder;
import com.elvitia.basecore.databinding.ItemFooterBinding;
import com.elvitia.basecore.model.PlaylistChapterDTO;
import com.elvitia.basecore.ui.feed.FooterHolder;
import com.elvitia.mylibrary.databinding.ItemPlaylistDetailHeaderBinding;
import com.elvitia.mylibrary.databinding.ItemPlaylistDetailTopBinding;
import com.elvitia.mylibrary.databinding.ItemPlaylistVideoBinding;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; an entry whose item type is 0 or below is shown as
     * TYPE_CHAPTER.
     */
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_TOP = 2;
    public final static int TYPE_CHAPTER = 3;
    public final static int TYPE_FOOTER = 4;
    /**
     * Null until a list is given, and getItemCount treats null as zero rows; the list-taking
     * constructor keeps the caller's list, so addWorks and setWorks change that same list object.
     */
    public List<PlaylistChapterDTO.PlaylistWorksDTO> works;
    public TaskRequestBuilder taskStarter;
    public FragmentManager fragmentManager;

    /**
     * Leaves works null, so the adapter shows no rows until addWorks or setWorks is called.
     */
    public PlaylistDetailAdapter(TaskRequestBuilder taskStarter, FragmentManager fragmentManager) {
        this.taskStarter = taskStarter;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Leaves taskStarter and fragmentManager null, and these are the values every bind call
     * receives.
     */
    public PlaylistDetailAdapter(List<PlaylistChapterDTO.PlaylistWorksDTO> works) {
        this.works = works;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: item type 2 gives TYPE_TOP and item type 0 gives TYPE_CHAPTER; a positive type
        // other than the four constants reaches onCreateViewHolder and gets a chapter row.
        return works.get(position).getItemType() > 0 ? works.get(position).getItemType() : TYPE_CHAPTER;
    }

    public void addWorks(List<PlaylistChapterDTO.PlaylistWorksDTO> works){
        if (works == null || works.isEmpty()){
            return;
        }
        if (this.works == null){
            this.works = new ArrayList<>();
        }
        // The start index is read before appending so only the new rows are announced; with 5 rows
        // and 3 added, positions 5 to 7 are inserted.
        int index = this.works.size();
        this.works.addAll(works);
        notifyItemRangeInserted(index,works.size());
    }

    public void setWorks(List<PlaylistChapterDTO.PlaylistWorksDTO> works){
        if (this.works==null){
            this.works = new ArrayList<>();
        }
        this.works.clear();
        // Contents are replaced in place, keeping the same list object, and the whole list is
        // redrawn.
        this.works.addAll(works);
        notifyDataSetChanged();
    }

    public List<PlaylistChapterDTO.PlaylistWorksDTO> getWorks() {
        return works;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            ItemPlaylistDetailHeaderBinding binding = ItemPlaylistDetailHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PlaylistDetailHeaderViewHolder(binding);
        } else if (viewType == TYPE_TOP) {
            ItemPlaylistDetailTopBinding binding = ItemPlaylistDetailTopBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PlaylistDetailChapterTopViewHolder(binding);
        } else if (viewType == TYPE_FOOTER) {
            ItemFooterBinding footerBinding = ItemFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FooterHolder(footerBinding.getRoot());
        }
        // Any view type not matched above, TYPE_CHAPTER included, gets a chapter row.
        ItemPlaylistVideoBinding binding = ItemPlaylistVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PlaylistDetailChapterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders match none of these branches, so footer rows are shown as inflated with
        // no entry bound.
        if (holder instanceof PlaylistDetailHeaderViewHolder) {
            ((PlaylistDetailHeaderViewHolder) holder).bind(taskStarter, fragmentManager, works.get(position));
        } else if (holder instanceof PlaylistDetailChapterTopViewHolder) {
            ((PlaylistDetailChapterTopViewHolder) holder).bind(taskStarter, fragmentManager, works.get(position));
        } else if (holder instanceof PlaylistDetailChapterViewHolder) {
            ((PlaylistDetailChapterViewHolder) holder).bind(taskStarter, fragmentManager, works.get(position));
        }
    }


    @Override
    public int getItemCount() {
        return works == null ? 0 : works.size();
    }


}
