/*
 * Base for an NFC operation whose command sending is left to subclasses. It finds the tag in the
 * intent held by SessionManager, caches an NfcA handle, connects it, and reports progress, success
 * or failure to the session's ResultCallback. Every notification is posted to the main thread
 * through MainHandler, and success and failure first close the tag connections. When a callback is
 * set, failures and SuccessCallback successes are also posted as JSON to a remote endpoint. That
 * JSON carries the tag ID hex string that getTagFromIntent stores, so the ID is present only after
 * a tag lookup has run.
 */
package app.device2;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcV;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.noke.locksdk.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.device3.DeviceInfo2;
import app.util2.ByteUtil;
import app.util2.JsonHttpClient;

import app.session.SessionManager;
import app.session.TimeUtil2;

import app.callback.CompleteCallback;
import app.callback.ConnectCallback;
import app.callback.DataCallback;
import app.callback.ResultCallback;
import app.callback.SuccessCallback;
import app.callback.UploadCallback;

import org.json.JSONObject;

/**
 * NFC数据刷新流程抽象基类
 */
public abstract class NfcReader {

    /**
     * Taken from the passed context's application context, so the reader holds no Activity; here
     * it is used for string resources.
     */
    public Context context;
    /**
     * Bound to the main looper, so everything posted through it runs on the UI thread.
     */
    public MainHandler handler;
    /**
     * Singleton whose callback and intent are read at each use, so a callback replaced during an
     * operation receives the later notifications.
     */
    public SessionManager session = SessionManager.getInstance();

    /**
     * Hex form of the tag ID set by getTagFromIntent; null until a tag is found, and sent as "mac"
     * in reports.
     */
    public String tagId;

    /**
     * nfcA is created lazily by getNfcA and reused; closeConnections closes either handle when it
     * is non-null.
     */
    public NfcA nfcA;
    public NfcV nfcV;

    public NfcReader(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new MainHandler();
    }

    public static String getTagId(NfcReader reader) {
        return reader.tagId;
    }

    public static void reportStatusOf(NfcReader reader, int status) {
        reader.reportStatus(status);
    }

    /**
     * 抽象方法，供子类实现命令发送
     */
    public abstract void sendCommand(byte scanTime);

