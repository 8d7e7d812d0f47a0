/*
 * Contract for sharing a ShareInfo from a Context: with or without a dialog, as an image, with an
 * extra code, or to one platform chosen by type.
 */
package share;

import android.content.Context;

import com.elvitia.share.bean.ShareInfo;
import com.elvitia.share.view.BaseShareDialog;

public interface ShareHandler {
    void share(Context context, ShareInfo shareInfo);
    void shareWithoutDialog(Context context, ShareInfo shareInfo);
    BaseShareDialog getDialog();
    void shareAsImage(Context context, ShareInfo shareInfo);
    void shareWithCode(Context context, ShareInfo shareInfo, String s, int i);
    void shareToPlatform(Context context, int type, ShareInfo shareInfo);
}
