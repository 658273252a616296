package com.library.net.bean;

import java.util.Map;

/**
 * The server's ad settings, keyed by ad key then ad type (BANNER → SHORT_BTN → "1").
 */
public class TaskConfigBean {
    public Map<String, Map<String, String>> adConfig;
    public long updateTime = System.currentTimeMillis();
}
