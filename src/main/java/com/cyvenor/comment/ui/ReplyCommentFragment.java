/*
 * Runs a reply input panel for a comment: text entry with a length limit, an emoji and image
 * panel, and a send action that checks the reply before passing it to a host callback.
 * onViewCreated hands off to setupView, which reads the arguments, wires the views, opens the
 * keyboard and restores the host's draft. A global layout listener measures the soft keyboard,
 * stores its height in the shared KeyboardHeightStore, and sizes the container so the expression
 * panel takes the keyboard's space. Images picked in the expression panel go into imagePaths, a
 * list that the horizontal strip's adapter also holds.
 */
package com.cyvenor.comment.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentEntity;
import com.cyvenor.comment.render.SendImageAdapter;
import com.cyvenor.comment.widget.LinearLayoutManagerWrapper;
import com.cyvenor.comment.widget.NestRecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.base.util.common.DensityUtils;
import lib.base.util.common.StringUtils;
import lib.base.util.common.NetworkUtils;
import lib.app.core.click.ClickUtils;
import lib.app.core.keyboard.KeyboardHeightStore;
import lib.app.comment.expression.ExpressionCallback;
import lib.app.comment.check.CommentCheckTask;
import lib.app.comment.toast.ToastUtils;
import lib.app.permission.PermissionFactory;
import lib.app.permission.helper.PermissionHelper;

/**
 * Input panel for replying to a comment.
 */
public class ReplyCommentFragment extends Fragment {

    /**
     * argument key for the video id
     */
    public static final String VID_ARG_KEY = "VodReplyCommentFragment.VID";
    /**
     * argument key for the comment id
     */
    public static final String CID_ARG_KEY = "VodReplyCommentFragment.CID";
    public static final int DEFAULT_REQUEST_CODE = 0x1234;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_SUB_REPLY = 3;

    /**
     * Host link for reading and saving the draft, submitting and closing; every use is
     * null-checked, so the panel still works without a host but sends nothing.
     */
    private ReplyCallback callback;

    private String videoId;
    private String commentId;

    private TextView sendText;

    private EditText commentInput;

    private InputMethodManager inputMethodManager;

    private LinearLayout outsideLayout;

    private RelativeLayout sendButton;

    private TextView countText;

    private NestRecyclerView imageRecycler;

    private ImageView emojiIcon;

    private SendImageAdapter imageAdapter;

    private RelativeLayout containerLayout;

    private View rootView;

    /**
     * Reused on every layout pass; it is cleared before each window-frame query.
     */
    private Rect visibleRect;

    /**
     * The same list instance is passed to SendImageAdapter, so changes here show in the strip
     * after a notify call; it holds at most 9 entries.
     */
    private final List<String> imagePaths = new ArrayList<>();

    private PermissionHelper permissionHelper;

    private final String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Comment being replied to, read from the "parent_comment" argument; it fills the hint and
     * supplies parentId to the check task, and may be null.
     */
    private CommentEntity.Data.Comment parentComment;

    private ExpressionNewFragment expressionFragment;

    /**
     * When either flag is set, the watcher skips the length limit and does not report draft
     * changes to the callback.
     */
    private boolean damanMode;
    private boolean miniPlayer;

    public ReplyCommentFragment() {
    }

