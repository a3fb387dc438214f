/*
 * Tests the initManager and configure calls of APIModuleOneKeyConnect through the Engine. The
 * initManager tests set the location permissions and the Wi-Fi, send the network-change broadcast
 * and count the answers in engine.answers. The configure tests make the call while DeviceStandIn
 * is opened on the given arguments, and wait up to ten seconds of wall time for one answer. Tests
 * that shorten the wait set EsptouchTask.TIMEOUT_PROPERTY, a system property that clearTimeout
 * removes after each test so it cannot carry into the next one.
 */
package com.example.moduleespwifi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.espressif.iot.esptouch.EsptouchTask;
import com.seltanix.manzhujicto.Engine;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import devices.DeviceStandIn;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class APIModuleOneKeyConnectTest {

    private static final String DEVICE_1 = "18:fe:34:a1:b2:c3";
    private static final String DEVICE_2 = "18:fe:34:00:00:02";

    private final Engine engine = new Engine();

    @After
    public void clearTimeout() {
        System.clearProperty(EsptouchTask.TIMEOUT_PROPERTY);
    }

    /**
     * Both location permissions are granted first; with only the coarse one, initManager asks for
     * fine location instead, as a later test shows.
     */
    private UZModule initManager(String ssid, int networkId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Network id 1 stands for a connection here; initManagerReportsNothingWithoutAConnection
        // switches to -1 for none.
        Engine.setWifi(ssid, "c8:3a:35:12:34:56", networkId, "127.0.0.2", "127.0.0.1", "[WPA2-PSK-CCMP]");
        UZModule module = engine.module(APIModuleOneKeyConnect.class.getName());
        engine.call(module, "initManager", new JSONObject());
        // The broadcast plays a network change, and the zero step delivers it so the module can
        // answer.
        engine.page.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        engine.step(Duration.ZERO);
        return module;
    }

    @Test
    public void initManagerReportsTheWifiOnEachChange() throws Exception {
        initManager("HomeNet", 1);

        assertEquals(1, engine.answers.size());
        assertEquals("HomeNet", engine.answers.get(0).getString("ssid"));
        assertEquals("c8:3a:35:12:34:56", engine.answers.get(0).getString("bssid"));
    }

    @Test
    public void initManagerAgainReportsEachChangeOnceAndNothingAfterThePageCloses() throws Exception {
        UZModule module = initManager("HomeNet", 1);
        // A second initManager and one more change bring the total to exactly two answers, one per
        // change, so the repeated call must not report a change twice.
        engine.call(module, "initManager", new JSONObject());
        engine.page.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        engine.step(Duration.ZERO);
        assertEquals(2, engine.answers.size());

        engine.closePage();
        // After closePage the broadcast is sent through the whole application, so any receiver
        // still registered would add a third answer.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        engine.step(Duration.ZERO);
        assertEquals(2, engine.answers.size());
    }

    @Test
    public void initManagerWithOnlyCoarseLocationAsksForFineLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        engine.call(engine.module(APIModuleOneKeyConnect.class.getName()), "initManager", new JSONObject());

        // Only the missing fine permission is in the last request the page made.
        ShadowActivity.PermissionsRequest request = shadowOf(engine.page).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, request.requestedPermissions);
    }

    @Test
    public void initManagerReportsNothingWithoutAConnection() throws Exception {
        // A null ssid leaves the WifiInfo without an SSID; the next setWifi keeps the SSID but
        // uses network id -1, and neither change may answer.
        initManager(null, 1);
        Engine.setWifi("HomeNet", "c8:3a:35:12:34:56", -1, "127.0.0.2", "127.0.0.1", "[WPA2-PSK-CCMP]");
        engine.page.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        engine.step(Duration.ZERO);

        assertTrue(engine.answers.isEmpty());
    }

    private JSONObject configure(String deviceCount, String... devices) throws Exception {
        Engine.setWifi("HomeNet", "c8:3a:35:12:34:56", 1, "127.0.0.2", "127.0.0.1", "[WPA2-PSK-CCMP]");
        UZModule module = engine.module(APIModuleOneKeyConnect.class.getName());
        // With no device arguments the resource is null, which try-with-resources skips when
        // closing.
        try (DeviceStandIn device = devices.length == 0 ? null : new DeviceStandIn(devices)) {
            engine.call(module, "configure", new JSONObject().put("ssid", "HomeNet").put("bssid", "c8:3a:35:12:34:56")
                    .put("password", "secret123").put("deviceCount", deviceCount).put("broadcast", 1));
            // Each round runs the clock 10 ms and sleeps 10 ms of wall time, stopping at the first
            // answer or after ten seconds.
            engine.runUntil(1, Duration.ofSeconds(10), Duration.ofMillis(10));
        }
        assertEquals(1, engine.answers.size());
        return engine.answers.get(0);
    }

    @Test
    public void configureAnswersTheDeviceThatTookTheCredentials() throws Exception {
        JSONObject answer = configure("1", "esp", DEVICE_1);

        assertEquals(1, answer.getInt("code"));
        assertEquals(DEVICE_1, answer.getString("address"));
    }

    @Test
    public void configureWithoutDeviceCountWaitsForAllDevices() throws Exception {
        // An empty deviceCount waits for every device until the 2000 ms timeout; the single answer
        // then carries DEVICE_2, not DEVICE_1.
        System.setProperty(EsptouchTask.TIMEOUT_PROPERTY, "2000");
        JSONObject answer = configure("", "esp", DEVICE_1, DEVICE_2);

        assertEquals(1, answer.getInt("code"));
        assertEquals(DEVICE_2, answer.getString("address"));
    }

    @Test
    public void configureWithADeviceCountThatIsNoNumberWaitsForAllDevices() throws Exception {
        System.setProperty(EsptouchTask.TIMEOUT_PROPERTY, "1000");
        // "two" is no number, so the call waits the 1000 ms timeout like an empty count and still
        // answers with the one device.
        JSONObject answer = configure("two", "esp", DEVICE_1);

        assertEquals(1, answer.getInt("code"));
        assertEquals(DEVICE_1, answer.getString("address"));
    }

    @Test
    public void configureWithNoDeviceAnswersCodeZero() throws Exception {
        System.setProperty(EsptouchTask.TIMEOUT_PROPERTY, "1000");
        // With no device at all, the answer after the 1000 ms timeout has code 0.
        JSONObject answer = configure("1");

        assertEquals(0, answer.getInt("code"));
    }
}
