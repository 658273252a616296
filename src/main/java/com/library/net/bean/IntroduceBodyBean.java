/*
 * Body of the introduce call: the video's id and typeId, sent as JSON.
 */
package com.library.net.bean;

public class IntroduceBodyBean {
    public int id;
    public String typeId;
}
