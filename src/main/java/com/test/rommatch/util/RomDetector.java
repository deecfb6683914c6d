/*
 * Identifies the device ROM family by running a shell command for each system property in a fixed
 * order and taking the first one that prints a non-empty line. The matching tag and that line are
 * cached in romType and romValue. If no property answers, Build.DISPLAY is checked for
 * fallbackTag; otherwise the upper-cased manufacturer becomes the type. The is* helpers compare
 * against the cached type, and getRomValue starts detection when nothing is cached yet.
 */
package com.test.rommatch.util;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RomDetector {
    /**
     * Possible romType values. isRom uses equals, so callers must pass one of these exact strings.
     */
    public static final String miuiTag = StringDecoder.decode("");
    public static final String emuiTag = StringDecoder.decode("");

    public static final String fallbackTag = StringDecoder.decode("");
    public static final String oppoTag = StringDecoder.decode("");
    public static final String otherRomTag = StringDecoder.decode("");

    public static final String vivoTag = StringDecoder.decode("");

    /**
     * Property names appended to the command prefix in runShellAndReadLine; the probing order is
     * set in isRom.
     */
    private static final String miuiProp;
    private static final String emuiProp;

    private static final String oppoProp;
    private static final String otherRomProp;
    private static final String vivoProp;
    /**
     * Both stay null until the first isRom call. After it, romType is set on every branch, and
     * that is what short-circuits later calls.
     */
    private static String romType;
    private static String romValue;

    static {
        StringDecoder.decode("");
        miuiProp = StringDecoder.decode("");
        emuiProp = StringDecoder.decode("");
        oppoProp = StringDecoder.decode("");
        otherRomProp = StringDecoder.decode("");
        vivoProp = StringDecoder.decode("");
    }

    public static boolean isMiui() {
        return isRom(miuiTag);
    }

    public static boolean isEmui() {
        return isRom(emuiTag);
    }

    // Detects the ROM once by probing properties in order, then caches the result.
    public static boolean isRom(String supposed) {
        // Cache hit: after the first detection, each call is only a string comparison.
        if (romType != null) {
            return romType.equals(supposed);
        }

        // A device that answers several properties is classified by the first one in this chain.
        romValue = runShellAndReadLine(miuiProp);
        if (!TextUtils.isEmpty(romValue)) {
            romType = miuiTag;
        } else {
            romValue = runShellAndReadLine(emuiProp);
            if (!TextUtils.isEmpty(romValue)) {
                romType = emuiTag;
            } else {
                romValue = runShellAndReadLine(oppoProp);
                if (!TextUtils.isEmpty(romValue)) {
                    romType = oppoTag;
                } else {
                    romValue = runShellAndReadLine(vivoProp);
                    if (!TextUtils.isEmpty(romValue)) {
                        romType = vivoTag;
                    } else {
                        romValue = runShellAndReadLine(otherRomProp);
                        if (!TextUtils.isEmpty(romValue)) {
                            romType = otherRomTag;
                        } else {
                            romValue = Build.DISPLAY;
                            // Build.DISPLAY is upper-cased first, so fallbackTag only matches if
                            // its own text is upper case.
                            if (romValue.toUpperCase().contains(fallbackTag)) {
                                romType = fallbackTag;
                            } else {
                                romValue = StringDecoder.decode("");
                                // Here romType is a manufacturer name, so an is* helper returns
                                // true only if that name equals its tag.
                                romType = Build.MANUFACTURER.toUpperCase();
                            }
                        }
                    }
                }
            }
        }
        return romType.equals(supposed);
    }

    public static boolean isOppo() {
        return isRom(oppoTag);
    }

    public static boolean isVivo() {
        return isRom(vivoTag);
    }

    public static boolean isFallbackRomAtLeastQ() {
        // True only when the cached romValue equals a fixed string and the API level is 29 or
        // higher; getRomValue runs detection first if needed.
        return StringDecoder.decode("").equals(getRomValue()) && Build.VERSION.SDK_INT >= 29;
    }

    public static String getRomValue() {
        if (romValue == null) {
            // The argument does not matter; the call only fills the cache.
            isRom("");
        }
        return romValue;
    }

    /**
     * Runs a fixed prefix plus cmd and returns just the first output line. Returns null when
     * nothing is printed (readLine at end of stream) or when the command cannot be run.
     */
    public static String runShellAndReadLine(String cmd) {
        BufferedReader stdin = null;
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode("") + cmd);
            stdin = new BufferedReader(new InputStreamReader(process.getInputStream()),
                    1024);
            String line = stdin.readLine();
            // The finally block closes the reader again; a second close on a BufferedReader does
            // nothing.
            stdin.close();
            return line;
        } catch (IOException | IllegalArgumentException e) {
            // no command to run (an empty property name) reads as no value, like one that fails to start
            return null;
        } finally {
            if (stdin != null) {
                try {
                    stdin.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
    }

    public static boolean isFallbackRomAtLeastO() {
        // Same test as isFallbackRomAtLeastQ, with API 26 as the floor.
        return StringDecoder.decode("").equals(getRomValue()) && Build.VERSION.SDK_INT >= 26;
    }

}
