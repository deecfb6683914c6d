// Stand-in for the vivo push SDK (com.vivo.push), which no registry serves: the error of a failed
// initialize().
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
