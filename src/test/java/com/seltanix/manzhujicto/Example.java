package com.seltanix.manzhujicto;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.wifi.WifiManager;
import android.view.View;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: one call of a module, as the engine makes it, with the phone's surroundings that the run
 * gives. Not a test (its name does not end in Test); see the README for the command.
 *
 * -Dmodule=<class> -Dmethod=<name> -Dparams=<json> -Dseconds=<how long it may run, 10>
 * -Dpermission=allow          the location permission is granted (a tap on Allow)
 * -Dwifi.ssid=<ssid> -Dwifi.bssid=<bssid> -Dwifi.ip=<address> -Dwifi.gateway=<address>
 * -Dwifi.capabilities=<scan result capabilities>     the Wi-Fi that the phone is on
 * -Dwifi.off=true             Wi-Fi is turned off
 * -Dqr=<text>                 the camera sees a QR code of this text
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Example {

    @Test
    public void run() throws Exception {
        if ("allow".equals(System.getProperty("permission"))) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        }
        String ssid = System.getProperty("wifi.ssid");
        if (ssid != null) {
            Engine.setWifi(ssid, System.getProperty("wifi.bssid", "02:00:00:00:00:00"), 1,
                    System.getProperty("wifi.ip", "127.0.0.2"), System.getProperty("wifi.gateway", "127.0.0.1"),
                    System.getProperty("wifi.capabilities", "[WPA2-PSK-CCMP][ESS]"));
        }
        if (Boolean.getBoolean("wifi.off")) {
            shadowOf(Engine.wifiManager()).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        }

        Engine engine = new Engine();
        UZModule module = engine.module(System.getProperty("module"));
        engine.call(module, System.getProperty("method"), new JSONObject(System.getProperty("params", "{}")));
        ShadowActivity.PermissionsRequest request = shadowOf(engine.page).getLastRequestedPermission();
        if (request != null) {
            System.out.println("asked for " + String.join(", ", request.requestedPermissions) + ": not granted");
        }
        if (ssid != null) {
            // Android tells the receivers that the phone is on this network.
            engine.page.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        }

        long end = System.currentTimeMillis() + Long.getLong("seconds", 10) * 1000;
        long last = System.currentTimeMillis();
        int printed = 0;
        while (true) {
            long now = System.currentTimeMillis();
            Activity screen = engine.step(Duration.ofMillis(now - last));
            last = now;
            if (screen != null) {
                picture(screen);
                String qr = System.getProperty("qr");
                if (qr != null) {
                    Camera camera = ReflectionHelpers.getField(screen, "camera");
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    shadowOf(camera).invokePreviewCallback(Engine.qrFrame(qr, size.width, size.height));
                }
            }
            while (printed < engine.answers.size()) {
                System.out.println(engine.answers.get(printed++));
            }
            if (engine.answeredLast || now >= end) {
                break;
            }
            Thread.sleep(20);
        }
    }

    private static void picture(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/pictures", screen.getClass().getSimpleName() + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + screen.getClass().getName() + ": picture " + file);
    }
}
