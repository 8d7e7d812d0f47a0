/*
 * Chooses which server hosts the app talks to, switching between test and production addresses
 * with a static debug flag. The config host comes from a three-entry list (main, backup, ip). The
 * list is built lazily from preferences with fixed defaults. getConfigHost picks the first entry
 * whose validity flag is still set, and ConfigCallBack clears those flags as requests to each host
 * fail. updateConfigHost saves new entries from the server, and the host cached under config_first
 * after the last successful config request is weighed when choosing. The list is not rebuilt once
 * filled, so setDebug must run before the first host lookup.
 */
package com.belnono.money.build.type;

import android.text.TextUtils;

import app.cache2.TextCache;
import com.belnono.base.lib.utils.PrefsUtils;
import com.belnono.money.config.api.IBuildTypeApi;
import app.core2.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class BuildTypeApi implements IBuildTypeApi {

    private final String TAG = getClass().getSimpleName();

    /**
     * Created lazily by getInstance and kept for the process, so the configList it holds is shared
     * by every caller.
     */
    private static IBuildTypeApi buildTypeApi;

    /**
     * Static and false until setDebug runs; every host getter below branches on it alone.
     */
    private static boolean isDebug;

    /**
     * Validity flags for list entries 2, 1 and 0. All start true, and in the shown code only the
     * setters change them; ConfigCallBack clears them when a request to that host fails. They are
     * volatile because network callbacks may write them from other threads.
     */
    private static volatile boolean isIpValid = true;

    private static volatile boolean isBackUpValid = true;

    private static volatile boolean isMainValid = true;

    /**
     * synchronized so that two threads calling this first cannot each create an instance with its
     * own configList.
     */
    public static synchronized IBuildTypeApi getInstance()
    {
        if (buildTypeApi != null)
        {
            return buildTypeApi;
        }
        buildTypeApi = new BuildTypeApi();
        return buildTypeApi;
    }

    @Override
    public String getConfigHost()
    {
        // Written by ConfigCallBack after a successful config request; when it matches no entry,
        // the list entry is chosen instead.
        String first = TextCache.getInstance().get("config_first");
        String config_main = "";
        String config_backup = "";
        String config_ip = "";
        if (isDebug)
        {
            // Built only when missing or empty; once filled it is reused even if the debug flag
            // changes later, until updateConfigHost replaces it.
            if (null == configList || configList.size() <= 0)
            {
                configList = new ArrayList<>();
                config_main = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_main", "https://test-api-out.corp.example");
                configList.add(config_main);

                config_backup = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_backup", "https://test-api-out-bak.corp.example");
                configList.add(config_backup);

                config_ip = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_ip", "http://203.0.113.10");
                configList.add(config_ip);
            }
            // Priority is main, then backup, then ip: the first flag still true decides. If the
            // chosen entry is absent, the method falls through to the fixed test default rather
            // than trying the next host.
            if (isMainValid)
            {
                if (configList.size() > 0)
                {
                    // Returns the cached host when it equals the default main host or entry 0,
                    // otherwise entry 0. Example: entry 0 read from preferences as host X and
                    // config_first holding the default main host gives the default; with nothing
                    // cached it gives X.
                    return !TextUtils.equals("https://test-api-out.corp.example", first) && !TextUtils.equals(configList.get(0), first) ? configList.get(0) : first;
                }
            }
            else if (isBackUpValid)
            {
                if (configList.size() > 1)
                {
                    // Either outcome is entry 1, because first is returned only when it equals
                    // that entry.
                    return !TextUtils.equals(configList.get(1), first) ? configList.get(1) : first;
                }
            }
            else if (isIpValid)
            {
                if (configList.size() > 2)
                {
                    return !TextUtils.equals(configList.get(2), first) ? configList.get(2) : first;
                }
            }
            // Reached in debug when all three flags are false or the chosen entry is missing.
            return "https://test-api-out.corp.example";
        }
        else if (null == configList || configList.size() <= 0)
        {
            // Production list: any stored value containing test is replaced by its production
            // default, so test hosts saved in preferences do not reach production requests.
            configList = new ArrayList<>();
            config_main = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_main", "https://api.corp.example");
            if (config_main.contains("test"))
            {
                config_main = "https://api.corp.example";
            }
            configList.add(config_main);

            config_backup = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_backup", "https://api-bak.corp.example");
            if (config_backup.contains("test"))
            {
                config_backup = "https://api-bak.corp.example";
            }
            configList.add(config_backup);

            config_ip = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_ip", "http://203.0.113.20");
            if (config_main.contains("test"))
            {
                config_ip = "http://203.0.113.20";
            }
            configList.add(config_ip);
        }

        // Same choice as in debug, except that when all three hosts are marked failed it retries
        // entry 0 instead of returning the default.
        if (isMainValid)
        {
            if (configList.size() > 0)
            {
                return !TextUtils.equals("https://api.corp.example", first) && !TextUtils.equals(configList.get(0), first) ? configList.get(0) : first;
            }
        }
        else if (isBackUpValid)
        {
            if (configList.size() > 1)
            {
                return !TextUtils.equals(configList.get(1), first) ? configList.get(1) : first;
            }
        }
        else if (isIpValid)
        {
            if (configList.size() > 2)
            {
                return !TextUtils.equals(configList.get(2), first) ? configList.get(2) : first;
            }
        }
        else
        {
            if (configList.size() > 0)
            {
                return configList.get(0);
            }
        }
        // Only reached when the entry picked by the flags is absent from the list.
        return "https://api.corp.example";
    }

    /**
     * Callers of getConfigHostList receive this same list object. ConfigCallBack maps its
     * positions 0, 1 and 2 to the main, backup and ip flags.
     */
    List<String> configList;

    @Override
    public void setIsMainValid(boolean isMainValid)
    {
        // Writes the static flag, so the next getConfigHost on the singleton sees it.
        BuildTypeApi.isMainValid = isMainValid;
    }

    @Override
    public void setIsIpValid(boolean isIpValid)
    {
        BuildTypeApi.isIpValid = isIpValid;
    }

    @Override
    public void setIsBackValid(boolean isBackUpValid)
    {
        BuildTypeApi.isBackUpValid = isBackUpValid;
    }

    /**
     * Builds the list the same way getConfigHost does when it is absent, and returns the live list
     * rather than a copy.
     */
    @Override
    public List<String> getConfigHostList()
    {
        if (null == configList || configList.size() <= 0)
        {
            configList = new ArrayList<>();
            if (isDebug)
            {
                String config_main = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_main", "https://test-api-out.corp.example");
                configList.add(config_main);

                String config_backup = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_backup", "https://test-api-out-bak.corp.example");
                configList.add(config_backup);

                String config_ip = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_ip", "http://203.0.113.10");
                configList.add(config_ip);
            }
            else
            {
                String config_main = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_main", "https://api.corp.example");
                if (config_main.contains("test"))
                {
                    config_main = "https://api.corp.example";
                }
                configList.add(config_main);

                String config_backup = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_backup", "https://api-bak.corp.example");
                if (config_backup.contains("test"))
                {
                    config_backup = "https://api-bak.corp.example";
                }
                configList.add(config_backup);

                String config_ip = PrefsUtils.getStringWithDefault(AppContextHolder.getApplication(), "config_ip", "http://203.0.113.20");
                if (config_main.contains("test"))
                {
                    config_ip = "http://203.0.113.20";
                }
                configList.add(config_ip);
            }
        }
        return configList;
    }

    @Override
    public String getWebHuaKHost()
    {
        // Each debug branch returns the same test page whatever the appId, so only the debug flag
        // changes the result.
        String appId = PrefsUtils.getString(AppContextHolder.getApplication(), "appId");
        if (isDebug)
        {
            if ("mgtv".equals(appId))
            {
                return "http://test-h5.corp.example/credit.html#/";
            }
            else if ("mgpay".equals(appId))
            {
                return "http://test-h5.corp.example/credit.html#/";
            }
            return "http://test-h5.corp.example/credit.html#/";
        }
        else
        {
            return "https://h5.corp.example/index.html#/";
        }
    }

    @Override
    public boolean Debug()
    {
        // Reports the static flag set through setDebug.
        if (isDebug)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public void init()
    {

    }

    @Override
    public String getPayHost()
    {
        // This getter and each one below it return a fixed test or production address chosen only
        // by isDebug; this one matches the default main config host of each mode.
        if (isDebug)
        {
            return "https://test-api-out.corp.example";
        }
        return "https://api.corp.example";
    }

    @Override
    public String getUCHost()
    {
        if (isDebug)
        {
            return "http://test-gateway.corp.example:9797";
        }
        return "https://uc.corp.example";
    }

    @Override
    public String getWalletHost()
    {
        if (isDebug)
        {
            return "http://test-gateway.corp.example:9898";
        }
        return "https://wallet-api.corp.example";
    }


    @Override
    public String getSecretHost()
    {
        if (isDebug)
        {
            return "http://test-gateway.corp.example:9525/";
        }
        return "https://security-platform.corp.example/";
    }

    @Override
    public String getLoanHost()
    {
        if (isDebug)
        {
            return "http://test-gateway.corp.example:9001";
        }
        return "https://loan.corp.example";
    }


    @Override
    public String getMgtvWebHost()
    {
        if (isDebug)
        {
            return "https://test-partner-h5.corp.example/partner.html#/";
        }
        return "https://partner-h5.corp.example/partner.html#/";
    }

    @Override
    public String getFileUploadHost()
    {
        if (isDebug)
        {
            return "http://test-gateway.corp.example:9094";
        }
        return "https://upload.corp.example";
    }


    @Override
    public String getShoppingWebHost()
    {
        if (isDebug)
        {
            return "http://test-h5.corp.example/live.html#/";
        }
        return "https://h5.corp.example/live.html#/";
    }

    @Override
    public String getWebHost()
    {
        if (isDebug)
        {
            return "http://test-h5.corp.example/index.html#/";
        }
        else
        {
            return "https://h5.corp.example/index.html#/";
        }
    }

    @Override
    public void showBuildTypeIcon()
    {

    }

    @Override
    public void setDebug(boolean isDebug)
    {
        // Assigning through this still sets the static field, so the mode is process wide. A
        // configList that is already built keeps the hosts of the old mode.
        this.isDebug = isDebug;
    }

    @Override
    public void updateConfigHost(List<String> configList)
    {
        // Null or empty input is ignored. Each of the first three entries is saved to preferences
        // only when it is non-empty and does not contain test.
        if (null != configList && configList.size() > 0)
        {
            if (!TextUtils.isEmpty(configList.get(0)) && !configList.get(0).contains("test"))
            {
                PrefsUtils.putString(AppContextHolder.getApplication(), "config_main", configList.get(0));

                // The in-memory list is replaced only when entry 0 passes, and the whole argument
                // is kept, including later entries that failed the check. Entries 1 and 2 may
                // still be saved when entry 0 fails; they take effect only when the list is
                // rebuilt from preferences.
                this.configList = configList;
            }
            if (configList.size() > 1)
            {
                if (!TextUtils.isEmpty(configList.get(1)) && !configList.get(1).contains("test"))
                {
                    PrefsUtils.putString(AppContextHolder.getApplication(), "config_backup", configList.get(1));
                }
            }

            if (configList.size() > 2)
            {
                if (!TextUtils.isEmpty(configList.get(2)) && !configList.get(2).contains("test"))
                {
                    PrefsUtils.putString(AppContextHolder.getApplication(), "config_ip", configList.get(2));
                }
            }
        }
    }
}
