/*
 * Replacement for the EspTouch library, which no reachable registry serves.
 */
package com.espressif.iot.esptouch.util;

import android.net.wifi.WifiInfo;

public class TouchNetUtil {

    /** "18:fe:34:a1:b2:c3" gives its six bytes. */
    public static byte[] parseBssid2bytes(String bssid) {
        String[] parts = bssid.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    /** The SSID's bytes, without the quotes that Android puts around it. */
    public static byte[] getOriginalSsidBytes(WifiInfo info) {
        String ssid = info.getSSID();
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ByteUtil.getBytesByString(ssid);
    }
}
