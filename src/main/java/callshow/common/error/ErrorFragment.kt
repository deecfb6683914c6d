/*
 * Shows an empty FrameLayout built from the inflater's context; it inflates no layout and does not
 * attach to the container.
 */
package callshow.common.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * 无法生成内容的 tab 占位页 (空白)
 */
class ErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)
}
