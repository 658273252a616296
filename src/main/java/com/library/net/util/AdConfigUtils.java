/*
 * Resolves configured ad settings from a two-level table held in TaskConfigBean.adConfig, keyed
 * first by ad key and then by ad type. getAdConfig takes the table off the bean and hands it to
 * lookup, which treats each missing level as "". getVideoUserPageId parses that string as an int.
 * AdUtils reuses lookup for its own id table.
 */
package com.library.net.util;

import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.UserInfoBean;

import java.util.Map;

/**
 * Holds only static keys and the config lookups; being abstract, it cannot be instantiated directly.
 */
public abstract class AdConfigUtils {
    //广告配置key
    public static String OPEN = "OPEN";
    public static String OPEN_APP_ID = "OPEN_APP_ID";

    public static String BANNER = "BANNER";
    public static String SEARCH = "SEARCH";
    public static String MY = "MY";
    public static String NOVEL_INFO = "NOVEL_INFO";
    public static String COMIC_INFO = "COMIC_INFO";
    public static String SHORT_BTN = "SHORT_BTN";
    public static String HISTORY = "HISTORY";

    public static String MOVIE_PLAYER = "MOVIE_PLAYER";
    public static String COLLECT = "COLLECT";
    public static String APP_INSERT = "APP_INSERT";
    public static String RECOVERY = "RECOVERY";
    public static String INDEX = "INDEX";
    public static String START_UP = "START_UP";
    public static String STOP = "STOP";
    public static String MOVIE_EXCITATION = "MOVIE_EXCITATION";
    public static String PLAYER_B = "PLAYER_B";
    public static String SHORT_INSERT = "SHORT_INSERT";
    public static String FREE_AD_NUM = "FREE_AD_NUM";
    public static String EVERY_EPISODE_PAGE = "EVERY_EPISODE_PAGE";
    public static String GOMORE_SHORT_EXCITATION = "GOMORE_SHORT_EXCITATION";
    public static String NOVEL_INSERT = "NOVEL_INSERT";
    public static String EVERY_PAGE = "EVERY_PAGE";
    public static String CMOIC_INSERT = "CMOIC_INSERT";
    public static String WELFARE_AD = "WELFARE_AD";
    public static String FULIN_SHIPIN = "FULIN_SHIPIN";

    public AdConfigUtils() {
    }

    /**
     * Missing entries arrive as "", so Integer.parseInt throws NumberFormatException when the key
     * or type is absent or the value is not a decimal int; for example "12" gives 12 and ""
     * throws. userInfo is passed along, but getAdConfig never reads it.
     */
    public static int getVideoUserPageId(UserInfoBean userInfo, String adKey, String adType, TaskConfigBean taskConfig) {
        return Integer.parseInt(getAdConfig(userInfo, adKey, adType, taskConfig));
    }

    /**
     * The config's value for adKey and adType, "" when there is none.
     */
    public static String getAdConfig(UserInfoBean userInfo, String adKey, String adType, TaskConfigBean taskConfig) {
        // A null taskConfig becomes a null table, and lookup treats that like an empty one.
        return lookup(taskConfig == null ? null : taskConfig.adConfig, adKey, adType);
    }

    /**
     * Package-private so AdUtils can share it. A null table, an unknown adKey, an unknown adType
     * or a stored null all give "", so callers never get null. With table {"BANNER":{"t1":"123"}},
     * ("BANNER","t1") gives "123" and ("BANNER","t2") gives "".
     */
    static String lookup(Map<String, Map<String, String>> table, String adKey, String adType) {
        Map<String, String> byType = table == null ? null : table.get(adKey);
        String value = byType == null ? null : byType.get(adType);
        return value == null ? "" : value;
    }
}
