package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 签到奖励翻倍接口的返回
 */
public class ZjtxSignInDoubleBean extends SignInDoubleBean {
}
