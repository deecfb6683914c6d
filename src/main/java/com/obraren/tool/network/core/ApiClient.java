package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.RequestBean;

/**
 * Contract for sending a RequestBean and delivering its result to a typed IResponse callback.
 */
public interface ApiClient {

    <T> ApiClient request(RequestBean bean, IResponse<T> response);
}
