/*
 * Platform settings from the system info call. equals and hashCode cover the same seven fields, so
 * two copies with the same content match and hash alike whatever their updateTime. For example, a
 * freshly fetched copy and one read back from preferences compare equal when nothing has changed.
 */
package com.library.net.bean;

import java.util.Objects;

/**
 * The platform config. updateTime is when this copy was made; equals leaves it out.
 */
public class PlatFormBack {
    public String logo;
    public String shareImg;
    public String startUpImg;
    public String shareUrl;
    public int isAccountLoginEnable;
    public int isCodeLoginEnabled;
    public int isOneKeyLoginEnabled;
    /**
     * Set when the object is made; Gson writes it into the saved JSON along with the other fields.
     */
    public long updateTime = System.currentTimeMillis();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlatFormBack)) return false;
        PlatFormBack that = (PlatFormBack) o;
        return isAccountLoginEnable == that.isAccountLoginEnable
                && isCodeLoginEnabled == that.isCodeLoginEnabled
                && isOneKeyLoginEnabled == that.isOneKeyLoginEnabled
                && Objects.equals(logo, that.logo)
                && Objects.equals(shareImg, that.shareImg)
                && Objects.equals(startUpImg, that.startUpImg)
                && Objects.equals(shareUrl, that.shareUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(logo, shareImg, startUpImg, shareUrl, isAccountLoginEnable, isCodeLoginEnabled, isOneKeyLoginEnabled);
    }
}
