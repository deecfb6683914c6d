/*
 * Builds an explicit Intent for an Activity class, copies key/value pairs into its extras, and
 * starts it from the given Context. For each value it picks the typed putExtra overload that
 * matches the value's runtime type. Pairs are applied in order, so a repeated key keeps the last
 * value.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.quavafen.callshow.StringDecoder
import java.io.Serializable

object IntentExtras {

    @JvmStatic
    private fun putExtras(intent: Intent, vararg params: Pair<String, Any?>) {
        // The first matching branch wins. For example, a String is a CharSequence, so it takes the
        // CharSequence branch, and a Bundle is caught by the Bundle branch before the Parcelable
        // one.
        params.forEach { (key, value) ->
            when (value) {
                // The cast picks the Serializable overload, so a null value is still stored under
                // its key.
                null -> intent.putExtra(key, null as Serializable?)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Array<*> -> when {
                    // Object arrays are tested by element type. Arrays of CharSequence, String or
                    // Parcelable are put as Serializable, and any other element type goes to the
                    // exception.
                    value.isArrayOf<CharSequence>() ->
                        intent.putExtra(key, value as Serializable)
                    value.isArrayOf<String>() ->
                        intent.putExtra(key, value as Serializable)
                    value.isArrayOf<Parcelable>() ->
                        intent.putExtra(key, value as Serializable)
                    else -> {
                        // An unsupported array throws, with a message built from decoded text, the
                        // key and the array's class name.
                        throw IllegalAccessException(StringDecoder.decode("") + key + StringDecoder.decode("") + value.javaClass.name)
                    }
                }
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                else -> throw IllegalAccessException(StringDecoder.decode("") + key + StringDecoder.decode("") + value?.javaClass?.name)
            }
        }
    }

    @JvmStatic
    fun startActivityWithExtras(context: Context, target: Class<out Activity>, vararg params: Pair<String, Any?>) {
        val intent = Intent(context, target)
        // With no pairs, putExtras is skipped and the intent carries no extras.
        if (params.isNotEmpty()) {
            putExtras(intent, *params)
        }
        // No launch flags are added before starting.
        context.startActivity(intent)
    }
}
