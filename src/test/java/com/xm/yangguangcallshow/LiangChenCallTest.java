/*
 * Hosts LiangChenCallFragment in a bare FragmentActivity and clicks through its dialogs, which
 * open in the fragment's child fragment manager under fixed tags. The caller dialog's name, number
 * and location are saved, and the name must show on the page. A delay is picked from the delay
 * dialog's list, and its label must show. Scheduling then must add the tip dialog. Each step idles
 * the main looper so the dialog transactions and page updates commit before they are read.
 */
package com.xm.yangguangcallshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.yangguangcallshow.dialog.LiangChenCallTipDialog;
import com.xm.yangguangcallshow.fragment.LiangChenCallFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "LiangChen" fake incoming call: the caller and delay set in their dialogs show on the page; scheduling a delayed call shows the tip. */
@RunWith(RobolectricTestRunner.class)
public class LiangChenCallTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the dialog opened by the last click is committed. A wrong tag returns null
     * here and fails with a NullPointerException.
     */
    private static View dialogView(LiangChenCallFragment page, String tag) {
        idle();
        return ((DialogFragment) page.getChildFragmentManager().findFragmentByTag(tag)).requireView();
    }

    @Test
    public void callerAndDelayShowAndAScheduledCallShowsTheTip() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiangChenCallFragment page = new LiangChenCallFragment();
        // commitNow adds the page at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.requireView();

        root.findViewById(R.id.btn_user).performClick();
        View user = dialogView(page, "LiangChenCallUserDialog");
        ((EditText) user.findViewById(R.id.et_remark)).setText("Mum");
        ((EditText) user.findViewById(R.id.et_number)).setText("13800000000");
        ((EditText) user.findViewById(R.id.et_location)).setText("Hangzhou");
        user.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Mum", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());

        root.findViewById(R.id.btn_delay).performClick();
        RecyclerView delays = dialogView(page, "BianHuanCallDelayDialog").findViewById(R.id.rv_delays);
        // No window lays the list out in the test, so it is measured and laid out by hand at 900
        // by 900 pixels. Without this, findViewHolderForAdapterPosition would find no holder.
        delays.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        delays.layout(0, 0, 900, 900);
        // Position 1 is the second delay in the list, which the page then shows as "10s后".
        delays.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((View) delays.getParent()).findViewById(R.id.btn_close).performClick();
        idle();
        assertEquals("10s后", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());

        // After scheduling, the tip dialog must sit in the child fragment manager under its tag.
        root.findViewById(R.id.btn_schedule).performClick();
        idle();
        assertTrue(page.getChildFragmentManager().findFragmentByTag("LiangChenCallTipDialog") instanceof LiangChenCallTipDialog);
    }
}
