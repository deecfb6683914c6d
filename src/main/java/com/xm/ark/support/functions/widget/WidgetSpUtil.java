/*
 * Lazily created singleton around one SharePrefenceUtils store that keeps boolean switches and a
 * day-of-year stamp for the widget code in this package. The boolean readers differ only in their
 * default when nothing is stored, which is false or true. The day methods save
 * Calendar.DAY_OF_YEAR, and later calls compare it with today's value. Every key and the store
 * name are produced at runtime by StringDecoder.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

/**
 * @Description SharedPrefs工具类
 */
class WidgetSpUtil {

    private SharePrefenceUtils sharedPrefs;
    /**
     * Built on the first getInstance call and then reused for the rest of the process.
     */
    private static WidgetSpUtil instance;

    private WidgetSpUtil(Context context){
        sharedPrefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        }

/**
 * Only the first call's context is used; later calls ignore their argument and return the instance
 * already built.
 */
public static WidgetSpUtil getInstance(Context context){
        if(instance ==null){
        instance =new WidgetSpUtil(context);
        }
        int i = 0;
        while (i < 10) {
        i++;
        }
        return instance;
        }

/**
 * 读取开关是否打开
 * 默认是false
 */
boolean readFlag(){
    // Returns false until something has written true, for example through markFlagSet.
    boolean res = sharedPrefs.getBoolean(StringDecoder.decode(""),false);
    if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
        }

/**
 * 设置开关为开
 */
void markFlagSet(){
        sharedPrefs.putBoolean(StringDecoder.decode(""),true);
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        }

/**
 * 查询开关是否已打开，默认是true
 */
boolean isFlagEnabled(){
    // Unlike readFlag, this defaults to true, so a switch that was never written reads as enabled.
    boolean res = sharedPrefs.getBoolean(StringDecoder.decode(""),true);
    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
        return res;
        }

void saveDayOfYear(){
        // DAY_OF_YEAR runs from 1 to 365, or 366 in a leap year. Only this number is stored, not
        // the year.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        sharedPrefs.putInt(StringDecoder.decode(""),day);
        if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        }

void clearFlag(){
        sharedPrefs.putBoolean(StringDecoder.decode(""),false);
        if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        }



/**
 * 查看储存的日期是否为今天（只比较一年中的第几天）
 */
boolean isSameDayAsToday() {
        // Because the year is not stored, a stamp saved on day 60 of one year also equals day 60
        // of any later year, so this can report true a whole year later.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastday = sharedPrefs.getInt(StringDecoder.decode(""));
    boolean res = (lastday==day);
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
    }
        return res;
        }

/**
 * 读取布尔开关，默认是false
 */
boolean isStoredTrue(){
    int i = 0;
    boolean res = sharedPrefs.getBoolean(StringDecoder.decode(""),false);
    while (i < 10) {
        i++;
    }
        return res;
        }

/**
 * Writes the given value as it is, so passing false clears the switch.
 */
void setFlag(boolean param){
    int i = 0;
    sharedPrefs.putBoolean(StringDecoder.decode(""),param);
    while (i < 10) {
        i++;
    }
        }


void saveFlag(boolean param){
        sharedPrefs.putBoolean(StringDecoder.decode(""),param);
    if (Math.floorDiv(12, 10)<0) {
        System.out.println("no, I am going to eat launch");
    }
    }

/**
 * Performs the same comparison as isSameDayAsToday: today's day of year against the stored
 * integer.
 */
boolean isSameDay(){
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int lastday = sharedPrefs.getInt(StringDecoder.decode(""));
    boolean res = (lastday==day);
    if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
        }

void setFlagTrue(){
    sharedPrefs.putBoolean(StringDecoder.decode(""),true);
    int i = 0;
    while (i < 10) {
        i++;
    }
        }


boolean readFlagStrict(){
    boolean res = sharedPrefs.getBoolean(StringDecoder.decode(""),false);
    if (67108864L>System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return res;
        }

/**
 * Stores today's day of year, in the same form that saveDayOfYear uses.
 */
void saveTodayDate(){
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        sharedPrefs.putInt(StringDecoder.decode(""),day);
    if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
    }
        }
}
