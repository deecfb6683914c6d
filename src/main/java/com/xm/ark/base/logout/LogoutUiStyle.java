package com.xm.ark.base.logout;

/**
 * 账号注销提示页的文案样式
 */
public enum LogoutUiStyle {
    /** 注销账号 */
    Default,
    /** 清除个人信息 */
    InfoClear
}
