/*
 * Checks four hand-written R$mipmap classes against the app's resources, looking up every public
 * field name as a mipmap. Names the app lacks resolve to id 0 and are passed over. For the rest,
 * the field's constant must equal the resource id and that id must load a drawable. Each class
 * must match at least one name.
 */
package com.durab.gtsparts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hand-written R$mipmap classes keep their ids: each name the app has resolves to the same id and to a drawable. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void handWrittenIdsPointAtTheAppsResources() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources res = context.getResources();
        for (Class<?> r : new Class<?>[] {com.xm.push.R$mipmap.class, com.xm.widget.R$mipmap.class,
                com.obraren.tool.bucket.R$mipmap.class, com.obraren.wallpapersdk.R$mipmap.class}) {
            int found = 0;
            for (Field f : r.getFields()) {
                int id = res.getIdentifier(f.getName(), "mipmap", context.getPackageName());
                if (id == 0) continue;
                // f.getInt(null) reads a static int field, and the message names both class and
                // field so a mismatch points at the exact constant.
                assertEquals(r.getName() + "." + f.getName(), f.getInt(null), id);
                assertNotNull(context.getDrawable(id));
                found++;
            }
            // Guards against a class that matches no name at all, which would otherwise pass with
            // nothing checked.
            assertTrue(r.getName(), found > 0);
        }
    }
}
