package unnamed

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
}
