// Stand-in for the WA SDK's inventory result (com.wa.sdk.pay.model.WASkuResult): the result code
// with the SKU list.
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WASkuResult extends WAResult {
    private final List<WASkuDetails> skuList;

    public WASkuResult(int code, String message, List<WASkuDetails> skuList) {
        super(code, message);
        this.skuList = skuList;
    }

    public List<WASkuDetails> getSkuList() {
        return skuList;
    }
}
