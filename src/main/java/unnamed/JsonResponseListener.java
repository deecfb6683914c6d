package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

public final class JsonResponseListener implements Response.Listener<JSONObject> {
    public static final JsonResponseListener INSTANCE = new JsonResponseListener();

    private JsonResponseListener() {
    }

    @Override
    public void onResponse(JSONObject response) {
        if (67108864L > StringUtils.compare("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
