/*
 * Decides whether a video URL should be played through the shared caching proxy, and warms that
 * cache in the background. preload records a PreloadTask for each URL in tasks and submits it to a
 * small thread pool, unless the cache already covers the requested percent. resolveUrl later
 * cancels that task and returns the proxy URL only when the cache has reached that percent.
 * isCacheComplete is the test both methods share; it reads the proxy's finished or temporary cache
 * file. The task's onFinish listener removes its entry from tasks on the pool thread.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.ProxyCacheException
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PreloadManager(context: Context) {
    /**
     * This is the same server instance every other caller of CacheServerHolder gets, so all of
     * them share the cache files.
     */
    private val proxyServer = CacheServerHolder.getProxyServer(context)
    /**
     * With no core threads and a hand-off queue, at most three downloads run at once, a further
     * submit is rejected rather than queued, and idle threads stop after 30 seconds.
     */
    private val executor: ExecutorService = ThreadPoolExecutor(0, 3, 30L,
        TimeUnit.SECONDS, SynchronousQueue())
    private val tasks = LinkedHashMap<String, PreloadTask>()

    private var preloadEnabled = true

    // A finished cache file under 1 KB is treated as broken and removed
    private fun isCacheComplete(url: String, percent: Int): Boolean {
        val completeFile = proxyServer.getCacheFile(url)
        if (completeFile.exists()) {
            val result = completeFile.length() >= 1024;
            if (!result) completeFile.delete();
            return result;
        } else {
            val tempFile = proxyServer.getTempCacheFile(url);
            if (tempFile.exists()) {
                try {
                    var len =  proxyServer.getClients(url).getProxyCache().source.length();
                    len = Math.abs(len)
                    // For example, a source length of 10,000,000 at percent 20 gives a rate of
                    // 2,000,000 bytes that the temporary file must reach.
                    val rate: Double = len * (percent / 100.0);
                    return tempFile.length() >= rate;
                } catch (e: ProxyCacheException) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Only URLs with a recorded task can be redirected; a URL with no task comes back unchanged
     * even if it is cached.
     */
    fun resolveUrl(url: String): String {
        val task = tasks[url]
        var result = url;
        task?.let {
            it.cancel()
            if (isCacheComplete(url, it.percent)) {
                result = proxyServer.getProxyUrl(url);
            }
        }
        return result;
    }

    fun preload(url: String, percent: Int) {
        if (isCacheComplete(url, percent)) {
            return;
        }
        val task = PreloadTask().apply {
            this.url = url
            this.percent = percent
            this.proxyServer = this@PreloadManager.proxyServer
            // Avoid over-expanding
            if (tasks.size > 6) {
                tasks.clear();
            }
            tasks[url] = this;
            if (preloadEnabled) {
                execute(this@PreloadManager.executor)
                this.listener = object : PreloadTask.Listener2 {
                    override fun onStart() {
                    }

                    override fun onCancel() {
                    }

                    override fun onSuccess() {
                    }

                    override fun onFail(code: Int, msg: String) {
                    }

                    override fun onFinish() {
                        val currentTask: PreloadTask? = tasks[this@apply.url]
                        currentTask?.let{
                            this@PreloadManager.tasks.remove(currentTask.url);
                        }
                        this@PreloadManager.preloadEnabled = true;
                        synchronized(this){
                            val entryIterator: Iterator<Map.Entry<String, PreloadTask>> = tasks.entries.iterator()
                            while (entryIterator.hasNext()) {
                                val nextTask: Map.Entry<String, PreloadTask> = entryIterator.next()
                                this@apply.execute(executor)
                                break
                            }

                        }
                    }
                }
            }
        }
    }
}
