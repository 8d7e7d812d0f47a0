/*
 * Full-screen elf detail page: a preview panel and a detail panel show one ElfBean, and this
 * fragment handles their back and share callbacks. The bean comes only from the arguments key
 * preview_selected_elf. initView passes it to both panels and keeps it for sharing. Back and share
 * switch to the second tab and report a click, while pause and resume report the stay time and a
 * page view.
 */
package com.velrelor.shanhai.game.view;

import android.os.Bundle;

import com.velrelor.shanhai.databinding.FragmentGameElfDetailBinding;
import com.velrelor.shanhai.game.component.ElfDetailLayout;
import com.velrelor.shanhai.game.component.ElfPreviewLayout;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.share.view.ElfShareQRCoreFragment;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;

import config.ElfConstants;

import app.gamecenter.TabSwitcher;

import listener.ElfDetailListener;

import analytics.EventTracker;

public class GameElfDetailFragment extends BaseFragment<FragmentGameElfDetailBinding> implements ElfDetailListener {


    /**
     * elfId is set as a field, not as an argument. The public constructor exists for the system to
     * re-create the fragment; callers build it here.
     */
    public static GameElfDetailFragment newInstance(String elfId) {

        GameElfDetailFragment collectionFragment = new GameElfDetailFragment();

        collectionFragment.elfId = elfId;

        return collectionFragment;
    }


    public String elfId;

    public ElfDetailLayout detailLayout;
    public ElfPreviewLayout previewLayout;
    /**
     * The bean last passed to setElf; it is null until then and is handed to the share dialog as
     * is.
     */
    public ElfBean elf;

    @Override
    public FragmentGameElfDetailBinding createBinding() {
        return FragmentGameElfDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Consumes every touch so that views under the page get none.
        binding.gameCollectionParentLayout.setOnTouchListener((v, event) -> true);
        previewLayout = binding.gameCollectionElfPreview;
        previewLayout.setButtonVisibility(this, ElfConstants.PREVIEW_MODE);

        detailLayout = binding.gameElfDetailLayout;
        // Cleared first, so nothing stale shows if no bean arrives in the arguments.
        detailLayout.clear();

        Bundle arg = this.getArguments();
        if (arg != null) {
            // Read only when the caller supplies arguments; newInstance sets only elfId.
            ElfBean bean = (ElfBean) arg.getSerializable("preview_selected_elf");
            setElf(bean);
        }
    }

    public final void setElf(ElfBean bean) {
        previewLayout.setElf(bean);
        detailLayout.setElf(bean);
        elf = bean;
    }

    @Override
    public void onBack() {

        TabSwitcher.selectSecondTab();

        ReportShowData data = new ReportShowData();
        data.setElement_content("点击返回");
        data.setElement_id("back");
        // A reporting failure is ignored, so the page still pops.
        try {
            EventTracker.reportNewClick(new ReportParams()
                    .add("page", "shubo_spiritsDetail")
                    .add("contents", EventTracker.toJsonFiltered(data)));
        } catch (RuntimeException ignored) {
        }

        // Leaves through the activity's fragment manager rather than a child one.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onShare() {
        TabSwitcher.selectSecondTab();
        // The share dialog opens in the child manager; a RuntimeException from it is ignored and
        // the click is still reported.
        try {
            ElfShareQRCoreFragment.showDialog(getChildFragmentManager(), elf);
        } catch (RuntimeException ignored) {
        }

        ReportShowData data = new ReportShowData();
        data.setElement_content("点击分享");
        data.setElement_id("share");
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_spiritsDetail")
                .add("contents", EventTracker.toJsonFiltered(data)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stay time is the milliseconds elapsed since resumeTimeMillis, a field inherited from the
        // base fragment.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_spiritsDetail")
                .add("sptime", String.valueOf(System.currentTimeMillis() - this.resumeTimeMillis)));
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_spiritsDetail"));
    }

    public GameElfDetailFragment() {
    }

    @Override
    public void onDetail() {

    }

    @Override
    public void onGive() {

    }
}