    /**
     * Order matters: views must exist before showSoftInput and the keyboard listener run. The
     * draft is set last, after initViews has added the text watcher, so restoring it runs the
     * watcher and sets the send state for the restored text.
     */
    public void setupView(View view, @Nullable Bundle savedInstanceState) {
        rootView = view;

        if (getArguments() != null) {
            videoId = getArguments().getString(VID_ARG_KEY);
            commentId = getArguments().getString(CID_ARG_KEY);
            parentComment = (CommentEntity.Data.Comment) getArguments().getSerializable("parent_comment");
            damanMode = getArguments().getBoolean("isDaman");
            // A missing "isMiniPlayer" key leaves the field at its default of false.
            if (getArguments().containsKey("isMiniPlayer")) {
                miniPlayer = getArguments().getBoolean("isMiniPlayer");
            }
        }

        permissionHelper = (PermissionHelper) PermissionFactory.create(getActivity(), 4);
        initViews(view);

        // Puts focus in the input and asks for the keyboard right away; inputMethodManager is null
        // if there was no context during initViews, and then no keyboard request is made.
        showSoftInput();
        if (!imagePaths.isEmpty()) {
            refreshImageList(true);
        }
        setupKeyboardListener();

        if (this.callback != null) {
            String draft = callback.getContent();
            // A missing draft becomes an empty string, so the input is always set and the cursor
            // moved to the end.
            if (TextUtils.isEmpty(draft)) draft = "";
            commentInput.setText(draft);
            Spannable spanText = commentInput.getText();
            if (spanText != null) Selection.setSelection(spanText, spanText.length());
        }

    }

    public void setCallback(ReplyCallback callback) {
        this.callback = callback;
    }

    /**
     * Host contract; onDraftChanged gets each edit in normal mode and an empty string after a
     * successful send.
     */
    public interface ReplyCallback {
        /**
         * return the current input content
         *
         * @return current input content
         */
        String getContent();

        /**
         * called when the input content is changed
         *
         * @param content current input content
         */
        void onDraftChanged(String content);

        /**
         * called when user submit the input reply comment content
         *
         * @param parentComment the comment being replied to
         * @param content input content
         * @param extra additional data, empty when sent from this panel
         */
        void onReplySubmit(CommentEntity.Data.Comment parentComment, String content, String extra);

        /**
         * called when the reply input view is closed
         */
        void onReplyClose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view setup happens here rather than in onCreateView, so the inflated hierarchy is
        // ready to be searched.
        setupView(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_comment_reply, container, false);
    }

    @Override
    public void onDestroyView() {
        outsideLayout.setBackgroundResource(R.color.transparent);
        // Detaches the keyboard listener so it stops firing on the old view and its fields after
        // the view is destroyed.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        // Removes any open expression panel and resets the emoji icon along with the view.
        hideExpressionPanelInternal();
        super.onDestroyView();
    }

