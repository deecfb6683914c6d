/*
 * Runs a JsonParseTask with the same callback, JSON and class, and catches and prints any
 * Exception, so if parsing, the cast or the callback fails, nothing propagates to the caller
 * thread.
 */
package com.test.rommatch.util;

import unnamed.ResultCallback;

public final class SafeJsonTask implements Runnable {

   public final ResultCallback callback;
   public final String json;
   public final Class type;

   @Override
public final void run() {
      JsonParseTask task = new JsonParseTask(this.callback, this.json, this.type);
      try {
         task.run();
      } catch (Exception  e) {
         e.printStackTrace();
      }
   }

   public SafeJsonTask(ResultCallback callback, String str, Class cls) {
      this.callback = callback;
      this.json = str;
      this.type = cls;
   }
}
