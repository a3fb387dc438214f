/*
 * Replacement for the EspTouch library, which no reachable registry serves. It tells the devices on the
 * phone's Wi-Fi the router's credentials in one UDP datagram to the network's broadcast address, sent
 * again now and then, and gathers the devices that acknowledge them with their BSSID.
 *
 * The datagram: ssid, bssid and password, each as one length byte and its bytes, then the broadcast flag
 * (1 broadcast mode, 0 multicast mode). The answer: the device's BSSID as text.
 */
package com.espressif.iot.esptouch;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EsptouchTask implements IEsptouchTask {

    /** The UDP port that the devices listen on. */
    public static final int DEVICE_PORT = 7001;
    /** Milliseconds between two sends of the credentials. */
    private static final int RESEND_INTERVAL = 1000;
    /** Setting: milliseconds that a run waits for answers at most. */
    public static final String TIMEOUT_PROPERTY = "esptouch.timeout";
    private static final int DEFAULT_TIMEOUT = 30000;

    private final byte[] ssid;
    private final byte[] bssid;
    private final byte[] password;
    private final Context context;
    private boolean broadcast = true;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.ssid = apSsid;
        this.bssid = apBssid;
        this.password = apPassword;
        this.context = context;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        Set<String> answered = new LinkedHashSet<>();
        List<IEsptouchResult> results = new ArrayList<>();
        long end = System.currentTimeMillis() + Long.getLong(TIMEOUT_PROPERTY, DEFAULT_TIMEOUT);
        try (DatagramSocket socket = new DatagramSocket()) {
            this.socket = socket;
            socket.setBroadcast(true);
            byte[] data = datagram();
            DatagramPacket credentials = new DatagramPacket(data, data.length, broadcastAddress(), DEVICE_PORT);
            byte[] buffer = new byte[64];
            long nextSend = 0;
            long now;
            while (!interrupted && (expectTaskResultCount <= 0 || results.size() < expectTaskResultCount)
                    && (now = System.currentTimeMillis()) < end) {
                if (now >= nextSend) {
                    socket.send(credentials);
                    nextSend = now + RESEND_INTERVAL;
                }
                socket.setSoTimeout((int) Math.max(1, Math.min(end, nextSend) - now));
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String deviceBssid = new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8);
                if (answered.add(deviceBssid)) {
                    results.add(new Result(true, false, deviceBssid, answer.getAddress()));
                }
            }
        } catch (IOException e) {
            // interrupt() closes the socket; anything else ends the run with what has answered.
        }
        if (interrupted) {
            return Collections.singletonList(new Result(false, true, null, null));
        }
        if (results.isEmpty()) {
            results.add(new Result(false, false, null, null));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        DatagramSocket running = socket;
        if (running != null) {
            running.close();
        }
    }

    private byte[] datagram() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] field : new byte[][]{ssid, bssid, password}) {
            out.write(field.length);
            out.write(field, 0, field.length);
        }
        out.write(broadcast ? 1 : 0);
        return out.toByteArray();
    }

    /** The broadcast address of the phone's Wi-Fi network. */
    private InetAddress broadcastAddress() throws IOException {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        return InetAddress.getByName((ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "."
                + (ipAddress >> 16 & 0xff) + ".255");
    }

    private static class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress inetAddress;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress inetAddress) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.inetAddress = inetAddress;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public InetAddress getInetAddress() {
            return inetAddress;
        }
    }
}
