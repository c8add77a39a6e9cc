// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAGiftingResult:
// A code, a message, the gift object id and its recipients.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAGiftingResult extends WAResult {
    private final String objectId;
    private final List<String> recipients;

    public WAGiftingResult(int code, String message, String objectId, List<String> recipients) {
        super(code, message);
        this.objectId = objectId;
        this.recipients = recipients;
    }

    public String getObjectId() {
        return objectId;
    }

    public List<String> getRecipients() {
        return recipients;
    }
}
