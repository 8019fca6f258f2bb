package com.lansano.eaudition.model;

/**
 * The server's answer to a submission upload (addsubmission), read by Retrofit's Gson converter.
 */
public class AddSubmissionResponse {
    private String status;
    private String msg;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
