/*
 * Turns a server HttpResult into an unchecked exception whose message is the result's msg, using
 * an empty string when msg is missing, and whose getCode reports that result's code.
 */
package com.meltadex.ucar.http;

import com.meltadex.ucar.http.entity.HttpResult;

public class HttpResultException extends RuntimeException {
    /**
     * Stays null when built through the String-only constructor.
     */
    public HttpResult result;

    public HttpResultException(HttpResult result) {
        // The message is taken from the result before the field is set, because the this(...) call
        // must come first.
        this(extractMessage(result));
        this.result = result;
    }

    public HttpResultException(String detailMessage) {
        super(detailMessage);
    }

    private static String extractMessage(HttpResult result) {
        String msg = result.getMsg();

        // A null msg becomes "", so the exception message is never null here.
        if(msg == null || msg.length() == 0) {
            msg = "";
        }

        return msg;
    }


    /** -1 when the exception was made from a message alone and carries no server result. */
    public int getCode() {
        return result == null ? -1 : result.getCode();
    }
}
