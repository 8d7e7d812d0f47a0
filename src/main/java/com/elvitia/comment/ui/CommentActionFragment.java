/*
 * Shows a bottom sheet of actions for one comment: a copy button, and a second button that deletes
 * the comment if the signed-in user wrote it and reports it otherwise. The caller passes the
 * request builder, the comment and thread ids and a listener to the constructor, and onViewCreated
 * reads them to label and wire the buttons. A tap on the second button first checks login, then
 * calls deleteComment or reportComment, and each success closes the sheet. Closing by any path
 * notifies the listener through onDismiss.
 */
package com.elvitia.comment.ui;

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

import app.common.task.TaskRequestBuilder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.velrelor.json.JsonVoid;
import com.velrelor.task.http.HttpParams;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.comment.R;
import com.elvitia.comment.databinding.LayoutCommentLongClickActionBinding;

import app.account.UserSession;
import app.api.ApiUrls;
import app.api.VoidCallback;
import app.clicks.DoubleClickUtil;
import app.common.ReportHelper;
import app.common.ToastUtils;

public class CommentActionFragment extends BottomSheetDialogFragment {
    
    /**
     * Set in onCreateView and read in onViewCreated, so it is null until the view exists.
     */
    public LayoutCommentLongClickActionBinding binding;
    
    public TaskRequestBuilder presenter;
    
    public String authorId;
    
    public String commentId;
    
    public int threadType;
    
    public String threadId;
    
    public CommentActionListener actionListener;
    
    /**
     * When true, the delete/report button is hidden and only copy remains.
     */
    public boolean hideDelete;
    
    public CommentActionFragment(TaskRequestBuilder presenter, String commentId, String authorId, int threadType, String threadId, boolean hideDelete, CommentActionListener actionListener) {
        this.presenter = presenter;
        this.commentId = commentId;
        this.threadType = threadType;
        this.threadId = threadId;
        this.authorId = authorId;
        this.hideDelete = hideDelete;
        this.actionListener = actionListener;
    }
    
    /**
     * Callbacks to the host for a copy tap, a completed delete, and the sheet closing.
     */
    public interface CommentActionListener {
        
        /**
         * 复制
         */
        void onCopyClick();
        
        void onDeleteSuccess();
        
        /**
         * 弹框 dismiss
         */
        void onDismiss();
    }
    
    /**
     * 是否是自己的评论
     */
    public final boolean isOwnComment() {
        // TextUtils.equals accepts nulls: two null ids give true, and a null on one side gives
        // false. For example, authorId "42" with signed-in user "42" counts as the user's own
        // comment.
        return TextUtils.equals(authorId, UserSession.getInstance().getUserId());
    }
    
    public final void deleteComment() {
        HttpParams httpParams = new ImgoHttpParams();
        // 传递请求参数
        httpParams.setMethod("POST");
        // The body is JSON. For example, threadId "t1", threadType 2 and commentId "c9" give
        // {"threadId":"t1","threadType":2,"commentId":"c9"}, with threadType sent as a number.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("threadId", threadId);
        jsonObject.addProperty("threadType", threadType);
        jsonObject.addProperty("commentId", commentId);
        httpParams.setBodyJson(jsonObject.toString());
        presenter.request(ApiUrls.DELETE_COMMENT, httpParams, new ImgoHttpCallBack<String>() {
            @Override
            public void onResult(@Nullable String info, int request, int type, @Nullable String errorMsg, @Nullable Throwable throwable) {
                // Runs the inherited result handling first, then shows the delete-failed toast.
                super.onResult(info, request, type, errorMsg, throwable);
                ToastUtils.show("删除失败");
            }
            
            @Override
            public void onSuccess(String data) {
                // The host is notified before dismiss is called, so onDeleteSuccess reaches it
                // ahead of the onDismiss callback.
                if (actionListener != null) {
                    actionListener.onDeleteSuccess();
                }
                CommentActionFragment.this.dismiss();
                ToastUtils.show("删除成功");
            }
        });
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The settings below pin the sheet to the bottom at full width, size it to its content,
        // and make the window background transparent so only the layout draws. They also dim the
        // screen behind it by half.
        Window window = getDialog().getWindow();
        super.onActivityCreated(savedInstanceState);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), android.R.color.transparent));
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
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

        // One button serves both actions: it reads delete on the author's own comment and report
        // on anyone else's, and the click handler below branches on the same check.
        if (isOwnComment()) {
            binding.tvCommentActionDelete.setText(R.string.dialog_comment_action_delete);
        } else {
            binding.tvCommentActionDelete.setText(R.string.dialog_comment_action_tip_off);
        }
        binding.tvCommentActionDelete.setVisibility(hideDelete ? View.GONE : View.VISIBLE);
        binding.tvCommentActionCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes in quick succession, so the action runs once.
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                actionListener.onCopyClick();
                dismiss();
            }
        });
        binding.tvCommentActionDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isFastDoubleClick()) {
                    return;
                }
                // A signed-out user is sent to the login route and the sheet stays open, with
                // nothing deleted or reported.
                if (!UserSession.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/base_core/login").navigation();
                    return;
                }
                // Ownership is checked again at tap time, against whoever is signed in at that
                // moment.
                if (isOwnComment()) {
                    deleteComment();
                } else {
                    reportComment();
                }
            }
        });
    }
    
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null-checked here, as in the success path of deleteComment.
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }
    
    public final void reportComment() {
        // Sends the report through the shared helper with the same presenter. On success the toast
        // shows and then the sheet closes, and after the inherited onResult handling the
        // report-failed toast is shown.
        ReportHelper.report(presenter, authorId, commentId, threadType, 1, new VoidCallback() {
            @Override
            public void onSuccess(JsonVoid data) {
                ToastUtils.show("举报成功，系统核实中");
                CommentActionFragment.this.dismiss();
            }
            
            @Override
            public void onResult(@Nullable JsonVoid info, int request, int type, @Nullable String errorMsg, @Nullable Throwable throwable) {
                super.onResult(info, request, type, errorMsg, throwable);
                ToastUtils.show("举报失败");
            }
        });
    }
}
