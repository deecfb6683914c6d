/*
 * Saves and loads one path string under a single fixed key through PreferenceUtils, with "" passed
 * as the load default.
 */
package unnamed

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.PreferenceUtils

object PreferenceStore {

    private val KEY_LAST_SELECT_THEME_DIR = StringDecoder.decode("")

    fun save(path: String) {
        PreferenceUtils.putString(KEY_LAST_SELECT_THEME_DIR, path)
    }

    fun load(): String {
        return PreferenceUtils.getString(KEY_LAST_SELECT_THEME_DIR, "")
    }
}
