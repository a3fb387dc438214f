/*
 * Stand-in for the APICloud engine's UZModuleContext (a host program, not rebuilt here): one script call
 * of a module method, with its JSON parameters and the script's callback.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONObject;

public class UZModuleContext {

    /** The script's callback. */
    public interface Callback {
        void onAnswer(JSONObject ret, boolean deleteCallback);
    }

    private final Context context;
    private final JSONObject params;
    private final Callback callback;

    public UZModuleContext(Context context, JSONObject params, Callback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    public String optString(String name) {
        return params.optString(name);
    }

    public boolean optBoolean(String name) {
        return params.optBoolean(name);
    }

    public int optInt(String name) {
        return params.optInt(name);
    }

    /** Hands an answer to the script; deleteCallback says that the call answers no more. */
    public void success(JSONObject ret, boolean deleteCallback) {
        callback.onAnswer(ret, deleteCallback);
    }
}
