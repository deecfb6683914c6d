/*
 * A singleton Runnable that reads IoFlusher.state and then calls IoFlusher.flush each time it
 * runs.
 */
package unnamed;

import com.rn.io.utils.IoFlusher;

public final class IoFlushTask implements Runnable {

    public static final IoFlushTask INSTANCE = new IoFlushTask();

    private IoFlushTask() {
    }

    @Override
    public final void run() {
        int internal = IoFlusher.state;
        IoFlusher.flush();
    }
}
