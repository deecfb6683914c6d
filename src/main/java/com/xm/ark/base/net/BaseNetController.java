/*
 * Base for feature-specific API clients. It takes the shared request queue for its context and
 * builds request URLs from a host, the subclass's service name and a path, with variants for other
 * hosts.
 */
package com.xm.ark.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * 网络请求控制器基类: 子类给出服务名 (getFunName), 请求地址 = 当前网络模式的服务地址 + 服务名 + 路径
 */
public abstract class BaseNetController {

    protected Context mContext;
    protected RequestQueue mRequestQueue;

    protected BaseNetController(Context context) {
        mContext = context;
        mRequestQueue = NetWorker.getRequestQueue(context);
    }

    protected abstract String getFunName();

    /** 服务地址, 随网络模式切换 */
    protected String getHost() {
        return NetSeverUtils.getBaseHost();
    }

    /**
     * Overriding getHost redirects these URLs. getNewUrl, getHostCommerceNew and getHostXmsensors
     * use their own hosts and ignore that override.
     */
    protected String getUrl(String path) {
        return NetSeverUtils.getUrl(getHost(), getFunName(), path);
    }

    /** 路径后再接一段 (如参数) */
    protected String getUrl(String path, String suffix) {
        // Plain concatenation: path /a with suffix ?id=1 becomes getUrl("/a?id=1").
        return getUrl(path + suffix);
    }

    /** 商业化服务地址上的请求地址 */
    protected String getNewUrl(String path) {
        return getHostCommerceNew(path);
    }

    protected String getHostCommerceNew(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), path);
    }

    protected String getHostXmsensors(String path) {
        return NetSeverUtils.getUrl(NetSeverUtils.getHostXmsensors(), getFunName(), path);
    }

    protected NetRequest.NetRequestBuilder requestBuilder() {
        return NetRequest.requestBuilder(mContext);
    }
}
