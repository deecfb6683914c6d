/*
 * Fills the received TextView with the activity's hos_start_2_2 string resource parsed as HTML in
 * legacy mode, so markup in that resource shows as styled text, then makes the view visible.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class HtmlTextConsumer implements ResultConsumer {
    public final HosAutoStartGuideActivity activity;

    @Override
    public final void accept(Object o) {
        TextView view = (TextView) o;
        view.setText(HtmlCompat.fromHtml(activity.getString(R.string.hos_start_2_2),
                HtmlCompat.FROM_HTML_MODE_LEGACY));
        view.setVisibility(View.VISIBLE);
    }

    public HtmlTextConsumer(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
