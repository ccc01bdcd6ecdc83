package com.rensarix.com.bean.respoonse;

import com.google.gson.annotations.SerializedName;

/**
 * The same envelope for list replies, read by Gson without the custom deserializer, so its fields
 * carry the server's key names.
 */
public class MyHttpResponseList<T> {
    @SerializedName("httpCode")
    private int code;
    @SerializedName("msg")
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
