/*
 * Turns a failed network or API call into a short toast, choosing the text by exception type. The
 * return value tells the caller whether it still has to react itself.
 */
package com.meltadex.ucar.http;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import retrofit2.adapter.rxjava.HttpException;

public class ErrorToaster {
    // -1: a message was shown, 10: result code 10, 0: nothing was shown
    static public int handleError(Context ctx, Throwable e) {
        // Stays -1 whenever a toast is shown; only the code 10 branch and the branches that show
        // nothing change it.
        int errorCode = -1;

        // Only java.util.concurrent.TimeoutException matches here; a SocketTimeoutException
        // reaches the final branch and returns 0 without a toast.
        if (e instanceof TimeoutException) {
            Toast.makeText(ctx, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof ConnectException) {
            Toast.makeText(ctx, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof HttpException) {
            Toast.makeText(ctx, "网络出错 " + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();
        }
        else if(e instanceof HttpResultException) {
            HttpResultException resultEx = (HttpResultException)e;
            String msg = e.getMessage();


            // Code 10 is returned without any toast, leaving the reaction entirely to the caller.
            if (resultEx.getCode() == 10) {
                errorCode = 10;
            } else {
                if (msg != null && msg.length() > 0) {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                } else {
                    // An HttpResultException built from an empty server message shows nothing and
                    // returns 0.
                    errorCode = 0;
                }
            }
        } else {
            errorCode = 0;
        }

        return errorCode;
    }

    // return true if a network or result message was shown, false otherwise
    static public boolean handleErrorWithFallback(Context ctx, Throwable e, String fallbackMsg) {
        // True for every branch that shows its own network or server text; the fallback branches
        // set false even after showing fallbackMsg.
        boolean handled = true;

        if (e instanceof TimeoutException || e instanceof SocketTimeoutException) {
            Toast.makeText(ctx, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof ConnectException) {
            Toast.makeText(ctx, "网络中断，请检查您的网络状态", Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof HttpException) {
            Toast.makeText(ctx, "网络出错 " + ((HttpException) e).code(), Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof HttpResultException) {
            String msg = e.getMessage();

            if (msg != null && msg.length() > 0) {
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
            } else {
                // A null fallbackMsg shows nothing, but the result is still false.
                if(fallbackMsg != null) {
                    Toast.makeText(ctx, fallbackMsg, Toast.LENGTH_SHORT).show();
                }
                handled = false;
            }
        } else {
            if(fallbackMsg != null) {
                Toast.makeText(ctx, fallbackMsg, Toast.LENGTH_SHORT).show();
            }
            handled = false;
        }

        return handled;
    }
}
