/*
 * Answer to the video detail call, with its id, name, type and collect flag.
 */
package com.library.net.bean;

public class VideoDetailBack {
    public int id;
    public String name;
    public String typeId;
    public int isCollect;
    public String currentEpisodeNum;
}
