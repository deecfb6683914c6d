/*
 * Lazily builds a single StatDatabase per process and hands out it and its DAO through static
 * accessors. The database uses the application context from the scene-ad module service, and its
 * file name is built from the current process name, or from the package name when the process name
 * is unknown.
 */
package com.xm.ark.statistics.cache.repository;

import android.content.Context;

import androidx.room.Room;

import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import com.quavafen.callshow.StringDecoder;

public class StatDatabaseProvider {

    private final StatDatabase database;
    private static volatile StatDatabaseProvider instance;

    public static StatDao getStatDao() {
        return getDatabase().getStatDao();
    }

    public static StatDatabase getDatabase() {
        // Double-checked locking: the volatile field lets later calls skip the lock once the
        // provider exists, and the second check inside the lock stops two racing threads from each
        // building a database.
        if(instance == null) {
            synchronized (StatDatabaseProvider.class) {
                if(instance == null) {
                    instance = new StatDatabaseProvider();
                }
            }
        }
        return instance.database;
    }

    private StatDatabaseProvider() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        Context applicationContext = service.getApplicationContext();
        String curProcessName = AppUtils.getCurProcessName(applicationContext);
        if (curProcessName == null) {
            curProcessName = applicationContext.getPackageName();
        }
        // The database file name is derived from the current process name
        String dbName = curProcessName.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""))
                .replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
        database = Room.databaseBuilder(applicationContext,
                        StatDatabase.class, StringDecoder.decode("") + dbName)
                .build();
    }

}
