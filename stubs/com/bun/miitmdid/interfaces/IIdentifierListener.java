// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: the answer to an
// id request.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
