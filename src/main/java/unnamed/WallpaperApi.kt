package unnamed

object WallpaperApi {
    @JvmStatic
    val categoryUrl: String
        get() {
            return if (!isFineNeSkuType && !isFineHsSkuType) {
                "tool-activity-service/api/lazyWallPaper/realCategory"
            } else {
                "tool-activity-service/api/lazyWallPaper/category"
            }
        }
}
