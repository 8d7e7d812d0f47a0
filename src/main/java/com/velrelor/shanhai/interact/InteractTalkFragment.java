/*
 * Drives the AI chat screen: it keeps the chat list, the text input with its send and stop
 * buttons, the typing of answers and a small game panel in step with two view models. Questions,
 * answers and history arrive through keys observed in onCreate and flow into onQuestionReceived,
 * showAiAnswer and onHistoryLoaded, which edit the adapter and scroll the list. TalkListener
 * receives typing callbacks from answer rows and writes their progress back into currentAnswer.
 * The fields currentAnswer and currentQuestion are shared state that updateInputState,
 * canSendQuestion and toggleAnswer read to decide whether the input is locked. initView and
 * setupTalkList use the view models and adapter created in onCreate, so onCreate has to run first.
 */
package com.velrelor.shanhai.interact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.databinding.FragmentInteractTalkBinding;
import com.velrelor.shanhai.interact.adaper.TalkAdapter;
import com.velrelor.shanhai.interact.bean.AiAnswerInfo;
import com.velrelor.shanhai.interact.bean.AiQuestionInfo;
import com.velrelor.shanhai.interact.bean.AiTopicInfo;
import com.velrelor.shanhai.interact.viewmodel.InteractViewmodel;
import com.velrelor.shanhai.interact.viewmodel.TalkViewmodel;
import com.velrelor.shanhai.interact.widget.AiAvatarView;
import com.elvitia.basecore.fragment.BaseFragment;
import com.elvitia.basecore.login.LoginViewModel;
import com.elvitia.basecore.model.ReportShowData;
import com.elvitia.basecore.report.ReportParams;
import com.elvitia.basecore.ui.customview.FlowTypeTextView;
import com.elvitia.basecore.ui.customview.SmoothScrollLayoutManager;
import com.cyvenor.mgfp.moonbox.LiveDataObserver;

import app.account.UserSession;
import app.util.Logger;
import app.channel2.ChannelPageView;
import app.clicks.DoubleClickUtil;
import app.comment.model.CommentMessage;
import app.util2.StringUtils;
import app.common.ToastUtils;
import app.config5.SwitchConfigManager;
import app.core2.PrefKeys;
import app.selection.TextSelectionHelper;
import app.ui2.SoftInputHeightObserver;
import app.ui2.ViewAnimator;
import analytics.EventTracker;
import analytics.HttpReporter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

//~ ===================================================================================================================================================================================
//	互动聊天
//  包括聊天输入框，聊天界面以及玩法面板
//~ ===================================================================================================================================================================================
public class InteractTalkFragment extends BaseFragment<FragmentInteractTalkBinding> {
    /**
     * Delay in milliseconds before resetTalkList's posted gameSceneTask runs, so the game panel
     * hides four seconds after a fresh conversation is shown.
     */
    public static final int SCROLL_DELAY_MS = 4000;
    /**
     * Latest answer shown; null until the first answer arrives. While it is null, showAiAnswer
     * treats the next answer as the first one and startTalkSession is allowed to start or refresh
     * the chat. completeAnswerDisplay, stopAnswer and updateShowingText dereference it without a
     * null check, so they assume an answer is present.
     */
    public AiAnswerInfo currentAnswer;
    /**
     * Scoped to this fragment in onCreate; supplies the topic, history paging, sending and
     * stopping of messages.
     */
    public TalkViewmodel talkViewModel;
    public TalkAdapter talkAdapter;
    /**
     * Obtained with the parent fragment as owner when there is one, so topic data and game
     * selection are shared with that parent.
     */
    public InteractViewmodel interactViewModel;
    /**
     * The SmoothScrollLayoutManager built in setupTalkList; the scroll helpers switch its
     * stackFromEnd flag to anchor the rows at the top or at the bottom.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Last question received; isQuestionPending reads its status, and status 1 locks the input.
     */
    public AiQuestionInfo currentQuestion;
    public TalkListener talkListener;
    /**
     * Whether the jump-to-bottom button is shown; it lets updateFastToFootButton run each fade
     * animation once per change instead of on every scroll callback.
     */
    public boolean fastToFootVisible;
    /**
     * Set when login changes before any answer exists; startTalkSession consumes it once to call
     * refreshChat instead of startChat.
     */
    public boolean loginPending;
    /**
     * Work deferred by loadTalkIfReady while the talk view model is not yet available; initView
     * runs it once and then clears it.
     */
    public Runnable pendingAction;

