/*
 * Forwards every DataSource2 call to a replaceable delegate, returning a fixed fallback (-1,
 * false, null, an empty string, or doing nothing) while the delegate is null. A lazily created
 * shared instance holds the mode, the vip flag and the delegate, which callers set directly
 * through public fields. Beyond the interface, per-request tuning calls pass the request's ipList
 * to EasyDataSourceManager when mode is 1 and return 0 otherwise. A backup-address call goes to
 * Yfnet only when mode is 0, and start adds an authorization check before forwarding.
 */
package app.datasource;

import android.text.TextUtils;

import com.cyvenor.easydatasource.EasyDataSourceManager;
import com.cyvenor.easydatasource.jni.OnEasyDataSourceCallBack;
import com.yunfan.net.Yfnet;

import java.util.List;

public class EasyDataSourceProxy implements DataSource2 {
    /**
     * Shared instance, created on the first getInstance call; being public, it can also be
     * assigned directly.
     */
    public static EasyDataSourceProxy instance;
    /**
     * Target of all forwarded calls; while it is null, every interface method here returns or does
     * its fallback without forwarding.
     */
    public DataSource2 delegate;
    // 1: calls go to EasyDataSourceManager, 0: calls go to Yfnet
    public int mode = 1;
    public int flags = 0;
    public boolean debug = false;

    @Override
    public void setMode(int mode) {
        // Passes the value to the delegate only; the mode field here, which getMode and every
        // branch in this class reads, is left unchanged.
        if(delegate == null) return;

        delegate.setMode(mode);
    }

    @Override
    public int queryState(MediaRequest request) {
        if(delegate == null) return -1;

        return delegate.queryState(request);
    }

    @Override
    public boolean isReady() {
        if(delegate == null) return false;

        return delegate.isReady();
    }

    @Override
    public int getState() {
        if(delegate == null) return -1;

        return delegate.getState();
    }

    @Override
    public DataBlock open(MediaRequest request) {
        if(delegate == null) return null;

        return delegate.open(request);
    }

    /**
     * Read by start for requests that have needsAuth set.
     */
    public boolean vip = false;
    public OnEasyDataSourceCallBack callBack = null;

    /**
     * Synchronized and rechecking null, so two callers that both pass getInstance's unsynchronized
     * check still create only one instance.
     */
    public static synchronized void initInstance() {
        if (instance == null) {
            instance = new EasyDataSourceProxy();
        }
    }

    public static EasyDataSourceProxy getInstance() {
        if (instance == null)
            initInstance();
        return instance;
    }

    public boolean isVip() {
        return vip;
    }

    @Override
    public long readRange(MediaRequest request, String orgUrl, byte[] buffer, long offset, long capacity, long[] blocks, int[] params) {
        if(delegate == null) return -1L;

        return delegate.readRange(request, orgUrl, buffer,offset, capacity, blocks, params);
    }

    @Override
    public void setEnabled(MediaRequest request, boolean enabled) {
        if(delegate == null) return;

        delegate.setEnabled(request, enabled);
    }

    @Override
    public void setPriority(MediaRequest request, int priority) {
        if(delegate == null) return;

        delegate.setPriority(request, priority);
    }

    @Override
    public void addListener(Listener listener) {
        if(delegate == null) return;

        delegate.addListener(listener);
    }

    @Override
    public int getLength(MediaRequest request) {
        if(delegate == null) return -1;

        return delegate.getLength(request);
    }

    @Override
    public String getRedirectUrl(MediaRequest request) {
        if(delegate == null) return "";

        return delegate.getRedirectUrl(request);
    }

    @Override
    public void removeListener(Listener listener) {
        if(delegate == null) return;

        delegate.removeListener(listener);
    }

    @Override
    public void prefetch(MediaRequest request) {
        if(delegate == null) return;
        // isOfflineAllowed always returns false, so this condition reduces to mode != 0: mode 1 or
        // 2 forwards the prefetch, mode 0 skips it.
        if(getMode() == 1 || getMode() != 0 || isOfflineAllowed()) {
            delegate.prefetch(request);
        }
    }

    @Override
    public void release(MediaRequest request) {
        if(delegate == null) return;


        delegate.release(request);
    }

