/*
 * Shows a story's list of ParagraphDTO as RecyclerView rows, one row per paragraph.
 * getItemViewType asks each paragraph for its type, onCreateViewHolder inflates the matching
 * binding into a holder, and onBindViewHolder chooses the bind call by holder class. Only the
 * footer holder also receives the FragmentManager and TaskRequestBuilder given to the constructor.
 * The list is kept by reference, and getParagraphs returns that same list.
 */
package com.elvitia.main_forum.story;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.task.TaskRequestBuilder;

import com.elvitia.mainforum.databinding.ItemStoryDetailAntiqueBinding;
import com.elvitia.mainforum.databinding.ItemStoryDetailFooterBinding;
import com.elvitia.mainforum.databinding.ItemStoryDetailImgBinding;
import com.elvitia.mainforum.databinding.ItemStoryDetailTextBinding;
import com.elvitia.mainforum.databinding.ItemStoryDetailTextTitleBinding;
import com.elvitia.mainforum.databinding.ItemStoryDetailTitleBinding;

import app.util.CollectionUtils;

import java.util.List;

public class StoryDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ParagraphDTO> paragraphs;
    public FragmentManager fragmentManager;
    public TaskRequestBuilder taskStarter;
    /**
     * Row type constants. ParagraphDTO.getViewType returns only these six, and they must stay
     * distinct so that onCreateViewHolder can tell them apart.
     */
    public static final int VIEW_TYPE_TITLE = 0x1;
    public static final int VIEW_TYPE_TEXT_TITLE = 0x2;
    public static final int VIEW_TYPE_TEXT = 0x3;
    public static final int VIEW_TYPE_IMG = 0x4;
    public static final int VIEW_TYPE_ANTIQUE = 0x5;
    public static final int VIEW_TYPE_FOOTER = 0x6;

    public StoryDetailAdapter(FragmentManager supportFragmentManager, TaskRequestBuilder taskStarter, List<ParagraphDTO> paragraphDTOS) {
        this.paragraphs = paragraphDTOS;
        this.fragmentManager = supportFragmentManager;
        this.taskStarter = taskStarter;


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, so each holder class must match
        // one paragraph kind. The footer needs the fragment manager and task builder in addition
        // to the paragraph.
        if (holder instanceof StoryDetailTitleViewholder) {
            ((StoryDetailTitleViewholder) holder).bind(paragraphs.get(position));
        } else if (holder instanceof StoryDetailTextTitleViewholder) {
            ((StoryDetailTextTitleViewholder) holder).bind(paragraphs.get(position));
        } else if (holder instanceof StoryDetailTextViewholder) {
            ((StoryDetailTextViewholder) holder).bind(paragraphs.get(position));
        } else if (holder instanceof StoryDetailImgViewholder) {
            ((StoryDetailImgViewholder) holder).bind(paragraphs.get(position));
        } else if (holder instanceof StoryDetailAntiqueViewHolder) {
            ((StoryDetailAntiqueViewHolder) holder).bind(paragraphs.get(position));
        } else if (holder instanceof StoryDetailFooterViewHolder) {
            ((StoryDetailFooterViewHolder) holder).bind(fragmentManager, taskStarter, paragraphs.get(position));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            return new StoryDetailTitleViewholder(ItemStoryDetailTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == VIEW_TYPE_TEXT_TITLE) {
            return new StoryDetailTextTitleViewholder(ItemStoryDetailTextTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == VIEW_TYPE_TEXT) {
            return new StoryDetailTextViewholder(ItemStoryDetailTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == VIEW_TYPE_IMG) {
            return new StoryDetailImgViewholder(ItemStoryDetailImgBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == VIEW_TYPE_ANTIQUE) {
            return new StoryDetailAntiqueViewHolder(ItemStoryDetailAntiqueBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else if (viewType == VIEW_TYPE_FOOTER) {
            return new StoryDetailFooterViewHolder(ItemStoryDetailFooterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        // Reached only for a type outside the six constants, which getItemViewType does not
        // produce.
        return null;
    }

    @Override
    public int getItemCount() {
        // A list that CollectionUtils.isEmpty reports as empty yields zero rows without calling
        // size.
        return CollectionUtils.isEmpty(paragraphs) ? 0 : paragraphs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the paragraph, so a paragraph with a null type throws here.
        return paragraphs.get(position).getViewType();
    }

    public List<ParagraphDTO> getParagraphs() {
        return paragraphs;
    }
}
