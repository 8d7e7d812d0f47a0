/*
 * A list entry holding an image Uri, exposed through a public field and accessors, with view type
 * 1.
 */
package app.list;

import android.net.Uri;

import app.list.type.TypedItem;

public class ImageUriItem implements TypedItem {

    public Uri imageUri;

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
