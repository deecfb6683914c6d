package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 签到奖励翻倍接口的返回
 */
public class SignInDoubleBean implements Serializable {
}
