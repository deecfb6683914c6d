package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.network.response.IResponse;

import callshow.common.function.iap.bean.MemberInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.AndroidIdHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A request built with RequestParams.createBody(...).withParam(...) is POSTed through Volley with its params in
 * the JSON body and the common params in a header; the answer is parsed to the caller's type, and a failed
 * answer reaches onFailure. The server is a local one started by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    private ServerSocket server;
    private String method;
    private String body;
    private int status;
    private String answer;

    private String code;
    private String message;
    private Object data;

    @Before
    public void startServer() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        // a plain socket server: the common-params header goes out under the (hidden, here empty) name, which a
        // strict HTTP server would refuse
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                method = in.readLine().split(" ")[0];
                int length = 0;
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                char[] chars = new char[length];
                int read = 0;
                while (read < length) {
                    read += in.read(chars, read, length - read);
                }
                body = new String(chars);
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                OutputStream os = socket.getOutputStream();
                os.write(("HTTP/1.1 " + status + " X\r\nContent-Type: application/json\r\nContent-Length: " + out.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                os.write(out);
                os.flush();
            } catch (IOException ignored) {
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopServer() throws IOException {
        server.close();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/member/info";
    }

    private void send() throws InterruptedException {
        RequestParams.createBody(url()).withParam("page", 3).request(new IResponse<MemberInfo>() {
            @Override
            public void onSuccess(MemberInfo info) {
                data = info;
            }

            @Override
            public void onFailure(String c, String msg) {
                code = c;
                message = msg;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (data == null && code == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void paramsArePostedAndTheAnswerIsParsedToTheCallersType() throws Exception {
        status = 200;
        // the success flag stands under the (hidden, here empty) key the request class reads
        answer = "{\"\":true,\"data\":{\"isMember\":true}}";
        send();

        assertEquals("POST", method);
        JSONObject sent = new JSONObject(body);
        assertEquals(3, sent.getJSONObject("").getInt("page"));
        assertTrue(data instanceof MemberInfo);
        assertEquals(Boolean.TRUE, ((MemberInfo) data).getIsMember());
    }

    @Test
    public void anAnswerWithoutSuccessIsReportedAsFailure() throws Exception {
        status = 200;
        answer = "{\"\":false}";
        send();

        assertNotNull(code);
        assertEquals(null, data);
        assertTrue(message.contains("false"));
    }

    @Test
    public void anHttpErrorIsReportedWithItsStatusCode() throws Exception {
        status = 500;
        answer = "{}";
        send();

        assertEquals("500", code);
        assertEquals(null, data);
    }

    /** Here the device gives neither an Android ID nor an OAID; the common params read it twice per request. */
    @Test
    public void withoutAnAndroidIdItIsReadAgainWithoutFailing() {
        assertEquals(AndroidIdHelper.getAndroidId(RuntimeEnvironment.getApplication()),
                AndroidIdHelper.getAndroidId(RuntimeEnvironment.getApplication()));
    }
}
