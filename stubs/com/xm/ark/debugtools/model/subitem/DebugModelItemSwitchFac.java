// Stand-in for the debug-tools library's switch item (com.xm.ark.debugtools, served by no registry): an item of a
// debug page that shows a title and an on/off value and hands a change to its ISettingSwitch.
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemSwitchFac {

    public static class DebugModelItemSwitch {
        public final ISettingSwitch setting;

        public DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        public interface ISettingSwitch {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            String showTitle();
        }
    }
}
