/*
 * Finds package archives downloaded for ads, opens the system installer for ones that are not yet
 * installed after a delay, and reports each stage as a statistics event. scan() picks one of three
 * delayed tasks by ad source. One task searches a directory for the newest uninstalled archive,
 * one checks a single file path, and one acts when a later call meets an entry already queued
 * under its package name. A task that opens the installer stores the data in waitInstallApp under
 * the archive's package name, and handelAppInstall reports and removes that entry once the package
 * is installed. scanningApps is shared by scan and the tasks so that a path or package is not
 * scheduled twice while a task is pending.
 */
package com.xm.ark.adcore.installReminder;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.installReminder.data.InstallAppData;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 安装提醒
 */
public class InstallReminderManager {

    //等待安装完成的应用
    private static Map<String, InstallAppData> waitInstallApp = new ConcurrentHashMap<>();
    //扫描
    private static Map<String, InstallAppData> scanningApps = new ConcurrentHashMap<>();

    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile InstallReminderManager installReminderManager;

    //记录广点通开关
    private boolean gdtReminderUsable = false;
    //记录穿山甲开关
    private boolean csjReminderUsable = false;
    //记录其他开关
    private boolean commonReminderUsable = false;

    /**
     * Delays in milliseconds before each kind of task runs, so 45000 means 45 seconds; these are
     * passed to runInGlobalWorkThreadDelay.
     */
    private long gdtPromptingTime = 45000;
    private long csjPromptingTime = 45000;
    private long commonPromptingTime = 45000;


    private InstallReminderManager() {
    }

    public static InstallReminderManager getInstance() {
        if (installReminderManager == null) {
            synchronized (InstallReminderManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (installReminderManager == null) {
                    installReminderManager = new InstallReminderManager();
                }
            }
        }
        return installReminderManager;
    }


    /**
     * Only packages queued in waitInstallApp produce a report, and the entry is removed, so a
     * repeated install of the same package reports nothing more.
     */
    public void handelAppInstall(String packageName) {
        if (waitInstallApp.containsKey(packageName)) {
            InstallAppData appData = waitInstallApp.get(packageName);
            doStatistics(appData);
            waitInstallApp.remove(packageName);
        }
    }

    /**
     * 记录等待安装的应用
     */
    public void recordWaitInstallApp(String packageName, InstallAppData appData) {
        // An empty name or null data is dropped silently, and a second record for the same package
        // replaces the first.
        if (!TextUtils.isEmpty(packageName) && appData != null) {
            waitInstallApp.put(packageName, appData);
        }
    }

    /**
     * Builds a five-entry map from the data's install state, ad type, placement, resource id and
     * source, and reports it under one event name; callers set the install state first so each
     * report shows the stage just reached.
     */
    private void doStatistics(InstallAppData appData) {
        //添加统计点
        Map<String, String> statisticsMap = new HashMap<>();
        statisticsMap.put(StringDecoder.decode(""), appData.getInstallState());
        statisticsMap.put(StringDecoder.decode(""), appData.getAdType());
        statisticsMap.put(StringDecoder.decode(""), appData.getAdPlacement());
        statisticsMap.put(StringDecoder.decode(""), appData.getAdResourceId());
        statisticsMap.put(StringDecoder.decode(""), appData.getAdSource());
        StatisticsManager.getInstance(SdkBootstrap.getApplication()).reportMap(
                StringDecoder.decode(""), statisticsMap);
    }

