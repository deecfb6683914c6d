package com.xm.ark.debug;

import android.content.Context;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的检测信息页：开发者选项、合规检测类型、USB 调试、华为分享
 */
public class CheckShowDebug {

    final Context context;

    final List<Object> items = new ArrayList<>();

    public CheckShowDebug(Context context) {
        this.context = context;
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new CheckShowDebug$1(this)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new CheckShowDebug$2(this)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new CheckShowDebug$3(this)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new CheckShowDebug$4(this)));
    }
}
