/*
 * One hot search term. toString gives only the name, which is what the search list shows.
 */
package com.library.net.bean;

public class HotSearchBack {
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
