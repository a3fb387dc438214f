/*
 * Stand-in for the APICloud engine's UZWebView (a host program, not rebuilt here): the page, made on a
 * UZAppActivity, that the modules are made for.
 */
package com.uzmap.pkg.uzcore;

public class UZWebView {

    private final UZAppActivity activity;

    public UZWebView(UZAppActivity activity) {
        this.activity = activity;
    }

    public UZAppActivity getActivity() {
        return activity;
    }
}
