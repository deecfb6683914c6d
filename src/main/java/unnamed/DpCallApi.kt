package unnamed

import com.quavafen.callshow.StringDecoder

/**
 * 来电秀后端的接口路径 (WallpaperApi 用到的)
 */
object DpCallApi {

    /** 壁纸 (视频铃声) 详情接口; 路径与其它接口一样是隐藏的 */
    @JvmField
    val WALLPAPER_DETAIL: String = StringDecoder.decode("")
}
