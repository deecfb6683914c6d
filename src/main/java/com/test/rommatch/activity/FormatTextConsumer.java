/*
 * Sets the received TextView's text to the stored text placed between two decoded strings, then
 * makes the view visible; the cast means it must only be given a TextView.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

import unnamed.ResultConsumer;

public final class FormatTextConsumer implements ResultConsumer {
    public final String text;

    @Override
    public final void accept(Object o) {
        TextView view = (TextView) o;
        int flag = HosGuideActivity.DEFAULT_VALUE;
        view.setText(StringDecoder.decode("") + text
                + StringDecoder.decode(""));
        view.setVisibility(View.VISIBLE);
    }

    public FormatTextConsumer(String text) {
        this.text = text;
    }
}
