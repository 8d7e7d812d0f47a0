/*
 * Runs on a background thread, queued by savePicture, to save the image named by the request's
 * "imgUrl" field. A data URI is base64-decoded here, and any other URL is loaded through
 * ImageLoader2 on the UI thread; both paths end in savePictureToAlbum. The "savePicture" answer is
 * always posted to the UI thread, and the static busy flag is cleared in the finally block.
 */
package com.rallerel.imgo.h5.jsbridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.rallerel.imgo.mgwebview.R;

import app.common.ImageLoader2;
import app.common.ToastUtils;
import appcontext.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

public class SavePictureTask implements Runnable {
    private final ImgoWebJavascriptImpl impl;
    private final String json;
    private final Activity activity;

    public SavePictureTask(ImgoWebJavascriptImpl impl, String json, Activity activity) {
        this.impl = impl;
        this.json = json;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String imgUrl = null;
            try {
                JSONObject params = new JSONObject(json);
                // getString throws when "imgUrl" is missing; imgUrl then stays null, and only the
                // fail toast and the final answer happen.
                imgUrl = params.getString("imgUrl");
            } catch (JSONException e) {
                e.printStackTrace();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(R.string.download_fail);
                    }
                });
            }
            if (!TextUtils.isEmpty(imgUrl)) {
                // Lower-casing makes the check case-insensitive, and "data%3aimage" also catches a
                // URL-encoded colon.
                if (imgUrl.toLowerCase().contains("data:image") || imgUrl.toLowerCase().contains("data%3aimage")) {
                    try {
                        // Takes the text after the first comma, so "data:image/png;base64,AAAA"
                        // decodes "AAAA". Without a comma the index throws and the catch shows the
                        // fail toast.
                        byte[] decodeBuffer = Base64.decode(imgUrl.split(",")[1], Base64.DEFAULT);
                        Bitmap bm = BitmapFactory.decodeByteArray(decodeBuffer, 0, decodeBuffer.length);
                        impl.savePictureToAlbum(activity, bm);
                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(R.string.download_fail);
                            }
                        });
                    }
                } else {
                    final String url2 = imgUrl;
                    // The loader is started from the UI thread, and its result arrives after this
                    // task has already answered and cleared the flag.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageLoader2.loadBitmap(AppContext.get(), url2, new ImageLoader2.ResultCallback<Bitmap>() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    impl.savePictureToAlbum(activity, bitmap);
                                }

                                @Override
                                public void onError() {
                                    ToastUtils.show(R.string.download_fail);
                                }
                            });
                        }
                    });
                }
            }
            // Answered however the save went, and before an asynchronous load completes.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    impl.callback("savePicture", "");
                }
            });
        } finally {
            ImgoWebJavascriptImpl.IsBase64Decoding = false;
        }
    }
}
