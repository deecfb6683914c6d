/*
 * Declares a chainable request: withParam returns the request, and request hands its result to an
 * IResponse.
 */
package unnamed;

import com.obraren.tool.network.core.ApiClient;
import com.obraren.tool.network.response.IResponse;

public interface ApiRequest {
    ApiRequest withParam(String key, Object value);

    <T> ApiClient request(IResponse<T> iResponse);
}
