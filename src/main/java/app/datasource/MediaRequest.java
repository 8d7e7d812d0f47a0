/*
 * Carries the state of one media request: its original URL, the host path derived from it,
 * identifiers, cache settings and error codes. These are public fields that EasyDataSourceProxy
 * reads and writes. The constructor parses the URL, fills defaults and picks connectType from the
 * cache level and the proxy's current mode, so it creates the proxy singleton if it is absent. The
 * with methods set groups of fields and return this for chaining. An error code can be staged as
 * pending and later taken once, which resets it to -1.
 */
package app.datasource;

import android.util.Log;

import java.net.URL;

public class MediaRequest {


    /**
     * Length of the per-request buffer allocated in the constructor.
     */
    public final int bufferSize = 40;
    public long startTime;
    public int connectType;
    public int state;
    public String videoId;
    public String clipId;
    public String resolution;
    public boolean needsAuth;
    public int errorCode;
    public int pendingCode;
    public byte[] buffer = null;


    public String orgUrl;
    public String hostPath = null;

    public String playUrl = null;



    public String ipList;
    public String title;

    public String domain = null;


    public String label;



    public String alias;



    public String token = null;

    public MediaRequest(String orgUrl, int cacheLevel,
                        String title ) {
        this.connectType = 0;
        this.state = 1;
        this.needsAuth = false;
        this.errorCode = -1;
        this.pendingCode = -1;
        this.ipList= null;
        this.orgUrl = orgUrl;
        // parseOrgUrl is final, so calling it from the constructor cannot run a subclass override
        // on a half-built object.
        parseOrgUrl(orgUrl);
        this.domain = "video-host.example";
        buffer = new byte[bufferSize];

        // The mode is read once here; a later mode change does not update connectType.
        int mode = EasyDataSourceProxy.getInstance().getMode();

        // With mode 0 versus any other mode: cacheLevel 0 gives 1 or 0, cacheLevel 1 gives 3 or 2,
        // and any other level gives 2 or 1. Example: cacheLevel 1 with mode 1 sets connectType 2.
        switch (cacheLevel) {
            case 0:
                connectType = mode != 0 ? 0 : 1;
                break;
            case 1:
                connectType = mode == 0 ? 3 : 2;
                break;
            default:
                connectType = mode != 0 ? 1 : 2;
                break;

        }

        this.token = "";
        this.title = title;
    }


    public int cachePolicy = 0;
    public int cacheSize = 0;
    public int cacheLevel = 0;
    public int cacheMode = 0;
    public int cacheDepth = 0;

    public MediaRequest withCachePolicy(int cacheLevel, int cacheDepth, int cacheMode, int cachePolicy, int cacheSize) {
        this.cacheLevel = cacheLevel;
        this.cacheDepth = cacheDepth;
        this.cacheMode = cacheMode;
        this.cachePolicy = cachePolicy;
        this.cacheSize = cacheSize;
        return this;
    }

    public MediaRequest  withLabels(String label, String alias) {
        this.label = label;
        this.alias = alias;
        return this;
    }
    public  MediaRequest  withIds(String  vid, String cid, String id) {
        this.videoId = vid;
        this.clipId = cid;
        this.resolution = id;
        return this;
    }

    public String getHostPath(){
        return hostPath;
    }
    public final void parseOrgUrl(String orgUrl){

        if (orgUrl != null){

            try {
                URL url = new URL(orgUrl);
                Log.d("dslog","parseOrgUrl orgUrl:" + orgUrl);
                Log.d("dslog","parseOrgUrl getPath():" + url.getPath());
                Log.d("dslog","parseOrgUrl getFile():" + url.getFile());
                Log.d("dslog","parseOrgUrl getQuery():" + url.getQuery());
                String query = "?" + url.getQuery();

                String queryHostPath = orgUrl.replace(query,"");
                String path = url.getPath();
                String[] tempArr = path.split("/");

                String file = tempArr[tempArr.length -1];
                int fileIndex = queryHostPath.lastIndexOf(file);
                // If the file name is not found, the query-stripped URL is kept whole. Any
                // exception is caught below and leaves hostPath unchanged, which is null during
                // construction.
                hostPath = fileIndex < 0 ? queryHostPath
                        : queryHostPath.substring(0, fileIndex) + queryHostPath.substring(fileIndex + file.length());
                Log.d("dslog","parseOrgUrl mHostPath:" + hostPath);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getIpList() {
        return ipList;
    }

    /**
     * Returns the staged code once and resets it to -1, so a second call without updatePendingCode
     * returns -1.
     */
    public int takePendingCode() {
        int pendingCode = this.pendingCode;
        this.pendingCode = -1;
        return pendingCode;
    }

    public void updatePendingCode() {
        // Stages the current errorCode for the next takePendingCode.
        pendingCode = getErrorCode();
    }



}
