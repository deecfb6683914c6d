/*
 * Shows a countdown's remaining seconds in a TextView using a decoded format pattern, and hides
 * the view once the count goes negative.
 */
package unnamed;

import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.utils.common.ViewUtils;

public class CountdownRenderer extends TextViewRenderer {

    public CountdownRenderer(TextView view) {
        super(view);
    }

    @Override
    public void render(int remainSeconds) {
        TextView textView = getTextView();
        // Text is set only when a view exists.
        if (textView != null) {
            textView.setText(String.format(
                    StringDecoder.decode("FFdE")
                , remainSeconds));
        }
        // Zero stays visible and only negatives hide. For example, -1 is still formatted into the
        // text first and then the view is hidden.
        if (remainSeconds < 0) {
            ViewUtils.hide(textView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
