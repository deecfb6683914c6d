/*
 * Queries the OpenID system service through a raw Binder transaction to get an identifier of the
 * requested type for the calling app. The ServiceConnection stores the bound service and wakes a
 * thread waiting on lock. getOpenId needs that service to be set, so binding with this connection
 * must complete first. On first use getOpenId fills in the package name and a SHA-1 hex digest of
 * the app's first signing certificate, caches both in fields and sends them with the id type in
 * one call.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

public class OpenIdClient {
   public RemoteCallInterface service = null;
   public String packageName = null;
   public String appSignature = null;
   public final Object lock = new Object();
   public ServiceConnection connection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
         RemoteCallInterface openIdService;
         if (iBinder == null) {
            openIdService = null;
         } else {
            // A Binder from the same process returns its local interface object; otherwise calls
            // are marshalled through the proxy wrapper.
            IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (localInterface != null && localInterface instanceof RemoteCallInterface) {
               openIdService = (RemoteCallInterface)localInterface;
            } else {
               openIdService = new RemoteCallInterface.RemoteCallStub.RemoteCallProxy(iBinder);
            }
         }

         OpenIdClient.this.service = openIdService;
         // notify must run while holding the monitor, and it releases one thread blocked in
         // lock.wait().
         synchronized(OpenIdClient.this.lock) {
            OpenIdClient.this.lock.notify();
         }
      }

      @Override
      public void onServiceDisconnected(ComponentName componentName) {
         OpenIdClient.this.service = null;
      }
   };

   public final String getOpenId(Context context, String idType) throws RemoteException {
      if (TextUtils.isEmpty(this.packageName)) {
         this.packageName = context.getPackageName();
      }

      // The hash is recomputed on every call while the field is empty, including after a missing
      // package or a SHA1 failure has left it null.
      if (TextUtils.isEmpty(this.appSignature)) {
         String pkgName = this.packageName;
         String signatureHash = null;
         Signature[] signatures;
         try {
            // 64 == PackageManager.GET_SIGNATURES
            signatures = context.getPackageManager().getPackageInfo(pkgName, 64).signatures;
         } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            signatures = null;
         }

         if (signatures != null && signatures.length > 0) {
            byte[] certBytes = signatures[0].toByteArray();
            try {
               MessageDigest digest = MessageDigest.getInstance("SHA1");
               if (null != digest) {
                  byte[] hash = digest.digest(certBytes);
                  StringBuilder builder = new StringBuilder();
                  // OR-ing with 256 forces three hex digits, so substring(1, 3) keeps the last
                  // two. For example, byte -1 gives 0x1ff, which becomes "ff", and byte 10 gives
                  // 0x10a, which becomes "0a".
                  for (byte b : hash) {
                     // two lowercase hex digits per byte
                     builder.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                  }
                  signatureHash = builder.toString();
               }
            } catch (NoSuchAlgorithmException e) {
               e.printStackTrace();
            }
         }

         this.appSignature = signatureHash;
      }

      RemoteCallInterface remoteService = this.service;
      String pkg = this.packageName;
      String signature = this.appSignature;
      // The cast requires service to hold the proxy type created in onServiceConnected, and
      // requireNonNull throws when no service is connected.
      RemoteCallInterface.RemoteCallStub.RemoteCallProxy proxy = (RemoteCallInterface.RemoteCallStub.RemoteCallProxy)remoteService;
       Objects.requireNonNull(proxy);
       Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();

      String result;
      try {
         data.writeInterfaceToken("com.heytap.openid.IOpenID");
         data.writeString(pkg);
         data.writeString(signature);
         data.writeString(idType);
         // Transaction code 1 carries the interface token, package, signature and id type in that
         // order; the receiving side reads them in the same order.
         proxy.remote.transact(1, data, reply, 0);
         reply.readException();
         result = reply.readString();
      } finally {
         reply.recycle();
         data.recycle();
      }

      // A null or empty reply becomes an empty string, so a call that completes never returns
      // null.
      if (TextUtils.isEmpty(result)) {
         result = "";
      }

      return result;
   }

   public static class SingletonHolder {
      public static final OpenIdClient INSTANCE = new OpenIdClient();
   }
}
