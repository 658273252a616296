package com.library.net.bean;

/**
 * One episode in the episode picker.
 */
public class CountBean {
    public int index;
    public boolean isSelect;
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
