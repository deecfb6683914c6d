package com.xm.ark.privacyAgreement;

/**
 * 隐私协议弹框的结果
 */
public interface PrivacyStateListener {
    /** 用户同意隐私协议 */
    void onAgree();

    /** 用户不同意隐私协议，mode 为作出选择的弹框 */
    void onDisagree(int mode);
}
