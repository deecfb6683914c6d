/*
 * Accepts a ringing call below API 26 by finding an active media session whose package matches a
 * decoded name and sending it a headset-hook press. Listing sessions goes through the
 * NotificationService component, and any failure is printed and reported as false.
 */
package com.quavafen.callmodule.call;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.service.NotificationService;

import java.util.List;

/**
 * 媒体会话接听电话
 */
public class MediaSessionCallEnder implements CallAcceptStrategy {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean acceptCall(Context context) {
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            // getActiveSessions throws unless the given notification listener is enabled; the
            // catch below turns that into a false result.
            List<MediaController> activeSessions = mediaSessionManager.getActiveSessions(new ComponentName(context.getApplicationContext(), NotificationService.class));
            for (MediaController mediaContoller : activeSessions) {
                if (StringDecoder.decode("").equals(mediaContoller.getPackageName())) {
                    // A down event followed by an up event makes one complete press; the first
                    // matching session wins, and true is returned without waiting for the call
                    // state to change.
                    mediaContoller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                    mediaContoller.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
