/*
 * Backpack screen where the player picks up to four elves to stand guard and sends that choice to
 * the server. ElfCache holds the working selection: initView seeds it from ElfSlots, and the
 * selector and the list's unload action add or remove entries. Every change rebuilds the list and
 * the speed and time labels through refreshElfList. A guide step stored in PrefsStore drives the
 * guide overlay, and it blocks leaving while the step is 4. Confirm posts the ids; exitFragment
 * then clears the cache, optionally posts message 17 and removes the fragment.
 */
package com.velrelor.shanhai.game.view;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callback.Resettable;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentGameElfBackpackBinding;
import com.velrelor.shanhai.game.adapter.ElfMenuAdapter;
import com.velrelor.shanhai.game.component.ElfSelectLayout;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.model.GameReportShowData;
import com.velrelor.shanhai.game.model.HookInfo;
import com.velrelor.shanhai.game.model.SpeedDetail;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.view.NoScrollLinearLayoutManager;

import app.api.ApiPaths;
import app.constants.ScreenScale;

import app.download.ElfBeanItem;

import app.game.ElfCache;
import app.game.ElfSlots;

import app.gamecenter.DurationFormatter;
import app.gamecenter.ElfRequests;
import app.gamecenter.TabSwitcher;
import app.gamecenter.ToastHelper;

import app.clicks.DoubleClickUtil;

import app.util.PrefsStore;

import app.hook.HookHelper;
import app.hook.ViewRestorer;

import listener.ElfSelectListener;

import app.util.ScreenUtil;

import analytics.EventTracker;

import progress.PlayProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 精灵背包页面
 */
public class GameElfBackpackFragment extends BaseFragment<FragmentGameElfBackpackBinding> implements Resettable {

    /**
     * Supplies the hook info and play progress that the speed and remaining-time labels are
     * computed from.
     */
    public HookHelper elfDataSource;
    /**
     * Gets message 17 on a confirmed exit and message 20 after destroy.
     */
    public Handler handler;

    public ElfSelectLayout elfSelectLayout;

    /**
     * Last limit toast, kept so that a new one cancels it instead of stacking on top.
     */
    public Toast toast;

    /**
     * Created at guide step 3 to lift elfSelectLayout above the overlay, and restored at step 4.
     */
    public ViewRestorer guideHelper;

    /**
     * The handler and data source are plain fields set here, not arguments, so a backpack that the
     * system restores after a turn has neither; the game pops such a backpack on restore.
     */
    public static GameElfBackpackFragment newInstance(Handler handler, HookHelper elfDatasource) {
        GameElfBackpackFragment collectionFragment = new GameElfBackpackFragment();
        collectionFragment.handler = handler;
        collectionFragment.elfDataSource = elfDatasource;
        return collectionFragment;
    }

