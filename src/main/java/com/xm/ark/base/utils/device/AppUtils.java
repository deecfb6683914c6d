/*
 * Static helpers built on PackageManager, the current process identity and intents that open
 * system or other apps' screens. Most lookups catch failures and return a default (null, 0, "" or
 * false) instead of throwing. The launch helpers add FLAG_ACTIVITY_NEW_TASK so they can be started
 * from non-Activity contexts. gotoInstall chains createInstallIntent into startActivitySafely.
 * getCurProcessName tries up to three sources in a fixed order, the last of which falls back to
 * the reflection helper. Install time is cached in a static field after the first successful
 * lookup.
 */
package com.xm.ark.base.utils.device;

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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    /**
     * 安装apk开启安装界面
     * @param apkFile apk文件
     * @return 意图信息
     */
    public static Intent createInstallIntent(Context context, File apkFile) {
        Intent intent = new Intent(StringDecoder.decode(""));
        //设置Flag，true为开启新任务(Activity)方式。直接写入Flag也行
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri data;
        String type = StringDecoder.decode("");
        //判断版本大于等于7.0
        if (context != null && apkFile.exists() && apkFile.isFile()) {
            int v = context.getApplicationInfo().targetSdkVersion;
            if (v >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//>= android 7.0 则使用FileProvider安装
                String authority = context.getPackageName() + StringDecoder.decode("");
                data = FileProvider.getUriForFile(context, authority, apkFile);
            } else {
                data = Uri.fromFile(apkFile);
            }
        } else {
            // A null context, or an apk path that is missing or not a regular file, still yields a
            // non-null intent, just without data or type.
            data = null;
        }
        if (data != null) {
            intent.setDataAndType(data, type);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return intent;
    }

    /**
     * 获得所有安装的包
     *
     * @param act 上下文环境
     * @return 非系统应用的包名列表
     */
    public static List<String> getAllInstallPackage(Context act) {
        // A null context gives null rather than an empty list, so callers must check for both.
        if (act == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }

        PackageManager pm = act.getPackageManager();
        List<PackageInfo> pl = pm.getInstalledPackages(0);
        List<String> pks = new ArrayList<String>();
        for (PackageInfo pi : pl) {
            // Any package whose ApplicationInfo carries FLAG_SYSTEM is skipped, including updated
            // system apps; only the remaining package names are returned.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                pks.add(pi.packageName);
            }
        }
        for (int i = 0; i < 10; i++) {}
        return pks;
    }

    /**
     * app 首次启动时间
     */
    public static long getAppFirstLaunchTime(Context context) {
        SharePrefenceUtils preference = new SharePrefenceUtils(context, StringDecoder.decode(""));
        long startTime = preference.getLong(StringDecoder.decode(""));
        // A stored value of 0 counts as never recorded: the first call saves the current time and
        // later calls return that saved time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            preference.putLong(StringDecoder.decode(""), startTime);
        }

        for (int i = 0; i < 10; i++) {}
        return startTime;
    }

    /**
     * 通过包名获得包的Logo资源
     */
    public static Drawable getAppIcon(Context act, String pkName) {
        if (act == null || pkName == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Drawable drawable = null;
        try {
            PackageManager pm = act.getPackageManager();
            // loadIcon may decode a bitmap. An OutOfMemoryError is swallowed as well as exceptions
            // such as an unknown package, and both leave the result null.
            drawable = pm.getApplicationInfo(pkName, 0).loadIcon(pm);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        for (int i = 0; i < 10; i++) {}
        return drawable;
    }

    /**
     * 通过包名获得包的Logo资源ID
     */
    public static int getAppIconRes(Context act, String pkName) {
        if (act == null || pkName == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        int res = 0;
        try {
            PackageManager pm = act.getPackageManager();
            // This is a resource id inside the target package, so it is only meaningful with that
            // package's Resources. It is 0 when the app sets no icon or the lookup fails.
            res = pm.getApplicationInfo(pkName, 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return res;
    }

    public static String getAppName(Context act, String pkName) {
        String strRet = "";
        // A null context or an unknown package throws inside the try and results in "".
        try {
            PackageManager pm = act.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(pkName, 0);
            CharSequence cs = pm.getApplicationLabel(appInfo);
            strRet = cs.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return strRet;
    }

    public static int getAppVersionCode(Context act, String pkName) {

        int version = 0;

        try {
            PackageManager pm = act.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkName, 0);
            // Returns 0 when the package is unknown or the lookup throws.
            version = pi.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return version;
    }

    public static String getAppVersionName(Context act, String pkName) {
        String strRet = "";
        try {
            PackageManager pm = act.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkName, 0);
            // versionName can itself be null when the package declares none, so the result may be
            // null as well as "".
            strRet = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return strRet;
    }

    /**
     * 通过类名获得一个Activity的Logo资源
     */
    public static Drawable getComponentIcon(Context context, ComponentName componentName) {

        if (context == null || componentName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }

        Drawable drawable = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            // Resolves the icon for one specific activity rather than the whole app; failures and
            // OutOfMemoryError give null.
            drawable = packageManager.getActivityIcon(componentName);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return drawable;
    }

    public static String getCurProcessName(Context context) {

        // On API 28+ the framework name is used directly when it is non-empty; otherwise the file
        // and ActivityManager paths below are tried in turn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return processName;
            }
        }

        try {
            // Reads the first line of a per-process file built from the pid and trims it. A null
            // first line throws on trim and is caught, moving on to the next method.
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(new File(StringDecoder.decode("") + android.os.Process.myPid() + StringDecoder.decode("")) ));
            String processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();

            if (!TextUtils.isEmpty(processName)) {
                for (int i = 0; i < 10; i++) {}
                return processName;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //方法三
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(""));

        // If the process list is non-null but holds no entry with this pid, the method returns
        // null without trying reflection. Reflection is used only when the list itself is null.
        List<ActivityManager.RunningAppProcessInfo> processesList = activityManager.getRunningAppProcesses();
        if (processesList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processesList) {
                if (info.pid == pid) {
                    processName = info.processName;
                    for (int i = 0; i < 10; i++) {}
                    return processName;
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }else{
            String threadProcessName = getCurrentProcessNameByActivityThread();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return threadProcessName;
        }
    }
    /**
     * 采用反射方式获取
     */
    public static String getCurrentProcessNameByActivityThread(){
        String processName = null;
        try {
            // Loads a class by name without initializing it and calls a no-argument static method
            // on it. Any Throwable, or a non-String result, leaves the name null.
            final Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader())
                    .getDeclaredMethod(StringDecoder.decode(""), (Class<?>[]) new Class[0]);
            declaredMethod.setAccessible(true);
            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return processName;
    }

    public static Intent getIntentForPkgname(String pkName, Context act) {
        if (pkName == null || act == null) {
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        PackageManager pm = act.getPackageManager();

        // Null when the package has no launcher activity or is not installed.
        Intent intent = pm.getLaunchIntentForPackage(pkName);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return intent;
    }

    /**
     * 获得当前SD卡路径
     */
    public static String getSdcardDir() {
        // Returns the external storage root only when the storage state matches the expected
        // value, ignoring case; otherwise null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            String dir = Environment.getExternalStorageDirectory().toString();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return dir;
        }

        for (int i = 0; i < 10; i++) {}
        return null;
    }

    /**
     * 获取安装时间
     */
    private static long sInstallTime = 0;

    public static long getUserInstallTime(Context context) {
        if (sInstallTime != 0) {
            for (int i = 0; i < 10; i++) {}
            return sInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        long installed = 0;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // firstInstallTime is kept across app updates. On failure the cache stays 0, so the
            // next call retries and this call returns 0.
            installed = packageInfo.firstInstallTime;
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            sInstallTime = installed;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sInstallTime;
    }

    public static boolean gotoBrowser(Context context, String url) {

        boolean run = false;
        if (url == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return run;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // true only if startActivity returned normally; for example, an
                // ActivityNotFoundException leaves it false.
                context.startActivity(intent);
                run = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return run;
    }

    public static void gotoCamera(Context context) {
        // Without the permission nothing is opened. From an Activity, a request with code 1001 is
        // made and the result goes to that Activity, so the caller must invoke this again after a
        // grant. From any other context the call silently returns.
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike gotoUsageSetting, this start is not guarded, so a missing handler throws to the
        // caller.
        context.startActivity(intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 跳转安装页面
     *
     * @param context 上下文
     * @param apkFile apk文件
     * @return 是否启动页面成功
     */
    @SuppressWarnings("all")
    public static boolean gotoInstall(Context context, File apkFile) {
        Intent intent = createInstallIntent(context, apkFile);
        // Uses the application context, which is why createInstallIntent sets NEW_TASK. An intent
        // without data is still started, and any failure comes back as false.
        boolean started = AppUtils.startActivitySafely(context.getApplicationContext(), intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return started;
    }

    public static void gotoPhoneCall(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unguarded start: any exception from startActivity propagates.
        context.startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void gotoUsageSetting(Context context) {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean isActivity(Context act, ComponentName cn) {
        if (act != null && cn != null) {
            try {

                PackageManager pm = act.getPackageManager();
                Intent intent = new Intent();
                intent.setComponent(cn);
                // The intent names an explicit component, so a non-empty result means that
                // component resolves to an activity in an installed package.
                List<ResolveInfo> relist = pm.queryIntentActivities(intent, 0);
                if (relist != null && !relist.isEmpty()) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < 10; i++) {}
        return false;
    }

    /**
     * 判断app是否安装
     */
    public static boolean isAppInstall(Context act, String packageName) {
        if (act == null || packageName == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        PackageInfo packageInfo = null;
        try {
            PackageManager packageManager = act.getPackageManager();
            // An unknown package throws inside the try and is swallowed, so it reports false.
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }

        for (int i = 0; i < 10; i++) {}
        return packageInfo != null;
    }

    public static boolean isInstallAlipay(Context context) {
        String url = StringDecoder.decode("");
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(uri);
        // Only checks whether some installed activity can handle this action and URI; nothing is
        // launched.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null != componentName;
    }

    //根据包名启动应用
    public static boolean launchApp(Context context, String pkgName) {
        boolean ret = false;
        try {
            // Any exception from the lookup or from starting is caught and reported as false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkgName);
            context.startActivity(intent);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    /**
     * 安全启动页面
     *
     * @param context  上下文
     * @param intent   意图
     * @return 是否启动页面成功
     */
    @SuppressWarnings("all")
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Only Exception is caught, so Errors still propagate; true means the start call did
            // not throw.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }

    public static String getAppName(Context context,ApplicationInfo applicationInfo){
        if(context == null || applicationInfo == null){
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return "";
        }
        final PackageManager pm = context.getPackageManager();
        String appName = "";
        // The label is loaded from the given ApplicationInfo directly, with no package lookup; a
        // null label gives "".
        CharSequence charcater =applicationInfo.loadLabel(pm);
        if(charcater != null){
            appName = charcater.toString();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appName;
    }
    public static Drawable getAppIcon(Context context,ApplicationInfo applicationInfo){
        if(context == null || applicationInfo == null){
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        final PackageManager pm = context.getPackageManager();
        // Unlike the package-name overload, this has no try, so exceptions and OutOfMemoryError
        // from loadIcon reach the caller.
        Drawable appIconDrawable = applicationInfo.loadIcon(pm);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return appIconDrawable;
    }
}
