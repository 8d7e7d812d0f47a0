/*
 * Decodes the response body stream into a Bitmap; BitmapFactory returns null when the bytes cannot
 * be decoded.
 */
package app.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.Response;

public abstract class BitmapCallback extends ResponseCallback<Bitmap>
{
    @Override
    public Bitmap parse(Response response, int id) throws Exception
    {
        return BitmapFactory.decodeStream(response.body().byteStream());
    }
}