    @Override
    public int configure(MediaRequest request, String orgUrl) {
        // A null request or a null or empty stream id returns -1 before the delegate sees it.
        if(delegate == null || request == null || TextUtils.isEmpty(orgUrl)) return -1;

        return delegate.configure(request, orgUrl);
    }

    @Override
    public void configureCache(MediaRequest request, int level, boolean vtp) {
        if(delegate == null || request == null) return;

        delegate.configureCache(request, level, vtp);
    }

    /**
     * Synchronized on the proxy, so concurrent start calls run one at a time.
     */
    @Override
    public synchronized int start(MediaRequest request) {
        if(delegate == null) return -1;

        // With needsAuth true, a non-vip caller gets -20002 and a vip caller in mode 0 gets
        // -20001. Only requests without needsAuth, or vip callers in a nonzero mode, reach the
        // delegate. Example: needsAuth true, vip true, mode 1 forwards.
        if(request.needsAuth && !isVip()){
            return -20002;
        }
        if(request.needsAuth && isVip() && getMode() == 0){
            return -20001;
        }


        return delegate.start(request);
    }

    @Override
    public void clearListeners(Listener listener) {
        if(delegate == null) return;

        delegate.clearListeners(listener);
    }

    /**easy data source interface*/

    public int setCachePolicy(MediaRequest request, int cache_level, int cache_mode, int capacity) {
        // Only in mode 1 are the values written onto the request (cache_mode goes into
        // cachePolicy, capacity into cacheSize) and pushed to EasyDataSourceManager, keyed by the
        // request's ipList. Other modes leave the request untouched and return 0.
        if(request == null) return -1;


        if(getMode() == 1) {

            request.cacheLevel = cache_level;
            request.cachePolicy = cache_mode;
            request.cacheSize = capacity;


            return EasyDataSourceManager.instance().shiftCachePolicy(request.getIpList(), cache_level, cache_mode, capacity);

        }

        return 0;
    }



    public void addBackupIps(String streamId, List<String> backups, boolean now) {
        // Ignores an empty stream id and a null or empty backup list. Otherwise it forwards only
        // in mode 0, the reverse of the manager calls around it.
        if(TextUtils.isEmpty(streamId) || backups == null || backups.size() <= 0) return;


        if(getMode() == 0) {
            Yfnet.YfAddBackupIps(streamId, backups, now);
        }
    }

    /**
     * Same pattern as the other manager setters below: -1 for a null request, the manager's result
     * in mode 1, and 0 with no call in any other mode.
     */
    public int setDefaultLevel(MediaRequest request, int defaultLevel) {
        if(request == null) return -1;

        if(getMode() == 1) {

            return EasyDataSourceManager.instance().setDefLevel(request.getIpList(), defaultLevel);
        }

        return 0;
    }

    public int setAbrTag2(MediaRequest request, String tag) {
        if(request == null) return -1;

        if(getMode() == 1) {
            return EasyDataSourceManager.instance().setAbrTag(request.getIpList(), tag);
        }

        return 0;
    }

    public int setPlayerBuffer2(MediaRequest request, int level) {
        if(request == null) return -1;

        if(getMode() == 1) {
            return EasyDataSourceManager.instance().setPlayerBuffer(request.getIpList(), level);
        }

        return 0;
    }

    public int setAbrTaskHash2(MediaRequest request, String tag) {
        if(request == null) return -1;

        if(getMode() == 1) {
            return EasyDataSourceManager.instance().setAbrTaskHash(request.getIpList(), tag);
        }

        return 0;
    }

    /**
     * Read by every mode branch in this class and by MediaRequest's constructor.
     */
    public int getMode() {
        return mode;
    }

    public int setVtp2(MediaRequest request, int vtp) {
        if(request == null) return -1;

        if(getMode() == 1) {

            return EasyDataSourceManager.instance().setVtp(request.getIpList(), vtp);
        }

        return 0;
    }

    public int setPlayerSuuid2(MediaRequest request, String suuid) {
        // Also returns -1 for a null or empty suuid, whatever the mode.
        if(request == null || TextUtils.isEmpty(suuid)) return -1;

        if(getMode() == 1) {

            return EasyDataSourceManager.instance().setPlayerSuuid(request.getIpList(), suuid);
        }

        return 0;
    }



    /**
     * Constant false; prefetch checks it alongside the mode.
     */
    public final boolean isOfflineAllowed() {
        return false;
    }
}
