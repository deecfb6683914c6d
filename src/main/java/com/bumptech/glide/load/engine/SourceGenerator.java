/*
 * Fetches source data by walking the helper's load entries in order, and when the disk strategy
 * allows the fetched data to be cached it writes that data to the disk cache and then serves it
 * back through a DataCacheGenerator. startNext drives both phases, and onDataReady either forwards
 * data to the callback at once or stores it in dataToCache and asks for a reschedule, so the write
 * happens on the next startNext call. loadData, loadDataIndex, cacheGenerator and cacheKey are
 * shared between the two phases and the callback methods.
 */
package com.bumptech.glide.load.engine;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.util.LogTime;

import java.util.Collections;

class SourceGenerator implements DataFetcherGenerator, DataFetcher.DataCallback<Object>, DataFetcherGenerator.FetcherReadyCallback {
    private final DecodeHelper<?> helper;
    private final DataFetcherGenerator.FetcherReadyCallback callback;
    /**
     * Next position in helper.getLoadData(); it only grows, so each entry is tried at most once
     * per generator.
     */
    private int loadDataIndex;
    private DataCacheGenerator cacheGenerator;
    private Object dataToCache;
    /**
     * Read once into a local in cancel, so a concurrent write of null in startNext can't land
     * between the null check and the call.
     */
    private volatile ModelLoader.LoadData<?> loadData;
    /**
     * Set only when data is written to the disk cache; until then onDataReady and onLoadFailed
     * pass null here.
     */
    private DataCacheKey cacheKey;

    SourceGenerator(DecodeHelper<?> helper, DataFetcherGenerator.FetcherReadyCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        Object data = dataToCache;
        if (data != null) {
            // Cleared before the write so a later startNext call does not encode the same data a
            // second time.
            dataToCache = null;
            int logTimeFlag = LogTime.oOOO0o;
            long startTime = SystemClock.elapsedRealtimeNanos();
            try {
                Encoder<Object> encoder = helper.getSourceEncoder(data);
                DataCacheWriter<Object> writer = new DataCacheWriter<>(encoder, data, helper.getOptions());
                // The cache entry is keyed by both the source key and the request signature.
                cacheKey = new DataCacheKey(loadData.sourceKey, helper.getSignature());
                helper.getDiskCache().put(cacheKey, writer);
                if (Log.isLoggable("SourceGenerator", Log.VERBOSE)) {
                    // The message is built but never written out.
                    String message = "Finished encoding source to cache" + ", key: " + cacheKey + ", data: " + data + ", encoder: " + encoder + ", duration: " + LogTime.getElapsedMillis(startTime);
                }
            } finally {
                // Runs even if encoding or the disk put throws, so the source fetcher is released
                // once its data has been handed to the cache.
                loadData.fetcher.cleanup();
            }
            // Reads back the entry just written, using this generator as its callback.
            cacheGenerator =
                    new DataCacheGenerator(Collections.singletonList(loadData.sourceKey), helper, this);

        }
        // If reading back from the cache starts a fetch, the source entries are not touched this
        // round.
        if (cacheGenerator != null && cacheGenerator.startNext()) {
            return true;
        }
        cacheGenerator = null;
        loadData = null;
        boolean started = false;
        // With three entries where the first is neither data-cacheable nor has a load path, it is
        // skipped, the second starts its fetch, and loadDataIndex ends at 2.
        while (!started && loadDataIndex < helper.getLoadData().size()) {
            loadData = helper.getLoadData().get(loadDataIndex++);
            if (loadData != null
                    && (helper.getDiskCacheStrategy().isDataCacheable(loadData.fetcher.getDataSource())
                    || helper.hasLoadPath(loadData.fetcher.getDataClass()))) {
                started = true;
                loadData.fetcher.loadData(helper.getPriority(), this);
            }
        }
        return started;
    }

    @Override
    public void cancel() {
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        DiskCacheStrategy diskCacheStrategy = helper.getDiskCacheStrategy();
        // Cacheable non-null data is held for the next startNext; null or non-cacheable data goes
        // straight to the callback.
        if (data != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
            dataToCache = data;
            callback.reschedule();
        } else {
            callback.onDataFetcherReady(loadData.sourceKey, data, loadData.fetcher, loadData.fetcher.getDataSource(), cacheKey);
        }
    }

    @Override
    public void reschedule() {
        // The DataCacheGenerator built in startNext must never ask this generator to reschedule;
        // doing so throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public void onDataFetcherFailed(Key sourceKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource) {
        // Reports the data source of the current source fetcher rather than the one passed in.
        callback.onDataFetcherFailed(sourceKey, e, fetcher, loadData.fetcher.getDataSource());
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        // cacheKey is null here unless this load went through a cache write first.
        callback.onDataFetcherFailed(cacheKey, e, loadData.fetcher, loadData.fetcher.getDataSource());
    }

    @Override
    public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource, Key attemptedKey) {
        // Passes the source key as the attempted key too, and the original source fetcher's data
        // source instead of the cache fetcher's.
        callback.onDataFetcherReady(sourceKey, data, fetcher, loadData.fetcher.getDataSource(), sourceKey);
    }
}
