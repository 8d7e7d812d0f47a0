/*
 * Shows a bottom-sheet dialog for writing a comment or a reply on a thread, with emoji and at most
 * one gallery picture attached. The ids and the reply target travel in the arguments bundle, which
 * onCreate reads; onViewCreated wires the buttons and the text watcher, and onActivityCreated sets
 * up the window, the dismiss listener and keyboard tracking. Keyboard tracking sizes
 * viewBottomSpace to the keyboard height, and the same view later hosts the emoji panel, so the
 * emoji panel takes the keyboard's place. Sending disables the button, uploads the picture first
 * if one is attached, then POSTs a JSON body through playParams; on success the input is cleared,
 * the listener is told, and the dialog closes. isPanelOpened, picture and imageUri are shared
 * between the click handlers, the keyboard callbacks and the send path.
 */
package com.cyvenor.comment.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvenor.basecore.fragment.BaseFragment;
import com.cyvenor.basecore.model.ImageInfo;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.comment.R;
import com.cyvenor.comment.bean.CommentListResponse;
import com.cyvenor.comment.databinding.LayoutCommentInputDialogBinding;
import com.cyvenor.support.permission.tip.PermissionTipModel;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.HttpResponseObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.base.core.log.LogUtils;
import lib.common.app.util.ClickUtils;
import lib.common.app.util.DialogBuilder;
import lib.common.app.util.ImageUtils;
import lib.common.app.util.ToastUtils;
import lib.common.app.api.LoginChecker;
import lib.common.app.upload.ImageUploader;
import lib.common.emoji.callback.EmojiListener;
import lib.common.permission.PermissionHelper;
import lib.common.permission.core.PermissionCallback;
import lib.common.permission.core.PermissionManager;
import lib.common.app.keyboard.KeyboardObserver;
import lib.common.play.PlayParams;

/**
 * 评论输入框
 */
public class CommentInputDialogFragment extends BottomSheetDialogFragment {
    /**
     * Argument keys; newInstance writes each value under one of these and onCreate reads it back
     * under the same key.
     */
    public static final String KEY_COMMENT_ID = "comment_id";
    public static final String KEY_CURRENT_USER = "current_user";
    public static final String KEY_THREAD_TYPE = "threadType";
    public static final String KEY_THREAD_ID = "threadId";
    public static final String KEY_ASK_USER = "isAskUser";
    private static final int REQUEST_CODE_PERMISSION = 1;
    /**
     * Set in onCreateView; every method that touches views dereferences it, so none of them may
     * run before the view is created.
     */
    private LayoutCommentInputDialogBinding binding;
    /**
     * When non-empty it is sent as parentId, which makes the post a reply to that comment.
     */
    private String parentCommentId;
    /**
     * Its nickname becomes the input hint; its uid is sent as askUserId only when isAskUser is
     * also true.
     */
    private CommentListResponse.Comment.User currentUser;//回复用户
    private int threadType;
    private String threadId;//稿件Id
    /**
     * Used only on the pre-R path: the last positive height the observer reported, kept when a
     * later report is zero.
     */
    private int keyboardHeight;
    /**
     * Set true by the album and emoji clicks and reset in dismissDialog; while true the keyboard
     * callbacks leave viewBottomSpace's height alone, so an open emoji panel is not resized.
     */
    private boolean isPanelOpened;
    private EmojiFragment emojiFragment;
    /**
     * Rebuilt by setImage with the file path and size; submitComment uploads its url and
     * addComment reads its width and height. removeImage does not clear it, so the delete button's
     * visibility decides whether it is still attached.
     */
    private CommentListResponse.Comment.Pictures picture; // 待上传的评论图片
    private int rootHeight = 0; //键盘弹出前，根布局高度
    private int dialogHeight = 0;
    /**
     * Used for both the image upload and the comment request, so it must be non-null by the time
     * the user sends.
     */
    private PlayParams playParams;
    private boolean isAskUser;
    private CommentListener commentListener;
    /**
     * Last picked image; onResume re-applies it when the preview view shows nothing.
     */
    private Uri imageUri;
    /**
     * Matched in onActivityResult to recognise the gallery result.
     */
    private static final int REQUEST_CODE_ALBUM = 1;//相册请求码

    /**
     * Used by the framework when it recreates the dialog. isAskUser comes back from the arguments,
     * and playParams from the host fragment, in onCreate.
     */
    public CommentInputDialogFragment() {
    }

