// Stand-in for the WA SDK social model com.wa.sdk.social.model.WARequestSendResult:
// A code, a message and the recipients the request went to.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WARequestSendResult extends WAResult {
    private final List<String> recipients;

    public WARequestSendResult(int code, String message, List<String> recipients) {
        super(code, message);
        this.recipients = recipients;
    }

    public List<String> getRecipients() {
        return recipients;
    }
}
