/*
 * Declares ad id key names and looks up an ad id in the adIds table of a TaskIdsBack. It uses the
 * same key-then-type walk as AdConfigUtils. The result is always a String, with "" rather than
 * null when nothing is found.
 */
package com.library.net.util;

import com.library.net.bean.TaskIdsBack;

public abstract class AdUtils {
    /**
     * Several names here, such as OPEN, BANNER, APP_INSERT and WELFARE_AD, have the same string
     * values as AdConfigUtils constants, so either class's constant reaches the same map key.
     */
    public static String OPEN = "OPEN";
    public static String OPEN_AD_ID = "OPEN_AD_ID";
    public static String BANNER = "BANNER";
    public static String SHORT_BTN_AD_ID = "SHORT_BTN_AD_ID";
    public static String COLLECT_AD_ID = "COLLECT_AD_ID";
    public static String HISTORY_BANNER_AD_ID = "HISTORY_BANNER_AD_ID";
    public static String SERACH_BANNER_AD_ID = "SERACH_BANNER_AD_ID";
    public static String COMIC_INFO_BANNER_AD_ID = "COMIC_INFO_BANNER_AD_ID";
    public static String NOVEL_INFO_BANNER_AD_ID = "NOVEL_INFO_BANNER_AD_ID";
    public static String MOVIE_PLAYER_BANNER_AD_ID = "MOVIE_PLAYER_BANNER_AD_ID";
    public static String MY_BANNER_AD_ID = "MY_BANNER_AD_ID";

    //插屏广告id
    public static String APP_INSERT = "APP_INSERT";
    public static String START_UP_INSERT_ID = "START_UP_INSERT_ID";
    public static String INDEX_INSERT_AD_ID = "INDEX_INSERT_AD_ID";
    public static String APP_INSERT_ID = "APP_INSERT_ID";
    public static String PLATER_STOP_INSERT_ID = "PLATER_STOP_INSERT_ID";
    public static String MOVIE_EXCITATION = "MOVIE_EXCITATION";
    public static String PLAYER_BEFTER_ID = "PLAYER_BEFTER_ID";
    public static String SHORT_INSERT = "SHORT_INSERT";
    public static String EVERY_EPISODE_PAGE_ID = "EVERY_EPISODE_PAGE_ID";
    public static String GOMORE_SHORT_EXCITATION = "GOMORE_SHORT_EXCITATION";
    public static String NOVEL_INSERT = "NOVEL_INSERT";
    public static String EVERY_PAGE_AD_ID = "EVERY_PAGE_AD_ID";
    public static String CMOIC_INSERT = "CMOIC_INSERT";
    public static String WELFARE_AD = "WELFARE_AD";

    public static String TASKS = "TASKS";

    public AdUtils() {
    }

    /**
     * The id for adKey and adType in taskIds, "" when there is none.
     */
    public static String getAdId(String adKey, String adType, TaskIdsBack taskIds) {
        // To compile against lookup, adIds must be a Map<String, Map<String, String>>. A null
        // taskIds gives "". With adIds {"OPEN_AD_ID":{"t1":"9001"}}, ("OPEN_AD_ID","t1") returns
        // "9001" and ("OPEN","t1") returns "".
        return AdConfigUtils.lookup(taskIds == null ? null : taskIds.adIds, adKey, adType);
    }
}
