package com.xm.ark.debug;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的广告展示页：开屏测试、按广告位加载并展示、信息流测试，以及最近一次加载的调试信息
 */
public class AdShowDebug {

    /** 最近一次按广告位加载的广告 */
    AdWorker adWorker;

    final List<Object> items = new ArrayList<>();

    public AdShowDebug(Activity activity) {
        items.add(new DebugModelItemEditFac.DebugModelItemEdit(new AdShowDebug$1(this)));
        items.add(new DebugModelItemEditFac.DebugModelItemEdit(new AdShowDebug$2(this, activity)));
        items.add(new DebugModelItemEditFac.DebugModelItemEdit(new AdShowDebug$3(this, activity)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new AdShowDebug$4(this)));
    }
}
