/*
 * Static Android helpers that read process and package details, style the status bar, start
 * activities without throwing, resolve generic type arguments by reflection and hide the app's
 * first task from the recents list. Many helpers catch their own exceptions and return null,
 * false, an empty string or a default instead of propagating. The only shared state is
 * cachedDimensionPixelSize, which loadDimensionPixelSize fills once a positive size is read.
 * resolveGenericType hands a list of GenericIndex steps to resolveRawType, but only after
 * checkIndexes confirms each step's depth equals its position. Class, method and string names that
 * drive the reflection and system lookups come from StringFog.decrypt at call time.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.quavafen.callshow.StringFog;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class AppUtils2 {

    /**
     * Cached size. A value of 0 or less means not loaded, so a failed lookup or a result of 0 is
     * retried on the next call.
     */
    private static int cachedDimensionPixelSize;

    /**
     * Fallback for getProcessName. It loads a class without initializing it, invokes a static
     * no-argument method on it, and returns the result only when that result is a String; any
     * Throwable or non-String result gives null.
     */
    private static String reflectProcessName() {
        try {
            Method method = Class.forName(StringFog.decrypt(""), false, Application.class.getClassLoader()).getDeclaredMethod(StringFog.decrypt(""));
            method.setAccessible(true);
            Object object = method.invoke(null);
            if (object instanceof String) {
                return (String) object;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }


    /**
     * 设置状态栏全透明
     *
     * @param activity 需要设置的activity
     */
    public static void setStatusBarTransparent(Activity activity, boolean isBlack) {
        // A null activity or null window makes the call a no-op.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }

        // 清除半透明状态栏标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // isBlack only decides whether SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is added. Both branches lay
        // content out under the status bar, so layouts must handle their own top inset.
        if (isBlack) {
            // 布局延伸到状态栏，状态栏文字保持浅色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // Risk level 5 also calls StatusBarIconUtil.setDarkStatusIcon, on top of the
            // light-status-bar flag set just above.
            if (DeviceInfo.getRiskLevel() == 5) {
                StatusBarIconUtil.setDarkStatusIcon(activity, true);
            }
        }
        // 添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏为透明
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 应用程序运行状态
     */
    public static boolean isAppInForeground(Context context) {
        try {
            // The service name comes from StringFog.decrypt and is cast to ActivityManager. A
            // mismatch throws ClassCastException, which is caught below and reported as false.
            ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(StringFog.decrypt(""));
            if (manager == null) {
                return false;
            }

            List<ActivityManager.RunningAppProcessInfo> runningProcess = manager.getRunningAppProcesses();
            if (runningProcess == null) {
                return false;
            }
            String packageName = context.getPackageName();
            // Only the entry whose process name equals the package name is checked, and the first
            // match decides. For example, IMPORTANCE_VISIBLE returns false even though the process
            // is running.
            for (ActivityManager.RunningAppProcessInfo appRunningProcess : runningProcess) {
                if (appRunningProcess.processName.equals(packageName)) {
                    return appRunningProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static String getProcessName() {
        try {
            String processName;
            // API 28 and later use Application.getProcessName. Older versions read the file first
            // and fall back to reflection only when that read yields null or empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                processName = readProcessNameFromFile();
                if (TextUtils.isEmpty(processName)) {
                    processName = reflectProcessName();
                }
            }
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param resources context.getResources()
     * @return 缓存的尺寸像素值
     */
    public static int getCachedDimensionPixelSize(Resources resources) {
        // Always delegates to loadDimensionPixelSize, so it returns 0 until some lookup has
        // succeeded.
        int dimensionPixelSize = loadDimensionPixelSize(resources);
        return dimensionPixelSize;
    }

    /**
     * 通过反射取得资源ID，读取其尺寸并缓存
     */
    private static int loadDimensionPixelSize(Resources resources) {
        // Loads only while the cache is 0 or less. Once a positive value is cached, later calls
        // return it without using the resources argument, so passing different Resources does not
        // change the result.
        if (cachedDimensionPixelSize <= 0) {
            if (resources != null) {
                try {
                    // The resource id is read from a public field of an instance created by
                    // reflection and parsed via toString. A non-numeric value throws
                    // NumberFormatException, which leaves the cache unchanged.
                    Class clazz = Class.forName(StringFog.decrypt(""));
                    Object o = clazz.newInstance();
                    Field field = clazz.getField(StringFog.decrypt(""));
                    Object value = field.get(o);
                    int resId = Integer.parseInt(value.toString());
                    AppUtils2.cachedDimensionPixelSize = resources.getDimensionPixelSize(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedDimensionPixelSize;
    }


    /**
     * Requires a non-empty list in which the element at position i has depth i. For example,
     * depths 0,1,2 pass, while 0,2 fails at position 1 with IllegalArgumentException.
     */
    private static void checkIndexes(final List<GenericIndex> genericIndexes) {
        if (genericIndexes.isEmpty()) {
            throw new IllegalArgumentException(StringFog.decrypt(""));
        }
        GenericIndex genericIndex0 = genericIndexes.get(0);
        for (int i = 0, n = genericIndexes.size(); i < n; i++) {
            if (i != genericIndexes.get(i).depth) {
                throw new IllegalArgumentException(StringFog.decrypt(""));
            }
        }
    }


    /**
     * Only interfaces declared directly on mgr's runtime class are searched. Example: for a class
     * implementing Map<String, List<Integer>>, index 0 with argIndex values 1 then 0 walks to
     * List<Integer> and then to Integer. It returns null when there are no interfaces, the list is
     * empty or index is out of range; checkIndexes runs only after those checks.
     */
    public static Class resolveGenericType(Object mgr, int index, List<GenericIndex> genericIndexes) {
        Class clazz = mgr.getClass();
        if (clazz == null) {
            return null;
        }

        boolean hasGenericInterfaces = false;
        Type[] genericInterfaces = clazz.getGenericInterfaces();
        if (genericInterfaces != null && genericInterfaces.length > 0) {
            hasGenericInterfaces = true;
        }

        if (!hasGenericInterfaces || genericIndexes.isEmpty()) {
            return null;
        }

        genericInterfaces = clazz.getGenericInterfaces();
        int superIndex = genericInterfaces.length;
        if (index < 0 || index >= superIndex) {
            return null;
        }
        checkIndexes(genericIndexes);

        GenericIndex genericIndex0 = genericIndexes.get(0);
        int size = genericIndexes.size();

        Class parameterClass = resolveRawType(genericInterfaces[index], 0, size, false, genericIndexes);
        return parameterClass;
    }

    /**
     * Reads one byte at a time into a 256-byte buffer and stops at end of stream or at the first
     * zero byte, since the loop needs read to return more than 0. For example, the bytes a, b, 0
     * give a two-character string. The charset name comes from StringFog.decrypt.
     */
    private static String readProcessNameFromFile() {
        FileInputStream in = null;
        try {
            String fileName = StringFog.decrypt("");
            in = new FileInputStream(fileName);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }

            if (len > 0) {
                String s = new String(buffer, 0, len, StringFog.decrypt(""));
                return s;
            }

        } catch (Throwable ignored) {
        } finally {
            // The stream is closed in finally whether reading returned a value, found nothing or
            // threw.
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns false instead of throwing when the start fails, for example with
     * ActivityNotFoundException.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 查询本应用包内匹配的Activity，返回第一个的类名
     */
    public static String resolvePackageActivityName(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return null;
        }

        // Matches activities only within this app's own package, using the action and category
        // from StringFog.decrypt, and returns the class name of the first result in whatever order
        // queryIntentActivities gives.
        Intent resolveIntent = new Intent(StringFog.decrypt(""), null);
        resolveIntent.addCategory(StringFog.decrypt(""));
        resolveIntent.setPackage(packageInfo.packageName);
        Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(resolveIntent, 0).iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        ResolveInfo resolveInfo = iterator.next();

        if (resolveInfo != null) {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            return className;
        }
        return null;
    }

    public static String extractCallerName() {
        // Both lookups fall back to an empty string. An empty keyword matches at index 0, so the
        // result becomes everything before the first '('.
        String str = callStringMethod(StringFog.decrypt(""), "");
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        String keyWords = callStringMethod(StringFog.decrypt(""), "");
        int d0 = str.indexOf(keyWords);
        int d1 = str.indexOf('(');
        // Returns the text from the keyword up to the first '('. Example: for "x.y.Foo.bar(" with
        // keyword "Foo", d0 is 4 and d1 is 11, giving "Foo.bar". A keyword found after '(' or not
        // found at all gives an empty string.
        if (d0 != -1 && d1 != -1 && d0 < d1) {
            return str.substring(d0, d1);
        }
        return "";
    }

    public static String getAppName(Context context, String packageName){
        try {
            PackageManager packageManager = context.getPackageManager();
            // Works for any installed package name. A missing package or any other exception
            // returns null.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (Exception e){
        }
        return null;
    }

    /**
     * 鸿蒙系统的版本号 (系统属性), 读不到时为 Android 版本
     */
    public static String getVersionCode() {
        try {
            // Calls SystemProperties.get by reflection. A null or empty property, a missing class
            // or any Throwable falls back to Build.VERSION.RELEASE.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Object version = clazz.getMethod("get", String.class).invoke(null, "hw_sc.build.platform.version");
            if (version != null && !version.toString().isEmpty()) {
                return version.toString();
            }
        } catch (Throwable ignored) {
        }
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkTypeName(Context context) {
        // 按网络类型枚举的序号返回对应名称
        switch (NetworkUtils.getNetworkType().ordinal()) {
            // Ordinals follow the declaration order of NetworkUtils.NetworkType, so reordering
            // that enum changes the mapping. Ordinal 2 and any value above 7 take the default
            // name.
            case 0:
                return StringFog.decrypt("");
            case 1:
                return StringFog.decrypt("");
            case 3:
                return StringFog.decrypt("");
            case 4:
                return StringFog.decrypt("");
            case 5:
                return StringFog.decrypt("");
            case 6:
                return StringFog.decrypt("");
            case 7:
                return StringFog.decrypt("");
            default:
                return StringFog.decrypt("");
        }
    }

    /**
     * Invokes a static method that takes one String, passing key. A null or empty result and any
     * Throwable both yield defaultRet, so callers cannot tell a failure from an empty value.
     */
    private static String callStringMethod(String key, String defaultRet) {
        try {
            Class<?> reflectedClass = Class.forName(StringFog.decrypt(""));
            Method method = reflectedClass.getDeclaredMethod(StringFog.decrypt(""), String.class);
            String str = (String) method.invoke(reflectedClass, key);
            if (TextUtils.isEmpty(str)) {
                return defaultRet;
            }
            return str;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return defaultRet;
    }

    private static boolean containsClassName(String methodName, List<Class<?>> args) {
        for (Class<?> cls : args) {
            // A substring match also counts. For example, the name "a.b.MainActivity" matches a
            // class named a.b.Main as well as a.b.MainActivity.
            if (methodName.equals(cls.getName()) || methodName.contains(cls.getName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * While startIdx is below maxIdx, or always when reusePrefixIdx is set (which keeps reusing
     * the first GenericIndex), a ParameterizedType descends into the argument chosen by argIndex;
     * an out-of-range argIndex returns null. Otherwise a Class is returned as is and a
     * ParameterizedType as its raw type, while type variables, wildcards and generic arrays give
     * null.
     */
    private static Class resolveRawType(Type type, int startIdx, int maxIdx, boolean reusePrefixIdx, List<GenericIndex> genericIndexes) {
        if (reusePrefixIdx || startIdx < maxIdx) {
            GenericIndex genericIndex = reusePrefixIdx ? genericIndexes.get(0) : genericIndexes.get(startIdx);
            if (type instanceof ParameterizedType) {
                //noinspection unchecked
                Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();

                int len = actualTypeArguments.length;
                int idx = genericIndex.argIndex;
                if (idx < 0 || idx >= len) {
                    return null;
                }

                Class parameterClass = resolveRawType(actualTypeArguments[idx], startIdx + 1, maxIdx, reusePrefixIdx, genericIndexes);
                return parameterClass;
            }
        }

        if (type instanceof Class) {
            //noinspection unchecked
            Class parameterClass = (Class) type;
            return parameterClass;
        }

        if (type instanceof ParameterizedType) {
            //noinspection unchecked
            Class parameterClass = (Class) ((ParameterizedType) type).getRawType();
            return parameterClass;
        }

        return null;
    }

    /**
     * Marks the first task from getAppTasks as excluded from recents. On API 23 and later, a base
     * activity matching exceptOnes skips this; below API 23 no exception applies. Each early
     * return leaves the task unchanged, and any exception is printed and swallowed.
     */
    public static void excludeFromRecents(Context context, List<Class<?>> exceptOnes) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(StringFog.decrypt(""));

            if (am == null) {
                return;
            }
            if (am.getAppTasks() == null) {
                return;
            }
            if (am.getAppTasks().size() == 0) {
                return;
            }
            if (am.getAppTasks().get(0).getTaskInfo() == null) {
                return;
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityManager.RecentTaskInfo taskInfo = am.getAppTasks().get(0).getTaskInfo();
                ComponentName componentName = taskInfo.baseActivity;
                StringFog.decrypt("");
                StringFog.decrypt("");
                componentName.getClassName();
                if (exceptOnes != null && containsClassName(componentName.getClassName(), exceptOnes)) {
                    StringFog.decrypt("");
                    StringFog.decrypt("");
                    return;
                }
            }

            StringFog.decrypt("");
            StringFog.decrypt("");
            am.getAppTasks().get(0).setExcludeFromRecents(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
