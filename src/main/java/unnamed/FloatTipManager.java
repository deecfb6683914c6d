/*
 * Shows one small tip window over the activity currently on top, added straight through that
 * activity's WindowManager at 100dp below the top edge. Touches and focus pass through it. A
 * lazily created singleton keeps the tip view behind a WeakReference. Both public show methods go
 * through showInternal, which dismisses any earlier tip, inflates the layout, fills in its text
 * and icon, then adds it. dismiss removes the view while it is still attached and clears the
 * reference.
 */
package unnamed;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.base.R;

import java.lang.ref.WeakReference;

public class FloatTipManager {

    /**
     * Converted from 100dp to pixels once, at class load, and used as the window's y offset from
     * the top.
     */
    private static final int offsetY = SizeUtils.dp2px(100f);

    /**
     * volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile FloatTipManager instance = null;

    /**
     * Weak so that a tip view does not keep its inflating activity alive, which means get() can
     * return null after collection.
     */
    private WeakReference<View> viewRef;

    private FloatTipManager()
    {
    }

    /**
     * Each call builds a fresh set of params: wrap-content size, top-start gravity and no window
     * animation. The NOT_FOCUSABLE, NOT_TOUCHABLE and NOT_TOUCH_MODAL flags let input reach the
     * activity underneath, and TYPE_APPLICATION makes this an ordinary application window.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams();
        layoutParam.format = PixelFormat.TRANSPARENT;
        layoutParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParam.y = offsetY;
        layoutParam.gravity = Gravity.TOP | Gravity.START;
        layoutParam.windowAnimations = 0;
        layoutParam.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParam.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return layoutParam;
    }

    /**
     * Returns null when no activity is on top. Otherwise it returns the service looked up by a
     * decoded name on that activity, cast to WindowManager, so each tip attaches to whichever
     * activity is in front at the time of the call.
     */
    private WindowManager getWindowManager() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecoder.decode(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return windowManager;
    }

    public static FloatTipManager getInstance() {
        if (instance == null) {
            synchronized (FloatTipManager.class) {
                if (instance == null) {
                    instance = new FloatTipManager();
                }
            }
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
        return instance;
    }


    /**
     * Empty text aborts both variants, including the icon-only one, and the icon-only variant also
     * needs a non-empty URL.
     */
    private void showInternal(boolean onlyIcon, CharSequence text, String iconUrl, @DrawableRes int iconRes) {
        if (TextUtils.isEmpty(text)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (onlyIcon && TextUtils.isEmpty(iconUrl)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // Dismissing first keeps at most one tip from this manager attached, before viewRef is
        // replaced with the new view.
        dismiss();
        Activity context = ActivityUtils.getTopActivity();
        // The view is inflated with a null parent, so its root layout params come from
        // createLayoutParams rather than from the layout file.
        View v = LayoutInflater.from(context).inflate(R.layout.huyi_window_video_tip, null);
        viewRef = new WeakReference<>(v);
        TextView tv = viewRef.get().findViewById(R.id.tv_message);
        tv.setText(text);
        ImageView icon = viewRef.get().findViewById(R.id.iv_icon);

        // The icon-only variant loads the URL through Glide. Otherwise an iconRes of -1 leaves
        // whatever icon the layout already has.
        if (onlyIcon) {
            Glide.with(context).load(iconUrl).into(icon);
        } else if (iconRes != -1) {
            icon.setImageResource(iconRes);
        }
        viewRef.get().setLayoutParams(createLayoutParams());
        try {
            WindowManager windowManager = getWindowManager();
            if (windowManager == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // addView uses this freshly built set of params; the set stored on the view just above
            // is not the one the window gets.
            windowManager.addView(viewRef.get(), createLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Shows a text tip with a drawable resource as its icon. Pass -1 to keep the layout's default
     * icon.
     */
    public void show(CharSequence text, @DrawableRes int iconRes) {
        showInternal(false, text, "", iconRes);
        if(Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Shows a tip whose icon is loaded from iconUrl. Both the text and the URL must be non-empty,
     * or nothing is shown.
     */
    public void showWithIcon(CharSequence text, String iconUrl) {
        showInternal(true, text, iconUrl, -1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Can be called when nothing is shown: a null reference returns at once, and a collected or
     * detached view only skips the removal step before the reference is cleared.
     */
    public void dismiss() {
        if (viewRef == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        WindowManager windowManager = getWindowManager();
        if (viewRef.get() != null
                && viewRef.get().getParent() != null
                && windowManager != null) {
            try {
                windowManager.removeView(viewRef.get());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewRef.clear();
        com.obraren.tool.utils.ThreadUtils.removeCallbacks(this::dismiss);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }
}
