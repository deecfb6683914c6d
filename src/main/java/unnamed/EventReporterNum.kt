package unnamed

/**
 * 按编号上报的事件
 */
object EventReporterNum {
    @JvmStatic
    fun report(eventId: Int, value: String) = EventReporter3.report(eventId.toString(), "value" to value)
}
