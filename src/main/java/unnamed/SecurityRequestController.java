/*
 * Sends a JSON POST through SecurityNetRequest to a service address chosen by the scene-ad
 * module's network mode. getUrl picks one of two base addresses and joins it with getFunName and
 * the request path through NetSeverUtils.getUrl. postRequest builds a two-field body from status
 * and data and sends it. The success and error listeners receive responses but pass nothing back
 * to the caller.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityRequestController extends BaseNetController {

    /**
     * The constructor is protected, so instances come only from subclasses or from this package.
     */
    protected SecurityRequestController(Context ctx) {
        super(ctx);
    }

    @Override
    protected String getFunName() {

        // Name that getUrl places between the base address and the path.
        String funName = StringDecoder.decode("");

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return funName;
    }

    @Override
    protected String getUrl(String path) {

        String url;

        // 根据网络模式选择服务地址
        if (ModuleService.getService(IModuleSceneAdService.class).getNetMode() == 0) {

            url = StringDecoder.decode("");

            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

        } else {

            url = StringDecoder.decode("");

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

        }
        // getFunName is called here on each request, so a subclass that overrides it changes every
        // URL built.
        return NetSeverUtils.getUrl(url, getFunName(), path);
    }

    public void postRequest(String data, int status) {

        // Fields are added one at a time. A JSONException only prints its stack trace, and the
        // request is still sent with whatever fields were already put.
        JSONObject jsonObject = new JSONObject();

        try {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            // A status of 1 maps to one value of this field, and every other status, including 0
            // and negative values, maps to the other.
            jsonObject.put(StringDecoder.decode(""), status == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));

            jsonObject.put(StringDecoder.decode(""), data);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = getUrl(StringDecoder.decode(""));

        // The builder uses mContext from BaseNetController, and the POST method carries the JSON
        // body.
        SecurityNetRequest request = SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(jsonObject)
                .Method(Request.Method.POST)
                .Success(new Response.Listener<JSONObject>() {

                    public void logResponse() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject) {

                        logResponse();

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                    }
                })
                .Fail(new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                })
                .build();

        // postRequest neither waits for nor returns a result; the outcome reaches only the two
        // listeners above.
        request.request();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
