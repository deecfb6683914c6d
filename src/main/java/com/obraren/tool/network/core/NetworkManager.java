package com.obraren.tool.network.core;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequester;

import unnamed.RequestBean;

/**
 * Process-wide singleton that hands requests to a lazily created VolleyRequester. init should run
 * before the first request so the client is built with that Application; otherwise Utils.getApp()
 * is used, and a later init does not rebuild an existing client.
 */
public class NetworkManager {

    private Application application;

    private NetworkManager() {
    }

    private ApiClient client;

    private ApiClient getClient() {
        if (client == null) {
            client = new VolleyRequester(application != null ? application : Utils.getApp());
        }
        return client;
    }

    private static class InstanceHolder {
        private final static NetworkManager INSTANCE = new NetworkManager();
    }

    public static NetworkManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public <T> ApiClient request(RequestBean response, IResponse<T> resultWrapper) {
        // The cast holds because getClient only ever creates a VolleyRequester.
        VolleyRequester client = (VolleyRequester) getClient();
        client.request(response, resultWrapper);
        return client;
    }
}
