package com.library.net.bean;

import java.util.Map;

/**
 * The server's ad ids, keyed by ad key then ad type.
 */
public class TaskIdsBack {
    public Map<String, Map<String, String>> adIds;
    public long updateTime = System.currentTimeMillis();
}
