package com.fenverex.apps.channel.model;

/**
 * Envelope of every API reply: success flag, code (101001106 means the token is overdue), message
 * and the typed result.
 */
public class ResultBean<T> {
    private boolean success;
    private int code;
    private String message;
    private T result;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
