/*
 * Supplies one on/off switch row of a debug settings page for a single log config. The row's title
 * comes from the config's name and description, and its starting state from whether LogManagement
 * currently reports that config as disabled. Toggling the switch rewrites a set of enabled config
 * names persisted through SPUtils. It then passes LogConfigStore.getEnabledConfigs() back to
 * LogManagement, so the change takes effect at once.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashSet;
import java.util.Set;

class ADLogPageDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    LogConfigStore this$0;
    final LogConfigE val$logConfigE;

    ADLogPageDebug$1(LogConfigStore owner, LogConfigE logConfigE) {
        this.val$logConfigE = logConfigE;
    }

    @Override
    public boolean defaultValue() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        // The state is the inverse of isDisEnable, so a config that LogManagement does not report
        // as disabled shows as switched on.
        return !LogManagement.getInstance().isDisEnable(this.val$logConfigE.getValue());
    }

    @Override
    public void onChangeValue(Context context, boolean newValue) {
        // Store the names of the enabled log configs, then reapply them
        Set<String> stored = SPUtils.getInstance(StringDecoder.decode("")).getStringSet(StringDecoder.decode(""), null);
        // A missing stored set is treated as empty.
        if (stored == null) {
            stored = new HashSet<>();
        }
        // The names are copied into a new set, so the set returned by SPUtils is never changed in
        // place before the save.
        Set<String> enabledNames = new HashSet<>(stored);
        // Entries are config names from name(), so adding a name that is already present, or
        // removing one that is absent, leaves the set unchanged.
        if (newValue) {
            enabledNames.add(this.val$logConfigE.name());
        } else {
            enabledNames.remove(this.val$logConfigE.name());
        }
        // The save happens before LogManagement is re-initialised on the next line.
        SPUtils.getInstance(StringDecoder.decode("")).put(StringDecoder.decode(""), enabledNames, true);
        LogManagement.getInstance().initEnableLog(LogConfigStore.getEnabledConfigs());
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean canClick() {
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        // The switch can always be toggled; nothing here blocks it.
        return true;
    }

    @Override
    public String showTitle() {
        // For a config named X with description "ad logs", the title is "X" and "ad logs" on two
        // lines.
        String str = this.val$logConfigE.name() + "\n" + this.val$logConfigE.getDesc();
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }
}
