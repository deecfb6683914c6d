/*
 * Writes the entry intent built by ShortcutHelper to a Parcel and reads it back, as happens when
 * an intent crosses processes. It then checks that every field of the ShortcutParcel survives
 * under the "shortcut_parcel" extra and that the intent stays bound to this package.
 */
package callshow.common.function.shortcut;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An entry intent carries its ShortcutParcel across a process boundary to the launch screen. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    @Test
    public void launchScreenReadsTheEntryBackFromTheIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent sent = ShortcutHelper.createIntent(context,
                new ShortcutParcel(ShortcutType.DIALOG_CALL, "call", "https://host/tab/ring", "7"));

        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Rewinding is required because createFromParcel reads from the current position, which
        // after writing is the end.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Without this the unparceled extras use a class loader that may not find ShortcutParcel,
        // and getParcelableExtra would fail to unmarshal it.
        received.setExtrasClassLoader(ShortcutParcel.class.getClassLoader());

        ShortcutParcel entry = received.getParcelableExtra("shortcut_parcel");
        assertEquals(ShortcutType.DIALOG_CALL, entry.getType());
        // Pins DIALOG_CALL at ordinal 10, so inserting or reordering ShortcutType constants ahead
        // of it fails here.
        assertEquals(10, entry.getType().ordinal());
        assertEquals("call", entry.getName());
        assertEquals("https://host/tab/ring", entry.getUrl());
        assertEquals("7", entry.getShortcutId());
        assertEquals(context.getPackageName(), received.getPackage());
    }
}
