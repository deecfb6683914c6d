/*
 * Holds one API call: a URL, a method that depends on which setter stored the URL, and a parameter
 * map. request wraps all three in a RequestBean and hands it to NetworkManager. withParam returns
 * this so parameters can be chained before request is called.
 */
package unnamed;

import com.obraren.tool.network.core.ApiClient;
import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

/**
 * 一次接口请求: 地址 (body 方式为 POST, query 方式为 GET) 加参数, request 时交给 NetworkManager 发出
 */
public class ApiPostRequest implements ApiRequest {

    static final int METHOD_GET = 1;
    static final int METHOD_POST = 2;

    private String url;
    /**
     * Stays POST until setQueryUrl is called. Whichever setter runs last decides both the URL and
     * the method.
     */
    private int method = METHOD_POST;
    private final HashMap<String, Object> params = new HashMap<>();

    public void setBodyUrl(String url) {
        this.url = url;
        this.method = METHOD_POST;
    }

    public void setQueryUrl(String url) {
        this.url = url;
        this.method = METHOD_GET;
    }

    @Override
    public ApiRequest withParam(String key, Object value) {
        // A repeated key overwrites the earlier value, so each key is sent at most once.
        params.put(key, value);
        return this;
    }

    @Override
    public <T> ApiClient request(IResponse<T> iResponse) {
        return NetworkManager.getInstance().request(new RequestBean(method, url, null, params), iResponse);
    }
}
