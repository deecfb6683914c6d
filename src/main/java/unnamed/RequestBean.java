/*
 * Holds a request's code, name and extras map. getExtras returns the stored map itself, so a
 * change made by one caller is seen by every holder of this bean.
 */
package unnamed;

import java.util.HashMap;

public class RequestBean {
  private final HashMap<String, Object> extras;
  private final int code;
  private final String name;

  public RequestBean(int code, String name, HashMap<String, String> headers, HashMap<String, Object> extras) {
    this.code = code;
    this.name = name;
    this.extras = extras;
  }

  public String getName() {
    return this.name;
  }

  public HashMap<String, String> getHeaders() {
    return null;
  }

  public HashMap<String, Object> getExtras() {
    return this.extras;
  }

  public int getCode() {
    return this.code;
  }
}
