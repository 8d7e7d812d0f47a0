/*
 * Drives the curator screen of the museum game: six booths, an elf menu, a debris counter, a
 * hook-progress box and guide overlays. initView wires the clicks, starts the elf-list and
 * object-info requests and subscribes to the show-room view model; onResume loads the booth
 * antiques once, and each response redraws its part of the screen. The elf-list, object-info and
 * hook-info callbacks each call advanceProgress, which reports a loading fraction to the progress
 * listener. Detail, backpack, preview and debris overlays share the isCollectionOpen flag, so only
 * one is open at a time. requestHandler is stored in a static field and handed to dialogs and the
 * backpack, and it runs a refresh for each message code.
 */
package com.velrelor.shanhai.game.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.transition.Slide;
import android.transition.Transition;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentCuratorGameMainBinding;
import com.velrelor.shanhai.game.adapter.ElfMenuAdapter;
import com.velrelor.shanhai.game.model.ElfBean;
import com.velrelor.shanhai.game.model.GameObjectInfo;
import com.velrelor.shanhai.game.model.HookInfo;
import com.velrelor.shanhai.game.model.ShareElfBean;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.model.TilesDataBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.mylibrary.model.AntiqueInfo;
import com.elvitia.mylibrary.model.UserAntiqueInfo;
import com.elvitia.mylibrary.view.NoScrollLinearLayoutManager;
import com.elvitia.mylibrary.viewmodel.ShowRoomFragmentViewmodel;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import analytics.EventTracker;
import appcontext.AppContext;
import callback.BoxClickListener;
import app.listener.DialogListener;
import callback.HookListener;
import app.clicks.DoubleClickUtil;
import app.common.DeepLinkRouter;
import app.common.ImageLoader2;
import app.util.PrefsStore;
import app.api.ApiPaths;
import config.ElfConstants;
import config.ElfConstants2;
import app.config.ResourceConfig;
import app.dialog2.GameElfGiveFourDialog;
import app.download.ElfStateListener;
import download.ProgressListener;
import app.game.ElfCache;
import app.game.ElfSlots;
import app.game.GameAudioManager;
import app.gamecenter.ElfImageLoader;
import app.gamecenter.TabSwitcher;
import app.gamecenter.ToastHelper;
import app.hook.GameDialog;
import app.hook.HookHelper;
import app.listener.AntiqueInfoView;
import progress.PlayProgress;
import app.util.ScreenUtil;
import widget.HookFinishController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Views come from the binding built in createBinding; the binding, getTaskStarter, tag and
 * hostActivity are supplied by BaseFragment.
 */
public class GameCuratorFragment extends BaseFragment<FragmentCuratorGameMainBinding> implements ElfStateListener {

    /**
     * bindBooths trims or pads the booth list to this size, so the 1-based indexes used by the
     * click listener map to list positions 0 to 5.
     */
    public static final int BOOTH_COUNT = 6;
    /**
     * Set by openElfDetail, openElfBackpack, openElfPreview and showDebrisDialog, and cleared when
     * that overlay fragment is destroyed or the dialog is dismissed; while true, each of those
     * methods returns at once.
     */
    public boolean isCollectionOpen = false;
    /**
     * Taken from hook info when getIsFinish() is 1; the box opens its dialog only while this is
     * true, and the progress callback blanks the time label.
     */
    public boolean isHookFinished = false;
    public ProgressListener progressListener;
    /**
     * With progressMax at 3, advanceProgress reports 1/3, 2/3 and then 1.0.
     */
    public int progressStep = 0;
    public int progressMax = 3;
    /**
     * Cleared once progressStep reaches progressMax, so later refreshes of the elf list, object
     * info or hook info stop reporting progress.
     */
    public boolean isProgressActivated = true;
    /**
     * Created in onFinish; the hook progress callback dereferences it on every update.
     */
    public HookFinishController hookFinishView;
    /**
     * Argument key under which openElfBackpack passes the current elf slots to the backpack
     * fragment.
     */
    public static final String ELF_SELECTED_DATA_KEY = "GAME_KEY_ELF_SELECTED_DATA";

