/*
 * Stand-in for the APICloud engine's UZAppActivity (a host program, not rebuilt here): the screen that
 * shows the page and owns the modules made on it.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.content.Intent;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UZAppActivity extends Activity {

    private final List<Runnable> cleanups = new ArrayList<>();
    private final Map<Integer, UZModule> resultTargets = new HashMap<>();

    /** Called by UZModule's constructor with the module's onClean. */
    public void addCleanup(Runnable cleanup) {
        cleanups.add(cleanup);
    }

    /** Starts a screen for a module; its result goes back to that module. */
    public void startActivityForResult(UZModule module, Intent intent, int requestCode) {
        resultTargets.put(requestCode, module);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UZModule module = resultTargets.remove(requestCode);
        if (module != null) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The page closes: every module cleans up. */
    @Override
    protected void onDestroy() {
        for (Runnable cleanup : cleanups) {
            cleanup.run();
        }
        super.onDestroy();
    }
}
