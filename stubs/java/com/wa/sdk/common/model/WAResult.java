// Stand-in for the WA SDK's base result model (com.wa.sdk.common.model.WAResult): a code and a
// message, the members the project and the stand-ins use.
package com.wa.sdk.common.model;

public class WAResult {
    private int code;
    private String message;

    public WAResult() {
    }

    public WAResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message='" + message + "'}";
    }
}