    /**
     * playParams is held only in a field. The other inputs, isAskUser too, go through the arguments
     * bundle.
     */
    public CommentInputDialogFragment(PlayParams playParams, boolean isAskUser) {
        this.playParams = playParams;
        this.isAskUser = isAskUser;
    }

    //创建评论输入弹窗
    public static CommentInputDialogFragment newInstance(int threadType, String threadID, String commentID, CommentListResponse.Comment.User currentUser, PlayParams playParams, boolean isAskUser) {
        // Goes through the two-argument constructor so playParams reaches the field.
        CommentInputDialogFragment commentInputDialogFragment = new CommentInputDialogFragment(playParams, isAskUser);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COMMENT_ID, commentID);
        // May be null for a top-level comment; onCreate casts it back.
        bundle.putSerializable(KEY_CURRENT_USER, currentUser);
        bundle.putInt(KEY_THREAD_TYPE, threadType);
        bundle.putString(KEY_THREAD_ID, threadID);
        bundle.putBoolean(KEY_ASK_USER, isAskUser);
        commentInputDialogFragment.setArguments(bundle);
        return commentInputDialogFragment;
    }

    /**
     * Held only in a field, not in the arguments, so a recreated fragment has no listener until
     * this is called again; every use checks for null.
     */
    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Only delegates; the closing work is done by the dialog's dismiss listener set in initWindow.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Asks before swapping the current preview for a newly picked image; only the confirm button
     * applies the new one, and cancel keeps the old preview and picture.
     */
    private void showReplaceImageDialog(
            @NonNull String title, @NonNull String cancelText, @NonNull String confirmText, Intent data) {
        DialogBuilder builder = new DialogBuilder(getActivity());
        builder
                .setTitle(title)
                .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setCancelable(true)
                .setCallback(
                        new DialogBuilder.Callback(builder) {
                            @Override
                            public void onConfirm() {
                                super.onConfirm();
                                // setImage replaces imageUri, the preview and the picture built
                                // for upload.
                                setImage(data.getData());
                            }
                        })
                .show();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Window setup runs here, once the dialog exists and onCreateView has set binding, which
        // initSoftInput needs.
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        initWindow(window);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so the current image stays.
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (resultCode == Activity.RESULT_OK) {
                // A visible preview means an image is already attached, so the user confirms the
                // replacement first; otherwise the pick applies directly.
                if (binding.ivCommentSendImg.getVisibility() == View.VISIBLE) {
                    showReplaceImageDialog(
                            getString(R.string.dialog_comment_delete_picture_title),
                            getString(R.string.dialog_comment_delete_picture_cancel),
                            getString(R.string.dialog_comment_delete_picture_confirm),
                            data);
                } else {
                    setImage(data.getData());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the no-argument constructor was used without setArguments; the fields then
        // keep their defaults, such as threadType 0 and a null threadId.
        if (getArguments() != null) {
            parentCommentId = getArguments().getString(KEY_COMMENT_ID);
            currentUser = (CommentListResponse.Comment.User) getArguments().getSerializable(KEY_CURRENT_USER);
            threadType = getArguments().getInt(KEY_THREAD_TYPE);
            threadId = getArguments().getString(KEY_THREAD_ID);
            isAskUser = getArguments().getBoolean(KEY_ASK_USER);
        }
        // When no PlayParams came through the constructor, for example after the framework
        // recreates the fragment, the host's request helper is used; a host that is not a
        // BaseFragment leaves it null.
        if (playParams == null && getParentFragment() instanceof BaseFragment) {
            playParams = ((BaseFragment<?>) getParentFragment()).getRequestHelper();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog window supplies the layout, which initWindow sets
        // to full width and wrapped height.
        binding = LayoutCommentInputDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    /**
     * 从相册中获取路径
     */
    private String getImagePath(Uri dataPath) {
        String imgPath = null;
        Cursor cursor = null;
        try {
            // 通过ContentProvider查询选择图片
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // 这个uri 之前返回的就是uri格式的（ 含全局文件路径）
            cursor =
                    getActivity().getContentResolver().query(dataPath, filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                cursor.moveToFirst();
                imgPath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The cursor is closed in every case, including the early return from the catch block.
            if (cursor != null) {
                cursor.close();
            }
        }
        return imgPath;
    }


    /**
     * Makes the dialog cancellable by back and by outside touch, with a transparent background,
     * pinned to the bottom at full width and wrapped height.
     */
    private void initWindow(Window window) {
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(
                ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Dims the content behind the dialog to half.
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        // 设置dialogfragment关闭回调
        getDialog()
                .setOnDismissListener(
                        new DialogInterface.OnDismissListener() {
                            // Every dismissal (back, touch outside, or dismissal after a
                            // successful post) goes through here, so commentListener.onDismiss is
                            // always reached.
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                //关闭弹窗
                                dismissDialog();
                            }
                        });

        //设置Soft_input_adjust属性
        initSoftInput();
    }


    //图片按钮点击
    private void onAlbumClick(View view) {
        // Marked before the permission check so the keyboard hiding while the gallery opens does
        // not resize the bottom space.
        isPanelOpened = true;
        checkAlbumPermission();
    }

    private void openAlbum() {
        // The picked image comes back as the result Intent's data URI in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void checkAlbumPermission() {
        String tip;
        String content;
        String guide;
        String permission;
        // From Android 13 images are read with READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE,
        // and the prompt texts are chosen to match the permission asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            tip = getString(R.string.permission_media_title);
            content = getString(R.string.permission_media_content);
            guide = getString(R.string.permission_media_guide);
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            tip = getString(R.string.permission_storage_title);
            content = getString(R.string.permission_storage_content);
            guide = getString(R.string.permission_storage_guide);
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        final PermissionManager permissionManager = (PermissionManager) PermissionHelper.get(getActivity(), 4);

        // (1)是否有读存储权限
        if (permissionManager.hasPermission(getActivity(), permission)) {
            openAlbum();
            return;
        }
        // (2)权限申请
        permissionManager.requestPermission(
                getActivity(),
                permission,
                new PermissionCallback() {
                    @Override
                    public void onGranted(String permission, boolean doesntAskAgain) {
                        openAlbum();
                    }

                    @Override
                    public void onDenied(String permission, boolean doesntAskAgain, boolean isFirstTimeDenied) {
                        // The guide toast shows only when the user chose not to be asked again; a
                        // plain denial shows nothing and the user can tap again.
                        if (doesntAskAgain) {
                            ToastUtils.show(guide);
                        }
                    }
                },
                new PermissionTipModel(tip, content));
    }

    /**
     * Hides the keyboard and puts the emoji panel into view_bottom_space, which still has the
     * keyboard's last height, so the panel fills the area the keyboard left.
     */
    private void onEmojiClick(View view) {
        isPanelOpened = true;
        InputMethodManager inputMethodManager = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(binding.etInputComment.getWindowToken(), 2);
        // The isAdded check stops repeated taps from adding the same fragment twice;
        // commitAllowingStateLoss lets the add go through even after state was saved.
        if (!getEmojiFragment().isAdded()) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.view_bottom_space, getEmojiFragment())
                    .commitAllowingStateLoss();
        }
        binding.viewBottomSpace.setVisibility(View.VISIBLE);
    }

    /**
     * Created on first use and reused afterwards, so isAdded in onEmojiClick always refers to the
     * same instance.
     */
    private EmojiFragment getEmojiFragment() {
        if (emojiFragment == null) {
            emojiFragment =
                    new EmojiFragment(
                            new EmojiListener() {
                                @Override
                                public void onEmojiClick(String emoji) {
                                    // Inserts at the cursor; with "hello" and the cursor at 2, an
                                    // emoji E gives "heEllo". A selected range is not replaced,
                                    // since insert only adds at its start.
                                    int index = binding.etInputComment.getSelectionStart();
                                    binding.etInputComment.getText().insert(index, emoji);
                                }

                                @Override
                                public void onDelete() {
                                }

                                @Override
                                public void onEmojiAppend(String emoji) {
                                }
                            });
        }
        return emojiFragment;
    }


    private void onSendClick(View view) {
        // Disabled first so repeated taps cannot post twice; onPostExecute in addComment
        // recomputes the state after the request.
        setSendButtonEnabled(false);
        // Sent as typed, without trimming; whitespace-only text can still be sent when an image is
        // attached.
        String content = binding.etInputComment.getText().toString();
        submitComment(content);
    }

    private void submitComment(String content) {
        //发评论前，先发图片
        if (picture != null && picture.getUrl() != null && binding.ivImgDelete.getVisibility() == View.VISIBLE) {
            List<File> list = new ArrayList<>();
            list.add(new File(picture.getUrl()));
            ImageUploader.upload(
                    this.playParams, list, 2, new ImageUploader.UploadCallback<SparseArrayCompat<ImageInfo>>() {
                        @Override
                        public void onResult(SparseArrayCompat<ImageInfo> imageInfoSparseArrayCompat) {
                            // An empty result posts the comment without an image; otherwise the
                            // entry at key 0 supplies the file id, and a missing entry also gives
                            // a text-only post.
                            if (!imageInfoSparseArrayCompat.isEmpty()) {
                                ImageInfo imageInfo = imageInfoSparseArrayCompat.get(0);
                                addComment(content, imageInfo != null ? imageInfo.getId() : null);
                            } else {
                                addComment(content, null);
                            }
                        }

                    });
        } else {
            //直接发评论
            addComment(content, null);
        }
    }

    //添加评论
    private void addComment(String content, String imageId) {
        // Builds the POST body as JSON: optional askUserId and parentId, then content, threadId,
        // threadType, commentType and an optional pictures array.
        HttpParams httpParams = new ImgoHttpParams();
        httpParams.setMethod("POST");
        JsonObject json = new JsonObject();
        // askUserId is added only when there is a reply target and the dialog was opened to ask
        // that user.
        if (currentUser != null && isAskUser) {
            json.addProperty("askUserId", currentUser.getUid());
        }
        if (!TextUtils.isEmpty(parentCommentId)) {
            json.addProperty("parentId", parentCommentId);
        }

        //评论内容
        json.addProperty("content", content);
        //稿件id
        json.addProperty("threadId", threadId);
        //稿件类型
        json.addProperty("threadType", threadType);

        //图片评论类型
        json.addProperty("commentType", imageId != null ? 1 : 0);
        // The pictures array holds one entry, only when the upload produced an id.
        if (imageId != null && picture != null) {
            JsonArray pictures = new JsonArray();
            JsonObject pictureJson = new JsonObject();
            pictureJson.addProperty("fileId", imageId);
            // The size is sent as width*height, e.g. 1080 and 1920 give "1080*1920"; when either
            // is 0 because setImage could not read it, the field is left out.
            if (picture.getW() != 0 && picture.getH() != 0) {
                pictureJson.addProperty("size", picture.getW() + "*" + picture.getH());
            }
            pictures.add(pictureJson);
            json.add("pictures", pictures);
        }
        httpParams.setBodyJson(json.toString());
        // Requires playParams to be set; it comes from the constructor or from the host fragment
        // in onCreate.
        playParams.request(
                LoginChecker.ADD_COMMENT,
                httpParams,
                new ImgoHttpCallBack<CommentListResponse.Comment>() {
                    @Override
                    public void failed(@Nullable CommentListResponse.Comment data, int status, int reportCode, @Nullable String error, @Nullable Throwable throwable) {
                        super.failed(data, status, reportCode, error, throwable);
                        // The server message is toasted only when it has text; the inputs are
                        // kept, so the user can resend.
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.show(error);
                        }
                    }

                    @Override
                    public void success(CommentListResponse.Comment comment) {
                        //发评论成功
                        removeImage();
                        binding.etInputComment.setText("");
                        // The listener only hears about non-null comments.
                        if (comment != null && commentListener != null) {
                            commentListener.onCommentAdded(comment);
                        }
                        //关闭弹窗
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onPostExecute(
                            HttpResponseObject httpResponseObject, Object o, Throwable throwable) {
                        super.onPostExecute(httpResponseObject, o, throwable);
                        // Recomputes the button from the current text and image once the request
                        // completes, undoing the disable done in onSendClick.
                        updateSendButtonState();
                    }
                });
    }

    /**
     * Enabled shows the button at full opacity; disabled greys it to half opacity and blocks taps.
     */
    private void setSendButtonEnabled(boolean isOpen) {
        if (isOpen) {
            binding.tvCommentSendBtn.setEnabled(true);
            binding.tvCommentSendBtn.setAlpha(1.0f);
        } else {
            binding.tvCommentSendBtn.setEnabled(false);
            binding.tvCommentSendBtn.setAlpha(0.5f);
        }
    }

    /**
     * Keeps the dialog's bottom edge above the keyboard by sizing viewBottomSpace to the keyboard
     * height, using inset animations from Android 11 and a KeyboardObserver before that. Both ask
     * for the keyboard to show when the window opens.
     */
    private void initSoftInput() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // ADJUST_NOTHING stops the window from resizing for the keyboard; the inset callback
            // below adds the space instead.
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // Hands the insets on unchanged.
            binding.clRootLayout.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @androidx.annotation.NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@androidx.annotation.NonNull View v, @androidx.annotation.NonNull WindowInsets insets) {
                    return insets;
                }
            });
            // DISPATCH_MODE_STOP keeps these animation callbacks from being passed on to child
            // views.
            binding.clRootLayout.setWindowInsetsAnimationCallback(new WindowInsetsAnimation.Callback(
                    WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {

                @Override
                public void onPrepare(@androidx.annotation.NonNull WindowInsetsAnimation animation) {
                    // Only the height from the first preparation is recorded.
                    if (rootHeight == 0) { //防止多次设置
                        rootHeight = binding.clRootLayout.getHeight();
                    }

                }

                @androidx.annotation.NonNull
                @Override
                public WindowInsets onProgress(@androidx.annotation.NonNull WindowInsets insets, @androidx.annotation.NonNull List<WindowInsetsAnimation> runningAnimations) {
                    // 获取键盘的高度和系统栏的高度
                    Insets keyboardInsets = insets.getInsets(WindowInsets.Type.ime());
                    // The system-bar inset is taken off the keyboard inset because the window
                    // already sits above the navigation bar.
                    Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.systemBars());

                    // 计算输入法区域的高度
                    Insets imeInsets = Insets.subtract(keyboardInsets, navigationBarInsets);
                    // Clamps negative sides to 0; with the keyboard hidden, an ime bottom of 0
                    // minus a bar bottom of 120 would be -120 and becomes 0.
                    imeInsets = Insets.max(imeInsets, Insets.NONE);

                    // For a keyboard at the bottom the top side is 0, so this is the bottom value;
                    // e.g. ime bottom 900 and bar bottom 120 give 780.
                    int kbHeight = Math.abs(imeInsets.top - imeInsets.bottom);
                    // Frames with zero height leave the space at its last size, and an open emoji
                    // or album panel keeps its own height.
                    if (kbHeight > 0 && !isPanelOpened) {
                        binding.viewBottomSpace.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = binding.viewBottomSpace.getLayoutParams();
                        layoutParams.height = kbHeight;
                        binding.viewBottomSpace.setLayoutParams(layoutParams);
                    }
                    return insets; // 确保返回传入的insets
                }
            });
        } else {
            // Below Android 11 the default adjust mode is kept and only the visible state is asked
            // for; the observer on the root layout reports the keyboard height.
            getDialog().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            KeyboardObserver keyboardObserver = new KeyboardObserver();
            keyboardObserver.attach(binding.clRootLayout);
            keyboardObserver.setOnVisibilityChangedListener(new KeyboardObserver.VisibilityListener() {
                @Override
                public void onVisibilityChanged(boolean isVisible, int boardHeight) {
                    // Zero heights are ignored so the last known height survives the keyboard
                    // hiding.
                    if (boardHeight > 0) {
                        keyboardHeight = boardHeight;
                    }
                    // Once a height is known, every visibility change reapplies it to the space
                    // unless a panel is open.
                    if (keyboardHeight > 0 && !isPanelOpened) {
                        binding.viewBottomSpace.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams layoutParams = binding.viewBottomSpace.getLayoutParams();
                        layoutParams.height = keyboardHeight;
                        binding.viewBottomSpace.setLayoutParams(layoutParams);
                    }
                    LogUtils.log("testwxy", "onVisibilityChanged:" + isVisible + ",boardHeight:" + keyboardHeight);
                }
            });
        }
    }

    //关闭弹窗
    private void dismissDialog() {
        // Reset so a later showing starts with keyboard tracking active.
        isPanelOpened = false;
        if (commentListener != null) {
            commentListener.onDismiss();
        }
        // Ends the fragment itself, because the listener set in initWindow replaced
        // DialogFragment's own dismiss handling; this covers back, outside touch and closing after
        // a post.
        dismissAllowingStateLoss();
    }

    /**
     * The button is on when the trimmed text is non-empty or the image preview is not GONE; e.g. "
     * " alone disables it, while "   " with an image enables it.
     */
    private void updateSendButtonState() {
        //修改发表按钮状态
        if (!TextUtils.isEmpty(binding.etInputComment.getText().toString().trim())
                || binding.ivCommentSendImg.getVisibility() != View.GONE) {
            setSendButtonEnabled(true);
        } else {
            setSendButtonEnabled(false);
        }
    }

    private void setImage(Uri data) {
        // Assigned before the null check, so a null URI clears imageUri but leaves the preview
        // untouched.
        imageUri = data;
        if (imageUri != null) {
            binding.ivCommentSendImg.setImageURI(imageUri);
            binding.ivCommentSendImg.setVisibility(View.VISIBLE);
            binding.ivImgDelete.setVisibility(View.VISIBLE);
            // An image alone is enough to send, so the button turns on even with empty text.
            setSendButtonEnabled(true);
            String filePath = getImagePath(imageUri);
            // A fresh object each time, so the path and size of an earlier image are not carried
            // over; with an empty path the url stays unset and submitComment skips the upload.
            picture = new CommentListResponse.Comment.Pictures();
            if (!TextUtils.isEmpty(filePath)) {
                picture.setUrl(filePath);
                // 1. 返回图片的宽高
                int[] outWidthAndHeight = ImageUtils.getImageSize(filePath);
                if (outWidthAndHeight != null) {
                    picture.setW(outWidthAndHeight[0]);
                    picture.setH(outWidthAndHeight[1]);
                    LogUtils.log("testwxy", "width:" + outWidthAndHeight[0] + ",height:" + outWidthAndHeight[1]);
                } else if (binding.ivCommentSendImg.getDrawable() instanceof BitmapDrawable) {
                    // 2. 返回图片的宽高
                    Drawable drawable = binding.ivCommentSendImg.getDrawable();
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] imageSize = {width, height};
                    picture.setW(width);
                    picture.setH(height);
                    LogUtils.log("testwxy", "width111:" + imageSize[0] + ",height111:" + imageSize[1]);

                }
            }
        }
    }

    //图片删除
    private void removeImage() {
        // Clears the preview and hides the delete button; picture is left as is, since
        // submitComment checks the delete button's visibility instead.
        binding.ivCommentSendImg.setImageDrawable(null);
        binding.ivCommentSendImg.setVisibility(View.GONE);
        binding.ivImgDelete.setVisibility(View.GONE);
        imageUri = null;
        // The button may turn off here when the text is empty, since the image no longer counts.
        updateSendButtonState();
    }

    //评论回调监听
    public interface CommentListener {

        //输入完成，点击发送按钮
        void onSubmit(String comment);

        //关闭弹窗
        void onDismiss();

        //评论添加后回调
        void onCommentAdded(CommentListResponse.Comment latestComment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits 150 ms, then focuses the input, restores a lost preview and asks for the keyboard;
        // any Throwable is caught and printed, so a failure here only skips those steps.
        binding.etInputComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Fragment已detach时忽略
                    if (isDetached()) {
                        return;
                    }
                    binding.etInputComment.requestFocus();
                    // A held URI with a hidden preview means the view lost the image, so setImage
                    // rebuilds the preview and picture.
                    if (imageUri != null && binding.ivCommentSendImg.getVisibility() == View.GONE) {
                        setImage(imageUri);
                    }
                    if (getContext() != null) {
                        InputMethodManager inputManager =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager != null) {
                            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the
                            // system may decline.
                            inputManager.showSoftInput(binding.etInputComment, InputMethodManager.SHOW_IMPLICIT);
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
            // design_bottom_sheet is the Material bottom-sheet container; it is expanded at once
            // and cannot be dragged, so swipes do not collapse the input.
            View bottomSheet = getDialog().getWindow().findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            BottomSheetBehavior.from(bottomSheet).setDraggable(false);
        }
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        // Wires the album, delete, emoji and send buttons, focuses the input, chooses the hint and
        // sets the first state of the send button.
        super.onViewCreated(view, savedInstanceState);
        //图片点击
        binding.ivCommentAlbum.setOnClickListener(
                this::onAlbumClick
        );
        //删除图片
        binding.ivImgDelete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps too close together are dropped.
                        if (ClickUtils.isFastClick()) {
                            return;
                        }
                        removeImage();
                    }
                });
        //表情点击
        binding.ivCommentEmoji.setOnClickListener(this::onEmojiClick);
        //输入框设置
        binding.etInputComment.setFocusable(true);
        binding.etInputComment.setFocusableInTouchMode(true);
        // Focus is requested here, and again after the delay in onResume together with the
        // keyboard request.
        binding.etInputComment.requestFocus();
        binding.etInputComment.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {//文本变化之后
                        // Every edit, including the clear after a successful post, rechecks
                        // whether sending is allowed.
                        updateSendButtonState();
                    }
                });
        //回复内容
        if (currentUser != null) {
            // A reply target puts its nickname in the hint; otherwise a generic prompt is shown.
            binding.etInputComment.setHint("回复@" + currentUser.getNickName());
        } else {
            binding.etInputComment.setHint("发布你的观点...");
        }

        //发送按钮
        binding.tvCommentSendBtn.setOnClickListener(this::onSendClick);

        //修改发表按钮状态
        updateSendButtonState();
    }
}
