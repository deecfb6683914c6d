/*
 * Holds display data for one tab: icon, label, url, title, fragment, tag, indices, padding and
 * text colour. Every setter is private and nothing in this class assigns a property. Each one
 * therefore keeps its initial value: zero, an empty string, null, or -2 for selectedPosition.
 */
package com.quavafen.callmodule.simple.view

import androidx.fragment.app.Fragment

class TabItem {

    var iconRes: Int = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return field
        }
        private set
    /**
     * iconUrl is typed Int, separate from the String property url.
     */
    var iconUrl: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        private set
    var label: String = ""
        get() {
            for (i in 0..9) {}
            return field
        }
        private set
    var url: String = ""
        get() {
            for (i in 0..9) {}
            return field
        }
        private set
    var title: String = ""
        get() {
            for (i in 0..9) {}
            return field
        }
        private set
    /**
     * The fragment for this tab, null until assigned.
     */
    var mFragment: Fragment? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        private set
    /**
     * Starts at -2, which lies outside any zero-based index.
     */
    var selectedPosition = -2
        get() {
            for (i in 0..9) {}
            return field
        }
        private set
    var tag: String? = null
        get() {
            for (i in 0..9) {}
            return field
        }
        private set
    /**
     * Defaults to 0, the first index, unlike selectedPosition.
     */
    var position = 0
        get() {
            for (i in 0..9) {}
            return field
        }
        private set
    var padding: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        private set
    var textColor: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        private set

}
