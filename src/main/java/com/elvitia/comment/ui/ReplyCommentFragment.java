/*
 * Presents a reply box for answering a comment. It reads the target comment and ids from its
 * arguments and builds the input, send, close, picture and emoji controls. Draft changes and the
 * final submission go to a ReplyCallback that the host sets with setCallback. Sending is enabled
 * or disabled by a length check in a text watcher, and a send waits for an EmoticonLoader to
 * complete before passing the text to the callback. The emoji panel and the soft keyboard take
 * turns in one container, sized from the keyboard height that a global layout listener records in
 * SoftInputHeightObserver and removed again in onDestroyView.
 */
package com.elvitia.comment.ui;

import permission.PermissionChecker2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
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

import app.clicks.DoubleClickUtil;
import app.comment.listener.ExpressionSelectListener;
import app.device5.ServiceFactory;
import app.ui2.SoftInputHeightObserver;
import app.util.NetworkUtils2;
import app.util.ScreenUtil;
import app.util.StringChecks;

import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentEntity;
import com.elvitia.comment.render.SendImageAdapter;
import com.elvitia.comment.widget.LinearLayoutManagerWrapper;
import com.elvitia.comment.widget.NestRecyclerView;

import emoticon.EmoticonLoader;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastUtils;

public class ReplyCommentFragment extends Fragment {

    public static final int MAGIC_VALUE = 0x1234;
    public static final int FROM_TYPE_REPLY = 2;
    public static final int FROM_TYPE_EXPRESSION = 3;

    /**
     * Host-side contract: it is asked to dismiss the box, told about every draft change and the
     * final submission, and supplies any saved draft when the view is built again.
     */
    public interface ReplyCallback {
        void onDismiss();

        void onContentChanged(String content);

        /**
         * Every call in this fragment passes an empty string as extra.
         */
        void submitReply(CommentEntity.Data.Comment parentComment, String content, String extra);

        String getContent();
    }

    public NestRecyclerView imageRecycler;
    public LinearLayout outsideLayout;
    public TextView sendView;
    public TextView sendCountView;
    public RelativeLayout sendLayout;
    public RelativeLayout containerLayout;
    public EditText inputEdit;
    public ImageView emojiIcon;

    public InputMethodManager inputMethodManager;
    public SendImageAdapter imageAdapter;
    /**
     * Picked picture URLs, capped at 9 by checkPermissionAndPick and onPictureSelected; this same
     * list object is handed to SendImageAdapter in initViews.
     */
    public final List<String> imagePaths = new ArrayList<>();
    /**
     * Argument keys read in initData; the ids are forwarded to the emoji panel under that panel's
     * own keys.
     */
    public static final String CID_KEY = "VodReplyCommentFragment.CID";
    public static final String VID_KEY = "VodReplyCommentFragment.VID";

    public CommentEntity.Data.Comment parentComment;
    public String videoId;
    public String commentId;
    /**
     * Both flags come from the arguments; when either is set, the text watcher skips the
     * 150-character limit and does not report drafts to the callback.
     */
    public boolean damanMode;
    public boolean miniPlayerMode;

    public ExpressionNewFragment expressionFragment;
    public PermissionChecker2 permissionChecker;
    /**
     * Only the second entry, the storage write permission, is checked before picking.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public View rootView;
    /**
     * Reused by the layout listener to receive the visible window frame on each pass, instead of
     * allocating a new Rect every time.
     */
    public Rect visibleRect;
    /**
     * Last keyboard state seen by the listener, so the emoji panel is hidden only on the change
     * from hidden to shown, not on every layout pass.
     */
    public boolean keyboardVisible = false;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Null until setCallback is called; every use checks for null, so without it the box still
     * edits text but submits and dismisses nothing.
     */
    public ReplyCallback callback;

