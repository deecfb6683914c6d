/*
 * Returns one identifier per process for the calling app and keeps it in a text file on external
 * storage, one "appSign + separator + id" entry per line. The first call builds the file path,
 * then the class lock guards a single read-or-create pass. That pass scans the file for a line for
 * appSign and, if none is found, asks Machine for the device id and appends a new line. The result
 * is cached in sId, so later calls never touch the file again.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 获取app的AndroidId 存sdcard
 */
public class AndroidIdUtils {
    /**
     * The same separator is used to write entries and to split them on read, so lines written here
     * parse back; split treats it as a regular expression.
     */
    private static final String idSpliterator = StringDecoder.decode("");
    /**
     * volatile makes the double-checked lock below work. Once set, this value is returned to every
     * later caller, whatever appSign they pass.
     */
    private static volatile String sId;
    private static String filePath = null;

    public static String getAndroidId(Context context, String appSign) {
        if (filePath == null) {
            // The path is built lazily and without the lock; racing callers compute the same
            // string, so the extra write is harmless.
            filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode("");
        }

        if (sId == null) {
            synchronized (AndroidIdUtils.class) {
                if (sId == null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // If the file cannot be created, the reader below throws, the error is
                        // swallowed, and control falls through to generating a fresh id.
                        file.getParentFile().mkdirs();
                        try {

                            file.createNewFile();
                        } catch (IOException e) {
                        }
                    }

                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Every line is scanned, so the last matching line with two or more
                            // fields wins. The test is a prefix match: appSign "ab" also accepts a
                            // line starting "abc".
                            if (line.startsWith(appSign)) {
                                String[] splits = line.split(idSpliterator);
                                if (splits.length >= 2) {
                                    sId = splits[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    // isEmpty covers both no matching line (null) and an empty second field.
                    if (TextUtils.isEmpty(sId)) {
                        sId = Machine.getDeviceAndroidId(context);

                        // The file is opened in append mode and the entry is written after a
                        // newline. A file without a trailing newline therefore cannot merge two
                        // entries; the blank lines this leaves fail the prefix test.
                        try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, true))) {
                            writer.newLine();
                            writer.write(appSign + idSpliterator + sId);
                            writer.flush();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }

        return sId;
    }
}
