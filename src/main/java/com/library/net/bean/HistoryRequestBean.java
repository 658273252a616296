/*
 * Body of the history call. episode goes out as a string, and toString lists all three fields.
 */
package com.library.net.bean;

public class HistoryRequestBean {
    public int id;
    public String typeId;
    public String episode;

    @Override
    public String toString() {
        return "HistoryRequestBean{id=" + id + ", typeId='" + typeId + "', episode='" + episode + "'}";
    }
}
