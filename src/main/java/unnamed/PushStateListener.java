/*
 * Reports the vivo push registration id, with the value 6, once the push client signals state 0.
 * Other states and an empty id are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.obraren.stepaward.push.PushReporter;

public final class PushStateListener implements IPushActionListener {

  public final Context context;

  @Override
  public final void onStateChanged(int state) {
    if (state == 0) {
      String regId = PushClient.getInstance(context).getRegId();
      if (!TextUtils.isEmpty(regId)) {
        PushReporter.getInstance(context).reportRegId(6, regId);
      }
    }
  }

  public PushStateListener(Context context) {
    this.context = context;
  }

}
