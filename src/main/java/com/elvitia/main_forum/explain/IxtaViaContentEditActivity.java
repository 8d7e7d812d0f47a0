/*
 * Runs a full-screen text editor whose text can be rewritten by a remote AI service, then hands
 * the edited text back to the screen that opened it. The starting text and an item id arrive as
 * intent extras, and the text is shown in an IxtaViaEditor built on the container layout. The two
 * AI buttons extract text from the editor and submit it through the view model with request type 1
 * (polish) or 2 (expand), then start a three-minute timeout. A result observed in observeResults
 * cancels that timeout and shows either the generated text or a failure state. Keyboard height
 * changes drive the visibility and bottom margin of the AI toolbar, and pause/resume mark and
 * restore the streaming connection.
 */
package com.elvitia.main_forum.explain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ixtavia.IxtaViaEditor;
import app.ixtavia.TextSelectionListener;
import app.clicks.DoubleClickUtil;
import app.common.ToastUtils;
import app.sse.SseClient;
import app.ui2.SoftInputHeightObserver;

import analytics.EventTracker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elvitia.basecore.activity.BaseActivity;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.main_forum.explain.model.ExplainShowData;
import com.elvitia.main_forum.explain.model.TextInfo;
import com.elvitia.mainforum.R;
import com.elvitia.mainforum.databinding.ActivityIxtaViaContentEditBinding;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

@Route(path = "/forum/ai_explain_content_edit")
public class IxtaViaContentEditActivity extends BaseActivity<ActivityIxtaViaContentEditBinding> {

    /**
     * Intent extra keys: KEY_REMAIN_CONTENT is read as the starting text, KEY_COLLECT_ID as the
     * item id used in every request and report, and KEY_CONTENT and KEY_AI_MODIFY are written into
     * the result returned by Apply.
     */
    public static final String KEY_CONTENT = "key_content";
    public static final String KEY_REMAIN_CONTENT = "key_remain_content";
    public static final String KEY_COLLECT_ID = "key_collect_id";
    public static final String KEY_AI_MODIFY = "key_ai_modify";
    /**
     * Result code set by Apply, so the caller receives 1 rather than RESULT_OK together with the
     * edited text.
     */
    public static final int RESULT_SAVE = 1;

    /**
     * Kept in step by onActionModeChanged, true while the editor reports no active selection, and
     * passed to extractText on every AI request.
     */
    public boolean noSelection = true;

    /**
     * Apply is enabled only when the length is strictly greater than MIN_LENGTH, so exactly 50
     * characters keeps it disabled. Above MAX_LENGTH the overflow counter shows a negative number,
     * e.g. 2010 characters shows "-10", and a non-empty counter blocks Apply.
     */
    public static final int MIN_LENGTH = 50;
    public static final int MAX_LENGTH = 2000;

    public String collectId;

    public IxtaViaContentEditViewmodel viewModel;
    public boolean polishMode;// 是否是润色模式
    /**
     * The text sent by the last polish or expand tap, reused unchanged by onRefresh so a
     * regeneration resubmits the same input.
     */
    public TextInfo currentTextInfo;
    /**
     * Created with the looper of the thread that constructs the activity, so the timeout task runs
     * on that same thread and can touch the views.
     */
    public Handler handler2 = new Handler();
    /**
     * The pending timeout, kept so a result, a newer request or onDestroy can cancel it.
     */
    public Runnable timeoutTask;
    /**
     * Set to true by either AI button and never cleared here, so the result reports whether any AI
     * request was started in this session.
     */
    public boolean aiModify;
    public IxtaViaEditor editorHelper;
    /**
     * Only lowers opacity to 40%; the buttons stay clickable, and the click handlers themselves
     * return early when the text is empty.
     */
    public final void setAiButtonsDimmed(boolean dimmed) {
        viewBinding.llAiBetter.setAlpha(dimmed ? 0.4f : 1.0f);
        viewBinding.llAiContinue.setAlpha(dimmed ? 0.4f : 1.0f);
    }

