/*
 * On each emitted string, whose value is ignored, asks the DayFirstGuide for its next guide and
 * starts it when one is returned.
 */
package unnamed

import android.os.Build
import androidx.lifecycle.Observer

class ViewModelObserver(@JvmField val viewModel: DayFirstGuide) : Observer<String> {
    override fun onChanged(t: String?) {
        viewModel.nextGuide()?.start()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
