package app.common.task;

/**
 * Handle of one started request or chain, returned by TaskManager.executeChain and the
 * TaskRequestBuilder request methods. It is compared by identity: pass it back to cancelRequest,
 * cancel or isRunning to reach the tasks started under it.
 */
public final class ErrorInfo {
}
