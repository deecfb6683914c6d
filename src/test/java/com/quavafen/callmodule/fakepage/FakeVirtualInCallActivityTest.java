package com.quavafen.callmodule.fakepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The audit-mode virtual incoming call opens with its layout; answering switches to the in-call view, declining ends it. */
@RunWith(RobolectricTestRunner.class)
public class FakeVirtualInCallActivityTest {

    @Test
    public void answerShowsTheCallAndDeclineCloses() {
        ActivityController<FakeVirtualInCallActivity> controller =
                Robolectric.buildActivity(FakeVirtualInCallActivity.class).setup();
        FakeVirtualInCallActivity activity = controller.get();
        View container = activity.findViewById(R.id.fl_container);
        assertTrue(container.isShown());

        activity.findViewById(R.id.btn_answer).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.group_incoming).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_in_call).getVisibility());

        activity.findViewById(R.id.btn_decline).performClick();
        assertTrue(activity.isFinishing());
    }
}
