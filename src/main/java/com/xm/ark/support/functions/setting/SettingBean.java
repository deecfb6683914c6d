package com.xm.ark.support.functions.setting;

import java.io.Serializable;

/**
 * 打开设置页的参数
 */
public class SettingBean implements Serializable {
}
