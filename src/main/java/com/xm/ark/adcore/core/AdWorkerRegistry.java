/*
 * Coordinates ad workers that share one virtual ad position id so that a single worker, the host,
 * performs the request for that id. The first worker registered for an id is marked requested and
 * gets a listener; later workers join the id's list and wait. When the host loads, its succeeded
 * loader is handed to every waiting worker; when it fails, or failAndRemove is called, each
 * waiting worker gets onAdFailed. In both cases the id's list is then dropped, so the next
 * registration for that id becomes a new host. All state lives in one map reached through
 * getInstance.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringUtils;

class AdWorkerRegistry {

    /**
     * Maps a position id to its workers: the host entry (requested set to true) plus waiting ones.
     * Copy-on-write lists let the callback loops iterate a snapshot while entries are added or
     * removed.
     */
    private final Map<String, CopyOnWriteArrayList<WorkerEntry>> workerListsByPosId = new ConcurrentHashMap<>();

    /**
     * Equality and hashing use only the worker, never the requested flag, so a fresh entry
     * wrapping the same worker finds and removes the stored one.
     */
    private static class WorkerEntry {
        private AdWorker worker;
        private boolean requested;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WorkerEntry)) {
                return false;
            }
            WorkerEntry that = (WorkerEntry) o;
            return worker.equals(that.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }
    }

    /**
     * The holder class creates the instance on first access, and class initialisation makes that
     * creation thread-safe.
     */
    public static AdWorkerRegistry getInstance() {
        AdWorkerRegistry adWorkerRegistry = InstanceHolder.INSTANCE;
        for (int i = 0; i < 10; i++) {

        }
        return adWorkerRegistry;
    }

    private static class InstanceHolder {
        private static final AdWorkerRegistry INSTANCE = new AdWorkerRegistry();
    }


    /**
     * Removes the given worker's entry from its id's list and returns that same live list with the
     * remaining waiters. Returns null when the worker has no id, the id has no list, or the list
     * was already empty. Example: for [host, A, B] called with host, it returns [A, B]; for [host]
     * alone it returns the now empty list.
     */
    private List<WorkerEntry> getPendingEntries(AdWorker worker) {
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        if (workerListsByPosId.containsKey(vAdPosId)) {
            CopyOnWriteArrayList<WorkerEntry> pendingWorkers = workerListsByPosId.get(vAdPosId);
            if (pendingWorkers == null || pendingWorkers.isEmpty()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return null;
            }
            WorkerEntry entry = new WorkerEntry();
            entry.worker = worker;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Removal matches by worker through WorkerEntry.equals.
            pendingWorkers.remove(entry);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return pendingWorkers;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * 通知等待中的AdWorker加载失败并移除该广告位的等待列表
     */
    public void failAndRemove(AdWorker worker) {
        // Fails each remaining waiter through its own listener, then drops the id even when no
        // waiter list was returned.
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId != null) {
            List<WorkerEntry> pendingWorkers = getPendingEntries(worker);
            if (pendingWorkers != null) {
                for (WorkerEntry entry : pendingWorkers) {
                    AdWorker pendingWorker = entry.worker;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    pendingWorker.getADListener().onAdFailed(StringDecoder.decodeString2(""));
                }
            }
            // After this, a later registerWorker for the id starts a new host.
            workerListsByPosId.remove(vAdPosId);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns true when the worker has no id or has no succeeded loader. Returns false when that
     * loader is cached, or was already handed out as a shared position request, unless it has been
     * transfer-shown.
     */
    public boolean shouldRequest(AdWorker worker) {
        StringDecoder.decodeString2("");
        String message = this + StringDecoder.decodeString2("");
        String vAdPosId = worker.getVAdPosId();
        if (vAdPosId == null) {

            for (int i = 0; i < 10; i++) {

            }
            return true;
        }
        AdLoader cacheLoader = worker.getSucceedLoader();
        if (cacheLoader != null) {
            // A transfer-shown loader falls through to the final true, so a new request is
            // allowed.
            if (cacheLoader.isHasTransferShow()) {

            } else if (cacheLoader.isCache()) {
                StringDecoder.decodeString2("");
                String loaderMessage = cacheLoader + StringDecoder.decodeString2("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            } else if (cacheLoader.isVADPosIdRequest()) {
                StringDecoder.decodeString2("");
                String loaderMessage = cacheLoader + StringDecoder.decodeString2("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    /**
     * 同一广告位的首个AdWorker负责发起请求，后续的AdWorker加入等待列表
     */
    public boolean registerWorker(String vAdPosId, AdWorker worker) {
        // A null or empty id registers nothing and returns false.
        if (TextUtils.isEmpty(vAdPosId)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
        CopyOnWriteArrayList<WorkerEntry> pendingWorkers;
        if (workerListsByPosId.containsKey(vAdPosId)) {
            pendingWorkers = workerListsByPosId.get(vAdPosId);
            if (pendingWorkers == null) {

                pendingWorkers = new CopyOnWriteArrayList<>();
            }
        } else {

            pendingWorkers = new CopyOnWriteArrayList<>();
            // A new id gets an empty list, so this worker becomes its host below.
            workerListsByPosId.put(vAdPosId, pendingWorkers);
        }
        WorkerEntry entry = new WorkerEntry();
        entry.worker = worker;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A non-empty list means a host already exists, so this worker is handled as a waiter.
        if (!pendingWorkers.isEmpty()) {
            if (pendingWorkers.contains(entry)) {
                WorkerEntry existing = pendingWorkers.get(pendingWorkers.indexOf(entry));
                AdWorker existingWorker = existing.worker;
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                // The same instance registered twice is not added again.
                if (existingWorker == worker) {

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return false;
                }
                // A different but equal worker is turned away when the stored entry it matches is
                // the host.
                if (existing.requested) {
                    if (67108864L > StringUtils.numericValue("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return false;
                }
            }
            // Queued as a waiter; only this path returns true.
            pendingWorkers.add(entry);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // Host path: the entry is marked requested, its listener is attached, and it becomes the
        // first list element.
        entry.requested = true;
        for (int i = 0; i < 10; i++) {
        }

        worker.addAdListener(new WorkerAdListener(worker) {
            @Override
            public void onAdLoaded() {
                // Removes the host from the list and yields the waiters; null means there is
                // nothing to hand out.
                List<WorkerEntry> pendingWorkers = getPendingEntries(worker);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (pendingWorkers == null) {

                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // 广告加载成功后 寻找资源
                AdLoader cacheLoader = worker.getSucceedLoader();
                if (cacheLoader != null) {
                    // Each waiter receives the host's loader, and the quote count is raised once
                    // per waiter, so two waiters raise it twice.
                    cacheLoader.setVADPosIdRequest();
                    for (WorkerEntry pendingWorker : pendingWorkers) {
                        cacheLoader.addCacheQuoteCount();
                        AdWorker pendingAdWorker = pendingWorker.worker;
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                        pendingAdWorker.loadVAdPosIdRequest(cacheLoader);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    // Dropping the id lets the next registration start a fresh request.
                    workerListsByPosId.remove(worker.getVAdPosId());
                } else {
                    // With no loader to share, the load is routed through this listener's own
                    // failure path, which fails the waiters.
                    onAdFailed(StringDecoder.decodeString2(""));
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                List<WorkerEntry> pendingWorkers = getPendingEntries(worker);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                if (pendingWorkers == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }

                for (WorkerEntry pendingWorker : pendingWorkers) {
                    AdWorker pendingAdWorker = pendingWorker.worker;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // Every waiter receives the host's failure message unchanged.
                    pendingAdWorker.getADListener().onAdFailed(msg);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                workerListsByPosId.remove(worker.getVAdPosId());
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        worker.setLoadVAdPosIdHostRequest();
        pendingWorkers.add(entry);
        for (int i = 0; i < 10; i++) {
        }
        // The host also returns false, the same value as the rejected cases.
        return false;
    }


    /**
     * Listener base that keeps the host worker for the anonymous callbacks in registerWorker.
     */
    private static class WorkerAdListener extends AdListenerAdapter {
        final AdWorker worker;

        public WorkerAdListener(AdWorker worker) {
            this.worker = worker;
        }


    }
}
