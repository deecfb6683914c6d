package com.quavafen.callmodule.data.model

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import java.util.Arrays
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import unnamed.StoragePaths
import unnamed.StringUtils2

@Entity
@Parcelize
class ThemeData constructor(
    @Id
    var entityId : Long = 0,

    var id : String = "",

    var coverUrl : String = "",

    @JSONField(name = "sourceUrlSmall")
    var detailCoverUrl : String = "",
    var shareUrl : String = "",
    var title : String = "",
    var showTitle : String = "",
    var ringUrl : String = "",

    @JSONField(name = "sourceUrl")
    var videoUrl : String = "",
    var likeCount : Int = 0,
    var showLikeCount : Int = 0,
    /**
     * 视频类型
     */
    var type : Int = 0,

    var categoryId : Int = 0,

    var status : Int = 0,

    var addType : Int = 0,
    var imageUrl : String = "",
    var author : String = "",

    var templateType : Int = 0,
    var isNew : Boolean = false,

    @kotlin.jvm.Transient
    var picUrlList : Array<String> = Array(9) { "" },

    @Transient
    var advertisement : Advertisement? = null,

    var adLabel: Int = 0,
    var path : String = "",

    /**
     * 是否点赞
     */
    var isLike : Boolean = false,

    /**
     * 是否下载
     */
    var isDown: Boolean = false,


    /**
     * 是否是当前使用的主题
     */
    var isCurrentTheme : Boolean = false,

    /**
     * 是否是主题
     */
    var isTheme : Boolean = false,

    /**
     * 是否是本地视频
     */
    var isLocal : Boolean = false,
    var coverColor : Int = 0,

    var videoDownloadID : Long = 0,
    var isVideoDownloadSuccess : Boolean = false,
    var isImageDownloadSuccess : Boolean = false,
    var isShowSetShowBtn : Boolean = false,

    // 广告显示数据
    @kotlin.jvm.Transient
    var adWorker : @WriteWith<AdWorkerParceler> AdWorker?=null,

    /**
     * 手机通讯录铃声相关
     */
    var phoneNumber : String = "",
    var ringtone : String = "",
    var isSelect : Boolean = false,

    var classifyId : String = "",
    var currentPage : Long = 1L,

    var isRecordAudio : Boolean = false,
    var adId : String = "",

    var tag : String = "",


    var isCurrentWechatTheme : Boolean = false,

    //模板视频时长
    val time: Int = 0,
    //模板歌曲名称
    val songName: String = "",
    //是否正在播放
    var isPlayingRingtone: Boolean = false,
    // 热度
    var ringtoneHot: Int = 0,
    var number: Int = 0,
    //是否已付费
    var payEnable: Boolean = false

) : MultiItemEntity, Parcelable {

    fun cancelAdWorker(){
        if(adWorker == null){
            return
        }

        adWorker!!.destroy()

        adWorker = null
    }

    fun clone() : ThemeData{
        val str = Gson().toJson(this, ThemeData::class.java)
        return Gson().fromJson(str, ThemeData::class.java)
    }

    override fun equals(other: Any?): Boolean {
        if(other == null){
            return false
        }

        return id == (other as ThemeData).id
    }

    override val itemType: Int
        get() {
            return 0
        }

    fun getLikeCountText(): String {
        return if(likeCount >= 10000){
            StoragePaths.getDecimalFormat()
                .format((likeCount * 1.0 / 10000).toDouble()) + StringDecoder.decode("")
        }else{
            "$likeCount"
        }
    }

    fun isDetailsAd() : Boolean{
        return type == 3
    }

    fun isFlowAd() : Boolean{
        return type == 6
    }

    fun isShowLabel() : Boolean{
        return adLabel == 1
    }

    fun isShowLikeCount() : Boolean{
        return showLikeCount == 1
    }

    fun isVideo(): Boolean{
        return true
    }

    public override fun toString(): String {
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append(StringDecoder.decode(""))
        stringBuilder.append(entityId)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils2.appendString(stringBuilder, id, "")
        StringUtils2.appendString(stringBuilder, coverUrl, "")
        StringUtils2.appendString(stringBuilder, detailCoverUrl, "")
        StringUtils2.appendString(stringBuilder, shareUrl, "")
        StringUtils2.appendString(stringBuilder, title, "")
        StringUtils2.appendString(stringBuilder, showTitle, "")
        StringUtils2.appendString(stringBuilder, ringUrl, "")
        StringUtils2.appendString(stringBuilder, videoUrl, "")
        StringUtils2.appendInt(stringBuilder, likeCount, "")
        StringUtils2.appendInt(stringBuilder, showLikeCount, "HRNDT0BWDw==")
        StringUtils2.appendInt(stringBuilder, type, "")
        StringUtils2.appendInt(stringBuilder, categoryId, "HRNEQlFHR0QL")
        StringUtils2.appendInt(stringBuilder, status, "")
        StringUtils2.appendInt(stringBuilder, addType, "")
        StringUtils2.appendString(stringBuilder, imageUrl, "")
        StringUtils2.appendString(stringBuilder, author, "")
        StringUtils2.appendInt(stringBuilder, templateType, "")
        StringUtils2.appendBoolean(stringBuilder, isNew, "")
        var string: String = Arrays.toString(picUrlList)
        stringBuilder.append(string)
        stringBuilder.append(StringDecoder.decode(""))
        stringBuilder.append(advertisement)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils2.appendInt(stringBuilder, adLabel, "")
        StringUtils2.appendString(stringBuilder, path, "")
        StringUtils2.appendBoolean(stringBuilder, isLike, "")
        StringUtils2.appendBoolean(stringBuilder, isDown, "")
        StringUtils2.appendBoolean(stringBuilder, isCurrentTheme, "")
        StringUtils2.appendBoolean(stringBuilder, isTheme, "")
        StringUtils2.appendBoolean(stringBuilder, isLocal, "")
        StringUtils2.appendInt(stringBuilder, coverColor, "")
        stringBuilder.append(videoDownloadID)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils2.appendBoolean(stringBuilder, isVideoDownloadSuccess, "")
        StringUtils2.appendBoolean(stringBuilder, isImageDownloadSuccess, "")
        StringUtils2.appendBoolean(stringBuilder, isShowSetShowBtn, "")
        stringBuilder.append(adWorker)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils2.appendString(stringBuilder, phoneNumber, "")
        StringUtils2.appendString(stringBuilder, ringtone, "")
        StringUtils2.appendBoolean(stringBuilder, isSelect, "")
        StringUtils2.appendString(stringBuilder, classifyId, "")
        stringBuilder.append(currentPage)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils2.appendBoolean(stringBuilder, isRecordAudio, "")
        StringUtils2.appendString(stringBuilder, adId, "")
        StringUtils2.appendString(stringBuilder, tag, "")
        return StringUtils2.appendBooleanAndClose(stringBuilder, isCurrentWechatTheme, ')')

    }
}

/** The ad worker is transient: a parcelled theme carries none. */
object AdWorkerParceler : Parceler<AdWorker?> {
    override fun create(parcel: android.os.Parcel): AdWorker? = null

    override fun AdWorker?.write(parcel: android.os.Parcel, flags: Int) {}
}
