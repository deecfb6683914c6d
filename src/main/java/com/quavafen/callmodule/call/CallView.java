/*
 * Shows a full-screen incoming-call screen with the caller's number, region and matched contact
 * name, and reject and accept controls over a background. The background is either a looping video
 * drawn on a surface or an animated GIF wallpaper. Callers configure it through the setters.
 * Attaching to a window then creates the player or loads the wallpaper, and the surface callbacks
 * start and stop playback. Answers reach the listener by tapping the buttons when the accept way
 * is 1, or by dragging the centre animation toward a button. The drag bounds come from screen
 * positions cached after each button relayout.
 */
package com.quavafen.callmodule.call;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callshow.common.util.PlaceholderProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.data.local.ObjectBox;
import com.quavafen.callmodule.data.model.CustomCallEntity;
import com.quavafen.callmodule.data.model.PhoneNumberInfo;
import com.quavafen.callmodule.ui.media.BaseVideoPlayer;
import com.quavafen.callmodule.ui.media.IjkVideoPlayer;
import com.quavafen.callmodule.ui.view.CallSurfaceView;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.image.glide.GlideApp;

import io.objectbox.Box;

import com.obraren.tool.bucket.AppContextHolder;
import unnamed.EventTracker;

/**
 * Serves as its own click listener for the two buttons, its own touch listener for the centre
 * animation, and its own callback for the video surface's lifecycle.
 */
