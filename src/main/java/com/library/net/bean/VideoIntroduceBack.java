/*
 * Answer to the introduce call; cover is its only field.
 */
package com.library.net.bean;

public class VideoIntroduceBack {
    public String cover;
}
