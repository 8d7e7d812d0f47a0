/*
 * Holds one ShareUiProvider in a public static field that callers read through getShareUiProvider
 * and replace through setShareUiProvider. The provider's createShareUi returns the ShareHandler
 * that carries out sharing. Until another provider is installed, the default one is used, and the
 * handlers it returns do nothing and offer no dialog.
 */
package com.elvitia.share;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;

import share.ShareHandler;

public class ShareUiRegistry {

    /**
     * Default provider: each createShareUi call builds a new anonymous handler, and its share
     * methods have empty bodies.
     */
    public static ShareUiProvider shareUiProvider = new ShareUiProvider() {
        @NonNull
        @Override
        public ShareHandler createShareUi() {
            return new ShareHandler() {
                @Override
                public void share(Context context, ShareInfo shareInfo) {

                }

                @Override
                public void shareToPlatform(Context context, int which, ShareInfo shareInfo) {

                }

                @Override
                public void shareAsImage(Context context, ShareInfo shareInfo) {

                }

                @Override
                public void shareWithCode(Context context, ShareInfo shareInfo, String qrcode, int qrcodeWidth) {

                }

                @Override
                public void shareWithoutDialog(Context context, ShareInfo shareInfo) {

                }

                @Override
                public BaseShareDialog getDialog() {
                    // The default handler has no dialog, so callers of getDialog get null here.
                    return null;
                }
            };
        }
    };

    public static ShareUiProvider getShareUiProvider() {
        return shareUiProvider;
    }

    /**
     * Later getShareUiProvider calls return the new provider, but handlers created before the call
     * are separate objects and are not affected.
     */
    public static void setShareUiProvider(ShareUiProvider shareUiProvider) {
        ShareUiRegistry.shareUiProvider = shareUiProvider;
    }

    public interface ShareUiProvider {
        @NonNull
        ShareHandler createShareUi();
    }

}
