/*
 * Exposed to Java as RouteNavigator.navigate; it parses routeUrl into a Uri and asks ARouter to
 * open it, and returns at once on null or empty input.
 */
@file:JvmName("RouteNavigator")

package unnamed

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter

fun navigate(routeUrl: String?, context: Context?) {
    if (routeUrl == null || routeUrl.isEmpty()) {
        return
    }

    try {
        // A lost route goes to NavCallback's base onLost and arrival does nothing; any exception
        // from building or navigating is printed, not thrown.
        ARouter.getInstance().build(Uri.parse(routeUrl)).navigation(context, object : NavCallback() {

            override fun onLost(postcard: Postcard) {
                super.onLost(postcard)
            }

            override fun onArrival(postcard: Postcard) {
            }

        })
    } catch (e: Exception) {
        e.printStackTrace()
    }

}
