/*
 * A Binder interface for reading a channel string, an enabled flag and string values by key,
 * either from a local implementation or across processes. Stub.asInterface turns an IBinder into a
 * ChannelService: it returns the local object when the binder carries one and otherwise wraps the
 * binder in Proxy2. Each Proxy2 method writes an interface token and its optional string argument,
 * then sends a fixed transaction code. It reads the remote exception state before reading the
 * result. Tokens and the descriptor come from private string-decoding routines that run at call
 * time.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ChannelService extends IInterface {
    String getChannel() throws RemoteException;

    String getChannel(String key) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String queryString(String key) throws RemoteException;

    /**
     * Subclasses supply the four methods; this class adds the conversion from binder to interface
     * and the client proxy.
     */
    abstract class Stub extends Binder implements ChannelService {
        public static final int DEFAULT_CODE;

        /**
         * A null binder gives null. When an implementation was attached to the binder under the
         * decoded descriptor, as happens for one in the same process, it is used directly and
         * calls skip parceling. Otherwise every call goes through a Proxy2 transaction.
         */
        public static ChannelService asInterface(IBinder obj) {
            ChannelService result;
            if (obj == null) {
                result = null;
            } else {
                IInterface iin = obj.queryLocalInterface(decodeString("", 51));
                if ((iin != null) && ((iin instanceof ChannelService))) {
                    result = (ChannelService) iin;
                } else {
                    result = new Proxy2(obj);
                }
            }
            return result;
        }

        /**
         * Client side: holds the remote binder and turns each call into a Parcel transaction on
         * it.
         */
        private static class Proxy2 implements ChannelService {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Turns a string of character pairs into bytes. Each character's position in a lookup
             * string supplies a 4-bit half, high half first, so length/2 bytes result and an odd
             * trailing character is ignored. The first byte is XORed with 0x74, and each later
             * byte with seed^0x6C and the previous decoded byte, which chains the output. Any
             * exception, such as an unknown charset, is printed and yields an empty string.
             */
            private static String decodeProxyString(String s, int seed) {
                try {
                    int len = s.length() / 2;
                    char[] sc = s.toCharArray();

                    byte[] sb = new byte[len];
                    for (int i = 0; i < len; i++) {
                        sb[i] = ((byte) (("".indexOf(sc[(i * 2)]) << 4) | "".indexOf(sc[(i * 2 + 1)])));
                    }
                    byte buff0 = (byte) (seed ^ 0x6C);

                    sb[0] = ((byte) (sb[0] ^ 0x74));

                    byte buff1 = sb[0];
                    for (int i = 1; i < len; i++) {
                        sb[i] = ((byte) (buff0 ^ buff1 ^ sb[i]));
                        buff1 = sb[i];
                    }

                    return new String(sb, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean isEnabled()
                    throws RemoteException {
                // Sends transaction code 3 with no arguments and reads the reply's int as a
                // boolean, where nonzero means true. readException rethrows any exception the
                // remote side wrote ahead of the result. Both parcels are recycled in finally even
                // when that throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(decodeProxyString("", 122));

                    if (!this.remote.transact(3, data, reply, 0)) {
                        int code = Stub.DEFAULT_CODE;
                    }
                    reply.readException();
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String queryString(String key)
                    throws RemoteException {
                // Sends transaction code 5 with the key written after the token, so the receiving
                // side must read them in that order.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 28));
                    data.writeString(key);
                    if (!this.remote.transact(5, data, reply, 0)) {
                        int code = Stub.DEFAULT_CODE;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getChannel()
                    throws RemoteException {
                // Sends transaction code 1 with no arguments and returns the string the remote
                // side wrote into the reply.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 28));
                    if (!this.remote.transact(1, data, reply, 0)) {
                        int code = Stub.DEFAULT_CODE;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getChannel(String def)
                    throws RemoteException {
                // Sends transaction code 4 with the argument after the token. This token is
                // decoded with seed 104, while the other methods use 28 or 122, and each key is
                // derived as seed^0x6C.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decodeProxyString("", 104));
                    data.writeString(def);
                    if (!this.remote.transact(4, data, reply, 0)) {
                        int code = Stub.DEFAULT_CODE;
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Uses the same pair-to-byte scheme as the proxy's routine, but with 0x6A for the first
         * byte and seed^0x61 for the chained key. The same input and seed therefore decode
         * differently here.
         */
        private static String decodeString(String s, int seed) {
            try {
                int len = s.length() / 2;
                char[] sc = s.toCharArray();

                byte[] sb = new byte[len];
                for (int i = 0; i < len; i++) {
                    sb[i] = ((byte) (("".indexOf(sc[(i * 2)]) << 4) | "".indexOf(sc[(i * 2 + 1)])));
                }
                byte buff0 = (byte) (seed ^ 0x61);

                sb[0] = ((byte) (sb[0] ^ 0x6A));

                byte buff1 = sb[0];
                for (int i = 1; i < len; i++) {
                    sb[i] = ((byte) (buff0 ^ buff1 ^ sb[i]));
                    buff1 = sb[i];
                }

                return new String(sb, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        static {
            // DEFAULT_CODE is assigned here because it is declared final without an initializer.
            DEFAULT_CODE = 0;
            decodeString("", 1);
        }
    }
}
