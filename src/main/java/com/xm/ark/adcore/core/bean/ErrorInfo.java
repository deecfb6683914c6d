/*
 * Pairs an integer error code with a message. Both can be changed through getters and setters, and
 * toString renders them as text.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringUtils;

@Keep
public class ErrorInfo {

    @Keep
    private int code;

    @Keep
    private String message;

    /**
     * Leaves code at 0 and message null until the setters are called.
     */
    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {



        int i = code;if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }


        return code;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;




        for (int m=0;m<10;m++) {


        }
    }

    @Keep
    public String getMessage() {



        String i = message;if (67108864L> java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");

        }


        return message;
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;




        if (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            java.lang.System.out.println("i am a java");
        }
    }

    @Override
    public String toString() {
        // Starts from a decoded prefix and appends the code through a helper. It then passes the
        // message, a single quote and a closing brace to a second helper, which finishes the
        // string and returns it.
        final StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        StringUtils.appendInt(sb, code, "");
        return StringUtils.appendAndClose(sb, message, '\'', '}');
    }
}
