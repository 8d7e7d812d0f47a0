/*
 * Handles update errors by passing each UpdateError to UpdateLog.log.
 */
package app.update.impl;

import com.xuexiang.xupdate.entity.UpdateError;

import app.update.logs.UpdateLog;
import app.update.api.UpdateErrorListener;

/**
 * 更新错误处理者
 */
public class UpdateErrorHandler implements UpdateErrorListener {
    @Override
    public void onError(UpdateError error) {
        UpdateLog.log(error);
    }
}
