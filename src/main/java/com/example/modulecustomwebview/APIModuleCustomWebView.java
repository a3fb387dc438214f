/*
 * Lets page script open CustomWebViewActivity: openWebView copies the call's title, url and two
 * boolean display flags into intent extras and starts that activity. The module keeps no state
 * between calls.
 */
package com.example.modulecustomwebview;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Vibrator;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

public class APIModuleCustomWebView extends UZModule {

    private AlertDialog.Builder mAlert;
    static final int ACTIVITY_REQUEST_CODE_A = 100;
    private UZModuleContext mJsCallback;
    private Vibrator mVibrator;

    public APIModuleCustomWebView(UZWebView webView) {
        super(webView);
    }

    //打开webView
    public void jsmethod_openWebView(UZModuleContext moduleContext) {

        // The activity is started from the module's context and no result is requested, so nothing
        // comes back to the script.
        Intent intent = new Intent(getContext(),CustomWebViewActivity.class);
        intent.putExtra("title",moduleContext.optString("title"));
        intent.putExtra("url",moduleContext.optString("url"));
        intent.putExtra("isShowNavigation",moduleContext.optBoolean("isShowNavigation"));
        intent.putExtra("isShowBackItem",moduleContext.optBoolean("isShowBackItem"));
        startActivity(intent);
    }
}
