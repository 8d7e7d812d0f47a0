/*
 * Shows one elf in a preview layout above a selectable list, and handles the preview's detail,
 * share, give and back actions. loadElfList fetches page 1 of either the user's or the system's
 * elves, chosen by userMode, and makes the first entry the selection. The list's selection
 * listener swaps the selection and keeps the one-entry ElfCache in step with it. The selection
 * field is the state that onDetail, onShare and onGive read. Giving takes two server calls: onGive
 * asks the donate endpoint for the elf's state and may confirm with a dialog, then requestShare
 * gets a share id that finishShareElf hands to the share helper after reloading the list.
 */
package com.velrelor.shanhai.game.view;

import android.os.Bundle;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentGameElfPreviewBinding;
import com.velrelor.shanhai.game.component.ElfPreviewLayout;
import com.velrelor.shanhai.game.component.ElfSelectLayout;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.model.ElfBeanList;
import com.velrelor.shanhai.game.model.ElfShareInfo;
import com.velrelor.shanhai.game.share.view.ElfShareQRCoreFragment;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;

import analytics.EventTracker;
import app.api.ApiPaths;
import app.download.ElfBeanItem;
import app.download.ElfCallback;
import app.dialog2.GameElfGiveFourDialog;
import app.dialog2.GameElfGiveOneDialog;
import app.dialog2.GameElfGiveThreeDialog;
import app.dialog2.GameElfGiveTwoDialog;
import app.game.ElfCache;
import app.gamecenter.DurationFormatter;
import app.gamecenter.ElfRequests;
import app.gamecenter.TabSwitcher;
import app.gamecenter.ToastHelper;
import app.listener.DialogListener;
import listener.ElfDetailListener;
import listener.ElfSelectListener;
import app.share3.ShareHelper;

public class GameElfPreviewFragment extends BaseFragment<FragmentGameElfPreviewBinding> implements ElfDetailListener {

    /**
     * The item currently shown in the preview; null until a load or a user pick applies one, and
     * read by onDetail, onShare and onGive.
     */
    public ElfBeanItem selection;
    public ElfSelectLayout selectLayout;
    public ElfPreviewLayout previewLayout;
    public String from;
    /**
     * Passed unchanged to previewLayout.setButtonVisibility in initView.
     */
    public boolean[] flags;
    /**
     * True picks the user list endpoint and PREVIEW_USER select mode, and turns on every analytics
     * report in this class; false picks the system list.
     */
    public boolean userMode = false;
    /**
     * When true, initView shows a 领取成功 dialog once the layouts are set up.
     */
    public boolean receiveSuccess;
    public ElfBean firstElf;

    /**
     * Callers build this fragment through newInstance, which assigns the fields directly. The
     * public constructor exists for the system to re-create the fragment.
     */
    public GameElfPreviewFragment() {}

    /**
     * The backpack argument becomes userMode.
     */
    public static GameElfPreviewFragment newInstance(boolean backpack, String from,
                                                     ElfBean firstElf, boolean receiveSuccess, boolean[] flags) {
        GameElfPreviewFragment fragment = new GameElfPreviewFragment();
        fragment.from = from;
        fragment.firstElf = firstElf;
        fragment.receiveSuccess = receiveSuccess;
        fragment.flags = flags;
        fragment.userMode = backpack;
        return fragment;
    }

    @Override
    public void onDetail() {
        TabSwitcher.selectSecondTab();
        try {
            // With no selection, selection.getBean() throws here, and the catch turns that into a
            // 当前精灵不存在 toast instead of opening the detail.
            showDetail(selection.getBean());
        } catch (final NullPointerException e) {
            showToast("当前精灵不存在");
        }
        if (this.userMode){
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setElement_content("点击详情");
            reportShowData.setElement_id("detail");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_backpack").add("contents", EventTracker.toJsonFiltered(reportShowData)));
        }
    }

