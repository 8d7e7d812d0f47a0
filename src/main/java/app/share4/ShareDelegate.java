/*
 * Implements ShareHandler by forwarding every share call to the share UI obtained from
 * ShareUiRegistry's current provider. The provider and a share UI are fetched again on each call,
 * so no share state is held here.
 */
package app.share4;

import android.content.Context;

import com.elvitia.share.ShareUiRegistry;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;

import share.ShareHandler;

/**
 * 将 ShareHandler 调用转发给 ShareUiRegistry 中的分享实现
 */
public class ShareDelegate implements ShareHandler {
    @Override
    public void share(Context context, ShareInfo info) {
        // Fetched per call, so a provider registered later takes effect at once without rebuilding
        // this object.
        ShareUiRegistry.getShareUiProvider().createShareUi().share(context, info);
    }
    @Override
    public void shareWithoutDialog(Context context, ShareInfo info) {
        ShareUiRegistry.getShareUiProvider().createShareUi().shareWithoutDialog(context, info);
    }
    @Override
    public BaseShareDialog getDialog() {
        // Always returns null, because no dialog instance is kept here.
        return null;
    }
    @Override
    public void shareAsImage(Context context, ShareInfo info) {
        ShareUiRegistry.getShareUiProvider().createShareUi().shareAsImage(context, info);
    }
    @Override
    public void shareWithCode(Context context, ShareInfo info, String imgUrl, int avatarRes) {
        // imgUrl and avatarRes are passed through unchanged.
        ShareUiRegistry.getShareUiProvider().createShareUi().shareWithCode(context, info, imgUrl, avatarRes);
    }
    @Override
    public void shareToPlatform(Context context, int shareBoard, ShareInfo info) {
        ShareUiRegistry.getShareUiProvider().createShareUi().shareToPlatform(context, shareBoard, info);
    }
}
