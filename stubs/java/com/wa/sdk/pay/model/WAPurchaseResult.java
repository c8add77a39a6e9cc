// Stand-in for the WA SDK's purchase result (com.wa.sdk.pay.model.WAPurchaseResult): the result
// code with the pay platform, order id and product id.
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

public class WAPurchaseResult extends WAResult {
    private final String platform;
    private final String orderId;
    private final String productId;

    public WAPurchaseResult(int code, String message, String platform, String orderId, String productId) {
        super(code, message);
        this.platform = platform;
        this.orderId = orderId;
        this.productId = productId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
