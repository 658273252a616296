/*
 * Saved and queried through LitePal, which makes a column of each field; each row ties a videoId
 * to the position stored for it.
 */
package com.rentadex.app.database;

import org.litepal.crud.LitePalSupport;

/**
 * Where playback of an episode stopped, in milliseconds.
 */
public class VideoRecord extends LitePalSupport {
    private int videoId;
    private long duration;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
