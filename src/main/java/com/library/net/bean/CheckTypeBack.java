/*
 * One video type from the type list: an id and a name.
 */
package com.library.net.bean;

public class CheckTypeBack {
    public String id;
    public String name;

    @Override
    public String toString() {
        return "CheckTypeBack{id='" + id + "', name='" + name + "'}";
    }
}
