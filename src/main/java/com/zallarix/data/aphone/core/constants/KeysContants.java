/*
 * Holds the field keys of the big-data reports as string-valued enums: one enum for each report
 * kind, plus the common and player-common parameters. Each constant stores its key as an explicit
 * string. A constant can therefore be renamed without changing what is sent, while editing a
 * string changes the key the server receives. Several keys, such as lob, logtype, cntp, bid and
 * vid, recur across enums with the same spelling, and each enum keeps its own literal.
 */
package com.zallarix.data.aphone.core.constants;

/**
 * The keys of the big-data reports, one enum a report kind. Each constant's value is the key sent
 * to the server; the player fields are read from the player report map under the same key.
 */
public class KeysContants {
    /** Sent for a field that the event has no value for. */
    public static final String EMPTY_STRING_VALUE = "";

    /**
     * Three keys. As in every enum here except PlayerCommonParams, each value is its constant's
     * name in lower case, so BID gives "bid".
     */
    public enum Appls {
        ACT("act"),
        BID("bid"),
        LIST("list");

        private final String value;

        Appls(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Seventeen of these values also appear as PlayerCommonParams values: bid, plus ap, bdid and
     * so on through vts. For example, AP and serviceAp both give "ap". Changing the string on one
     * side only makes the pair differ.
     */
    public enum Buffer {
        ACT("act"),
        AP("ap"),
        BDID("bdid"),
        BFTYPE("bftype"),
        BID("bid"),
        BSID("bsid"),
        CF("cf"),
        CID("cid"),
        COLID("colid"),
        CPN("cpn"),
        CT("ct"),
        DEF("def"),
        FPN("fpn"),
        IDX("idx"),
        ISTRY("istry"),
        LOB("lob"),
        PAY("pay"),
        PLID("plid"),
        PT("pt"),
        SUUID("suuid"),
        TD("td"),
        VID("vid"),
        VTS("vts");

        private final String value;

        Buffer(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * cntp, lob and logtype also appear in Pv, Show and Splay, and lastp appears in Pv and Show.
     * Each enum holds its own copy, so a key change has to be made in every enum that carries it.
     */
    public enum Click {
        ACT("act"),
        CNTP("cntp"),
        DC("dc"),
        LABEL("label"),
        LASTP("lastp"),
        LOB("lob"),
        LOGTYPE("logtype"),
        MOD("mod"),
        POS("pos"),
        RUNSID("runsid");

        private final String value;

        Click(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Nineteen keys. Underscores are kept in the value, so IS_VIP gives "is_vip" while ISDEBUG
     * gives "isdebug".
     */
    public enum CommonParams {
        APP_VER("app_ver"),
        BDSV("bdsv"),
        DID("did"),
        DIST_CH("dist_ch"),
        ISDEBUG("isdebug"),
        ISRULES("isrules"),
        IS_VIP("is_vip"),
        MF("mf"),
        MODEL("model"),
        NET("net"),
        OAID("oaid"),
        OS("os"),
        OS_VER("os_ver"),
        PAID("paid"),
        PLATFORM("platform"),
        RCH("rch"),
        SESSIONID("sessionid"),
        TS("ts"),
        UID("uid");

        private final String value;

        CommonParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Constant names follow no single rule here. Upper-case BID gives "bid", and lower-case names
     * such as play_sessionid are their own value. The service names drop the prefix and lower the
     * next letter, so serviceAcp gives "acp". Callers must use getValue, because name() would
     * return "serviceAcp".
     */
    public enum PlayerCommonParams {
        BID("bid"),
        buffer_kind("buffer_kind"),
        chip_type("chip_type"),
        log_verison("log_verison"),
        os("os"),
        package_name("package_name"),
        plat("plat"),
        play_sessionid("play_sessionid"),
        player_type("player_type"),
        protocol_type("protocol_type"),
        proxy("proxy"),
        pver("pver"),
        render_type("render_type"),
        renderview_type("renderview_type"),
        resolution_change("resolution_change"),
        retry_count("retry_count"),
        sdk_version("sdk_version"),
        serviceAcp("acp"),
        serviceAp("ap"),
        serviceBdid("bdid"),
        serviceBsid("bsid"),
        serviceCdnip("cdnip"),
        serviceCf("cf"),
        serviceCid("cid"),
        serviceCpn("cpn"),
        serviceCt("ct"),
        serviceDatano("datano"),
        serviceDef("def"),
        serviceEt("et"),
        serviceFpa("fpa"),
        serviceFpid("fpid"),
        serviceFpn("fpn"),
        serviceIsad("isad"),
        serviceIstry("istry"),
        servicePay("pay"),
        servicePlid("plid"),
        servicePt("pt"),
        servicePver("pver"),
        serviceRefmdid("refmdid"),
        serviceSubmit("submit"),
        serviceSwitcher("switcher"),
        serviceTd("td"),
        serviceUrl("url"),
        serviceVid("vid"),
        serviceVts("vts"),
        source_type("source_type"),
        statics_num1("statics_num1"),
        statics_num2("statics_num2"),
        statics_num3("statics_num3"),
        statics_num4("statics_num4"),
        statics_num5("statics_num5"),
        video_session("video_session"),
        video_type("video_type");

        private final String value;

        PlayerCommonParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The smallest report enum: all four of its keys are also present in Click and Show.
     */
    public enum Pv {
        CNTP("cntp"),
        LASTP("lastp"),
        LOB("lob"),
        LOGTYPE("logtype");

        private final String value;

        Pv(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Adds cpid, flag and label to the Pv keys; label is also a Click key.
     */
    public enum Show {
        CNTP("cntp"),
        CPID("cpid"),
        FLAG("flag"),
        LABEL("label"),
        LASTP("lastp"),
        LOB("lob"),
        LOGTYPE("logtype");

        private final String value;

        Show(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * bid and vid match Buffer values, and isad matches the value of serviceIsad in
     * PlayerCommonParams.
     */
    public enum Splay {
        BID("bid"),
        CNTP("cntp"),
        ISAD("isad"),
        ISQS("isqs"),
        ISQST("isqst"),
        LOB("lob"),
        LOGTYPE("logtype"),
        SPTYPE("sptype"),
        STD("std"),
        VID("vid");

        private final String value;

        Splay(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * runsid also appears in Click, idx in Buffer, and lob in most of the other report enums.
     */
    public enum St {
        A_ID("a_id"),
        CODE("code"),
        CPU("cpu"),
        CTYPE("ctype"),
        EVENT("event"),
        IDX("idx"),
        LOB("lob"),
        ODID("odid"),
        RUNCPU("runcpu"),
        RUNSID("runsid"),
        SPTIME("sptime");

        private final String value;

        St(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

}
