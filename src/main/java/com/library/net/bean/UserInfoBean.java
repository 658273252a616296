package com.library.net.bean;

import java.util.Objects;

/**
 * The signed-in user. updateTime is when this copy was made; equals leaves it out.
 */
public class UserInfoBean {
    public int id;
    public String nickName;
    public String headImg;
    public long updateTime = System.currentTimeMillis();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserInfoBean)) return false;
        UserInfoBean that = (UserInfoBean) o;
        return id == that.id && Objects.equals(nickName, that.nickName) && Objects.equals(headImg, that.headImg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, nickName, headImg);
    }
}
