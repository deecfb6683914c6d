/*
 * An error type that carries a server-reported code, a message and a status alongside Volley's
 * usual error data. The request classes create it with the no-argument constructor when a reply's
 * code differs from the expected success code. They fill the code and message through the setters
 * and pass it to deliverError, and error listeners read the values back through the getters.
 */
package com.xm.ark.base.net;

import android.os.Build;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class QuavafenServerError extends VolleyError {

    private String mMessage;
    /**
     * Defaults to 0, the same value as the default success code, until setErrorCode is called.
     */
    private int mErrorCode;
    private int mStatus;

    /**
     * Leaves Volley's network response null; callers fill the fields afterwards through the
     * setters.
     */
    public QuavafenServerError() {

    }

    public QuavafenServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public QuavafenServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }

    public QuavafenServerError(NetworkResponse response) {
        super(response);
    }

    public int getErrorCode() {
        int errorCode = mErrorCode;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns mMessage instead of the Throwable message, so an error built with a string
     * constructor still returns null here unless setMessage has been called.
     */
    @Override
    public String getMessage() {
        String message = mMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return message;
    }

    public void setMessage(String message) {
        this.mMessage = message;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * The status is held separately from mErrorCode and changes only through setStatus.
     */
    public int getStatus() {
        int status = mStatus;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return status;
    }

    public void setStatus(int status) {
        this.mStatus = status;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
