/*
 * Tests the connecteHandle call of APIModuleIoTWiFi through the Engine. Most tests go through
 * connect, which sets the Wi-Fi, makes the call while a device is played, runs the clock a second
 * a step until one answer or ten seconds have passed, and then closes the device. The answer's
 * code, mac, name and ip are then checked. Other tests cover a repeated call, a run with no
 * device, closing the page and Wi-Fi turned off.
 */
package mediatek.android.IoTManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;

import com.seltanix.manzhujicto.Engine;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import devices.DeviceStandIn;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class APIModuleIoTWiFiTest {

    private final Engine engine = new Engine();

    /** Configures the device that is played; the clock runs a second a step. */
    private JSONObject connect(Closeable device) throws Exception {
        Engine.setWifi("HomeNet", "c8:3a:35:12:34:56", 1, "127.0.0.2", "127.0.0.1", "[WPA2-PSK-CCMP]");
        // try-with-resources closes the device even if the call or the wait throws; a plain
        // DatagramSocket fits too, being Closeable.
        try (Closeable standIn = device) {
            engine.call(engine.module(APIModuleIoTWiFi.class.getName()), "connecteHandle",
                    new JSONObject().put("SSID", "HomeNet").put("Password", "secret123"));
            engine.runUntil(1, Duration.ofSeconds(10), Duration.ofSeconds(1));
        }
        assertEquals(1, engine.answers.size());
        return engine.answers.get(0);
    }

    @Test
    public void connecteHandleReportsTheDeviceFoundByItsMac() throws Exception {
        // A device given a MAC answers with it, the name stays empty, and ip equals the gateway
        // given to setWifi.
        JSONObject answer = connect(new DeviceStandIn("hlk", "HLK-M30", "AC:CF:23:12:34:56"));

        assertEquals("0", answer.getString("code"));
        assertEquals("AC:CF:23:12:34:56", answer.getString("mac"));
        assertEquals("", answer.getString("name"));
        assertEquals("127.0.0.1", answer.getString("ip"));
    }

    @Test
    public void connecteHandleReportsADeviceThatOnlyAnswersTheHlkSearch() throws Exception {
        // Without a MAC argument the answer has an empty mac and the name "HLK-M30" instead.
        JSONObject answer = connect(new DeviceStandIn("hlk", "HLK-M30"));

        assertEquals("0", answer.getString("code"));
        assertEquals("", answer.getString("mac"));
        assertEquals("HLK-M30", answer.getString("name"));
        assertEquals("127.0.0.1", answer.getString("ip"));
    }

    @Test
    public void connecteHandleKeepsSearchingForADeviceThatAnswersAfterASecond() throws Exception {
        // The thread takes the first datagram on port 988, waits 1500 ms of wall time and answers
        // the 7 bytes of "HLK-M30" to its sender, later than one second after the search.
        DatagramSocket device = new DatagramSocket(988);
        new Thread(() -> {
            try {
                DatagramPacket search = new DatagramPacket(new byte[16], 16);
                device.receive(search);
                Thread.sleep(1500);
                device.send(new DatagramPacket("HLK-M30".getBytes(), 7, search.getSocketAddress()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        JSONObject answer = connect(device);

        assertEquals("0", answer.getString("code"));
        assertEquals("HLK-M30", answer.getString("name"));
    }

    @Test
    public void connecteHandleAgainRestartsTheRunAnswersMinusOneWhenNoDeviceAnswersAndSearchesAgainAfter() throws Exception {
        // The first call runs 5 s of clock before a second call restarts the run; with no device,
        // runUntil gets the -1 answer within 15 s, and 30 s more of clock plus 1.5 s of wall time
        // let the search threads end.
        Engine.setWifi("HomeNet", "c8:3a:35:12:34:56", 1, "127.0.0.2", "127.0.0.1", "[WPA2-PSK-CCMP]");
        UZModule module = engine.module(APIModuleIoTWiFi.class.getName());
        JSONObject params = new JSONObject().put("SSID", "HomeNet").put("Password", "secret123");
        engine.call(module, "connecteHandle", params);
        engine.step(Duration.ofSeconds(5));
        engine.call(module, "connecteHandle", params);
        engine.runUntil(1, Duration.ofSeconds(15), Duration.ofSeconds(1));
        engine.step(Duration.ofSeconds(30));
        Thread.sleep(1500); // the search threads end

        Intent stop = new Intent(SmartConfigMethod.STOP_CONFIG);
        // filterEquals compares action, data, type, class and categories but not extras; exactly
        // one STOP_CONFIG broadcast and one receiver registered for it follow the two calls.
        assertEquals(1, shadowOf(engine.page).getBroadcastIntents().stream().filter(stop::filterEquals).count());
        assertEquals(1, engine.answers.size());
        assertEquals("-1", engine.answers.get(0).getString("code"));
        ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(1, application.getReceiversForIntent(stop).size());

        // The -1 answer set answeredLast, and runUntil would return at once if it stayed set.
        engine.answeredLast = false;
        try (DeviceStandIn device = new DeviceStandIn("hlk", "HLK-M30")) {
            engine.call(module, "connecteHandle", params);
            engine.runUntil(2, Duration.ofSeconds(10), Duration.ofSeconds(1));
        }
        assertEquals("HLK-M30", engine.answers.get(1).getString("name"));
        // Closing the page must leave no receiver registered for STOP_CONFIG.
        engine.closePage();
        assertEquals(0, application.getReceiversForIntent(stop).size());
    }

    @Test
    public void connecteHandleWithWifiOffAnswersMinusOne() throws Exception {
        // With Wi-Fi disabled the call answers -1 at once, before any step and even with empty
        // parameters.
        shadowOf(Engine.wifiManager()).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        engine.call(engine.module(APIModuleIoTWiFi.class.getName()), "connecteHandle", new JSONObject());

        assertEquals(1, engine.answers.size());
        assertEquals("-1", engine.answers.get(0).getString("code"));
    }
}
