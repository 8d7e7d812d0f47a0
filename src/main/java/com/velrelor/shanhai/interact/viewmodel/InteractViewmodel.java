/*
 * Loads and holds the interaction page's data: the channel list, the game list with the user
 * balance, a talk topic and a daily prize. Each fetch sends its request through a
 * TaskRequestBuilder and publishes results with putValue under the key constants below. The game
 * data lives in fallowGameResponse. A first load replaces it and fills per-game defaults, while a
 * refresh only copies the balance and round IDs into the stored list. The prize request runs at
 * most once a day per user, gated by a timestamp saved under the user ID in PrefsStore.
 */
package com.velrelor.shanhai.interact.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.task.TaskRequestBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrelor.shanhai.R;
import com.velrelor.shanhai.interact.bean.AiTopicInfo;
import com.velrelor.shanhai.interact.bean.FallowGameBean;
import com.velrelor.shanhai.interact.bean.FallowGameResponse;
import com.velrelor.shanhai.interact.bean.UserPrizeResponse;
import com.velrelor.task.http.HttpParams;
import com.velrelor.task.http.HttpResponseObject;
import com.velrelor.task.http.HttpTraceObject;
import com.elvitia.basecore.model.ChannelDataBean;
import com.elvitia.basecore.net.ImgoHttpCallBack;
import com.elvitia.basecore.net.ImgoHttpParams;
import com.elvitia.basecore.viewmodel.BaseViewModel;

import app.account.UserSession;

import app.api.ApiUrls;

import app.util.Logger;
import app.util.ScreenshotPaths;
import app.util.PrefsStore;

import intent.IntentData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.util2.StringUtils;

import appcontext.AppContext;

/**
 * <ul>
 *     互动页面数据操作类
 * </ul>
 */
public class InteractViewmodel extends BaseViewModel {

    public static final String tag = "InteractViewmodel";

    /** 一天领取一次奖励 */
    public static final String keyInteractFallowPrize = "key_interact_fallow_prize";

    /** 互动模块数据已刷新 */
    public static final String keyInteract = "key_interact";

    /** 游戏信息刷新结果 */
    public static final String keyInteractFallow = "key_interact_fallow";

    /**
     * Key under which fetchChannels posts a non-null channel list.
     */
    public static final String keyPageChannel = "key_page_channel";
    /**
     * Key under which saveSelectedGame posts the chosen game.
     */
    public static final String keyInteractFallowSelectGame = "key_interact_fallow_select_game";

    /**
     * Current game data. It is null until a first load returns games, and it is reset to null when
     * a non-refresh load returns none. Refreshes change it in place.
     */
    public FallowGameResponse fallowGameResponse;
    /**
     * Set true when the game request reaches onSuccess or onResult, and never set back to false
     * here. postFallowFlag depends on it.
     */
    public boolean fallowRefreshed;

    public AiTopicInfo talkTopicInfo;
    public boolean talkTopicRefreshed;

    /**
     * Picks display texts and drawables by game code. "guess" keeps the cww set assigned first,
     * while "jigsaw" and any other code take the ppl set. getGameCode must not return null, since
     * a switch on a null String throws NullPointerException.
     */
    public final void applyGameDefaults(@NonNull FallowGameBean gameBean) {
        String bgText = getAppString(R.string.fallow_game_cww_title);
        String subTitle = getAppString(R.string.fallow_game_cww_sub_title);
        String tipsTitle = getAppString(R.string.fallow_game_cww_tips_title);
        String rewardsTips = getAppString(R.string.fallow_game_cww_gift_tips);

        int bg1 = R.drawable.bg_cww_game_big;
        int bg2 = R.drawable.bg_cww_game_indicator_normal;
        int bg3 = R.drawable.bg_cww_game_indicator_selected;
        int bg4 = R.drawable.ic_interact_fallow_bg2;

        switch (gameBean.getGameCode()) {
            case "guess":
                break;
            case "jigsaw":
            default:
                // 拼拼乐
                bgText = getAppString(R.string.fallow_game_ppl_title);
                subTitle = getAppString(R.string.fallow_game_ppl_sub_title);
                tipsTitle = getAppString(R.string.fallow_game_ppl_tips_title);
                rewardsTips = getAppString(R.string.fallow_game_ppl_gift_tips);

                bg1 = R.drawable.bg_ppl_game_big;
                bg2 = R.drawable.bg_ppl_game_indicator_normal;
                bg3 = R.drawable.bg_ppl_game_indicator_selected;
                bg4 = R.drawable.ic_interact_fallow_bg1;
                break;
        }

        // The four backgrounds, gift tip and tip title are always overwritten. Name and intro
        // below are filled only when empty, so server values win.
        gameBean.setBgRes1(bg1);
        gameBean.setBgRes2(bg2);
        gameBean.setBgRes3(bg3);
        gameBean.setBgRes4(bg4);

        gameBean.setGiftTip(rewardsTips);
        // 游戏名为空时使用默认标题
        if (StringUtils.isEmpty(gameBean.getGameName())) {
            gameBean.setGameName(bgText);
        }
        // 简介为空时使用默认副标题
        if (StringUtils.isEmpty(gameBean.getIntro())) {
            gameBean.setIntro(subTitle);
        }
        gameBean.setTipTitle(tipsTitle);

    }

