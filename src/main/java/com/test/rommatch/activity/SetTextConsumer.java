/*
 * Sets the received TextView's text to the stored string and makes the view visible; the cast
 * means it must only be given a TextView.
 */
package com.test.rommatch.activity;

import android.view.View;
import android.widget.TextView;

import unnamed.ResultConsumer;

public final class SetTextConsumer implements ResultConsumer {
    public final String text;

    @Override
    public final void accept(Object o) {
        TextView view = (TextView) o;
        int flag = HosAutoStartGuideActivity.DEFAULT_VALUE;
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }

    public SetTextConsumer(String text) {
        this.text = text;
    }
}
