// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAShareResult:
// A code, a message and the content that was shared.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAShareResult extends WAResult {
    private final WAShareContent shareContent;

    public WAShareResult(int code, String message, WAShareContent shareContent) {
        super(code, message);
        this.shareContent = shareContent;
    }

    public WAShareContent getShareContent() {
        return shareContent;
    }
}
