/*
 * Keeps the best winning bid for each ad position type and turns it into request parameters. All
 * records are persisted in MMKV as JSON, so they survive a process restart. The single instance is
 * created lazily through InstanceHolder, and its constructor loads the stored map. notifyLoaded
 * stores or replaces a record, notifyShowed marks one as shown, and getBaiduParams reads one. Each
 * method that changes the map calls persistRecords, which rewrites the whole map on a worker
 * thread. A record older than one day is dropped only when getBaiduParams meets it, or replaced by
 * notifyLoaded.
 */
package com.xm.ark.adcore.core.managers;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import unnamed.StringUtils;

/**
 * 该管理类用于管理竞价成功记录
 * 请求信息同时会进磁盘存储，进程重启后可继续访问
 */
public class BidRecordManager {

    /**
     * Keyed by adPosType, holding one record per type. The concurrent map lets the worker thread
     * in persistRecords serialize it while callers keep changing it.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    private static final String tagKey = StringDecoder.decode("");
    private static final String recordsKey;

    static {
        StringDecoder.decode("");
        recordsKey = StringDecoder.decode("");
    }

    private final MMKV storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private BidRecordManager() {
        // When nothing has been stored yet, the empty default skips parsing and the map starts
        // empty.
        String recordsStr = storage.decodeString(recordsKey, "");
        if (!TextUtils.isEmpty(recordsStr)) {
            StringDecoder.decode("");
            Map<Integer, BidRecordBean> records = JSON.parseObject(recordsStr, new TypeReference<Map<Integer, BidRecordBean>>() {
            });
            if (records != null && !records.isEmpty()) {
                bidRecords.putAll(records);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static BidRecordManager getInstance() {
        // The holder class is initialized on first access, so the constructor's JSON load runs
        // once, lazily, under the JVM's class-initialization locking.
        BidRecordManager manager = BidRecordManager.InstanceHolder.instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return manager;
    }

    /**
     * Returns null when there is no record for adPosType or the record is over a day old. An
     * expired record is also removed, and its removal is persisted.
     */
    public ArrayMap<String, String> getBaiduParams(int adPosType, boolean isNeedAdContent) {
        final BidRecordBean record = bidRecords.get(adPosType);

        if (record == null) {
            return null;
        }

        if (isExpired(record)) {
            bidRecords.remove(adPosType);
            persistRecords();
            return null;
        }

        ArrayMap<String, String> map = new ArrayMap<>();

        final String sourceType = record.sourceType;

        // Chooses one entry from the record's sourceType. The last branch covers any other value,
        // including null.
        if (StringDecoder.decode("").equals(sourceType)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(sourceType)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // The price is (ecpm + loss price) * 100, truncated toward zero by the int cast. For
        // example, ecpm 10.0 with a loss price of 2.5 gives 1250.
        map.put(StringDecoder.decode(""), String.valueOf((int) ((record.ecpm + ConfigManager.getInstance().getLossPrice().doubleValue()) * 100)));
        map.put(StringDecoder.decode(""), isNeedAdContent ? StringDecoder.decode("") : StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), record.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return map;
    }

    /**
     * 保存竞价成功数据
     *
     * @param ecpm        分数
     * @param requestTime 请求毫秒时间戳
     */
    public void notifyLoaded(boolean isBaidu, String advertId, String sessionId, String sourceClientId, String sourceId,
                             int adPosType, final double ecpm, String sourceType, boolean isShowed, long requestTime) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        if (sessionId == null || sourceId == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        final BidRecordBean bidRecord = bidRecords.get(adPosType);

        if (bidRecord != null) {
            StringDecoder.decode("");
            JSON.toJSONString(bidRecord);
        }

        // Replaces the stored record when there is none, when it is over a day old, when it came
        // from a different advertId, or when the new ecpm is strictly higher. An equal ecpm from
        // the same advertId keeps the older record and its requestTime.
        if (bidRecord == null || isExpired(bidRecord) || !advertId.equals(bidRecord.sessionId) ||
                bidRecord.ecpm < ecpm) {
            // The arguments shift into differently named fields: advertId goes to sessionId,
            // sessionId to sourceSessionId, sourceClientId to adPosId, and sourceId to
            // adPositionId. So the check above compares advertId with the stored advertId, and
            // notifyShowed matches against the stored sessionId.
            bidRecords.put(adPosType, new BidRecordBean(advertId, sessionId,
                    sourceClientId, sourceId, adPosType, ecpm, sourceType, isShowed, requestTime));
            persistRecords();
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void notifyShowed(String advertId, String sessionId, int adPosType) {
        StringUtils.concat("", "", "");

        final BidRecordBean bidRecord = bidRecords.get(adPosType);

        if (bidRecord == null) {
            return;
        }

        // Only the session that produced the stored record can mark it shown. A null sessionId, or
        // a record already replaced by another session, leaves isShowed unchanged. The flag is set
        // in place on the map's object, so the persist that follows includes it.
        if (sessionId != null && sessionId.equals(bidRecord.sourceSessionId)) {
            bidRecord.isShowed = true;
            persistRecords();
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void persistRecords() {
        // The map is serialized when the task runs, not when persistRecords is called, so the
        // write holds whatever state the map has reached by then.
        ThreadUtils.runInGlobalWorkThread(() -> {
            final String s = JSON.toJSONString(bidRecords);
            StringDecoder.decode("");
            storage.encode(recordsKey, s);
            for (int i = 0; i < 10; i++) {
            }
        });
        for (int i = 0; i < 10; i++) {
        }
    }

    private boolean isExpired(BidRecordBean bidRecord) {
        // A record is expired when strictly more than 86,400,000 ms (24 hours) have passed since
        // requestTime. A requestTime in the future gives a negative age, so that record never
        // expires.
        boolean expired = (System.currentTimeMillis() - bidRecord.requestTime) > (24 * 60 * 60 * 1000);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return expired;
    }

    private static final class InstanceHolder {
        private static final BidRecordManager instance = new BidRecordManager();
    }

    @Keep
    private static class BidRecordBean {

        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;

        public int adPosType;

        public double ecpm;
        public String sourceType;
        public boolean isShowed;
        public long requestTime;

        public BidRecordBean() {
        }

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType,
                             double ecpm, String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }
}
