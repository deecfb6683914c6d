/*
 * A ContentObserver that passes each change with a non-null Uri to one optional listener. Changes
 * without a Uri, or that arrive before setListener, are dropped.
 */
package unnamed

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

class UriChangeObserver2(handler: Handler) : ContentObserver(handler) {

    private var listener: UriChangeListener? = null

    fun setListener(listener: UriChangeListener) {
        this.listener = listener
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)

        uri?.let { listener?.onUriChanged(selfChange, it) }
    }

    interface UriChangeListener {
        fun onUriChanged(selfChange: Boolean, uri: Uri?)
    }
}
