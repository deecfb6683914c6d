// Stand-in for the debug-tools library's copy item (com.xm.ark.debugtools, served by no registry): an item of a
// debug page that shows a title and a value that can be copied.
package com.xm.ark.debugtools.model.subitem;

public class DebugModelItemCopyFac {

    public static class DebugModelItemCopy {
        public final ISettingCopy setting;

        public DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }
    }
}