    /**
     * 在主线程关闭连接并通知失败
     */
    public void notifyFailure(final int msgType, final String log) {
        // Connections are closed even when no callback is set, but the status report and onFailed
        // run only when there is a callback. msgType is also the status code, so values 1 to 8 add
        // an error text.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeConnections();
                ResultCallback callback = session.callback;
                if (callback == null) {
                    return;
                }
                reportStatus(msgType);
                callback.onFailed(msgType, log);
            }
        });
    }

    /**
     * 在主线程关闭连接并按回调类型通知成功
     */
    public void notifySuccess(final Object data) {
        // The checks are independent ifs, so a callback implementing several interfaces gets every
        // matching call in this order: connected, refresh success, complete, data, upload.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeConnections();
                ResultCallback callback = session.callback;
                if (callback == null) {
                    return;
                }
                if (callback instanceof ConnectCallback) {
                    ConnectCallback connectCallback = (ConnectCallback) callback;
                    connectCallback.onConnected();
                }
                if (callback instanceof SuccessCallback) {
                    // Only SuccessCallback triggers a status report; status 0 sends "status" false
                    // with no error text.
                    reportStatus(0);
                    SuccessCallback successCallback = (SuccessCallback) callback;
                    successCallback.onRefreshStatusSuccess();
                }
                if (callback instanceof CompleteCallback) {
                    CompleteCallback completeCallback = (CompleteCallback) callback;
                    completeCallback.onComplete();
                }
                if (callback instanceof DataCallback) {
                    DataCallback dataCallback = (DataCallback) callback;
                    // data must be a String for the data and upload callbacks, or the cast throws.
                    String dataInfo = (String) data;
                    dataCallback.onData(dataInfo);
                }
                if (callback instanceof UploadCallback) {
                    UploadCallback uploadCallback = (UploadCallback) callback;
                    String data1 = (String) data;

                    Log.e("mxt", "uploadDevice: " + data1);

                    // Comma fields are sent as: 0 serial number, 1 version, 2 screen mode parsed
                    // from hex, 3 width, 4 height, 7 screen type; other fields are not sent.
                    String[] split = data1.split(",");

                    if (split.length > 1) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("mac", getTagId(NfcReader.this));
                            jsonObject.put("serialNumber", split[0]);
                            jsonObject.put("screenMode", ByteUtil.parseHex(split[2]));
                            jsonObject.put("screenWidth", split[3]);
                            jsonObject.put("screenHeight", split[4]);
                            jsonObject.put("version", split[1]);
                            jsonObject.put("batchNumber", "");
                            jsonObject.put("chipType", 0);
                            jsonObject.put("screenType", split[7]);

                            // The response and any error are ignored.
                            JsonHttpClient.postJson("https://photo-api.example/photo/uploadDevice", jsonObject, null, new JsonHttpClient.HttpCallback() {
                                @Override
                                public void onSuccess(String response) {
                                }

                                @Override
                                public void onError(IOException e) {

                                }

                            });

                        } catch (Exception e) {
                            // An exception while building the JSON or starting the post is only
                            // printed; onReadVersionSuccess below still receives the raw string.
                            e.printStackTrace();
                        }
                    }
                    uploadCallback.onReadVersionSuccess(data1);
                }
            }
        });
    }

    /**
     * 连接
     */
    public boolean connectTag() {
        // Progress is posted before connecting, so it reaches the callback even if the connection
        // fails. NfcA.connect is blocking I/O that Android rejects on the main thread, so call
        // this from a worker thread.
        notifyProgress(4100, context.getString(R.string.lock_sdk_nfc_connecting));
        try {
            NfcA tag = getNfcA();
            if (tag == null) {
                return false;
            }
            tag.connect();
            // Returns false when the intent has no tag or when connect throws, for example when
            // the tag leaves the field; otherwise returns the connection state right after
            // connecting.
            return tag.isConnected();
        } catch (Exception tagLostException) {
            tagLostException.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭连接
     */
    public void closeConnections() {
        // Handles that were never created are skipped, and exceptions are printed instead of
        // thrown to the posted runnables that call this.
        try {
            if (nfcV != null) {
                nfcV.close();
            }
            if (nfcA != null) {
                nfcA.close();
            }
        } catch (Exception tagLostException) {
            tagLostException.printStackTrace();
        }
    }

    /**
     * 在主线程通知进度
     */
    public void notifyProgress(final int progressCode, final String log) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ResultCallback callback = session.callback;
                if (callback == null) {
                    return;
                }
                callback.onOperate(progressCode, log);
            }
        });
    }

    /**
     * 获取NfcA，首次调用时从Tag创建
     */
    public NfcA getNfcA() {
        // If the intent has no tag, nfcA stays null and the lookup is tried again on the next
        // call.
        if (nfcA == null) {
            Tag tag = getTagFromIntent();
            if (tag != null) {
                nfcA = NfcA.get(tag);
            }
        }
        return nfcA;
    }

    public Tag getTagFromIntent() {
        // Reads the intent that SessionManager holds; tagId changes, as a side effect, only when a
        // tag is present.
        Intent intent = session.intent;
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return null;
        }
        byte[] id = tag.getId();
        tagId = ByteUtil.bytesToHex(id);
        return tag;
    }

    /**
     * Status 0 sends "status" false and any other value sends true; codes 1 to 8 add a matching
     * error text and other codes add none. Example: status 5 sends true with the data-send failure
     * text.
     */
    public final void reportStatus(int status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", -1);
            jsonObject.put("srcUid", "");
            // Elapsed milliseconds since the start time kept by TimeUtil2.
            jsonObject.put("useTime", System.currentTimeMillis() - TimeUtil2.getStartTime());
            jsonObject.put("status", status != 0);
            switch (status) {
                case 1:
                    jsonObject.put("errorContent", "切换通道失败");
                    break;
                case 2:
                    jsonObject.put("errorContent", "获取token失败");
                    break;
                case 3:
                    jsonObject.put("errorContent", "屏初始化失败");
                    break;
                case 4:
                    jsonObject.put("errorContent", "数据对齐失败");
                    break;
                case 5:
                    jsonObject.put("errorContent", "数据发送失败");
                    break;
                case 6:
                    jsonObject.put("errorContent", "刷屏失败");
                    break;
                case 7:
                    jsonObject.put("errorContent", "查询结果超时");
                    break;
                case 8:
                    jsonObject.put("errorContent", "读取硬件信息失败");
                    break;
                default:
                    break;
            }
            // If no tag lookup has run, tagId is null, and JSONObject.put with a null value leaves
            // the "mac" key out.
            jsonObject.put("mac", tagId);

            // Device details from DeviceInfo2 travel as HTTP headers, not in the JSON body.
            Map<String, String> headers = new HashMap<>();
            headers.put("osType", String.valueOf(DeviceInfo2.getNetworkType()));
            headers.put("phoneModel", DeviceInfo2.getModel());
            headers.put("osVersion", DeviceInfo2.getOsVersion());
            headers.put("language", DeviceInfo2.getLanguage());
            headers.put("brand", DeviceInfo2.getBrand());
            headers.put("ipAddress", DeviceInfo2.getIp());
            headers.put("channel", DeviceInfo2.getSdkChannel());

            // The result is ignored; any exception while building the report is caught below and
            // printed.
            JsonHttpClient.postJson("https://photo-api.example/photo/displayPhoto", jsonObject, headers, new JsonHttpClient.HttpCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onError(IOException e) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for post(); handleMessage simply delegates to Handler.
     */
    public static class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
