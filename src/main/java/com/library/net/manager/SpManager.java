/*
 * Static helpers that save and read app state in the SharedPreferences passed to each call, each
 * value under its own key. Beans are stored as Gson JSON strings and parsed again on read; tokens
 * and the type id are stored as plain strings. Writes use apply, so a read right after a save
 * already sees the new value while the disk write finishes in the background.
 */
package com.library.net.manager;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.library.net.bean.PlatFormBack;
import com.library.net.bean.TaskConfigBean;
import com.library.net.bean.TaskIdsBack;

/**
 * What the app keeps between runs, in the SharedPreferences it is handed.
 */
public class SpManager {
    private static final Gson GSON = new Gson();
    private static final String CONFIG = "task_config";
    private static final String CONFIG_IDS = "task_ids";
    private static final String PLATFORM = "platform";
    private static final String LOGIN_TOKEN = "login_token";
    private static final String VISITOR_TOKEN = "visitor_token";
    private static final String TYPE_ID = "type_id";

    public static void saveConfig(SharedPreferences sp, TaskConfigBean bean) {
        sp.edit().putString(CONFIG, GSON.toJson(bean)).apply();
    }

    public static TaskConfigBean getConfig(SharedPreferences sp) {
        // Gson returns null for a null string, so this is null until saveConfig has run. The
        // updateTime read back is the one from the saved copy, not the time of reading.
        return GSON.fromJson(sp.getString(CONFIG, null), TaskConfigBean.class);
    }

    public static void saveConfigIds(SharedPreferences sp, TaskIdsBack bean) {
        sp.edit().putString(CONFIG_IDS, GSON.toJson(bean)).apply();
    }

    public static TaskIdsBack getConfigIds(SharedPreferences sp) {
        // Null until saveConfigIds has run, for the same reason as getConfig.
        return GSON.fromJson(sp.getString(CONFIG_IDS, null), TaskIdsBack.class);
    }

    public static void savePlatFormBack(SharedPreferences sp, PlatFormBack bean) {
        // The whole bean is stored, though getShareUrl reads back just shareUrl.
        sp.edit().putString(PLATFORM, GSON.toJson(bean)).apply();
    }

    public static String getShareUrl(SharedPreferences sp) {
        PlatFormBack bean = GSON.fromJson(sp.getString(PLATFORM, null), PlatFormBack.class);
        // Null both when no platform config was saved and when the saved one has no shareUrl.
        return bean == null ? null : bean.shareUrl;
    }

    public static void saveLoginToken(SharedPreferences sp, String token) {
        sp.edit().putString(LOGIN_TOKEN, token).apply();
    }

    public static String getLoginToken(SharedPreferences sp) {
        return sp.getString(LOGIN_TOKEN, null);
    }

    public static void clearLoginToken(SharedPreferences sp) {
        // Removes the key, so getLoginToken returns null afterwards.
        sp.edit().remove(LOGIN_TOKEN).apply();
    }

    public static void clearVisitorToken(SharedPreferences sp) {
        sp.edit().remove(VISITOR_TOKEN).apply();
    }

    public static void saveTypeId(SharedPreferences sp, String typeId) {
        sp.edit().putString(TYPE_ID, typeId).apply();
    }

    public static String getTypeId(SharedPreferences sp) {
        return sp.getString(TYPE_ID, null);
    }
}
