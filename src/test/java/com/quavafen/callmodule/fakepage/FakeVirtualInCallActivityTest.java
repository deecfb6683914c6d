/*
 * Launches FakeVirtualInCallActivity through Robolectric with a background drawable id in its
 * intent. It checks that the id reaches both the injected field and the background view. It then
 * taps answer and decline to check the visibility switch and the finish.
 */
package com.quavafen.callmodule.fakepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callmodule.fakepage.activity.FakeVirtualInCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The audit-mode virtual incoming call opens with its layout and, on its background view, the background its intent
 * names (an @Autowired extra; the injector's keys are hidden, here empty); answering switches to the in-call view,
 * declining ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class FakeVirtualInCallActivityTest {

    @Test
    public void answerShowsTheCallAndDeclineCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeVirtualInCallActivity.class)
                .putExtra("", R.drawable.liangchen_bg_in_call);
        // setup() drives the activity through create, start, resume and becoming visible, so
        // injection and view binding are done before the asserts.
        ActivityController<FakeVirtualInCallActivity> controller =
                Robolectric.buildActivity(FakeVirtualInCallActivity.class, intent).setup();
        FakeVirtualInCallActivity activity = controller.get();
        assertEquals(R.drawable.liangchen_bg_in_call, activity.backgroundResId);
        ImageView background = activity.findViewById(R.id.iv_bg);
        // The shadow reports the resource the drawable was created from, so this checks what the
        // view shows and not only the field.
        assertEquals(R.drawable.liangchen_bg_in_call, shadowOf(background.getDrawable()).getCreatedFromResId());
        ImageView close = activity.findViewById(R.id.iv_close);
        assertEquals(R.drawable.placeholder_close, shadowOf(close.getDrawable()).getCreatedFromResId());
        View container = activity.findViewById(R.id.fl_container);
        // isShown is true only when the view and all its ancestors are visible in an attached
        // window.
        assertTrue(container.isShown());

        activity.findViewById(R.id.btn_answer).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.group_incoming).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.group_in_call).getVisibility());

        // Decline still ends the screen after answer has switched to the in-call group.
        activity.findViewById(R.id.btn_decline).performClick();
        assertTrue(activity.isFinishing());
    }
}
