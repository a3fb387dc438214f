/*
 * Connects page script to Esptouch Wi-Fi provisioning. initManager stores a callback and, once
 * location permission allows it, registers a receiver; network-state and location-provider events
 * reach onWifiChanged, which pushes the current SSID and BSSID to that callback. configure stores
 * a second, static callback, turns the script's strings into byte arrays and starts an
 * EsptouchAsyncTask, cancelling any earlier task first. The task builds and runs the EsptouchTask
 * in the background and, when it finishes, reports code 1 with a device BSSID, or code 0, through
 * the static callback. onClean unregisters the receiver.
 */
package com.example.moduleespwifi;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class APIModuleOneKeyConnect extends UZModule {

    static final int ACTIVITY_REQUEST_CODE_A = 100;
    /**
     * Set by initManager before it registers the receiver, so onWifiChanged already has a callback
     * when the first broadcast arrives.
     */
    private UZModuleContext moduleContextHandle;
    /**
     * Static so the static nested task can reach it; each configure call overwrites it, so a
     * finishing task reports to whichever configure call set it last.
     */
    public static UZModuleContext moduleContextConfigureHandle;
    private static final String TAG =
            APIModuleOneKeyConnect.class.getSimpleName();

    private static final int MENU_ITEM_ABOUT = 0;

    private static final int REQUEST_PERMISSION = 0x01;

    /**
     * Gates both the location permission check in initManager and the extra
     * PROVIDERS_CHANGED_ACTION in the receiver's filter.
     */
    private boolean isSDKAtLeastP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * Makes registerBroadcastReceiver safe to call repeatedly and lets onClean unregister only a
     * registered receiver, since Android throws IllegalArgumentException when an unregistered
     * receiver is removed.
     */
    private boolean mReceiverRegistered = false;
    /**
     * Handles both actions the same way, by rereading the current connection info, because either
     * event can change what getConnectionInfo reports.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            switch (action) {
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                case LocationManager.PROVIDERS_CHANGED_ACTION: {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    onWifiChanged(wifiInfo);
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Runs one Esptouch configuration off the main thread. It holds the module only weakly and
     * reports through the static moduleContextConfigureHandle.
     */
    private static class EsptouchAsyncTask extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {

        /**
         * Weak so a pending task does not keep the module alive; each callback reads it through
         * get().
         */
        private WeakReference<APIModuleOneKeyConnect> mModule;


        /**
         * Guards the parameter parsing and the creation of mEsptouchTask in doInBackground.
         */
        private final Object mLock = new Object();
        private ProgressDialog mProgressDialog;
        private AlertDialog mResultDialog;
        private IEsptouchTask mEsptouchTask;

        EsptouchAsyncTask(APIModuleOneKeyConnect module) {
            mModule = new WeakReference<>(module);
        }

        /**
         * Called by configure before a new task starts: cancel(true) marks the AsyncTask cancelled
         * so onPostExecute is skipped, and interrupt stops the running EsptouchTask; each dialog
         * is dismissed only if it exists.
         */
        void cancelEsptouch() {
            cancel(true);

            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (mResultDialog != null) {
                mResultDialog.dismiss();
            }
            if (mEsptouchTask != null) {
                mEsptouchTask.interrupt();
            }
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(IEsptouchResult... values) {
            // Toasts the first result of each progress batch, and only while the module's activity
            // is available.
            UZAppActivity activity = mModule.get().getContext();
            if (activity != null) {
                IEsptouchResult result = values[0];
                Log.i(TAG, "EspTouchResult: " + result);
                String text = result.getBssid() + " is connected to the wifi";
                Toast.makeText(activity, text,
                        Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {

            APIModuleOneKeyConnect module = mModule.get();
            int taskResultCount = -1;
            synchronized (mLock) {
                // The order ssid, bssid, password, device count, broadcast flag must match the
                // arguments passed to execute in configure.
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // deviceCount arrives as the bytes of a string, so "3" gives 3, and an empty string
                // or text that is not a whole number gives -1.
                try {
                    taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                } catch (NumberFormatException e) {
                    taskResultCount = -1;
                }
                // The application context is handed to EsptouchTask so the task does not hold the
                // activity.
                Context context = module.getContext().getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                // A broadcast byte of 1 enables package broadcast; any other value, including 0,
                // calls setPackageBroadcast(false).
                mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
            }
            // Runs outside the lock and blocks this worker thread; the interrupt sent by
            // cancelEsptouch can end it early.
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {


            APIModuleOneKeyConnect module = mModule.get();
            // Clearing mTask first means a later configure call finds no task to cancel.
            module.mTask = null;


            // A null list, a cancelled first result and a failed first result all send the same
            // payload, {"code":0}, and return.
            if (result == null) {

                JSONObject retJsonObject = new JSONObject();
                try {
                    retJsonObject.put("code", 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                moduleContextConfigureHandle.success(retJsonObject, true);
                return;
            }

            // Only the first result is checked for cancellation and success; once it has
            // succeeded, every entry is treated as a configured device.
            IEsptouchResult firstResult = result.get(0);
            // check whether the task is cancelled
            if (firstResult.isCancelled()) {

                JSONObject retJsonObject = new JSONObject();
                try {
                    retJsonObject.put("code", 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                moduleContextConfigureHandle.success(retJsonObject, true);
                return;
            }
            if (!firstResult.isSuc()) {

                JSONObject retJsonObject = new JSONObject();
                try {
                    retJsonObject.put("code", 0);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                moduleContextConfigureHandle.success(retJsonObject, true);
                return;
            }

            // With several devices retBssid ends as the last one's BSSID, so for results A then B
            // the script receives B's BSSID under address.
            ArrayList<CharSequence> resultMsgList = new ArrayList<>(result.size());
            String retBssid = "";
            for (IEsptouchResult touchResult : result) {
                String message = module.getContext().getString(R.string.configure_result_success_item,
                        touchResult.getBssid(), touchResult.getInetAddress().getHostAddress());
                resultMsgList.add(message);
                touchResult.getInetAddress().getHostAddress();
                retBssid = touchResult.getBssid();

            }
            CharSequence[] items = new CharSequence[resultMsgList.size()];

            JSONObject retJsonObject = new JSONObject();
            try {
                retJsonObject.put("code", 1);
                retJsonObject.put("address", retBssid);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            moduleContextConfigureHandle.success(retJsonObject, true);

        }

    }


    private UZModuleContext mJsCallback;
    private Vibrator mVibrator;


    private AlertDialog.Builder mAlert;


    /**
     * Holds the running task, or null; configure replaces it and onPostExecute clears it.
     */
    private EsptouchAsyncTask mTask;

    private boolean mDestroyed = false;

    public APIModuleOneKeyConnect(UZWebView webView) {
        super(webView);

    }

    //初始化
    public void jsmethod_initManager(UZModuleContext moduleContext) {
        // Stored before any receiver registration, because onWifiChanged reports through this
        // context.
        moduleContextHandle = moduleContext;
        // On P and later, when fine location is not granted, only the permission request is made
        // and the receiver is not registered. No Wi-Fi updates arrive until initManager runs again
        // after the grant.
        if (isSDKAtLeastP()) {
            if (getContext().checkSelfPermission(
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                getContext().requestPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, REQUEST_PERMISSION);
            } else {
                registerBroadcastReceiver();
            }
        } else {
            registerBroadcastReceiver();
        }
    }


    //开始配网
    public void jsmethod_configure(UZModuleContext moduleContext) {
        // Stored before the task starts, so this run's result reaches this caller.
        moduleContextConfigureHandle = moduleContext;

        String apSsid = moduleContext.optString("ssid");
        String apBssid = moduleContext.optString("bssid");
        String apPassword = moduleContext.optString("password");
        String deviceCountData = moduleContext.optString("deviceCount");
        // The int is narrowed to one byte, so 1 stays 1 and 257 also becomes 1 after the cast.
        int broadcastData = moduleContext.optInt("broadcast");


        byte[] apSsidBytes = ByteUtil.getBytesByString(apSsid);
        byte[] apPasswordBytes = ByteUtil.getBytesByString(apPassword);
        byte[] apBssidBytes = TouchNetUtil.parseBssid2bytes(apBssid);
        // Uses the platform default charset, the same one new String uses when doInBackground
        // parses the count back.
        byte[] deviceCountBytes = deviceCountData.getBytes();
        byte[] broadcastBytes = {(byte) broadcastData};


        // Only one provisioning run is active at a time; the old one is cancelled before it can
        // report.
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        mTask = new EsptouchAsyncTask(this);
        mTask.execute(apSsidBytes, apBssidBytes, apPasswordBytes, deviceCountBytes, broadcastBytes);
    }

    private void registerBroadcastReceiver() {
        if (mReceiverRegistered) {
            return;
        }
        // NETWORK_STATE_CHANGED_ACTION is sticky, so registering usually delivers the current
        // state at once and the script gets an initial SSID report.
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        if (isSDKAtLeastP()) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        // Registered on the module's context; onClean is the only place that unregisters it.
        getContext().registerReceiver(mReceiver, filter);
        mReceiverRegistered = true;
    }

    @Override
    protected void onClean() {
        if (mReceiverRegistered) {
            getContext().unregisterReceiver(mReceiver);
            mReceiverRegistered = false;
        }
    }

    private void onWifiChanged(WifiInfo info) {
        // No connection is assumed when info is null, the network id is -1 or the SSID is
        // Android's "<unknown ssid>" placeholder shown without location access; in that case
        // nothing is sent to the script.
        boolean disabled = info == null || info.getNetworkId() == -1 || "<unknown ssid>".equals(info.getSSID());
        if (disabled) {
            isSDKAtLeastP();
        } else {
            String ssid = info.getSSID();
            // getSSID wraps UTF-8 names in double quotes, so "\"Home\"" becomes Home; a name
            // without both quotes is kept as it is.
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }

            byte[] ssidOriginData = TouchNetUtil.getOriginalSsidBytes(info);
            String bssid = info.getBSSID();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String router = ssid + "(" + info.getFrequency() + "MHz)";
            } else {
                String router = ssid;
            }

            JSONObject retJsonObject = new JSONObject();
            try {
                retJsonObject.put("ssid", ssid);
                retJsonObject.put("bssid", bssid);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each connection change goes to the initManager callback with the trimmed SSID and
            // the raw BSSID; the second argument is false here, where the configure results pass
            // true.
            moduleContextHandle.success(retJsonObject, false);
        }
    }


}
