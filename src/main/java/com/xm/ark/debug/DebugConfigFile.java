/*
 * Saves one debug value per product to a text file on external storage, and only does so when the
 * SDK reports debug mode. saveValue reads the file and keeps the lines of other products. It then
 * rewrites the file with the current product's entry last. The file path is built on the first
 * call and cached in a static field.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DebugConfigFile {

  private static final String separator = StringDecoder.decode("");
  /**
   * Built lazily on the first debug-mode call and reused by every later call.
   */
  private static String filePath = null;

  // Keeps one "<productId><separator><value>" line per product in a file on external storage.
  public static void saveValue(String value) {
    if (!SdkBootstrap.isDebugMode()) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    if (filePath == null) {
      filePath = Environment.getExternalStorageDirectory().toString()
          + StringDecoder.decode("");
    }
    // A null or empty value leaves the file untouched, so this method cannot clear an entry.
    if (!TextUtils.isEmpty(value)) {
      File file = new File(filePath);
      if (!file.exists()) {
        // Parent directories are created first because createNewFile fails when they are missing;
        // an IOException here is swallowed and shows up later as a read or write failure.
        file.getParentFile().mkdirs();
        try {
          file.createNewFile();
        } catch (IOException e) {
        }
      }

      // Drop the current product's old line, keep the others
      String string = "";
      try {
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String s;
        while ((s = reader.readLine()) != null) {
          if (!s.startsWith(SdkBootstrap.getProductId())) {
            // Each kept line gets its newline back so the entry written below starts on its own
            // line.
            string = string + s + "\n";
          }
        }
        reader.close();
      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        // Opening with append set to false truncates the file. If the read above failed partway,
        // only the lines read before the failure survive this rewrite. The new entry is written
        // without a trailing newline.
        BufferedWriter writer = new BufferedWriter(new FileWriter(file, false));
        writer.write(string);
        writer.write(SdkBootstrap.getProductId() + separator + value);
        writer.flush();
        writer.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }
}
