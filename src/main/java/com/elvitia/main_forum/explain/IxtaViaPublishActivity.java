/*
 * Runs a compose screen for a narrated explanation post about one antique: a title, body text
 * edited on a separate screen, a voice style picked from a loaded list, and a protocol checkbox.
 * Each input change goes through updateButtonStates, which dims the save and commit buttons by
 * alpha, and submitPublish reads that alpha to choose between a hint toast and starting generation
 * with commitTts. Observers keyed by string deliver the timbre list, the generation result and the
 * publish result from the view model; the generation result moves genDialog to success or failure,
 * and confirming there calls publishExplain, whose result closes the page. Drafts are built from
 * the current fields and posted to the application-scoped view model, and a draftBean injected by
 * the router prefills the screen. While generation is pending, a handler timer fires every 60
 * seconds to show a queue toast and finally the failure state.
 */
package com.elvitia.main_forum.explain;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.activity.CommonLogic;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import ixtavia.AntiqueSelectDialog;
import app.ixtavia.DismissListener;
import app.audio2.AudioPlayer;
import app.audio2.PlayerListener;
import app.clicks.DoubleClickUtil;
import app.common.CommonDialog;
import app.common.DeepLinkRouter;
import app.common.DensityUtils;
import app.util2.StringUtils;
import app.common.ToastUtils;
import drafts.DraftsUtils;
import app.sse.SseClient;
import app.ui2.SoftInputHeightObserver;
import analytics.EventTracker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.feedbase.ui.BaseFullBottomSheetFragment;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.ForumImgBean;
import com.elvitia.main_forum.explain.model.IxtaViaGenSucInfo;
import com.elvitia.main_forum.explain.model.ExplainShowData;
import com.elvitia.main_forum.explain.model.TimbreBean;
import com.elvitia.main_forum.explain.model.TimbreListBean;
import com.elvitia.main_forum.image.ForumDraftsActivity;
import com.elvitia.main_forum.image.model.DraftsItemBean;
import com.elvitia.main_forum.image.model.PublishActivityListBean;
import com.elvitia.main_forum.image.viewmodel.ForumApplicationViewmodel;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityIxtaViaPublishBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ai解说发布页
 */
@Route(path = "/forum/publish_ai_explain")
public class IxtaViaPublishActivity extends BaseActivity<ActivityIxtaViaPublishBinding> {

    /**
     * Activity-scoped view model that loads timbres, runs text-to-speech generation and publishes;
     * created in onCreate before any observer is registered on it.
     */
    public IxtaViaPublishViewmodel publishViewModel;
    /**
     * Application-scoped view model used here only to post saved and deleted drafts.
     */
    public ForumApplicationViewmodel forumViewModel;
    /**
     * Request code for the antique search screen; its result is accepted only with RESULT_OK.
     */
    public static final int REQUEST_CODE_SELECT = 7;
    /**
     * Request code for the content editor; its result is accepted only when resultCode is 1, not
     * RESULT_OK.
     */
    public static final int REQUEST_CODE_CONTENT = 17;
    /**
     * Extras key under which the antique search returns a FeedDataBean.
     */
    public static final String ANTIQUE_RELATE_KEY = "KEY_ANTIQUE_RELATE";
    /**
     * Code in the generation result's consistency message that makes the observer show the failure
     * state at once, before any consistency check.
     */
    public static final long FAILURE_CODE = 4020300040L;
    /**
     * Compared with the consistency result code, and also used in its place when reading that code
     * throws.
     */
    public static final int SUCCESS_CODE = 0;
    /**
     * Alpha that marks a button as disabled; submitPublish compares the commit button's alpha to
     * this value exactly, so the look also serves as the enabled state.
     */
    public static final float ALPHA_DISABLE = 0.3F;
    /**
     * Injected by ARouter in onCreate; when present it prefills the fields and supplies the draft
     * id for saving, and saveDraft creates one when it is null.
     */
    @Autowired(name = "draftBean")
    public ForumImgBean draftBean;
    /**
     * Id of the linked antique; while empty, hasAntique is false and tapping the content opens the
     * antique prompt instead of the editor.
     */
    @Autowired
    public String antiqueId;
    /**
     * Shown in the antique label by onLoadData when non-empty, and saved into drafts.
     */
    @Autowired
    public String antiqueName;
    /**
     * Flag returned by the content editor and passed unchanged to publishExplain.
     */
    public boolean modifiedByAi;

    /**
     * Created when the activity is constructed; it carries only the queue check timer.
     */
    public Handler mainHandler = new Handler();

    // ai生成的内容信息
    public IxtaViaGenSucInfo.DataDTO genSucInfo;
    /**
     * Content of the generation bottom sheet; a new instance is made on each showGenerateDialog,
     * and the generation observer calls it directly.
     */
    public IxtaViaGenDialog genDialog;
    /**
     * Lower bound for the body: hasContent needs strictly more than this many characters, so a
     * 50-character body fails and 51 passes.
     */
    public static final int MAX_CONTENT_LENGTH = 50;

