/*
 * Replacement for the EspTouch library, which no reachable registry serves.
 */
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {

    public static byte[] getBytesByString(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
