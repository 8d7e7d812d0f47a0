/*
 * Reads the whole response body as a String; OkHttp's string() also closes the body.
 */
package app.loader;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends ResponseCallback<String>
{
    @Override
    public String parse(Response response, int id) throws IOException
    {
        return response.body().string();
    }
}
