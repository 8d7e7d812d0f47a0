/*
 * Wraps a native flow-reporting library that init() loads once. The static _loaded flag gates
 * every native call: before a successful load, each public method does nothing or returns a
 * fallback value. Static methods call library-wide native functions. Each instance gets its own
 * native reporter, created in the constructor and released in finalize. Callers must call init()
 * before constructing a FlowReporter, because the constructor creates the native reporter only if
 * the library is already loaded. Without the library, the URL-packing methods instead append a
 * fixed error-ticket query string.
 */
package com.cyvenor.easydatasource;

import app.common.crypto.AppContextHolder;

import android.util.Log;

public class FlowReporter {

    /**
     * Definition-level codes; setVideoMetadata passes its defLevel to native code unchanged.
     */
    static public final int kVideoDefFast = 0;
    static public final int kVideoDefSD = 1;
    static public final int kVideoDefHD = 2;
    static public final int kVideoDefFHD = 3;
    static public final int kVideoDefBD = 4;

    /**
     * Provider codes for the provider argument of pushFlowInfo, packSecondLayerUrl and
     * packThirdLayerUrl.
     */
    static public final int kProviderCDN  = 1;
    static public final int kProviderP2P  = 2;
    static public final int kProviderPCDN = 3;

    /**
     * Source codes for the from argument of pushFlowInfo.
     */
    static public final int kInfoFromPlayer  = 1;
    static public final int kInfoFromYunFan  = 2;

    /**
     * Report-mode codes for the constructor's mode argument.
     */
    static public final int kReportModeBatch = 1;
    static public final int kReportModeSingle= 2;

    private static final String TAG = "MGDS";
    /**
     * Set to true only inside init() after System.loadLibrary succeeds, and never reset to false.
     */
    private static boolean _loaded = false;

    /**
     * Native reporter handle; stays -1 if the library was not loaded when the constructor ran.
     */
    private long _nativeReporter = -1;

    public FlowReporter(String bizId, int mode, String suuid)
    {
        // The loaded check happens only here, so an object built before init() succeeds never gets
        // a native reporter.
        if (_loaded)
            _nativeReporter = _createReporter(bizId, mode, suuid);
    }

    public static
    void enableHttpsReport(boolean enable)
    {
        if(!_loaded)
            return;
		_enableHttpsReport(enable);
    }

    public static
    boolean isInited()
    {
        return _loaded;
    }

    /**
     * Builds the fallback parameters "crt=999", plus "&cpid=" and the package name with dots
     * turned into underscores. For example, package a.b.c yields "crt=999&cpid=a_b_c", and a null
     * or empty name yields just "crt=999".
     */
    private static
    String genErrorTicket()
    {
        StringBuilder ss = new StringBuilder();
        String pkgName = AppContextHolder.getPackageName();

        ss.append("crt=");
        ss.append("999");
        if ( pkgName!= null && 0 < pkgName.length()) {
            pkgName = pkgName.replace('.', '_');
            ss.append("&cpid=");
            ss.append(pkgName);
        }
        return ss.toString();
    }

    public static
    String getTsFlowTagWithUrl( String url, int sourceType )
    {
        // Returns a fixed marker tag instead of calling native code.
        if ( !_loaded )
            return "unloaded_androidO9";
        else
            return _getTsFlowTagWithUrl( url, sourceType );

    }

    public static
    String getVersion()
    {
        // A fallback version string that marks the library as unloaded.
        if(!_loaded) {
            Log.e(TAG, "please call init first!!!");
            return "0.0.-404";
        }

        return _getVersion();
    }

