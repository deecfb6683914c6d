/*
 * Looks up an id provider class by name through reflection once, when this class loads, and keeps
 * its instance and its getOAID method in static fields. getOaid then calls that method with a
 * Context. If the class, instance or method could not be found, or the call fails, callers get
 * null instead of an exception.
 */
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class OaidProvider {

    private static Class<?> idProviderClass;
    private static Object idProviderInstance;
    private static Method oaidMethod;

    static {
        try {
            idProviderClass = Class.forName("com.android.id.impl.IdProviderImpl");
            idProviderInstance = idProviderClass.newInstance();

            // If getUDID is missing, the exception skips the getOAID lookup too, so getOaid
            // returns null; a failure in the later two lookups leaves oaidMethod already set.
            idProviderClass.getMethod("getUDID", Context.class);
            oaidMethod = idProviderClass.getMethod("getOAID", Context.class);
            idProviderClass.getMethod("getVAID", Context.class);
            idProviderClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
        }
    }

    public static boolean isSupported() {
        // Checks only the class and instance, so this can return true while oaidMethod is null and
        // getOaid still returns null.
        return !(idProviderClass == null || idProviderInstance == null);
    }

    public static String getOaid(Context context) {
        Method method = oaidMethod;
        Object instance = idProviderInstance;
        if (instance == null || method == null) {
            return null;
        }

        String oaid = null;
        try {
            Object res = method.invoke(instance, context);
            if (res != null) {
                // A result that is not a String throws ClassCastException, which the catch below
                // absorbs, so null is returned.
                oaid = (String) res;
            }
        } catch (Exception e) {

        }

        return oaid;
    }
}
