/*
 * Carries the settings of one switch target as public fields, filled in directly by callers and
 * read back through plain getters that return them as they are. Only the P2P direct source has a
 * setter. readType alone says which of url, proxyUrl or the P2P source applies, and the object
 * does not check that the chosen one is set.
 */
package com.rallerel.media.player.smooth;

import com.rallerel.media.player.datasource.p2p.MGTVP2pDirectMediaDataSource;
import com.rallerel.media.player.widget.entity.VodPlayDataEntity;

/** A stream of another bitrate that the player switches to without a stop. */
public class SmoothMediaSource {
    public String url;
    public String proxyUrl;
    /** 0 plays url directly, 1 through proxyUrl, 2 through a P2P direct source. */
    public int readType;
    public VodPlayDataEntity vodPlayDataEntity;
    public int key;
    public int switchMod;
    public int level;
    public int arg;
    public String tsFlowTag;
    public int abrMode;
    public String vfps;
    public String vsri;
    public long vvTimeT1;
    public long vvTimeT4;
    public long vvTimeT6;
    public long vvTimeVVT;
    public MGTVP2pDirectMediaDataSource p2pDirectSource;

    /**
     * Getters return field values unchanged, so a field never set reads as null, 0 or 0L.
     */
    public String getUrl() {
        return url;
    }

    public int getReadType() {
        return readType;
    }

    public int getKey() {
        return key;
    }

    public int getSwitchMod() {
        return switchMod;
    }

    public int getLevel() {
        return level;
    }

    public int getArg() {
        return arg;
    }

    public String getTsFlowTag() {
        return tsFlowTag;
    }

    public int getAbrMode() {
        return abrMode;
    }

    public String getVfps() {
        return vfps;
    }

    public String getVsri() {
        return vsri;
    }

    public long getVVTimeT1() {
        return vvTimeT1;
    }

    public long getVVTimeT4() {
        return vvTimeT4;
    }

    public long getVVTimeT6() {
        return vvTimeT6;
    }

    public long getVVTimeVVT() {
        return vvTimeVVT;
    }

    public MGTVP2pDirectMediaDataSource getP2pDirectSource() {
        return p2pDirectSource;
    }

    /**
     * Stores the reference as given, replacing any earlier one; null is accepted and clears it.
     */
    public void setP2pDirectSource(MGTVP2pDirectMediaDataSource source) {
        this.p2pDirectSource = source;
    }
}
