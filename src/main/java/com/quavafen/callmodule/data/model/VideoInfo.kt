/*
 * Holds one video's id, title, path, size and duration; the numbers default to 0.
 */
package com.quavafen.callmodule.data.model

/**
 * A video of the phone's media store.
 */
class VideoInfo {
    var id: Int = 0
    var title: String? = null
    var path: String? = null
    var size: Long = 0
    var duration: Long = 0
}
