// Stand-in for the WA SDK's result callback (com.wa.sdk.common.model.WACallback): the outside SDK
// is not available, so only the three methods the project calls and overrides are declared.
package com.wa.sdk.common.model;

public interface WACallback<T> {
    void onSuccess(int code, String message, T result);

    void onCancel();

    void onError(int code, String message, T result, Throwable throwable);
}
