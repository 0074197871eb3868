package com.melrario.module_quizs.data.source.net.response;

/**
 * Envelope of the getTqs reply: errorCode 0 for success, a status text and the data, which Gson
 * fills as the type the API names (NewQuizsBean).
 */
public class GetQuizsDataResponseBody<T> {

    private int errorCode;
    private String status;
    private T data;

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "GetQuizsDataResponseBody{" +
                "errorCode=" + errorCode +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}