    /**
     * Null data is ignored, and a source that matches none of the three branches does nothing.
     */
    public void scan(InstallAppData appData) {
        if (appData == null) {
            return;
        }
        if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            //广点通
            ThreadUtils.runInGlobalWorkThreadDelay(new DirectoryInstallTask(appData), gdtPromptingTime);
        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            // This branch keys scanningApps by file path, so an empty path or a path already
            // waiting is skipped and repeated scans of one download start one FileInstallTask.
            if (TextUtils.isEmpty(appData.getFilePath()) || scanningApps.containsKey(appData.getFilePath())) {
                return;
            }
            scanningApps.put(appData.getFilePath(), appData);
            ThreadUtils.runInGlobalWorkThreadDelay(new FileInstallTask(appData), csjPromptingTime);

            StringDecoder.decode("");
            appData.toString();

        } else if (TextUtils.equals(appData.getAdSource(), StringDecoder.decode(""))) {
            //其他广告
            if (waitInstallApp.containsKey(appData.getPackageName())
                    && !scanningApps.containsKey(appData.getPackageName())
                    && !TextUtils.isEmpty(appData.getFilePath())) {
                // Reached only when an earlier call queued this package and no task for it is
                // pending; the queued object gets the new file path, so the fields from the first
                // call are kept.
                InstallAppData queueAppData = waitInstallApp.get(appData.getPackageName());
                queueAppData.setFilePath(appData.getFilePath());
                // This branch keys scanningApps by package name, and PackageInstallTask removes
                // that key when it runs.
                scanningApps.put(appData.getPackageName(), queueAppData);
                ThreadUtils.runInGlobalWorkThreadDelay(new PackageInstallTask(queueAppData), commonPromptingTime);

            } else {
                // Otherwise the data is stored with a decoded install state and replaces any entry
                // queued for the package, so a later call that carries a file path can schedule
                // the task.
                appData.setInstallState(StringDecoder.decode(""));
                waitInstallApp.put(appData.getPackageName(), appData);
            }
        }
    }


    /**
     * Searches a directory chosen by ad source, either a subdirectory of the app's external files
     * dir or of its external cache dir, and acts on the newest matching archive whose package is
     * not installed.
     */
    class DirectoryInstallTask implements Runnable {

        private InstallAppData appData;

        public DirectoryInstallTask(InstallAppData installAppData) {
            appData = installAppData;
        }

        @Override
        public void run() {
            // dirFile stays null for a source that matches neither check, and the task then ends
            // without doing anything.
            File dirFile = null;
            if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dirFile = SdkBootstrap.getApplication().getExternalFilesDir(StringDecoder.decode(""));
            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {
                dirFile = new File(SdkBootstrap.getApplication().getExternalCacheDir(),
                        StringDecoder.decode(""));
            }

            File installFile = null;

            if (dirFile != null && dirFile.exists()) {
                String filePath = dirFile.getAbsolutePath();
                try {
                    File directoryFile = new File(filePath);
                    if (directoryFile.isDirectory()) {
                        File[] files = directoryFile.listFiles();
                        // An empty directory ends the task with no report.
                        if (files.length < 1) {
                            return;
                        }
                        ArrayList<File> fileList = new ArrayList<File>(files.length);
                        Collections.addAll(fileList, files);
                        // Sorting newest first makes the loop stop at the most recently modified
                        // archive that is not installed.
                        Collections.sort(fileList, new FileTimeComparator());
                        for (File f : fileList) {
                            if (f.exists() && f.getName().contains(StringDecoder.decode(""))) {
                                PackageInfo app = SdkBootstrap.getApplication().getPackageManager()
                                        .getPackageArchiveInfo(f.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                // A file whose name passes the filter but cannot be parsed as a
                                // package archive is skipped.
                                if (app == null) {
                                    continue;
                                }
                                if (!AppUtils.isAppInstalled(app.packageName)) {
                                    installFile = f;
                                    break;
                                } else {
                                    // Each installed archive that comes before the chosen one
                                    // triggers its own report, so one run may report several
                                    // times.
                                    appData.setInstallState(StringDecoder.decode(""));
                                    doStatistics(appData);
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure while listing or parsing is printed, and the task goes on with
                    // whatever file was found before it.
                    e.printStackTrace();
                }

                if (installFile == null || !installFile.exists()) {
                    return;
                }

                StringDecoder.decode("");
                installFile.getName();

                // The installer opens only when the reminder switch for this source is on, and
                // both switches start as false.
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                    return;
                } else if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtReminderUsable) {
                    return;
                }

                AppUtils.installApp(installFile);

                // The archive is parsed again to get the package name used as the waitInstallApp
                // key.
                PackageInfo app = SdkBootstrap.getApplication().getPackageManager()
                        .getPackageArchiveInfo(installFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                // The first state is reported right after the installer opens; the second stays on
                // the queued data, and handelAppInstall reports it once the package is installed.
                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);

                appData.setInstallState(StringDecoder.decode(""));
                // If the archive cannot be parsed, nothing is queued, so a later install of it is
                // not reported.
                if (app != null) {
                    waitInstallApp.put(app.packageName, appData);
                }

            }
        }
    }

    /**
     * Runs after commonPromptingTime for data paired in the third scan branch, and opens the
     * installer for the stored path only if its package is not installed.
     */
    private class PackageInstallTask implements Runnable {

        private InstallAppData appData;

        public PackageInstallTask(InstallAppData installAppData) {
            this.appData = installAppData;
        }


        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File installFile = new File(appData.getFilePath());
                // The package-name key is removed before any check, so even a run that stops early
                // lets a later scan schedule again.
                scanningApps.remove(appData.getPackageName());
                if (!installFile.exists() || !installFile.getName().contains(StringDecoder.decode(""))) {
                    return;
                }

                PackageInfo app = SdkBootstrap.getApplication().getPackageManager()
                        .getPackageArchiveInfo(installFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                // An archive that cannot be parsed still goes on to the installer; only an
                // installed package stops the task, and it sends no report.
                if (app != null && AppUtils.isAppInstalled(app.packageName)) {
                    return;
                }

                // Matching the source and having commonReminderUsable off ends the task before the
                // installer opens.
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonReminderUsable) {
                    return;
                }

                AppUtils.installApp(installFile);

                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);

                appData.setInstallState(StringDecoder.decode(""));
                if (app != null) {
                    waitInstallApp.put(app.packageName, appData);
                }
            }
        }
    }

    /**
     * Handles the single file path from the second scan branch after csjPromptingTime has passed.
     */
    private class FileInstallTask implements Runnable {


        private InstallAppData appData;

        public FileInstallTask(InstallAppData installAppData) {

            this.appData = installAppData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {
                File installFile = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    // Frees the path key taken in scan before the checks, so the same path can be
                    // scanned again whatever the outcome.
                    scanningApps.remove(appData.getFilePath());
                }
                if (!installFile.exists() || !installFile.getName().contains(StringDecoder.decode(""))) {
                    return;
                }
                PackageInfo app = SdkBootstrap.getApplication().getPackageManager()
                        .getPackageArchiveInfo(installFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                // When the package is already installed, two states are reported one after the
                // other and nothing is queued, because no install event is awaited.
                if (app != null && AppUtils.isAppInstalled(app.packageName)) {
                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);

                    appData.setInstallState(StringDecoder.decode(""));
                    doStatistics(appData);
                    return;
                }

                // With csjReminderUsable off, a matching source stops here after the path key is
                // freed and sends no report.
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !csjReminderUsable) {
                    return;
                }

                AppUtils.installApp(installFile);

                appData.setInstallState(StringDecoder.decode(""));
                doStatistics(appData);

                appData.setInstallState(StringDecoder.decode(""));
                // An archive that cannot be parsed still opens the installer but is never queued,
                // so handelAppInstall cannot report it later.
                if (app != null) {
                    waitInstallApp.put(app.packageName, appData);
                }
            }
        }
    }

}
