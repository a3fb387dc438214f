package mediatek.android.IoTManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.WifiManager;

import com.seltanix.manzhujicto.Engine;

import devices.DeviceStandIn;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APIModuleIoTWiFiTest {

    private final Engine engine = new Engine();

    /** Configures the device that the stand-in plays; the clock runs a second a step. */
    private JSONObject connect(String... device) throws Exception {
        Engine.setWifi("HomeNet", "c8:3a:35:12:34:56", 1, "127.0.0.2", "127.0.0.1", "[WPA2-PSK-CCMP]");
        try (DeviceStandIn standIn = new DeviceStandIn(device)) {
            engine.call(engine.module(APIModuleIoTWiFi.class.getName()), "connecteHandle",
                    new JSONObject().put("SSID", "HomeNet").put("Password", "secret123"));
            engine.runUntil(1, Duration.ofSeconds(10), Duration.ofSeconds(1));
        }
        assertEquals(1, engine.answers.size());
        return engine.answers.get(0);
    }

    @Test
    public void connecteHandleReportsTheDeviceFoundByItsMac() throws Exception {
        JSONObject answer = connect("hlk", "HLK-M30", "AC:CF:23:12:34:56");

        assertEquals("0", answer.getString("code"));
        assertEquals("AC:CF:23:12:34:56", answer.getString("mac"));
        assertEquals("", answer.getString("name"));
        assertEquals("127.0.0.1", answer.getString("ip"));
    }

    @Test
    public void connecteHandleReportsADeviceThatOnlyAnswersTheHlkSearch() throws Exception {
        JSONObject answer = connect("hlk", "HLK-M30");

        assertEquals("0", answer.getString("code"));
        assertEquals("", answer.getString("mac"));
        assertEquals("HLK-M30", answer.getString("name"));
        assertEquals("127.0.0.1", answer.getString("ip"));
    }

    @Test
    public void connecteHandleWithWifiOffAnswersMinusOne() throws Exception {
        shadowOf(Engine.wifiManager()).setWifiState(WifiManager.WIFI_STATE_DISABLED);
        engine.call(engine.module(APIModuleIoTWiFi.class.getName()), "connecteHandle", new JSONObject());

        assertEquals(1, engine.answers.size());
        assertEquals("-1", engine.answers.get(0).getString("code"));
    }
}
