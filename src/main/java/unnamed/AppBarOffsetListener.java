/*
 * Converts AppBarLayout scroll offsets into fully-expanded and fully-collapsed flags and forwards
 * them to the owner. The owner must be a RefreshContentWrapper, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.impl.RefreshContentWrapper;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final OffsetCallback owner;

    AppBarOffsetListener(OffsetCallback owner) {
        this.owner = owner;
    }

    /**
     * The offset is 0 when the bar is expanded and falls to minus the total scroll range when it
     * is collapsed. With a range of 200, an offset of -200 counts as collapsed and -100 counts as
     * neither.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 检查AppBarLayout是否完全展开
        boolean isFullyExpanded = verticalOffset >= 0;
        // 检查AppBarLayout是否完全收缩
        boolean isFullyCollapsed = (verticalOffset + appBarLayout.getTotalScrollRange()) <= 0;
        ((RefreshContentWrapper) owner).onCoordinatorUpdate(isFullyExpanded, isFullyCollapsed);
    }

}
