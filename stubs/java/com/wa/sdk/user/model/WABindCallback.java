// Stand-in for the WA SDK's account-binding callback (com.wa.sdk.user.model.WABindCallback): the
// project only passes it on, so it is a WACallback for a plain result.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;

public interface WABindCallback extends WACallback<WAResult> {
}
