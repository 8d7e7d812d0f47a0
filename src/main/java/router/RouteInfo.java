/*
 * Wraps either a postcard or a Uri; each constructor sets one field and leaves the other null.
 */
package router;

import android.net.Uri;

import com.alibaba.android.arouter.facade.Postcard;

public class RouteInfo {
    public RouteInfo(Postcard postcard){
        this.postcard = postcard;
    }
    public RouteInfo(Uri uri){
        this.uri = uri;
    }

    public Postcard postcard;
    public Uri uri;
}
