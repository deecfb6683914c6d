/*
 * Turns one status-bar appearance flag on or off for an Activity. It uses reflection, and most of
 * the lookups are made once in the static initializer. setDarkStatusIcon hands its boolean to
 * applyStatusBarFlags. If a boolean-taking Activity method was found, that method is invoked.
 * Otherwise, below API 23 a flag value read from one declared LayoutParams field is set in or
 * cleared from another. From API 23 the View constant is set in or cleared from the decor view's
 * system UI visibility, and the looked-up LayoutParams field is then reset to zero.
 */
package com.obraren.tool.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets the status bar icon color.
 */  
public class StatusBarIconUtil {
    /**
     * Stays null when the static lookup fails, which sends applyStatusBarFlags to its window-based
     * fallback.
     */
    private static Method darkModeMethod;
    /**
     * Stays 0 if the lookup fails; OR-ing or masking with 0 leaves the visibility unchanged, so no
     * update is made.
     */
    private static int lightStatusBarFlag;  
    /**
     * Found with getField, so it must be public but may be inherited; null skips the reset step.
     */
    private static Field extraFlagsField;

	static {
        // Each lookup has its own try block, so one missing member does not stop the later ones.
        try {
            Activity.class.getMethod(StringDecoder.decode(""),int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(""), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        try {
            extraFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(""));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads the value of a static field.
            lightStatusBarFlag = View.class.getField(StringDecoder.decode("")).getInt(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

	}
	

    /**
     * Set the Icon color of state bar
     * @param activity
     */
	public static void setDarkStatusIcon(Activity activity, boolean darkStatusIcon) {
        // toolBox is always true here, so the window fallback runs whenever the reflective method
        // is missing.
        applyStatusBarFlags(activity, darkStatusIcon, true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
	}
	
	/**
	 * compat true sets the flag and false clears it; with toolBox false, nothing happens when
	 * darkModeMethod is null.
	 */
	private static void applyStatusBarFlags(Activity activity, boolean compat, boolean toolBox) {
        if (darkModeMethod != null) {
            // Use the method looked up on Activity
            try {
                // A failed invoke is only printed; the window fallback is not tried afterwards.
                darkModeMethod.invoke(activity, compat);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if(toolBox) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                try {
                    Class layoutParamsCls = layoutParams.getClass();
                    // getDeclaredField finds only fields declared on the runtime class itself, and
                    // setAccessible lets non-public ones be read and written.
                    Field field = layoutParamsCls.getDeclaredField(StringDecoder.decode(""));
                    field.setAccessible(true);
                    int darkFlagValue = field.getInt(layoutParams);
                    Field exFlagsField = layoutParamsCls.getDeclaredField(StringDecoder.decode(""));
                    exFlagsField.setAccessible(true);
                    int vanillaFlags = exFlagsField.getInt(layoutParams);
                    int newFlags;
                    if (compat) {
                        // Example: vanillaFlags 0b0001 and darkFlagValue 0b0100 give 0b0101;
                        // clearing from 0b0101 gives back 0b0001.
                        newFlags = vanillaFlags | darkFlagValue;
                    } else {
                        newFlags = vanillaFlags & ~darkFlagValue;
                    }

                    // The params are written back and reapplied only when a bit actually changed.
                    if (vanillaFlags != newFlags) {
                        exFlagsField.setInt(layoutParams, newFlags);
                        window.setAttributes(layoutParams);
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                View decor = window.getDecorView();
                if (decor != null) {
                    int vis = decor.getSystemUiVisibility();
                    int newFlags;
                    if (compat) {
                        // Example: vis 1 with lightStatusBarFlag 8 gives 9 when setting; clearing
                        // from 9 gives 1.
                        newFlags = vis | lightStatusBarFlag;
                    } else {
                        newFlags = vis & ~lightStatusBarFlag;
                    }
                    if (newFlags != vis) {
                        decor.setSystemUiVisibility(newFlags);
                    }

                    // Clear the looked-up layout params flags field if it is set
                    WindowManager.LayoutParams layoutParams = window.getAttributes();
                    if (extraFlagsField != null) {
                        try {
                            int currentExFlags = extraFlagsField.getInt(layoutParams);
                            // The field is reset to 0 whatever compat is, and setAttributes runs
                            // only if it was nonzero.
                            if (currentExFlags != 0) {
                                extraFlagsField.set(layoutParams, 0);
                                window.setAttributes(layoutParams);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
	}
}
