// Stand-in for the WA SDK's account-centre callback (com.wa.sdk.user.model.WAAccountCallback): the
// project only passes it on, so it is a WACallback for an account result.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

public interface WAAccountCallback extends WACallback<WAAccountResult> {
}
