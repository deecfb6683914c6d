package com.obraren.tool.web;

import unnamed.WebUrlHandler;

/**
 * 网页类的启动协议 (launch schema) 处理: 与链上的 {@link WebUrlHandler} 是同一个处理者
 */
public class WebLaunchHandler extends WebUrlHandler {
}
