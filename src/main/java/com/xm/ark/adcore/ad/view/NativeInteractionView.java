/*
 * Builds the interstitial from a style-specific render, centred, and adds its own countdown close
 * label when the render has no close button. A countdown ticks once per second on the view's
 * handler. Close clicks are ignored until it reaches zero, and onAdClosed is then reported at most
 * once. setTotalCountdownTime must be called before initView, because initView reads it to start
 * the countdown.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;

/**
 * 原生拼装插屏：居中展示信息流素材，右上角关闭按钮倒计时结束后可关闭
 */
public class NativeInteractionView extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final IAdListener listener;
    private int errorClickRate;
    private int totalCountdownTime;
    private int remainTime;
    private IInteractionAdRender render;
    private TextView closeView;
    private boolean closed;

    public NativeInteractionView(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, IAdListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * 子类可包装渲染器
     */
    protected IInteractionAdRender wrapRender(IInteractionAdRender render) {
        return render;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public IInteractionAdRender getRender() {
        return render;
    }

    public void initView() {
        // Clears earlier children, so a repeated initView builds a fresh layout.
        removeAllViews();
        INativeAdRender base = NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd);
        // Throws ClassCastException if the factory's render for this style is not an
        // IInteractionAdRender. Subclasses may replace the result through wrapRender.
        render = wrapRender((IInteractionAdRender) base);
        render.setEnableDownloadGuide(false);
        // The marquee is shown only when params exist and enable it.
        render.setDisplayMarquee(params != null && params.isDisPlayMarquee());
        ViewGroup adContainer = render.getAdContainer();
        addView(adContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The data is set after the container is attached to this view.
        render.setNativeDate(nativeAd);

        View close = render.getCloseBtn();
        // Only this self-made label shows countdown numbers. A close button supplied by the render
        // gets the click gate but no text.
        if (close == null) {
            closeView = new TextView(getContext());
            closeView.setGravity(Gravity.CENTER);
            int size = PxUtils.dip2px(28);
            LayoutParams lp = new LayoutParams(size, size, Gravity.TOP | Gravity.END);
            lp.topMargin = PxUtils.dip2px(16);
            lp.rightMargin = PxUtils.dip2px(16);
            addView(closeView, lp);
            close = closeView;
        }
        close.setOnClickListener(v -> onCloseClick());
        // Negative totals are clamped to 0, which makes the view closable at once with no
        // countdown.
        remainTime = Math.max(0, totalCountdownTime);
        updateCloseText();
        if (remainTime > 0) {
            // With a total of 3, the label shows 3, then 2 and 1 at one-second steps, and the
            // close mark from three seconds on.
            postDelayed(this::tick, 1000);
        }
    }

    private void tick() {
        // Stops the chain once the view is closed, so no further ticks are posted.
        if (closed) {
            return;
        }
        remainTime--;
        updateCloseText();
        if (remainTime > 0) {
            postDelayed(this::tick, 1000);
        }
    }

    private void updateCloseText() {
        if (closeView != null) {
            closeView.setText(remainTime > 0 ? String.valueOf(remainTime) : "\u00d7");
        }
    }

    private void onCloseClick() {
        // The closed flag makes repeated clicks after the first close do nothing.
        if (remainTime > 0 || closed) {
            return;
        }
        closed = true;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach to a window, so re-attaching reports onAdShowed again.
        if (listener != null) {
            listener.onAdShowed();
        }
    }
}
