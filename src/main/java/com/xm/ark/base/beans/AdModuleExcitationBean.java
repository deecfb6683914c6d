package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * 网页请求展示的奖励弹窗的参数 (由 JS 传入的 JSON 解析)
 */
public class AdModuleExcitationBean implements Serializable {
}
