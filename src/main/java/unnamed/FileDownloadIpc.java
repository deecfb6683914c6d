/*
 * Binder interface to a download service in another process, with Stub as the receiving side and
 * Proxy2 as the calling side. A caller turns an IBinder into a FileDownloadIpc with asInterface.
 * That returns the local object when the binder lives in this process and a Proxy2 otherwise. Each
 * Proxy2 method writes the interface token and its arguments into a Parcel, transacts with a fixed
 * code and reads back a possible exception and then the result. Stub.onTransact reads the same
 * fields in the same order and calls the matching abstract method, so codes and field order must
 * be changed on both sides together.
 */
package unnamed;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.i.IFileDownloadIPCCallback;
import com.liulishuo.filedownloader.model.FileDownloadHeader;

public interface FileDownloadIpc extends IInterface {

    abstract class Stub extends Binder implements FileDownloadIpc {
        /**
         * Token written first by every proxy call and checked by enforceInterface on the stub
         * side. Both processes must use the same string, or enforceInterface throws
         * SecurityException before any argument is read.
         */
        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCService";

        /**
         * Each method has its own code, and together the codes cover 1 to 15 with no repeats, 1
         * being IBinder.FIRST_CALL_TRANSACTION. The proxy sends a code and the stub switches on
         * the same value, so renumbering one side alone sends calls to the wrong method.
         */
        static final int TRANSACTION_clearAll = 15;
        static final int TRANSACTION_exists = 3;
        static final int TRANSACTION_getSoFarBytes = 8;
        static final int TRANSACTION_getStatus = 10;
        static final int TRANSACTION_getTotalBytes = 9;
        static final int TRANSACTION_isIdle = 11;
        static final int TRANSACTION_isTaskDownloading = 7;
        static final int TRANSACTION_isTaskOver = 14;
        static final int TRANSACTION_pause = 5;
        static final int TRANSACTION_pauseAllTasks = 6;

        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_startForeground = 12;
        static final int TRANSACTION_startTask = 4;
        static final int TRANSACTION_stopForeground = 13;
        static final int TRANSACTION_unregisterCallback = 2;

