/*
 * Shows a bottom-sheet composer for posting a comment, with optional image and emoji input, on a
 * thread or as a reply. The factories put the thread, parent comment, reply target and
 * error-correction flag into the arguments, which onCreate reads back; the request client and ask
 * flag are set directly on the instance. onViewCreated wires the buttons and text watcher, and
 * onActivityCreated styles the window and installs keyboard tracking that sizes a bottom spacer
 * unless pickerOpen is set. A picked image goes through setImage into pictures, and sending runs
 * submitComment, which uploads that file first when a preview is shown and then calls postComment.
 * The listener hears about posted comments and about dismissal.
 */
package com.elvitia.comment.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import app.api.ApiUrls;
import app.clicks.DoubleClickUtil;
import app.common.CommonDialog;
import app.common.SystemMemory;
import app.common.ToastUtils;
import app.comment.listener.ForumInputListener;
import app.ui2.KeyboardObserver;
import permission.PermissionCallback;
import permission.PermissionChecker2;
import app.device5.ServiceFactory;
import app.common.task.TaskRequestBuilder;
import app.util.Logger;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.elvitia.basecore.model.ImageInfo;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.upload.ImageUploadUtils;
import com.elvitia.comment.R;
import com.elvitia.comment.bean.CommentListResponse;
import com.elvitia.comment.databinding.LayoutCommentInputDialogBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The sheet is forced expanded and not draggable in onStart. State is kept in public fields that
 * the click, keyboard, picker and network callbacks all read and write.
 */
public class CommentInputDialogFragment extends BottomSheetDialogFragment {
    // 相册回调的请求码
    public static final int REQUEST_PICK_IMAGE = 1;
    /**
     * Bundle keys written by the factories and read back in onCreate. KEY_SHOW_ERROR_CORRECTION is
     * only written by newInstanceWithErrorCorrection, so for other instances getBoolean returns
     * its default of false.
     */
    public static final String KEY_COMMENT_ID = "comment_id";
    public static final String KEY_CURRENT_USER = "current_user";
    public static final String KEY_THREAD_TYPE = "threadType";
    public static final String KEY_THREAD_ID = "threadId";
    public static final String KEY_SHOW_ERROR_CORRECTION = "showErrorCorrection";
    public static final int REQUEST_CODE_ALT = 1;

    /**
     * Sent as parentId only when it is non-empty, which makes the post a reply.
     */
    public String                                               parentCommentId;
    /**
     * Set by setImage and cleared by clearImage. onResume re-applies it when the preview view is
     * hidden, so a chosen image shows again after the views are rebuilt.
     */
    public Uri                                                  imageUri;
    /**
     * Local file path and pixel size of the chosen image; submitComment uploads the file named by
     * getUrl. clearImage does not reset it, which is why submitComment also checks the delete
     * icon's visibility.
     */
    public CommentListResponse.Comment.Pictures                 pictures;
    public String                                               threadId;
    public int                                                  threadType;
    /**
     * Assigned only in newInstanceBase and not stored in the arguments. postComment and the upload
     * both use it.
     */
    public TaskRequestBuilder                                   requestClient;
    public LayoutCommentInputDialogBinding                      binding;
    public CommentInputListener                                 listener;
    public CommentListResponse.Comment.User                     currentUser;
    /**
     * Captured from the root layout once, on the first insets animation, while it is still 0.
     */
    public int                                                  rootHeight      = 0;
    /**
     * Last positive keyboard height seen on devices below API 30. It keeps the spacer at that size
     * when the observer later reports a height of 0.
     */
    public int                                                  boardHeight     = 0;
    /**
     * Set by the album and emoji buttons so that the keyboard callbacks stop resizing the spacer,
     * which then holds the emoji panel. It is reset only in dismissAndNotify.
     */
    public boolean                                              pickerOpen      = false;
    public int                                                  unusedCount     = 0;
    /**
     * When true and currentUser is set, postComment adds askUserId.
     */
    public boolean                                              askUser;
    /**
     * When true, onViewCreated replaces whichever hint was set earlier with the error-correction
     * hint.
     */
    public boolean                                              showErrorCorrection = false;
    /**
     * Created lazily by getEmojiFragment and added to the spacer the first time the emoji button
     * is pressed.
     */
    public EmojiFragment emojiFragment;

