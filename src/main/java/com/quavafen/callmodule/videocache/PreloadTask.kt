/*
 * Downloads the first part of one video through the caching proxy so that the proxy stores it. run
 * asks the proxy whether the cache already holds percent of the source length and, if not, calls
 * downloadSegment, which reads the proxy URL until that many bytes have passed. The running and
 * cancelled flags let execute skip a second submit and let cancel stop the read loop; run resets
 * both when it ends. Listener2 reports progress to the owner.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.concurrent.ExecutorService

class PreloadTask : Runnable {
    lateinit var proxyServer: HttpProxyCacheServer
    var percent = 0
    var url = ""
    lateinit var listener: Listener2;
    private var running = false
    private var cancelled = false

    // Reads the video through the proxy until the requested share of its length has passed
    private fun downloadSegment(total: Long) {
        // This is the share of the total in bytes; for example, 5,000,000 at 20 percent gives
        // 1,000,000.
        val percentLength = (total * (percent / 100.0)).toInt()
        var connection: HttpURLConnection? = null
        try {
            val proxyUrl: String = proxyServer.getProxyUrl(url)
            val openConnection: URLConnection = URL(proxyUrl).openConnection()
            connection = openConnection as HttpURLConnection
            connection?.let { it ->
                it.connectTimeout = 5000
                it.readTimeout = 5000
                // Sets one request property whose name and format string come from StringDecoder,
                // with 0 and percentLength as the format arguments.
                val stringDecoder = StringDecoder.decode("")
                val obj0 = String.format(StringDecoder.decode(""), 0, percentLength)
                it.setRequestProperty(stringDecoder, obj0)
                val inputStream = BufferedInputStream(it.inputStream)
                val data = ByteArray(8192)
                // Because the counter starts at -1, it stays -1 only when the stream yields no
                // bytes, which is the failure case tested after the loop.
                var totalRead = -1;
                var count = 0
                while (inputStream.read(data).also { count = it } != -1) {
                    totalRead += count
                    // A cancel also ends the loop through this branch, so it too reports
                    // onSuccess.
                    if (cancelled || totalRead >= percentLength) {
                        listener.onSuccess()
                        break;
                    }
                }
                if (totalRead == -1) {
                    val partFile = proxyServer.getCacheFile(url);
                    if (partFile.exists()) {
                        partFile.delete();
                    }
                    listener.onFail(-1, url)
                }
            }
        } catch (e: Exception) {
            // Any exception, including a connect or read timeout after 5 seconds, is reported with
            // code -2.
            listener.onFail(-2, url);
        } finally {
            connection?.disconnect()
            // onFinish is called only here, so it fires only when a download was attempted.
            listener.onFinish()
        }
    }

    /**
     * The flag is set only for a running task; run reads it at its start and inside the read loop.
     */
    fun cancel() {
        if (running) {
            cancelled = true
        }
        if(::listener.isInitialized)
            listener.onCancel()
    }

    fun execute(executor: ExecutorService) {
        if (running) {
            return
        }
        // Set before submitting so that a repeated execute call cannot submit the same task twice.
        running = true;
        try {
            executor.submit(this);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun run() {
        if(::listener.isInitialized)
            listener.onStart()
        if (!cancelled) {
            try {
                val data = proxyServer.getClients(url).getProxyCache();
                if (!data.cache.isCompleted()) {
                    var len = data.source.length();
                    len = Math.abs(len)
                    val available: Double = data.cache.available().toDouble();
                    // For example, a length of 1,000,000 at percent 30 gives 300,000; with 120,000
                    // bytes available, a download starts.
                    val threshold: Double = len * (percent / 100.0);
                    if (available < threshold) {
                        downloadSegment(len);
                    }
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace();
            }
        }
        // Resetting both flags lets the same task object be executed again.
        running = false;
        cancelled = false;
    }


    interface Listener2 {
        fun onStart()
        fun onCancel()
        fun onSuccess()
        fun onFail(code: Int, msg: String)
        fun onFinish()
    }
}
