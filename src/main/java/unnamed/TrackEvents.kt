package unnamed

/** 铃声页的埋点: 事件名加模块或按钮文字, 值为 null 的属性不上报 */
fun reportTrackEvent(eventName: String, module: String? = null, text: String? = null) =
    SensorsEventReporter.trackEvent(eventName, "module" to module, "text" to text)
