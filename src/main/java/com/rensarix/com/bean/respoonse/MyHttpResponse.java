package com.rensarix.com.bean.respoonse;

/**
 * 接口返回的统一格式: status code (200 = success), message, payload and paging. Filled by
 * MyHttpResponseDeserializer from the keys httpCode, msg, data, current, size, total, pages and
 * timestamp.
 */
public class MyHttpResponse<T> {
    private int code;
    private String message;
    private T data;
    private int current;
    private int size;
    private int total;
    private int pages;
    private String timestamp;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
