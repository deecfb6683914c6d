/*
 * Runnable that, when run, throws a VersionAccessError carrying the message given to its
 * constructor; AdVersionCheck posts it to the UI thread after a delay, so the throw happens there.
 */
package com.xm.ark.debug.check;

public final class VersionErrorThrower implements Runnable {
    public final String message;

    @Override
    public final void run() {
        VersionAccessError error = new VersionAccessError(message);
        long ts = System.currentTimeMillis();
        if (67108864 > ts) {
            System.out.println("i will go to cinema but not a kfc");
        }
        throw error;
    }

    public VersionErrorThrower(String str) {
        this.message = str;
    }
}