    /**
     * Same as newInstanceWithErrorCorrection, but the error-correction key is left out, so it
     * reads back as false.
     */
    public static CommentInputDialogFragment newInstance(int threadType, String threadId,
                                                         String parentCommentId, CommentListResponse.Comment.User currentUser,
                                                         TaskRequestBuilder taskClient, boolean ifAsk)
    {
        CommentInputDialogFragment dialogFragment = newInstanceBase(taskClient, ifAsk);
        Bundle args = new Bundle();
        args.putString(KEY_COMMENT_ID, parentCommentId);
        args.putSerializable(KEY_CURRENT_USER, currentUser);
        args.putInt(KEY_THREAD_TYPE, threadType);
        args.putString(KEY_THREAD_ID, threadId);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public static CommentInputDialogFragment newInstanceWithErrorCorrection(
            int threadType, String threadId, String parentCommentId,
            CommentListResponse.Comment.User currentUser, TaskRequestBuilder taskClient,
            boolean ifAsk, boolean showErrorCorrection)
    {
        CommentInputDialogFragment dialogFragment = newInstanceBase(taskClient, ifAsk);
        Bundle args = new Bundle();
        args.putString(KEY_COMMENT_ID, parentCommentId);
        args.putSerializable(KEY_CURRENT_USER, currentUser);
        args.putInt(KEY_THREAD_TYPE, threadType);
        args.putString(KEY_THREAD_ID, threadId);
        args.putBoolean(KEY_SHOW_ERROR_CORRECTION, showErrorCorrection);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Sets only the fields that do not go through the arguments. Used alone, it leaves onCreate
     * with nothing to read, so threadId stays null and threadType stays 0.
     */
    public static CommentInputDialogFragment newInstanceBase(TaskRequestBuilder taskClient, boolean ifAsk) {
        CommentInputDialogFragment dialogFragment = new CommentInputDialogFragment();
        dialogFragment.requestClient = taskClient;
        dialogFragment.askUser = ifAsk;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parentCommentId = getArguments().getString(KEY_COMMENT_ID);
            // The cast expects the same User type that the factories store with putSerializable.
            currentUser = (CommentListResponse.Comment.User) getArguments().getSerializable(KEY_CURRENT_USER);
            threadType = getArguments().getInt(KEY_THREAD_TYPE);
            threadId = getArguments().getString(KEY_THREAD_ID);
            showErrorCorrection = getArguments().getBoolean(KEY_SHOW_ERROR_CORRECTION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflated without a parent; the dialog supplies the container.
        binding = LayoutCommentInputDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 150 ms delay lets the dialog window settle before focus and the soft keyboard are
        // requested. Any Throwable is caught and printed, so a late run against torn-down views
        // cannot crash.
        binding.etInputComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!isDetached()) {
                        binding.etInputComment.requestFocus();
                        // Restores the preview from imageUri only when the preview is hidden, so
                        // an image already on screen is not reloaded.
                        if (imageUri != null && binding.ivCommentSendImg.getVisibility() == View.GONE) {
                            setImage(imageUri);
                        }
                        if (getContext() != null) {
                            // SHOW_IMPLICIT asks for the keyboard without forcing it.
                            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(binding.etInputComment, InputMethodManager.SHOW_IMPLICIT);
                            }
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 150);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // design_bottom_sheet is the Material bottom-sheet container inside the dialog window.
            // Expanding it and turning off dragging means a swipe cannot collapse or close the
            // sheet.
            View bottomSheetInternal = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheetInternal).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheetInternal).setDraggable(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化状态
        binding.ivCommentAlbum.setOnClickListener(this::onAlbumClick);
        binding.ivImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) return;
                clearImage();
            }
        });

        binding.ivCommentEmoji.setOnClickListener(this::onEmojiClick);

        // 设置EditText获取焦点
        binding.etInputComment.setFocusable(true);
        binding.etInputComment.setFocusableInTouchMode(true);
        binding.etInputComment.requestFocus();

        // 设置TextWatcher检查输入
        binding.etInputComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButtonState();
            }
        });
        if (currentUser != null) {
            binding.etInputComment.setHint("回复@" + currentUser.getNickName());
        } else {
            binding.etInputComment.setHint("发布你的观点...");
        }

        binding.tvCommentSendBtn.setOnClickListener(this::onSendClick);

        // 设置发送按钮初始状态
        updateSendButtonState();

        if (showErrorCorrection){
            binding.etInputComment.setHint("留言纠错，让解说内容更准确");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The window is read from getDialog before super runs. This relies on the dialog already
        // existing at this point.
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        setupDialogWindow(window);
    }

    /**
     * Makes the dialog a full-width, content-height panel at the bottom, with a transparent
     * background and a 50% dim behind it. Every dismissal, whether from a touch outside, Back or
     * code, is routed through the dismiss listener to dismissAndNotify, and then keyboard tracking
     * is installed.
     */
    public final void setupDialogWindow(Window window) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(
                ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissAndNotify();
            }
        });
        setupKeyboardListener();
    }

    public final void setupKeyboardListener() {
        // API 30 and up follows the keyboard through WindowInsetsAnimation. ADJUST_NOTHING stops
        // the window from resizing, so the bottom spacer alone makes room for the keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // Returns the insets unchanged. Because this listener is set, the layout's own
            // onApplyWindowInsets handling is bypassed.
            binding.clRootLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    return insets;
                }
            });
            // DISPATCH_MODE_STOP keeps the animation callbacks from being passed down to child
            // views.
            binding.clRootLayout.setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(
                    WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {

                @Override
                public void onPrepare(@NonNull WindowInsetsAnimation animation) {
                    // 准备动画，获取初始可见高度
                    if (rootHeight == 0) {
                        rootHeight = binding.clRootLayout.getHeight();
                    }
                }

                @NonNull
                @Override
                public WindowInsets onProgress(@NonNull WindowInsets insets,
                                               @NonNull List<WindowInsetsAnimation> animations)
                {
                    // 计算键盘高度
                    Insets keyboardInsets = insets.getInsets(WindowInsets.Type.ime());
                    Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.systemBars());
                    // Subtracting the system-bar insets removes the navigation bar from the
                    // keyboard height, and max with NONE clamps negative sides to 0. For example,
                    // ime bottom 900 and system-bar bottom 120 give 780 at the bottom, while a top
                    // of 0 minus a status bar of 80 is clamped to 0; the result is |0 - 780| =
                    // 780.
                    Insets diffInsets = Insets.max(
                            Insets.subtract(keyboardInsets, navigationBarInsets),
                            Insets.NONE);
                    int keyboardHeight = Math.abs(diffInsets.top - diffInsets.bottom);
                    // The spacer only grows or shrinks while the keyboard height is positive. When
                    // the keyboard closes and reports 0, the spacer keeps its last size, which
                    // leaves room for the emoji panel.
                    if (keyboardHeight > 0 && !pickerOpen) {
                        binding.viewBottomSpace.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = binding.viewBottomSpace.getLayoutParams();
                        layoutParams.height = keyboardHeight;
                        binding.viewBottomSpace.setLayoutParams(layoutParams);
                    }
                    return insets;
                }
            });
        } else {
            // Below API 30, KeyboardObserver watches the root layout and reports whether the
            // keyboard is visible and how tall it is.
            getDialog().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            KeyboardObserver keyboardObserver = new KeyboardObserver();
            keyboardObserver.observe(binding.clRootLayout);
            keyboardObserver.setListener(new KeyboardObserver.KeyboardListener() {
                @Override
                public void onKeyboardChanged(boolean visibility, int keyboardHeight) {
                    // A report of 0 on hide does not overwrite boardHeight. The spacer therefore
                    // stays at the last real keyboard height.
                    if (keyboardHeight > 0) {
                        boardHeight = keyboardHeight;
                    }
                    if (boardHeight > 0 && !pickerOpen) {
                        binding.viewBottomSpace.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = binding.viewBottomSpace.getLayoutParams();
                        layoutParams.height = boardHeight;
                        binding.viewBottomSpace.setLayoutParams(layoutParams);
                    }
                    Logger.log("testwxy", "onVisibilityChanged:" + visibility
                            + ",boardHeight:" + boardHeight);
                }
            });
        }
    }

    /**
     * A disabled button is shown at half opacity.
     */
    public final void setSendEnabled(boolean enabled) {
        if (enabled) {
            binding.tvCommentSendBtn.setEnabled(true);
            binding.tvCommentSendBtn.setAlpha(1.0f);
        } else {
            binding.tvCommentSendBtn.setEnabled(false);
            binding.tvCommentSendBtn.setAlpha(0.5f);
        }
    }

    /**
     * pickerOpen is set before the permission check, and it stays set even when permission is
     * denied.
     */
    private void onAlbumClick(View view) {
        pickerOpen = true;
        requestImagePermission();
    }

    /**
     * Hides the keyboard and puts the emoji panel in its place inside the bottom spacer, which
     * keeps the height the keyboard callbacks last gave it. The isAdded check stops the fragment
     * from being added twice, and commitAllowingStateLoss lets the commit run even after state has
     * been saved.
     */
    private void onEmojiClick(View view) {
        pickerOpen = true;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.etInputComment.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        if (!getEmojiFragment().isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.view_bottom_space, getEmojiFragment())  // This add the fragment programmatically to your container
                    .commitAllowingStateLoss();
        }
        binding.viewBottomSpace.setVisibility(View.VISIBLE);
    }

    /**
     * The button is disabled first so that repeat taps cannot send duplicates. postComment's
     * onComplete re-evaluates the button state afterwards.
     */
    private void onSendClick(View view) {
        setSendEnabled(false);
        submitComment(binding.etInputComment.getText().toString());
    }

    /**
     * Created on first use. Text from the emoji panel is inserted at the cursor of the input
     * field, while sendText and onCancel do nothing.
     */
    public final EmojiFragment getEmojiFragment() {
        if (emojiFragment == null) {
            emojiFragment = new EmojiFragment(new ForumInputListener() {
                @Override
                public void onTextChanged(String text) {
                    int index = binding.etInputComment.getSelectionStart();
                    Editable editable = binding.etInputComment.getText();
                    editable.insert(index, text);
                }


                @Override
                public void sendText(String text) {

                }

                @Override
                public void onCancel() {

                }
            });
        }

        return emojiFragment;
    }

    /**
     * Pressing the right-hand (confirm) button shows the image from data in place of the current
     * preview. Cancelling, or touching outside, keeps the current image.
     */
    public final void showDeleteImageDialog(String title, String cancel, String confirm,
                                            Intent data)
    {
        CommonDialog dialog = new CommonDialog(getActivity());

        dialog.setTitleText(title)
                .setTitleTextSize(TypedValue.COMPLEX_UNIT_DIP, 15)
                .setLeftText(cancel)
                .setRightText(confirm)
                .setTouchOutsideCancelable(true)
                .setListener(new CommonDialog.DismissListener(dialog) {
                    @Override
                    public void onRightClick() {
                        super.onRightClick();
                        setImage(data.getData());
                    }
                })
                .showIfActive();
    }

    /**
     * Opens the gallery for images. The result comes back to onActivityResult under
     * REQUEST_PICK_IMAGE.
     */
    public final void openImagePicker() {
        Intent intent =
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            // When an image is already shown, the new pick is applied only after the user confirms
            // in the dialog.
            if (binding.ivCommentSendImg.getVisibility() == View.VISIBLE) {
                showDeleteImageDialog(getString(R.string.dialog_comment_delete_picture_title),
                        getString(R.string.dialog_comment_delete_picture_cancel),
                        getString(R.string.dialog_comment_delete_picture_confirm), data);
            } else {
                setImage(data.getData());
            }
        }
    }

    /**
     * Send is enabled when the text has at least 5 characters or an image is shown. For example,
     * "abcd" with no image leaves it disabled, while "abcd" with an image, or "abcde" alone,
     * enables it.
     */
    public final void updateSendButtonState() {
        if (binding.etInputComment.getText().length() < 5
                && binding.ivCommentSendImg.getVisibility() == View.GONE)
        {
            setSendEnabled(false);
        } else {
            setSendEnabled(true);
        }
    }

    public final void requestImagePermission() {
        String permission;
        String tip;
        String title;
        String denyGuide;
        // API 33 and up asks for READ_MEDIA_IMAGES; older versions ask for READ_EXTERNAL_STORAGE.
        // The title, explanation and deny guide strings change to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            title = getString(R.string.permission_media_title);
            tip = getString(R.string.permission_media_content);
            denyGuide = getString(R.string.permission_media_guide);
            permission = android.Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = android.Manifest.permission.READ_EXTERNAL_STORAGE;
            title = getString(R.string.permission_storage_title);
            tip = getString(R.string.permission_storage_content);
            denyGuide = getString(R.string.permission_storage_guide);
        }
        // The factory result is cast to PermissionChecker2, so any other type would throw
        // ClassCastException.
        PermissionChecker2 check = (PermissionChecker2) ServiceFactory.create(getActivity(), 4);
        if (check.hasPermission(getActivity(), permission)) {
            openImagePicker();
        } else {
            // The tip model carries the title and explanation shown alongside the request. Only a
            // permanent denial shows the settings guide toast; a one-time denial shows nothing.
            check.requestPermission(getActivity(), permission, new PermissionCallback() {
                @Override
                public void onGranted(String permission, boolean acquired) {
                    openImagePicker();
                }

                @Override
                public void onDenied(String permission, boolean forever,
                                               boolean inFast)
                {
                    if (forever) {
                        ToastUtils.showToast(denyGuide);
                    }
                }
            }, new PermissionTipModel(title, tip));
        }
    }

    /**
     * Hides the preview and delete icon and drops imageUri, but leaves pictures in place.
     * submitComment's check on the delete icon keeps a cleared image from being uploaded.
     */
    public final void clearImage() {
        binding.ivCommentSendImg.setImageDrawable(null);
        binding.ivCommentSendImg.setVisibility(View.GONE);
        binding.ivImgDelete.setVisibility(View.GONE);
        imageUri = null;
        updateSendButtonState();
    }

    /**
     * Reached from the dialog's dismiss listener. It resets pickerOpen, tells the listener, and
     * then dismisses with state loss allowed, so it also works after onSaveInstanceState.
     */
    public final void dismissAndNotify() {
        pickerOpen = false;
        if (listener != null) {
            listener.onDismiss();
        }
        dismissAllowingStateLoss();
    }

    public void setListener(CommentInputListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Shows the preview and enables send, then looks up the file path and size. A null URI only
     * sets imageUri to null and leaves the preview and pictures as they were.
     */
    public final void setImage(Uri imgUri) {
        this.imageUri = imgUri;
        if (imageUri != null) {
            binding.ivCommentSendImg.setImageURI(imageUri);
            binding.ivCommentSendImg.setVisibility(View.VISIBLE);
            binding.ivImgDelete.setVisibility(View.VISIBLE);
            setSendEnabled(true);
            // The path comes from the MediaStore DATA column. When it is empty or null, pictures
            // keeps no URL, and submitComment then posts text only even though a preview is shown.
            String path = getRealPathFromUri(imageUri);
            // A fresh Pictures object each time, so the size from an earlier image cannot carry
            // over.
            pictures = new CommentListResponse.Comment.Pictures();
            if (!TextUtils.isEmpty(path)) {
                pictures.setUrl(path);
                int[] imageSize = SystemMemory.readImageSize(path);
                // If the file size cannot be read, W and H come from the shown bitmap; without one
                // they stay 0, and postComment then omits the size.
                if (imageSize != null) {
                    pictures.setW(imageSize[0]);
                    pictures.setH(imageSize[1]);
                    Logger.log("testwxy", "width:" + imageSize[0] + ",height:" + imageSize[1]);
                } else {
                    if (binding.ivCommentSendImg.getDrawable() instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable =
                                (BitmapDrawable) binding.ivCommentSendImg.getDrawable();
                        Bitmap bitmap = bitmapDrawable.getBitmap();
                        imageSize = new int[]{bitmap.getWidth(), bitmap.getHeight()};
                        pictures.setW(imageSize[0]);
                        pictures.setH(imageSize[1]);
                        Logger.log("testwxy", "width111:" + imageSize[0]
                                + ",height111:" + imageSize[1]);
                    }
                }
            }
        }
    }

    /**
     * Posts text only when there is no picture, no path, or no visible preview. Otherwise it
     * uploads the single file and posts once the upload reports back.
     */
    public final void submitComment(String content) {
        if (pictures == null || pictures.getUrl() == null || binding.ivImgDelete.getVisibility() != View.VISIBLE) {
            postComment(content, null);
            return;
        }

        List<File> files = new ArrayList<>();
        files.add(new File(pictures.getUrl()));
        ImageUploadUtils.uploadFiles(requestClient, files, 2,
                new ImageUploadUtils.UploadCallback<SparseArrayCompat<ImageInfo>>() {
                    @Override
                    public void onProgress(int progress) {}

                    @Override
                    public void onComplete(SparseArrayCompat<ImageInfo> imageIds) {
                        // The result is keyed by file index, so key 0 is the only file sent. A
                        // missing entry or an empty result falls back to a text-only post.
                        if (!imageIds.isEmpty()) {
                            ImageInfo imageId = imageIds.get(0);
                            postComment(content, imageId != null ? imageId.getId() : null);
                        } else {
                            postComment(content, null);
                        }
                    }
                });
    }

    /**
     * Builds the JSON body and posts it. For example, content "hi", threadId "t1", threadType 3
     * and file "f9" sized 1080x720 give
     * {"content":"hi","threadId":"t1","threadType":3,"commentType":1,"pictures":[{"fileId":"f9","size":"1080*720"}]}.
     * parentId and askUserId are added only when their conditions hold.
     */
    public final void postComment(String content, String fileId) {
        HttpParams requestParams = new ImgoHttpParams();
        requestParams.setMethod("POST");
        final JsonObject json = new JsonObject();
        if (currentUser != null && askUser) {
            json.addProperty("askUserId", currentUser.getUid());
        }
        if (!TextUtils.isEmpty(parentCommentId)) {
            json.addProperty("parentId", parentCommentId);
        }

        json.addProperty("content", content);
        json.addProperty("threadId", threadId);
        json.addProperty("threadType", threadType);
        // commentType is 1 when an uploaded file id is present and 0 for text only.
        json.addProperty("commentType", fileId != null ? 1 : 0);
        if (fileId != null && pictures != null) {
            JsonArray imageList = new JsonArray();
            JsonObject image = new JsonObject();
            image.addProperty("fileId", fileId);
            if (pictures.getW() != 0 && pictures.getH() != 0) {
                image.addProperty("size", pictures.getW() + "*" + pictures.getH());
            }
            imageList.add(image);
            json.add("pictures", imageList);
        }
        requestParams.setBodyJson(json.toString());

        requestClient.request(ApiUrls.POST_COMMENT, requestParams,
                new ImgoHttpCallBack<CommentListResponse.Comment>() {
                    @Override
                    public void onSuccess(CommentListResponse.Comment data) {
                        // The input is cleared before the listener is told, so a later reopen
                        // starts empty.
                        clearImage();
                        binding.etInputComment.setText("");
                        // The listener is told only when the server returns a comment object.
                        if (data != null && listener != null) {
                            listener.onCommentPosted(data);
                        }
                        // The dismiss listener then runs dismissAndNotify once.
                        dismissAllowingStateLoss();

                    }

                    @Override
                    public void onResult(@Nullable CommentListResponse.Comment data,
                                         int errno, int subErrno, @Nullable String msg,
                                         @Nullable Throwable e)
                    {
                        super.onResult(data, errno, subErrno, msg, e);
                        // Any non-empty message passed to onResult is shown as a toast.
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }

                    @Override
                    public void onComplete(HttpResponseObject rspObject,
                                           Object data, Throwable e)
                    {
                        super.onComplete(rspObject, data, e);
                        // Runs after each request whatever the outcome. On failure, the text is
                        // still there and send is enabled again; after success, the input was
                        // cleared, so send stays disabled.
                        updateSendButtonState();
                    }
                });

    }

    /**
     * Queries the DATA column for the URI and reads the first row. It returns null when the query
     * gives no cursor and an empty string on any exception, and the cursor is closed in every
     * case.
     */
    public final String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);
            String path = null;
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                path = cursor.getString(columnIndex);
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * onCommentPosted receives the comment returned by a successful post, and onDismiss is called
     * from dismissAndNotify.
     */
    public interface CommentInputListener {
        void onCommentPosted(CommentListResponse.Comment data);

        void onCommentError(String msg);

        void onDismiss();
    }

    /**
     * The default BottomSheetDialogFragment dialog provides the design_bottom_sheet container that
     * onStart looks up.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }
}
