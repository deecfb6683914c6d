/*
 * Base class for native ads from ad networks: it holds the network's ad object, the listener and a
 * main-looper handler, while subclasses supply the text, images and views. Show, click and failure
 * events go out as runnables through ThreadUtils.runInUIThread, and each runnable reads the
 * listener from this object when it runs. Registration comes in two forms. registerView with one
 * button view calls doRegister and then posts a delayed AdRegisterRunnable. registerView with a
 * list cancels anything pending on the handler and registers only once per instance.
 */
package com.xm.ark.adcore.ad.data.result;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息流广告位。
 */
public abstract class NativeAd<T> {
    protected static final String DEFAULT_BTN_TEXT = StringDecoder.decode("");

    protected T mNativeAdObj;

    protected Handler handler;
    protected IAdListener mAdListener;
    protected INativeAdRender render;
    protected List<String> mImageUrlList;
    /**
     * Set by the first list-form registerView call and never reset, so later list registrations
     * are ignored.
     */
    private boolean hasCallRegisterNew;

    public NativeAd(T nativeAdObj, @Nullable IAdListener adListener) {
        this.mNativeAdObj = nativeAdObj;
        setAdListener(adListener);
        // Bound to the main looper, so the delayed register runnable posted below runs on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        hasCallRegisterNew = false;
    }

    @Nullable
    public IAdListener getAdListener() {
        return mAdListener;
    }

    protected int getRenderTagKey() {
        return R.id.tag_native_render;
    }

    public void notifyAdClick() {
        ThreadUtils.runInUIThread(new AdClickRunnable(this), false);
    }

    public void notifyAdShow() {
        ThreadUtils.runInUIThread(new AdShowedRunnable(this), false);
    }

    public void notifyAdShowFailed(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(new AdShowFailedRunnable(this, errorInfo), false);
    }

    public void registerView(@NonNull ViewGroup mContainer, @NonNull View btnView) {
        doRegister(mContainer, btnView);
        // The AdRegisterRunnable is posted 200 ms after doRegister; a list-form registerView call
        // within that window removes it from the handler before it runs.
        this.handler.postDelayed(new AdRegisterRunnable(this, btnView, mContainer), 200);
    }

    public abstract void unRegisterView();

    public abstract String getSourceType();

    public abstract String getTitle();

    public abstract String getSource();

    public abstract String getDescription();

    public abstract List<String> getImageUrlList();

    /**
     * 获取ad_tag图.
     */
    @DrawableRes
    public abstract int getAdTag();

    public abstract View getAdvancedView();

    public abstract String getBtnText();

    public abstract boolean isIsApp();

    public abstract String getIconUrl();

    public String getAdTagUrl() {
        return null;
    }

    public String getPackageName() {
        return null;
    }

    public String getDownloadUrl() {
        return null;
    }

    public String getAdDiscountTag() {
        return null;
    }

    public void setAdListener(IAdListener mAdListener) {
        this.mAdListener = mAdListener;
    }

    public void setRender(INativeAdRender render) {
        this.render = render;
    }

    protected ViewGroup getAdTagVG(ViewGroup adContentView) {
        return null;
    }

    /**
     * A JSONException stops filling at that key and is swallowed, so callers may get a partly
     * filled object but never an exception.
     */
    public JSONObject toJSONData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), getTitle());
            jsonObject.put(StringDecoder.decode(""), getDescription());
            jsonObject.put(StringDecoder.decode(""), getIconUrl());
            jsonObject.put(StringDecoder.decode(""), getImageUrlList());
            jsonObject.put(StringDecoder.decode(""), getBtnText());
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    public void registerView(@NonNull ViewGroup mContainer, @NonNull List<View> clickViewList) {
        // Clears every pending callback and message on this handler, including a delayed
        // AdRegisterRunnable, before the once-only check, so the clearing happens even when
        // registration itself is skipped.
        handler.removeCallbacksAndMessages(null);
        if (!hasCallRegisterNew) {
            hasCallRegisterNew = true;
            doRegister(mContainer, clickViewList);
        } else {
            // 已注册过，忽略重复调用
            StringDecoder.decode("");
        }
    }

    /**
     * Both doRegister overloads do nothing here; subclasses override whichever form their network
     * SDK uses.
     */
    protected void doRegister(@NonNull ViewGroup mContainer, @NonNull View btnView) {

    }

    protected void doRegister(@NonNull ViewGroup mContainer, @NonNull List<View> clickViewList) {

    }


}
