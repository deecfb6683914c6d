/*
 * Shows one wallpaper, static or dynamic, from routed intent parameters and lets the user apply
 * it. For static wallpapers, initView loads sourceUrl as a bitmap into the image view behind a
 * loading overlay; dynamic ones get no large image here. Tapping the set button builds a ThemeData
 * from the fields and hands it to a lazily created WallpaperDownloader, whose callback hides the
 * overlay on the main thread.
 */
package com.quavafen.callmodule.ui.activity

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityWallpaperDetailBinding
import com.quavafen.callmodule.helper.WallpaperDownloader
import com.quavafen.callshow.StringDecoder
import callshow.common.function.permission.notification.NotificationHelper
import com.blankj.utilcode.util.ToastUtils
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.ThreadUtils
import kotlin.jvm.JvmField
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

@Route(path = "/fakepage/WallpaperDetailActivity")
class WallpaperDetailActivity : AbstractActivity<ActivityWallpaperDetailBinding>() {

    /**
     * Filled by the generated injector from intent extras; these initializers are the defaults it
     * falls back on when an extra is missing.
     */
    @JvmField
    @Autowired()
    var isDynamicWallpaper: Boolean = false

    @JvmField
    @Autowired()
    var id: Long = 0

    @JvmField
    @Autowired()
    var title: String = StringDecoder.decode("")

    @JvmField
    @Autowired()
    var sourceUrl: String = StringDecoder.decode("")

    @JvmField
    @Autowired()
    var sourceUrlSmall: String = StringDecoder.decode("")

    /**
     * Created on first use; the callback posts its work to the main thread before touching views,
     * shows the success toast only when isSuccess is true, and hides the overlay in either case.
     */
    private val wallpaperSettingHelper by lazy {
        WallpaperDownloader().apply {
            callback = { isSuccess ->
                ThreadUtils.runOnMainThread {
                    if (isSuccess) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                    NotificationHelper.hideView(binding.loadingView)
                }
            }
        }
    }

    /**
     * Maps the route fields onto ThemeData: id becomes its string form, e.g. 42 becomes "42". For
     * dynamic wallpapers, sourceUrl is the video and sourceUrlSmall the cover; for static ones,
     * sourceUrl itself is the cover.
     */
    private fun createNewThemeData() = ThemeData().apply {
        this.id = this@WallpaperDetailActivity.id.toString()
        this.isTheme = true
        this.title = this@WallpaperDetailActivity.title
        this.type = 2
        if (isDynamicWallpaper) {
            this.videoUrl = sourceUrl
            detailCoverUrl = sourceUrlSmall
        } else {
            detailCoverUrl = sourceUrl
        }
    }

    private fun startSetWallpaper() {
        // The overlay shown here is hidden only by the downloader callback.
        binding.loadingView.showLoading(StringDecoder.decode(""))
        wallpaperSettingHelper.startDownload(
            this,
            lifecycleScope,
            "",
            createNewThemeData(),
            isDynamicWallpaper
        )
    }

    override fun getBinding(inflater: LayoutInflater): ActivityWallpaperDetailBinding {
        return ActivityWallpaperDetailBinding.inflate(inflater)
    }

    override fun initView() {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.setWallpaperButton.setOnClickListener {
            startSetWallpaper()
        }

        // 非动态壁纸才设置大图
        if (!isDynamicWallpaper) {
            binding.loadingView.showLoading(StringDecoder.decode(""))
            // DiskCacheStrategy.DATA caches the downloaded source data rather than the decoded
            // bitmap.
            Glide.with(this)
                .asBitmap()
                .load(sourceUrl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(object : CustomViewTarget<ImageView, Bitmap>(binding.wallpaperImage) {
                    override fun onResourceCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.wallpaperImage.setImageBitmap(resource)
                        binding.loadingView.hideLoading()
                    }

                    // A failed load only removes the overlay; the image view stays empty and no
                    // message is shown.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        binding.loadingView.hideLoading()
                    }
                })
        }
    }

    override fun initData() {
    }

}
