/*
 * A stateless singleton callback handed to the identifier SDK. When the SDK reports back, it reads
 * the OAID from the supplier if one is given, but stores and returns nothing.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

public final class OaidListener implements IIdentifierListener {
    public static final OaidListener INSTANCE = new OaidListener();

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier idSupplier) {
        int sourceId = baiduSource.sourceId;
        // The supplier can arrive null, so it is checked before getOAID is called.
        if (idSupplier != null) {
            idSupplier.getOAID();
            StringDecoder.decode("");
        }
    }

    /**
     * The private constructor keeps INSTANCE the only object of this class.
     */
    private OaidListener() {
    }
}
