/*
 * Stand-in for the APICloud engine's UZModule (a host program, not rebuilt here): the base of a module
 * that the page's script calls through its jsmethod_ methods.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Intent;

import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {

    private final UZAppActivity activity;

    public UZModule(UZWebView webView) {
        activity = webView.getActivity();
        activity.addCleanup(this::onClean);
    }

    public UZAppActivity getContext() {
        return activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Called when the page closes. */
    protected void onClean() {
    }
}
