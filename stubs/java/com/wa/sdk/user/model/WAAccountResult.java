// Stand-in for the WA SDK's account result (com.wa.sdk.user.model.WAAccountResult): the result
// code with the accounts it is about.
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAAccountResult extends WAResult {
    private final List<WAUser> accounts;

    public WAAccountResult(int code, String message, List<WAUser> accounts) {
        super(code, message);
        this.accounts = accounts;
    }

    public List<WAUser> getAccounts() {
        return accounts;
    }
}