    /**
     * For an elf with isNew == 1 it first queries that elf by id; on success it reloads the list
     * and rebuilds the tabs, and errors and progress are ignored. The detail opens whether or not
     * that query runs.
     */
    public void showDetail(ElfBean elfBean) {
        if (elfBean.getIsNew() == 1) {
            ElfRequests.queryElfsByIds(getTaskStarter(), elfBean.getId(), new ElfCallback() {
                @Override
                public void onSuccess(Object data) {
                    loadElfList();
                    selectLayout.rebuildTabs();
                }

                @Override
                public void onError(Object result, String msg) {

                }

                @Override
                public void onProgress(float progress) {

                }
            });
        }
        // The container is shown before the detail is added, and the observer below hides it again
        // once the detail fragment is destroyed, for example when Back pops it.
        binding.gamePreviewDetailContainer.setVisibility(View.VISIBLE);
        Fragment detailFragment = GameElfDetailFragment.newInstance(from);
        Bundle args = new Bundle();
        args.putSerializable("preview_selected_elf", elfBean);
        detailFragment.setArguments(args);
        detailFragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                binding.gamePreviewDetailContainer.setVisibility(View.GONE);
            }
        });
        // The same 150 ms slide from the right is used for both entering and leaving.
        Slide transition = new Slide(Gravity.RIGHT);
        transition.setDuration(150);
        detailFragment.setEnterTransition(transition);
        detailFragment.setExitTransition(transition);
        // The detail goes on the activity's fragment manager and back stack, so Back pops the
        // detail and returns to this preview.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.game_preview_detail_container, detailFragment)
                .addToBackStack("Fragment-Game-Elf-Detail").commit();
    }

    @Override
    public void onBack() {
        TabSwitcher.selectSecondTab();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onShare() {
        TabSwitcher.selectSecondTab();
        try {
            // The same null-selection guard as onDetail: a missing selection ends in the 当前精灵不存在
            // toast.
            ElfShareQRCoreFragment.showDialog(getChildFragmentManager(), selection.getBean());
        } catch (final NullPointerException e) {
            showToast("当前精灵不存在");
        }
        if (this.userMode){
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setElement_content("点击分享");
            reportShowData.setElement_id("share");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_backpack").add("contents", EventTracker.toJsonFiltered(reportShowData)));
        }
    }

    @Override
    public void initView() {
        loadElfList();
        // consumeTouch returns true for every event, so touches on the root layout are consumed
        // here and not handled further.
        binding.gameCollectionParentLayout.setOnTouchListener(GameElfPreviewFragment::consumeTouch);
        previewLayout = binding.gameCollectionElfPreview;
        previewLayout.setButtonVisibility(this, flags);
        selectLayout = binding.gameBackpackElfSelect;
        selectLayout.setup(userMode ?
                        ElfSelectLayout.UseType.PREVIEW_USER : ElfSelectLayout.UseType.PREVIEW_SYSTEM,
                getChildFragmentManager(), new ElfSelectListener() {
                    @Override
                    public boolean onSelect(ElfBeanItem item) {
                        TabSwitcher.selectSecondTab();
                        if (selection != null) {
                            selection.setSelected(false);
                            ElfCache.getInstance().remove(selection.getBean().getId());
                        }
                        // The result of this add is what the listener returns to the select
                        // layout. applySelection runs whether or not the add succeeded.
                        boolean success = ElfCache.getInstance().add(item.getBean().getId(), item.getBean());
                        applySelection(item);
                        if (userMode) {
                            ReportShowData reportShowData = new ReportShowData();
                            reportShowData.setElement_content("选中山海萌宝");
                            reportShowData.setElement_id("select_spirits");
                            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_backpack").add("contents", EventTracker.toJsonFiltered(reportShowData)));
                        }

                        return success;
                    }

                    @Override
                    public boolean canDeselect(ElfBeanItem item) {
                        return true;
                    }
                });
        if (receiveSuccess){
            GameElfGiveFourDialog gameElfOpenBoxDialog = new GameElfGiveFourDialog(getContext());
            gameElfOpenBoxDialog.setMessage("领取成功");
            gameElfOpenBoxDialog.showSafely();
        }
    }

    /**
     * Updates the preview first, then stores the item and asks the select layout to repaint its
     * current page. Any exception from that repaint is caught, so the preview and selection still
     * change.
     */
    public final void applySelection(ElfBeanItem item) {
        ElfBean bean = item.getBean();
        previewLayout.setElf(bean);
        selection = item;
        try {
            selectLayout.refreshCurrentFragment();
        } catch (final Exception e) {
        }
    }

    @Override
    public void onGive() {
        TabSwitcher.selectSecondTab();
        if (selection != null) {
            ImgoHttpParams params = new ImgoHttpParams();
            params.put("id", selection.getBean().getId());
            getTaskStarter().request(ApiPaths.ELF_DONATE, params, new ImgoHttpCallBack<ElfBean>() {
                @Override
                public void onSuccess(ElfBean bean) {
                    Integer lockTime = bean.getLockTime();
                     String time = DurationFormatter.formatDuration(lockTime);
                    // lockTime is unboxed in this comparison, so the reply must carry it. A
                    // lockTime of 0 falls through to the useState switch.
                    if (lockTime>0){
                        new GameElfGiveThreeDialog(getContext()).setRemainingCount(time).setListener(null).showSafely();
                    }
                    else {
                        switch (bean.getUseState()) {
                            case 1:
                                new GameElfGiveOneDialog(getContext()).setListener(new DialogListener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        requestShare(bean);
                                    }

                                    @Override
                                    public void onClose() {
                                    }
                                }).showSafely();
                                break;
                            case 3:
                                showToast("已处于转赠状态");
                                break;
                            default:
                                new GameElfGiveTwoDialog(getContext()).setListener(new DialogListener() {
                                    @Override
                                    public void onCancel() {
                                    }

                                    @Override
                                    public void onConfirm() {
                                        requestShare(bean);
                                    }

                                    @Override
                                    public void onClose() {
                                    }
                                }).showSafely();
                                break;
                        }
                    }
                }

                @Override
                public void onResult(ElfBean elfList, int httpStatus, int code, String msg, Throwable throwable) {
                   // Any failure delivered to onResult ends in the same network toast, whatever
                   // the status or code.
                   showToast("网络异常，无法转赠精灵！");
                }
            });
        } else {
            showToast("当前精灵不存在");
        }
        if (this.userMode){
            ReportShowData reportShowData = new ReportShowData();
            reportShowData.setElement_content("点击转赠");
            reportShowData.setElement_id("donation");
            EventTracker.reportNewClick(new ReportParams().add("page", "shubo_backpack").add("contents", EventTracker.toJsonFiltered(reportShowData)));
        }
    }

    /**
     * Sends the elf's id as a JSON POST body. On success, the returned sid becomes the share id
     * passed to finishShareElf; on failure it is only logged.
     */
    public final void requestShare(final ElfBean bean) {
        HttpParams params = new ImgoHttpParams();
        JSONObject paramsObject = new JSONObject();
        paramsObject.put("id", bean.getId());
        params.setBodyJson(paramsObject.toJSONString());
        params.setMethod("POST");
        getTaskStarter().request(ApiPaths.ELF_SHARE, params, new ImgoHttpCallBack<ElfShareInfo>() {
            @Override
            public void onSuccess(ElfShareInfo elfShareInfo) {
                Log.d(tag, "requestShareElf:success  " + elfShareInfo.getSid());
                finishShareElf(bean, elfShareInfo.getSid());
            }

            @Override
            public void onResult(@Nullable ElfShareInfo elfShare, int httpStatus, int code, @Nullable String msg, @Nullable Throwable throwable) {
                Log.w(tag, "failed: httpStatus: " + httpStatus + " 网络异常，转赠失败");
            }
        });
    }

    public final void finishShareElf(ElfBean elfBean, String shareId) {
        // The list and tabs are reloaded before the share link is handed off, then message 17 is
        // posted on HandlerMessages.handler.
        loadElfList();
        selectLayout.rebuildTabs();
        // 刷新页面数据
        ShareHelper.shareElfLink(getContext(), shareId, elfBean);
        HandlerMessages.handler.sendEmptyMessage(17);
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }

    /**
     * Caps ElfCache at one entry, then asks for page 1 with rareLevel 0. On a non-empty reply the
     * first elf is wrapped as a pre-selected item, cached and applied; an empty reply leaves the
     * current selection as it was.
     */
    public final void loadElfList() {
        ElfCache.getInstance().setMaxSize(1);
        // Cleared before every request, so the value given to newInstance is replaced once a reply
        // with entries arrives.
        firstElf = null;

        String url = userMode ?
                ApiPaths.USER_ELF_LIST : ApiPaths.SYSTEM_ELF_LIST;
        ImgoHttpParams params = new ImgoHttpParams();
        params.put("page", 1);
        params.put("rareLevel", 0);
        getTaskStarter().request(url, params, new ImgoHttpCallBack<ElfBeanList>() {
            @Override
            public void onSuccess(ElfBeanList elfList) {
                if (!elfList.getContents().isEmpty()) {
                    firstElf = firstElf == null ? elfList.getContents().get(0) : firstElf;
                    // This item has no card of its own, so a later selection change repaints
                    // nothing for it.
                    ElfBeanItem e = new ElfBeanItem(firstElf, true) {
                        @Override
                        public void onSelectionChanged(boolean selected) {
                        }
                    };
                    ElfCache.getInstance().add(e.getBean().getId(), e.getBean());
                    applySelection(e);
                }
            }
        });
    }

    /**
     * Cancels any toast still on screen, so repeated calls replace the message instead of queueing
     * it. The new toast is kept so onPause can cancel it.
     */
    public final void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = ToastHelper.showToast(hostActivity, text);
        toast.show();
    }

    public Toast toast;

    @Override
    public void onPause() {
        super.onPause();
        // The toast is cancelled and dropped so it does not outlive the page.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }

        if (this.userMode){
            // sptime is the time in milliseconds since resumeTimeMillis; a pause 5000 ms after
            // that moment reports 5000.
            EventTracker.reportStay(new ReportParams().add("page", "shubo_backpack")
                    .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.userMode){
            EventTracker.reportPageView(new ReportParams().add("page", "shubo_backpack"));
        }
    }

    @Override
    public FragmentGameElfPreviewBinding createBinding() {
        return FragmentGameElfPreviewBinding.inflate(getLayoutInflater());
    }
}
