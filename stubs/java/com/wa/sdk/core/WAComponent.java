// Stand-in for the WA SDK's component registry entry (com.wa.sdk.core.WAComponent): one line of the
// component settings file, a platform, a module and the class that implements it.
package com.wa.sdk.core;

public class WAComponent {
    private final String plaf;
    private final String module;
    private final String className;

    public WAComponent(String plaf, String module, String className) {
        this.plaf = plaf;
        this.module = module;
        this.className = className;
    }

    public String getPlaf() {
        return plaf;
    }

    public String getModule() {
        return module;
    }

    public String getClassName() {
        return className;
    }
}
