package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA OAID SDK's callback. */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
