/*
 * Mutable holder for the nickname, icon URL, openId and unionId that WxBindManager copies into a
 * WxLoginResult before binding; every field starts null and nothing here checks them.
 */
package com.xm.ark.base.wx;

/**
 * 要绑定到账户的微信用户信息
 */
public class WxUserInfo {

    private String nickName;
    private String iconUrl;
    private String openId;
    private String unionId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