public class CallView extends FrameLayout implements View.OnClickListener, SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Target for video frames; its holder's lifecycle events are routed to the surface callbacks
     * below.
     */
    private CallSurfaceView surfaceView;
    private ImageView wallpaperView;
    private TextView phoneNumberView;
    private TextView contactNameView;
    private TextView phoneAreaView;
    private ImageView rejectButton;
    private ImageView acceptButton;
    private View buttonLayout;
    private LottieAnimationView centerView;
    private LottieAnimationView centerAnimView;
    /**
     * Created only when the view is attached with callType 0, and released on detach.
     */
    private BaseVideoPlayer videoPlayer;
    private UserActionListener userActionListener;

    /**
     * For the video type this is handed to the player on every playVideo call; for other types it
     * is the GIF source, and an empty value falls back to a bundled default drawable.
     */
    private String videoSource;

    /**
     * Set only by updateButtonLayout; onTouch reads it to pick the drag axis, treating any value
     * other than 0 as vertical.
     */
    private int layoutMode = 0; // 0-水平，1-为垂直

    /**
     * Screen coordinates as [x, y], filled by posted callbacks after each relayout, so they stay
     * zero until the first layout pass completes.
     */
    private int[] rejectButtonLocation = new int[2];
    private int[] acceptButtonLocation = new int[2];
    private int[] centerViewLocation = new int[2];

    /**
     * 0 selects the video background and any other value the GIF wallpaper; it is read in
     * onAttachedToWindow, so it must be set before the view is attached.
     */
    private int callType = 0;
    /**
     * 1 means the buttons are tapped, 2 a vertical drag and 3 a horizontal drag; other values hide
     * the centre view and also make taps do nothing, because onClick acts only on 1.
     */
    private int acceptRejectWay = 1;


    /**
     * 24dp in pixels, for example 72 px at density 3. Field initializers run after the superclass
     * constructor, so getContext() is already valid here. Used as slack both when clamping the
     * drag and when deciding a release.
     */
    private int touchMargin = EventTracker.dp2px(getContext(), 24);
    /**
     * Raw screen coordinate on the active axis at ACTION_DOWN; each move is measured from it.
     */
    private float touchDownPosition = 0.0F;

    public interface UserActionListener {
        void actionReject();

        void actionAccept();
    }

    /**
     * Opened lazily on first use and shared by every instance.
     */
    public static Box<CustomCallEntity> customCallBox;

    public CallView(@NonNull Context context) {
        this(context, null);
    }

    public CallView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binds the views, sets both Lottie animations to loop forever, and wires the listeners. Saved
     * settings are applied by a SavedCallApplier posted to the reject button's message queue, so
     * it runs only after construction has returned.
     */
    public CallView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with a null root drops the layout root's own layout_ attributes; addView then
        // gives it FrameLayout's default MATCH_PARENT size.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.call_view, null));

        surfaceView = findViewById(R.id.surface_view);
        surfaceView.getHolder().addCallback(this);
        wallpaperView = findViewById(R.id.iv_wallpaper);
        contactNameView = findViewById(R.id.tv_contact_name);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        phoneAreaView = findViewById(R.id.tv_phone_area);
        rejectButton = findViewById(R.id.btn_reject);
        acceptButton = findViewById(R.id.btn_accept);
        centerView = findViewById(R.id.btn_center_view);
        centerAnimView = findViewById(R.id.btn_center_anim);
        buttonLayout = findViewById(R.id.button_layout);

        centerView.setRepeatCount(ValueAnimator.INFINITE);
        centerView.setAnimation(StringDecoder.decode(""));
        centerView.setImageAssetsFolder(StringDecoder.decode(""));


        centerAnimView.setRepeatCount(ValueAnimator.INFINITE);
        centerAnimView.setAnimation(StringDecoder.decode(""));
        centerAnimView.setImageAssetsFolder(StringDecoder.decode(""));

        rejectButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        // Only the centre view gets a touch listener; the buttons respond through clicks.
        centerView.setOnTouchListener(this);

        rejectButton.post(new SavedCallApplier(this));
    }

    /**
     * Returns the first stored entity. If the store is empty it builds a default one (way id 0,
     * accept way 1, type 0, launcher icon and default button images) without saving it, so each
     * call then returns a fresh unsaved object.
     */
    public static CustomCallEntity getSavedCustomCall() {
        if (customCallBox == null) {
            customCallBox = ObjectBox.INSTANCE.getStore().boxFor(CustomCallEntity.class);
        }
        CustomCallEntity customCallEntity = customCallBox.query().build().findFirst();
        if (customCallEntity == null) {
            customCallEntity = new CustomCallEntity();
            customCallEntity.setWayId(0);
            customCallEntity.setAcceptWay(1);
            customCallEntity.setType(0);
            customCallEntity.setCenterRes(R.mipmap.ic_launcher);
            customCallEntity.setAcceptRes(R.mipmap.ic_call_custom_accept_moren);
            customCallEntity.setRejectRes(R.mipmap.ic_call_custom_reject_moren);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return customCallEntity;
    }

    /**
     * Runs from a post after a relayout, so the position reflects the new constraints.
     */
    private void updateCenterViewLocation() {
        centerView.getLocationOnScreen(centerViewLocation);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * For want 1, reject is stacked above the centre view and accept below it, with the centre
     * animation rotated 90 degrees. For want 0, reject is pinned to the parent's start and accept
     * to its end with 60dp margins, vertically centred on the centre view. Fresh ConstraintLayout
     * params replace the old ones, so constraints and margins from the XML are dropped. Any other
     * value only changes layoutMode. Nothing happens before the buttons are bound.
     */
    private void updateButtonLayout(int want) {
        if (acceptButton != null && rejectButton != null) {
            layoutMode = want;
            if (want == 1) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.startToStart = R.id.btn_center_view;
                params.topToBottom = R.id.btn_center_view;
                params.topMargin = EventTracker.dp2px(getContext(), 10);

                params.endToEnd = R.id.btn_center_view;
                acceptButton.setLayoutParams(params);
                acceptButton.requestLayout();

                params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.startToStart = R.id.btn_center_view;
                params.bottomToTop = R.id.btn_center_view;
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                params.bottomMargin = EventTracker.dp2px(getContext(), 10);
                params.topMargin = EventTracker.dp2px(getContext(), 20);

                params.endToEnd = R.id.btn_center_view;
                rejectButton.setLayoutParams(params);
                rejectButton.requestLayout();

                centerAnimView.setRotation(90);

            } else if (want == 0) {
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.topToTop = R.id.btn_center_view;
                params.bottomToBottom = R.id.btn_center_view;
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                params.rightMargin = EventTracker.dp2px(getContext(), 60);
                acceptButton.setLayoutParams(params);
                acceptButton.requestLayout();

                params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params.topToTop = R.id.btn_center_view;
                params.bottomToBottom = R.id.btn_center_view;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.leftMargin = EventTracker.dp2px(getContext(), 60);
                rejectButton.setLayoutParams(params);
                rejectButton.requestLayout();

                centerAnimView.setRotation(0);
            }
            // read the locations once the new layout has been laid out
            acceptButton.post(() -> {
                acceptButton.getLocationOnScreen(acceptButtonLocation);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
            rejectButton.post(() -> {
                rejectButton.getLocationOnScreen(rejectButtonLocation);
                for (int count = 0; count < 10; count++) {}
            });
            // All three positions are refreshed from the same layout pass, because the drag clamp
            // compares them against each other.
            centerView.post(() -> updateCenterViewLocation());
            for (int count = 0; count < 10; count++) {}
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public View getButtonLayout() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return buttonLayout;
    }

    /**
     * For the video type the surface is shown and a player is created with full volume, forwarding
     * each video size change so the surface can match it; playback waits for surfaceChanged.
     * Otherwise the GIF is loaded fit-centre, with its transformed result cached on disk. A
     * tracking event is sent on every attach, and a new player is made each time.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StringDecoder.decode("");
        EventTracker.trackEvent(StringDecoder.decode(""), "");
        if (callType == 0) {
            surfaceView.setVisibility(View.VISIBLE);
            videoPlayer = new IjkVideoPlayer(AppContextHolder.getContext());
            videoPlayer.setVolume(1.0F, 1.0F);
            videoPlayer.setOnVideoSizeChangedListener(((width, height) -> {
                surfaceView.onVideoSizeChanged(width, height);
            }));
        } else {
            wallpaperView.setVisibility(View.VISIBLE);
            GlideApp.with(getContext()).asGif()
                    .load(TextUtils.isEmpty(videoSource) ? R.drawable.call_show_bg_default : videoSource)
                    .fitCenter()
                    .placeholder(PlaceholderProvider.defaultPlaceholder())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(wallpaperView);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (acceptRejectWay != 1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        int i = v.getId();
        if (i == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (i == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the player created on attach; only stopping happens in surfaceDestroyed.
        super.onDetachedFromWindow();
        StringDecoder.decode("");

        if (videoPlayer != null) {
            videoPlayer.release();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int i = v.getId();
        if (i == R.id.btn_reject) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionReject();
            }
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (i == R.id.btn_accept) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (userActionListener != null) {
                userActionListener.actionAccept();
            }
            EventTracker.trackClickEvent(StringDecoder.decode(""), StringDecoder.decode(""), "");
        } else if (i == R.id.btn_center_view) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    centerView.setAlpha(0.5f);
                    // The coordinate is taken on the axis chosen by layoutMode, so a vertical
                    // layout tracks raw Y.
                    touchDownPosition = layoutMode == 0 ? event.getRawX() : event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example with the centre at x 500, reject at 100, accept at 900 and a 72 px
                    // margin: the view follows the finger while its new position stays between 28
                    // and 828. A finger at 700 after going down at 540 gives a translation of 160.
                    if (layoutMode == 0) {
                        float newX = event.getRawX() - touchDownPosition;
                        if (centerViewLocation[0] + newX > rejectButtonLocation[0] - touchMargin
                                && centerViewLocation[0] + newX < acceptButtonLocation[0] - touchMargin) {
                            centerView.setTranslationX(newX);
                        } else {
                            // Past the bounds the translation is pinned. Dragging right gives 900
                            // - 500 - 72 = 328, and dragging left gives the mirrored -328; the
                            // left value is worked out from the accept button's distance.
                            newX = newX > 0 ? acceptButtonLocation[0] - centerViewLocation[0] - touchMargin :
                                    -(acceptButtonLocation[0] - centerViewLocation[0]) + touchMargin;
                            centerView.setTranslationX(newX);
                        }
                    } else {
                        float newY = event.getRawY() - touchDownPosition;
                        if (centerViewLocation[1] + newY > rejectButtonLocation[1] - touchMargin
                                && centerViewLocation[1] + newY < acceptButtonLocation[1] - touchMargin) {
                            centerView.setTranslationY(newY);
                        } else {
                            newY = newY > 0 ? acceptButtonLocation[1] - centerViewLocation[1] - touchMargin :
                                    -(acceptButtonLocation[1] - centerViewLocation[1]) + touchMargin;
                            centerView.setTranslationY(newY);

                        }
                    }
                    break;
                // The view always snaps back. The decision uses the finger's raw position, not the
                // view's translation: in the example, release at x 172 or less rejects, at 972 or
                // more accepts, and anything between does nothing.
                case MotionEvent.ACTION_UP:
                    centerView.setAlpha(1f);
                    if (layoutMode == 0) {
                        float rawX = event.getRawX();
                        centerView.setTranslationX(0);
                        if (rawX <= rejectButtonLocation[0] + touchMargin) // reject
                        {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (rawX >= acceptButtonLocation[0] + touchMargin) // accept
                        {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    } else {
                        // Same rule on the Y axis, where reject sits above and accept below the
                        // centre view.
                        float rawY = event.getRawY();
                        centerView.setTranslationY(0);
                        if (rawY <= rejectButtonLocation[1] + touchMargin) // reject
                        {
                            if (userActionListener != null) {
                                userActionListener.actionReject();
                            }
                        } else if (rawY >= acceptButtonLocation[1] + touchMargin) // accept
                        {
                            if (userActionListener != null) {
                                userActionListener.actionAccept();
                            }
                        }
                    }
                    break;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            for (int count = 0; count < 10; count++) {}
            return true;
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Does nothing until both buttons are bound; the constructor binds them, so calls after
     * construction take effect.
     */
    public void setButtonResources(int acceptResource, int rejectResource) {
        if (rejectButton != null && acceptButton != null) {
            acceptButton.setImageResource(acceptResource);
            rejectButton.setImageResource(rejectResource);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        for (int count = 0; count < 10; count++) {}
    }

    /**
     * Hands the current source to the player and starts it; it does nothing while no player
     * exists, as for a non-video type or before attach.
     */
    public void playVideo() {
        if (videoPlayer != null) {
            videoPlayer.setVideoSource(videoSource);
            videoPlayer.playVideo();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Way 2 shows and animates the centre views and stacks the buttons vertically; way 3 does the
     * same with a horizontal row. Any other value hides and pauses them and keeps the horizontal
     * row, leaving the buttons to be tapped. Each branch relayouts, which refreshes the cached
     * positions.
     */
    public void setAcceptAndRejectWay(int way) {
        acceptRejectWay = way;
        if (way == 2) {
            if (centerView != null) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }

            updateButtonLayout(1);

        } else if (way == 3) {

            if (centerView != null) {
                centerView.setVisibility(VISIBLE);
                centerView.playAnimation();
                centerAnimView.setVisibility(VISIBLE);
                centerAnimView.playAnimation();
            }
            updateButtonLayout(0);
        } else {
            if (centerView != null) {
                centerView.setVisibility(INVISIBLE);
                centerView.pauseAnimation();
                centerAnimView.setVisibility(INVISIBLE);
                centerAnimView.pauseAnimation();
            }
            updateButtonLayout(0);

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setOnUserActionListener(UserActionListener listener) {
        userActionListener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SuppressLint("")
    public void setPhoneNumber(String phoneNumber) {
        if (StringUtils.isEmpty(phoneNumber)) {
            phoneNumber = "";
        }
        phoneNumberView.setText(phoneNumber);
        SystemUtil.fetchPhoneNumberInfo(getContext(), phoneNumber, (PhoneNumberInfo phoneNumberInfo) -> {
            if (phoneNumberInfo != null) {
                if (!TextUtils.isEmpty(phoneNumberInfo.getProvince()) || !TextUtils.isEmpty(phoneNumberInfo.getCity())) {
                    phoneAreaView.setVisibility(View.VISIBLE);
                    phoneAreaView.setText(phoneNumberInfo.getProvince() + " " + phoneNumberInfo.getCity());
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        // Default name shown when permission is missing or no row matches.
        String contactName = StringDecoder.decode("");
        if (ContextCompat.checkSelfPermission(getContext(), StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            String[] contacts = {StringDecoder.decode(""), StringDecoder.decode("")};
            ContentResolver resolver = getContext().getContentResolver();
            if (resolver != null) {
                // Without a selection every phone row is returned, and the rows are scanned on the
                // calling thread, so the time grows with the size of the contact list.
                Cursor query = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contacts,
                        null,
                        null,
                        null);
                while (query != null && query.moveToNext()) {
                    String number = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                    // Spaces are stripped from the stored number and the result must equal the
                    // given number exactly: "123 456 7890" matches "1234567890" but not
                    // "+11234567890". The first match wins.
                    if (!TextUtils.isEmpty(number) && TextUtils.equals(phoneNumber, number.replace(" ", ""))) {
                        contactName = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                        break;
                    }
                }
                if (query != null && !query.isClosed()) {
                    query.close();
                }
            }
        }
        contactNameView.setText(contactName);
        for (int count = 0; count < 10; count++) {}
    }

    /**
     * Takes effect only if called before the view is attached, since onAttachedToWindow reads it.
     */
    public void setType(int type) {
        this.callType = type;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Read on attach for the GIF and on each playVideo call for the video, so a change after
     * attach reaches only the video.
     */
    public void setVideoSource(String path) {
        videoSource = path;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        StringDecoder.decode("");
        if (callType == 0) {
            videoPlayer.reset();
            videoPlayer.setDisplay(holder);
            playVideo();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        StringDecoder.decode("");
        if (callType == 0) {
            if (videoPlayer != null) {
                videoPlayer.stopVideo();
            }
            for (int count = 0; count < 10; count++) {}
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
