/*
 * Sends analytics events through SensorsDataInitializer.trackEvent. Every public method is a thin
 * front end that pairs its arguments with fixed property keys and hands them to the private send.
 * send builds one JSONObject and drops pairs whose value is null. The only state is currentTab,
 * and only record sets it. @JvmStatic lets Java call all of these as static methods on the object.
 */
package unnamed

import com.obraren.tool.statistics.SensorsDataInitializer
import org.json.JSONObject

/**
 * 页面与点击的埋点: 事件名加若干属性, 经 SensorsDataInitializer 上报; 值为 null 的属性不上报
 */
object SensorsEventReporter {

    /**
     * Pairs are put in order, and a later pair with the same key replaces an earlier one, because
     * JSONObject.put overwrites. For example, ("name" to null, "action" to "tap") sends
     * {"action":"tap"}, and with no pairs the event goes out with an empty object.
     */
    private fun send(eventName: String, vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) {
                json.put(key, value)
            }
        }
        SensorsDataInitializer.trackEvent(eventName, json)
    }

    @JvmStatic
    fun report(eventName: String, actionName: Any? = null, actionType: Any? = null, actionValue: Any? = null, index: Int? = null) =
        send(eventName, "action_name" to actionName, "action_type" to actionType, "action_value" to actionValue, "index" to index)

    /**
     * This method, reportWithProperties, reportEvent and trackEvent with vararg pairs all forward
     * their pairs unchanged to send, so any of them gives the same event.
     */
    @JvmStatic
    fun report(eventName: String, vararg properties: Pair<String, Any?>) = send(eventName, *properties)

    @JvmStatic
    fun reportWithProperties(eventName: String, vararg properties: Pair<String, Any?>) = send(eventName, *properties)

    @JvmStatic
    fun reportEvent(eventName: String, vararg properties: Pair<String, Any?>) = send(eventName, *properties)

    /**
     * Uses the keys name, action and id rather than report's action_name family; id may be any
     * value.
     */
    @JvmStatic
    fun reportEvent(eventName: String, name: String?, action: String?, id: Any? = null) =
        send(eventName, "name" to name, "action" to action, "id" to id)

    @JvmStatic
    fun trackEvent(eventName: String, vararg properties: Pair<String, Any?>) = send(eventName, *properties)

    @JvmStatic
    fun trackEvent(eventName: String, content: String? = null, action: String? = null) =
        send(eventName, "content" to content, "action" to action)

    @JvmStatic
    fun track(eventName: String, name: String? = null, action: String? = null, source: String? = null) =
        send(eventName, "name" to name, "action" to action, "source" to source)

    /**
     * Forwards to track, so source is sent whenever it is not null.
     */
    @JvmStatic
    fun trackWithSource(eventName: String, name: String?, action: String?, source: String?) =
        track(eventName, name, action, source)

    @JvmStatic
    fun trackAction(eventName: String, action: String?) = send(eventName, "action" to action)

    @JvmStatic
    fun trackClick(eventName: String, name: String?, action: String? = null) =
        send(eventName, "name" to name, "action" to action)

    /**
     * Sends the same keys as trackClick, to which it forwards.
     */
    @JvmStatic
    fun reportClick(eventName: String, name: String?, action: String? = null) = trackClick(eventName, name, action)

    @JvmStatic
    fun reportShow(eventName: String, name: String?) = send(eventName, "name" to name)

    /**
     * The song name goes under the name key; the event name is the second parameter here, not the
     * first.
     */
    @JvmStatic
    fun reportRingtoneClick(songName: String?, eventName: String, action: String?) =
        send(eventName, "name" to songName, "action" to action)

    /**
     * The tab name goes under name, and the event name comes second.
     */
    @JvmStatic
    fun reportTab(tabName: String?, eventName: String) = send(eventName, "name" to tabName)

    /** 当前选中的 tab */
    @JvmStatic
    var currentTab: String? = null
        private set

    @JvmStatic
    fun record(tabName: String?) {
        // This is the only writer of currentTab; it stores the value as given, null included, and
        // reports nothing.
        currentTab = tabName
    }

    @JvmStatic
    fun reportThemeEvent(eventName: String, themeName: String?, action: String?, source: String?) =
        send(eventName, "name" to themeName, "action" to action, "source" to source)

    /**
     * Sends exactly the same keys and values as reportThemeEvent.
     */
    @JvmStatic
    fun reportThemeEventAll(eventName: String, themeName: String?, action: String?, source: String?) =
        send(eventName, "name" to themeName, "action" to action, "source" to source)

    /**
     * type is a non-null Int, so it is always sent, while name and source drop out when null.
     */
    @JvmStatic
    fun reportPageEvent(eventName: String, name: String?, source: String?, type: Int) =
        send(eventName, "name" to name, "source" to source, "type" to type)

    @JvmStatic
    fun trackPageShow(eventName: String, name: String?, source: String?, type: Int) =
        reportPageEvent(eventName, name, source, type)

    /**
     * The page name becomes the event name and no properties are sent; trackPageView, trackView
     * and trackShow do the same.
     */
    @JvmStatic
    fun trackPage(pageName: String) = send(pageName)

    @JvmStatic
    fun trackPageView(pageName: String) = send(pageName)

    @JvmStatic
    fun trackView(pageName: String) = send(pageName)

    @JvmStatic
    fun trackShow(pageName: String) = send(pageName)

    /**
     * Sends the given event name with no properties.
     */
    @JvmStatic
    fun reportTouTiaoSdkNewUserPrivilegeShow(eventName: String) = send(eventName)
}
