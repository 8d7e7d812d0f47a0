/*
 * Shows a bottom sheet of actions for one comment: copy, plus a second row that deletes the
 * comment if the signed-in user wrote it and reports it otherwise. onActivityCreated styles the
 * dialog window, onCreateView inflates the binding, and onViewCreated labels the second row and
 * wires both clicks. Deletion posts a JSON body through the presenter, and reporting goes through
 * CommentReporter. Each outcome is shown as a toast, and the listener is told of copy, deletion
 * and dismissal.
 */
package com.cyvenor.comment.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.cyvenor.basecore.net.ImgoHttpCallBack;
import com.cyvenor.basecore.net.ImgoHttpParams;
import com.cyvenor.comment.R;
import com.cyvenor.comment.databinding.LayoutCommentLongClickActionBinding;
import com.cyvenor.json.JsonVoid;
import com.cyvenor.task.http.HttpParams;

import app.core.base.util.ClickUtils;
import app.core.base.util.CommentReporter;
import app.core.base.util.ToastUtils;
import app.core.base.user.UserDataManager;
import app.core.base.net.LoginChecker;
import app.core.base.net.ReportCallback;
import app.core.task.PlayParams;

public class CommentActionFragment extends BottomSheetDialogFragment {

    private PlayParams presenter;
    private String commentId;
    private String authorId;
    private String threadId;
    private int threadType;
    /**
     * When true the delete-or-report row is GONE, so only copy is offered, though its label is
     * still set first.
     */
    private boolean hideDelete;
    /**
     * onDeleted and onDismiss check this for null, but the copy click calls it directly, so it
     * must be set whenever copy can be tapped.
     */
    private ActionListener listener;

    private LayoutCommentLongClickActionBinding binding;

    public CommentActionFragment(PlayParams presenter, String commentId, String authorId, int threadType, String threadId, boolean hideDelete, ActionListener listener) {
        this.presenter = presenter;
        this.commentId = commentId;
        this.threadType = threadType;
        this.threadId = threadId;
        this.authorId = authorId;
        this.hideDelete = hideDelete;
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        // A transparent background lets the layout's own shape show. Bottom gravity with full
        // width and wrapped height docks the sheet at the screen's foot, and a dimAmount of 0.5
        // darkens the content behind by half.
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5F;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LayoutCommentLongClickActionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The label follows ownership, and the click handler repeats the same test, so the text
        // shown always matches the action taken.
        if (isCommentOwner()) {
            binding.tvCommentActionDelete.setText(R.string.dialog_comment_action_delete);
        } else {
            binding.tvCommentActionDelete.setText(R.string.dialog_comment_action_tip_off);
        }
        binding.tvCommentActionDelete.setVisibility(hideDelete ? View.GONE : View.VISIBLE);
        binding.tvCommentActionCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap for which isFastClick reports true is ignored, which keeps a burst of taps
                // from firing the action twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                listener.onCopy();
                // Dismissing also runs onDismiss, so the listener hears onCopy and then onDismiss.
                // The copy itself is left to the listener, since this fragment holds no comment
                // text.
                dismiss();
            }
        });
        binding.tvCommentActionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A signed-out user is sent to the login route and the sheet stays open, so
                // nothing is deleted or reported.
                if(!UserDataManager.getInstance().isLogin()) {
                    ARouter.getInstance().build("/base_core/login").navigation();
                    return;
                }
                // the author may delete the comment, anyone else may report it
                if (isCommentOwner()) {
                    deleteComment();
                } else {
                    reportComment();
                }
            }
        });

    }

    private boolean isCommentOwner() {
        // TextUtils.equals counts two nulls as equal, so a null authorId with a null user id also
        // counts as owner. For example, authorId "a" and user id "a" gives true, and "a" against
        // "b" gives false.
        return TextUtils.equals(authorId, UserDataManager.getInstance().getUserId());
    }

    private void deleteComment() {
        // The body carries threadId, threadType as a number and commentId, for example
        // {"threadId":"t1","threadType":2,"commentId":"c9"}.
        HttpParams params = new ImgoHttpParams();
        params.setMethod("POST");
        JsonObject body = new JsonObject();
        body.addProperty("threadId", threadId);
        body.addProperty("threadType", threadType);
        body.addProperty("commentId", commentId);
        params.setBodyJson(body.toString());
        presenter.request(LoginChecker.COMMENT_DELETE, params, new ImgoHttpCallBack<String>() {
            @Override
            public void failed(@Nullable String msg, int statusCode, int errno, @Nullable String responseContent, @Nullable Throwable exception) {
                // The base failure handling runs before the toast. The sheet stays open, so the
                // user can try again.
                super.failed(msg, statusCode, errno, responseContent, exception);
                ToastUtils.show("删除失败");
            }

            @Override
            public void success(String res) {
                // The listener hears onDeleted before the dismissal triggers its onDismiss.
                if (listener != null) {
                    listener.onDeleted();
                }
                dismiss();
                ToastUtils.show("删除成功");
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // This runs however the dialog closes: by dismiss() after an action, by a touch outside,
        // or by cancelling. The listener therefore always gets a final onDismiss.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void reportComment() {
        // The report sends the author and comment ids with the thread type but not threadId.
        CommentReporter.report(presenter, authorId, commentId, threadType, 1, new ReportCallback() {
            @Override
            public void success(JsonVoid res) {
                ToastUtils.show("举报成功，系统核实中");
                // Only a successful report closes the sheet. A failure leaves it open after its
                // toast.
                dismiss();
            }

            @Override
            public void failed(@Nullable JsonVoid res, int statusCode, int errno, @Nullable String responseContent, @Nullable Throwable exception) {
                super.failed(res, statusCode, errno, responseContent, exception);
                ToastUtils.show("举报失败");
            }
        });
    }

    /**
     * Callbacks the host implements. onCopy must do the copying itself, onDeleted follows a
     * successful delete request, and onDismiss follows every close.
     */
    public interface ActionListener {
        void onCopy();

        void onDeleted();

        void onDismiss();
    }
}