    /**
     * Created lazily by getTimbrePlayer and released in onPause; a later call to getTimbrePlayer
     * returns the same object.
     */
    public AudioPlayer timbrePlayer;
    /**
     * Both start at 0, so the first tap on item 0 is handled as a repeat tap and depends on
     * whether the player is already prepared.
     */
    public int selectedTimbreIndex, lastTimbreIndex;

    /**
     * styleCode holds the chosen timbre's type and timbreName its style; an empty styleCode means
     * no timbre is chosen.
     */
    public String styleCode, timbreName;
    /**
     * Start of the visible period, set in onResume and subtracted in onStop to get stay time.
     */
    public long resumeTimeMillis;
    public AntiqueSelectDialog antiqueDialog;
    /**
     * Last applied bottom offset, never negative after updateBottomMargin.
     */
    public int keyboardHeight;
    public TimbreAdapter timbreAdapter;
    /**
     * Bottom sheet hosting genDialog; dismissed after confirming, when the user chooses to
     * re-edit, or through the dialog's dismiss callback.
     */
    public BaseFullBottomSheetFragment sheetFragment;
    /**
     * Id of the last draft saved from this screen, passed to the draft builder when draftBean is
     * null.
     */
    public String draftId;
    /**
     * Maximum title length, enforced by the title's LengthFilter.
     */
    public static final int MAX_TITLE_LIMIT = 30;
    /**
     * Pending queue check; removed when a generation result arrives, when the sheet is dismissed,
     * in onDestroy, and before each reschedule.
     */
    public Runnable queueRunnable;

