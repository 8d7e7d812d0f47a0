/*
 * Opens as a full-width dialog at the bottom of the screen whose pages are two ShowCollectFragment
 * lists built from the same exhId and listener. show sets those fields and then shows the dialog.
 * onCreateView inflates the binding, onStart restyles the window, and onViewCreated builds the
 * pages and the close button.
 */
package com.elvitia.mylibrary.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elvitia.mainme.databinding.DialogShowRoomBinding;
import com.elvitia.mylibrary.ShowCollectFragment;

import app.clicks.DoubleClickUtil;
import app.listener.AntiqueInfoView;

/**
 * Bottom dialog of the showroom: two tabs list the user's collected antiques (TYPE_MUSEUM) and
 * digital goods (TYPE_STORE); the item that the user puts is handed to listener.showAntiqueInfo.
 * exhId is the item now shown in the tapped slot, which its list marks as placed.
 */
public class SelectShowDialog extends DialogFragment {
    public static final String TAG = "SelectShowDialog";

    private DialogShowRoomBinding binding;
    private AntiqueInfoView listener;
    private String exhId;

    /**
     * listener and exhId are set before show, so both are in place when onViewCreated builds the
     * pages.
     */
    public static SelectShowDialog show(FragmentManager fm, AntiqueInfoView listener, String exhId) {
        SelectShowDialog dialog = new SelectShowDialog();
        dialog.listener = listener;
        dialog.exhId = exhId;
        dialog.show(fm, TAG);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogShowRoomBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, after the dialog window exists; the transparent background removes the
        // default dialog frame so only the inflated layout is visible.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both pages are built once per view and handed out by getItem, so position 0 is the
        // TYPE_MUSEUM list and position 1 the TYPE_STORE list.
        final Fragment[] pages = {
                ShowCollectFragment.newInstance(ShowCollectFragment.TYPE_MUSEUM, exhId, listener),
                ShowCollectFragment.newInstance(ShowCollectFragment.TYPE_STORE, exhId, listener)
        };
        // Index i of titles names page i; the two arrays must stay the same length, since getCount
        // uses pages.length.
        final String[] titles = {"普通展品", "稀有展品"};
        // The child fragment manager ties the pages to this dialog; with this behaviour only the
        // visible page reaches the resumed state.
        binding.vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Linked only after vp has its adapter.
        binding.tl9.setViewPager(binding.vp);
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                dismiss();
            }
        });
    }
}