    /**
     * Cancels any earlier timer first, so only the newest request can time out; after 3 * 60 *
     * 1000 = 180000 ms without a result the editor is switched to its load-failed state.
     */
    public final void scheduleTimeout() {
        if (timeoutTask != null) {

            handler2.removeCallbacks(timeoutTask);
        }
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                editorHelper.showLoadFailed();
            }
        };
        handler2.postDelayed(timeoutTask, 3 * 60 * 1000L);
    }
    /**
     * Does nothing when no edit is focused, because the window token passed to the input method
     * comes from that edit.
     */
    public final void hideSoftInput() {
        if (editorHelper.getFocusedEdit() ==null) {
            return;
        }
        InputMethodManager miniBoard = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        miniBoard.hideSoftInputFromWindow(
                editorHelper.getFocusedEdit().getWindowToken(), 0);
    }
    public long startTime;

    /**
     * Called from onLoadData before editorHelper is assigned; this is harmless because the
     * listeners only read editorHelper when a click happens.
     */
    public final void bindClickListeners() {
        // нажатие "назад"
        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                finish();
            }
        });

        // нажатие "применить"
        viewBinding.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // The overflow counter holds text only while the length exceeds MAX_LENGTH, so its
                // presence is used as the over-limit check.
                if (viewBinding.tvSizeOut.getText().length() > 0) {
                    ToastUtils.show(getString(R.string.ai_explain_max_limit_tips));
                    return;
                }
                ReportShowData reportBean = new ExplainShowData();
                reportBean.setElement_id("application");
                reportBean.setElement_content("应用点击");
                reportBean.setArtifactid(collectId);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_editExplain")
                        .add("contents", EventTracker.toJsonFiltered(reportBean)));

                // The returned text is the editor's joined content, not just the focused edit's
                // text.
                Intent intent = new Intent();
                intent.putExtra(KEY_CONTENT, editorHelper.joinText());
                intent.putExtra(KEY_AI_MODIFY, aiModify);
                // 设置结果码和数据
                setResult(RESULT_SAVE, intent);

                // 关闭当前 Activity
                finish();

            }
        });

        // 点击整个布局空白区域，保证能弹出输入框
        viewBinding.llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                showSoftInput();
            }
        });

        // AI 润色
        viewBinding.tvAiBetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // An empty editor sends nothing, so no request, timeout or report is created.
                if (editorHelper.joinText().isEmpty()) {
                    return;
                }
                // Order matters: the mode flag is set before extraction and submission, because
                // onRefresh and the close/replace reports later read polishMode to pick the type.
                aiModify = true;
                polishMode = true;
                currentTextInfo = editorHelper.extractText(noSelection, true);

                // Type 1 marks a polish request; the expand handler uses 2, and onRefresh maps
                // polishMode back to the same two codes.
                viewModel.commitAiWrite(taskStarter, collectId, 1, currentTextInfo);
                hideSoftInput();
                scheduleTimeout();

                ReportShowData reportBean = new ExplainShowData();
                reportBean.setElement_id("ai_polish");
                reportBean.setElement_content("AI润色点击");
                reportBean.setArtifactid(collectId);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_editExplain")
                        .add("contents", EventTracker.toJsonFiltered(reportBean)));

                ReportShowData showData = new ExplainShowData();
                showData.setElement_id("polish_frame");
                showData.setElement_content("润色框曝光");
                showData.setArtifactid(collectId);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_editExplain")
                        .add("contents", EventTracker.toJsonFiltered(showData)));
            }
        });

        // AI 扩写
        viewBinding.tvAiContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (editorHelper.joinText().isEmpty()) {
                    return;
                }
                aiModify = true;
                polishMode = false;

                currentTextInfo = editorHelper.extractText(noSelection, false);
                viewModel.commitAiWrite(taskStarter, collectId, 2, currentTextInfo);

                hideSoftInput();

                scheduleTimeout();
                ReportShowData reportBean = new ExplainShowData();
                reportBean.setElement_id("ai_expansion");
                reportBean.setElement_content("AI扩写点击");
                reportBean.setArtifactid(collectId);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_editExplain")
                        .add("contents", EventTracker.toJsonFiltered(reportBean)));

                ReportShowData showData = new ExplainShowData();
                showData.setElement_id("expansion_frame");
                showData.setElement_content("扩写框曝光");
                showData.setArtifactid(collectId);
                EventTracker.reportNewClick(new ReportParams()
                        .add("page", "shubo_editExplain")
                        .add("contents", EventTracker.toJsonFiltered(showData)));

            }
        });

        // A long press on blank space opens the focused edit's context menu at its origin; the
        // positioned showContextMenu(x, y) call exists only from API 24, and older versions still
        // consume the press.
        viewBinding.llContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                EditText edit = editorHelper.getFocusedEdit();
                if (edit == null) {
                    return false;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    edit.showContextMenu(0, 0);
                }

                return true;
            }
        });

        viewBinding.ivHideKeyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                hideSoftInput();
            }
        });
    }

    /**
     * Both result keys are handled the same way: the timeout is cancelled first, so a failure
     * already shown cannot be followed by a late timeout. A null pair, an empty text or a false
     * success flag all fall into the failure state.
     */
    public final void observeResults() {
        viewModel.observeKey(this, "key_ai_better_result", false, new LiveDataObserver<Pair<Boolean, String>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, String> resultPair) {
                handler2.removeCallbacks(timeoutTask);
                if (resultPair == null || TextUtils.isEmpty(resultPair.second) || !resultPair.first) {
                    editorHelper.showLoadFailed();
                    return;
                }
                editorHelper.showResult(resultPair.second);

            }
        });

        viewModel.observeKey(this, "key_ai_continue_result", false, new LiveDataObserver<Pair<Boolean, String>>() {
            @Override
            public void onChanged(@Nullable Pair<Boolean, String> resultPair) {
                handler2.removeCallbacks(timeoutTask);
                if (resultPair == null || TextUtils.isEmpty(resultPair.second) || !resultPair.first) {
                    editorHelper.showLoadFailed();
                    return;
                }
                editorHelper.showResult(resultPair.second);

            }
        });
    }

    public final int[] editorLocation = new int[2];
    /**
     * Negative heights are clamped to 0. The early return fires only when the old and new margins
     * are both 0. When the keyboard grows or stays the same, the cursor is scrolled into view and
     * the toolbar is shown; when it shrinks, the toolbar is hidden. Example: a margin of 0 with a
     * height of 800 shows the toolbar and sets the margin to 800, and a later height of 0 hides
     * it, because 800 <= 0 is false.
     */
    public final void adjustForKeyboard(int keyboardHeight) {
        int bottomMargin = Math.max(0, keyboardHeight);

        // получить текущее LayoutParams
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) viewBinding.llAiTools.getLayoutParams();
        if (params.bottomMargin == 0 && params.bottomMargin == bottomMargin) {
            return;
        }
        boolean showTools = params.bottomMargin <= bottomMargin;
        if (showTools) {

            // 提到上面
            scrollToCursor(keyboardHeight);
            viewBinding.llAiTools.setVisibility(View.VISIBLE);
        } else {
            viewBinding.llAiTools.setVisibility(View.GONE);
        }
        // изменить нижний отступ
        params.bottomMargin = bottomMargin;
        viewBinding.llAiTools.setLayoutParams(params);
    }

    /**
     * Scrolls so that the cursor line's top sits keyboardH above its position in the scroll
     * content. Example: an edit top of 100 and a line top of 1200 with an 800 px keyboard gives
     * scrollTo(0, 500). It returns early without a focused edit or before the edit has been laid
     * out.
     */
    public final void scrollToCursor(int keyboardH) {
        EditText edit = editorHelper.getFocusedEdit();
        if (edit == null) {
            return;
        }
        int pos = edit.getSelectionStart();      // позиция курсора
        Layout layout = edit.getLayout();
        if (layout == null) {
            return;
        }

        int line = layout.getLineForOffset(pos);
        int lineTop = layout.getLineTop(line);

        viewBinding.slEdit.scrollTo(
                0,
                edit.getTop() + lineTop - keyboardH
        );
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as a non-explicit request, and nothing happens when no
     * edit is focused.
     */
    public final void showSoftInput() {
        EditText edit = editorHelper.getFocusedEdit();
        if (edit == null) {
            return;
        }
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableImmersiveStatusBar();
        statusBarHelper.setLightStatusBar(this, false);
        // viewModel Инициализация
        viewModel = getActivityViewModel(IxtaViaContentEditViewmodel.class);
        observeResults();
        viewModel.listenPolish();
        viewModel.listenExpand();
        collectId = getIntent().getStringExtra(KEY_COLLECT_ID);
    }

    @Override
    public void onLoadData() {
        bindClickListeners();
        // The listener below feeds length, selection and refresh events from the editor back into
        // this activity's buttons, requests and reports.
        editorHelper =
                new IxtaViaEditor(
                        this,
                        viewBinding.llContainer,
                        new TextSelectionListener() {
                            @Override
                            public void onLengthChanged(int length) {
                                // выбрать кнопку для активации ограничения
                                viewBinding.tvApply.setEnabled(length > MIN_LENGTH);
                                //ограничение количества слов
                                if (length > MAX_LENGTH){
                                    viewBinding.tvSizeOut.setText(String.valueOf(MAX_LENGTH -length));
                                }else {
                                    viewBinding.tvSizeOut.setText("");
                                }

                                // Кнопка AI в состоянии Grey
                                setAiButtonsDimmed(length ==0);

                            }

                            @Override
                            public void onEditableChanged(boolean isRefresh) {
                                // Clears the view model's task id on every editable-state change;
                                // only a change that is not a refresh counts as the user closing
                                // the AI frame and is reported.
                                viewModel.setTaskId(null);
                                if (!isRefresh) {
                                    //закрыть
                                    ExplainShowData reportBean = new ExplainShowData();
                                    reportBean.setElement_id("close");
                                    reportBean.setElement_content("关闭点击");
                                    reportBean.setArtifactid(collectId);
                                    reportBean.setAi_type(polishMode ? "polish_frame" : "expansion_frame");
                                    EventTracker.reportNewClick(new ReportParams()
                                            .add("page", "shubo_editExplain")
                                            .add("contents", EventTracker.toJsonFiltered(reportBean)));
                                }

                            }

                            // Resubmits currentTextInfo with the type taken from the current mode
                            // and restarts the timeout, but unlike the buttons it leaves the
                            // keyboard as it is.
                            @Override
                            public void onRefresh() {
                                // Повторные генерации
                                if (polishMode) {

                                    viewModel.commitAiWrite(taskStarter, collectId, 1, currentTextInfo);
                                } else {
                                    viewModel.commitAiWrite(taskStarter, collectId, 2, currentTextInfo);
                                }
                                scheduleTimeout();

                                ExplainShowData reportBean = new ExplainShowData();
                                reportBean.setElement_id("again_create");
                                reportBean.setElement_content("重新生成点击");
                                reportBean.setArtifactid(collectId);
                                reportBean.setAi_type(polishMode ? "polish_frame" : "expansion_frame");
                                EventTracker.reportNewClick(new ReportParams()
                                        .add("page", "shubo_editExplain")
                                        .add("contents", EventTracker.toJsonFiltered(reportBean)));

                            }

                            @Override
                            public void onReplace() {
                                ExplainShowData reportBean = new ExplainShowData();
                                reportBean.setElement_id("replace");
                                reportBean.setElement_content("替换点击");
                                reportBean.setArtifactid(collectId);
                                reportBean.setAi_type(polishMode ? "polish_frame" : "expansion_frame");
                                EventTracker.reportNewClick(new ReportParams()
                                        .add("page", "shubo_editExplain")
                                        .add("contents", EventTracker.toJsonFiltered(reportBean)));

                            }

                            @Override
                            public void onActionModeChanged(boolean hasSelect) {
                                noSelection = !hasSelect;
                            }
                        });

        // Assumes a focused edit exists right after construction. A missing extra yields null,
        // which a TextView displays as empty text.
        editorHelper.getFocusedEdit().setText(getIntent().getStringExtra(KEY_REMAIN_CONTENT));

        // The keyboard is requested 300 ms after setup instead of at once. showSoftInput does
        // nothing if no edit is focused at that point.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                showSoftInput();
            }
        }, 300L);

        // 禁用 AI Кнопка
        setAiButtonsDimmed(editorHelper.joinText().isEmpty());

        // Setting a listener makes the view skip its own onApplyWindowInsets, so the root takes no
        // default action on insets and only passes them through unchanged.
        viewBinding.clRoot.setOnApplyWindowInsetsListener(
                new View.OnApplyWindowInsetsListener() {
                    @Override
                    public @NonNull WindowInsets onApplyWindowInsets(@NonNull View v,
                                                                     @NonNull WindowInsets insets) {
                        return insets;
                    }
                });
        viewBinding.llContainer.getLocationOnScreen(editorLocation);
        // Keyboard height reports are routed through onKeyboardHeightChanged into
        // adjustForKeyboard; the observer instance is not stored by this activity.
        new SoftInputHeightObserver(viewBinding.clRoot, this::onKeyboardHeightChanged);
    }

    private void onKeyboardHeightChanged(int height) {
            adjustForKeyboard(height);

    }

    // высвобождение ресурсов
    @Override
    public void onDestroy() {
        // Stops the view model's listening and cancels the pending timeout, so the timeout cannot
        // touch the editor after destruction.
        super.onDestroy();
        viewModel.stopListening();
        if (timeoutTask != null) {
            handler2.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // пометить 待Переподключить
        SseClient.getInstance().markReconnectOnResume();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the toolbar as if no keyboard were open; when the margin is already 0,
        // adjustForKeyboard returns at once.
        adjustForKeyboard(0);
        // Start of the stay interval that onStop reports.
        startTime = System.currentTimeMillis();
        SseClient.getInstance().reconnectIfNeeded();
        EventTracker.reportPageView(new ReportParams()
                .add("page", "shubo_editExplain"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // sptime is the number of milliseconds since the most recent onResume, sent as a string.
        EventTracker.reportStay(new ReportParams()
                .add("page", "shubo_editExplain")
                .add("sptime", String.valueOf(System.currentTimeMillis() - startTime)));
    }


    /**
     * Treats the gap between the screen height and the visible window frame height as keyboard
     * height. Example: a 2400 px screen with a 1500 px visible frame gives 900, which is over the
     * 100 px threshold, so the sheet is shown. The listener is added on every call and never
     * removed here.
     */
    public final void watchKeyboardLayout(View rootView , final View bottomSheet) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        rootView.getWindowVisibleDisplayFrame(rect);

                        int screenHeight = getResources().getDisplayMetrics().heightPixels;
                        int keypadHeight = screenHeight - (rect.bottom - rect.top);

                        if (keypadHeight > 100) {
                            bottomSheet.setVisibility(View.VISIBLE);
                        } else {
                            bottomSheet.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }
    /**
     * Inflates the layout binding that the base class exposes as viewBinding.
     */
    @Override
    public ActivityIxtaViaContentEditBinding createViewBinding() {
        return ActivityIxtaViaContentEditBinding.inflate(getLayoutInflater());
    }
}
