/*
 * Declares one shared key constant, whose text is decoded once when the interface is first
 * initialized.
 */
package com.xm.ark.model;

import com.quavafen.callshow.StringDecoder;

public interface IBusinessConsts {
    String KEY_BACK_ROUTE = StringDecoder.decode("U1JUXW9BXUJCXA==");

}
