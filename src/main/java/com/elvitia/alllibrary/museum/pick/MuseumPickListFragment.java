/*
 * Shows one side entry's items in a vertical list. newInstance puts the entry into the arguments,
 * and initView reads it back and attaches a MuseumListAdapter over its mList.
 */
package com.elvitia.alllibrary.museum.pick;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitia.alllibrary.museum.pick.adapter.MuseumListAdapter;
import com.elvitia.alllibrary.museum.pick.data.MuseumSideBean;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.mylibrary.databinding.FragmentMuseumPickListBinding;

/**
 * 列表Fragment
 */
public class MuseumPickListFragment extends BaseFragment<FragmentMuseumPickListBinding> {

    /**
     * Argument key for the serialized MuseumSideItemBean passed by newInstance.
     */
    public static final String ARG_PARAM_DATA = "param_data";

    public MuseumSideBean.MuseumSideItemBean sideItem;

    public static final MuseumPickListFragment newInstance(MuseumSideBean.MuseumSideItemBean item) {
        MuseumPickListFragment fragment = new MuseumPickListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM_DATA, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public FragmentMuseumPickListBinding createBinding() {
        return FragmentMuseumPickListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvList.setLayoutManager(layoutManager);
        if (getArguments() != null) {
            sideItem = ((MuseumSideBean.MuseumSideItemBean) getArguments().getSerializable(ARG_PARAM_DATA));
            // The adapter is attached only when mData and its museumTag are both non-null;
            // otherwise the list stays empty.
            if (sideItem != null && sideItem.mData != null && sideItem.mData.museumTag != null) {
                MuseumListAdapter adapter = new MuseumListAdapter(sideItem.mData.mList);
                binding.rvList.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Adds nothing beyond the base class setup; the arguments are read in initView instead.
        super.onCreate(savedInstanceState);
    }
}
