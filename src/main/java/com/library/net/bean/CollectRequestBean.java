/*
 * Body of the collect call. Gson writes the private fields straight to the JSON keys action, id
 * and typeId, so renaming a field changes what the server receives.
 */
package com.library.net.bean;

/**
 * Collects (action 1) or uncollects (action 0) a video.
 */
public class CollectRequestBean {
    private int action;
    private int id;
    private String typeId;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "CollectRequestBean{action=" + action + ", id=" + id + ", typeId='" + typeId + "'}";
    }
}