        /**
         * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in the
         * same process finds it and asInterface can skip marshalling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null rather than a proxy, so callers must check the result.
         */
        public static FileDownloadIpc asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns the object only when the binder belongs to this process;
            // the instanceof check guards against an object that registered the same descriptor
            // but does not implement this interface.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof FileDownloadIpc)) {
                return (FileDownloadIpc)iInterface;
            }
            // A remote binder is wrapped in a new proxy on every call; nothing is cached here.
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            // The stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            FileDownloadHeader fileDownloadHeader;
            Notification notification;
            boolean enabled;
            switch (code) {
                // The system's descriptor query is answered with the token and no enforceInterface
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // The callback arrives as a binder reference and is turned back into a callback
                // interface. No reply is written because the proxy sends this call one-way.
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.registerCallback(IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    this.unregisterCallback(IFileDownloadIPCCallback.Stub.asInterface(data.readStrongBinder()));
                    return true;
                }
                // Nine values are read in a fixed order: two strings, a boolean sent as an int,
                // three ints, another boolean, a presence flag with an optional header, and a
                // final boolean. Example: a proxy call with a null header writes 0 for the flag
                // and no header bytes, so the next int read here is the wifi flag.
                case TRANSACTION_startTask: {
                    data.enforceInterface(DESCRIPTOR);
                    String string = data.readString();
                    String string2 = data.readString();
                    boolean bl = data.readInt() != 0;
                    int n = data.readInt();
                    int n2 = data.readInt();
                    int n3 = data.readInt();
                    boolean bl2 = data.readInt() != 0;
                    fileDownloadHeader = null;
                    // A nonzero flag means a FileDownloadHeader parcel follows; zero means the
                    // header is null and nothing extra was written.
                    if (data.readInt() != 0) {
                        fileDownloadHeader = FileDownloadHeader.CREATOR.createFromParcel(data);
                    }
                    enabled = data.readInt() != 0;
                    this.startTask(string, string2, bl, n, n2, n3, bl2, fileDownloadHeader, enabled);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_exists: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates the two readString calls left to right, which matches the
                    // proxy writing path before filename.
                    boolean bl = this.exists(data.readString(), data.readString());
                    reply.writeNoException();
                    // Booleans cross the boundary as int 1 or 0, and the proxy treats any nonzero
                    // value as true.
                    reply.writeInt(bl ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // The status crosses as a single byte, and the proxy reads it with readByte.
                    byte by = this.getStatus(data.readInt());
                    reply.writeNoException();
                    reply.writeByte(by);
                    return true;
                }
                case TRANSACTION_isTaskDownloading: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bl = this.isTaskDownloading(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(bl ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getSoFarBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    // Byte counts cross as longs, so sizes above the int range survive the trip.
                    long l = this.getSoFarBytes(data.readInt());
                    reply.writeNoException();
                    reply.writeLong(l);
                    return true;
                }
                case TRANSACTION_getTotalBytes: {
                    data.enforceInterface(DESCRIPTOR);
                    long l = this.getTotalBytes(data.readInt());
                    reply.writeNoException();
                    reply.writeLong(l);
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bl = this.pause(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(bl ? 1 : 0);
                    return true;
                }
                case TRANSACTION_pauseAllTasks: {
                    data.enforceInterface(DESCRIPTOR);
                    this.pauseAllTasks();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isIdle: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bl = this.isIdle();
                    reply.writeNoException();
                    reply.writeInt(bl ? 1 : 0);
                    return true;
                }
                case TRANSACTION_startForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    // The task id is read before the notification's presence flag, the same order
                    // the proxy writes them.
                    int n = data.readInt();
                    notification = null;
                    if (data.readInt() != 0) {
                        // A nonzero flag means a Notification parcel follows; zero passes a null
                        // notification.
                        notification = Notification.CREATOR.createFromParcel(data);
                    }
                    this.startForeground(n, notification);
                    return true;
                }
                case TRANSACTION_stopForeground: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bl;
                    // The removeNotification flag is sent as an int, and any nonzero value means
                    // true.
                    bl = data.readInt() != 0;
                    this.stopForeground(bl);
                    return true;
                }
                case TRANSACTION_isTaskOver: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bl = this.isTaskOver(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(bl ? 1 : 0);
                    return true;
                }
                case TRANSACTION_clearAll: {
                    data.enforceInterface(DESCRIPTOR);
                    this.clearAll();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above are left to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side used when the service is in another process; it holds only the remote
         * binder. Every method obtains fresh parcels and recycles them in finally, so they return
         * to the pool even when transact or readException throws.
         */
        private static class Proxy2 implements FileDownloadIpc {

            private IBinder remote;

            Proxy2(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this proxy, so the binder can be passed
                // on to other code.
                return this.remote;
            }

            public byte getStatus(int id) throws RemoteException {
                byte status;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // Flags 0 make this a synchronous call: transact blocks until the service has
                    // written the reply.
                    this.remote.transact(TRANSACTION_getStatus, data, reply, 0);
                    // readException rethrows an exception the service wrote, before any result is
                    // read. The reply must then be read in exactly the order the stub wrote it.
                    reply.readException();
                    status = reply.readByte();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return status;
            }

            public long getSoFarBytes(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    long value;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_getSoFarBytes, data, reply, 0);
                    reply.readException();
                    value = reply.readLong();
                    return value;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public long getTotalBytes(int id) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    long value;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_getTotalBytes, data, reply, 0);
                    reply.readException();
                    value = reply.readLong();
                    return value;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean exists(String path, String filename) throws RemoteException {
                boolean isExists;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // isExists starts true and turns false only when the reply int is 0, so any
                    // nonzero reply counts as existing. If transact or readException throws, the
                    // exception propagates and the true value is never returned.
                    isExists = true;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(path);
                    data.writeString(filename);
                    this.remote.transact(TRANSACTION_exists, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        isExists = false;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isExists;
            }

            @Override
            public void registerCallback(IFileDownloadIPCCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder binder;
                    if (callback != null) {
                        // The callback is cast to its Stub class to obtain a binder, so a callback
                        // that is not that Stub throws ClassCastException here. A null callback
                        // sends a null binder.
                        binder = (IFileDownloadIPCCallback.Stub) callback;
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    // FLAG_ONEWAY with a null reply returns without waiting, so the caller gets
                    // neither a result nor any exception raised by the service.
                    this.remote.transact(TRANSACTION_registerCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public boolean isIdle() throws RemoteException {
                boolean isIdle;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isIdle, data, reply, 0);
                    reply.readException();
                    // The stub writes 1 or 0, and any nonzero value reads as true.
                    isIdle = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isIdle;
            }

            public boolean isTaskDownloading(int id) throws RemoteException {
                boolean isDownloading;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_isTaskDownloading, data, reply, 0);
                    reply.readException();
                    isDownloading = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isDownloading;
            }

            public boolean isTaskOver(int id) throws RemoteException {
                boolean isOver;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_isTaskOver, data, reply, 0);
                    reply.readException();
                    isOver = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isOver;
            }

            public boolean pause(int id) throws RemoteException {
                boolean isSuccessRemove;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    this.remote.transact(TRANSACTION_pause, data, reply, 0);
                    reply.readException();
                    // The result is whatever the service's pause returned, sent as 1 or 0.
                    isSuccessRemove = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return isSuccessRemove;
            }

            @Override
            public void pauseAllTasks() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No value comes back, but the call still waits for a reply so a service
                    // exception surfaces through readException.
                    this.remote.transact(TRANSACTION_pauseAllTasks, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startForeground(int id, Notification notification) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(id);
                    // The notification is sent as a presence flag of 1 followed by its parcel, or
                    // as 0 alone for null, matching how the stub decides whether to unparcel.
                    if (notification != null) {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_startForeground, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startTask(String url, String path, boolean std, int callbackProgressTimes, int callbackProgressMinInterval, int retryingTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Field order must mirror the stub's startTask case exactly: url, path, std,
                    // the three ints, forceReDownload, the header flag with its header, and
                    // isWifiRequired. std fills the interface's pathAsDirectory position and
                    // retryingTimes its autoRetryTimes position.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    data.writeString(path);
                    if (std) {
                        data.writeInt(1);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(callbackProgressTimes);
                    data.writeInt(callbackProgressMinInterval);
                    data.writeInt(retryingTimes);
                    if (forceReDownload) {
                        data.writeInt(1);
                    } else {
                        data.writeInt(0);
                    }
                    // A null header is sent as the flag 0 with no body, which the stub reads back
                    // as null.
                    if (header != null) {
                        data.writeInt(1);
                        header.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (isWifiRequired) {
                        data.writeInt(1);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_startTask, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void stopForeground(boolean removeNotification) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The flag is sent as 1 or 0, which the stub reads back as a boolean.
                    if (removeNotification) {
                        data.writeInt(1);
                    } else {
                        data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_stopForeground, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(IFileDownloadIPCCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    IBinder binder;
                    if (callback != null) {
                        // Same conversion as registerCallback: the callback must be a Stub
                        // instance, and null sends a null binder.
                        binder = (IFileDownloadIPCCallback.Stub) callback;
                    } else {
                        binder = null;
                    }
                    data.writeStrongBinder(binder);
                    // One-way like registration, so the call returns at once and no service error
                    // comes back.
                    this.remote.transact(TRANSACTION_unregisterCallback, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public void clearAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Waits for a reply with no value so a service exception still reaches the
                    // caller.
                    this.remote.transact(TRANSACTION_clearAll, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void clearAll() throws RemoteException;

    /**
     * The first string is always sent and read first, whatever the parameter names on each side.
     */
    boolean exists(String tempFilePath, String filePath) throws RemoteException;

    long getSoFarBytes(int id) throws RemoteException;

    /**
     * The status is carried as one byte across the process boundary.
     */
    byte getStatus(int id) throws RemoteException;

    long getTotalBytes(int id) throws RemoteException;

    boolean isIdle() throws RemoteException;

    boolean isTaskDownloading(int id) throws RemoteException;

    boolean isTaskOver(int id) throws RemoteException;

    /**
     * Returns the service's own result for the given task id, carried as an int flag.
     */
    boolean pause(int id) throws RemoteException;

    void pauseAllTasks() throws RemoteException;

    /**
     * Registration is one-way, so a service exception never reaches the caller, and the callback
     * must be an IFileDownloadIPCCallback.Stub when called through the proxy.
     */
    void registerCallback(IFileDownloadIPCCallback callback) throws RemoteException;

    /**
     * notification may be null; it is sent as absent and the service receives null.
     */
    void startForeground(int id, Notification notification) throws RemoteException;

    /**
     * header may be null; it is sent as absent and the service receives null.
     */
    void startTask(String url, String path, boolean pathAsDirectory, int callbackProgressTimes, int callbackProgressMinInterval, int autoRetryTimes, boolean forceReDownload, FileDownloadHeader header, boolean isWifiRequired) throws RemoteException;

    void stopForeground(boolean removeNotification) throws RemoteException;

    void unregisterCallback(IFileDownloadIPCCallback callback) throws RemoteException;
}
