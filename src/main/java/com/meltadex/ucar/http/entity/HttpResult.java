package com.meltadex.ucar.http.entity;

import com.meltadex.ucar.http.protocal.DailyExpCountResp;

/**
 * The server's response envelope: {"code":0,"msg":"","data":{...},"ex":null}.
 * code 0 is success; on failure msg is the text shown to the user. ex, when present, carries the
 * experience gained by the request and is posted on the event bus by ApiClient.ResultExtractor.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;
    private DailyExpCountResp ex;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public DailyExpCountResp getEx() {
        return ex;
    }
}
