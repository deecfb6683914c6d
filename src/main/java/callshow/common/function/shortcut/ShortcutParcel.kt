/*
 * Parcels four strings in the order type name, name, url, id. createFromParcel reads them back in
 * that same order, so the two methods must change together.
 */
package callshow.common.function.shortcut

import android.os.Parcel
import android.os.Parcelable

/**
 * 入口信息: 入口类型、名称、要打开的链接 (url) 与要选中的 tab (id)
 */
class ShortcutParcel(
    val type: ShortcutType,
    val name: String,
    val url: String,
    val id: String
) : Parcelable {

    fun getShortcutId(): String = id

    /** 要打开的页面路径: url 的另一个名字 */
    val jumpPath: String get() = url

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(name)
        dest.writeString(url)
        dest.writeString(id)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static field that Android looks up to
     * unparcel the class.
     */
    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        /**
         * A missing or unknown type name throws; the other fields fall back to empty strings.
         */
        override fun createFromParcel(source: Parcel): ShortcutParcel = ShortcutParcel(
            ShortcutType.valueOf(source.readString()!!),
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
        )

        override fun newArray(size: Int): Array<ShortcutParcel?> = arrayOfNulls(size)
    }
}
