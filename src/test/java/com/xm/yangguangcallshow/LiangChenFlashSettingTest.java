/*
 * Checks the flash settings activity in two ways. Three seekbars set step numbers for count,
 * duration and interval, and labels show each step's value. Save writes the steps to
 * CallSettingsStore under "call", and a new activity must open on them again. A contacts picker,
 * fed by the Contacts provider registered under the contacts authority, lists two fixed rows; the
 * id of the tapped row is what the store saves. The picker fills in asynchronously, so the test
 * polls with short sleeps and looper idles before tapping.
 */
package com.xm.yangguangcallshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.xm.yangguangcallshow.activity.LiangChenFlashSettingActivity;
import com.xm.yangguangcallshow.view.LiangChenFlashSeekbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import unnamed.CallSettingsStore;

/** The flash settings save the steps of count, duration and interval; the screen opens again on the saved steps. */
@RunWith(RobolectricTestRunner.class)
public class LiangChenFlashSettingTest {

    @Test
    public void savedStepsPersistAndReopen() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        LiangChenFlashSettingActivity screen = Robolectric.buildActivity(LiangChenFlashSettingActivity.class).setup().get();
        ((LiangChenFlashSeekbar) screen.findViewById(R.id.seekbar_count)).setProgress(6);
        ((LiangChenFlashSeekbar) screen.findViewById(R.id.seekbar_duration)).setProgress(4);
        ((LiangChenFlashSeekbar) screen.findViewById(R.id.seekbar_interval)).setProgress(3);
        // duration step 4 is 500 ms, interval step 3 is 300 ms
        assertEquals("500ms", ((TextView) screen.findViewById(R.id.duration_value)).getText().toString());
        assertEquals("300ms", ((TextView) screen.findViewById(R.id.interval_value)).getText().toString());
        // Saving stores the step numbers, not milliseconds, which is why the store returns 6, 4
        // and 3 rather than 500 or 300.
        screen.findViewById(R.id.save).performClick();

        assertEquals(6, CallSettingsStore.getFlashCount("call"));
        assertEquals(4, CallSettingsStore.getFlashDuration("call"));
        assertEquals(3, CallSettingsStore.getFlashInterval("call"));
        // A second activity built after the save reads the store and opens on step 6, labelled
        // "6次".
        LiangChenFlashSettingActivity again = Robolectric.buildActivity(LiangChenFlashSettingActivity.class).setup().get();
        assertEquals(6, ((LiangChenFlashSeekbar) again.findViewById(R.id.seekbar_count)).getProgress());
        assertEquals("6次", ((TextView) again.findViewById(R.id.count_value)).getText().toString());
    }

    /** The phone's contacts, as the contacts provider answers them. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same two rows, with ids "1" and "2", whatever the uri, projection,
         * selection or sort order, so the picker lists Ann then Bob.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            cursor.addRow(new Object[]{"1", "Ann"});
            cursor.addRow(new Object[]{"2", "Bob"});
            return cursor;
        }

        /**
         * The picker only queries, so type, insert, delete and update answer null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tappedContactIsSavedAsTheFlashContacts() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Registering under ContactsContract.AUTHORITY sends the picker's contact queries to
        // Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        LiangChenFlashSettingActivity screen = Robolectric.buildActivity(LiangChenFlashSettingActivity.class).setup().get();

        screen.findViewById(R.id.select_contract).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("LiangChenContractSelectDialog");
        RecyclerView list = picker.requireView().findViewById(R.id.rv_contract);
        // The rows arrive asynchronously, so the loop sleeps 20 ms and idles until the list holds
        // two items, giving up after five seconds. If it times out, the click below fails.
        for (long end = System.currentTimeMillis() + 5000; list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 900);
        // Position 1 is Bob, so his id "2" is the single contact id the store must hold.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.requireView().findViewById(R.id.btn_save).performClick();

        assertEquals(Collections.singletonList("2"), CallSettingsStore.getContractId());
    }
}
