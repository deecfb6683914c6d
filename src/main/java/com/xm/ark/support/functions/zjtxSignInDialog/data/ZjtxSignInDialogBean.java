package com.xm.ark.support.functions.zjtxSignInDialog.data;

import com.xm.ark.base.beans.sign.SignInDialogBean;

/**
 * 签到弹窗的参数 (Intent 里的 Serializable 或 JSON 字符串), 与签到弹窗的相同
 */
public class ZjtxSignInDialogBean extends SignInDialogBean {
}
