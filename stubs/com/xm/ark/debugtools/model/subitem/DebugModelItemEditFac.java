// Stand-in for the debug-tools library's edit item (com.xm.ark.debugtools, served by no registry): an item of a
// debug page that shows a title and a value and hands the text typed in its edit dialog to its ISettingEdit.
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

public class DebugModelItemEditFac {

    public static class DebugModelItemEdit {
        public final ISettingEdit setting;

        public DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        public interface ISettingEdit {
            String defaultValue();

            String editDialogTitleShow();

            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String showTitle();
        }

        /** An edit whose dialog takes the item's title and whose button has no text of its own. */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }

            @Override
            public String rightButtonShow() {
                return "";
            }
        }

        /** An edit whose texts are given when it is made; a change is refused unless a subclass takes it. */
        public static class JumpTestISettingEdit implements ISettingEdit {
            private final String title;
            private final String dialogTitle;
            private final String buttonText;
            private final String defaultText;

            public JumpTestISettingEdit(String title, String dialogTitle, String buttonText, String defaultText) {
                this.title = title;
                this.dialogTitle = dialogTitle;
                this.buttonText = buttonText;
                this.defaultText = defaultText;
            }

            @Override
            public String defaultValue() {
                return defaultText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }

            @Override
            public boolean onChangeValue(Context context, String value) {
                return false;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String showTitle() {
                return title;
            }
        }
    }
}
