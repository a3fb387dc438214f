/*
 * Plain stand-in for the binding to the vendor's native smart-connection library, which can't be had
 * here. Nothing is sent over the air: the device stand-in plays a device that is already configured.
 */
package mediatek.android.IoTManager;

import android.util.Log;

public class IoTManagerNative {

    private static final String TAG = "IoTManagerNative";

    public void StartSmartConnection(String ssid, String password, byte authMode) {
        Log.i(TAG, "smart connection started for " + ssid + ", auth mode " + authMode);
    }

    public void StopSmartConnection() {
        Log.i(TAG, "smart connection stopped");
    }
}
