package unnamed;

import android.os.Build;

public final class LoadFailTask implements Runnable {
    public final RequestAdLoader.RequestCallback listener;
    public final String tag;
    public final String message;

    @Override
    public final void run() {
        RequestAdLoader.RequestCallback callback = this.listener;
        String tag = this.tag;
        String message = this.message;
        if (callback.owner.isTimeOut) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        callback.owner.loadNext();
        callback.owner.loadFailStat(StringHelper.format("HEAFRdichdGHu9SXht6Elt2Lug==", StringHelper.prepare(tag), message));
        callback.owner.handleResult("", 0, 4);
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    public LoadFailTask(RequestAdLoader.RequestCallback callback, String tag, String message) {
        this.listener = callback;
        this.tag = tag;
        this.message = message;
    }
}
