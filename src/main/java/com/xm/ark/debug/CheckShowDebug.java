/*
 * Debug panel page of four read-only copy rows: whether developer options are on, the compliance
 * info text from StandardInfo, whether USB debugging is on, and whether the vendor share switch is
 * on. Each value is computed when defaultValue is called, so it reflects the current system state
 * rather than the state when the page was built. The three switch rows read through Machine with
 * the page's stored context and show "true" or "false".
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;
import com.xm.ark.standard.StandardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板的检测信息页：开发者选项、合规检测类型、USB 调试、华为分享
 */
public class CheckShowDebug {

    /**
     * Context that the switch rows use for their Settings lookups; it is held for as long as the
     * page lives.
     */
    final Context context;

    final List<Object> items = new ArrayList<>();

    public CheckShowDebug(Context context) {
        this.context = context;
        // Rows are added in this fixed order.
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new DevelopmentSettingsCopy(this)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new StandardInfoCopy(this)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new UsbDebugCopy(this)));
        items.add(new DebugModelItemCopyFac.DebugModelItemCopy(new HwShareCopy(this)));
    }

    /**
     * Row for the developer options switch.
     */
    static class DevelopmentSettingsCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        DevelopmentSettingsCopy(CheckShowDebug owner) {
            this.owner = owner;
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // String.valueOf turns the boolean into "true" or "false" so the value can be copied
            // as text.
            return String.valueOf(Machine.isOpenDevelopmentSettings(owner.context));
        }
    }

    static class StandardInfoCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        StandardInfoCopy(CheckShowDebug owner) {
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // Reads StandardInfo afresh on every call; this row needs no context.
            String info = StandardInfo.getInfo();
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return info;
        }
    }

    /**
     * Row for the USB debugging switch.
     */
    static class UsbDebugCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        UsbDebugCopy(CheckShowDebug owner) {
            this.owner = owner;
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // Reads the global ADB setting through Machine each time the value is requested.
            return String.valueOf(Machine.isOpenUsbDebug(owner.context));
        }
    }

    /**
     * Row for the vendor share switch; devices without that setting show false.
     */
    static class HwShareCopy implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
        CheckShowDebug owner;

        HwShareCopy(CheckShowDebug owner) {
            this.owner = owner;
        }

        @Override
        public String showTitle() {
            String title = StringDecoder.decode("");
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return title;
        }

        @Override
        public String defaultValue() {
            // A missing setting reads as 0, so it is shown as "false".
            return String.valueOf(Machine.isOpenHwShare(owner.context));
        }
    }
}
