/*
 * Builds the game endpoint URLs once, at class load, by adding fixed paths to the digital host
 * from ApiConfig. Each constant is a static final string that callers pass straight to their
 * requests, and the private constructor keeps the class from being instantiated.
 */
package app.api;

/**
 * URLs of the collecting game (elves, boxes, rewards) and of the hook game, on the digital host of
 * ApiConfig.
 */
public final class ApiPaths {

    /**
     * Declared above every URL because static fields are set in textual order, so each
     * concatenation below reads an assigned base. The base should have no trailing slash: a base
     * of "h/" would give "h//game/v1/elf/list".
     */
    private static final String DIGITAL = ApiConfig.DIGITAL_BASE_URL;

    private ApiPaths() {
    }

    public static final String ELF_LIST = DIGITAL + "/game/v1/elf/list";
    public static final String USER_ELF_LIST = DIGITAL + "/game/v1/elf/user/list";
    public static final String SYSTEM_ELF_LIST = DIGITAL + "/game/v1/elf/system/list";
    public static final String QUERY_ELFS_BY_IDS = DIGITAL + "/game/v1/elf/byIds";
    public static final String ELF_DETAIL = DIGITAL + "/game/v1/elf/detail";
    public static final String ELF_UPDATE = DIGITAL + "/game/v1/elf/update";
    public static final String ELF_DONATE = DIGITAL + "/game/v1/elf/donate";
    public static final String ELF_SHARE = DIGITAL + "/game/v1/elf/share";
    public static final String SHARE_ELF = DIGITAL + "/game/v1/elf/shareInfo";
    public static final String NEW_REWARDS = DIGITAL + "/game/v1/elf/newRewards";
    public static final String GAME_OBJECT = DIGITAL + "/game/v1/object";
    public static final String SID_SUBMIT = DIGITAL + "/game/v1/sid/submit";
    public static final String boxOpen = DIGITAL + "/game/v1/box/open";
    public static final String elfCoin = DIGITAL + "/game/v1/box/coin";
    public static final String PATH_GAME_FEIGN_LIST = DIGITAL + "/game/v1/feign/list";
    public static final String PATH_GAME_MY_FEIGN_LIST = DIGITAL + "/game/v1/feign/my/list";
    public static final String HOOK_INFO = DIGITAL + "/hook/v1/info";
    public static final String HOOK_START = DIGITAL + "/hook/v1/start";
}