    /**
     * Returns an empty string when no application context is available, so defaults become blank
     * rather than failing.
     */
    public final String getAppString(int resId) {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        return context.getString(resId);
    }


    public void saveSelectedGame(FallowGameBean gameBean) {
        putValue(keyInteractFallowSelectGame, gameBean);
    }

    /**
     * 获取互动页频道数据
     */
    public void fetchChannels(@NonNull TaskRequestBuilder builder) {
        ImgoHttpParams params = new ImgoHttpParams();
        // The channel endpoint is queried for the interaction home page code.
        params.put("pageCode", "interactionHome");
        builder.request(ApiUrls.INTERACT_CHANNELS, params,
                new ImgoHttpCallBack<List<ChannelDataBean>>() {
                    @Override
                    public void onSuccess(List<ChannelDataBean> typeBaseBeans) {
                        // A null list posts nothing, so observers of keyPageChannel keep their
                        // previous value.
                        if (typeBaseBeans == null){
                            return;
                        }
                        putValue(keyPageChannel, typeBaseBeans);
                    }

                    @Override
                    public void onResult(@Nullable List<ChannelDataBean> typeBaseBeans, int code,
                        int classify, @Nullable String msg,
                        @Nullable Throwable throwable) {
                        super.onResult(typeBaseBeans, code, classify, msg, throwable);
                    }
                });
    }

    /**
     * 拉取服务器上的游戏信息
     */
    public void fetchFallowInfo(@NonNull TaskRequestBuilder builder, boolean isFallowRefresh) {
        // isFallowRefresh controls both the merge mode and what is posted. A first load posts
        // keyInteract through postFallowFlag, while a refresh posts true or false under
        // keyInteractFallow.
        Logger.info(tag, "fetchFallowInfo , isFallowRefresh:" + isFallowRefresh);
        ImgoHttpParams params = new ImgoHttpParams();
        builder.request(ApiUrls.FALLOW_GAME_INFO, params, new ImgoHttpCallBack<FallowGameResponse>() {
            @Override
            public void onSuccess(FallowGameResponse gameResponse) {

                Logger.info(tag, "fetchFallowInfo success! isFallowRefresh:" + isFallowRefresh
                    + ",fallowGameResponse:" + gameResponse);

                // Set before the merge and post so the check in postFallowFlag passes.
                fallowRefreshed = true;

                mergeFallowResponse(gameResponse, isFallowRefresh);

                if (!isFallowRefresh) {
                    postFallowFlag();
                    return;
                }
                putValue(keyInteractFallow, true);
            }

            @Override
            public void onResult(@Nullable FallowGameResponse gameResponse, int code, int classify,
                @Nullable String msg,
                @Nullable Throwable throwable) {
                fallowRefreshed = true;
                super.onResult(gameResponse, code, classify, msg, throwable);

                // A first load still posts keyInteract on this path, so the page learns the load
                // ended even without data. A refresh posts false.
                if (!isFallowRefresh) {
                    postFallowFlag();
                    return;
                }
                putValue(keyInteractFallow, false);
            }

            @Override
            public void onComplete(HttpResponseObject resp, Object httpTrace, Throwable throwable) {
                // Casts httpTrace to HttpTraceObject before recording it, so any other trace type
                // throws ClassCastException.
                setRequestInfo((HttpTraceObject) httpTrace, resp);
                super.onComplete(resp, httpTrace, throwable);
            }
        });
    }