    /**
     * Maps the tapped booth to a 1-based index, opens the antique picker for it, switches to the
     * first tab and reports the click.
     */
    public View.OnClickListener boothClickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View v) {
            // Ignores a tap that follows the previous one too quickly, so a double tap does not
            // open two pickers.
            if (DoubleClickUtil.isFastDoubleClick()) {
                return;
            }

            // An id outside the six booths leaves selectedBoothIndex at its previous value.
            switch (v.getId()) {
                case R.id.game_main_booth_1:
                    selectedBoothIndex = 1;
                    break;
                case R.id.game_main_booth_2:
                    selectedBoothIndex = 2;
                    break;
                case R.id.game_main_booth_3:
                    selectedBoothIndex = 3;
                    break;
                case R.id.game_main_booth_4:
                    selectedBoothIndex = 4;
                    break;
                case R.id.game_main_booth_5:
                    selectedBoothIndex = 5;
                    break;
                case R.id.game_main_booth_6:
                    selectedBoothIndex = 6;
                    break;
            }
            // The picker receives the exhibit id of the antique already in that booth; booth 3
            // reads boothAntiques position 2, so bindBooths must have filled the list first.
            antiqueSelectDialog = GameAntiqueSelectDialog.showDialog(getChildFragmentManager(), new AntiqueInfoView() {
                @Override
                public void showAntiqueInfo(UserAntiqueInfo antiqueInfo) {
                    // Kept so the key_put_antique observer can rebuild this booth's entry once the
                    // put request answers.
                    selectedUserAntique = antiqueInfo;
                    // Sends the collection id with the 1-based booth index; the result arrives
                    // through the key_put_antique observer set up in initView.
                    showRoomViewModel.putAntiqueToCollection(getTaskStarter(), selectedUserAntique.getCollectionId(), selectedBoothIndex);

                    if (antiqueSelectDialog != null) {
                        antiqueSelectDialog.dismiss();
                    }
                }

                @Override
                public void dismiss() {
                    if (antiqueSelectDialog != null) {
                        antiqueSelectDialog.dismiss();
                    }
                }
            }, boothAntiques.get(selectedBoothIndex - 1).getExhId());

            TabSwitcher.selectFirstTab();

            ReportShowData reportData = new ReportShowData();
            reportData.setElement_content("点击添加展品按钮");
            reportData.setElement_id("add_exhibits");
            EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_museumHome")
                .add("contents", EventTracker.toJsonFiltered(reportData)));
        }
    };

    /**
     * Runs one refresh per message code: 17 reloads the elf list, 18 refetches hook info, 19
     * reloads object info and 20 reapplies the guide.
     */
    public Handler requestHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            try {
                switch (msg.what) {
                    case 17:
                        loadElfList();
                        // falls through: the hook info is refreshed as well
                    case 18:
                        hookManager.fetchHookInfo();
                        break;
                    case 19:
                        loadObjectInfo();
                        break;
                    case 20:
                        refreshGuide();
                        break;
                }
            } catch (RuntimeException e) {
                Log.w(tag, "ReqHandler handleMessage: ", e);
            }
            // Returning false leaves the message unconsumed, so the Handler's own handleMessage
            // also runs; a RuntimeException from any refresh is logged rather than thrown.
            return false;
        }
    });

    public String pageId;

    public ShowRoomFragmentViewmodel showRoomViewModel;

    public UserAntiqueInfo selectedUserAntique;
    public int selectedBoothIndex;
    public boolean hasLoadedPage;

    public List<AntiqueInfo> boothAntiques;
    public GameAntiqueSelectDialog antiqueSelectDialog;

    /**
     * The listener receives the loading fraction from advanceProgress.
     */
    public GameCuratorFragment(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Android recreates fragments through a public no-argument constructor; this path sets no
     * progress listener.
     */
    public GameCuratorFragment() {
    }


    /**
     * Switches to the second tab, removes this fragment in its own transaction and then pops the
     * activity's top back-stack entry.
     */
    private void onBackClick(View view) {

        TabSwitcher.selectSecondTab();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(GameCuratorFragment.this);
        transaction.commit();
        fragmentManager.popBackStack();
    }

    /**
     * Opens the bag page of the meta_game deep link through ARouter.
     */
    private void onBackpackClick(View view) {
        ARouter.getInstance()
            .build(DeepLinkRouter.resolve("dm://meta_game"))
            .withString("page", "bag")
            .navigation(getActivity());
    }

    /**
     * Same route as the backpack button, with the manual page.
     */
    private void onIllusClick(View view) {
        ARouter.getInstance()
            .build(DeepLinkRouter.resolve("dm://meta_game"))
            .withString("page", "manual")
            .navigation(getActivity());
    }

    /**
     * Reads the stored voice flag (true when unset) and applies its inverse, so each tap toggles
     * sound.
     */
    private void onVoiceClick(View view) {
        TabSwitcher.selectSecondTab();

        boolean enabled = PrefsStore.getBoolean("", "meta_game_voice_enable", true);
        setVoiceEnabled(!enabled);
    }

    /**
     * Storing guide step 9 sends later refreshGuide calls to the default branch, so this guide is
     * not shown again.
     */
    private void onGuideClick(View view) {
        TabSwitcher.selectSecondTab();

        binding.gameMainGuide.setVisibility(View.GONE);

        ToastHelper.showToast(getContext(), "各展厅准备就绪！开馆啦");

        PrefsStore.putInt("", "META_GAME_GUIDE", 9);
    }

    private void onBoothTileClick(TilesDataBean btnInfo, View view) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack("Fragment-Game-Main", 0);

        if (btnInfo.getJumpUrl().contains("dm://meta_game")) {
            String page = Uri.parse(btnInfo.getJumpUrl()).getQueryParameter("page");
            if ("manual".equals(page)) {
                openElfPreview(false, ElfConstants.MANUAL_STYLES, null, false);
            } else if ("bag".equals(page)) {
                openElfPreview(true, ElfConstants.BAG_STYLES, null, false);
            } else if ("fragments".equals(page)) {
                // The fragments page opens the debris dialog instead of a preview.
                onDebrisClick();
            }
        } else {
            ARouter.getInstance()
                .build(DeepLinkRouter.resolve(btnInfo.getJumpUrl()))
                .navigation();
        }
    }


    /**
     * Replaces the layout manager set in initView with a horizontal one and binds the current
     * ElfSlots; selecting any slot opens the backpack.
     */
    public final void setupElfMenu() {
        binding.gameMainSelectRecyclerview.setLayoutManager(new HorizontalLayoutManager(getContext()));

        ElfMenuAdapter elfMenuAdapter = new ElfMenuAdapter(ElfSlots.getInstance().getSlots(),
            new ElfMenuAdapter.OnElfActionListener() {
                @Override
                public void onElfSelected(ElfBean elf) {
                    TabSwitcher.selectFirstTab();
                    openElfBackpack();
                }

                @Override
                public void onElfDetail(ElfBean elf) {
                }
            }, R.layout.item_game_main_menu_elf);

        binding.gameMainSelectRecyclerview.setAdapter(elfMenuAdapter);
    }

    public int debrisCount;

    /**
     * Keeps the count for onDebrisClick and attaches the debris button's listener again on every
     * call.
     */
    public final void setDebrisCount(int debrisCount) {

        this.debrisCount = debrisCount;

        binding.gameMainBtnDebrisTxt.setText(String.valueOf(debrisCount));

        binding.gameMainBtnDebris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                onDebrisClick();
            }
        });
    }

    /**
     * The same speed goes to the normal and the guide labels so both show one value.
     */
    public final void setTextSpeed(int speed) {
        binding.gameMainTextSpeed.setText(speed + "人气/h");
        binding.gameMainTextSpeedGuide.setText(speed + "人气/h");
    }

    /**
     * Fetches the object info with a fixed objectId; success updates the debris count and counts
     * one loading step, failure is only logged.
     */
    public final void loadObjectInfo() {
        final ImgoHttpParams params = new ImgoHttpParams();

        params.put("objectId", "1");
        getTaskStarter().request(ApiPaths.GAME_OBJECT, params, new ImgoHttpCallBack<GameObjectInfo>() {
            @Override
            public void onSuccess(GameObjectInfo data) {
                setDebrisCount(data.getNum());
                advanceProgress();
            }

            @Override
            public void onResult(@Nullable GameObjectInfo data, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                Log.e(tag, "requestElfCoin failed: httpStatus:" + httpStatus + " msg:" + errorMsg);
            }
        });
    }

    /**
     * Posts {"sid": sid} as a JSON body; on success, or when onResult reports errorCode 200, it
     * asks for the shared elf, and any other code shows the server message in a dialog.
     */
    public void onSidSubmit(String sid) {
        HttpParams params = new ImgoHttpParams();
        final JSONObject json = new JSONObject();
        json.put("sid", sid);
        params.setBodyJson(json.toJSONString());
        params.setMethod("POST");

        getTaskStarter().request(ApiPaths.SID_SUBMIT, params, new ImgoHttpCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                requestShareElf(sid);
            }

            @Override
            public void onResult(@Nullable String data, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                if (errorCode == 200) {
                    requestShareElf(sid);
                } else {
                    new GameElfGiveFourDialog(getContext()).setMessage(errorMsg).showSafely();
                }
            }
        });
    }

    /**
     * Success fills the shared ElfSlots, rebuilds the menu adapter from them and counts one
     * loading step.
     */
    public final void loadElfList() {
        ImgoHttpParams params = new ImgoHttpParams();
        getTaskStarter().request(ApiPaths.ELF_LIST, params, new ImgoHttpCallBack<List<ElfBean>>() {
            @Override
            public void onSuccess(List<ElfBean> data) {
                ElfSlots.getInstance().fillSlots(data);

                setupElfMenu();

                advanceProgress();
            }
        });
    }

    /**
     * Updates the icon, stores the flag and applies it to the audio manager, keeping all three in
     * step.
     */
    public final void setVoiceEnabled(boolean enabled) {
        ElfImageLoader.loadVoiceIcon(getContext(), enabled, binding.metaGameVoiceBtn);

        PrefsStore.putBoolean("", "meta_game_voice_enable", enabled);
        GameAudioManager.getInstance().setSoundEnabled(enabled);
    }

    /**
     * Sends the token as the sid parameter; the returned elf is shown in a dialog whose click
     * opens the elf detail overlay.
     */
    public final void requestShareElf(String token) {
        final ImgoHttpParams params = new ImgoHttpParams();
        params.put("sid", token);

        getTaskStarter().request(ApiPaths.SHARE_ELF, params, new ImgoHttpCallBack<ShareElfBean>() {
            @Override
            public void onSuccess(final ShareElfBean elfBean) {
                GameGetShareElfDialog.showDialog(getChildFragmentManager(), elfBean, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DoubleClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        TabSwitcher.selectSecondTab();

                        openElfDetail(elfBean);
                    }
                });
            }
        });
    }

    /**
     * index is 1-based. With a non-empty image the antique is drawn and the tag shown; otherwise
     * the tag is hidden and loadCollectionIcon draws into the icon view instead.
     */
    public final void bindBoothView(int index, ImageView iconView, ImageView tagView) {
        AntiqueInfo antiqueInfo = boothAntiques.get(index - 1);
        if (antiqueInfo.getExhImg() != null && !antiqueInfo.getExhImg().isEmpty()) {
            Glide.with(getContext()).load(antiqueInfo.getExhImg())
                .centerInside()
                .into(iconView);
            tagView.setVisibility(View.VISIBLE);
            ElfImageLoader.loadCollectionIcon(getContext(), tagView, false);
        } else {
            tagView.setVisibility(View.GONE);
            ElfImageLoader.loadCollectionIcon(getContext(), iconView, true);
        }
    }

    /**
     * A null list shows the three fixed buttons. Otherwise backpack and illustration buttons are
     * hidden, debris stays, and the container's children are replaced by one inflated tile per
     * entry in list order.
     */
    public void setBoothTiles(List<TilesDataBean> tilesList) {
        if (tilesList == null) {
            binding.gameMainBtnBackpack.setVisibility(View.VISIBLE);
            binding.gameMainBtnDebris.setVisibility(View.VISIBLE);
            binding.gameMainBtnIllus.setVisibility(View.VISIBLE);
            return;
        }

        binding.gameMainBtnDebris.setVisibility(View.VISIBLE);
        binding.gameMainBtnBackpack.setVisibility(View.GONE);
        binding.gameMainBtnIllus.setVisibility(View.GONE);

        binding.gameMainButtonContainer.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tilesList.size(); i++) {
            TilesDataBean btnInfo = tilesList.get(i);
            View btnView = inflater.inflate(R.layout.item_game_main_btn, binding.gameMainButtonContainer, false);
            // Every tile gets its title, image and click handler.
            {
                ImageView iconView = btnView.findViewById(R.id.item_img);
                TextView titleView = btnView.findViewById(R.id.item_text);

                titleView.setText(btnInfo.getTitle());

                Glide.with(this).load(btnInfo.getContentImage()).into(iconView);

                // The lambda captures this iteration's btnInfo, so each tile dispatches its own
                // jump URL.
                btnView.setOnClickListener(view -> GameCuratorFragment.this.onBoothTileClick(btnInfo, view));
            }

            binding.gameMainButtonContainer.addView(btnView);
        }
    }

    /**
     * Order matters: the static handler and hookManager exist before any request callback or booth
     * binding can use them.
     */
    @Override
    public void initView() {
        HandlerMessages.handler = requestHandler;

        initHookManager();
        loadElfList();

        bindButtons();

        // The bottom menu height is 192 dp times the scale, e.g. 288 dp at a scale of 1.5,
        // converted to pixels.
        float scale = ElfConstants2.scale;
        ViewGroup.LayoutParams lp = binding.gameMainBottomMenu.getLayoutParams();
        lp.height = (int) (ScreenUtil.dipToPx(getContext(), 192) * scale);
        binding.gameMainBottomMenu.setLayoutParams(lp);

        binding.gameMainSelectRecyclerview.setScaleX(scale);
        binding.gameMainSelectRecyclerview.setScaleY(scale);

        binding.gameMainSelectRecyclerview.setNestedScrollingEnabled(false);
        binding.gameMainSelectRecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Placeholder manager; setupElfMenu installs a horizontal one once the elf list arrives.
        binding.gameMainSelectRecyclerview.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));

        binding.gameCuratorCenterArea.setScaleX(scale);
        binding.gameCuratorCenterArea.setScaleY(scale);

        binding.gameMainBooth1.setOnClickListener(boothClickListener);
        binding.gameMainBooth2.setOnClickListener(boothClickListener);
        binding.gameMainBooth3.setOnClickListener(boothClickListener);
        binding.gameMainBooth4.setOnClickListener(boothClickListener);
        binding.gameMainBooth5.setOnClickListener(boothClickListener);
        binding.gameMainBooth6.setOnClickListener(boothClickListener);

        // key_data delivers the booth antiques loaded in onResume; each delivery redraws all
        // booths.
        showRoomViewModel = getViewModel(ShowRoomFragmentViewmodel.class);
        showRoomViewModel.observeKey(this, "key_data", false, new LiveDataObserver<List<AntiqueInfo>>() {
            @Override
            public void onChanged(@Nullable List<AntiqueInfo> antiqueInfoList) {
                bindBooths(antiqueInfoList);
            }
        });
        // Answers the put request from the booth picker; nothing happens unless an antique was
        // picked and the booth list is already filled.
        showRoomViewModel.observeKey(this, "key_put_antique", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object data) {
                if (selectedUserAntique == null) {
                    return;
                }
                if (boothAntiques != null && !boothAntiques.isEmpty()) {
                    // An empty collection id yields a placeholder whose id is the 0-based
                    // position, e.g. booth 3 gets "2" with sort 3; otherwise name, image and jump
                    // URL are copied from the picked antique.
                    if (TextUtils.isEmpty(selectedUserAntique.getCollectionId())) {
                        AntiqueInfo antiqueInfo = new AntiqueInfo(String.valueOf(selectedBoothIndex - 1));
                        antiqueInfo.setExhSort(selectedBoothIndex);
                        boothAntiques.set(selectedBoothIndex - 1, antiqueInfo);
                    } else {
                        AntiqueInfo antiqueInfo = new AntiqueInfo(selectedUserAntique.getCollectionId());
                        antiqueInfo.setExhName(selectedUserAntique.getCollectionName());
                        antiqueInfo.setExhImg(selectedUserAntique.getCollectionImg());
                        antiqueInfo.setExhSort(selectedBoothIndex);
                        antiqueInfo.setJumpUrl(selectedUserAntique.getJumpUrl());
                        boothAntiques.set(selectedBoothIndex - 1, antiqueInfo);
                    }
                    // Redraws every booth; bindBooths also refetches hook info.
                    bindBooths(boothAntiques);
                }
            }
        });
    }

    /**
     * Starting at -1 makes the first progress update always resize the bar.
     */
    public float lastProgress = -1;

    /**
     * Each call adds one step and reports step/max; at max it deactivates, so further calls return
     * at once.
     */
    public final void advanceProgress() {
        if (!isProgressActivated) {
            return;
        }

        progressStep++;
        if (progressStep >= progressMax) {
            isProgressActivated = false;
        }

        progressListener.onProgress((float) progressStep / progressMax);
    }

    /**
     * Each onStart2 checks for new rewards.
     */
    @Override
    public void onStart2() {
        requestNewRewards();
    }

    /**
     * Runs only while the hook is active. Guide step 2 is stored before the request, so a later
     * refreshGuide shows the step-2 guide.
     */
    public final void requestNewRewards() {
        boolean isHooking = hookManager.isHooking();
        if (isHooking) {
            PrefsStore.putInt("", "META_GAME_GUIDE", 2);
            HttpParams params = new ImgoHttpParams();
            final JSONObject json = new JSONObject();
            // The body is an empty JSON object sent by POST.
            params.setBodyJson(json.toJSONString());
            params.setMethod("POST");

            getTaskStarter().request(ApiPaths.NEW_REWARDS, params, new ImgoHttpCallBack<ElfBean>() {
                @Override
                public void onSuccess(ElfBean data) {
                    GameNewRewardsDialog.showDialog(getChildFragmentManager(), getTaskStarter(), hookManager.getTotalNum(), requestHandler, data);
                }

                @Override
                public void onResult(@Nullable ElfBean data, int httpStatus, int errorCode, @Nullable String errorMsg, @Nullable Throwable throwable) {
                    // Runs the base handling first, then shows the network error toast.
                    super.onResult(data, httpStatus, errorCode, errorMsg, throwable);
                    ToastHelper.showNetworkErrorToast(getContext());
                }
            });
        }
    }

    /**
     * Normalizes the list to BOOTH_COUNT entries, stores it as boothAntiques, binds the six booth
     * views and refetches hook info.
     */
    public final void bindBooths(List<AntiqueInfo> booths) {
        if (booths == null) {
            // A null list becomes empty and is then padded with six placeholders, ids "0" to "5".
            booths = new ArrayList<>(BOOTH_COUNT);
        }

        int size = booths.size();
        if (size > BOOTH_COUNT) {
            // subList is a view backed by the caller's list.
            booths = booths.subList(0, BOOTH_COUNT);
        } else if (size < BOOTH_COUNT) {
            // Padding appends to the passed list itself; ids count from 0, e.g. a list of 4 gets
            // "0" and "1" at positions 4 and 5.
            for (int i = 0; i < BOOTH_COUNT - size; i++) {
                booths.add(new AntiqueInfo(String.valueOf(i)));
            }
        }
        boothAntiques = booths;

        bindBoothView(1, this.binding.gameMainBooth1, this.binding.gameMainBoothShow1);
        bindBoothView(2, this.binding.gameMainBooth2, this.binding.gameMainBoothShow2);
        bindBoothView(3, this.binding.gameMainBooth3, this.binding.gameMainBoothShow3);
        bindBoothView(4, this.binding.gameMainBooth4, this.binding.gameMainBoothShow4);
        bindBoothView(5, this.binding.gameMainBooth5, this.binding.gameMainBoothShow5);
        bindBoothView(6, this.binding.gameMainBooth6, this.binding.gameMainBoothShow6);
        hookManager.fetchHookInfo();
    }

    /**
     * Besides the click handlers, this starts the object-info request.
     */
    public final void bindButtons() {
        binding.gameMainBtnBack.setOnClickListener(v -> onBackClick(v));
        binding.gameMainBtnBackpack.setOnClickListener(v -> onBackpackClick(v));
        binding.gameMainBtnIllus.setOnClickListener(v -> onIllusClick(v));

        binding.gameMainBox.setOnClickListener(new BoxClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps do nothing until hook info reports the hook finished.
                if (!isHookFinished) {
                    return;
                }
                TabSwitcher.selectSecondTab();

                GameBoxOpenDialog.showDialog(getChildFragmentManager(), getTaskStarter(), hookManager.getTotalNum(), requestHandler);
            }
        });

        loadObjectInfo();
    }

    /**
     * Applies the stored voice flag (true when unset) before attaching the toggle.
     */
    public final void initVoice() {
        boolean enabled = PrefsStore.getBoolean("", "meta_game_voice_enable", true);
        setVoiceEnabled(enabled);

        binding.metaGameVoiceBtn.setOnClickListener(v -> onVoiceClick(v));
    }

    @Override
    public void onDestroy() {
        // Stops the hook helper and clears the static handler before teardown, so no refresh
        // message reaches a destroyed view. A museum dropped after a turn never built its view.
        if (hookManager != null) {
            hookManager.stop();
        }
        HandlerMessages.handler = null;
        super.onDestroy();
    }

    /**
     * Reports the stay time as milliseconds since resumeTimeMillis.
     */
    @Override
    public void onPause() {
        super.onPause();

        EventTracker.reportStay(new ReportParams()
            .add("page", "shubo_museumHome")
            .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    @Override
    public void onResume() {
        super.onResume();

        // hasLoadedPage keeps the antique request to the first resume; results arrive through the
        // key_data observer.
        if (!hasLoadedPage) {
            hasLoadedPage = true;
            showRoomViewModel.loadAntiques(getTaskStarter(), pageId);
        }

        EventTracker.reportPageView(new ReportParams()
            .add("page", "shubo_museumHome"));
    }

    /**
     * Shows the guide for the stored step, 0 when unset.
     */
    public void refreshGuide() {
        int stepId = PrefsStore.getInt("", "META_GAME_GUIDE", 0);
        switch (stepId) {
            // Covers every step other than 2 and 5: the menu is shown and the guide hidden.
            default:
                binding.gameMainSelectRecyclerview.setVisibility(View.VISIBLE);
                binding.gameMainGuide.setVisibility(View.GONE);
                break;
            // Step 2 hides the real menu behind the guide and sizes the guide menu with the same
            // 192 dp times scale rule as initView.
            case 2:
                binding.gameMainSelectRecyclerview.setVisibility(View.INVISIBLE);

                binding.gameMainGuide.setOnClickListener(v -> onGuideEmptyClick(v));
                binding.gameMainGuide.setVisibility(View.VISIBLE);
                binding.gameMainGuide5.setVisibility(View.GONE);
                binding.gameMainGuide1.setVisibility(View.VISIBLE);

                float scale = ElfConstants2.scale;
                ViewGroup.LayoutParams lp = binding.gameMainBottomMenuGuide.getLayoutParams();
                lp.height = (int) (ScreenUtil.dipToPx(getContext(), 192) * scale);
                binding.gameMainBottomMenuGuide.setLayoutParams(lp);

                binding.gameMainGuideArea.setScaleX(scale);
                binding.gameMainGuideArea.setScaleY(scale);
                binding.gameMainGuideArea.setLayoutManager(new HorizontalLayoutManager(getContext()));

                // placeholder slots shown while the guide is active
                ArrayList<ElfBean> list = new ArrayList<ElfBean>();
                // Four null entries give four empty placeholder slots.
                list.add(null);
                list.add(null);
                list.add(null);
                list.add(null);
                ElfMenuAdapter elfMenuAdapter = new ElfMenuAdapter(list, new ElfMenuAdapter.OnElfActionListener() {
                    @Override
                    public void onElfSelected(ElfBean elf) {
                        TabSwitcher.selectFirstTab();
                        // Step 3 is stored before the backpack opens, so the step-2 guide is not
                        // shown again.
                        PrefsStore.putInt("", "META_GAME_GUIDE", 3);
                        binding.gameMainGuide.setVisibility(View.GONE);
                        openElfBackpack();
                    }

                    @Override
                    public void onElfDetail(ElfBean elf) {
                    }
                }, R.layout.item_game_main_menu_elf);

                binding.gameMainGuideArea.setAdapter(elfMenuAdapter);
                break;
            // Step 5 stores 6 as it is shown, so this guide appears once; onGuideClick later
            // stores 9.
            case 5:
                binding.gameMainSelectRecyclerview.setVisibility(View.VISIBLE);

                binding.gameMainGuide.setOnClickListener(v -> onGuideClick(v));
                binding.gameMainGuide.setVisibility(View.VISIBLE);
                binding.gameMainGuide1.setVisibility(View.GONE);
                binding.gameMainGuide5.setVisibility(View.VISIBLE);
                PrefsStore.putInt("", "META_GAME_GUIDE", 6);
                break;
        }
    }

    /**
     * Setting this empty listener makes the guide overlay clickable, so its taps do not reach the
     * views beneath.
     */
    public static void onGuideEmptyClick(View view) {
    }

    /**
     * Created in initView; shared with the backpack and the reward and box dialogs.
     */
    public HookHelper hookManager;

    /**
     * Hook info sets the speed labels and the finished flag and counts one loading step; progress
     * updates refresh the text, the bar and the finish view.
     */
    public final void initHookManager() {
        this.hookManager = new HookHelper(getTaskStarter(), new HookListener() {
            @Override
            public void onReceiveHookInfo(HookInfo value) {
                setTextSpeed(value.getSpeed().intValue());
                Log.i(tag, "onReceiveHookInfo: " + value);
                isHookFinished = value.getIsFinish() == 1;
                advanceProgress();
            }

            @Override
            public void onProgressChanged(PlayProgress progress) {
                binding.gameProgressTxt.setText(progress.getProgressText());
                binding.gameProgressTxt.setProgress(progress.getRatio());
                if (!isHookFinished) {
                    binding.gameProgressTimeTxt.setText(progress.getLabel());
                } else {
                    binding.gameProgressTimeTxt.setText("");
                }

                hookFinishView.setFinished(isHookFinished);

                // only resize the progress bar when the ratio actually changed
                if (Math.abs(progress.getRatio() - lastProgress) > 0.01f) {
                    // The bar spans 20 to 172 dp; a ratio of 0.5 gives 96 dp.
                    float width = 20 + progress.getRatio() * 152;
                    int pieceWidth = ScreenUtil.dipToPx(AppContext.getContext(), width);
                    ViewGroup.LayoutParams boxLp = binding.gameMainBoxProgress.getLayoutParams();
                    // Skips a layout pass when the width differs by 2 pixels or less.
                    if (Math.abs(boxLp.width - pieceWidth) > 2) {
                        boxLp.width = pieceWidth;
                        binding.gameMainBoxProgress.setLayoutParams(boxLp);
                    }
                    lastProgress = progress.getRatio();
                }
            }

            @Override
            public void onNetworkError() {
                ToastHelper.showToast(hostActivity, "网络异常");
            }
        });
    }

    /**
     * Loads the background, sound ids 1 and 2 and looping music, applies the voice setting and
     * starts the hook finish view that progress updates rely on.
     */
    @Override
    public void onFinish() {
        ImageLoader2.loadUrlDefault(getContext(), ResourceConfig.resourcePath + "/images/" + "meta_game_background.png", binding.gameMainBg);

        GameAudioManager.getInstance().initSoundPool();
        GameAudioManager.getInstance().loadSound(ResourceConfig.resourcePath + "/images/alert.mp3", 1);
        GameAudioManager.getInstance().loadSound(ResourceConfig.resourcePath + "/images/click.mp3", 2);
        GameAudioManager.getInstance().playBgm(ResourceConfig.resourcePath + "/images/background.mp3", true);
        initVoice();

        hookFinishView = new HookFinishController(binding.gameHookFinish);
        hookFinishView.start();
    }

    /**
     * Adds the detail fragment for this elf to the collection container, sliding in from the right
     * over 150 ms.
     */
    public void openElfDetail(ElfBean info) {
        if (isCollectionOpen) {
            return;
        }
        isCollectionOpen = true;

        binding.gameFragmentCollectionContainer.setVisibility(View.VISIBLE);

        Fragment fragment = GameElfDetailFragment.newInstance(pageId);

        Bundle arguments = new Bundle();
        arguments.putSerializable("preview_selected_elf", info);
        fragment.setArguments(arguments);

        // When the detail fragment is destroyed the flag is cleared and the container hidden,
        // allowing the next overlay.
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                isCollectionOpen = false;
                binding.gameFragmentCollectionContainer.setVisibility(View.GONE);
            }
        });

        Transition enterTransition;
        enterTransition = new Slide(Gravity.RIGHT);
        enterTransition.setDuration(150);
        fragment.setEnterTransition(enterTransition);
        fragment.setExitTransition(enterTransition);

        // Uses the activity's manager with a named back-stack entry, so back closes the overlay.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
            .add(R.id.game_fragment_collection_container, fragment)
            .addToBackStack("Fragment-Game-Elf-Detail")
            .commit();
    }

    /**
     * Same flow as openElfDetail, but the backpack receives requestHandler and hookManager, slides
     * from the bottom and clears ElfCache on stop.
     */
    public void openElfBackpack() {
        if (isCollectionOpen) {
            return;
        }
        isCollectionOpen = true;

        binding.gameFragmentCollectionContainer.setVisibility(View.VISIBLE);

        Fragment fragment = GameElfBackpackFragment.newInstance(requestHandler, hookManager);
        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                isCollectionOpen = false;
                binding.gameFragmentCollectionContainer.setVisibility(View.GONE);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                ElfCache.getInstance().clearAll();
            }
        });

        Bundle arguments = new Bundle();
        // The slot list is passed as a Serializable argument under ELF_SELECTED_DATA_KEY.
        arguments.putSerializable(ELF_SELECTED_DATA_KEY, (Serializable) ElfSlots.getInstance().getSlots());
        fragment.setArguments(arguments);

        Transition enterTransition;
        enterTransition = new Slide(Gravity.BOTTOM);
        fragment.setEnterTransition(enterTransition);
        fragment.setExitTransition(enterTransition);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
            .add(R.id.game_fragment_collection_container, fragment)
            .addToBackStack("Fragment-Game-Elf-Backpack")
            .commit();
    }

    /**
     * Shows the count in a dialog; any of its three buttons dismisses it and clears the overlay
     * flag.
     */
    public void showDebrisDialog(int debrisCount) {
        if (isCollectionOpen) {
            return;
        }
        isCollectionOpen = true;

        GameDialog gameDialog = new GameDialog(getContext());
        gameDialog.initLayout(R.layout.dialog_game_elf_coin_msg).setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                gameDialog.dismiss();
                isCollectionOpen = false;
            }

            @Override
            public void onCancel() {
                gameDialog.dismiss();
                isCollectionOpen = false;
            }

            @Override
            public void onClose() {
                gameDialog.dismiss();
                isCollectionOpen = false;
            }
        });
        gameDialog.getCustomText().setText(String.valueOf(debrisCount));

        String countTxt = "您共获得" + String.valueOf(debrisCount) + "个萌宝碎片！";
        SpannableString styledText = new SpannableString(countTxt);

        // The prefix holds no digits, so indexOf finds the count itself; for 12 the color span
        // covers those two characters.
        int startIndex = countTxt.indexOf(String.valueOf(debrisCount));
        int endIndex = startIndex + String.valueOf(debrisCount).length();

        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#04CBCD")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        gameDialog.getCustomText2().setText(styledText);

        gameDialog.showIfAlive();
    }

    /**
     * Switches to the first tab, shows the debris dialog with the last fetched count and reports
     * the click.
     */
    public void onDebrisClick() {
        TabSwitcher.selectFirstTab();

        showDebrisDialog(debrisCount);

        ReportShowData reportData = new ReportShowData();
        reportData.setElement_content("点击山海萌宝碎片按钮");
        reportData.setElement_id("spirits_debris");
        EventTracker.reportNewClick(new ReportParams()
            .add("page", "shubo_museumHome")
            .add("contents", EventTracker.toJsonFiltered(reportData)));
    }

    /**
     * Returns before reporting when an overlay is open, so the click report is sent only when the
     * preview opens.
     */
    public void openElfPreview(boolean isBackpackElf, boolean[] styles, ElfBean elf, boolean showLookup) {
        if (isCollectionOpen) {
            return;
        }

        TabSwitcher.selectFirstTab();

        ReportShowData reportData = new ReportShowData();
        if (isBackpackElf) {
            reportData.setElement_content("点击背包按钮");
            reportData.setElement_id("backpack");
        } else {
            reportData.setElement_content("点击图鉴按钮");
            reportData.setElement_id("atlas");
        }
        EventTracker.reportNewClick(new ReportParams()
            .add("page", "shubo_museumHome")
            .add("contents", EventTracker.toJsonFiltered(reportData)));

        isCollectionOpen = true;

        binding.gameFragmentCollectionContainer.setVisibility(View.VISIBLE);

        // The preview receives the backpack flag, page id, optional elf, lookup flag and style
        // array.
        Fragment fragment = GameElfPreviewFragment.newInstance(isBackpackElf, pageId, elf, showLookup, styles);

        fragment.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                isCollectionOpen = false;
                binding.gameFragmentCollectionContainer.setVisibility(View.GONE);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                ElfCache.getInstance().clearAll();
            }
        });

        Transition enterTransition;
        enterTransition = new Slide(Gravity.RIGHT);
        enterTransition.setDuration(150);
        fragment.setEnterTransition(enterTransition);
        fragment.setExitTransition(enterTransition);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction()
            .add(R.id.game_fragment_collection_container, fragment)
            .addToBackStack("Fragment-Game-Elf-Preview")
            .commit();
    }

    /**
     * Inflated with the fragment's own layout inflater.
     */
    @Override
    public FragmentCuratorGameMainBinding createBinding() {
        return FragmentCuratorGameMainBinding.inflate(getLayoutInflater());
    }
}