    /**
     * Reads the guide step from META_GAME_GUIDE, default 3. Step 3 shows the first hint, raises
     * elfSelectLayout and at once stores 4. Step 4 undoes that raise and shows the commit hint.
     * Any other value hides the overlay. submitElfIds moves 4 to 5, which ends the guide.
     */
    public final void updateGuide() {
        int guide = PrefsStore.getInt("", "META_GAME_GUIDE", 3);
        switch (guide) {
            case 3:
                binding.gameMainGuide.setVisibility(View.VISIBLE);
                binding.gameMainGuideTipsLayout.setVisibility(View.VISIBLE);
                binding.gameMainGuide3.setVisibility(View.VISIBLE);
                binding.gameMainGuide4.setVisibility(View.GONE);
                guideHelper = new ViewRestorer(elfSelectLayout);
                guideHelper.bringToFront();
                PrefsStore.putInt("", "META_GAME_GUIDE", 4);
                break;
            case 4:
                // Null when the stored step was already 4 when this fragment was created, since
                // only case 3 builds the helper.
                if (guideHelper != null) {
                    guideHelper.restore();
                }
                binding.gameMainGuideTipsLayout.setVisibility(View.VISIBLE);
                binding.gameMainGuide.setVisibility(View.VISIBLE);
                binding.gameMainGuide3.setVisibility(View.GONE);
                binding.gameMainGuide4.setVisibility(View.VISIBLE);
                // Lifted above the overlay so the commit button stays tappable during step 4.
                binding.gameCollectionCommit.bringToFront();
                binding.gameCollectionCommit.invalidate();
                break;
            default:
                binding.gameMainGuide.setVisibility(View.GONE);
                binding.gameMainGuideTipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    public final void refreshElfList() {
        HookInfo info = elfDataSource.getHookInfo();
        PlayProgress progress = elfDataSource.getProgress();
        float p = progress.getRatio();
        int coinBase = progress.getCount();

        SpeedDetail[] details = info.getSpeedDetail();
        float totalSpeed = 0f;

        // The base speed counts detail entries 0 and 2 only, so the array needs at least three
        // entries.
        totalSpeed += details[0].getSpeed();
        totalSpeed += details[2].getSpeed();

        List<ElfBean> slots = new ArrayList<>();

        float speedElf = 0f;
        for (Map.Entry<String, ElfBean> entry : ElfCache.getInstance().getElves().entrySet()) {
            slots.add(entry.getValue());
            totalSpeed += entry.getValue().getSpeed();
            speedElf += entry.getValue().getSpeed();
        }

        // Only the elves' share is shown, cut to a whole number: 37.8 shows as +37.
        binding.gameElfBackpackSpeed.setText("+" + (int) speedElf + "人气/h");
        // The remaining amount is divided by the hourly rate and scaled to seconds. Example: ratio
        // 0.25, count 400, total 300 gives 0.75 × 3600 × 400 / 300 = 3600. With a total of 0 the
        // result is infinite and the cast gives Long.MAX_VALUE. If the ratio is also 1, the result
        // is NaN and the cast gives 0.
        binding.time.setText(DurationFormatter.formatDuration((long) ((1 - p) * 3600 * (coinBase) / totalSpeed)));

        int n = slots.size();
        // Pads with nulls up to ElfCache.maxSize so the adapter draws empty slots; one elf with a
        // maximum of 4 adds three nulls.
        if (n < ElfCache.maxSize) {
            for (int i = n; i < ElfCache.maxSize; i++) {
                slots.add(null);
            }
        }


        // Replaces the no-scroll manager set in initView; both the manager and the adapter are
        // rebuilt on every refresh.
        binding.gameMainSelectRecyclerview.setLayoutManager(new HorizontalLayoutManager(getContext()));

        ElfMenuAdapter adapter = new ElfMenuAdapter(slots,

                new ElfMenuAdapter.OnElfActionListener() {
                    @Override
                    public void onElfSelected(ElfBean elfBean) {
                    }

                    // Unloads the tapped elf: reports the click, drops the elf from the cache and
                    // rebuilds the list.
                    @Override
                    public void onElfDetail(ElfBean elfBean) {
                        TabSwitcher.selectSecondTab();

                        GameReportShowData data = new GameReportShowData();
                        data.setElement_content("点击卸下按钮");
                        data.setFcv("add_spirits_pop");
                        data.setElement_id("unload");
                        EventTracker.reportNewClick(new ReportParams()
                                .add("page", "shubo_museumHome")
                                .add("contents", EventTracker.toJsonFiltered(data)));

                        ElfCache.getInstance().remove(elfBean.getId());

                        onElfChanged(GameElfBackpackFragment.this);
                    }
                },
                R.layout.item_game_backpack_selected_elf);

        binding.gameMainSelectRecyclerview.setAdapter(adapter);

        // On the first call, from initView, elfSelectLayout is not yet assigned, so this throws
        // and the exception is swallowed. Later calls refresh the selector so it matches the
        // cache.
        try {
            elfSelectLayout.refreshCurrentFragment();
        } catch (Exception ignored) {
        }
    }

    @Override
    public FragmentGameElfBackpackBinding createBinding() {
        return FragmentGameElfBackpackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

        float uiScale = ScreenScale.scale;

        // 修改默认高度
        ViewGroup.LayoutParams params = binding.gameMainSelectRecyclerviewRoot.getLayoutParams();
        // The height is 166 dp times the shared UI scale; at density 3 and scale 0.9 that is 498 ×
        // 0.9, cut to 448 px.
        params.height = (int) ((ScreenUtil.dipToPx(this.getContext(), 166.0f)) * uiScale);
        binding.gameMainSelectRecyclerviewRoot.setLayoutParams(params);

        binding.gameMainSelectRecyclerview.setScaleX(uiScale);
        binding.gameMainSelectRecyclerview.setScaleY(uiScale);
        binding.gameMainSelectRecyclerview.setNestedScrollingEnabled(false);
        binding.gameMainSelectRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.gameMainSelectRecyclerview.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));

        // The limit is set before seeding, so the adds below work against four slots.
        ElfCache.getInstance().setMaxSize(4);

        // Null slots in ElfSlots are skipped; each remaining elf is added under its id.
        List<ElfBean> elfs = ElfSlots.getInstance().getSlots();
        for (ElfBean elf : elfs) {
            if (elf != null) {
                ElfCache.getInstance().add(elf.getId(), elf);
            }
        }

        refreshElfList();

        // Consumes every touch so that nothing under the backpack receives it.
        binding.gameCollectionParentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        binding.gameCollectionBack.setOnClickListener(this::onBackClicked);

        binding.gameCollectionCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                //点击确认
                TabSwitcher.selectSecondTab();
                onCommitClicked(GameElfBackpackFragment.this);
            }
        });


        elfSelectLayout = binding.gameBackpackElfselect;

        // In this listener, onSelect removes an elf from the cache and canDeselect adds one. Both
        // rebuild the list, and the boolean return tells the selector whether the change was
        // accepted.
        elfSelectLayout.setup(ElfSelectLayout.UseType.BACKPACK, getChildFragmentManager(), new ElfSelectListener() {
            @Override
            public boolean onSelect(ElfBeanItem item) {
                TabSwitcher.selectSecondTab();
                ElfCache.getInstance().remove(item.getBean().getId());
                onElfChanged(GameElfBackpackFragment.this);
                return true;
            }

            @Override
            public boolean canDeselect(ElfBeanItem item) {

                // Runs before the add. The first pick after the step-3 hint finds the stored step
                // already at 4, so this call switches the overlay to the commit hint.
                onSelectRefresh(GameElfBackpackFragment.this);

                TabSwitcher.selectSecondTab();

                if (ElfCache.getInstance().add(item.getBean().getId(), item.getBean())) {

                    onElfChanged(GameElfBackpackFragment.this);

                    //上传埋点
                    GameReportShowData data = new GameReportShowData();
                    data.setElement_content("点击选中按钮");
                    data.setFcv("add_spirits_pop");
                    data.setElement_id("selected");
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_museumHome")
                            .add("contents", EventTracker.toJsonFiltered(data)));

                    return true;
                } else {
                    // Reached when the cache refuses the add, which the toast text ties to the
                    // four-elf limit; returning false reports the change as refused.
                    if (toast != null) toast.cancel();
                    toast = ToastHelper.showToast(getContext(), "最多驻守4位");
                    toast.show();
                    return false;
                }
            }
        });

        ReportShowData showData2 = new ReportShowData();
        showData2.setElement_content("添加精灵弹窗曝光");
        showData2.setElement_id("add_spirits_pop");
        EventTracker.reportShow(new ReportParams()
                .add("page", "shubo_museumHome")
                .add("contents", EventTracker.toJsonFiltered(showData2)));

        // Runs after elfSelectLayout is assigned, because step 3 wraps that layout in a
        // ViewRestorer.
        updateGuide();


        binding.gameMainGuide.setOnClickListener(GameElfBackpackFragment::onGuideClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Message 20 is posted 25 ms after destroy, so the handler must outlive this fragment. A
        // backpack restored after a turn has no handler.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(20, 25);
        }
    }

    public GameElfBackpackFragment() {
    }

    private void onBackClicked(View view) {
        exitFragment(false);
    }

    public static void onGuideClicked(View view) {
    }

    public static void onCommitClicked(GameElfBackpackFragment collectionFragment) {
        collectionFragment.submitElfIds();
    }

    public static void onSelectRefresh(GameElfBackpackFragment collectionFragment) {
        collectionFragment.updateGuide();
    }

    public static void onElfChanged(GameElfBackpackFragment collectionFragment) {
        collectionFragment.refreshElfList();
    }

    public final void exitFragment(boolean result) {

        // While the guide waits at step 4, both back and exit do nothing. submitElfIds advances
        // the step first, so a confirmed exit gets through.
        if (PrefsStore.getInt("", "META_GAME_GUIDE", 3) == 4) {
            return;
        }

        TabSwitcher.selectFirstTab();

        // Clears the working selection, so the next backpack starts again from ElfSlots.
        ElfCache.getInstance().reset();

        if (result) {
            handler.sendEmptyMessage(17);
        }
        // Removes this fragment and also pops the top entry of the activity's back stack.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
        fragmentManager.popBackStack();
    }

    public final void submitElfIds() {
        // Ids are joined with a trailing comma: ids a and b give "a,b,".
        String s = "";
        if (PrefsStore.getInt("", "META_GAME_GUIDE", 3) == 4) {
            PrefsStore.putInt("", "META_GAME_GUIDE", 5);
        }
        for (Map.Entry<String, ElfBean> entry : ElfCache.getInstance().getElves().entrySet()) {
            s += entry.getKey() + ",";
        }

        // The same id string feeds this query and the body of the POST below.
        ElfRequests.queryElfsByIds(getTaskStarter(), s, null);

        HttpParams params = new ImgoHttpParams();
        JSONObject object = new JSONObject();
        object.put("ids", s);

        params.setBodyJson(object.toJSONString());
        params.setMethod("POST");
        // onResult exits with true without checking errorCode, and onSuccess does the same, so the
        // screen closes on either callback.
        getTaskStarter().request(ApiPaths.ELF_UPDATE, params,
                new ImgoHttpCallBack<Void>() {
                    @Override
                    public void onResult(@Nullable Void response, int errorCode, int errNo, @Nullable String errMsg, @Nullable Throwable throwable) {
                        super.onResult(response, errorCode, errNo, errMsg, throwable);
                        exitWithResult(GameElfBackpackFragment.this, true);
                    }

                    @Override
                    public void onSuccess(Void data) {
                        exitWithResult(GameElfBackpackFragment.this, true);
                    }

                });


        // Reported right after the request starts, not after it completes.
        GameReportShowData data = new GameReportShowData();
        data.setElement_content("点击确认按钮");
        data.setFcv("add_spirits_pop");
        data.setElement_id("confirm");
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_museumHome")
                .add("contents", EventTracker.toJsonFiltered(data)));
    }

    public static void exitWithResult(GameElfBackpackFragment collectionFragment, boolean result) {
        collectionFragment.exitFragment(result);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