    // 小游戏面板隐藏任务（4s后执行）
    public Runnable gameSceneTask = this::hideGameSceneLater;

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void reportEnter() {
        // Sends a page-view event for the chat page with the same page value that onResume uses.
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_wxbHome"));
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void reportExit() {
        // Stay time is the current time minus resumeTimeMillis from the base class; resumed at
        // 10000 and called at 25000, the value sent is "15000".
        EventTracker.reportStay(new ReportParams().add("page", "shubo_wxbHome")
                .add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    // 显示聊天返回
    private void showAiAnswer(AiAnswerInfo answerInfo) {
        // Null emissions from the response key are ignored.
        if (answerInfo == null) return;
        binding.vEmpty.setVisibility(View.GONE);
        // An answer counts as first when none has been shown yet or when isWelcome() is true; a
        // first answer replaces the whole list.
        boolean firstAnswer = currentAnswer == null || answerInfo.isWelcome();
        // Stored before the re-answer branch, so isAnswerTyping and isAnswerPlaying also see a
        // regenerated answer.
        currentAnswer = answerInfo;
        // A regenerated answer updates its matching row in place through updateExistingAnswer and
        // never adds a new row.
        if (answerInfo.isReAnswer()) {
            updateExistingAnswer(answerInfo);
            return;
        }
        if (firstAnswer) {
            // Clears the adapter data and any child views; resetTalkList then sets load-more,
            // scrolls to the top and schedules the game panel to hide.
            talkAdapter.setList(null);
            binding.rvTalkContent.removeAllViews();
            resetTalkList();
        }
        // A row is added only when there is something to show: text, a status of 1, or a stopped
        // answer. An empty answer with any other status adds nothing.
        if (!StringUtils.isEmpty(answerInfo.getContent()) || answerInfo.getStatus() == 1 || answerInfo.isStop()) {
            // For status 1 the avatar video is paused before the row is added.
            if (answerInfo.getStatus() == 1) {
                pauseAnswerAnimation();
            }
            addAnswerItem(answerInfo);
        }
        if (firstAnswer) {
            // After a first answer the list is shown from its top row.
            scrollListToTop();
            // When the answer text is empty, or all of it is already shown, nothing is left to
            // type, so completeAnswerDisplay runs at once to append preset questions and unlock
            // the input.
            if (StringUtils.isEmpty(answerInfo.getAnswer()) || answerInfo.getAnswer().equals(answerInfo.getShowingAnswer())) {
                completeAnswerDisplay();
            }
        }
    }

    // 返回聊天记录
    private void onHistoryLoaded(List list) {
        // The refresh indicator is stopped first, so it also stops when the delivered list is
        // null.
        binding.srlTalkListContent.finishRefresh(0);
        // Pull-to-load is turned off once the view model reports no further history pages.
        if (!talkViewModel.hasMoreHistory()) {
            binding.srlTalkListContent.setEnableLoadMore(false);
        }
        if (list == null) return;

        // only first content load will scroll to bottom
        boolean scrollToBottom = talkAdapter.getItemCount() == 0 || talkViewModel.getHistoryPage() <= 1;
        // Older history is inserted at index 0, above the existing rows. The scroll decision just
        // above is taken before this insertion because it checks whether the adapter was still
        // empty; later pages keep the reader's position.
        talkAdapter.addData(0, list);
        if (scrollToBottom) {
            scrollToBottom(false);
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void pauseAnswerAnimation() {
        // Pauses only the avatar video; typing inside the list rows is not touched.
        binding.videoAiAnswer.pause();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 登录状态变化回调
    private void onLoginChanged(Object o) {
        // The login mask is updated first so its visibility matches the new login state.
        updateLoginCheck();
        // Without a shown answer the chat has not started, so the refresh is left to
        // startTalkSession through loginPending; otherwise a playing answer is stopped and the
        // chat is refreshed at once.
        if (currentAnswer == null) {
            loginPending = true;
        } else {
            toggleAnswer();
            talkViewModel.refreshChat(getTaskStarter());
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void refreshLastAnswerText() {
        // The last adapter position holds the newest row; findViewHolderForAdapterPosition returns
        // null when that row is not laid out, and then nothing happens.
        RecyclerView.ViewHolder holder = binding.rvTalkContent.findViewHolderForAdapterPosition(talkAdapter.getItemCount() - 1);
        if (holder == null) return;
        View textView = holder.itemView.findViewById(R.id.tv_talk_ai_answer_content);
        // Only a FlowTypeTextView can have its typing paused; any other view under that id is
        // skipped.
        if (textView instanceof FlowTypeTextView) {
            ((FlowTypeTextView) textView).pauseTyping();
        }
    }

    //region 输入框活动回调（键盘显隐，键盘高度变化）
    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void onKeyboardChanged(int keyboardHeight) {
        // keyboard changed
        adjustKeyboardSpace(keyboardHeight);
        // 键盘显隐时，隐藏游戏面板
        dismissGameScene();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void onSendClick(View view) {
        // The click is reported with id send_msg even when sendInputText returns early on empty
        // input.
        sendInputText();
        reportClick("send_msg", "发消息点击");
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // create fragment root layout
    @Override
    public FragmentInteractTalkBinding createBinding() {
        // Inflates with the fragment's own layout inflater and no parent container.
        return FragmentInteractTalkBinding.inflate(getLayoutInflater());
    }

    // 初始化视图
    @Override
    public void initView() {
        // 拉取互动/聊天数据（话题）
        interactViewModel.fetchTalkTopic(getTaskStarter());
        // When PrefKeys.enabled is false the mask layer is hidden; resetTalkList uses the same
        // flag to decide whether the game panel is filled.
        if (!PrefKeys.enabled) {
            binding.layoutMask.getRoot().setVisibility(View.GONE);
        }
        // The small game entry is shown only when SwitchConfigManager reports interactive relax
        // mode enabled.
        if (!SwitchConfigManager.getInstance().isInteractRelaxEnabled()) {
            binding.ivGameSmall.setVisibility(View.GONE);
        }

        // The list is set up before the input listeners, so the adapter and layoutManager are
        // ready when an input callback scrolls the list.
        setupTalkList();
        bindTalkListeners();

        binding.viewFastToFoot.setOnClickListener(this::onFastToFootClick);
        binding.ivGameSmall.setOnClickListener(this::onGameSmallClick);

        // Runs the work that loadTalkIfReady deferred, once, now that views are bound; clearing it
        // keeps a later initView from running it again.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull-down on the list loads the next page of older history, and onHistoryLoaded stops
        // the indicator; with no pages left the indicator stops here at once.
        if (talkViewModel.hasMoreHistory()) {
            talkViewModel.loadMoreHistory();
        } else {
            refreshLayout.finishRefresh(0);
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private boolean onListTouch(View view, MotionEvent event) {
        // Touching the list hides the keyboard, on finger down only.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideKeyboard();
        }
        // Returning false leaves the event to the RecyclerView, so scrolling still works.
        return false;
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 判断是否登录，未登录则跳转登录页
    public final boolean checkLoggedIn() {
        // When logged out, the login route opens and false is returned so the caller stops; the
        // navigation happens on every failed check.
        if (!UserSession.getInstance().isLoggedIn()) {
            ARouter.getInstance().build("/base_core/login").navigation();
            return false;
        }
        return true;
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // this func is to hide game panel view
    private void hideGameSceneLater() {
        // Runs as gameSceneTask after SCROLL_DELAY_MS and hides the same views that scrolling and
        // keyboard changes hide.
        dismissGameScene();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 重置聊天列表，显示小游戏面板
    public final void resetTalkList() {
        // The topic may be null; load-more, scrolling and the delayed hide still happen, and only
        // the game list update is skipped.
        AiTopicInfo topic = talkViewModel.getTopic();
        // Load-more is set to match the view model's history state after the list has been
        // cleared.
        binding.srlTalkListContent.setEnableLoadMore(talkViewModel.hasMoreHistory());
        scrollListToTop();

        // 4秒后隐藏游戏面板
        binding.getRoot().getRootView().postDelayed(gameSceneTask, SCROLL_DELAY_MS);
        if (topic == null) return;
        // The game panel is filled from the topic's game list only when PrefKeys.enabled is false.
        if (!PrefKeys.enabled) {
            binding.gameSceneRoot.updateGames(interactViewModel, topic.getGameList());
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 发新话题
    public void onNewTopicClick() {
        // The click is reported before any check, so it is logged even when no topic is requested.
        reportClick("new_topic", "新话题点击");
        // has no topic
        if (talkViewModel.getTopic() == null) return;
        // A playing answer is stopped before asking for a new topic; when nothing plays, the list
        // scrolls to the bottom instead.
        toggleAnswer();
        if (!checkLoggedIn()) return;
        // can not repeat ask new topic
        if (!canAskNewTopic()) {
            // Shown when canAskNewTopic refuses, for example when the current answer already
            // started a new topic.
            ToastUtils.show(R.string.fallow_talk_ai_new_topic_repeat);
            return;
        }
        // Tip rows from the previous exchange are removed from the adapter before the request.
        addPresetQuestionsTo();
        talkViewModel.requestNewTopic(getTaskStarter());
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    /**
     * 设置聊天列表，聊天返回 RecyclerView 视图，监听一些滚动结果来
     * 作处理。
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void setupTalkList() {
        // Vertical, top-to-bottom layout; the 0.2 factor is handed to SmoothScrollLayoutManager
        // for its smooth scrolls.
        SmoothScrollLayoutManager manager = new SmoothScrollLayoutManager(getContext(), SmoothScrollLayoutManager.VERTICAL, false);
        manager.setSpeedFactor(0.2f);
        // Kept in a field because the scroll helpers later toggle stackFromEnd and scroll with an
        // offset on it.
        layoutManager = manager;

        binding.rvTalkContent.setLayoutManager(manager);
        // Nested scrolling is turned off on the refresh layout that wraps the list.
        binding.srlTalkListContent.setNestedScrollingEnabled(false);
        binding.rvTalkContent.setAdapter(talkAdapter);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // does not request a layout of its parent for them.
        binding.rvTalkContent.setHasFixedSize(true);

        talkAdapter.setOnItemClickListener(InteractTalkFragment::onItemClick);
        talkAdapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.srlTalkListContent.setOnRefreshListener(this::onRefresh);
        // The touch listener only hides the keyboard and never consumes events.
        binding.rvTalkContent.setOnTouchListener(this::onListTouch);
        binding.rvTalkContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step re-evaluates the jump-to-bottom button; fastToFootVisible
                // keeps repeated calls from re-running animations.
                updateFastToFootButton();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // hide game view when scrolling
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    // Any drag or fling state hides the game panel; reaching idle does nothing.
                    dismissGameScene();
                }
            }
        });
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public static void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem is null-checked, so a position that no longer maps to a row is ignored.
        CommentMessage model = talkAdapter.getItem(position);
        if (model == null) return;
        // Tapping a tip sends its text and msgID with the tip-list flag set.
        if (view.getId() == R.id.tv_talk_tip_content) {
            // preset tip question
            sendText(model.getContent(), model.getMsgID(), true);
        } else if (view.getId() == R.id.view_talk_question_failed) {
            // resend question
            if (canSendQuestion()) {
                // The failed question row is removed before it is resent with the same msgID, so
                // the new attempt takes its place instead of adding a second copy.
                talkAdapter.remove(model);
                sendText(model.getContent(), model.getMsgID(), false);
            }
        }
    }

    //region TalkListener
    //~ ===============================================================================================================================================================================
    public class TalkListener implements ChannelPageView {
        /**
         * The answer text view whose typing last started; the callbacks below act only for this
         * view, so events from other rows do not move the avatar or the shown text.
         */
        public View touchedView;

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        // 重新生成回答
        @Override
        public void bindChannel(CommentMessage model) {
            // Only answer rows can be regenerated; other message types are ignored.
            if (!(model instanceof AiAnswerInfo)) return;
            AiAnswerInfo info = (AiAnswerInfo) model;
            // An answer that does not match the current topic cannot be regenerated; a toast is
            // shown instead.
            if (!talkViewModel.isTopicMatch(info)) {
                ToastUtils.show(R.string.fallow_talk_ai_topic_fininsh);
                return;
            }
            retryAnswer(info);
        }

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        @Override
        public void onPause(@NonNull FlowTypeTextView view) {
            // A pause on the active text view is treated as stopping the answer: it is marked
            // stopped, the last row redrawn and the avatar made static.
            if (touchedView != null && view == touchedView) {
                stopAnswer();
                updateAvatarState(false, view);
            }
        }

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        @Override
        public void onStart(@NonNull FlowTypeTextView flowTypeTextView) {
            // Makes this view the active one; resumeAnswerAnimation then refreshes the input state
            // and plays the avatar video.
            touchedView = flowTypeTextView;
            resumeAnswerAnimation();
        }

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        @Override
        public void onReset(@NonNull FlowTypeTextView view) {
        }

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        @Override
        public void onProgress(int length, @NonNull FlowTypeTextView view) {
            // The length is the number of characters typed so far; the avatar animates and that
            // prefix is copied into currentAnswer, so isAnswerTyping stays true until the full
            // text is reached.
            if (touchedView != null && view == touchedView) {
                updateAvatarState(true, view);
                updateShowingText(length, view.getFullText());
            }
        }

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        // 回答完成事件
        @Override
        public void onFinish(@NonNull FlowTypeTextView view) {
            if (touchedView != null && view == touchedView) {
                // The vibration is wrapped so that a missing context or service is printed and the
                // avatar reset and completion below still run.
                try {
                    // 震动
                    Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // A 50 ms vibration marks the end of typing.
                    vibrator.vibrate(50);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The avatar returns to its still image, then completion appends preset questions
                // and unlocks the input.
                updateAvatarState(false, view);
                completeAnswerDisplay();
            }
        }

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        @Override
        public void onReload() {
            hideKeyboard();
        }

        //~ -------------------------------------------------------------------------------------------------------------------------------------------------------------------------
        public final void updateAvatarState(boolean start, @NonNull FlowTypeTextView textView) {
            // The list row that contains the text view is looked up; it is null when the view is
            // not attached to the list, and the avatar is then left alone.
            View container = binding.rvTalkContent.findContainingItemView(textView);
            if (container == null) return;
            // The row's avatar runs its animation while typing and shows a still image otherwise.
            AiAvatarView avatarView = container.findViewById(R.id.view_talk_ai_avatar);
            if (start) {
                avatarView.startGif();
            } else {
                avatarView.showStaticImage();
            }
        }
    }//~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void onQuestionReceived(AiQuestionInfo info) {
        if (info == null) return;
        currentQuestion = info;
        addAnswerItem(info);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void completeAnswerDisplay() {
        // 停止卡通图片动画
        binding.videoAiAnswer.pause();
        // The shown text is set to the full answer before the branches, so the row refresh below
        // draws the complete text.
        currentAnswer.setShowingAnswer(currentAnswer.getAnswer());

        // Status 3 only redraws the last row; any other status may append preset questions.
        if (currentAnswer.getStatus() == 3) {
            // status 3: update last answer item
            talkAdapter.notifyItemChanged(talkAdapter.getItemCount() - 1);
        } else if (currentAnswer.getPresetProblem() != null && !currentAnswer.getPresetProblem().isEmpty()) {
            // add preset tip question to tail
            talkAdapter.addData(currentAnswer.getPresetProblem());
            // Cleared so the same preset questions are not appended again on a later completion.
            currentAnswer.setPresetProblem(null);
            // not fill screen, scroll to bottom
            if (!binding.rvTalkContent.canScrollVertically(1)) {
                // Only when the list cannot scroll further down, being at the bottom or not
                // filling the screen, does it smooth-scroll to the new last row; a reader scrolled
                // higher keeps their place.
                scrollToBottom(true);
            }
        }

        // update showingAnswer after preset question data is added
        currentAnswer.setShowingAnswer(currentAnswer.getAnswer());
        // Typing is finished, so the input returns to its idle state.
        updateInputState();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void resumeAnswerAnimation() {
        // The input state is refreshed before the avatar video starts.
        updateInputState();
        binding.videoAiAnswer.play();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void stopAnswer() {
        // Pauses the avatar, marks the current answer stopped so isAnswerTyping returns false, and
        // redraws the last row in its stopped state.
        binding.videoAiAnswer.pause();
        currentAnswer.setStop(true);
        updateInputState();
        talkAdapter.notifyItemChanged(talkAdapter.getItemCount() - 1);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void updateShowingText(int showingLength, String answer) {
        // Only a prefix shorter than the full text is stored here; for a 10-character answer,
        // length 4 stores the first 4 characters and length 10 stores nothing, leaving the full
        // text to completeAnswerDisplay.
        if (answer == null || answer.length() <= showingLength) return;
        currentAnswer.setShowingAnswer(answer.substring(0, showingLength));
        // Once the list is anchored at the bottom it stays so; otherwise each progress step checks
        // whether the content now scrolls and anchors it at the bottom if it does.
        if (!layoutManager.getStackFromEnd()) {
            // 列表可滚动时改为从底部堆叠
            updateScrollStackFromEnd();
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void adjustKeyboardSpace(int keyboardHeight) {
        // The spacer's own height is subtracted and negative results clamp to 0. Example: an 800
        // px keyboard with a 100 px spacer gives a bottom margin of 700; a closed keyboard, height
        // 0, gives 0.
        int targetHeight = Math.max(0, keyboardHeight - binding.viewKeyboardSpace.getHeight());

        ViewGroup.LayoutParams params = binding.viewKeyboardSpace.getLayoutParams();
        // Without margin params there is nothing to adjust.
        if (!(params instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;

        boolean expendKeyboard = false;
        int lowMargin = marginLayoutParams.bottomMargin;
        marginLayoutParams.bottomMargin = targetHeight;

        // Only a changed margin triggers layout and scrolling. A larger margin means the keyboard
        // opened, so the list jumps to the bottom; a smaller one means it closed, and the
        // anchoring check is posted so it runs after the new layout.
        if (lowMargin != targetHeight) {
            expendKeyboard = lowMargin < targetHeight;
            binding.viewKeyboardSpace.setLayoutParams(marginLayoutParams);

            if (expendKeyboard) {
                scrollToBottom(false);
            } else {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        updateScrollStackFromEnd();
                    }
                });
            }
            // Logs the new margin value, not the raw keyboard height.
            Logger.info(tag, "keyboardHeight changed:" + targetHeight);
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final boolean canAskNewTopic() {
        // A new topic needs a prior exchange: with no history and no question yet it is refused.
        if (!talkViewModel.hasHistory() && currentQuestion == null) return false;
        // Otherwise it is allowed unless the current answer already began a new topic; welcome
        // answers are exempt.
        return currentAnswer == null || !currentAnswer.isNewTopic() || currentAnswer.isWelcome();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 发送输入框内容
    public final void sendInputText() {
        // Empty input is ignored without any message.
        String question = binding.etTalk.getText().toString();
        if (StringUtils.isEmpty(question)) return;
        // Typed text has no msgID to replace and does not come from the tip list.
        sendText(question, null, false);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void sendText(String text, String msgID, boolean isFromTipList) {
        // Every send through this method is a first attempt, never a retry.
        sendQuestion(text, msgID, isFromTipList, false);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void addPresetQuestionsTo() {
        // Removes the adapter's tip range; called before a new question or topic is sent.
        talkAdapter.removeTipRange();
    }

    //~ 生成问题，加到列表最后一条
    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void addAnswerItem(@NonNull CommentMessage model) {
        // The current last row decides how the new item is merged.
        CommentMessage lastItem = talkAdapter.getLastItem();
        // 最后一条内容等于待生回答，修改状态为其状态
        if (lastItem instanceof AiQuestionInfo && lastItem.getStatus() == 1 && model instanceof AiQuestionInfo
                && model.getContent().equals(lastItem.getContent())) {
            // 修改待生成状态（转为等待生成）
            AiQuestionInfo question = (AiQuestionInfo) lastItem;
            // When the last row is a question with status 1 and the incoming question has the same
            // text, its status is copied into that row instead of adding a duplicate; a pending
            // "hi" row followed by a "hi" update only changes status.
            question.setStatus(model.getStatus());
            talkAdapter.refreshItem(question);
            scrollToBottom(false);
        } else {
            // Otherwise the first answer row still at status 1 serves as a placeholder; the new
            // item replaces it at that position and the list jumps there.
            int todoPosition = findPendingAnswerPosition();
            if (todoPosition >= 0) {
                talkAdapter.setData(todoPosition, model);
                scrollToPosition(todoPosition, false);
            } else {
                // With no placeholder the item is appended and the list goes to the bottom.
                talkAdapter.addData(model);
                scrollToBottom(false);
            }
        }
        // Each path ends by recomputing the input state, since the new item can change pending or
        // playing status.
        updateInputState();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 更新提问按钮状态
    // 如果 是待生成中，或者未登录，则隐藏或禁用对应按钮
    // 已登录，则启用按钮（有输入时为可发送图标）
    public final void updateInputState() {
        // A pending question or a logged-out user disables the input and shows the send button
        // with its disabled icon. This branch is checked first, so a pending question never shows
        // the stop button even though isAnswerPlaying is also true for it.
        if (isQuestionPending() || !UserSession.getInstance().isLoggedIn()) {
            binding.etTalk.setEnabled(false);
            binding.btnAsk.setVisibility(View.VISIBLE);
            binding.tvTalkStop.setVisibility(View.GONE);
            binding.btnAsk.setImageResource(R.drawable.ic_talk_send_message_disable);
        } else if (isAnswerTyping() || isAnswerPlaying()) {
            // While an answer types or plays, the send button is swapped for the stop button.
            binding.etTalk.setEnabled(false);
            binding.btnAsk.setVisibility(View.GONE);
            binding.tvTalkStop.setVisibility(View.VISIBLE);
        } else {
            // Idle: the input is enabled, and the send icon is normal only when the field holds
            // text, which is why each text change re-runs this method.
            binding.etTalk.setEnabled(true);
            binding.btnAsk.setVisibility(View.VISIBLE);
            binding.tvTalkStop.setVisibility(View.GONE);
            boolean hasQuestion = binding.etTalk.getText() != null && binding.etTalk.getText().length() > 0;
            binding.btnAsk.setImageResource(hasQuestion ? R.drawable.ic_talk_send_message_normal : R.drawable.ic_talk_send_message_disable);
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 隐藏键盘
    public final void hideKeyboard() {
        // Needs an attached activity to obtain the input method service.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(binding.etTalk.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Moving focus to the top area takes it off the input field, so the focus report fires
        // again the next time the field is tapped.
        binding.viewTalkTopArea.requestFocus();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 发起问题，等待回复状态：生成消息内容
    public final boolean sendQuestion(String question, String replaceMsgID, boolean isFromTipList, boolean isRetry) {
        // Returns false with no effect other than the login navigation that canSendQuestion may
        // trigger.
        if (!canSendQuestion()) return false;
        // prepare
        hideKeyboard();
        // Retries keep the tip rows; new questions remove them.
        if (!isRetry) addPresetQuestionsTo();
        // send
        binding.etTalk.setText("");
        // With the field cleared, the question and the msgID to replace go to the view model,
        // whose results come back through the observed question and response keys.
        talkViewModel.sendMsg(getTaskStarter(), question, replaceMsgID, isFromTipList, isRetry);
        return true;
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 输入框提问按钮是否可提问
    public final boolean canSendQuestion() {
        // 正在播放，不可再发题
        if (isAnswerTyping() || isAnswerPlaying()) return false;
        // 检查登录
        return checkLoggedIn();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 当前提问是否在等待回答
    public final boolean isQuestionPending() {
        // Status 1 on the current question means it is waiting for its answer.
        return currentQuestion != null && currentQuestion.getStatus() == 1;
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 回答未停止且显示的文案尚未等于完整回答
    public final boolean isAnswerTyping() {
        // Absent, stopped or empty answers never count as typing.
        if (currentAnswer == null || currentAnswer.isStop() || StringUtils.isEmpty(currentAnswer.getAnswer())) return false;
        // Typing lasts while the shown prefix differs from the full text: answer "hello" with "he"
        // shown is typing, with "hello" shown it is not.
        return !currentAnswer.getAnswer().equals(currentAnswer.getShowingAnswer());
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final boolean isAnswerPlaying() {
        // Playing covers both a pending question and an answer whose own status is 1.
        return isQuestionPending() || (currentAnswer != null && currentAnswer.getStatus() == 1);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void toggleAnswer() {
        // If something plays, the avatar pauses and the view model is asked to stop, given the
        // last list item; row typing is left alone in this branch.
        if (isAnswerPlaying()) {
            binding.videoAiAnswer.pause();
            talkViewModel.stopAnswer(getTaskStarter(), talkAdapter.getLastItem());
            return;
        }
        scrollToBottom(false);
        // Posting waits until the scroll to the bottom has been laid out, so the last row has a
        // view holder whose typing can be paused.
        binding.rvTalkContent.post(() -> refreshLastAnswerText());
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final int findLastTalkPosition() {
        // Scans from the end for the newest row whose view type is 0 or 1.
        for (int i = talkAdapter.getItemCount() - 1; i >= 0; i--) {
            int viewType = talkAdapter.getItemViewType(i);
            if (viewType == 1 || viewType == 0) {
                return i;
            }
        }
        // Falls back to position 0 when no such row exists, including on an empty list.
        return 0;
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final int findPendingAnswerPosition() {
        List<CommentMessage> posts = talkAdapter.getData();
        // Returns the position of the first answer row in list order with status 1, or -1 when
        // there is none.
        for (CommentMessage model : posts) {
            if (!(model instanceof AiAnswerInfo)) continue;
            if (model.getStatus() == 1) {
                return talkAdapter.getItemPosition(model);
            }
        }
        return -1;
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 更新登录可见性
    public final void updateLoginCheck() {
        // The login mask covers the input area while logged out; tapping it opens login.
        boolean isLoggedIn = UserSession.getInstance().isLoggedIn();
        if (!isLoggedIn) {
            binding.viewTalkLoginCheck.setVisibility(View.VISIBLE);
        } else {
            binding.viewTalkLoginCheck.setVisibility(View.GONE);
        }
    }

    //region 输入框活动的初始化
    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void bindTalkListeners() {
        // The mask visibility is set once here; onLoginChanged keeps it updated.
        updateLoginCheck();
        binding.viewTalkLoginCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped so the login route is not opened twice.
                if(DoubleClickUtil.isFastDoubleClick()) return;
                checkLoggedIn();
            }
        });
        binding.etTalk.setCustomSelectionActionModeCallback(new TextSelectionHelper());
        // Input is limited to 200 characters.
        binding.etTalk.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        // Any editor action sends the text.
        binding.etTalk.setOnEditorActionListener(this::onEditorAction);

        binding.etTalk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focused) {
                if (focused) {
                    // Gaining focus on the field is reported as an input click.
                    reportClick("input_info", "输入信息点击");
                }
            }
        });
        // Keyboard height changes go to onKeyboardChanged, which resizes the spacer and hides the
        // game panel.
        new SoftInputHeightObserver(binding.getRoot(), this::onKeyboardChanged);
        binding.etTalk.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each text change switches the send icon between its normal and disabled forms.
                updateInputState();
            }
        });
        binding.btnAsk.setOnClickListener(this::onSendClick);
        // The stop button uses the same toggle as the new-topic path.
        binding.tvTalkStop.setOnClickListener(this::onStopClick);
    }

    //region 按钮触发回调处理模块
    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Sends whatever the actionId is and returns true, marking the action handled so the
        // default editor handling is skipped.
        sendInputText();
        return true;
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void onStopClick(View view) {
        // Stops a playing answer, or else scrolls down and pauses the typing of the last row.
        toggleAnswer();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 更新逐字回复列表滚动视图按钮
    public final void updateFastToFootButton() {
        // 底部已滚动时自动消失
        int footPosition = findLastTalkPosition();
        // A null holder means the newest talk row is not laid out, so the button fades in; a
        // holder means that row is on screen and the button fades out over 400 ms. The flag
        // returns early when the state has not changed.
        RecyclerView.ViewHolder holder = binding.rvTalkContent.findViewHolderForLayoutPosition(footPosition);
        if (holder == null) {
            if (fastToFootVisible) return;
            fastToFootVisible = true;
            binding.viewFastToFoot.setVisibility(View.VISIBLE);
            ViewAnimator.fadeIn(binding.viewFastToFoot);
        } else {
            if (!fastToFootVisible) return;
            fastToFootVisible = false;
            ViewAnimator.fadeOut(binding.viewFastToFoot, true, 400);
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 发起新的回答，或者回答完善
    public void retryAnswer(@NonNull AiAnswerInfo model) {
        // Needs a msgID to target and permission to send; canSendQuestion may open login.
        if (StringUtils.isEmpty(model.getMsgID()) || !canSendQuestion()) return;
        int lastPosition = talkAdapter.getItemPosition(model);
        // The answer must still be in the list.
        if (lastPosition < 0) return;
        // The original content and msgID are resent as a retry, which keeps the tip rows.
        if (sendQuestion(model.getContent(), model.getMsgID(), false, true)) {
            // Only after a successful send is the row set to status 1 and made current, so
            // isAnswerPlaying turns true and the input locks while it regenerates.
            model.setStatus(1);
            currentAnswer = model;
            // Bottom anchoring is turned off before jumping to the row so it is not pushed to the
            // bottom edge.
            layoutManager.setStackFromEnd(false);
            binding.rvTalkContent.scrollToPosition(lastPosition);
            talkAdapter.notifyItemChanged(lastPosition);
            updateInputState();
        }
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 回复列表滚动到第一条
    public final void scrollListToTop() {
        // Scrolls to the first row with zero offset, then drops bottom anchoring so short lists
        // sit at the top.
        layoutManager.scrollToPositionWithOffset(0, 0);
        layoutManager.setStackFromEnd(false);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 更新底部回答文章位置
    public final void updateScrollStackFromEnd() {
        // Anchors to the bottom only when the content overflows in either direction; content that
        // fits stays top-aligned.
        boolean needScroll = binding.rvTalkContent.canScrollVertically(1) || binding.rvTalkContent.canScrollVertically(-1);
        layoutManager.setStackFromEnd(needScroll);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    // 列表合成的回复，更新匹配的消息
    public final void updateExistingAnswer(@NonNull AiAnswerInfo answerInfo) {
        // A regenerated answer without msgID is dropped before the input state is updated.
        if (StringUtils.isEmpty(answerInfo.getMsgID())) return;
        List<CommentMessage> posts = talkAdapter.getData();
        for (CommentMessage model : posts) {
            // Rows are matched by msgID; only the first matching answer row is changed, then the
            // loop breaks.
            if (model == null || !answerInfo.getMsgID().equals(model.getMsgID())) continue;
            if (!(model instanceof AiAnswerInfo)) continue;
            AiAnswerInfo info = (AiAnswerInfo) model;
            // 更新状态和回答
            info.setStatus(answerInfo.getStatus());
            info.setAnswer(answerInfo.getAnswer());
            // The shown text is set to the full answer, so the row appears complete without
            // typing.
            info.setShowingAnswer(answerInfo.getAnswer());
            layoutManager.setStackFromEnd(false);
            binding.rvTalkContent.scrollToPosition(talkAdapter.getItemPosition(model));
            talkAdapter.notifyItemChanged(talkAdapter.getItemPosition(model));
            // Completion runs only when the updated row is the last in the list; an older row is
            // just redrawn.
            if (posts.get(posts.size() - 1) == model) {
                completeAnswerDisplay();
            }
            break;
        }
        // The input state is recomputed whether or not a row matched.
        updateInputState();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void scrollToPosition(int position, boolean isSmooth) {
        // On an empty adapter nothing scrolls, so scrollToBottom's position of -1 never reaches
        // the RecyclerView.
        if (talkAdapter.getItemCount() <= 0) return;
        if (isSmooth) {
            binding.rvTalkContent.smoothScrollToPosition(position);
        } else {
            binding.rvTalkContent.scrollToPosition(position);
        }
        // After each scroll the bottom anchoring is re-evaluated.
        updateScrollStackFromEnd();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void scrollToBottom(boolean isSmooth) {
        // Targets the last adapter position, count minus one.
        scrollToPosition(talkAdapter.getItemCount() - 1, isSmooth);
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void dismissGameScene() {
        // Called on keyboard changes, on list dragging and from gameSceneTask.
        binding.gameSceneRoot.hideGameViews();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    private void onFastToFootClick(View view) {
        // Smooth scroll to the last row; the scroll listener then fades the button out.
        scrollToBottom(true);
    }

    //region 游戏中心
    //~ ===============================================================================================================================================================================
    private void onGameSmallClick(View view) {
        // Saves a null selected game in the shared view model.
        interactViewModel.saveSelectedGame(null);
    }

    //region 事件回调
    //~ ===============================================================================================================================================================================
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the parent fragment as owner when present so both share one InteractViewmodel; the
        // talk view model belongs to this fragment alone.
        Fragment owner = getParentFragment() != null ? getParentFragment() : this;
        interactViewModel = getViewModelOf(owner, InteractViewmodel.class);
        LoginViewModel loginViewModel = getGlobalViewModel(LoginViewModel.class);
        talkViewModel = getViewModelOf(this, TalkViewmodel.class);

        // The listener is created before the adapter, which receives it for its rows' typing
        // callbacks.
        talkListener = new TalkListener();
        talkAdapter = new TalkAdapter(null, talkListener);

        // Questions, answers and history from the talk view model, and login changes from the
        // global LoginViewModel, are routed to their handlers with this fragment as lifecycle
        // owner.
        talkViewModel.observeKey(this, "key_talk_question", false, this::onQuestionReceived);
        talkViewModel.observeKey(this, "key_talk_response", false, this::showAiAnswer);
        talkViewModel.observeKey(this, "key_talk_load_history", false, this::onHistoryLoaded);
        loginViewModel.observeKey(this, "key_login", false, this::onLoginChanged);

        interactViewModel.observeKey(this, "key_interact", false, new LiveDataObserver<Object>() {
            @Override
            public void onChanged(@Nullable Object data) {
                // Each interact update copies its topic into the talk view model before the
                // session is started.
                talkViewModel.setTopic(interactViewModel.getTalkTopic());
                loadTalkIfReady();
                // 没数据则显示空页面
                if (talkViewModel.getTopic() == null) {
                    // No topic: the HTTP details are reported and the empty view is shown with a
                    // retry button.
                    reportTopicShown();
                    binding.vEmpty.setVisibility(View.VISIBLE);
                    binding.vEmpty.setRetryBtn(this::onRetryClick);
                } else {
                    // A present topic hides the empty view.
                    binding.vEmpty.setVisibility(View.GONE);
                }
            }

            private void onRetryClick(View view) {
                // 重新请求聊天
                talkViewModel.refreshChat(getTaskStarter());
            }
        });
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public final void reportTopicShown() {
        // Skipped while the shared view model is not set.
        if (interactViewModel == null) return;
        // The last HTTP trace and response held by the shared view model are sent as an error
        // report.
        HttpReporter.reportHttpError("shubo_wxbHome", "", interactViewModel.getHttpTrace(), interactViewModel.getHttpResponse());
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the talk view model's listener when the fragment is destroyed.
        talkViewModel.unregisterListener();
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed whenever the page pauses.
        hideKeyboard();
        Fragment parentFragment = getParentFragment();
        // When the parent is an InteractMainFragment whose isValid() is true, no stay event is
        // sent here; otherwise the time since resumeTimeMillis is reported.
        if (parentFragment instanceof InteractMainFragment && ((InteractMainFragment)parentFragment).isValid()) {
            return ;
        }
        EventTracker.reportStay(new ReportParams().add("page", "shubo_wxbHome").add("sptime", String.valueOf(System.currentTimeMillis() - resumeTimeMillis)));
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onResume() {
        super.onResume();
        // Resets the keyboard spacer margin to zero on every resume.
        adjustKeyboardSpace(0);
        Fragment parentFragment = getParentFragment();
        // The same parent check as onPause, here for the page-view event.
        if (parentFragment instanceof InteractMainFragment && ((InteractMainFragment)parentFragment).isValid()) {
            return ;
        }
        EventTracker.reportPageView(new ReportParams().add("page", "shubo_wxbHome"));
    }

    public final void reportClick(String id, String content) {
        // The element id and text are wrapped in ReportShowData and serialized into the contents
        // parameter.
        ReportShowData showData = new ReportShowData();
        showData.setElement_content(content);
        showData.setElement_id(id);
        EventTracker.reportNewClick(new ReportParams().add("page", "shubo_wxbHome")
                .add("contents", EventTracker.toJsonFiltered(showData)));
    }

    //~ -----------------------------------------------------------------------------------------------------------------------------------------------------------------------
    public void loadTalkIfReady() {
        // While the talk view model is not yet created the start is deferred to initView through
        // pendingAction; otherwise the session starts now.
        if (talkViewModel == null) {
            pendingAction = this::startTalkDeferred;
        } else {
            startTalkSession();
        }
    }

    private void startTalkDeferred() {
        // Entry point stored in pendingAction and run later by initView.
        startTalkSession();
    }

    public final void startTalkSession() {
        // Only starts when no answer is shown yet, so repeated topic updates do not restart an
        // ongoing chat.
        if (currentAnswer == null) {
            // A login that came before the first answer calls for refreshChat once; the flag is
            // cleared so later starts use startChat.
            if (loginPending) {
                loginPending = false;
                talkViewModel.refreshChat(getTaskStarter());
            } else {
                talkViewModel.startChat();
            }
        }
        // Focus goes to the top area on every call, keeping it off the input field.
        binding.viewTalkTopArea.requestFocus();
    }
}
