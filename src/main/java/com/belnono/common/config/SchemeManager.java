/*
 * Turns jump URLs into Android intents and starts them. getJumpIntent sorts a URL by scheme. The
 * app's own BASE_PROTOCOL scheme goes to native routing, while http and https URLs have their host
 * checked against a whitelist and their path checked against route names registered through
 * addIRouterPath. Depending on that, the URL becomes a native scheme URL, opens home, mine or face
 * verification directly, or is wrapped into an in-app web view scheme URL. jumpToActivity then
 * starts the intent, for result from an Activity or with a new-task flag otherwise. The host
 * whitelist and route lists are static state built by getInstance, so getInstance must run before
 * addIRouterPath or any routing.
 */
package com.belnono.common.config;

import app.core2.AppContextHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belnono.base.lib.BaseActivity;
import com.belnono.base.lib.BaseFragment;
import com.belnono.base.lib.utils.LogEx;
import com.belnono.base.lib.utils.StringUtils;
import com.belnono.money.config.api.ConfigApiManager;
import com.belnono.money.config.api.IFaceVerifyCallback;
import com.belnono.pay.R;

import app.config3.AppConfigManager;
import app.config3.ConfigGate;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SchemeManager {
    private static final String SCHEME_EMPTY_PATH = "/";
    /**
     * Scheme of in-app links: the package name, a dot, then a string resource, e.g. package a.b
     * and resource x give a.b.x. It is computed at class load, so AppContextHolder must already
     * hold a context when this class is first touched.
     */
    public static final String BASE_PROTOCOL = AppContextHolder.getContext().getPackageName() + "." + AppContextHolder.getContext().getString(R.string.mangli_scheme_protocol);
    /**
     * Request code jumpToActivity passes to startActivityForResult when the starting context is an
     * Activity.
     */
    public final static int SCHEME_REQUEST_CODE=0x9999;//activity请求码
    public final static int SCHEME_RESULT_FINISH=0x1111;//activity结果码
    private static final String TAG = "SchemeManager";
    private final String SCHEME_OPENAPPSETTINGS = "/openappsettings";//打开应用设置界面跳转路径
    private final String SCHEME_OPENBROWSER = "/openbrowser";//打开本地浏览器跳转路径
    private final String SCHEME_OPENWEBVIEW = "/webtoptitle";//打开内部webview界面跳转路径
    private final String SCHEME_HOME = "home";
    private final String SCHEME_THIRD_WEB = "thirdweb";
    private static SchemeManager schemaManager;
    /**
     * Classes passed to addIRouterPath, kept in call order.
     */
    private static List<Class> iRouterPath;
    /**
     * Route names collected from the String fields of registered classes, each stored once; until
     * a class is registered, isSupportNativeOpen matches nothing, so no http path or scheme host
     * counts as native.
     */
    private static List<String> listPath;
    /**
     * Hosts whose http/https URLs may be routed to native pages, compared case-insensitively by
     * isInWhiteHost.
     */
    private static Set<String> hostList;


    /**
     * Lazily creates the singleton and, on that first call only, fills the host whitelist with
     * fixed entries plus the non-empty H5 hosts from the loaded config and creates empty route
     * lists. Later calls return the existing instance without rereading config, so H5 hosts that
     * appear in config afterwards are never added.
     */
    public static SchemeManager getInstance(){

        if (schemaManager==null) {
            schemaManager = new SchemeManager();
            hostList = new HashSet<String>();
            hostList.add("pay-site.example");
            hostList.add("www.pay-site.example");
            hostList.add("10.36.4.185");
            hostList.add("test-wallet.pay-site.example");
            hostList.add("h5.pay-site.example");
            hostList.add("www.h5.pay-site.example");
            hostList.add("wallet.video-site.example");
            hostList.add("172.31.33.40");
            hostList.add("migrate.h5.pay-site.example");
            hostList.add("192.168.1.240");
            hostList.add("10.36.4.238");
            hostList.add("test-account-h5.pay-site.example");
            hostList.add("account-h5.pay-site.example");
            hostList.add("pay-h5.pay-site.example");
            hostList.add("test-pay-h5.pay-site.example");

            // Before config is loaded the bean or its host section may be null; then only the
            // fixed hosts are whitelisted.
            if (AppConfigManager.getInstance().getConfigBean()!=null && AppConfigManager.getInstance().getConfigBean().getHost()!=null){
                List<String> hs = AppConfigManager.getInstance().getConfigBean().getHost().getH5();
                if (hs!=null && hs.size()>0){
                    for (int i=0;i<hs.size();i++){
                        String h = hs.get(i);
                        if (!TextUtils.isEmpty(h)){
                            hostList.add(h);
                        }
                    }
                }
            }

            // Both route lists start empty and are filled only by addIRouterPath.
            iRouterPath = new ArrayList<>();
            listPath = new ArrayList<>();

        }

        return schemaManager;
    }


    /**
     * 判断是否是白名单中的Host
     * */
    private boolean isInWhiteHost(String host) {
        // A null or empty host, as Uri.getHost gives for a URL without an authority, is never
        // whitelisted.
        if (TextUtils.isEmpty(host))
            return false;
        if (hostList != null) {
            Iterator<String> iterator = hostList.iterator();
            LogEx.logError(TAG, "host==>" + host);
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String next = iterator.next();
                    LogEx.logError(TAG, "next==>" + next);
                    if (!TextUtils.isEmpty(next)) {
                        if (host.equalsIgnoreCase(next)){
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Tells whether a host or path names a registered route. One leading slash is stripped and the
     * rest must equal a collected string exactly, so /home matches a registered home, but /home/x
     * does not.
     */
    private boolean isSupportNativeOpen(String host){
        if (TextUtils.isEmpty(host))
            return false;

        if (listPath !=null && listPath.size()>0){
            if (host.startsWith("/"))
                host = host.substring(1);
            if (listPath.contains(host)){
                return true;
            }
        }

        return false;
    }

    private Intent navigateUnSupportActivity(Context context, Uri parse, boolean isJumpNewTask) {
        return null;
    }

    /**
     * Builds an intent for the system application-details screen of this package, with data
     * package:<packageName>.
     */
    private Intent navigateOpenAppSettings(Context context, Uri parse, boolean isJumpNewTask) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri u = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(u);
        // setFlags replaces all flags with NEW_TASK, which addFlags above already set, so the
        // result is the same either way.
        if (isJumpNewTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Static, so goBrowser and other callers can use it without the singleton. It wraps the URI in
     * ACTION_VIEW for whichever app handles it, and any exception while building is logged and
     * null returned.
     */
    public static Intent navigateOpenBrowser(Context context, Uri parse, boolean isJumpNewTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            if (isJumpNewTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Exception e) {
            LogEx.logThrowable(TAG, e);
        }

        return null;
    }

    private Intent navigateWebView(Context context, Uri parse, boolean isJumpNewTask) {
        return null;
    }

    /**
     * Same ACTION_VIEW construction, used for BASE_PROTOCOL URIs so the system resolves them to
     * the activity that declares that scheme.
     */
    private Intent navigateSchemeActivity(Context context, Uri parse, boolean isJumpNewTask) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, parse);
            if (isJumpNewTask) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        } catch (Exception e) {
            LogEx.logThrowable(TAG, e);
        }

        return null;
    }

    /**
     * Returns null for a null context or URI, and for any scheme other than BASE_PROTOCOL. A
     * scheme URI gets a view intent only when its host is a registered route.
     */
    public Intent navigateSchemeNativeActivity(Context context, Uri parse, boolean isJumpNewTask) {
        if (context == null) {
            return null;
        } else if (parse == null) {
            return null;
        } else {
            Intent intent=null;

            //BASE_PROTOCOL
            if (BASE_PROTOCOL.equals(parse.getScheme())){
                if (TextUtils.isEmpty(parse.getHost())) {
                    intent=navigateUnSupportActivity(context, parse, isJumpNewTask);
                }else if (isSupportNativeOpen(parse.getHost())){
                    intent=navigateSchemeActivity(context, parse, isJumpNewTask);
                }else {
                    intent=navigateUnSupportActivity(context, parse, isJumpNewTask);
                }
            }

            return intent;
        }
    }

    /**
     * Uses an empty title.
     */
    public boolean jumpToActivity(Context context, String jumpUrl) {

        return jumpToActivity(context,jumpUrl,"");
    }

    /**
     * Starts in the current task; a non-Activity context still gets NEW_TASK below.
     */
    public boolean jumpToActivity(Context context, String jumpUrl,String title) {

        return jumpToActivity(context,jumpUrl,title,false);
    }

    /**
     * Returns true when an intent was built and started. Returns false when getJumpIntent gave
     * null, which includes the routes it opens itself (home, uc, face), or when starting threw,
     * e.g. ActivityNotFoundException when nothing handles the scheme.
     */
    public boolean jumpToActivity(Context context, String jumpUrl, String title, boolean isJumpNewTask) {
        try {

            Intent jumpIntent=getJumpIntent(context,jumpUrl,title,isJumpNewTask);


            if (jumpIntent!=null){
                if (context==null){
                    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getContext().startActivity(jumpIntent);
                }else {
                    // Activities start for result with SCHEME_REQUEST_CODE; setFlags replaces
                    // whatever flags the intent carried.
                    if (context instanceof Activity){

                        if (isJumpNewTask){
                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        ((Activity) context).startActivityForResult(jumpIntent,SCHEME_REQUEST_CODE);
                    }else {
                        // Android requires NEW_TASK when a non-Activity context such as the
                        // application context starts an activity.
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(jumpIntent);
                    }
                }
            }else {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    //获取Intent
    public Intent getJumpIntent(final Context context, String jumpUrl,String title, boolean isJumpNewTask) {

        LogEx.logError(TAG,jumpUrl);

        // Returns null with no context, an empty URL, an unparsable URL, or a scheme that is
        // neither BASE_PROTOCOL nor http/https. It also returns null after opening home, mine or
        // face itself. Otherwise it returns the intent built by the navigate helpers.
        if (context == null)
            return null;

        if (TextUtils.isEmpty(jumpUrl))
            return null;

        Intent intent = null;
        if (jumpUrl.contains("\\\\"))
            jumpUrl = jumpUrl.replace("\\\\", "//");

        Uri parse = null;
        // If parsing throws, parse stays null and the method returns null.
        try {
            parse = Uri.parse(jumpUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (parse != null) {
            String scheme = parse.getScheme();
            // App-scheme URLs go straight to native routing; http and https get the web handling
            // below.
            if (BASE_PROTOCOL.equals(parse.getScheme())){
                intent = navigateSchemeNativeActivity(context, parse, isJumpNewTask);
            }else if (TextUtils.equals("http",scheme)||TextUtils.equals("https",scheme)){

                String host=parse.getHost();

                boolean isFullScreenWeb=false;
                boolean isNativeWeb = false;
                // Query parameters of the original URL. openmethod=1 forces the in-app web view
                // whatever the host, and fullScreen=true or fullScreen=1 picks the webviewf route
                // instead of webview.
                Map<String, String> map = StringUtils.parseQuery(parse.toString());
                if (map!=null) {
                    for (Entry<String, String> entry : map.entrySet()) {
                        if ("openmethod".equals(entry.getKey())) {
                            if ("1".equals(entry.getValue())) {
                                isNativeWeb = true;
                            }
                        } else if ("fullScreen".equals(entry.getKey())) {
                            if ("true".equals(entry.getValue()) || "1".equals(entry.getValue())) {
                                isFullScreenWeb = true;
                            }
                        }
                    }
                }
                if (isNativeWeb) {
                    //内部Webview，携带原地址的全部参数
                    try {
                        // Encoding is needed because the whole original URL, with its own ? and &
                        // characters, becomes a single parameter value of the scheme URL.
                        map.put("url", URLEncoder.encode(jumpUrl,"UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    map.put("title", title);

                    if (isFullScreenWeb){
                        intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webviewf", "", map)), isJumpNewTask);
                    }else {
                        intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webview","",map)), isJumpNewTask);
                    }



                }else {
                    LogEx.logError(TAG,"host:"+host);
                    // Only whitelisted hosts may reach native pages; any other host goes to the
                    // in-app web view with its URL passed along.
                    if (isInWhiteHost(host)){
                        //native activity
                        String path = parse.getPath();
                        LogEx.logError(TAG,"path:"+path);
                        if (TextUtils.isEmpty(path)) {
                            //没有路径时使用内部Webview
                            Map<String,String> params=new HashMap<>();
                            String query = parse.getQuery();
                            LogEx.logError(TAG,"queryString:"+query);

                            // Query parameters are copied only when the URL has a query; url and
                            // title are added afterwards and overwrite same-named query
                            // parameters.
                            if (!TextUtils.isEmpty(query) && map!=null){
                                for(Entry<String, String> entry : map.entrySet()){
                                    params.put(entry.getKey(), entry.getValue());
                                }
                            }
                            try {
                                params.put("url", URLEncoder.encode(jumpUrl,"UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            params.put("title", title);

                            if (isFullScreenWeb){
                                intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webviewf", "", params)), isJumpNewTask);
                            }else {
                                intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webview","",params)), isJumpNewTask);
                            }
                        }else {
                            if (isSupportNativeOpen(path)){
                                if (path.startsWith("/"))
                                    path = path.replace("/", "");

                                //判断是否是我的
                                if ("uc".equals(path)){
                                    goMine();
                                    return null;
                                }else if ("home".equals(path)){ //判断是否是跳转到首页
                                    goHome();
                                    return null;
                                }else if ("face".equals(path) && context instanceof  BaseActivity){ //判断是否是人脸识别
                                    //刷脸

                                    Bundle b = new Bundle();
                                    // The verification bundle carries type 1 plus every query
                                    // parameter as a string, and no callback is passed. For a
                                    // context that is not a BaseActivity, face falls through to
                                    // the generic scheme route below.
                                    b.putInt("type",1);
                                    if (map!=null){
                                        for(Entry<String, String> entry : map.entrySet()){
                                            b.putString(entry.getKey(), entry.getValue());
                                        }
                                    }

                                    goFace((BaseActivity) context, null, b);
                                    return null;
                                }

                                String jumpNewUrl = generatingSchemeUrl(path,"", map);
                                try {
                                    parse = Uri.parse(jumpNewUrl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                intent = navigateSchemeNativeActivity(context, parse, isJumpNewTask);

                            }else {

                                String host2 = "";
                                if (jumpUrl.contains("?")) {
                                    host2=StringUtils.substringAfterLast(jumpUrl.substring(0, jumpUrl.indexOf("?")), "/");
                                }else {
                                    host2=StringUtils.substringAfterLast(jumpUrl, "/");
                                }
                                // Same handling as for a full-path route, using the last segment
                                // as the route name.
                                if (isSupportNativeOpen(host2)){
                                    if (host2.startsWith("/"))
                                        host2 = host2.replace("/", "");

                                    //判断是否是我的
                                    if ("uc".equals(host2)){
                                        goMine();
                                        return null;
                                    }else if ("home".equals(host2)){ //判断是否是跳转到首页
                                        goHome();
                                        return null;
                                    }else if ("face".equals(host2) && context instanceof  BaseActivity){ //判断是否是人脸识别
                                        //刷脸

                                        Bundle b = new Bundle();
                                        b.putInt("type",1);
                                        if (map!=null){
                                            for(Entry<String, String> entry : map.entrySet()){
                                                b.putString(entry.getKey(), entry.getValue());
                                            }
                                        }

                                        goFace((BaseActivity) context, null, b);
                                        return null;
                                    }

                                    String jumpNewUrl = generatingSchemeUrl(host2,"", map);
                                    try {
                                        parse = Uri.parse(jumpNewUrl);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    intent = navigateSchemeNativeActivity(context, parse, isJumpNewTask);
                                }else {

                                    //不支持Native
                                    //内部Webview
                                    Map<String,String> params=new HashMap<>();
                                    // Neither the path nor its last segment is a route, so this
                                    // whitelisted page opens in the in-app web view like an
                                    // unlisted one.
                                    String query = parse.getQuery();
                                    LogEx.logError(TAG,"queryString:"+query);

                                    if (!TextUtils.isEmpty(query) && map!=null){
                                        for(Entry<String, String> entry : map.entrySet()){
                                            params.put(entry.getKey(), entry.getValue());
                                        }
                                    }
                                    try {
                                        params.put("url", URLEncoder.encode(jumpUrl,"UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    params.put("title", title);

                                    if (isFullScreenWeb){
                                        intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webviewf", "", params)), isJumpNewTask);
                                    }else {
                                        intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webview","",params)), isJumpNewTask);
                                    }

                                }
                            }
                        }
                    }else {
                        //外部Webview
                        Map<String,String> params=new HashMap<>();
                        // Unlisted hosts never reach native routes; they always open through the
                        // webview or webviewf scheme route, with the original URL encoded into the
                        // url parameter.
                        String query = parse.getQuery();
                        LogEx.logError(TAG,"queryString:"+query);

                        if (!TextUtils.isEmpty(query) && map!=null){
                            for(Entry<String, String> entry : map.entrySet()){
                                params.put(entry.getKey(), entry.getValue());
                            }
                        }
                        try {
                            params.put("url", URLEncoder.encode(jumpUrl,"UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        params.put("title", title);

                        if (isFullScreenWeb){
                            intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webviewf", "", params)), isJumpNewTask);
                        }else {
                            intent = navigateSchemeActivity(context, Uri.parse(generatingSchemeUrl("webview","",params)), isJumpNewTask);
                        }

                    }

                }
            }else {
                // A URL with no scheme also ends here, because neither comparison above matches a
                // null scheme.
                return null;
            }
        }

        return intent;
    }

    /**
     * Opens the URL in whichever external app handles ACTION_VIEW, from the context held by
     * AppContextHolder, with NEW_TASK set; a launch failure such as no handler is caught and
     * logged.
     */
    public void goBrowser(String url){
        Uri parse = null;
        try {
            parse = Uri.parse(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = navigateOpenBrowser(AppContextHolder.getContext(), parse, true);
        if (intent!=null){
            try {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void goFace(BaseActivity activity, IFaceVerifyCallback result, Bundle bundle) {
        // Delegates face verification to the OCR API obtained from ConfigApiManager; getJumpIntent
        // calls this overload with a null callback.
        ConfigApiManager.OcrApi().goFace(activity, result, bundle);
    }

    public void goFace(BaseFragment fragment, IFaceVerifyCallback result, Bundle bundle) {
        // Fragment form of the same delegation.
        ConfigApiManager.OcrApi().goFace(fragment, result, bundle);
    }

    /**
     * Builds <host>/redpacket/charge. The host is the first TV host from the loaded config when
     * ConfigGate is enabled and that entry is non-empty; otherwise it is the build-type web host
     * from ConfigApiManager.
     */
    public String getRechargeWalletUrl() {

        String hostServer="";
        // Each missing level of the config chain, an empty TV list, or an empty first entry falls
        // back to the same build-type host.
        if (ConfigGate.isEnabled()){
            if (AppConfigManager.getInstance().getConfigBean()!=null){
                if (AppConfigManager.getInstance().getConfigBean().getHost()!=null){
                    if (AppConfigManager.getInstance().getConfigBean().getHost().getTv()!=null &&
                            AppConfigManager.getInstance().getConfigBean().getHost().getTv().size()>0){
                        hostServer = AppConfigManager.getInstance().getConfigBean().getHost().getTv().get(0);
                        if (TextUtils.isEmpty(hostServer)){
                            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                        }
                    }else {
                        hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                    }
                }else {
                    hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                }
            }else {
                hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
            }
        }else {
            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
        }

        StringBuffer sb = new StringBuffer();

        // A slash is added only when missing, so a host of h or h/ both give h/redpacket/charge.
        if (hostServer.endsWith("/")){
            sb.append(hostServer);
        } else {
            sb.append(hostServer);
            sb.append("/");
        }
        sb.append("redpacket/charge");
        return sb.toString();
    }

    /**
     * Same host choice as getRechargeWalletUrl; the suffix is redpacket/open.
     */
    public String getOpenWalletUrl() {
        String hostServer="";
        if (ConfigGate.isEnabled()){
            if (AppConfigManager.getInstance().getConfigBean()!=null){
                if (AppConfigManager.getInstance().getConfigBean().getHost()!=null){
                    if (AppConfigManager.getInstance().getConfigBean().getHost().getTv()!=null &&
                            AppConfigManager.getInstance().getConfigBean().getHost().getTv().size()>0){
                        hostServer = AppConfigManager.getInstance().getConfigBean().getHost().getTv().get(0);
                        if (TextUtils.isEmpty(hostServer)){
                            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                        }
                    }else {
                        hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                    }
                }else {
                    hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                }
            }else {
                hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
            }
        }else {
            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
        }

        StringBuffer sb = new StringBuffer();

        // Ensures exactly one slash before the suffix when the host lacks a trailing one.
        if (hostServer.endsWith("/")){
            sb.append(hostServer);
        } else {
            sb.append(hostServer);
            sb.append("/");
        }
        sb.append("redpacket/open");
        return sb.toString();
    }

    /**
     * Opens <BASE_PROTOCOL>://home?tag=2 through jumpToActivity; the home route must be registered
     * through addIRouterPath, or no intent is built and nothing opens.
     */
    public void goMine() {
        try {
            Map<String,String> params = new HashMap<>();
            params.put("tag", "2");
            jumpToActivity(AppContextHolder.getContext(),generatingSchemeUrl("home","",params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as goMine but with tag=0, giving <BASE_PROTOCOL>://home?tag=0.
     */
    public void goHome() {
        try {
            Map<String,String> params = new HashMap<>();
            params.put("tag", "0");
            jumpToActivity(AppContextHolder.getContext(),generatingSchemeUrl("home","",params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same host choice as the wallet URLs, with suffix uc/forgetTradePassword.
     */
    public String getForgetPasswordUrl() {

        String hostServer="";
        if (ConfigGate.isEnabled()){
            if (AppConfigManager.getInstance().getConfigBean()!=null){
                if (AppConfigManager.getInstance().getConfigBean().getHost()!=null){
                    if (AppConfigManager.getInstance().getConfigBean().getHost().getTv()!=null &&
                            AppConfigManager.getInstance().getConfigBean().getHost().getTv().size()>0){
                        hostServer = AppConfigManager.getInstance().getConfigBean().getHost().getTv().get(0);
                        if (TextUtils.isEmpty(hostServer)){
                            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                        }
                    }else {
                        hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                    }
                }else {
                    hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                }
            }else {
                hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
            }
        }else {
            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
        }

        StringBuffer sb = new StringBuffer();

        if (hostServer.endsWith("/")){
            sb.append(hostServer);
        } else {
            sb.append(hostServer);
            sb.append("/");
        }
        sb.append("uc/forgetTradePassword");
        return sb.toString();
    }

    /**
     * Same host choice as the wallet URLs, with suffix uc/resetTradePassword.
     */
    public String getSetPasswordUrl() {

        String hostServer="";
        if (ConfigGate.isEnabled()){
            if (AppConfigManager.getInstance().getConfigBean()!=null){
                if (AppConfigManager.getInstance().getConfigBean().getHost()!=null){
                    if (AppConfigManager.getInstance().getConfigBean().getHost().getTv()!=null &&
                            AppConfigManager.getInstance().getConfigBean().getHost().getTv().size()>0){
                        hostServer = AppConfigManager.getInstance().getConfigBean().getHost().getTv().get(0);
                        if (TextUtils.isEmpty(hostServer)){
                            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                        }
                    }else {
                        hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                    }
                }else {
                    hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
                }
            }else {
                hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
            }
        }else {
            hostServer = ConfigApiManager.BuildTypeApi().getMgtvWebHost();
        }

        StringBuffer sb = new StringBuffer();

        if (hostServer.endsWith("/")){
            sb.append(hostServer);
        } else {
            sb.append(hostServer);
            sb.append("/");
        }
        sb.append("uc/resetTradePassword");
        return sb.toString();
    }

    /**
     * Registers route names by reading each declared field of the class. f.get(clazz) passes the
     * Class object as receiver, which static fields ignore, so static String constants are
     * collected, e.g. a field HOME = "home" adds home.
     */
    public void addIRouterPath(Class clazz){
        iRouterPath.add(clazz);


        if (clazz == null) {
            return;
        }

        Field[] fs = clazz.getDeclaredFields();
        // Instance fields make f.get throw, because the receiver is not an instance; the catch
        // sits inside the loop, so the remaining fields are still read.
        for (Field f : fs) {
            try {
                // Lets private constants be read as well.
                f.setAccessible(true);
                Object result =f.get(clazz);
                if (result instanceof String){
                    String idstr = (String)result;
                    // A name declared by several classes is stored once.
                    if (!listPath.contains(idstr)){
                        listPath.add(idstr);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Appends params to url as raw, unencoded query text. Returns url unchanged when params are
     * null or empty. With non-empty params, a null, empty or unparsable url comes back as an empty
     * string.
     */
    public String addParamsH5SchemeUrl(String url, Map<String, String> params){
        StringBuffer sb = new StringBuffer();
        if (params!=null && params.size()!=0){
            if (!TextUtils.isEmpty(url)) {
                Uri parse = null;
                try {
                    parse = Uri.parse(url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (parse != null) {
                    Map<String, String> map = StringUtils.parseQuery(parse.toString());
                    // If the URL already has query parameters, each new pair is prefixed with &,
                    // e.g. h?a=1 plus b=2 gives h?a=1&b=2.
                    if (map!=null && map.size()>0){
                        sb.append(url);

                        if (!url.contains("?")){
                            sb.append("?");
                        }

                        for (Entry<String, String> entry : params.entrySet()) {
                            sb.append("&");
                            sb.append(entry.getKey());
                            sb.append("=");
                            sb.append(entry.getValue());
                        }


                    }else {
                        // Without existing parameters it adds ? and joins pairs with &, e.g. h
                        // plus b=2 gives h?b=2.
                        sb.append(url);

                        if (!url.contains("?")){
                            sb.append("?");
                        }

                        for (Entry<String,String> entry : params.entrySet()) {
                            sb.append(entry.getKey());
                            sb.append("=");
                            sb.append(entry.getValue());
                            sb.append("&");
                        }
                        // Drops the trailing & left by the loop.
                        sb.deleteCharAt(sb.length() - 1);

                    }
                }

            }

            url = sb.toString();
        }

        return url;
    }

    /**
     * Builds <web host>/<host><path>?k=v&... from the build-type web host, adding a slash after
     * the web host only if missing. For example, host uc, path /info and {a=1} give W/uc/info?a=1.
     * The path is appended directly, so it needs its own leading slash, and values are not
     * encoded.
     */
    public String generatingH5SchemeUrl(String host,String path, Map<String,String> params){
        StringBuffer sb = new StringBuffer();

        String hostServer = ConfigApiManager.BuildTypeApi().getWebHost();
        if (hostServer.endsWith("/")){
            sb.append(hostServer);
        } else {
            sb.append(hostServer);
            sb.append("/");
        }

        sb.append(host);

        if (!TextUtils.isEmpty(path)){
            sb.append(path);
        }

        // Null or empty params add no ?; otherwise the last & is removed after the loop.
        if (params != null && params.size()>0){
            sb.append("?");

            for (Entry<String,String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        }

        LogEx.logError(TAG,"SchemeUrl:"+sb.toString());
        return sb.toString();
    }

    /**
     * Builds <BASE_PROTOCOL>://<host><path>?k=v&..., the form getJumpIntent and
     * navigateSchemeNativeActivity read back, where host is the route name. For example, host
     * webview, an empty path and {title=} give <BASE_PROTOCOL>://webview?title=.
     */
    public String generatingSchemeUrl(String host,String path, Map<String,String> params){
            StringBuffer sb = new StringBuffer();
            sb.append(BASE_PROTOCOL);
            sb.append("://");
            sb.append(host);
            if (!TextUtils.isEmpty(path)){
                sb.append(path);
            }

        // Values are appended raw, so a value holding & or ? would split into extra parameters;
        // that is why callers URL-encode the url value before passing it in.
        if (params != null && params.size()>0){
            sb.append("?");

            for (Entry<String,String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(entry.getValue());
                sb.append("&");
            }
            // Removes the final & so no empty parameter trails the URL.
            sb.deleteCharAt(sb.length() - 1);
        }

        LogEx.logError(TAG,"SchemeUrl:"+sb.toString());
        return sb.toString();
    }


}
