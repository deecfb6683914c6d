/*
 * Runs every read and write of the local statistics cache on one Handler, so database work is
 * serialised. Callers post messages 101 to 104, and handleMessage passes each one to
 * dispatchMessage. 104 inserts one Stat, 102 marks listed event ids as uploaded, and 101 deletes
 * uploaded rows and resets upload flags. 103 counts rows not yet uploaded and, when enough are
 * pending, takes a batch in a Room transaction through call() and hands it to StatWriter. A locked
 * database is retried twice with delays before the error is rethrown, while full-disk and disk-I/O
 * errors are only printed. The first messages also try to wrap a Runnable inside Room's
 * InvalidationTracker with a TrackerHook.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.cache.repository.StatDatabaseProvider;
import com.xm.ark.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通过 Handler 串行处理统计缓存的读写
 */
final class StatCacheHandler implements Handler.Callback, Callable {
    /**
     * Created by EventTracker.createHandler with this object as its callback, so every message
     * posted below arrives in handleMessage.
     */
    private final Handler handler;
    private final StatWriter statWriter;
    /**
     * Used only in case 103, where it is cast to StatCacheStore, so a non-null listener must be of
     * that type.
     */
    private final StatListener listener;
    /**
     * Set only after the hook is installed. If the field holds null or reflection throws, it stays
     * false and the hook is tried again on the next message.
     */
    private volatile boolean trackerHooked = false;