    /**
     * Every playback event reads isPlaying again inside a task posted through the player, so the
     * list shows the player's actual state rather than the event's kind.
     */
    public final PlayerListener playerListener = new PlayerListener() {
        @Override
        public void onStarted(Uri uri) {
            getTimbrePlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayingState(getTimbrePlayer().isPlaying());
                }
            });
        }

        @Override
        public void onStopped(Uri uri) {
            getTimbrePlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayingState(getTimbrePlayer().isPlaying());
                }
            });
        }

        @Override
        public void onPaused(Uri uri) {
            getTimbrePlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayingState(getTimbrePlayer().isPlaying());
                }
            });
        }

        @Override
        public void onCompleted(Uri uri) {
            getTimbrePlayer().post(new Runnable() {
                @Override
                public void run() {
                    updatePlayingState(getTimbrePlayer().isPlaying());
                }
            });
        }

        // Progress ticks are ignored; the list shows only the playing flag.
        @Override
        public void onTick(int position, int duration) {
        }
    };

    /**
     * The order matters: the router injects draftBean and the antique fields first, observers are
     * registered before loading starts, and fillFromDraft runs last with the injected values.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        enableImmersiveStatusBar();
        statusBarHelper.setLightStatusBar(this, false);
        publishViewModel = getActivityViewModel(IxtaViaPublishViewmodel.class);
        forumViewModel = getAppViewModel(ForumApplicationViewmodel.class);
        observeViewModel();
        // The timbre list arrives through the key_timbre observer, which builds the adapter and
        // restores the timbre from the draft.
        publishViewModel.loadTimbres(taskStarter);
        publishViewModel.listenTts();
        fillFromDraft();
    }

    @Override
    public void onDestroy() {
        // Removing the pending queue check stops it from reaching genDialog after the activity is
        // gone.
        super.onDestroy();
        mainHandler.removeCallbacks(queueRunnable);
        publishViewModel.stopListening();
    }

    /**
     * Releasing the player stops the preview, so the playing flags are cleared directly here
     * instead of waiting for a player callback.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Paired with reconnectIfNeeded in onResume so the SSE connection is re-established after
        // the page returns.
        SseClient.getInstance().markReconnectOnResume();
        getTimbrePlayer().releasePlayer();
        updatePlayingState(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the bottom offset to 0 for the returning page; the keyboard observer sets it
        // again when the keyboard opens.
        updateBottomMargin(0);
        resumeTimeMillis = System.currentTimeMillis();
        SseClient.getInstance().reconnectIfNeeded();
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_explain"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stay time is now minus resumeTimeMillis; for example, resumed at 10000 ms and stopped at
        // 25000 ms reports "15000".
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_explain")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    /**
     * Always resets the title counter to 0, then copies each non-empty draft field; the draft's
     * timbre is applied later by the timbre observer, once the list has loaded.
     */
    public final void fillFromDraft() {
        updateTitleCount(0);
        if (draftBean == null) {
            return;
        }

        if (!StringUtils.isEmpty(draftBean.getTitle())) {
            viewBinding.etContentTitle.setText(draftBean.getTitle());
            // Puts the cursor at the end of the restored title.
            viewBinding.etContentTitle.setSelection(draftBean.getTitle().length());
            updateTitleCount(draftBean.getTitle().length());
        }

        if (!StringUtils.isEmpty(draftBean.getContent())) {
            viewBinding.tvContent.setText(draftBean.getContent());
            // Switches the body to the black color used for entered content.
            viewBinding.tvContent.setTextColor(getResources().getColor(R.color.color_000000));
            updateContentFold();
        }

        // The antique id is restored only when the draft has a name, and both come from the same
        // bean.
        if (!StringUtils.isEmpty(draftBean.getCollectName())) {
            viewBinding.tvAntiqueName.setText(draftBean.getCollectName());
            antiqueId = draftBean.getCollectId();
            antiqueName = draftBean.getCollectName();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                // The extra is read untyped and cast; the antique fields change only when the bean
                // and its collect data are both present.
                FeedDataBean feedDataBean = (FeedDataBean) data.getExtras().get(ANTIQUE_RELATE_KEY);
                if (feedDataBean != null && feedDataBean.getFeedCollectDataBean() != null) {
                    // The DataBean only carries the id and title over into antiqueId, antiqueName
                    // and the label.
                    PublishActivityListBean.DataBean bean = new PublishActivityListBean.DataBean();
                    bean.id = feedDataBean.getFeedCollectDataBean().getId();
                    bean.name = feedDataBean.getFeedCollectDataBean().getTitle();
                    antiqueId = bean.id;
                    antiqueName = bean.name;
                    viewBinding.tvAntiqueName.setText(bean.name);
                }
            }
        } else if (requestCode == REQUEST_CODE_CONTENT && resultCode == 1) {
            if (data != null && data.getExtras() != null) {
                // getBoolean gives false when the editor did not set the key.
                modifiedByAi = data.getExtras().getBoolean("key_ai_modify");
                viewBinding.tvContent.setText(data.getExtras().getString("key_content"));
                viewBinding.tvContent.setTextColor(getResources().getColor(R.color.color_000000));
                updateContentFold();
                // The body changed, so save and commit may now be enabled.
                updateButtonStates();
            }
        }
    }

    /**
     * The height is read in a post so it reflects layout of the new text; at 180 dp or taller the
     * tap overlay is hidden, and below that it stays visible and forwards its taps to the body
     * text.
     */
    public final void updateContentFold() {
        viewBinding.tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (viewBinding.tvContent.getHeight() >= DensityUtils.dp2px(180F)) {
                    viewBinding.vClickContent.setVisibility(View.GONE);
                } else {
                    viewBinding.vClickContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Save is enabled when there is a title or real body text; commit needs a title, a body over
     * 50 characters, a timbre, an antique and a checked protocol box.
     */
    public final void updateButtonStates() {
        if (hasDraftContent()) {
            setViewAlpha(false, viewBinding.tvPublishSave);
        } else {
            setViewAlpha(true, viewBinding.tvPublishSave);
        }

        if (hasTitle() && hasContent() && hasTimbre() && hasAntique() && isProtocolChecked()) {
            setViewAlpha(false, viewBinding.tvPublishCommit);
        } else {
            setViewAlpha(true, viewBinding.tvPublishCommit);
        }
    }

    /**
     * Called by the SoftInputHeightObserver with the keyboard height, which becomes the bottom
     * offset.
     */
    private void onKeyboardHeight(int height) {
        updateBottomMargin(height);
    }

    /**
     * Both dialog dismissals reset the offset, since each dialog hides the keyboard when shown.
     */
    private void onExitDismiss(DialogInterface d) {
        updateBottomMargin(0);
    }

    private void onSaveDismiss(DialogInterface d) {
        updateBottomMargin(0);
    }

    /**
     * Negative heights are clamped to 0, so -5 gives 0; the layout is skipped only when the margin
     * is already 0 and the target is 0, and any other case rewrites the margin.
     */
    public final void updateBottomMargin(int newHeight) {
        keyboardHeight = Math.max(0, newHeight);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewBinding.spaceBottom2.getLayoutParams();
        if (layoutParams.bottomMargin == 0 && layoutParams.bottomMargin == keyboardHeight) {
            return;
        }
        layoutParams.bottomMargin = keyboardHeight;
        viewBinding.spaceBottom2.setLayoutParams(layoutParams);
    }

    @Override
    public void onLoadData() {
        if (!TextUtils.isEmpty(antiqueName)) {
            viewBinding.tvAntiqueName.setText(antiqueName);
        }
        // Fake bold renders the title bold through the paint without changing its typeface.
        viewBinding.etContentTitle.getPaint().setFakeBoldText(true);
        // Timbre items scroll horizontally; the adapter is attached later, when the timbre list
        // arrives.
        viewBinding.rvStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bindListeners();
        // The observer feeds keyboard heights to onKeyboardHeight for as long as the root view
        // exists.
        new SoftInputHeightObserver(viewBinding.getRoot(), this::onKeyboardHeight);
        setupProtocolText();
    }

    public final void bindListeners() {
        viewBinding.ivBack.setOnClickListener(this::onBackClick);
        viewBinding.viewPublishToDraft.setOnClickListener(this::openDrafts);
        viewBinding.tvPublishSave.setOnClickListener(this::onSaveClick);
        viewBinding.tvPublishCommit.setOnClickListener(this::onGenerateClick);

        viewBinding.vBgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped so the search screen does not open twice.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                ARouter.getInstance()
                        .build("/forum/publish/antique_search")
                        .navigation(IxtaViaPublishActivity.this, REQUEST_CODE_SELECT);
                // Click report with the current antique id, which may still be empty here.
                ReportShowData showData = new ReportShowData();
                showData.setElement_id("select_artifact");
                showData.setElement_content("选择文物点击");
                showData.setArtifactid(antiqueId);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_explain")
                        .add("contents", EventTracker.toJsonFiltered(showData)));
            }
        });

        viewBinding.ivCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The click event comes from ivCb itself, so this flips its selected state; that
                // state is what isProtocolChecked reads.
                viewBinding.ivCb.setSelected(!v.isSelected());
                updateButtonStates();
            }
        });

        viewBinding.vClickContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Forwards the overlay tap so it takes the same path as tapping the text,
                // including the antique check.
                viewBinding.tvContent.performClick();
            }
        });

        viewBinding.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }

                ReportShowData showData = new ReportShowData();
                showData.setElement_id("text_explain");
                showData.setElement_content("正文点击");
                showData.setArtifactid(antiqueId);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_explain")
                        .add("contents", EventTracker.toJsonFiltered(showData)));
                // The editor needs an antique id, so without one the user is prompted to pick an
                // antique first.
                if (TextUtils.isEmpty(antiqueId)) {
                    showAntiqueDialog();
                    return;
                }
                // The editor receives the current body, or an empty string when the text still
                // equals the placeholder resource.
                ARouter.getInstance()
                        .build("/forum/ai_explain_content_edit")
                        .withString("key_collect_id", antiqueId)
                        .withString("key_remain_content", TextUtils.equals(getString(R.string.input_ai_explain), viewBinding.tvContent.getText().toString()) ? "" : viewBinding.tvContent.getText().toString())
                        .navigation(IxtaViaPublishActivity.this, REQUEST_CODE_CONTENT);
            }
        });

        // Typed and pasted text are both capped at MAX_TITLE_LIMIT characters.
        viewBinding.etContentTitle.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(MAX_TITLE_LIMIT)
        });
        viewBinding.etContentTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length, and the buttons are re-evaluated after
                // every edit.
                updateTitleCount(s.length());
                updateButtonStates();
            }
        });
        // The click is reported on ACTION_UP, and returning false leaves the touch to the EditText
        // so it still takes focus and places the cursor.
        viewBinding.etContentTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    ReportShowData showData = new ReportShowData();
                    showData.setElement_id("title_explain");
                    showData.setElement_content("标题点击");
                    showData.setArtifactid(antiqueId);
                    EventTracker.reportNewClick(new ReportParams()
                            .add("page", "shubo_explain")
                            .add("contents", EventTracker.toJsonFiltered(showData)));
                }
                return false;
            }
        });
    }

    /**
     * Characters 2 to 14 of the protocol string are colored, bolded and made clickable; these
     * offsets are fixed, so the resource text must reach at least 14 characters.
     */
    public final void setupProtocolText() {
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.protocol_diy));
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(com.elvitia.basecore.R.color.color_80000000)), 2, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 2, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens the usage rules in the app's web page route.
                ARouter.getInstance()
                        .build("/app/web")
                        .withString("web_url", "https://app.example/protocol/sh_AISEC_userules")
                        .navigation();
            }

            // Overrides the link drawing with the accent color, bold face and no underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(com.elvitia.basecore.R.color.color_ff04cbcd));
                ds.setTypeface(Typeface.DEFAULT_BOLD);
                ds.setUnderlineText(false);
            }
        }, 2, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewBinding.tvAgreement.setText(builder);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        viewBinding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void onBackClick(View view) {
        handleExit();
    }

    private void openDrafts(View view) {
        // Closes any open drafts screen by class name before routing to it again.
        CommonLogic.finishActivityByClassName(ForumDraftsActivity.class.getName());
        ARouter.getInstance().build("/forum/publish_drafts").navigation(this);
    }

    private void onSaveClick(View view) {
        showSaveDraftDialog();
    }

    private void onGenerateClick(View view) {
        // The click is reported even when the commit button is dimmed; submitPublish then decides
        // between a hint and generation.
        ReportShowData showData = new ExplainShowData();
        showData.setElement_id("go_create");
        showData.setElement_content("去生成点击");
        showData.setArtifactid(antiqueId);
        EventTracker.reportNewClick(new ReportParams()
                .add("page", "shubo_explain")
                .add("contents", EventTracker.toJsonFiltered(showData)));
        submitPublish();
    }

    public final void observeViewModel() {
        // Rebuilds the timbre adapter on each emission and ignores null lists.
        publishViewModel.observeKey(this, "key_timbre", false, new LiveDataObserver<TimbreListBean>() {
            @Override
            public void onChanged(@Nullable TimbreListBean timbreListBean) {
                if (timbreListBean == null || timbreListBean.getTimbreList() == null) {
                    return;
                }
                List<TimbreBean> timbreBeanList = timbreListBean.getTimbreList();
                // Restores the draft's timbre by matching style names; every match is marked
                // selected, and the last match sets styleCode and timbreName.
                if (draftBean != null && !TextUtils.isEmpty(draftBean.getTimbreName())) {
                    for (int i = 0; i < timbreBeanList.size(); i++) {
                        if (TextUtils.equals(timbreBeanList.get(i).getTimbreStyle(), draftBean.getTimbreName())) {
                            styleCode = timbreBeanList.get(i).getTimbreType();
                            timbreName = timbreBeanList.get(i).getTimbreStyle();
                            timbreBeanList.get(i).setSelect(true);
                        }
                    }
                }
                timbreAdapter = new TimbreAdapter(R.layout.item_ai_explain_style, timbreBeanList);
                timbreAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                        // Keeps a single selection: only the tapped position is marked and copied
                        // into styleCode and timbreName.
                        List<TimbreBean> list = timbreAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            if (i == position) {
                                styleCode = list.get(i).getTimbreType();
                                timbreName = list.get(i).getTimbreStyle();
                            }
                            list.get(i).setSelect(i == position);
                        }
                        // Starts or toggles the voice preview, then updates the buttons because
                        // hasTimbre may now be true.
                        selectTimbre(position);
                        updateButtonStates();

                        ExplainShowData showData = new ExplainShowData();
                        showData.setElement_id("dubbing_style");
                        showData.setElement_content("配音风格点击");
                        showData.setArtifactid(antiqueId);
                        showData.setStyle(styleCode);
                        EventTracker.reportNewClick(new ReportParams()
                                .add("page", "shubo_explain")
                                .add("contents", EventTracker.toJsonFiltered(showData)));
                    }
                });
                viewBinding.rvStyle.setAdapter(timbreAdapter);
            }
        });

        // Handles the generation result; a result here means the queue timer is no longer needed.
        publishViewModel.observeKey(this, "key_ai_explain_content", false, new LiveDataObserver<IxtaViaGenSucInfo.DataDTO>() {
            @Override
            public void onChanged(@Nullable IxtaViaGenSucInfo.DataDTO genInfo) {
                mainHandler.removeCallbacks(queueRunnable);
                genSucInfo = genInfo;
                // A null result is shown as a failure in the sheet.
                if (genSucInfo == null) {
                    genDialog.showFailure();
                    return;
                }
                if (genSucInfo.getSseConsistencyMsg().getCode().longValue() == FAILURE_CODE) {
                    genDialog.showFailure();
                    return;
                }
                // If any part of the consistency chain cannot be read, the exception is caught and
                // the code is taken as SUCCESS_CODE.
                long consistentCode = 0L;
                try {
                    consistentCode = genSucInfo.getSseConsistencyMsg().getConsistencyResult().getConsistentCode();
                } catch (Exception e) {
                    consistentCode = SUCCESS_CODE;
                }
                // When the code equals SUCCESS_CODE, a prompt is shown first; the left button
                // continues to the success view and the right button closes the sheet for editing.
                // Any other code shows success directly.
                if (consistentCode == SUCCESS_CODE) {
                    CommonDialog dialog = new CommonDialog(IxtaViaPublishActivity.this);
                    dialog.setTitleText(getString(R.string.ai_explain_gen_unmatched_tips))
                            .setTitleTextSize(1, 15.0F)
                            .setLeftTextRes(R.string.gen_go_on)
                            .setRightTextRes(R.string.re_edit)
                            .setRightButtonColor(R.color.color_ff04cbcd)
                            .setTouchOutsideCancelable(true)
                            .setListener(new CommonDialog.DismissListener(dialog) {
                                @Override
                                public void onLeftClick() {
                                    super.onLeftClick();
                                    genDialog.showSuccess(genInfo);
                                }

                                @Override
                                public void onRightClick() {
                                    super.onRightClick();
                                    sheetFragment.dismiss();
                                }
                            })
                            .showIfActive();
                    return;
                }
                genDialog.showSuccess(genSucInfo);
            }
        });

        // Restores the commit button to full alpha whatever the result.
        publishViewModel.observeKey(this, "key_publish_content", false, new LiveDataObserver<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean publishResult) {
                setViewAlpha(false, viewBinding.tvPublishCommit);
                if (publishResult) {
                    Toast.makeText(IxtaViaPublishActivity.this, getString(R.string.forum_publish_success), Toast.LENGTH_SHORT).show();
                    // A published draft is posted for deletion so the drafts list drops it.
                    if (draftBean != null) {
                        List<ForumImgBean> deleteList = new ArrayList<>();
                        deleteList.add(draftBean);
                        forumViewModel.postDraftsDeleted(deleteList);
                    }
                    // After finishing, the user center route opens with a refresh flag and tab
                    // arguments.
                    finish();
                    ARouter.getInstance()
                            .build(DeepLinkRouter.resolve("dm://user_center"))
                            .withInt("workId", 2)
                            .withInt("tab", 0)
                            .withBoolean("need_refresh", true)
                            .navigation();
                } else {
                    Toast.makeText(IxtaViaPublishActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * A repeat tap on the same item toggles pause and resume when the player is prepared;
     * otherwise the selected preview starts. For example, tapping 2 and then 2 again pauses, while
     * then tapping 3 starts item 3.
     */
    public final void selectTimbre(int position) {
        selectedTimbreIndex = position;
        if (selectedTimbreIndex == lastTimbreIndex) {
            if (getTimbrePlayer().isPrepared()) {
                toggleTimbrePlay();
            } else {
                previewTimbre();
            }
        } else {
            previewTimbre();
        }
        lastTimbreIndex = selectedTimbreIndex;
    }

    public final void toggleTimbrePlay() {
        // Pausing or resuming needs a prepared source, so nothing happens without one.
        if (!getTimbrePlayer().isPrepared()) {
            return;
        }
        if (getTimbrePlayer().isPlaying()) {
            getTimbrePlayer().pauseAsync();
        } else {
            getTimbrePlayer().resumeAsync();
        }
    }

    /**
     * Sets the listener before playing so the start event refreshes the list; the flags are
     * cleared until that event reports playing.
     */
    public final void previewTimbre() {
        getTimbrePlayer().setListener(playerListener);
        // Plays the preview of the item at selectedTimbreIndex in the adapter's current data.
        getTimbrePlayer().playAsync(
                timbreAdapter.getData().get(selectedTimbreIndex).getTimbrePreview());
        updatePlayingState(false);
    }

    /**
     * Only the selected item can show as playing, and only when the given state is true; before
     * the adapter exists this does nothing.
     */
    public final void updatePlayingState(boolean stateIsPlaying) {
        if (timbreAdapter == null) {
            return;
        }
        List<TimbreBean> timbreList = timbreAdapter.getData();
        for (int i = 0; i < timbreList.size(); i++) {
            timbreList.get(i).setPlaying(i == selectedTimbreIndex && stateIsPlaying);
        }
        timbreAdapter.notifyDataSetChanged();
    }

    /**
     * Formats the given number into the title counter string.
     */
    public final void updateTitleCount(int limit) {
        viewBinding.tvTitleLimit.setText(getString(R.string.forum_publish_title_count, limit));
    }

    /**
     * After 60 s the check either shows failure when the count is 2, or increments the count,
     * reschedules and shows the queue tip. Starting from 0, tips appear at 60 s and 120 s and
     * failure at 180 s.
     */
    public final void scheduleQueueCheck(int queueCount) {
        // Removes any earlier pending check so only one timer runs.
        if (queueRunnable != null) {
            mainHandler.removeCallbacks(queueRunnable);
        }
        AtomicInteger atomicInteger = new AtomicInteger(queueCount);
        queueRunnable = new Runnable() {
            @Override
            public void run() {
                if (atomicInteger.get() == 2) {
                    if (genDialog != null) {
                        genDialog.showFailure();
                    }
                } else {
                    atomicInteger.incrementAndGet();
                    scheduleQueueCheck(atomicInteger.get());
                    ToastUtils.showRes(R.string.ai_gen_queue_tips);
                }
            }
        };
        mainHandler.postDelayed(queueRunnable, 60000L);
    }

    /**
     * Lazily creates the player so callers never receive null.
     */
    @NonNull
    public final AudioPlayer getTimbrePlayer() {
        if (timbrePlayer == null) {
            timbrePlayer = new AudioPlayer();
        }
        return timbrePlayer;
    }

    /**
     * Uses the dimmed alpha as the disabled flag; when dimmed, it shows the first unmet rule in
     * the order antique, title, content, timbre, protocol.
     */
    public final void submitPublish() {
        if (viewBinding.tvPublishCommit.getAlpha() == ALPHA_DISABLE) {
            if (!hasAntique()) {
                ToastUtils.showRes(R.string.forum_ai_publish_antique_wrongful_tips);
                return;
            }

            if (!hasTitle()) {
                ToastUtils.showRes(R.string.forum_ai_publish_title_wrongful_tips);
                return;
            }

            if (!hasContent()) {
                ToastUtils.showRes(R.string.forum_ai_publish_content_wrongful_tips);
                return;
            }

            if (!hasTimbre()) {
                ToastUtils.showText(getString(R.string.go_select_timbre_please));
                return;
            }
            if (!isProtocolChecked()) {
                ToastUtils.showText(getString(R.string.forum_ai_publish_protocol_wrongful_tips));
            }
        } else {
            // Starts generation with the antique, the style code and the body text, then opens the
            // progress sheet.
            publishViewModel.commitTts(taskStarter, antiqueId, styleCode, viewBinding.tvContent.getText().toString());
            showGenerateDialog();
        }
    }

    /**
     * Builds the progress dialog, shows it in a non-cancelable 274 dp bottom sheet, and starts the
     * queue timer at 0.
     */
    public final void showGenerateDialog() {
        genDialog = new IxtaViaGenDialog(
                antiqueId, new DismissListener() {
            @Override
            public void onConfirm() {
                // Publishes with the genSucInfo stored by the generation observer, then closes the
                // sheet.
                publishViewModel.publishExplain(taskStarter, modifiedByAi, viewBinding.etContentTitle.getText().toString(), viewBinding.tvContent.getText().toString(), antiqueId, styleCode, genSucInfo);
                sheetFragment.dismiss();
                ExplainShowData showData = new ExplainShowData();
                showData.setElement_id("go_send");
                showData.setElement_content("去发布点击");
                showData.setArtifactid(antiqueId);
                showData.setStyle(styleCode);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_explain")
                        .add("contents", EventTracker.toJsonFiltered(showData)));
            }

            @Override
            public void onDismiss() {
                // Closing stops the queue timer and clears the task id before dismissing the
                // sheet.
                mainHandler.removeCallbacks(queueRunnable);
                if (sheetFragment != null) {
                    publishViewModel.setTaskId(null);
                    sheetFragment.dismiss();
                }
            }
        });

        sheetFragment = BaseFullBottomSheetFragment.newInstanceWithHeight(genDialog, DensityUtils.dp2px(274.0F));
        sheetFragment.setCancelable(false);
        sheetFragment.show(getSupportFragmentManager(), "generate");
        sheetFragment.setCallback(null);
        scheduleQueueCheck(0);
    }

    /**
     * The dialog is built once and reused; its button opens the antique search for a result and
     * dismisses the prompt.
     */
    public final void showAntiqueDialog() {
        if (antiqueDialog == null) {
            antiqueDialog = new AntiqueSelectDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickUtil.isFastDoubleClick()) {
                        return;
                    }

                    ARouter.getInstance()
                            .build("/forum/publish/antique_search")
                            .navigation(IxtaViaPublishActivity.this, REQUEST_CODE_SELECT);
                    antiqueDialog.dismiss();
                }
            }, getString(R.string.go_select_antique_please), getString(R.string.go_select));
        }
        antiqueDialog.show();
    }

    /**
     * Does nothing when there is nothing to save; otherwise the left button saves and the right
     * button only closes the dialog.
     */
    public final void showSaveDraftDialog() {
        if (!hasDraftContent()) {
            return;
        }
        CommonDialog dialog = new CommonDialog(IxtaViaPublishActivity.this);
        dialog.setTitleText(getString(R.string.forum_publish_save_drafts_tips)).setTitleTextSize(1, 15.0F)
                .setLeftText(getString(R.string.forum_publish_save)).setRightText(getString(R.string.forum_publish_continue)).setRightButtonColor(R.color.color_ff04cbcd).setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(dialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        saveDraft();
                        ReportShowData showData = new ExplainShowData();
                        showData.setElement_id("save_explain");
                        showData.setElement_content("存草稿点击");
                        showData.setArtifactid(antiqueId);
                        EventTracker.reportNewClick(new ReportParams()
                                .add("page", "shubo_explain")
                                .add("contents", EventTracker.toJsonFiltered(showData)));
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        dialog.cancel();
                    }
                })
                .showIfActive();

        // Any dismissal resets the bottom offset, since the keyboard is hidden just after.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onSaveDismiss(dialog);
            }
        });

        hideKeyboard();
    }

    /**
     * Leaves at once when nothing is unsaved; otherwise the left button exits without saving and
     * the right button saves, reports the click and exits.
     */
    public final void handleExit() {
        if (!hasUnsavedChanges()) {
            finish();
            return;
        }

        CommonDialog dialog = new CommonDialog(IxtaViaPublishActivity.this);
        dialog.setTitleText(getString(R.string.forum_publish_exit_tips)).setTitleTextSize(1, 15.0F)
                .setLeftText(getString(R.string.forum_publish_exit)).setRightText(getString(R.string.forum_publish_save)).setRightButtonColor(R.color.color_ff04cbcd).setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(dialog) {
                    @Override
                    public void onLeftClick() {
                        super.onLeftClick();
                        finish();
                    }

                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        saveDraft();
                        ReportShowData showData = new ExplainShowData();
                        showData.setElement_id("save_explain");
                        showData.setElement_content("存草稿点击");
                        showData.setArtifactid(antiqueId);
                        EventTracker.reportNewClick(new ReportParams()
                                .add("page", "shubo_explain")
                                .add("contents", EventTracker.toJsonFiltered(showData)));
                        finish();
                    }
                })
                .showIfActive();

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onExitDismiss(dialog);
            }
        });

        hideKeyboard();
    }

    /**
     * Moves focus to the page title so the cursor leaves the title field after the keyboard hides.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(viewBinding.etContentTitle.getWindowToken(), 0);
        viewBinding.tvTitle.requestFocus();
    }

    /**
     * Focus is requested first so showSoftInput targets the focused field.
     */
    public final void showKeyboard() {
        viewBinding.etContentTitle.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(viewBinding.etContentTitle, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Builds a draft from the current fields, using draftBean's id when one exists and draftId
     * otherwise.
     */
    public final void saveDraft() {
        if (!hasDraftContent()) {
            return;
        }

        DraftsItemBean bean = DraftsUtils.createExplainDraft(
                draftBean == null ? draftId : draftBean.getId(),
                viewBinding.etContentTitle.getText(),
                viewBinding.tvContent.getText(),
                antiqueId,
                styleCode,
                antiqueName,
                timbreName);
        // Creating draftBean on first save makes later saves reuse its id, and lets
        // hasUnsavedChanges compare against the saved values.
        if (draftBean == null) {
            draftBean = new ForumImgBean();
        }
        ForumApplicationViewmodel.fillFromDraft(draftBean, bean);
        draftId = bean.getId();
        forumViewModel.postSavedDrafts(bean);
        ToastUtils.showRes(R.string.forum_publish_save_success);
    }

    /**
     * Without a draft, any content counts as unsaved; with a draft, only title or body differences
     * count, so a change of antique or timbre alone is not seen.
     */
    public final boolean hasUnsavedChanges() {
        if (draftBean == null) {
            return hasDraftContent();
        }

        if (!hasDraftContent()) {
            return false;
        }

        if (!TextUtils.equals(viewBinding.etContentTitle.getText(), draftBean.getTitle())) {
            return true;
        }

        return !TextUtils.equals(viewBinding.tvContent.getText(), draftBean.getContent());
    }

    /**
     * Because && binds tighter than ||, this is true for a non-empty title, or for a body that is
     * non-empty and not the placeholder.
     */
    public final boolean hasDraftContent() {
        return !isTextEmpty(viewBinding.etContentTitle)
                || !isTextEmpty(viewBinding.tvContent) && !TextUtils.equals(viewBinding.tvContent.getText(), getString(R.string.input_ai_explain));
    }

    public final boolean hasTitle() {
        return !isTextEmpty(viewBinding.etContentTitle);
    }

    /**
     * The placeholder text is not excluded here; the body just has to be longer than
     * MAX_CONTENT_LENGTH.
     */
    public final boolean hasContent() {
        return !isTextEmpty(viewBinding.tvContent) && viewBinding.tvContent.getText().length() > MAX_CONTENT_LENGTH;
    }

    public final boolean hasTimbre() {
        return !TextUtils.isEmpty(styleCode);
    }

    public final boolean hasAntique() {
        return !TextUtils.isEmpty(antiqueId);
    }

    public final boolean isProtocolChecked() {
        return viewBinding.ivCb.isSelected();
    }

    /**
     * Null text, or text that StringUtils.isEmpty reports as empty, counts as empty.
     */
    public final boolean isTextEmpty(@NonNull TextView tv) {
        return tv.getText() == null || StringUtils.isEmpty(tv.getText().toString());
    }

    /**
     * True dims the view to ALPHA_DISABLE and false restores full opacity; a null view is ignored.
     */
    public final void setViewAlpha(boolean isAlpha, View view) {
        if (view == null) {
            return;
        }
        view.setAlpha(isAlpha ? ALPHA_DISABLE : 1.0F);
    }

    @Override
    public ActivityIxtaViaPublishBinding createViewBinding() {
        return ActivityIxtaViaPublishBinding.inflate(getLayoutInflater());
    }
}
