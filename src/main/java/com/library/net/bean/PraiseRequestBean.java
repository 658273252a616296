package com.library.net.bean;

/**
 * Likes (action 1) or unlikes (action 0) an episode.
 */
public class PraiseRequestBean {
    public int source;
    public String typeId;
    public int action;
    public int id;
}