    StatCacheHandler(StatSink processor, StatListener listener) {
        this.statWriter = new StatWriter(processor);
        this.listener = listener;
        this.handler = EventTracker.createHandler(
                StringDecoder.decode(""),
                this
        );
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        if (!trackerHooked) {
            // 通过反射用 TrackerHook 包装 InvalidationTracker 中的 Runnable 字段
            try {
                InvalidationTracker tracker = StatDatabaseProvider.getDatabase().getInvalidationTracker();
                // The Runnable is read from a private field found by a decoded name, wrapped in a
                // TrackerHook that also holds this handler, and written back in its place.
                Field runnableField = tracker.getClass()
                        .getDeclaredField(StringDecoder.decode(""));
                runnableField.setAccessible(true);
                Runnable runnable = (Runnable) runnableField.get(tracker);
                if (runnable != null) {
                    TrackerHook hook = new TrackerHook(this, runnable);
                    runnableField.set(tracker, hook);
                    trackerHooked = true;
                }
            } catch (Exception e) {
                StringDecoder.decode("");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // Message.obtain(msg) copies what, obj and target, so the copy can be resent even
            // though the original is recycled once dispatch returns.
            Message retryMessage = Message.obtain(msg);
            if (retryMessage.obj instanceof MessagePayload) {
                MessagePayload messagePayload = (MessagePayload) retryMessage.obj;
                // Worked trace: the first lock failure wraps the payload with count 1 and retries
                // after 3000 ms. The second sees 1, ends any transaction the failed attempt left
                // open, raises the count to 2 and retries after 5000 ms. The third sees 2 and
                // rethrows, so a message runs at most three times.
                if (messagePayload.retryCount == 1) {
                    if (StatDatabaseProvider.getDatabase().inTransaction()) {
                        StatDatabaseProvider.getDatabase().endTransaction();
                    }
                    messagePayload.retryCount++;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    handler.sendMessageDelayed(retryMessage, 5000);
                } else {
                    for (int i = 0; i < 10; i++) {
                    }
                    throw e;
                }
            } else {
                // Wrapping keeps the original payload, and dispatchMessage unwraps it for cases
                // 102 to 104 on the retry.
                MessagePayload messagePayload = new MessagePayload();
                messagePayload.retryCount = 1;
                messagePayload.payload = retryMessage.obj;
                retryMessage.obj = messagePayload;
                StringDecoder.decode("");
                StringDecoder.decode("");
                handler.sendMessageDelayed(retryMessage, 3000);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (SQLiteFullException e) {
            // Full-disk and disk-I/O errors are printed and the message is dropped without a
            // retry.
            e.printStackTrace();
        }catch (SQLiteDiskIOException e){
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * Each case that reads a payload checks for MessagePayload first, because a retried message
     * carries its original object inside that wrapper.
     */
    private void dispatchMessage(Message msg) {
        Object entity = msg.obj;
        switch (msg.what) {
            case 101: {
                StatDatabaseProvider.getStatDao().deleteUploaded();
                StatDatabaseProvider.getStatDao().resetUploadFlags();
                StringDecoder.decode("");
                EventTracker.debugLog();
            }
            break;
            case 102: {
                JSONObject obj;
                if (entity instanceof MessagePayload) {
                    obj = (JSONObject) ((MessagePayload) entity).payload;
                } else {
                    obj = (JSONObject) entity;
                }

                // The list stays null when the body is null or the array under the decoded key is
                // missing or empty, so nothing gets marked as uploaded.
                List<String> existEventIdList = null;
                if (obj == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    JSONArray jsonEventArray = obj.optJSONArray(StringDecoder.decode(""));
                    if (jsonEventArray == null || jsonEventArray.length() == 0) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    } else {
                        existEventIdList = new ArrayList<>(jsonEventArray.length());
                        for (int i = 0; i < jsonEventArray.length(); i++) {
                            JSONObject eventObj = jsonEventArray.optJSONObject(i);
                            existEventIdList.add(eventObj.optString(StringDecoder.decode("")));
                        }

                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }

                if (existEventIdList != null && !existEventIdList.isEmpty()) {
                    StatDatabaseProvider.getStatDao().markUploaded(existEventIdList);
                    String str = StringDecoder.decode("") + existEventIdList;
                    EventTracker.debugLog();
                }
            }
            break;
            case 103: {
                StringDecoder.decode("");
                EventTracker.debugLog();
                // passCount is a threshold: the flush goes ahead only when the not-uploaded count
                // is non-zero and at least passCount. For example, passCount 5 with 3 pending rows
                // stops here, while triggerFlush sends 0, so any pending row is enough.
                int passCount = 0;
                if (entity instanceof MessagePayload) {
                    passCount = (Integer) ((MessagePayload) entity).payload;
                } else {
                    passCount = (int) entity;
                }
                int dbCount = 0;
                try {
                    // If the count query throws, dbCount stays 0, which ends this case at the
                    // check below.
                    dbCount = StatDatabaseProvider.getStatDao().countNotUploaded();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                // Any pending row sets the listener's state to 2, and this happens before the
                // threshold and switch checks.
                if (listener != null && dbCount != 0) {
                    ((StatCacheStore) listener).updateState(2);
                }
                if (dbCount == 0 || dbCount < passCount) {
                    break;
                }
                // 添加平台开关 是否上传androidId
                boolean disableAndroidId = ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
                if (disableAndroidId) {
                    StringDecoder.decode("");
                    EventTracker.debugLog();
                    break;
                }

                // 查询全部未上传事件 event
                try {
                    // runInTransaction(this) runs call() inside one transaction, so resetting
                    // flags, querying pending rows and marking them as uploading are committed
                    // together.
                    List<Stat> eventList = (List<Stat>) StatDatabaseProvider.getDatabase().runInTransaction(this);
                    statWriter.write(eventList);
                    String str = StringDecoder.decode("") + eventList;
                    EventTracker.debugLog();
                }catch (SQLiteFullException e){
                    e.printStackTrace();
                }
            }
            break;
            case 104: {
                Stat stat;
                if (entity instanceof MessagePayload) {
                    stat = (Stat) ((MessagePayload) entity).payload;
                } else {
                    stat = (Stat) entity;
                }
                try {
                    // If the disk is full, the error is printed and this Stat is not stored, but
                    // the debug log below still runs.
                    StatDatabaseProvider.getStatDao().insert(stat);
                }catch (SQLiteFullException e){
                    e.printStackTrace();
                }
                String str = StringDecoder.decode("") + stat;
                EventTracker.debugLog();
            }
            break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public Object call() throws Exception {
        StatDatabaseProvider.getStatDao().resetUploadFlags();

        List<Stat> result;
        try {
            result = StatDatabaseProvider.getStatDao().queryPendingUploads();
        } catch (Exception e) {
            result = new ArrayList<>();
            StringDecoder.decode("");
        }
        List<String> eventIds = new ArrayList<>();
        if (result.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            for (Stat entity : result) {
                eventIds.add(entity.sessionId);
            }
            StatDatabaseProvider.getStatDao().markUploading(eventIds);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    // 插入消息队列-触发检查
    void triggerFlush() {
        // Sends a threshold of 0, so any non-empty cache passes the count check in case 103.
        postFlushCheck(0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 插入消息队列-处理事件id
    void enqueueEvents(JSONObject jsonEvents) {
        // The body is parsed by NetSeverUtils before posting, and case 102 then reads the event
        // ids from it on the handler thread.
        JSONObject body = NetSeverUtils.parseParamJsonObject(jsonEvents);
        Message msg = handler.obtainMessage(102, body);
        handler.sendMessage(msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 插入消息队列-检查并尝试发送
    void postFlushCheck(int passCount) {
        // passCount is boxed into the message's obj and unboxed again in case 103.
        Message msg = handler.obtainMessage(103, passCount);
        handler.sendMessage(msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 插入消息队列 -维护
    void postMaintenance() {
        Message msg = handler.obtainMessage(101);
        handler.sendMessage(msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 插入消息队列-保存单个stat事件
    void enqueueStat(String eventName ,JSONObject properties) {
        // The Stat is built on the caller's thread, while the database insert happens later on the
        // handler thread.
        Stat stat = EventTracker.createStat(eventName, properties);
        Message msg = handler.obtainMessage(104, stat);
        handler.sendMessage(msg);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Wraps a message's original object during lock retries, and retryCount records how many
     * retries have been scheduled so far.
     */
    private static class MessagePayload {
        Object payload;
        int retryCount;
    }
}