    /**
     * Must be called before the view is created, or initData finds no callback and restores no
     * saved draft.
     */
    public void setCallback(ReplyCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vod_comment_reply, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view setup runs from here, once the inflated layout exists.
        initData(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void checkPermissionAndPick() {
        // Nine pictures is the cap; at that count a toast is shown while a context is attached,
        // and the picker is not reached either way.
        if (imagePaths.size() == 9 && getContext() != null) {
            ToastUtils.show(getActivity(), R.string.send_pic_comment_num_limit);
            return;
        }
        // The picker opens only when the permission check returns true.
        if (permissionChecker.checkPermission(getActivity(), permissions[1])) {
            openImagePicker();
        }
    }

    public final void openImagePicker() {

    }

    @SuppressLint("DefaultLocale")
    public final void onInputHeightChanged(int height) {

    }

    public final void registerKeyboardListener() {
        // The keyboard height is static and shared, with -1 meaning unknown; it is loaded from
        // storage once, and if known the container is sized before the keyboard first appears.
        if (SoftInputHeightObserver.portraitHeight == -1) {
            SoftInputHeightObserver.portraitHeight = SoftInputHeightObserver.loadSavedHeight(Configuration.ORIENTATION_PORTRAIT);
        }
        if (SoftInputHeightObserver.portraitHeight != -1) {
            resetContainerHeight();
        }

        visibleRect = new Rect();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // True when a keyboard height was already known before this layout pass.
                boolean isPortrait = SoftInputHeightObserver.portraitHeight != -1;
                visibleRect.setEmpty();
                rootView.getWindowVisibleDisplayFrame(visibleRect);

                int screenHeight = ScreenUtil.getScreenHeight2(getActivity());
                // The keyboard is taken as whatever the visible frame leaves of the screen height,
                // e.g. screen 2340, frame 1400 tall gives 940.
                int keyboardHeight = screenHeight - (visibleRect.bottom - visibleRect.top);
                // Compared with a third of the screen: 940 > 2340 / 3 = 780, so the keyboard
                // counts as shown; smaller losses of visible height do not.
                boolean keyboardShown = keyboardHeight > (screenHeight / 3);

                // Runs only on a change of state; a newly shown keyboard hides the emoji panel so
                // the two never share the container.
                if (keyboardVisible != keyboardShown) {
                    keyboardVisible = keyboardShown;
                    if (keyboardShown) {
                        hideExpressionPanel();
                    }
                }
                // First measurement with no stored height: remember it, resize the container and
                // persist it for the next launch.
                if (keyboardShown && !isPortrait) {
                    SoftInputHeightObserver.portraitHeight = keyboardHeight;
                    resetContainerHeight();
                    SoftInputHeightObserver.saveHeight(Configuration.ORIENTATION_PORTRAIT, keyboardHeight);
                }
                // A measured height that differs from the stored one replaces it, so the emoji
                // container keeps matching the keyboard.
                if (keyboardShown && isPortrait && keyboardHeight != SoftInputHeightObserver.portraitHeight) {
                    SoftInputHeightObserver.portraitHeight = keyboardHeight;
                    resetContainerHeight();
                    SoftInputHeightObserver.saveHeight(Configuration.ORIENTATION_PORTRAIT, keyboardHeight);
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDestroyView() {
        outsideLayout.setBackgroundResource(R.color.transparent);
        // Removes the listener added in registerKeyboardListener so it stops firing for views that
        // are being destroyed.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        hideExpressionPanel();
        super.onDestroyView();
    }

    public final void showKeyboard() {
        // The field is made focusable before requestFocus, which fails on a non-focusable view;
        // showSoftInput only takes effect for the focused view.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(inputEdit, 0);
        }
    }

    public final void hideKeyboard() {
        // Focus is cleared even when detached; a null window token means the field is not in a
        // window, so there is no keyboard to hide.
        inputEdit.clearFocus();
        if (inputEdit.getWindowToken() == null) return;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    public final void hideExpressionPanel() {
        // The icon goes back to the emoji image first, even when no panel was ever created.
        emojiIcon.setImageResource(R.mipmap.comment_input_emoji);
        if (expressionFragment == null) {
            return;
        }
        // Removal slides out, is added to the back stack, and uses commitAllowingStateLoss so it
        // does not throw when run after the state has been saved, as can happen from
        // onDestroyView.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.remove(expressionFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        // The container is hidden so the keyboard can take its place.
        containerLayout.setVisibility(View.GONE);
    }

    // Sizes the panel container to the remembered keyboard height, then hides it
    public final void resetContainerHeight() {
        // The cast requires the container's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
        layoutParams.height = SoftInputHeightObserver.portraitHeight;
        containerLayout.setLayoutParams(layoutParams);
        containerLayout.post(new Runnable() {
            @Override
            public void run() {
                containerLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Submits with an empty extra, hides the keyboard and asks the host to dismiss; without a
     * callback nothing happens, not even hiding the keyboard.
     */
    public final void sendReply(String content) {
        if (callback != null) {
            callback.submitReply(parentComment, content,"");
            hideKeyboard();
            callback.onDismiss();
        }
    }



    public final void disableSendButton() {
        if (sendView == null || getActivity().isDestroyed()) {
            return;
        }
        // The dimmed colour marks the button as unusable while disabled.
        sendView.setTextColor(getResources().getColor(R.color.color_FF4500_60));
        sendView.setEnabled(false);
    }

    /**
     * True when the activity is missing, finishing or destroyed, or the fragment is not attached;
     * the send flow checks it both before starting the loader and inside its completion.
     */
    public final boolean isHostGone() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached() || !isAdded();
    }

    public final void enableSendButton() {
        if (sendView == null) {
            return;
        }
        sendView.setTextColor(getResources().getColor(R.color.color_FF4500));
        sendView.setEnabled(true);
    }

    /**
     * A new panel fragment is built each time and replaces whatever occupies the container, and
     * the icon switches to the keyboard image so the next tap toggles back.
     */
    public final void showExpressionPanel() {
        this.emojiIcon.setImageResource(R.mipmap.comment_keyboard_icon);
        this.expressionFragment = new ExpressionNewFragment();
        this.expressionFragment.setExpressionListener(new ExpressionSelectListener() {
            @Override
            public void onExpressionSelected(String expression) {
                if (inputEdit != null) {
                    // The expression is appended to the end whatever the caret position, then the
                    // caret moves to the end; setText also runs the text watcher, so send state
                    // and draft update.
                    String newText = inputEdit.getText().toString() + expression;
                    inputEdit.setText(newText);
                    inputEdit.setSelection(newText.length());
                }
            }

            @Override
            public void onPictureSelected(String url) {
                // Empty URLs are ignored; at 9 pictures a toast is shown instead of adding,
                // otherwise the URL is appended and the strip refreshed.
                if (!TextUtils.isEmpty(url) && imagePaths.size() == 9) {
                    if (getContext() != null) {
                        ToastUtils.show(getActivity(), R.string.send_pic_comment_num_limit);
                    }
                } else if (!TextUtils.isEmpty(url)) {
                    imagePaths.add(url);
                    showImageList(false);
                }
            }
        });
        Bundle bundle = new Bundle();
        // The panel gets the comment and video ids, with FROM fixed at 0.
        bundle.putString("ExpressionFragment.CID", this.commentId);
        bundle.putString("ExpressionFragment.VID", this.videoId);
        bundle.putInt("ExpressionFragment.FROM", 0);
        this.expressionFragment.setArguments(bundle);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_bottom, R.anim.fragment_slide_out_up);
        transaction.replace(R.id.rlContainer, this.expressionFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
        this.containerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when there is at least one picture, showing the strip and scrolling to the last
     * added item.
     */
    public final void showImageList(boolean needDelay) {
        if (imagePaths.size() > 0) {
            imageRecycler.setVisibility(View.VISIBLE);
            imageAdapter.notifyDataSetChanged();
            imageRecycler.scrollToPosition(imagePaths.size() - 1);
        }
    }

    public final void initViews(View rootView) {
        inputEdit = rootView.findViewById(R.id.etContent);
        sendLayout = rootView.findViewById(R.id.rlSendComment);
        sendCountView = rootView.findViewById(R.id.tvSendCount);
        sendView = rootView.findViewById(R.id.tvSendComment);
        // Sending starts disabled until the watcher sees non-blank text.
        sendView.setEnabled(false);
        sendCountView.setVisibility(View.GONE);
        outsideLayout = rootView.findViewById(R.id.llOutside);
        emojiIcon = rootView.findViewById(R.id.emoji_icon);
        containerLayout = rootView.findViewById(R.id.rlContainer);
        imageRecycler = rootView.findViewById(R.id.image_recycler);
        // Pictures are laid out in a horizontal strip.
        LinearLayoutManager rxLinearLayoutManager = new LinearLayoutManagerWrapper(getContext());
        rxLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.imageRecycler.setLayoutManager(rxLinearLayoutManager);
        imageAdapter = new SendImageAdapter(getActivity(), imagePaths);
        // When the adapter calls back, the strip is hidden.
        imageAdapter.setListener(new SendImageAdapter.ResumeCallback() {

            @Override
            public void resume() {
                imageRecycler.setVisibility(View.GONE);
            }
        });
        // Change animations are turned off so refreshed items are redrawn in place without the
        // cross-fade.
        if (imageRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) imageRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        imageRecycler.setAdapter(imageAdapter);
        if (getContext() != null) {
            // The input method manager is fetched only while a context exists; showKeyboard and
            // hideKeyboard check it for null.
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        disableSendButton();
        inputEdit.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable editable) {
                // Null or blank text always disables sending; outside the two special modes, the
                // blank text is still reported so the host's draft follows the edit.
                if (editable == null || StringChecks.isBlank(editable.toString())) {
                    if (editable != null && !damanMode && !miniPlayerMode) {
                        if (callback != null) {
                            callback.onContentChanged(editable.toString());
                        }

                    }
                    sendLayout.setEnabled(false);
                    disableSendButton();
                    return;
                }
                // In either special mode any non-blank text enables sending, with no counter and
                // no draft report.
                if (damanMode || miniPlayerMode) {
                    sendLayout.setEnabled(true);
                    sendCountView.setVisibility(View.GONE);
                    enableSendButton();
                } else {
                    if (callback != null) {
                        callback.onContentChanged(editable.toString());
                    }
                    // Up to 120 characters sends with no counter; 121 to 150 shows what remains,
                    // e.g. 130 shows 20; above 150 shows the overrun, e.g. 160 shows 10, and
                    // sending is disabled.
                    int count = editable.length();
                    if (count <= 120) {
                        sendLayout.setEnabled(true);
                        sendCountView.setVisibility(View.GONE);
                        enableSendButton();
                    } else if (count <= 150) {
                        sendLayout.setEnabled(true);
                        sendCountView.setVisibility(View.VISIBLE);
                        sendCountView.setText(getString(R.string.text_comment_count_remain, (150 - count) + ""));
                       enableSendButton();
                    } else {
                        sendLayout.setEnabled(false);
                        sendCountView.setVisibility(View.VISIBLE);
                        sendCountView.setText(getString(R.string.text_comment_count_exceed, (count - 150) + ""));
                        disableSendButton();
                    }
                }
            }
        });
        // The hint names the replied-to user's nickname when the comment and its user are present,
        // otherwise a generic hint is used.
        if (this.parentComment == null || this.parentComment.user == null) {
            this.inputEdit.setHint(getContext().getString(R.string.reply_comment_content_hint_null));
        } else {
            this.inputEdit.setHint(getContext().getString(R.string.reply_comment_content_hint, this.parentComment.user.nickName));
        }

        // Close button and a tap outside the box behave the same: hide the keyboard and ask the
        // host to dismiss.
        rootView.findViewById(R.id.rlClose).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                hideKeyboard();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        outsideLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                hideKeyboard();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });

        // A send is dropped on a fast double tap, when the host is gone, or with a toast when
        // there is no network.
        sendLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (isHostGone()) {
                    return;
                }
                if (!NetworkUtils2.isNetworkConnected()) {
                    Toast.makeText(getActivity(), R.string.comment_complaint_nonet, Toast.LENGTH_SHORT).show();
                    return;
                }
                final String content = inputEdit.getText().toString();
                // 1 when at least one picture is attached, otherwise 0; passed to the loader and
                // used to pick the branch below.
                final int picFlag = imagePaths.size() != 0 ? 1 : 0;
                // The loader gets the parent comment's parentId (null without a parent comment),
                // an empty string, the text and the picture flag; submission happens only in
                // onComplete.
                new EmoticonLoader(getContext(), new EmoticonLoader.Listener() {
                    public void onComplete() {
                        // Checked again in case the fragment has left its host by the time the
                        // loader reports back.
                        if (isHostGone()) {
                            return;
                        }
                        // Both branches submit with an empty extra, hide the keyboard and dismiss;
                        // afterwards the host is told the draft is now empty.
                        if (picFlag == 1) {
                            sendReply(content);
                        } else if (callback != null) {
                            callback.submitReply(parentComment, content,"");
                            hideKeyboard();
                            callback.onDismiss();
                        }
                        if (callback != null) {
                            callback.onContentChanged("");
                        }

                    }

                    // On error only a toast is shown, keeping the box open and the text in place
                    // for another try.
                    public void onError(String error) {
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.show(getActivity(), error);
                        }
                    }
                }).finish(parentComment != null ? parentComment.parentId : null, "", content, picFlag);
                // Focus is cleared right after finish is called on the loader.
                inputEdit.clearFocus();
            }
        });

        rootView.findViewById(R.id.pic_icon).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                checkPermissionAndPick();
            }
        });

        this.emojiIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Tapping the emoji icon toggles: with no visible panel the keyboard is hidden and
                // the panel shown, otherwise the panel is removed and the keyboard brought back.
                if (expressionFragment == null || !expressionFragment.isVisible()) {
                    hideKeyboard();
                    showExpressionPanel();
                } else if (expressionFragment != null) {
                    hideExpressionPanel();
                    showKeyboard();
                }
            }
        });
    }

    public void initData(View rootView, @Nullable Bundle savedInstanceState) {

        this.rootView = rootView;
        // Arguments are read before initViews because the hint depends on parentComment;
        // isMiniPlayer stays false when the key is absent.
        if (null != getArguments()) {
            this.videoId = getArguments().getString(VID_KEY);
            this.commentId = getArguments().getString(CID_KEY);
            this.parentComment = (CommentEntity.Data.Comment) getArguments().getSerializable("parent_comment");
            this.damanMode = getArguments().getBoolean("isDaman");
            if (getArguments().containsKey("isMiniPlayer")) {
                this.miniPlayerMode = getArguments().getBoolean("isMiniPlayer");
            }
        }


        permissionChecker = (PermissionChecker2) ServiceFactory.create(getActivity(), 4);

        // rootView was stored above, before this call and before registerKeyboardListener, since
        // the layout listener reads it.
        initViews(rootView);

        // 显示键盘
        showKeyboard();

        // 如果已有图片，显示图片列表
        if (!imagePaths.isEmpty()) {
            // imagePaths belongs to the fragment instance rather than the view, so pictures picked
            // before the view was rebuilt are shown again.
            showImageList(true);
        }

        // 注册键盘监听
        registerKeyboardListener();

        // The saved draft is restored last; setText runs the text watcher installed in initViews,
        // so the send button and counter match the text, and the caret is moved to the end.
        if (callback != null) {
            String savedContent = callback.getContent();
            inputEdit.setText(savedContent != null && !savedContent.isEmpty() ? savedContent : "");
            // 将光标移到最后
            Editable editable = inputEdit.getText();
            if (editable != null) {
                android.text.Selection.setSelection(editable, editable.length());
            }
        }
    }
}
