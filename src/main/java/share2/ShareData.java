/*
 * Mutable bag of share payload fields. ShareManager serializes it as mediaData and SharePopup uses
 * it to choose its items. ShareImageLoader fills thumbnail and then calls loadListener.
 */
package share2;

import android.graphics.Bitmap;

public class ShareData {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_LINK = 3;

    public String title;
    public String description;
    public String imageUrl;
    public Bitmap thumbnail;
    public String url;
    public boolean ready;
    public ShareImageLoader.ShareImageListener loadListener;
    public String content;
    public int type;

}
