/*
 * Sends the event named by its number as text, for example 12 becomes "12", with a single value
 * property.
 */
package unnamed

/**
 * 按编号上报的事件
 */
object EventReporterNum {
    @JvmStatic
    fun report(eventId: Int, value: String) = SensorsEventReporter.report(eventId.toString(), "value" to value)
}
