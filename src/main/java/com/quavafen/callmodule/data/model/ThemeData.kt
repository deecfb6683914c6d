/*
 * Defines the theme record that is stored with ObjectBox, read from JSON through fastjson field
 * names, passed between Android components as a Parcelable and shown as one item type in a
 * multi-item list adapter. Equality and hashing go by the string id alone, so lists and sets treat
 * records with the same id as one theme whatever their other fields hold. Copies are made by a
 * Gson round trip, and the attached ad worker is kept out of parcels by a parceler that writes
 * nothing and reads back null. The ad worker is released only through cancelAdWorker.
 */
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
import unnamed.StringUtils

/**
 * entityId is the ObjectBox key, while id is the key used by equals. The JSON keys sourceUrlSmall
 * and sourceUrl fill detailCoverUrl and videoUrl. advertisement carries the ObjectBox Transient
 * annotation, so it is not persisted.
 */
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

    // The null check makes repeated calls harmless, and clearing the field afterwards stops a
    // second destroy on the same worker.
    fun cancelAdWorker(){
        if(adWorker == null){
            return
        }

        adWorker!!.destroy()

        adWorker = null
    }

    // Serializes to JSON and parses it back, so the copy shares no mutable fields with the
    // original. Gson skips JVM-transient fields by default, so picUrlList and adWorker keep their
    // constructor defaults in the copy: nine empty strings and null.
    fun clone() : ThemeData{
        val str = Gson().toJson(this, ThemeData::class.java)
        return Gson().fromJson(str, ThemeData::class.java)
    }

    // Only id is compared, so two records with different entityId but the same id are equal. This
    // must stay in line with hashCode below.
    override fun equals(other: Any?): Boolean {
        if(other !is ThemeData){
            return false
        }

        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    // Every instance reports item type 0, so the multi-item adapter sees a single layout type for
    // this class.
    override val itemType: Int
        get() {
            return 0
        }

    // Counts from 10000 up are scaled by 10000 before formatting. For example, 25000 gives 25000 *
    // 1.0 / 10000 = 2.5, which is passed to the shared decimal format and then given a decoded
    // suffix. Counts of 9999 and below, including negatives, are printed as plain integers.
    fun getLikeCountText(): String {
        return if(likeCount >= 10000){
            StoragePaths.getDecimalFormat()
                .format((likeCount * 1.0 / 10000).toDouble()) + StringDecoder.decode("")
        }else{
            "$likeCount"
        }
    }

    // type holds the video type code, and code 3 marks a details ad entry.
    fun isDetailsAd() : Boolean{
        return type == 3
    }

    // Code 6 in the same type field marks a feed-flow ad entry.
    fun isFlowAd() : Boolean{
        return type == 6
    }

    // adLabel works as an int flag where only the value 1 means true.
    fun isShowLabel() : Boolean{
        return adLabel == 1
    }

    // showLikeCount follows the same rule: only 1 turns display on.
    fun isShowLikeCount() : Boolean{
        return showLikeCount == 1
    }

    // Returns true for every instance, whatever type holds.
    fun isVideo(): Boolean{
        return true
    }

    // Appends the fields in constructor order, each through a labelled StringUtils helper. Fields
    // from time onward, apart from isCurrentWechatTheme, are left out of the text.
    public override fun toString(): String {
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append(StringDecoder.decode(""))
        stringBuilder.append(entityId)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils.appendString(stringBuilder, id, "")
        StringUtils.appendString(stringBuilder, coverUrl, "")
        StringUtils.appendString(stringBuilder, detailCoverUrl, "")
        StringUtils.appendString(stringBuilder, shareUrl, "")
        StringUtils.appendString(stringBuilder, title, "")
        StringUtils.appendString(stringBuilder, showTitle, "")
        StringUtils.appendString(stringBuilder, ringUrl, "")
        StringUtils.appendString(stringBuilder, videoUrl, "")
        StringUtils.appendInt(stringBuilder, likeCount, "")
        StringUtils.appendInt(stringBuilder, showLikeCount, "HRNDT0BWDw==")
        StringUtils.appendInt(stringBuilder, type, "")
        StringUtils.appendInt(stringBuilder, categoryId, "HRNEQlFHR0QL")
        StringUtils.appendInt(stringBuilder, status, "")
        StringUtils.appendInt(stringBuilder, addType, "")
        StringUtils.appendString(stringBuilder, imageUrl, "")
        StringUtils.appendString(stringBuilder, author, "")
        StringUtils.appendInt(stringBuilder, templateType, "")
        StringUtils.appendBoolean(stringBuilder, isNew, "")
        // picUrlList goes through Arrays.toString so its elements are printed instead of the array
        // reference.
        var string: String = Arrays.toString(picUrlList)
        stringBuilder.append(string)
        stringBuilder.append(StringDecoder.decode(""))
        stringBuilder.append(advertisement)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils.appendInt(stringBuilder, adLabel, "")
        StringUtils.appendString(stringBuilder, path, "")
        StringUtils.appendBoolean(stringBuilder, isLike, "")
        StringUtils.appendBoolean(stringBuilder, isDown, "")
        StringUtils.appendBoolean(stringBuilder, isCurrentTheme, "")
        StringUtils.appendBoolean(stringBuilder, isTheme, "")
        StringUtils.appendBoolean(stringBuilder, isLocal, "")
        StringUtils.appendInt(stringBuilder, coverColor, "")
        stringBuilder.append(videoDownloadID)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils.appendBoolean(stringBuilder, isVideoDownloadSuccess, "")
        StringUtils.appendBoolean(stringBuilder, isImageDownloadSuccess, "")
        StringUtils.appendBoolean(stringBuilder, isShowSetShowBtn, "")
        stringBuilder.append(adWorker)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils.appendString(stringBuilder, phoneNumber, "")
        StringUtils.appendString(stringBuilder, ringtone, "")
        StringUtils.appendBoolean(stringBuilder, isSelect, "")
        StringUtils.appendString(stringBuilder, classifyId, "")
        stringBuilder.append(currentPage)
        stringBuilder.append(StringDecoder.decode(""))
        StringUtils.appendBoolean(stringBuilder, isRecordAudio, "")
        StringUtils.appendString(stringBuilder, adId, "")
        StringUtils.appendString(stringBuilder, tag, "")
        // The last field is appended together with the closing parenthesis that ends the string.
        return StringUtils.appendBooleanAndClose(stringBuilder, isCurrentWechatTheme, ')')

    }
}

/** The ad worker is transient: a parcelled theme carries none. */
object AdWorkerParceler : Parceler<AdWorker?> {
    /**
     * Reading back always yields null, so an unparcelled theme starts without an ad worker.
     */
    override fun create(parcel: android.os.Parcel): AdWorker? = null

    /**
     * Nothing is written, which matches create reading nothing. If only one side changed, the
     * parcel would fall out of step for every later field.
     */
    override fun AdWorker?.write(parcel: android.os.Parcel, flags: Int) {}
}
