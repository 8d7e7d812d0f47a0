package lib.core.base.h5.bridge;

import app.net.callback.DefaultResponseHandler;

/**
 * The handler for bridge messages that name no handler: the same answer as DefaultResponseHandler.
 */
public class DefaultHandler extends DefaultResponseHandler {
}
