/*
 * Builds share payloads for ElfBean items and shows share UI through MGShare. Each entry point
 * fills a ShareBean with fixed copy, the item's cover and a download link whose target parameter
 * holds an encoded in-app URI with the item id and a page number. shareElfLink and
 * shareSpiritResult hand the bean to MGShare dialogs. showPosterShareDialog instead builds a
 * ShareInfo through buildShareInfo, attaches a bitmap and shows an MGShare fragment.
 */
package app.share3;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.util2.StringUtils;
import app.gamecenter.ToastHelper;

import com.velrelor.shanhai.game.model.ElfBean;
import com.elvitia.basecore.model.ShareBean;
import com.elvitia.share.MGShare;
import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;

import java.util.ArrayList;
import java.util.List;

import share.ShareHandler;

public class ShareHelper {

    public static void shareElfLink(final Context context, final String roomId, ElfBean elfBean) {
        // Link share: its in-app URI uses page 3 and carries roomId as sid, while the other two
        // shares use page 1 and have no sid.
        ShareBean shareBean = new ShareBean();
        shareBean.setDesc("来自好友的山海萌宝已送达，点击开启不打烊博物馆立即领取～");
        shareBean.setImg(elfBean.getCover());
        shareBean.setTitle("送你一只山海萌宝，快来领取吧！");
        Uri.Builder builder = Uri.parse("dm://meta_game").buildUpon();
        Uri uri = builder.appendQueryParameter("sid", roomId)
                .appendQueryParameter("id", elfBean.getId())
                .appendQueryParameter("page", "3")
                .build();
        // The whole in-app URI becomes the value of target, so it goes through
        // StringUtils.urlEncode rather than being concatenated raw; a raw ampersand in it would
        // otherwise be read as a new parameter of the download link.
        shareBean.setUrl("http://h5.app.example/download?target=" + StringUtils.urlEncode(uri.toString()));

        // Every ShareHandler callback passed below is empty and getDialog returns null, so the
        // result lambda is the only code here that acts.
        final com.elvitia.share.bean.ShareInfo shareInfo = com.elvitia.share.MGShare
                .createShareInfo(shareBean);
        com.elvitia.share.MGShare.showShareDialogWithCallback(context, shareInfo,
                0,
                new ShareHandler() {
                    @Override
                    public void share(Context shareContext, ShareInfo shareInfo) {
                    }

                    @Override
                    public void shareAsImage(Context shareContext, ShareInfo shareInfo) {
                    }

                    @Override
                    public void shareWithoutDialog(Context shareContext, ShareInfo shareInfo) {
                    }

                    @Override
                    public com.elvitia.share.view.BaseShareDialog getDialog() {
                        return null;
                    }

                    @Override
                    public void shareWithCode(Context shareContext, ShareInfo shareInfo,
                            String code, int shareFrom) {
                    }

                    @Override
                    public void shareToPlatform(Context shareContext, int platformType,
                            ShareInfo shareInfo) {
                    }
                },
                (success, target) -> {
                    // openShareTarget ignores success, so target is shown as a toast whether the
                    // share succeeded or not.
                    openShareTarget(context, success, target);
                });
    }

    /**
     * 分享萌宝结果~
     */
    public static void shareSpiritResult(Context context, ElfBean elfBean) {
        // Same flow as the link share, but with page 1, no room id, a title built from the spirit
        // name, and neither a handler nor a result callback.
        ShareBean shareBean = new ShareBean();
        shareBean.setDesc("下载山海app，开启“不打烊博物馆”，山海萌宝抱回家～");
        shareBean.setImg(elfBean.getCover());
        shareBean.setTitle("快来看呀！我抽中了" + elfBean.getSpiritName());
        Uri.Builder builder = Uri.parse("dm://meta_game").buildUpon();
        Uri uri = builder.appendQueryParameter("id", elfBean.getId())
                .appendQueryParameter("page", "1")
                .build();
        shareBean.setUrl("http://h5.app.example/download?target=" + StringUtils.urlEncode(uri.toString()));

        MGShare.showShareDialog(context, MGShare.createShareInfo(shareBean), 0, null);
    }