    /**
     * Has two modes. In refresh mode with data already stored, it patches that data. Otherwise it
     * replaces the stored response with the new one and applies defaults to each game.
     */
    public final void mergeFallowResponse(FallowGameResponse gameResponse, boolean isFallowRefresh) {
        if (isFallowRefresh && fallowGameResponse != null) {
            if (fallowGameResponse == null
                || fallowGameResponse.getGameList() == null || fallowGameResponse.getGameList()
                .isEmpty() || gameResponse == null || gameResponse.getGameList() == null || gameResponse.getGameList()
                .isEmpty()) {
                // If either list is null or empty, nothing changes, not even the balance.
                return;
            }
            fallowGameResponse.setUserBalance(gameResponse.getUserBalance());
            // The loop walks the stored list, not the response. Games missing from the response
            // keep their old roundID, and new games in the response are ignored. For example,
            // stored [guess, jigsaw] with response [jigsaw, round 7] sets only jigsaw's roundID to
            // 7.
            for (FallowGameBean newGame : fallowGameResponse.getGameList()) {
                if (newGame == null) {
                    continue;
                }
                FallowGameBean roundGame = findGameByCode(newGame.getGameCode(),
                    gameResponse.getGameList());
                if (roundGame != null) {
                    newGame.setRoundID(roundGame.getRoundID());
                }
            }
        } else {
            if (gameResponse == null
                || gameResponse.getGameList() == null || gameResponse.getGameList()
                .isEmpty()) {
                // An empty response clears stored data, so getGameList then returns null.
                fallowGameResponse = null;
                return;
            }
            fallowGameResponse = gameResponse;
            List<FallowGameBean> dataSources = gameResponse.getGameList();
            List<FallowGameBean> temp = new ArrayList<>();
            for (FallowGameBean dataSource : dataSources) {
                if (dataSource == null) {
                    continue;
                }
                applyGameDefaults(dataSource);
                temp.add(dataSource);
            }
            // The rebuilt list drops null entries, so later lookups see only games that went
            // through applyGameDefaults.
            fallowGameResponse.setGameList(temp);
        }
    }

    /**
     * Matches the argument against each game's code, not its name, and returns the first match. It
     * returns null for an empty argument or when nothing matches, and skips null entries.
     */
    public FallowGameBean findGameByCode(String gameName,
        @NonNull List<FallowGameBean> gameList) {
        if (StringUtils.isEmpty(gameName)) {
            return null;
        }
        for (FallowGameBean game : gameList) {
            if (game == null) {
                continue;
            }
            if (gameName.equals(game.getGameCode())) {
                return game;
            }
        }
        return null;
    }

    public void fetchTalkTopic(@NonNull TaskRequestBuilder builder) {
        Logger.info(tag, "fetchTalkTopic!");
        HttpParams params = new ImgoHttpParams();
        // Sends a POST whose body is an empty JSON object.
        params.setBodyJson(new JSONObject().toJSONString());
        params.setMethod("POST");

        builder.request(ApiUrls.TALK_TOPIC, params,
            new ImgoHttpCallBack<AiTopicInfo>() {
                @Override
                public void onSuccess(AiTopicInfo topicInfo) {
                    Logger.info(tag, "fetchTalkTopic success!topicInfo:" + topicInfo);

                    talkTopicRefreshed = true;
                    // May store null, which getTalkTopic then returns.
                    talkTopicInfo = topicInfo;

                    postTalkFlag();
                }

                @Override
                public void onResult(@Nullable AiTopicInfo topicInfo, int code, int classify,
                    @Nullable String msg,
                    @Nullable Throwable throwable) {
                    Logger.info(tag, "fetchTalkTopic failed!topicInfo:" + topicInfo);
                    talkTopicRefreshed = true;
                    super.onResult(topicInfo, code, classify, msg, throwable);
                    // Both callback paths set talkTopicRefreshed before posting, so keyInteract is
                    // posted whether or not a topic arrived.
                    postTalkFlag();
                }

                @Override
                public void onComplete(HttpResponseObject resp, Object httpTrace, Throwable throwable) {
                    setRequestInfo((HttpTraceObject) httpTrace, resp);
                    super.onComplete(resp, httpTrace, throwable);
                }
            });
    }

