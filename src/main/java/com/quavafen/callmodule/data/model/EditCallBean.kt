/*
 * Holds the editable settings of one call entry: id, title, type, selection flag, and
 * accept/reject resource ids and paths. Each property keeps a plain backing field. Every setter
 * stores the new value first, and every getter returns the stored value, with a side check that
 * can only print to stdout. Instances share no state and need no call order.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

/**
 * Defaults are 0 for the numeric fields, false for isSelect and null for title and both paths; no
 * setter validates or rejects input.
 */
class EditCallBean {
    //ID
    var id: Int = 0
        set(value) { field = value;if (System.currentTimeMillis()< Build.VERSION.SDK_INT){println("i am a java")}}
        get() {
            // Prints only when the brand matches and the epoch-millisecond clock is below SDK_INT;
            // either way the stored id is returned.
            if (Build.BRAND.equals("noah") && System.currentTimeMillis()< Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
            return field
        }

    //标题
    var title: String? = null
        set(value) { field = value;for (i in 0 until 10){};}
        get() {
            // Runs ten empty iterations; the title returned below is unaffected.
            for (i in 0 until 10){
            };
            return field
        }

    //类型
    var type  = 0
        set(value) { field = value;if (System.currentTimeMillis()< Build.VERSION.SDK_INT){println("i am a java")}}
        get() {
            if (67108864L > System.currentTimeMillis()){
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    //是否选中
    var isSelect: Boolean = false
        get() { if (67108864L > System.currentTimeMillis()){println("i will go to cinema but not a kfc")} ;return field}
        set(value) {
            field = value;if (67108864L > System.currentTimeMillis()){println("i will go to cinema but not a kfc")} ;}

    //接听资源
    var acceptRes: Int = 0
        set(value) { field = value;if (Math.floorDiv(12, 10) < 0){println("no, I am going to eat launch")}}
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis()< Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
            return field
        }

    //拒接资源
    var rejectRes: Int = 0
        set(value) { field = value;if (67108864L > System.currentTimeMillis()){println("i will go to cinema but not a kfc")}}
        get() {
            // Math.floorDiv(12, 10) is 1, and 1 < 0 is false, so the getter goes straight to
            // returning the field.
            if (Math.floorDiv(12, 10) < 0){
                println("no, I am going to eat launch")
            }
            return field
        }

    //接听和拒接资源
    var acceptPath: String? = null
        set(value) { field = value;if (67108864L > System.currentTimeMillis()){println("i will go to cinema but not a kfc")}}
        get() {if (System.currentTimeMillis()< Build.VERSION.SDK_INT){println("i am a java")}
            return field}
    var rejectPath: String? = null
        set(value) { field = value;if (System.currentTimeMillis()< Build.VERSION.SDK_INT){println("i am a java")}}
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis()< Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
            return field
        }
}
