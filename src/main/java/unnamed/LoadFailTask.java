/*
 * Runnable that acts only if its GdtBiddingLoader has not timed out. It then moves the loader to
 * its next source, records a failure stat built from the tag and message, and replaces URL
 * placeholders.
 */
package unnamed;

import android.os.Build;

public final class LoadFailTask implements Runnable {
    public final GdtBiddingLoader owner;
    public final String tag;
    public final String message;

    @Override
    public final void run() {
        // A timed-out load is left alone: nothing is advanced or recorded.
        if (owner.isTimeOut) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        owner.loadNext();
        owner.loadFailStat(StringHelper.format("HEAFRdichdGHu9SXht6Elt2Lug==", StringHelper.prepare(tag), message));
        owner.replaceUrlPlaceholders("", 0, 4);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public LoadFailTask(GdtBiddingLoader owner, String tag, String message) {
        this.owner = owner;
        this.tag = tag;
        this.message = message;
    }
}
