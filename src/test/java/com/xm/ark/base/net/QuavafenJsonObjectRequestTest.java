/*
 * Feeds a gzipped JSON answer through QuavafenJsonObjectRequest's own parse and deliver steps,
 * without a network. It checks that an answer whose code differs from STATUS_SUCCESS reaches the
 * error listener as a QuavafenServerError carrying that code.
 */
package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/** The server's (gzipped) answer is parsed for the caller: a code other than the success code arrives as a server error. */
@RunWith(RobolectricTestRunner.class)
public class QuavafenJsonObjectRequestTest {

    @Test
    public void answerWithAnotherCodeReachesCallerAsServerError() throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        List<VolleyError> errors = new ArrayList<>();
        // The last argument is the code counted as success; answers and errors collect whatever
        // each listener receives.
        QuavafenJsonObjectRequest request = new QuavafenJsonObjectRequest(Request.Method.POST, "http://localhost/api",
                new JSONObject(), "{}", answers::add, errors::add, QuavafenJsonObjectRequest.STATUS_SUCCESS);
        // the answer's code field, named by a hidden string as the request reads it
        String answer = new JSONObject().put(StringDecoder.decode(""), 7).toString();
        // The body is gzip-compressed before it is wrapped in a NetworkResponse, so
        // parseNetworkResponse must decompress it to read the code 7.
        ByteArrayOutputStream gzip = new ByteArrayOutputStream();
        // Closing the stream writes the gzip trailer, so the bytes are taken only after the try
        // block ends.
        try (GZIPOutputStream out = new GZIPOutputStream(gzip)) {
            out.write(answer.getBytes(StandardCharsets.UTF_8));
        }

        // Runs the parse step and then the deliver step on the parsed result.
        request.deliverResponse(request.parseNetworkResponse(new NetworkResponse(gzip.toByteArray())).result);

        assertTrue(answers.isEmpty());
        // The code 7 from the body is kept on the error, and the success listener got nothing.
        assertEquals(7, ((QuavafenServerError) errors.get(0)).getErrorCode());
    }
}
