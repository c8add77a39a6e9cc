// Stand-in for the WA SDK's pay channel model (com.wa.sdk.pay.model.WASdkPayChannel): carries the
// WA product id the payment centre puts into its pay link.
package com.wa.sdk.pay.model;

public class WASdkPayChannel {
    private String waProductId;

    public WASdkPayChannel() {
    }

    public String getWaProductId() {
        return waProductId;
    }

    public void setWaProductId(String waProductId) {
        this.waProductId = waProductId;
    }
}
