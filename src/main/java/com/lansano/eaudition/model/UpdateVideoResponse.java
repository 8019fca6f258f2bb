package com.lansano.eaudition.model;

/**
 * The server's answer to a profile video upload (updatevideo), read by Retrofit's Gson converter.
 */
public class UpdateVideoResponse {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
