/*
 * Publishes the app's launcher shortcuts through initShortcuts and reads the dynamic ones back
 * from ShortcutManagerCompat. Each shortcut's intent must name its type by enum name, equal to the
 * shortcut id. It must also carry the short label as its name and target this package.
 */
package callshow.common.function.shortcut;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shortcuts carry the entry extras that the launch screen parses back into a ShortcutParcel. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutManagerHelperTest {

    @Test
    public void publishedShortcutsCarryTheirEntryType() {
        Context context = RuntimeEnvironment.getApplication();
        ShortcutManagerHelper.initShortcuts(context);

        List<ShortcutInfoCompat> shortcuts =
                ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC);
        // Exactly two dynamic shortcuts are expected; publishing another one means updating this
        // count.
        assertEquals(2, shortcuts.size());
        for (ShortcutInfoCompat shortcut : shortcuts) {
            Intent intent = shortcut.getIntent();
            // valueOf throws IllegalArgumentException for a name that is not in ShortcutType and
            // NullPointerException for a missing extra, and either one fails the test.
            ShortcutType type = ShortcutType.valueOf(intent.getStringExtra("shortcut_type"));
            assertEquals(shortcut.getId(), type.name());
            assertEquals(shortcut.getShortLabel().toString(), intent.getStringExtra("shortcut_name"));
            assertEquals(context.getPackageName(), intent.getPackage());
        }
    }
}
