/*
 * Binder skeleton for a remote call interface: RemoteCallStub is an abstract Binder implementing
 * it, and RemoteCallProxy wraps a remote IBinder and returns it from asBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteCallInterface extends IInterface {
    public abstract static class RemoteCallStub extends Binder implements RemoteCallInterface {
        public static final int DEFAULT_CODE = 0;

        static class RemoteCallProxy implements RemoteCallInterface {
            public RemoteCallProxy(IBinder r) {
                remote = r;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Public and not final, so it can be reassigned after construction.
             */
            public IBinder remote;
        }
    }
}
