package com.rensarix.com.retrofit;

/**
 * 业务错误: the server answered with a status code other than 200; the message is the server's.
 */
public class MyException extends RuntimeException {
    private int code;

    public MyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
