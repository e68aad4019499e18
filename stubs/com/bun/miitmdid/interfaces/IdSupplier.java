// Stand-in for the MSA OAID SDK's id holder (com.bun.miitmdid, closed, not served).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
