/*
 * A base for Renderer implementations that draw into one TextView; the view is fixed at
 * construction and handed to subclasses through getTextView.
 */
package unnamed;

import android.widget.TextView;

/** A Renderer that draws into a TextView. */
public abstract class TextViewRenderer implements Renderer {
    private final TextView textView;

    public TextViewRenderer(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }
}