    private void initViews(View view) {
        commentInput = view.findViewById(R.id.etContent);
        sendButton = view.findViewById(R.id.rlSendComment);
        countText = view.findViewById(R.id.tvSendCount);
        sendText = view.findViewById(R.id.tvSendComment);
        // The panel starts with send disabled and no counter; the watcher enables send once there
        // is non-blank text.
        sendText.setEnabled(false);
        countText.setVisibility(View.GONE);
        outsideLayout = view.findViewById(R.id.llOutside);
        emojiIcon = view.findViewById(R.id.emoji_icon);
        containerLayout = view.findViewById(R.id.rlContainer);
        imageRecycler = view.findViewById(R.id.image_recycler);
        LinearLayoutManager manager = new LinearLayoutManagerWrapper(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(manager);
        imageAdapter = new SendImageAdapter(getActivity(), imagePaths);
        // When the adapter calls this callback, the image strip is hidden.
        imageAdapter.setCallback(() -> imageRecycler.setVisibility(View.GONE));
        if (imageRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        imageRecycler.setAdapter(imageAdapter);
        if (getContext() != null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        disableSendButtonInternal();

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so send stays disabled for it.
                if (s != null && !StringUtils.isBlank(s.toString())) {
                    if (!damanMode && !miniPlayer) {
                        if (callback != null)
                            callback.onDraftChanged(s.toString());
                        // Despite its name this is the text length. Up to 120 chars no counter
                        // shows; 121–150 shows the remainder, e.g. 130 chars gives "20"; above 150
                        // send is disabled and the excess shows, e.g. 160 chars gives "10".
                        int remainCount = s.length();
                        if (remainCount <= 120) {
                            sendButton.setEnabled(true);
                            countText.setVisibility(View.GONE);
                            setSendTextActive();
                        } else if (remainCount <= 150) {
                            sendButton.setEnabled(true);
                            countText.setVisibility(View.VISIBLE);
                            countText.setText(getString(R.string.text_comment_count_remain, "" + (150 - remainCount)));
                            setSendTextActive();
                        } else {
                            sendButton.setEnabled(false);
                            countText.setVisibility(View.VISIBLE);
                            countText.setText(getString(R.string.text_comment_count_exceed, "" + (remainCount - 150)));
                            disableSendButtonInternal();
                        }
                    } else {
                        sendButton.setEnabled(true);
                        countText.setVisibility(View.GONE);
                        setSendTextActive();
                    }
                } else {
                    // Empty or blank edits are still reported as the draft in normal mode, so
                    // clearing the field also clears the host's copy.
                    if (s != null && !damanMode && !miniPlayer) {
                        if (callback != null)
                            callback.onDraftChanged(s.toString());
                    }
                    sendButton.setEnabled(false);
                    disableSendButtonInternal();

                }
            }
        });

        if (parentComment != null && parentComment.user != null) {
            // The hint names the replied-to user when the parent comment carries one, otherwise a
            // generic hint is used.
            commentInput.setHint(getContext().getString(R.string.reply_comment_content_hint, parentComment.user.nickName));
        } else {
            commentInput.setHint(getContext().getString(R.string.reply_comment_content_hint_null));
        }

        view.findViewById(R.id.rlClose).setOnClickListener(v -> {
            // A fast repeat click is dropped; the close button and the outside area both hide the
            // keyboard and ask the host to close.
            if (ClickUtils.isFastClick()) return;
            hideSoftInput();
            if (callback != null)
                callback.onReplyClose();
        });

        outsideLayout.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            hideSoftInput();
            if (callback != null)
                callback.onReplyClose();
        });

        sendButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            if (isFragmentUnusable()) {
                return;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                Toast.makeText(getActivity(), R.string.comment_complaint_nonet, Toast.LENGTH_SHORT).show();
                return;
            }
            // Text and the image flag are captured before the async check, so later edits do not
            // change what gets submitted.
            String content = commentInput.getText().toString();
            // 1 when at least one image is attached, 0 otherwise; it goes to the check task and
            // picks the branch on success.
            int isImgSendBtn = imagePaths.size() == 0 ? 0 : 1;
            CommentCheckTask uploadTask = new CommentCheckTask(getContext(), new CommentCheckTask.Callback() {
                @Override
                public void onSuccess() {
                    // The check finishes asynchronously, so the fragment may have been detached or
                    // its activity finished by then.
                    if (isFragmentUnusable()) {
                        return;
                    }
                    // Both branches submit with an empty extra, hide the keyboard and close;
                    // sendReply handles the image case.
                    if (isImgSendBtn == 1) {
                        sendReply(content);
                    } else {
                        if (null != callback) {
                            callback.onReplySubmit(parentComment, content, "");
                            hideSoftInput();
                            callback.onReplyClose();
                        }
                    }
                    // The stored draft is cleared only after a successful check; a failure keeps
                    // the text for another try.
                    if (callback != null) {
                        callback.onDraftChanged("");
                    }
                }

                @Override
                public void onFailed(String msg) {
                    // Failures with an empty message are silent.
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showMessage(getActivity(), msg);
                    }
                }
            }) ;

            // Passes the parent's parentId, or null without a parent comment, along with the text
            // and the image flag.
            uploadTask.check(parentComment != null ? parentComment.parentId : null, "", content, isImgSendBtn);
            commentInput.clearFocus();
        });

        view.findViewById(R.id.pic_icon).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            openPicPicker();
        });
        emojiIcon.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) return;
            // Toggles between the panel and the keyboard: a visible panel is swapped for the
            // keyboard, otherwise the keyboard is hidden first and the panel is shown.
            if (expressionFragment != null && expressionFragment.isVisible()) {
                if (expressionFragment != null) {
                    hideExpressionPanelInternal();
                    showSoftInput();
                }
            } else {
                hideSoftInput();
                showExpressionPanelInternal();
            }
        });
    }

    private void openPicPicker() {
        // Caps attachments at 9. With no context at the cap, the toast is skipped and the
        // permission check still runs.
        if (imagePaths.size() == 9 && getContext() != null) {
            ToastUtils.show(getActivity(), R.string.send_pic_comment_num_limit);
            return;
        }
        // Only the storage write permission (second entry) is checked; pickPictures runs only when
        // it is already granted.
        if (permissionHelper.checkOrRequest(getActivity(), permissions[1])) {
            pickPictures();
        }
    }

    private void pickPictures() {
    }

    /**
     * True once the activity is missing, finishing or destroyed, or the fragment is detached or
     * not added; callers then skip work that needs a live UI.
     */
    private boolean isFragmentUnusable() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()
                || isDetached() || !isAdded();
    }

    /**
     * Keyboard visibility seen on the last layout pass, so the expression panel is hidden only on
     * a hidden-to-shown change.
     */
    private boolean keyboardShown = false;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private void setupKeyboardListener() {
        // -1 means no keyboard height has been recorded yet
        if (KeyboardHeightStore.keyboardHeight == -1) KeyboardHeightStore.keyboardHeight = KeyboardHeightStore.readHeight(1);
        // With a known height, the container is sized to match the keyboard before the keyboard
        // first appears.
        if (KeyboardHeightStore.keyboardHeight != -1) applyInputHeightToContainer();

        visibleRect = new Rect();
        layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // This tracks whether a height was recorded before this pass, not whether
                        // the keyboard was shown.
                        final boolean lastShown = KeyboardHeightStore.keyboardHeight != -1;
                        // 获取屏幕的可见区域
                        visibleRect.setEmpty();
                        rootView.getWindowVisibleDisplayFrame(visibleRect);
                        int screenHeight = DensityUtils.getScreenHeight(getActivity());
                        // Everything outside the visible window frame is counted as keyboard. The
                        // keyboard is taken as shown only above a third of the screen, e.g. screen
                        // 2400 and visible 1500 gives 900 > 800, so shown.
                        int keyboardHeight = screenHeight - (visibleRect.bottom - visibleRect.top);
                        boolean mShown = keyboardHeight > screenHeight / 3;
                        if (keyboardShown != mShown) {
                            if (mShown) {
                                // The expression panel and the keyboard share the same space, so
                                // the panel closes when the keyboard opens.
                                hideExpressionPanelInternal();
                            }
                            keyboardShown = mShown;
                        }

                        // The first measured height is stored, applied and saved to slot 1; on
                        // that pass lastShown is still false, so the next block is skipped.
                        if (mShown && !lastShown) {
                            //update keyboard height
                            KeyboardHeightStore.keyboardHeight = keyboardHeight;
                            applyInputHeightToContainer();
                            KeyboardHeightStore.saveHeight(1, keyboardHeight);
                        }

                        // Later changes, such as switching keyboards, update the stored height
                        // only while the keyboard is shown.
                        if (mShown && lastShown && keyboardHeight != KeyboardHeightStore.keyboardHeight) {
                            KeyboardHeightStore.keyboardHeight = keyboardHeight;
                            applyInputHeightToContainer();
                            KeyboardHeightStore.saveHeight(1, keyboardHeight);
                        }
                    }
                };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private void applyInputHeightToContainer() {
        // Assumes the container sits in a LinearLayout; any other parent makes this cast throw.
        LinearLayout.LayoutParams containerPara = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        containerPara.height = KeyboardHeightStore.keyboardHeight;
        containerLayout.setLayoutParams(containerPara);
        // Hiding is posted so it runs after the new height is applied; the container only becomes
        // visible again when the expression panel opens.
        containerLayout.post(() -> containerLayout.setVisibility(View.GONE));
    }

    @SuppressLint("DefaultLocale")
    private void onKeyboardHeightChanged(int height) {
    }

    private void refreshImageList(boolean forceScrollToEnd) {
        // An empty list leaves the strip's visibility unchanged. Otherwise it refreshes and always
        // scrolls to the newest, last path.
        if (imagePaths.size() > 0) {
            imageRecycler.setVisibility(View.VISIBLE);
            imageAdapter.notifyDataSetChanged();
            imageRecycler.scrollToPosition(imagePaths.size() - 1);
        }
    }

    private void showExpressionPanelInternal() {
        emojiIcon.setImageResource(R.mipmap.comment_keyboard_icon);

        // A new fragment and callback are made on each open; the field keeps the latest one so
        // hide and the visibility check can find it.
        expressionFragment = new ExpressionNewFragment();
        expressionFragment.setCallback(new ExpressionCallback() {
            @Override
            public void onEmojiSelected(String emojiString) {
                if (commentInput != null) {
                    // Emoji text is added at the end of the input, not at the cursor, and the
                    // cursor then moves to the end; setText runs the text watcher again.
                    String oldText = commentInput.getText().toString();
                    StringBuilder stringBuilder = new StringBuilder(oldText);
                    String textString = stringBuilder.append(emojiString).toString();
                    commentInput.setText(textString);
                    commentInput.setSelection(textString.length());
                }
            }

            @Override
            public void onImageSelected(String emojiString) {
                if (!TextUtils.isEmpty(emojiString)) {
                    // Image selections share the 9-item cap with the picker; at the cap with no
                    // context nothing happens.
                    if (imagePaths.size() == 9 && getContext() != null) {
                        ToastUtils.show(getActivity(), R.string.send_pic_comment_num_limit);
                    } else if (imagePaths.size() != 9) {
                        imagePaths.add(emojiString);
                        refreshImageList(false);
                    }
                }
            }
        });
        Bundle exprArgs = new Bundle();
        exprArgs.putString("ExpressionFragment.CID", commentId);
        exprArgs.putString("ExpressionFragment.VID", videoId);
        exprArgs.putInt("ExpressionFragment.FROM", 0);
        expressionFragment.setArguments(exprArgs);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.replace(R.id.rlContainer, expressionFragment);
        transaction.addToBackStack(null);
        // Allowing state loss keeps the commit from throwing if the activity state is already
        // saved; the transaction goes on the back stack.
        transaction.commitAllowingStateLoss();
        containerLayout.setVisibility(View.VISIBLE);
    }

    private void hideExpressionPanelInternal() {
        emojiIcon.setImageResource(R.mipmap.comment_input_emoji);

        // The icon is reset even if no panel was ever opened.
        if (expressionFragment == null) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        // The field is not cleared, but the removed fragment no longer reports as visible, so the
        // emoji toggle opens a fresh panel next time.
        transaction.remove(expressionFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        containerLayout.setVisibility(View.GONE);
    }

    private void showSoftInput() {
        // Focus must be possible and granted before the input method will attach to the field.
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(commentInput, 0);
        }
    }

    private void hideSoftInput() {
        commentInput.clearFocus();
        // Without a window token, as when the view is detached, focus is cleared but no hide
        // request is sent.
        if (commentInput.getWindowToken() != null
                && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
        }
    }

    private void setSendTextActive() {
        if (sendText == null) {
            return;
        }
        sendText.setTextColor(getResources().getColor(R.color.color_FF4500));
        sendText.setEnabled(true);
    }

    private void disableSendButtonInternal() {
        // Besides a missing view, a destroyed activity is skipped, since resources should not be
        // read then.
        if (sendText == null || getActivity().isDestroyed()) {
            return;
        }
        sendText.setTextColor(getResources().getColor(R.color.color_FF4500_60));
        sendText.setEnabled(false);
    }

    /**
     * Submits with an empty extra, then hides the keyboard and closes; without a callback nothing
     * happens.
     */
    private void sendReply(String content) {
        if (null != callback) {
            callback.onReplySubmit(parentComment, content, "");
            hideSoftInput();
            callback.onReplyClose();
        }
    }

}
