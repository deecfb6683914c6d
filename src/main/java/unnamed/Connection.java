/*
 * Interface for one HTTP download connection: request headers and method, connect, then the
 * response code, headers and body stream, and close2 to release it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

/**
 * 一次下载连接: 请求头, 方法, 连接, 响应码与响应头, 输入流 (见 {@link HttpConnection})
 */
public interface Connection {
    void addRequestProperty(String key, String value);

    Map<String, List<String>> getRequestProperties();

    boolean setRequestMethod2(String method) throws ProtocolException;

    void connect() throws IOException;

    int getResponseCode2() throws IOException;

    Map<String, List<String>> getHeaderFields();

    String getHeaderField(String name);

    InputStream getInputStream() throws IOException;

    void close2();
}
