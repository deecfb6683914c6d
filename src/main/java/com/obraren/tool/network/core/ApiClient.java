package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;

import unnamed.ResultHolder2;

public interface ApiClient {

    <T> ApiClient request(ResultHolder2 bean, IResponse<T> response);
}
