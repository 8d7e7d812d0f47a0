/*
 * Declares a host getter for each backend and web service, the config host list and its update, a
 * debug flag read by Debug and set by setDebug, and setters for three validity flags.
 * Implementations decide what init and showBuildTypeIcon do.
 */
package com.belnono.money.config.api;

import java.util.List;

/** The hosts and switches of the wallet build (test or release). */
public interface IBuildTypeApi {
    String getConfigHost();

    void setIsMainValid(boolean isMainValid);

    void setIsIpValid(boolean isIpValid);

    void setIsBackValid(boolean isBackUpValid);

    List<String> getConfigHostList();

    String getWebHuaKHost();

    boolean Debug();

    void init();

    String getPayHost();

    String getUCHost();

    String getWalletHost();

    String getSecretHost();

    String getLoanHost();

    String getMgtvWebHost();

    String getFileUploadHost();

    String getShoppingWebHost();

    String getWebHost();

    void showBuildTypeIcon();

    void setDebug(boolean isDebug);

    void updateConfigHost(List<String> configList);
}
