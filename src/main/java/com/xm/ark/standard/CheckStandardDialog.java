/*
 * Shows a dialog with a result string that closes only through its OK or close button. The text
 * must be passed to showResult, which stores it before show triggers onCreate. onCreate then sizes
 * and dims the window, wires both buttons to onClick and copies the stored text into the result
 * view.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {

   /**
    * Read only in onCreate, which a dialog runs once on its first show, so a later call to
    * showResult does not change the text already on screen.
    */
   private String resultText;


    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);
    }

    public void showResult(String result) {
        this.resultText = result;
        super.show();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both buttons do the same thing, and after dismissing, the click is still reported to the
        // analytics helper.
        if (v.getId() == R.id.ok_btn) {
            dismiss();
        } else if (v.getId() == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // 305 dp is converted to pixels for this device's density, so the width has the same
        // physical size on every screen.
        params.width = PxUtils.dip2px(305);
        params.dimAmount = 0.8f;
        win.setAttributes(params);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        if (resultText != null) {
            TextView tv = findViewById(R.id.result);
            tv.setText(resultText);
        }
        // This also stops the dialog from closing on a touch outside it.
        setCancelable(false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // The back key is ignored; the dialog closes only through its buttons.
    @Override
    public void onBackPressed() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
