/*
 * Builds wallpaper network requests whose endpoint depends on the device environment. Users who
 * are neither natural users nor in review mode get the real-category and list endpoints, and
 * everyone else gets the plain category and paper endpoints. Each request is built with a prefixed
 * URL and delivers its result to the given IResponse.
 */
package unnamed

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse

object WallpaperApi {
    @JvmStatic
    val categoryUrl: String
        get() {
            return if (!DeviceEnv.isNaturalUser() && !DeviceEnv.isReviewMode()) {
                "tool-activity-service/api/lazyWallPaper/realCategory"
            } else {
                "tool-activity-service/api/lazyWallPaper/category"
            }
        }

    @JvmStatic
    fun requestWallpaperList(page: Int, path: Boolean, shader: Int, position: Int, duration: Int, foreign: Int, callback: IResponse<*>) {
        // This is the same split as categoryUrl, with the conditions written the other way round:
        // review mode or a natural user selects the paper endpoint.
        val url = if(DeviceEnv.isReviewMode() || DeviceEnv.isNaturalUser()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }

        RequestParams.createBody(RequestParams.withPrefix(url)).apply {
            // Parameters are added in an order that differs from the argument order, with position
            // added last.
            withParam(StringDecoder.decode(""), page)
            withParam(StringDecoder.decode(""), path)
            withParam(StringDecoder.decode(""), shader)
            withParam(StringDecoder.decode(""), duration)
            withParam(StringDecoder.decode(""), foreign)
            withParam(StringDecoder.decode(""), position)
            request(callback)
        }
    }

    @JvmStatic
    fun requestWallpaperDetail(duration: Int, callback: IResponse<*>) {
        // The detail request sends only the duration argument, to a path taken from DpCallApi
        // rather than chosen by environment.
        RequestParams.createBody(RequestParams.withPrefix(DpCallApi.WALLPAPER_DETAIL)).apply {
            withParam(StringDecoder.decode(""), duration)
            request(callback)
        }
    }
}
