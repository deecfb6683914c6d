package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 签到弹窗关闭时是否展示广告 (isShow 为 1 时展示)
 */
public class ZjtxSignInShowAdBean extends SignInShowAdBean {
}
