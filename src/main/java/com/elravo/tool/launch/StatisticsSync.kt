/*
 * Sends statistics and configuration requests. reportEvent posts a signed event record,
 * requestReviewStatus delegates to the ad service, and syncStatistics and fetchSwitchConfig pull
 * the event whitelist and the data-collection switch into SensorsDataInitializer. The two pull
 * methods are throttled by a timestamp kept in MmkvStore, so repeated calls within
 * INVOKE_SYNC_INTERVAL are dropped.
 */
package com.elravo.tool.launch

import android.os.Build
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.StatUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SdkBootstrap
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.statistics.SensorsDataInitializer
import com.obraren.tool.utils.MmkvStore
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiPostRequest
import unnamed.ReportManager

object StatisticsSync {
    /**
     * 上报统计
     */
    fun reportEvent(isStart: Boolean, eventKey: String?, isImmediate: Boolean, callback: IResponse<Any?>?) {
        // Start and end events use separate keys, picked by isStart, for the stat recorded with
        // StatUtils.reportWithDuration just below.
        val key = if (isStart) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        val value = StringDecoder.decode("")
        StatUtils.reportWithDuration(key, value)
        ReportManager.getInstance()
        var resultCallback: IResponse<Any?>? = callback
        // A null callback is replaced so the request never gets a null handler.
        if (resultCallback == null) {
            resultCallback = DefaultResponse()
        }
        //上报埋点
        val jSONObject = JSONObject()
        try {
            jSONObject.put(StringDecoder.decode(""), eventKey)
            jSONObject.put(StringDecoder.decode(""), isStart)
            jSONObject.put(StringDecoder.decode(""), System.currentTimeMillis())
            // isImmediate is sent inverted as a number: true becomes 0, false becomes 1.
            jSONObject.put(StringDecoder.decode(""), if (isImmediate) 0 else 1)
            // The whole record is serialised and signed; the signature, not the raw fields, is
            // what gets attached as a request parameter.
            val sign = SdkBootstrap.signRequest(jSONObject.toString())
            val postRequest = RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
            postRequest.withParam(StringDecoder.decode(""), sign)
            postRequest.request(resultCallback)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 15 000 ms, compared with a strict greater-than: a gap of exactly 15 s still skips the sync.
     */
    private const val INVOKE_SYNC_INTERVAL = 15 * 1000

    /**
     * 拉取最新埋点白名单
     */
    @JvmStatic
    fun syncStatistics() {
        // A missing stored time reads as 0, so the first call always passes the interval check.
        val lastTimeMillis: Long = MmkvStore.getLongOrDefault(StringDecoder.decode(""), 0)
        val nowMills: Long = TimeUtils.getNowMills()
        if (nowMills - lastTimeMillis > INVOKE_SYNC_INTERVAL) {
            // The timestamp is stored before the request, so a failed request also blocks retries
            // for 15 s; e.g. last 100 000 and now 110 000 gives 10 000 and is skipped, while now
            // 116 000 gives 16 000 and runs.
            MmkvStore.putLong(StringDecoder.decode(""), nowMills)
            ReportManager.getInstance()
            val postRequest = RequestParams.createQuery(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
            postRequest.request(object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    // The response is expected to be a fastjson object; any other type fails the
                    // cast.
                    val firstData = data as com.alibaba.fastjson.JSONObject?
                    if (firstData == null) {
                        for (i in 0 until 10) {
                        }
                    } else {
                        // The array is reserialised and parsed as a list of strings, then passed
                        // to setEventWhitelist.
                        val whiteList = JSON.parseArray(firstData.getJSONArray(StringDecoder.decode("")).toJSONString(), String::class.java)
                        SensorsDataInitializer.setEventWhitelist(whiteList)
                        StringDecoder.decode("")
                        StringDecoder.decode("") + SensorsDataInitializer.getEventWhitelist()
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            })
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Records a stat, then asks the ad service for review status; if no ad service is registered
     * nothing is requested and callback is never invoked.
     */
    fun requestReviewStatus(callback: IResponse<Any?>?) {
        val key: String = StringDecoder.decode("")
        val value: String = StringDecoder.decode("")
        StatUtils.reportWithDuration(key, value)

        (ProviderRouter.getInstance().adService)?.fetchReviewStatus(ReviewStatusCallback(callback))
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 获取SDK开关配置
     */
    fun fetchSwitchConfig() {
        // Uses the same 15 s interval and store-before-request pattern as syncStatistics.
        val lastTimeMillis: Long = MmkvStore.getLongOrDefault(StringDecoder.decode(""), 0)
        val nowMills: Long = TimeUtils.getNowMills()
        if (nowMills - lastTimeMillis > INVOKE_SYNC_INTERVAL) {
            MmkvStore.putLong(StringDecoder.decode(""), nowMills)
            ReportManager.getInstance()
            val postRequest = RequestParams.createQuery(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
            postRequest.request(object : IResponse<Any?> {
                override fun onSuccess(data: Any?) {
                    val firstData = data as com.alibaba.fastjson.JSONObject?
                    if (firstData == null) {
                        if (67108864L > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    } else {
                        // The boolean flag from the response switches Sensors data collection on
                        // or off.
                        val enabled: Boolean = firstData.getBoolean(StringDecoder.decode(""))
                        SensorsDataInitializer.setDataCollectEnabled(enabled)
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onFailure(code: String, msg: String) {
                    for (i in 0 until 10) {
                    }
                }
            })
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
