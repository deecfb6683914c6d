package com.xm.ark.statistics.cache.repository;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import unnamed.StringUtils;

@Entity(tableName = "table_stat_event", indices = {
        @Index(value = "session_id", unique = true)
})
public class Stat {
    @PrimaryKey(autoGenerate = true)
    int id;

    @ColumnInfo(name = "session_id")
    public String sessionId;

    @ColumnInfo(name = "stat_content")
    public String content;

    @ColumnInfo(name = "stat_event_name")
    public String eventName;

    @ColumnInfo(name = "stat_time")
    public long statCacheTime;

    // Set to true by StatDao.markUploading and put back to false by resetUploadFlags if the upload
    // never succeeded.
    @ColumnInfo(name = "is_upload")
    public boolean uploadEnable;

    @ColumnInfo(name = "uploaded")
    public boolean uploadSuccess;

    @Override
    public String toString() {
        return StringUtils.appendAndBuild(new StringBuilder().append(eventName).append('('), sessionId, ')');
    }
}
