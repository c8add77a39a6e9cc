// Stand-in for the WA SDK social model com.wa.sdk.social.model.WARankResult:
// A code, a message and the ranking board id.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WARankResult extends WAResult {
    private final int topnid;

    public WARankResult(int code, String message, int topnid) {
        super(code, message);
        this.topnid = topnid;
    }

    public int getTopnid() {
        return topnid;
    }
}
