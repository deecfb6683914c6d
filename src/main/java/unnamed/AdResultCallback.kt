/*
 * A fun interface, so Kotlin callers can pass a lambda wherever one is expected.
 */
package unnamed

/**
 * 广告加载并展示后的结果回调: 关闭时 true, 加载或展示失败时 false
 */
fun interface AdResultCallback {
    fun onResult(success: Boolean)
}
