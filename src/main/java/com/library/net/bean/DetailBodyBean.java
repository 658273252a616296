/*
 * Body of the video detail call, sent as JSON with its four fields; toString lists every field.
 */
package com.library.net.bean;

public class DetailBodyBean {
    public int id;
    public String typeId;
    public int source;
    public String userId;

    @Override
    public String toString() {
        return "DetailBodyBean{id=" + id + ", typeId='" + typeId + "', source=" + source + ", userId='" + userId + "'}";
    }
}
