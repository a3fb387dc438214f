/*
 * Replacement for the EspTouch library, which no reachable registry serves: what one device answered.
 */
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {

    /** Whether a device took the credentials. */
    boolean isSuc();

    /** The device's own BSSID, as it sent it. */
    String getBssid();

    /** Whether the task was interrupted before it ended. */
    boolean isCancelled();

    /** The address that the device answered from. */
    InetAddress getInetAddress();
}
