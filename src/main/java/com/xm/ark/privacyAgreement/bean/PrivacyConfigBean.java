package com.xm.ark.privacyAgreement.bean;

/**
 * 按产品分类配置的隐私协议补充说明
 */
public class PrivacyConfigBean {
    /** 配置对应的产品分类 */
    public String categoryIn;
    /** 展示用的分类名 */
    public String categoryOut;
    /** 补充说明 */
    public String content;
}
