// Stand-in for DSBridge's DWebView (wendu.dsbridge, DSBridge-Android), not served by the registries here: a WebView whose
// page calls the methods of one Java object. The page calls window._dsbridge.call(method, argsJson) (added with
// addJavascriptInterface); a @JavascriptInterface method (JSONObject) answers at once, one taking
// (JSONObject, CompletionHandler) answers later by calling the page's callback named in "_dscbstub".
package wendu.dsbridge;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;

public class DWebView extends WebView {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object jsInterface;

    public DWebView(Context context) {
        this(context, null);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    public void setJavascriptInterface(Object object) {
        jsInterface = object;
    }

    public boolean checkMethod(String name) {
        return findMethod(name, true) != null || findMethod(name, false) != null;
    }

    public void evaluateJavascript(String script) {
        mainHandler.post(() -> super.evaluateJavascript(script, null));
    }

    private Method findMethod(String name, boolean async) {
        if (jsInterface == null || name == null) {
            return null;
        }
        try {
            Method m = async
                    ? jsInterface.getClass().getMethod(name, JSONObject.class, CompletionHandler.class)
                    : jsInterface.getClass().getMethod(name, JSONObject.class);
            return m.isAnnotationPresent(JavascriptInterface.class) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void callBack(String callback, String value, boolean last) {
        String script = "try{" + callback + "(" + JSONObject.quote(value == null ? "" : value) + ");"
                + (last ? "delete window." + callback + ";" : "") + "}catch(e){};";
        evaluateJavascript(script);
    }

    private final class Bridge {
        @JavascriptInterface
        public String call(String methodName, String argsJson) {
            try {
                JSONObject args = argsJson == null || argsJson.isEmpty() ? new JSONObject() : new JSONObject(argsJson);
                String callback = args.optString("_dscbstub", null);
                Method async = findMethod(methodName, true);
                if (async != null) {
                    async.invoke(jsInterface, args, new CompletionHandler() {
                        @Override
                        public void complete(String retValue) {
                            if (callback != null) callBack(callback, retValue, true);
                        }

                        @Override
                        public void setProgressData(String value) {
                            if (callback != null) callBack(callback, value, false);
                        }
                    });
                    return "";
                }
                Method sync = findMethod(methodName, false);
                if (sync != null) {
                    Object ret = sync.invoke(jsInterface, args);
                    return ret == null ? "" : String.valueOf(ret);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /** The file choosers that WebChromeClient calls on old systems, which a chrome client for this view provides. */
    public interface FileChooser {
        void openFileChooser(ValueCallback valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }
}
