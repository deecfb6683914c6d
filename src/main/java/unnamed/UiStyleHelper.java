/*
 * Style lookups by typeId for a guide page. The title color comes from
 * EventTracker.getHighlightColor, the finger image is the same drawable for every typeId, and
 * dpToPx forwards to EventTracker.
 */
package unnamed;

import com.test.rommatch.R;

/**
 * OPPO 自启动引导页按样式 (typeId) 取的外观: 标题强调色、引导手指图; 以及 dp 换算
 */
public final class UiStyleHelper {

    private UiStyleHelper() {
    }

    public static int getTitleColor(int typeId) {
        return EventTracker.getHighlightColor(typeId);
    }

    public static int getFingerImageRes(int typeId) {
        return R.drawable.ic_guide_finger;
    }

    public static float dpToPx(float dp) {
        return EventTracker.dpToPx(dp);
    }
}
