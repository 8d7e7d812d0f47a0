/*
 * Guide overlay for the video detail page. Its close icon and its "got it" button both hand
 * dismissal to a DismissListener, which leaves the actual removal to whoever supplied the
 * listener.
 */
package com.elvitia.main_forum.video.ui;

import android.view.View;

import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.mainforum.databinding.FragmentGuideVideoBinding;

import app.clicks.DoubleClickUtil;

/**
 * 视频详情引导
 */
public class GuideVideoDialogFragment extends BaseFragment<FragmentGuideVideoBinding> {

    public interface DismissListener {
        void dismiss();
    }

    /**
     * Set only through newInstance and not kept in the fragment's arguments. A fragment recreated
     * by the system therefore has no listener, and its buttons do nothing.
     */
    public DismissListener dismissListener;

    public static GuideVideoDialogFragment newInstance(DismissListener listener) {
        GuideVideoDialogFragment fragment = new GuideVideoDialogFragment();
        fragment.dismissListener = listener;
        return fragment;
    }


    @Override
    public FragmentGuideVideoBinding createBinding() {
        return FragmentGuideVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without dismissing when DoubleClickUtil reports a fast double click; the
                // "got it" button below uses the same guard.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
        binding.tvGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });
    }


}