    /**
     * An empty userId counts as already fetched, so fetchUserPrize skips the request. A missing or
     * zero timestamp counts as not fetched. Any other stored time is compared with the current
     * time through ScreenshotPaths.isSameDay.
     */
    public static boolean isPrizeFetchedToday(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return true;
        }
        long lastFetchTime = PrefsStore.getLong(userId, 0);
        if (lastFetchTime <= 0) {
            return false;
        }
        return ScreenshotPaths.isSameDay(new Date(lastFetchTime), new Date(System.currentTimeMillis()));
    }

    public static void savePrizeFetchTime(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        // The raw user ID is the preference key, and the value is the current time in
        // milliseconds.
        PrefsStore.putLong(userId, System.currentTimeMillis());
    }


    public AiTopicInfo getTalkTopic() {
        return talkTopicInfo;
    }

    /**
     * This and postFallowFlag post the same keyInteract value. Either request finishing is enough
     * to post it, and the guard only blocks calls made before the matching flag is set.
     */
    public final void postTalkFlag() {
        if (!talkTopicRefreshed) {
            return;
        }
        putValue(keyInteract, true);
    }

    public final void postFallowFlag() {
        if (!fallowRefreshed) {
            return;
        }
        putValue(keyInteract, true);
    }

    public void fetchUserPrize(@NonNull TaskRequestBuilder builder) {
        String userId = UserSession.getInstance().getUserId();
        Logger.info(tag, "fetchUserPrize , userId:" + userId);
        // The current user ID is captured here and reused in the callback, so the timestamp is
        // saved for the user who made the request.
        if (StringUtils.isEmpty(userId) || isPrizeFetchedToday(userId)) {
            Logger.info(tag, "has fetched day prize today ! userId:" + userId);
            return;
        }

        HttpParams params = new ImgoHttpParams();
        params.setBodyJson(new JSONObject().toJSONString());
        params.setMethod("POST");

        builder.request(ApiUrls.USER_PRIZE, params,
            new ImgoHttpCallBack<UserPrizeResponse>() {
                @Override
                public void onSuccess(UserPrizeResponse prizeResponse) {
                    if (prizeResponse == null) {
                        return;
                    }
                    Logger.info(tag, "fetchUserPrize success! prizeResponse:" + prizeResponse);

                    // The time is saved only after a non-null success response. A request that
                    // fails or returns nothing therefore leaves the day open for another attempt.
                    savePrizeFetchTime(userId);

                    putValue(keyInteractFallowPrize, prizeResponse);
                }

                @Override
                public void onResult(@Nullable UserPrizeResponse prizeResponse, int code, int classify,
                    @Nullable String msg,
                    @Nullable Throwable throwable) {
                    super.onResult(prizeResponse, code, classify, msg, throwable);
                }
            });
    }

    /**
     * Searches the current game list linearly by id. It returns null when no data is loaded or no
     * id matches.
     */
    public FallowGameBean findGameById(int gameId) {
        List<FallowGameBean> gameBeans = getGameList();
        if (gameBeans == null) {
            return null;
        }

        for (FallowGameBean gameBean : gameBeans) {
            if (gameBean == null) {
                continue;
            }
            if (gameBean.getId() == gameId) {
                return gameBean;
            }
        }

        return null;
    }

    public boolean canAffordGame(FallowGameBean selectGame) {
        if (selectGame == null || getFallowGameResponse() == null) {
            return false;
        }
        // Equal values are enough. With a balance of 100, a cost of 100 is affordable and a cost
        // of 101 is not.
        return getFallowGameResponse().getUserBalance() >= selectGame.getCostPoint();
    }

    /**
     * Returns false for null or empty input, when no data is loaded, or when the sizes differ.
     * Otherwise it returns true as soon as any one input id exists in the current list. For
     * example, current ids [1,2] and input [3,2] give true, because id 2 is found.
     */
    public boolean hasMatchingGames(List<FallowGameBean> gameBeans) {
        List<FallowGameBean> allGames = getGameList();
        if (gameBeans == null || allGames == null || gameBeans.isEmpty()) {
            return false;
        }

        if (gameBeans.size() != allGames.size()) {
            return false;
        }

        for (int i = 0; i < gameBeans.size(); i++) {
            FallowGameBean gameBean = findGameById(gameBeans.get(i).getId());
            if (gameBean != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void handleIntent(IntentData data) {

    }

    /**
     * Returns null when no response is stored, or when the stored response has no list.
     */
    public List<FallowGameBean> getGameList() {
        return fallowGameResponse == null ? null : fallowGameResponse.getGameList();
    }

    public FallowGameResponse getFallowGameResponse() {
        return fallowGameResponse;
    }
}
