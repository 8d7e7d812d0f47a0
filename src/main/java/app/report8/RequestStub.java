/*
 * Sends report bundles as HTTP calls whose responses are closed unread. putExtras posts each
 * bundle to a handler, optionally delayed by the "d" entry. The handler then runs the request on
 * DataThreadPool with the priority taken from "p". getKey builds the same request but runs it on
 * the calling thread and always returns an empty string. In both paths "u" is the base address,
 * "c" is the query text and "a" selects "get" or "post". Any other "a", or an empty "u" or "c",
 * sends nothing.
 */
package app.report8;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.belnono.base.lib.utils.IntParser;
import com.belnono.base.lib.utils.WeakHandler;

import app.http3.HttpClientManager;
import app.report3.DataThreadPool;
import app.report7.BundleHandler;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestStub implements BundleHandler {

    /**
     * The handler is built around this stub. If reference.get() yields null, the message is
     * dropped. Only what == 1 is handled; other codes fall through without effect.
     */
    public WeakHandler handler = new WeakHandler<RequestStub>(this) {

        @Override
        public void handleMessage(Message msg) {
            RequestStub stub = reference.get();
            if (stub == null) {
                return;
            }

            int what = msg.what;
            switch (what) {
                case 1: {
                    try {
                        final Bundle extras = (Bundle) msg.obj;

                        // This Thread object is not started here. It serves as a Runnable for the
                        // pool and as a holder for the priority set from "p" below. run() copies
                        // that priority onto the pool worker and restores the worker's own
                        // priority in finally, so the pooled thread is unchanged afterward.
                        Thread thread = new Thread("mangli-dr-thread") {
                            @Override
                            public void run() {
                                Thread worker = Thread.currentThread();
                                int previous = worker.getPriority();
                                worker.setPriority(getPriority());
                                try {

                                    String u = extras.getString("u");
                                    String a = extras.getString("a");
                                    String c = extras.getString("c");

                                    // Stays null unless a branch below builds a request. A
                                    // malformed address makes Request.Builder throw; the outer
                                    // catch prints that, and the report is dropped.
                                    Request request = null;
                                    if ("get".equals(a)) {
                                        if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(c)) {
                                            // Joins base and query with exactly one "?". For
                                            // example, "base" plus "x=1" gives "base?x=1", and
                                            // "base?" plus "x=1" also gives "base?x=1".
                                            if (!u.endsWith("?")) {
                                                request = new Request.Builder().url(u + "?" + c).build();
                                            } else {
                                                request = new Request.Builder().url(u + c).build();
                                            }
                                        }
                                    }
                                    if ("post".equals(a)) {
                                        // POST carries the parameters in the URL query and sends
                                        // an empty form-encoded body.
                                        MediaType JSON_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
                                        if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(c)) {
                                            if (!u.endsWith("?")) {
                                                request = new Request.Builder()
                                                        .url(u + "?" + c)
                                                        .post(RequestBody.create(JSON_TYPE, ""))
                                                        .build();
                                            } else {
                                                request = new Request.Builder()
                                                        .url(u + c)
                                                        .post(RequestBody.create(JSON_TYPE, ""))
                                                        .build();
                                            }
                                        }
                                    }

                                    if (request != null)
                                        try {
                                            // Executes synchronously on the pool worker and closes
                                            // the response at once, so the body is never read.
                                            HttpClientManager.getInstance().getClient().newCall(request).execute().close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    worker.setPriority(previous);
                                }
                            }
                        };
                        // Thread.setPriority rejects values outside 1 to 10 with
                        // IllegalArgumentException. That goes to the catch below, so the task is
                        // never queued. "p" is parsed with 5 as IntParser's fallback argument.
                        String p = extras.getString("p");
                        if (!TextUtils.isEmpty(p)) {
                            thread.setPriority(IntParser.parseInt(p, 5));
                        }
                        // A pool worker calls run(), so the network call happens off the handler's
                        // thread.
                        DataThreadPool.getOrCreatePool().execute(thread);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void putExtras(Bundle bundle) {
        // A null bundle is ignored. "d" is parsed as a delay in milliseconds with 0 as the
        // fallback argument; for example, "1500" delivers the message 1.5 seconds later. Handler
        // treats a negative delay as 0.
        if (bundle != null) {
            String d = bundle.getString("d");
            Message msg = new Message();
            msg.obj = bundle;
            msg.what = 1;
            if (!TextUtils.isEmpty(d)) {
                int delay = IntParser.parseInt(d, 0);
                if (handler != null) {
                    msg.obj = bundle;
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, delay);
                }
            } else {
                // With no "d" entry, the message is queued for immediate delivery.
                if (handler != null) {
                    handler.sendMessageDelayed(msg, 0);
                }
            }
        }
    }

    @Override
    public String getKey(final Bundle bundle) {
        String u = bundle.getString("u");
        String a = bundle.getString("a");
        String c = bundle.getString("c");

        Request request = null;
        if ("get".equals(a)) {
            if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(c)) {
                if (!u.endsWith("?")) {
                    request = new Request.Builder().url(u + "?" + c).build();
                } else {
                    request = new Request.Builder().url(u + c).build();
                }
            }
        }
        if ("post".equals(a)) {
            MediaType JSON_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
            if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(c)) {
                if (!u.endsWith("?")) {
                    request = new Request.Builder()
                            .url(u + "?" + c)
                            .post(RequestBody.create(JSON_TYPE, ""))
                            .build();
                } else {
                    request = new Request.Builder()
                            .url(u + c)
                            .post(RequestBody.create(JSON_TYPE, ""))
                            .build();
                }
            }
        }

        if (request != null)
            try {
                HttpClientManager.getInstance().getClient().newCall(request).execute().close();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        // The response is discarded, so the result is an empty string in every case.
        return "";
    }
}
