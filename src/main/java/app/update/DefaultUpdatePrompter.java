/*
 * Shows an update prompt through an update dialog fragment. showPrompt needs a context from the
 * proxy, marks forced updates to ignore download errors, logs the prompt and entity, and passes
 * them with a dialog callback built on the proxy into UpdateDialogFragment.l1. Only a
 * FragmentActivity context gets there; other contexts return silently.
 */
package app.update;

import app.update.logs.UpdateLog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import updater.UpdateDialog;
import updater.UpdatePrompter;
import app.update.proxy.UpdateProxy;

import updatecallback.DialogCallback;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.widget.UpdateDialogFragment;

/**
 * 默认更新提示
 *
 */
public class DefaultUpdatePrompter implements UpdatePrompter {

    @Override
    public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull UpdateProxy updateProxy, @NonNull PromptEntity promptEntity) {
        Context context = updateProxy.getContext();
        if (context == null) {
            UpdateLog.error("showPrompt failed, context is null!");
            return;
        }
        // Force settings are applied before logging, so the logged prompt shows the adjusted flag.
        applyForceSettings(updateEntity, promptEntity);
        UpdateLog.debug("[DefaultUpdatePrompter] showPrompt, " + promptEntity);
        UpdateLog.debug("[DefaultUpdatePrompter] updateEntity, " + updateEntity);

        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            UpdateDialogFragment.l1(fragmentActivity.getSupportFragmentManager(),
                    updateEntity, createDialogCallback(updateProxy), promptEntity);
        }
    }

    public void applyForceSettings(@NonNull UpdateEntity updateEntity, @NonNull PromptEntity promptEntity) {
        if (updateEntity.isForce()) {
            promptEntity.setIgnoreDownloadError(true);
        }
    }

    @Override
    public void dismiss() {
        //noop
    }

    /**
     * recycle runs the base cleanup and then this prompter's dismiss, which does nothing here.
     */
    public UpdateDialog createDialogCallback(@NonNull UpdateProxy updateProxy) {
        return new DialogCallback(updateProxy) {
            @Override
            public void recycle() {
                super.recycle();
                DefaultUpdatePrompter.this.dismiss();
            }
        };
    }
}
