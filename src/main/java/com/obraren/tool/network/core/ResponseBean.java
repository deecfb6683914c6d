/*
 * Envelope for the JSON parser; it holds only data, and other reply fields have no slot here.
 */
package com.obraren.tool.network.core;

/**
 * 接口返回的外层结构, data 为调用方要的数据
 */
public class ResponseBean<T> {

    public T data;
}
