package com.seltanix.manzhujicto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.uzmap.pkg.uzcore.UZAppActivity;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Does the APICloud engine's part under Robolectric: the page (a UZAppActivity and its UZWebView), the
 * modules made on it, the script's calls and their answers, and the screens that the modules open. It
 * also plays what a job needs from the phone's surroundings: the Wi-Fi and a camera frame.
 */
public class Engine {

    private final ActivityController<UZAppActivity> pageController = Robolectric.buildActivity(UZAppActivity.class).setup();
    public final UZAppActivity page = pageController.get();
    public final List<JSONObject> answers = new ArrayList<>();
    /** Whether a call has answered for the last time (success with deleteCallback). */
    public boolean answeredLast;
    /** The screen that a module opened, while it is open. */
    public Activity screen;
    private ActivityController<? extends Activity> screenController;
    private Intent screenIntent;

    public UZModule module(String className) throws ReflectiveOperationException {
        return (UZModule) Class.forName(className).getConstructor(UZWebView.class).newInstance(new UZWebView(page));
    }

    /** The page closes, and with it its modules. */
    public void closePage() {
        pageController.pause().stop().destroy();
    }

    /** The script calls jsmethod_<method> with these parameters. */
    public void call(UZModule module, String method, JSONObject params) throws ReflectiveOperationException {
        UZModuleContext call = new UZModuleContext(page, params, (ret, deleteCallback) -> {
            answers.add(ret);
            answeredLast |= deleteCallback;
        });
        module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, call);
    }

    /**
     * Runs the main looper on by the given time, delayed messages included; opens a screen that a module
     * started and returns it, and closes a screen that finished, handing its result back to the page.
     */
    public Activity step(Duration time) throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        if (screen != null && screen.isFinishing()) {
            screenController.pause().stop().destroy();
            shadowOf(page).receiveResult(screenIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            screen = null;
        }
        Intent started = shadowOf(page).getNextStartedActivity();
        if (started == null || started.getComponent() == null) {
            return null; // none, or a system screen such as the permission dialog
        }
        screenIntent = started;
        Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        screenController = Robolectric.buildActivity(type, started).setup();
        screen = screenController.get();
        return screen;
    }

    /** Steps with the clock until the call has answered this many times or the wall time has passed. */
    public void runUntil(int answerCount, Duration wallTime, Duration step) throws Exception {
        long end = System.currentTimeMillis() + wallTime.toMillis();
        while (answers.size() < answerCount && !answeredLast && System.currentTimeMillis() < end) {
            step(step);
            Thread.sleep(10);
        }
        step(Duration.ZERO);
    }

    public static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The phone is on this Wi-Fi: its SSID (null: unknown), BSSID and network id, the phone's address
     * and gateway, and a scan result of that SSID with these capabilities.
     */
    public static void setWifi(String ssid, String bssid, int networkId, String ip, String gateway,
            String capabilities) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo wifiInfo = shadowOf(info);
        if (ssid != null) {
            wifiInfo.setSSID(ssid);
        }
        wifiInfo.setBSSID(bssid);
        wifiInfo.setNetworkId(networkId);
        wifiInfo.setInetAddress(InetAddress.getByName(ip));
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.gateway = addressInt(gateway);
        WifiManager wifiManager = wifiManager();
        shadowOf(wifiManager).setConnectionInfo(info);
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance(ssid, bssid, capabilities, -50, 2412)));
    }

    /** An IPv4 address as Android's Wi-Fi classes keep it: the first byte lowest. */
    private static int addressInt(String ip) throws Exception {
        return ByteBuffer.wrap(InetAddress.getByName(ip).getAddress()).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    /** A camera preview frame (NV21) of this size showing a QR code of the text. */
    public static byte[] qrFrame(String text, int width, int height) throws WriterException {
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int cx = x - (width - side) / 2;
                int cy = y - (height - side) / 2;
                boolean black = cx >= 0 && cy >= 0 && cx < side && cy < side && code.get(cx, cy);
                frame[y * width + x] = (byte) (black ? 0 : 255);
            }
        }
        return frame;
    }
}