    /**
     *    分享海报 依赖MGShare
     */
    public static void showPosterShareDialog(Context context, ElfBean elfBean, Bitmap bitmap, final DialogFragment dialog) {
        // Uses the same copy and page 1 link as the result share, but shows only when context is a
        // FragmentActivity that is not destroyed or finishing; any other Context returns without
        // showing anything.
        ShareBean shareBean = new ShareBean();
        shareBean.setDesc("下载山海app，开启“不打烊博物馆”，山海萌宝抱回家～");
        shareBean.setImg(elfBean.getCover());
        shareBean.setTitle("快来看呀！我抽中了" + elfBean.getSpiritName());
        Uri.Builder builder = Uri.parse("dm://meta_game").buildUpon();
        Uri uri = builder.appendQueryParameter("id", elfBean.getId())
                .appendQueryParameter("page", "1")
                .build();
        shareBean.setUrl("http://h5.app.example/download?target=" + StringUtils.urlEncode(uri.toString()));


        // buildShareInfo enables sharing and attaches the buildShareTypes list; the bitmap and
        // poster flag are then set on this same object before it is bundled.
        final com.elvitia.share.bean.ShareInfo shareInfo = buildShareInfo(shareBean);

        shareInfo.bitmapImg = bitmap;
        shareInfo.isPosterShare = true;
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putParcelable("share_info", shareInfo);

        final MGShare mgShare = new MGShare();

        // The caller's DialogFragment is dismissed when a platform is chosen or a share runs
        // without a dialog; the other callbacks leave it open.
        mgShare.setListener(new ShareHandler() {
            @Override
            public void share(Context shareContext, ShareInfo shareInfo) {
            }

            @Override
            public BaseShareDialog getDialog() {
                return null;
            }

            @Override
            public void shareWithoutDialog(Context shareContext, ShareInfo shareInfo) {
                dialog.dismiss();
            }

            @Override
            public void shareAsImage(Context shareContext, ShareInfo shareInfo) {
                // 去掉分享弹窗背景变暗
                Window window = mgShare.getDialog().getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.dimAmount = 0f;
                // The changed attributes only reach the window through setAttributes; editing the
                // returned object alone does not apply them.
                window.setAttributes(attributes);
            }

            @Override
            public void shareWithCode(Context shareContext, ShareInfo shareInfo, String shareType,
                    int status) {}

            @Override
            public void shareToPlatform(Context shareContext, int type, ShareInfo shareInfo) {
                dialog.dismiss();
            }

        });

        // The bundle, holding type 0 and the ShareInfo under share_info, is attached before show
        // is called.
        mgShare.setShareArgs(bundle);

        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            mgShare.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
        }
    }

    /**
     * A null bean gives an empty ShareInfo. In either case sharing is allowed and a fresh list
     * from buildShareTypes is attached. Bean fields go to the constructor in the order image,
     * title, url, description.
     */
    public static ShareInfo buildShareInfo(ShareBean shareBean) {
        ShareInfo shareInfo;

        if (shareBean != null) {
            shareInfo = new ShareInfo(shareBean.getImg(),
                    shareBean.getTitle(), shareBean.getUrl(),
                    shareBean.getDesc());
        } else {
            shareInfo = new ShareInfo();

        }
        shareInfo.setAllowShare(true);
        shareInfo.setTypeList(buildShareTypes());
        return shareInfo;
    }

    /**
     * Returns a new list on each call, so a caller that changes it does not affect later shares;
     * codes are added in the fixed order 1, 0, 3, 4, 2, 141.
     */
    @NonNull
    public static List<Integer> buildShareTypes() {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(0);
        list.add(3);
        list.add(4);
        list.add(2);
        list.add(141);
        return list;
    }

    /**
     * success is ignored, and only target is shown as a toast.
     */
    public static void openShareTarget(Context context, boolean success, String target) {
        ToastHelper.showToast(context, target);
    }
}
