/*
 * A shared, stateless Volley error listener. It prints the stack trace of a non-null error, and
 * does nothing for null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 打点请求失败: 打点不重试, 只留下错误信息
 */
public final class FailListener implements Response.ErrorListener {
    public static final FailListener INSTANCE = new FailListener();

    private FailListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error != null) {
            error.printStackTrace();
        }
    }
}
