/*
 * Sets the received TextView's text to the oppo_start_1 string resource parsed as HTML in legacy
 * mode; unlike the other text consumers, it leaves the view's visibility unchanged.
 */
package com.test.rommatch.activity;

import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.test.rommatch.R;

import unnamed.ResultConsumer;

public final class OppoStartTextConsumer implements ResultConsumer {
    public final PermissionOppoA10AutoStartGuideActivity activity;

    @Override
    public final void accept(Object o) {
        ((TextView) o).setText(HtmlCompat.fromHtml(activity
                .getString(R.string.oppo_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    public OppoStartTextConsumer(PermissionOppoA10AutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