    public static
    boolean init()
    {
        // The class lock serializes loads. Once the library is loaded, later calls return true at
        // once, and a failed load is tried again on the next call.
        synchronized( FlowReporter.class )
        {
            if ( _loaded )
                return _loaded;
            try
            {
                System.loadLibrary( "FlowReporter" );
                _loaded = true ;
                Log.d(TAG, "Load library success!" );
            }
            catch (UnsatisfiedLinkError ule)
            {
                Log.e(TAG, "Could not load library! >" + ule.getMessage() );
                ule.printStackTrace();
            }
            catch ( Exception e )
            {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }
            catch( Throwable tb )
            {
                Log.e(TAG, tb.getMessage());
                tb.printStackTrace();
            }

            return _loaded ;
        }
    }

    public static
    String packSecondLayerUrl( String url, int provider )
    {
        // Without the library the ticket is appended instead, e.g. "a/v.m3u8" becomes
        // "a/v.m3u8?crt=999&cpid=a_b_c".
        if ( _loaded )
            return _packSecondLayerUrl( url, provider );
        else
            return urlAppendParamPair( url, genErrorTicket() );
    }

    public static
    String packThirdLayerUrl( String url, int provider )
    {
        if ( _loaded )
            return _packThirdLayerUrl( url, provider );
        else
            return urlAppendParamPair( url, genErrorTicket() );
    }

    public static
    void setGlobalConfig( String configdata )
    {
        if(!_loaded)
            return;

        _setGlobalConfig( configdata );
    }

    /**
     * Joins with "&" if url already has a "?", otherwise with "?". For example, "x?a=1" plus
     * "crt=999" gives "x?a=1&crt=999". Empty params return url unchanged, and a null url or params
     * throws NullPointerException.
     */
    private static
    String urlAppendParamPair( String url, String params )
    {
        if ( params.isEmpty() )
            return url;

        if ( -1 != url.indexOf( "?" ) ) {
            url +=  "&" + params;
        } else {
            url +=  "?" + params;
        }

        return url;
    }

    /**
     * Runs on the finalizer thread at a time the garbage collector chooses, not when the caller
     * stops using the object.
     */
    public
    void finalize() throws Throwable
    {
        if ( _loaded )
            _destoryReporter( _nativeReporter );
        super.finalize();
    }

    /**
     * Like every instance method below, this silently does nothing until the library is loaded.
     */
    public
    void forceTrigger()
    {
        if(!_loaded)
            return ;

        _forceTrigger();
    }

    public
    void pushFlowInfo(String url, int from, int provider)
    {
        if(!_loaded)
            return ;

        _pushFlowInfo(url, from, provider);
    }

    public
    void setBusinessSuuid(String suuid)
    {
        if(!_loaded)
            return ;

        _setBusinessSuuid(suuid);
    }

    public
    void setPlayerSuuid(String suuid)
    {
        if(!_loaded)
            return ;

        _setPlayerSuuid(suuid);
    }

    public
    void setVideoMetadata(int defLevel, int duration, String file)
    {
        if(!_loaded)
            return ;

        _setVideoMetadata(defLevel, duration, file);
    }

    public
    void start(String m3u8Url)
    {
        if(!_loaded)
            return ;

        _start( m3u8Url );
    }

    public
    void stop()
    {
        if(!_loaded)
            return ;

        _stop();
    }

    /**
     * These are bound to the library loaded in init(). Calling one before the load throws
     * UnsatisfiedLinkError, which the _loaded checks above avoid.
     */
    private native long _createReporter(String bizId, int report_mode, String suuid);
    private native void _destoryReporter(long nativeObj);
    private static native String _getVersion();
    private static native void _setGlobalConfig(String configdata);
    private native void _forceTrigger();
    private native void _setBusinessSuuid( String suuid );
    private native void _setPlayerSuuid( String suuid );
    private native void _pushFlowInfo(String url, int from, int provider);
    private native void _setVideoMetadata(int defLevel, int duration, String file);
    private native void _start(String m3u8Url);
    private native void _stop();
    private static native String _packSecondLayerUrl( String url, int provider );
    private static native String _packThirdLayerUrl( String url, int provider );
    private static native String _getTsFlowTagWithUrl( String url, int sourceType );
	private static native void _enableHttpsReport( boolean enable );
}
