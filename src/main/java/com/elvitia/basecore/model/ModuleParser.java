package com.elvitia.basecore.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.reflect.TypeToken;
import com.elvitia.basecore.ui.feed.FeedDataBean;
import com.elvitia.basecore.ui.feed.FeedPlaylistDataBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ModuleParser {

    /**
     * 按 moduleType 取单个对象的解析类型，未知类型返回 null
     */
    public static <T> Class<T> resolveClass(int moduleType) {
        // Within this class only 2009, 2010, 2011 and 2012 reach parseObject, so those are the
        // entries that matter here. This mapping is kept apart from resolveTypeToken and can
        // differ for the same type: 14 has a list type there but no class here.
        switch (moduleType) {
            case 1:
                // The cast is unchecked because T is whatever the caller expects, so a mismatch
                // can only show up later, where the caller uses the result.
                return (Class<T>) TopBannerDataBean.class;
            case 2:
            case 3:
            case 9:
            case 5:
            case 10:
                return (Class<T>) TilesDataBean.class;
            case 6:
                return (Class<T>) TopImageBean.class;
            case 13:
                return null;
            case 1001:
            case 2005:
            case 4:
                return (Class<T>) FeedTabDataBean.class;
            case 1006:
            case 15:
            case 14:
            case 16:
            case 17:
            case 1005:
            case 1007:
                return null;
            case 12:
            case 1002:
            case 1003:
            case 1004:
                return null;
            case 7:
            case 8:
                return (Class<T>) ItemTopicBean.class;
            case 2006:
            case 2007:
            case 2008:
            case 2013:
                return null;
            case 2009:
            case 2012:
                return (Class<T>) VideoActivityData.class;
            case 2010:
                return (Class<T>) DataPlanAuthor.class;
            case 2011:
                return (Class<T>) ItemPlanPlaylist.class;
        }
        return null;
    }

    /**
     * 按 moduleType 取列表的解析类型，未知类型返回 null
     */
    public static Type resolveTypeToken(int moduleType) {
        // Each case builds an anonymous TypeToken subclass so the element type survives erasure.
        // With a raw List, Gson would fill the list with maps instead of beans.
        switch (moduleType) {
            case 1:
            case 14:
                return new TypeToken<List<TopBannerDataBean>>() {
                }.getType();
            case 2:
            case 3:
            case 5:
            case 11:
            case 17:
            case 3001:
            case 3101:
                return new TypeToken<List<TilesDataBean>>() {
                }.getType();
            case 9:
            case 10:
                return new TypeToken<List<TilesDataBean>>() {}.getType();
            case 7:
            case 8:
                return new TypeToken<List<ItemTopicBean>>() {
                }.getType();
            case 12:
                return new TypeToken<List<ItemPlanAnnouncement>>() {
                }.getType();
            case 6:
                return new TypeToken<List<TopImageBean>>() {
                }.getType();
            case 13:
                return new TypeToken<List<DataCompetitionBtn>>() {
                }.getType();
            case 1001:
            case 1005:
            case 1007:
            case 4:
            case 2005:
                return new TypeToken<List<FeedTabDataBean>>() {
                }.getType();
            case 1006:
                return new TypeToken<List<ItemAntiqueStory>>() {
                }.getType();
            case 15:
                return new TypeToken<List<ItemDigitalProduct>>() {
                }.getType();
            case 1003:
                return new TypeToken<List<ItemAntiqueRecommend>>() {
                }.getType();
            case 1004:
                return new TypeToken<List<ItemMuseumRecommend>>() {
                }.getType();
            case 2006:
                return new TypeToken<List<ItemVideoRecommend>>() {
                }.getType();
            case 2007:
                return new TypeToken<List<ItemHotTopic>>() {
                }.getType();
            case 2008:
                return new TypeToken<List<ItemNearExhibition>>() {
                }.getType();
            case 2013:
                return new TypeToken<List<ItemAntiqueTopicNew>>() {
                }.getType();
            case 4001:
                return new TypeToken<List<ItemReadRecord>>() {
                }.getType();
            case 16:
            case 1002:
                return new TypeToken<List<ItemAnimBannerBean>>() {
                }.getType();
        }
        // A null type here makes parseList return null instead of a list.
        return null;
    }

    public static <T> List<T> parseList(int moduleType, JsonElement content) {
        // This stays null when the content is JSON null, the type is unknown or Gson throws.
        // Callers get null, never an empty list, in those cases.
        List<T> list = null;
        try {
            // The element type comes from moduleType, not from T, so nothing checks it against the
            // caller's declared List<T>.
            list = new Gson().fromJson(content, resolveTypeToken(moduleType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static <T> T parseObject(int moduleType,JsonElement content){
        // This returns null on any failure, including every type that resolveClass maps to null.
        T t = null;
        try {
            t= (T)new Gson().fromJson(content,resolveClass(moduleType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * 取第一个 moduleType = 11 的模块，没有则返回 null
     */
    public static ItemCardBean parseCardType11(List<ModuleDataBean> list) {
        // Only the first type-11 module is used and later ones are ignored. getExtra() is not
        // null-checked, so that module must carry an extra.
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == 11) {
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                return dataBean;
            }
        }
        return null;
    }

    /**
     * 我的页面解析 保留所有modulType = 5
     */
    public static MeDataBean parseMeChannelsType5(List<ModuleDataBean> list) {
        // Module id, type and name are overwritten on each match, so the last type-5 module's
        // values win. With no match the channel list is empty and those fields keep their
        // defaults. Each matching module must carry an extra.
        List<ItemCardBean> categories = new ArrayList<>();
        MeDataBean meChannelBean = new MeDataBean();
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == 5) {
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                categories.add(dataBean);

                meChannelBean.mModuleId = module.getModuleId();
                meChannelBean.mModuleType = module.getModuleType();
                meChannelBean.mModuleName = module.getModuleName();
            }
        }
        meChannelBean.setChannel(categories);
        return meChannelBean;
    }

    /**
     * 我的页面解析 保留所有modulType = 2
     */
    public static MeDataBean parseMeChannelsType2(List<ModuleDataBean> list) {
        // This works like parseMeChannelsType5 but for type 2: the last match's id, type and name
        // win, and each match needs an extra.
        List<ItemCardBean> categories = new ArrayList<>();
        MeDataBean meChannelBean = new MeDataBean();
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == 2) {
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                categories.add(dataBean);

                meChannelBean.mModuleId = module.getModuleId();
                meChannelBean.mModuleType = module.getModuleType();
                meChannelBean.mModuleName = module.getModuleName();
            }
        }
        meChannelBean.setChannel(categories);
        return meChannelBean;
    }

    /**
     * 保留所有modulType = 5，不记录模块信息
     */
    public static MeDataBean parseMeChannelsSimple(List<ModuleDataBean> list) {
        // Same filter as parseMeChannelsType5, but the module id, type and name fields stay unset.
        List<ItemCardBean> categories = new ArrayList<>();
        MeDataBean meChannelBean = new MeDataBean();
        for (ModuleDataBean module : list) {
            if (module.getModuleType() == 5) {
                List<TilesDataBean> tilesDataBeans = parseList(module.getModuleType(), module.getContents());
                ItemCardBean dataBean = new ItemCardBean();
                dataBean.setSubContents(tilesDataBeans);
                dataBean.setTitle(module.getExtra().getTitle());
                categories.add(dataBean);
            }
        }
        meChannelBean.setChannel(categories);
        return meChannelBean;
    }

    public static HomeFeedsBean parseFeeds(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        // Only an explicit JSON null returns early, and then feeds and hasNext are left unset.
        // Unlike parseList, nothing catches a Gson exception, so malformed content reaches the
        // caller.
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        List<FeedDataBean> feeds = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<FeedDataBean>>() {
        }.getType());
        feedsBean.setFeeds(feeds);
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

    /**
     * 列表项类型为 2
     */
    public static HomeFeedsBean parsePlaylistFeeds(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        // Content must be a JSON array or JSON null. A Java null would make fromJson return null,
        // and the loop below would then throw.
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        List<FeedPlaylistDataBean> feedPlaylistDataBeans = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<FeedPlaylistDataBean>>() {
        }.getType());
        List<FeedDataBean> mergeBeans = new ArrayList<>();
        for (FeedPlaylistDataBean playlistBean : feedPlaylistDataBeans) {
            FeedDataBean dataBean = new FeedDataBean();
            dataBean.setFeedPlaylistDataBean(playlistBean);
            // Type 2 tells these items apart from the forum items built with types 1 and 3 below.
            dataBean.setType(2);
            mergeBeans.add(dataBean);
        }
        feedsBean.setFeeds(mergeBeans);
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

    /**
     * 只处理 moduleType 2、3、10
     */
    public static HomeDataBean parseHomeDatas(List<ModuleDataBean> list) {
        HomeDataBean homeDataBean = new HomeDataBean();
        // Accepted modules are added to datas in input order.
        for (int i = 0; i < list.size(); i++) {

            ModuleDataBean moduleDataBean = list.get(i);

            int moduleType = moduleDataBean.getModuleType();
            switch (moduleType) {
                case 10:
                    homeDataBean.getDatas().add(new HomeListData(moduleDataBean.getChannelId(), moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case 2:
                    List<TilesDataBean> tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeansForLeftDouble));
                    break;
                case 3:
                    // This variable is declared under case 2 but is in scope for the whole switch.
                    // Case 3 assigns it first, so it does not depend on case 2 having run.
                    tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), moduleDataBean.getModuleName(), tilesDataBeansForLeftDouble));
                    break;
                default:
                    break;
            }
        }
        return homeDataBean;
    }

    /**
     * 按 moduleType 解析首页模块，未列出的类型跳过
     */
    public static HomeDataBean parseHomeDatasWithExtras(List<ModuleDataBean> list) {
        HomeDataBean homeDataBean = new HomeDataBean();
        for (int i = 0; i < list.size(); i++) {
            ModuleDataBean moduleDataBean = list.get(i);
            int moduleType = moduleDataBean.getModuleType();
            switch (moduleType) {
                case 2:
                case 12:
                case 13:
                case 15:
                case 17:
                case 1003:
                case 1004:
                case 1005:
                case 1006:
                case 2006:
                case 2007:
                case 2008:
                case 2013:
                case 4001:
                    // A null result from parseList is passed to HomeListData unchanged.
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents()),moduleDataBean.getExtra()));
                    break;
                case 3:
                    List<TilesDataBean> tilesDataBeans = parseList(moduleType, moduleDataBean.getContents());
                    // Display is stored only on the first tile, and only when there is one. An
                    // empty or null list is still added as it is.
                    if (tilesDataBeans != null && !tilesDataBeans.isEmpty()) {
                        // 没有 extra 时默认 display 为 1
                        int display = 1;
                        if (moduleDataBean.getExtra() != null) {
                            display = moduleDataBean.getExtra().getDisplay();
                        }
                        tilesDataBeans.get(0).setDisplay(display);
                    }
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeans));
                    break;
                case 3101:
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case 7:
                case 8:
                case 9:
                case 1001:
                case 1007:
                    // When several feed-type modules appear, the last one decides the feed module
                    // type.
                    homeDataBean.setFeedModuleType(moduleType);
                    homeDataBean.getDatas().add(new HomeListData(moduleDataBean.getChannelId(), moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case 10:
                case 2005:
                    homeDataBean.getDatas().add(new HomeListData(moduleDataBean.getChannelId(), moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents())));
                    break;
                case 2009:
                case 2010:
                case 2011:
                case 2012:
                    // 内容为单个对象，包成只有一项的列表
                    List<InfHomeBean> infHomeBeans = new ArrayList<>();
                    // A failed or unmapped parse adds null, giving a one-element list that holds
                    // null.
                    infHomeBeans.add(parseObject(moduleType, moduleDataBean.getContents()));
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), infHomeBeans, moduleDataBean.getExtra()));
                    break;
                case 1:
                case 14:
                case 16:
                case 1002:
                    if (moduleDataBean.getExtra() != null) {
                        // The last banner module that has an extra sets clearNavbar. A banner
                        // module without an extra leaves the earlier value in place.
                        homeDataBean.setClearNavbar(moduleDataBean.getExtra().getClearNavbar());
                    }
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), parseList(moduleType, moduleDataBean.getContents()), moduleDataBean.getExtra()));
                    break;
                default:
                    break;
            }
        }
        return homeDataBean;
    }

    /**
     * 只处理 moduleType 3001 与 3101，3001 时记录 channelId
     */
    public static HomeDataBean parseHomeDatasType3001(List<ModuleDataBean> list) {
        HomeDataBean homeDataBean = new HomeDataBean();
        for (int i = 0; i < list.size(); i++) {
            ModuleDataBean moduleDataBean = list.get(i);
            int moduleType = moduleDataBean.getModuleType();
            switch (moduleType) {
                case 3001:
                    // Each type-3001 module overwrites the channel id, so the last one wins.
                    homeDataBean.setChannelId(String.valueOf(moduleDataBean.getChannelId()));
                    List<TilesDataBean> tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeansForLeftDouble));
                    break;
                case 3101:
                    tilesDataBeansForLeftDouble = parseList(moduleType, moduleDataBean.getContents());
                    homeDataBean.getDatas().add(new HomeListData(moduleType, moduleDataBean.getModuleId(), tilesDataBeansForLeftDouble));
                    break;
                default:
                    break;
            }
        }
        return homeDataBean;
    }


    /**
     * 列表项类型为 1
     */
    public static HomeFeedsBean parseForumFeeds(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        // As in parseFeeds, only JSON null returns early, and Gson exceptions are not caught.
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        List<ForumFeedBean> feedBeans = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<ForumFeedBean>>() {
        }.getType());
        List<FeedDataBean> mergeBeans = new ArrayList<>();
        for (ForumFeedBean feed : feedBeans) {
            FeedDataBean dataBean = new FeedDataBean();
            dataBean.setForumFeedBean(feed);
            dataBean.setType(1);
            mergeBeans.add(dataBean);
        }
        feedsBean.setFeeds(mergeBeans);
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

    /**
     * 列表项类型为 3，并带上 extra 与 lastSeeId
     */
    public static HomeFeedsBean parseForumFeedsWithExtras(ModuleDataBean moduleDataBean) {
        HomeFeedsBean feedsBean = new HomeFeedsBean();
        if (moduleDataBean.getContents() instanceof JsonNull) {
            return feedsBean;
        }
        List<ForumFeedBean> feedBeans = new Gson().fromJson(moduleDataBean.getContents(), new TypeToken<List<ForumFeedBean>>() {
        }.getType());
        List<FeedDataBean> mergeBeans = new ArrayList<>();
        for (ForumFeedBean feed : feedBeans) {
            FeedDataBean dataBean = new FeedDataBean();
            dataBean.setForumFeedBean(feed);
            dataBean.setType(3);
            dataBean.setExtras(moduleDataBean.getExtra());
            mergeBeans.add(dataBean);
        }
        feedsBean.setFeeds(mergeBeans);
        // Of the feed parsers in this class, only this one sets lastSeeId.
        feedsBean.setLastSeeId(moduleDataBean.getLastSeeId());
        feedsBean.setHasNext(moduleDataBean.isHasNext());
        return feedsBean;
    }

}
