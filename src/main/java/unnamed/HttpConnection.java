/*
 * Adapts a java.net URLConnection to the Connection interface, so callers can set headers,
 * connect, read the body and inspect the response through one type. The URL is opened in the
 * constructor. Operations that exist only for HTTP first check whether the underlying connection
 * is an HttpURLConnection and otherwise return a neutral result.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HttpConnection implements Connection {
	protected URLConnection connection;

	/**
	 * 	Open connection
	 * @param urlString
	 * @throws IOException
	 */
	public HttpConnection(String urlString) throws IOException {
		URL downloadUrl = new URL(urlString);
		connection = downloadUrl.openConnection();
		// Redirects are not followed automatically, so a 3xx response and its Location header
		// reach the caller instead of the target page.
		if (connection instanceof HttpURLConnection) {
			((HttpURLConnection)connection).setInstanceFollowRedirects(false);
		}
	}

	@Override
	public Map<String, List<String>> getRequestProperties() {
		return connection.getRequestProperties();
	}
	
	@Override
	public InputStream getInputStream() throws IOException {
		return connection.getInputStream();
	}
	
	@Override
	public void addRequestProperty(String key, String value) {
		connection.addRequestProperty(key, value);
	}
	
	@Override
	public int getResponseCode2() throws IOException {
		if (connection instanceof HttpURLConnection) {
			return ((HttpURLConnection)connection).getResponseCode();
		} else {
			// A non-HTTP connection has no status line, so 0 stands for no code.
			return 0;
		}
	}
	
	@Override
	public boolean setRequestMethod2(String method) throws ProtocolException {
		if (connection instanceof HttpURLConnection) {
			((HttpURLConnection)connection).setRequestMethod(method);
			return true;
		} else {
			// False tells the caller that the method was not applied, as happens with a file: URL.
			return false;
		}
	}


	@Override
	public Map<String, List<String>> getHeaderFields() {
		return connection.getHeaderFields();
	}

	@Override
	public void connect() throws IOException {
		connection.connect();
	}
	
	@Override
	public void close2() {
		// Closing works by fetching the input stream and closing it; an IOException here is
		// swallowed, so close2 never throws.
		InputStream inputStream = null;
		try {
			inputStream = connection.getInputStream();
			inputStream.close();
		} catch (IOException e) {
		}
	}

	@Override
	public String getHeaderField(String name) {
		return connection.getHeaderField(name);
	}
	
	
	/**
	 * Connection Factory
	 */
	public static class ConnectionFactory implements ConnectionProvider {
	}
}
