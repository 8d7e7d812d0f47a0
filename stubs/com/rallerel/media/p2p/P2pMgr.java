package com.rallerel.media.p2p;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the P2P delivery engine's manager. No engine runs here, so no task is started and
 * every URL is an ordinary one; tasks registered through addTask are known until removed.
 */
public class P2pMgr {
    private static final Set<IP2pTask> TASKS = Collections.newSetFromMap(new WeakHashMap<>());

    public static synchronized void addTask(IP2pTask task) {
        TASKS.add(task);
    }

    public static synchronized void removeTask(IP2pTask task) {
        TASKS.remove(task);
    }

    public static synchronized boolean isTaskExist(IP2pTask task) {
        return task != null && TASKS.contains(task);
    }

    public static boolean isMgP2p() {
        return false;
    }

    /** Proxy URLs of the engines are served from 127.0.0.1 with the engine's path prefix. */
    public static boolean isYfProxyP2p(String url) {
        return url != null && url.startsWith("http://127.0.0.1") && url.contains("/yfp2p/");
    }

    public static boolean isMgProxyP2p(String url) {
        return url != null && url.startsWith("http://127.0.0.1") && url.contains("/mgp2p/");
    }

    /** The CDN address in the engine's source info ("ip" or "ip:port" text), or "" without one. */
    public static String getCdnIpFromSourceInfo(Object sourceInfo) {
        if (sourceInfo == null) {
            return "";
        }
        String text = sourceInfo.toString();
        int colon = text.lastIndexOf(':');
        return colon > 0 && text.indexOf(':') == colon ? text.substring(0, colon) : text;
    }
}
