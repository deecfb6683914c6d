/*
 * Incoming-call view that shows the caller's number, region and contact name over either a video
 * played on a surface or a still image. setType and setVideoSource must be called before the view
 * is attached, because onAttachedToWindow reads type once and then either creates the video player
 * or loads the image. In video mode the surface callbacks drive playback: surfaceChanged resets
 * the player, binds the surface and starts the source, and surfaceDestroyed stops it. Detaching
 * releases the player. setPhoneNumber fills the text fields independently of the mode.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callshow.common.util.PlaceholderProvider;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import unnamed.EventTracker;

/**
 * vivo 来电视图
 */
public class VivoCallView extends FrameLayout implements SurfaceHolder.Callback {

    private TextView contactNameView;
    private TextView phoneNumberView;
    private TextView phoneAreaView;
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private BaseVideoPlayer videoPlayer;
    /**
     * 0 selects video mode; any other value selects still-image mode.
     */
    private int type = 0;
    /**
     * Used by both modes: in mode 0 it is the video source, otherwise it is the image to load. In
     * image mode, null or empty falls back to the bundled default background.
     */
    private String videoSource;

    public VivoCallView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VivoCallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        // The null parent drops the layout root's XML params, and addView then applies FrameLayout
        // defaults.
        View contentView = LayoutInflater.from(getContext()).inflate(com.quavafen.callmodule.R.layout.vivo_call_view, null);
        addView(contentView);
        surfaceView = contentView.findViewById(com.quavafen.callmodule.R.id.surface_view);
        // Surface callbacks can arrive once the surface exists, and in video mode they rely on
        // videoPlayer having been created in onAttachedToWindow.
        surfaceView.getHolder().addCallback(this);
        wallpaperView = contentView.findViewById(com.quavafen.callmodule.R.id.iv_wallpaper);
        contactNameView = contentView.findViewById(com.quavafen.callmodule.R.id.tv_contact_name);
        phoneNumberView = contentView.findViewById(com.quavafen.callmodule.R.id.tv_phone_number);
        phoneAreaView = contentView.findViewById(com.quavafen.callmodule.R.id.tv_phone_area);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        EventTracker.track(StringDecoder.decode(""), "");
        // The mode is fixed here, so calling setType after attaching has no effect until the view
        // is attached again.
        if (type == 0) {
            surfaceView.setVisibility(View.VISIBLE);
            // A fresh player is built on every attach, and onDetachedFromWindow releases it.
            videoPlayer = new IjkVideoPlayer(getContext());
            videoPlayer.setVolume(1f, 1f);
            // 尺寸变化监听
            videoPlayer.setOnVideoSizeChangedListener((width, height) -> surfaceView.onVideoSizeChanged(width, height));
        } else {
            wallpaperView.setVisibility(View.VISIBLE);
            // Loads the image from videoSource, or the default drawable when that is empty. The
            // placeholder shows while loading, and only the transformed resource is cached on
            // disk.
            GlideApp.with(getContext()).asBitmap()
                    .load(!TextUtils.isEmpty(videoSource) ? videoSource : Integer.valueOf(com.quavafen.callmodule.R.drawable.call_show_bg_default))
                    .fitCenter()
                    .placeholder(PlaceholderProvider.defaultPlaceholder())
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(wallpaperView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StringDecoder.decode("");
        // The player is null when the view was attached in image mode.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @SuppressLint({"", "Recycle"})
    public void setPhoneNumber(String number) {
        // A null or empty number becomes an empty string, so the text view and the contact match
        // below never see null.
        if (StringUtils.isEmpty(number)) {
            number = "";
        }
        phoneNumberView.setText(number);
        // 号码归属地
        String finalNumber = number;
        SystemUtil.fetchPhoneNumberInfo(getContext(), number, info -> {
            // Region text shows only when the province or city is non-empty; otherwise the area
            // view keeps its current visibility and text.
            if (!TextUtils.isEmpty(info.getProvince()) || !TextUtils.isEmpty(info.getCity())) {
                phoneAreaView.setVisibility(View.VISIBLE);
                phoneAreaView.setText(info.getProvince() + " " + info.getCity());
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        // 联系人
        String[] columns = {StringDecoder.decode(""), StringDecoder.decode("")};
        // Reads every phone row with no selection and compares in Java. A stored "138 0000 0000"
        // has its spaces removed and matches "13800000000", while any other formatting difference
        // fails the exact match. The first match wins.
        Cursor cursor = getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null);
        // Fallback name shown when no row matches or the cursor is null.
        String name = StringDecoder.decode("");
        while (cursor != null && cursor.moveToNext()) {
            String phone = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            if (TextUtils.isEmpty(phone) || !TextUtils.equals(finalNumber, phone.replace(" ", ""))) {
                continue;
            }
            name = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
            break;
        }
        // The cursor is closed whether or not a match broke the loop early.
        if (cursor != null) {
            cursor.close();
        }
        contactNameView.setText(name);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Call this before attaching; onAttachedToWindow is the only place that acts on the value.
     */
    public void setType(int type) {
        this.type = type;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Call this before attaching in image mode, and before the surface changes in video mode,
     * since those are the points where the value is read.
     */
    public void setVideoSource(String source) {
        this.videoSource = source;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Playback does not start here; it is left to surfaceChanged, which Android calls at least
     * once after the surface is created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        if (type == 0) {
            // Resetting before setDisplay means every size or format change restarts playback from
            // a clean state on the current holder.
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            if (videoPlayer != null) {
                videoPlayer.setVideoSource(videoSource);
                videoPlayer.playVideo();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (type == 0) {
            // Playback stops but the player is not released, so a new surface can reuse it;
            // release waits for detach.
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
