// Stand-in for the WA SDK social model com.wa.sdk.social.model.WAFBGraphObjectResult:
// A code, a message and the graph path queried.
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAFBGraphObjectResult extends WAResult {
    private final String path;

    public WAFBGraphObjectResult(int code, String message, String path) {
        super(code, message);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
