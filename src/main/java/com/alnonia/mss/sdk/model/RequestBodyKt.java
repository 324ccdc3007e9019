/*
 * Builds a request body by wrapping the payload in NPSData, then in NPSRequestBody.
 */
package com.alnonia.mss.sdk.model;

public final class RequestBodyKt {
    /**
     * 构建请求体参数
     *
     * @param data 请求体的主参数对象
     */
    public static final <T> NPSRequestBody<T> wrapperParams(T data) {
        return new NPSRequestBody<>(new NPSData<>(data));
    }
}
