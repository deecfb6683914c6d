/*
 * Posts a category request to WallpaperApi.categoryUrl with the given type and hands either the
 * parsed list or an error message to the callbacks through WallPaperCategoryCallback.
 */
package unnamed

import com.tiger.wxshow.bean.WallPaperCategoryBean
import com.obraren.tool.network.RequestParams

class WallPaperCategoryApi {
    fun loadCategories(type: Int, successCallback: (List<WallPaperCategoryBean>) -> Unit, failCallback: (String) -> Unit) {
        val request = RequestParams.createBody(RequestParams.withPrefix(WallpaperApi.categoryUrl)) as ApiPostRequest
        request.withParam("type", type)
        request.request(WallPaperCategoryCallback(successCallback, failCallback))
    }

}
