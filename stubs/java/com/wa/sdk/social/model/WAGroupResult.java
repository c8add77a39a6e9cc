// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAGroupResult:
// A code, a message and the group ids found.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAGroupResult extends WAResult {
    private final List<String> groupIds;

    public WAGroupResult(int code, String message, List<String> groupIds) {
        super(code, message);
        this.groupIds = groupIds;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }
}
