// Stand-in for the short-drama SDK (not served by Maven; see README). A drama of its catalogue.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public int total;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title='" + title + "', total=" + total + "}";
    }
}
