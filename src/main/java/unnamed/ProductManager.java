/*
 * Lazily created singleton that builds a request URL and posts it. The URL joins decoded
 * fragments, the device's Android ID encrypted with AesCipher's default key, and the product id
 * from the router's data service. The instance holds only the application Context, so an Activity
 * passed to getInstance is not retained.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AesCipher;

public class ProductManager {

    private Context appContext;
    private static ProductManager instance;

    private ProductManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads from both constructing it. Later calls ignore their context
     * argument and return the first instance.
     */
    public static ProductManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ProductManager.class) {
                if (instance == null) {
                    instance = new ProductManager(context);
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    public void fetchProductInfo() {
        try {
            // URL order is the prefixed base, a decoded fragment, the encrypted Android ID,
            // another fragment, then the product id. Any exception while building or sending is
            // caught and printed, so failures never reach the caller.
            String url = RequestParams.withPrefix(StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + AesCipher.getInstance().encryptWithDefaultKey(AndroidIdHelper.getAndroidId(appContext), StringDecoder.decode(""))
                    + StringDecoder.decode("")
                    + ProviderRouter.getInstance().getDataService().getPrdId();
            // The request from createBody is cast to ApiPostRequest; if it is some other type, the
            // ClassCastException falls into the catch below.
            ApiRequest apiRequest = RequestParams.createBody(url);
            ((ApiPostRequest) apiRequest)
                    .request(new IResponse<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {
                            }
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            for (int i = 0; i < 10; i++) {
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
