/*
 * When the given view is a CoordinatorLayout, disables nested scrolling on the refresh layout
 * obtained from the kernel. It then attaches an offset listener wrapping the callback to each
 * direct AppBarLayout child, scanning children from last to first.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CoordinatorScrollFixer {

    public static void setupAppBarListeners(View view, s1 refreshKernel, OffsetCallback callback) {
        // Every Throwable, including a failed cast on the kernel, is swallowed, so on error the
        // method silently stops partway.
        try {
            if (view instanceof CoordinatorLayout) {
                SmartRefreshLayout rl = (SmartRefreshLayout) ((SmartRefreshLayout.oo0000oo) refreshKernel).ooOooo00();
                rl.setNestedScrollingEnabled(false);
                ViewGroup grp = (ViewGroup) view;
                int n = grp.getChildCount();
                while(--n >= 0) {
                    View child = grp.getChildAt(n);
                    if (child instanceof AppBarLayout) {
                        ((AppBarLayout) child).addOnOffsetChangedListener(new AppBarOffsetListener(callback));
                    }
                }
            }
        } catch (Throwable e) {
        }
    }
}
