// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry serves:
// a placeholder self-rendered ad with no material and no price.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.placeholder.MainThread;
import com.qq.e.comm.placeholder.NoPriceAd;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData implements NoPriceAd {
    private NativeADEventListener listener;

    NativeUnifiedADData() {
    }

    /**
     * Title, description, icon and images are all empty here, unlike the real ad's material.
     */
    public String getTitle() {
        return "";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgList() {
        return new ArrayList<>();
    }

    public boolean isAppAd() {
        return false;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /** clicks on the views report onADClicked; onADExposed once the container is on screen */
    public void bindAdToView(Context context, ViewGroup container, List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(clicked -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
        }
        Runnable exposed = () -> {
            if (listener != null) {
                listener.onADExposed();
            }
        };
        if (container.isAttachedToWindow()) {
            MainThread.post(exposed);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                exposed.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void resume() {
    }

    public void destroy() {
    }
}
