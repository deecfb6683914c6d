/*
 * Binder interface for four remote queries: a token, a name, an identifier and a ready flag.
 * Stub.asInterface turns an IBinder into a RemoteService. It returns the local object when the
 * binder lives in this process; otherwise it wraps the binder in RemoteProxy. For each call,
 * RemoteProxy writes an interface token, sends a synchronous transaction with a fixed code,
 * rethrows any remote exception and then reads the reply. Both parcels are recycled whatever the
 * outcome.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException when the binder call fails.
 */
public interface RemoteService extends IInterface {

    String getToken() throws RemoteException;

    String getName() throws RemoteException;

    String getIdentifier() throws RemoteException;

    boolean isReady() throws RemoteException;

    abstract class Stub extends Binder implements RemoteService {

        public static final int NOT_SET =  Integer.parseInt("0");

        static {
            decryptString("", 13);
        }

        /**
         * A null binder gives null. queryLocalInterface returns an object only when the service
         * lives in this process, and that case avoids parcel round trips. Each remote lookup
         * builds a new RemoteProxy.
         */
        public static RemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface mInterface = obj.queryLocalInterface(decryptString("",101));
            // The instanceof check sends a local object of some other interface type down the
            // proxy path instead of a bad cast.
            if (mInterface != null && mInterface instanceof RemoteService) {
                return (RemoteService) mInterface;
            }
            return new RemoteProxy(obj);
        }
        /**
         * Each pair of input characters becomes one byte: the first character's lookup index fills
         * the high nibble and the second's the low nibble. The first byte is XORed with 117. Each
         * later byte is XORed with the previous output and a seed-derived key. Any exception,
         * including input too short to hold one byte, is printed and leaves the result empty.
         */
        private static String decryptString(String encoded, int seed) {
            String result="";
            try {
                // An odd trailing character is ignored, because integer division drops it.
                int length = encoded.length() / 2;
                char [] dataDigits = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    bytes[i] = (byte) (("").indexOf(dataDigits[i * 2]) << 4 |
                            ("").indexOf(dataDigits[i * 2 + 1]));
                }
                // For seed 13 the key is 13 ^ 0x49 = 68.
                byte key = (byte) (seed ^ 0x49);
                byte pre = (byte) (bytes[0] ^ 117);
                bytes[0] = pre;
                for (int j = 1; j < length; j++) {
                    // Each output depends on all earlier bytes, so the loop must run front to back
                    // and cannot be split or reordered.
                    pre = (byte) (pre ^ bytes[j] ^ key);
                    bytes[j] = pre;
                }
                result = new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        private static class RemoteProxy implements RemoteService {

            /**
             * The binder that every proxy call goes through; asBinder also returns it.
             */
            private IBinder remote;

            RemoteProxy(IBinder remote) {
                this.remote = remote;
            }
            /**
             * Same chained scheme as the Stub's version, but with key seed ^ 0x42 and first-byte
             * mask 58. For seed 107 the key is 107 ^ 66 = 41. Strings encoded for one version
             * therefore do not decode with the other.
             */
            private static String decryptString(String encoded, int seed) {
                String result="";
                try {
                    int length = encoded.length() / 2;
                    char [] dataDigits = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) (("").indexOf(dataDigits[i * 2]) << 4 |
                                ("").indexOf(dataDigits[i * 2 + 1]));
                    }
                    byte key = (byte) (seed ^ 0x42);
                    byte datapre = (byte) (bytes[0] ^ 58);
                    bytes[0] = datapre;
                    for (int j = 1; j < length; j++) {
                        datapre = (byte) (datapre ^ bytes[j] ^ key);
                        bytes[j] = datapre;
                    }
                    result = new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }


            @Override
            public String getToken() throws RemoteException {
                String result;
                // Parcels come from a shared pool and must go back through recycle. The finally
                // block makes sure that happens even when transact or a read throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The interface token goes first so the receiving side can check that the
                    // caller targets the same interface.
                    _data.writeInterfaceToken(decryptString("",107));
                    // Code 5 selects getToken on the remote side. Flags 0 make this a blocking
                    // call that waits for the reply.
                    boolean _status = remote.transact(5, _data, _reply, Integer.parseInt("0"));
                    if (!_status) {
                        int notSet = Stub.NOT_SET;
                    }
                    // readException must come before reading the result. It rethrows any exception
                    // the service wrote into the reply, so result is never read from an error
                    // reply.
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }


            @Override
            public String getName() throws RemoteException {
                String result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("",101));
                    // Code 4 selects getName, with the same blocking call and token-first layout
                    // as getToken.
                    boolean _status = remote.transact(4, _data, _reply, Integer.parseInt("0"));
                    if (!_status) {
                        int notSet = Stub.NOT_SET;
                    }
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }


            @Override
            public String getIdentifier() throws RemoteException {
                String result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("",55));
                    // Code 3 selects getIdentifier.
                    boolean _status = remote.transact(3, _data, _reply, Integer.parseInt("0"));
                    if (!_status) {
                        int notSet = Stub.NOT_SET;
                    }
                    _reply.readException();
                    result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }


            @Override
            public boolean isReady() throws RemoteException {
                boolean result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(decryptString("",9));
                    // Code 1 selects isReady.
                    boolean _status = remote.transact(1, _data, _reply, Integer.parseInt("0"));
                    if (!_status) {
                        int notSet = Stub.NOT_SET;
                    }
                    _reply.readException();
                    // A boolean travels as an int: 0 means false and any other value means true.
                    result = _reply.readInt() != Integer.parseInt("0");
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return result;
            }
        }
    }
}
