/*
 * Binder-backed client for a remote service that returns a device identifier string and a
 * limited-tracking flag. asInterface turns an IBinder into a DeviceIdService. The private Proxy
 * packs each call into a Parcel transaction tagged with the shared descriptor string, then unpacks
 * the reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    abstract class Stub extends Binder implements DeviceIdService {
        /**
         * Returns null for a null binder. Otherwise it prefers an in-process implementation
         * registered under the descriptor and wraps any other binder in a Proxy.
         */
        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
            if (localInterface == null || !(localInterface instanceof DeviceIdService)) {
                return new Proxy(binder);
            }
            return (DeviceIdService) localInterface;
        }

        private static class Proxy implements DeviceIdService {
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 with flags 0 is a blocking call that fills reply before
                    // returning.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply, so the string is
                    // read only after a successful call.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isTrackLimited() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    // Any nonzero int means true: a reply of 1 gives true and 0 gives false.
                    boolean result = true;
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getDeviceId() throws RemoteException;

    boolean isTrackLimited() throws RemoteException;
}
