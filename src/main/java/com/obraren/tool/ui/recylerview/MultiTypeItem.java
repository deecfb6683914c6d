/*
 * Contract for list items that report an integer item type.
 */
package com.obraren.tool.ui.recylerview;

public interface MultiTypeItem {
    int getItemType();
}
