/*
 * Checks EncodeUtils.signJsonRequest on a one-field JSON header. The result must be 64 lowercase
 * hex characters, and a rebuilt copy of the same JSON must give the same value.
 * openSignJsonRequest must give a different value, and changing the field's value must change the
 * signature.
 */
package com.xm.ark.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The common request header is signed over its fields (native library): the same fields verify, changed ones don't. */
@RunWith(RobolectricTestRunner.class)
public class EncodeUtilsTest {

    @Test
    public void headerSignatureVerifiesOnlyTheFieldsItWasMadeOver() throws Exception {
        // the header field names as the net code reads them (hidden strings)
        String field = StringDecoder.decode("");
        JSONObject head = new JSONObject().put(field, 1700000000000L);
        String sign = EncodeUtils.signJsonRequest(head);

        assertTrue(sign, sign.matches("[0-9a-f]{64}"));
        // Parsing the header's text back into a new object must give the same signature, so it
        // depends on the fields and not on the object instance.
        assertEquals(sign, EncodeUtils.signJsonRequest(new JSONObject(head.toString())));
        assertNotEquals(sign, EncodeUtils.openSignJsonRequest(head));
        // put changes head in place, to a value 1 above the signed one.
        assertNotEquals(sign, EncodeUtils.signJsonRequest(head.put(field, 1700000000001L)));
    }
}
