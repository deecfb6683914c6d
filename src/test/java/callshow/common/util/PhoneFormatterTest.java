/*
 * Pins PhoneFormatter.format's output for four inputs: a bare and an already grouped 11-digit
 * mobile number, a short service number, and a number with a country prefix, which is left as
 * entered.
 */
package callshow.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** After a call the number shows as 3-4-4 when it is an 11-digit mobile number, else as it is. */
public class PhoneFormatterTest {

    @Test
    public void mobileNumbersAreGroupedOthersKept() {
        assertEquals("138 0013 8000", PhoneFormatter.format("13800138000"));
        // Input that is already grouped comes out unchanged, not with doubled spaces.
        assertEquals("138 0013 8000", PhoneFormatter.format("138 0013 8000"));
        assertEquals("10086", PhoneFormatter.format("10086"));
        assertEquals("+8613800138000", PhoneFormatter.format("+8613800138000"));
    }
}
