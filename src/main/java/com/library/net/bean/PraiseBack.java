/*
 * Answer to the praise total call: whether it is praised, and the count.
 */
package com.library.net.bean;

public class PraiseBack {
    public boolean isPraise;
    public int total;
}
