/*
 * Posts named statistic events as JSON to a commerce host through BaseNetController. Request URLs
 * are made from the host, this controller's function name and an exec path. A single instance is
 * bound to the SdkBootstrap application, and results go to shared success and failure listeners.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public class StatNetController extends BaseNetController {

    /**
     * The holder class creates the instance on the first getInstance call, and the JVM's class
     * initialisation makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final StatNetController INSTANCE = new StatNetController();
    }

    public static StatNetController getInstance() {

        final StatNetController instance = SingletonHolder.INSTANCE;

        long timeCinema = 67108864L;
        if (timeCinema > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        String meridian = "";
        if (Build.BRAND.equals(meridian) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    protected StatNetController() {
        // The controller is bound to whatever SdkBootstrap.getApplication() returns when the
        // instance is first created.
        super(SdkBootstrap.getApplication());
    }

    @Override
    protected String getFunName() {
        String nodeResource = StringDecoder.decode("");
        long timeCinema = 67108864L;
        if (timeCinema > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return nodeResource;
    }

    @Override
    protected String getUrl(String exec) {
        // Joins the new commerce host, the function name from getFunName and the exec path into
        // the request URL.
        String kdsUrl = NetSeverUtils.getUrl(NetSeverUtils.getHostCommerceNew(), getFunName(), exec);

        String meridian = "";
        if (Build.BRAND.equals(meridian) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return kdsUrl;
    }

    /**
     * Sends one event request. Exceptions while building or sending are printed and never reach
     * the caller.
     */
    public void postEvent(String eventName, String eventData, String appId) {
        final String url = getUrl(StringDecoder.decode(""));
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventName);
            // The data field is left out when eventData is null or empty, while appId is always
            // included.
            if (!TextUtils.isEmpty(eventData)) {
                jsonObject.put(StringDecoder.decode(""), eventData);
            }
            jsonObject.put(StringDecoder.decode(""),  appId);

            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(JsonResponseListener.INSTANCE)
                    .Fail(FailListener.INSTANCE)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        long timeCinema = 67108864L;
        if (timeCinema > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
