/*
 * Parses a JSON string into the given class with a fresh Gson instance, then wraps the result as a
 * BaseModel in a ModelResult and passes it to the callback.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;
import com.test.rommatch.bean.BaseModel;

import unnamed.ModelResult;
import unnamed.ResultCallback;

public final class JsonParseTask implements Runnable {

   public final ResultCallback callback;
   public final String json;
   public final Class type;

   @Override
public final void run() {
      // If the parsed object is not a BaseModel, the cast throws; parse errors also escape run, so
      // nothing reaches the callback.
      callback.accept(ModelResult.of((BaseModel) new Gson().fromJson(json, type)));
   }

   public JsonParseTask(ResultCallback callback, String str, Class cls) {
      this.callback = callback;
      this.json = str;
      this.type = cls;
   }
}
