/*
 * Plain stand-in for the devices that the modules talk to over the phone's Wi-Fi; a run starts it beside
 * the example (plain Java, no Android):
 *
 *   esp <bssid> [<bssid> ...]  ESP devices: each datagram that EsptouchTask sends with credentials is
 *                              answered once for each device, with that device's BSSID.
 *   hlk <name> [<mac>]         a configured MediaTek/HLK device: answers the "HLK" search on UDP port 988
 *                              with its name and, given a MAC, FindDeviceIP's command with its MAC.
 */
package devices;

import com.espressif.iot.esptouch.EsptouchTask;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import mediatek.android.IoTManager.FindDeviceIP;

public class DeviceStandIn implements Closeable {

    private static final int HLK_SEARCH_PORT = 988;
    private final List<DatagramSocket> sockets = new ArrayList<>();

    public DeviceStandIn(String... args) throws IOException {
        if (args.length >= 2 && args[0].equals("esp")) {
            List<String> bssids = Arrays.asList(args).subList(1, args.length);
            serve(EsptouchTask.DEVICE_PORT, data -> carriesCredentials(data) ? bssids : Collections.emptyList());
        } else if (args.length >= 2 && args.length <= 3 && args[0].equals("hlk")) {
            serve(HLK_SEARCH_PORT, data -> answer(data, "HLK", args[1]));
            if (args.length == 3) {
                serve(FindDeviceIP.PORT, data -> answer(data, FindDeviceIP.COMMAND, args[2]));
            }
        } else {
            throw new IllegalArgumentException("usage: esp <bssid> [<bssid> ...] | hlk <name> [<mac>]");
        }
    }

    public static void main(String[] args) throws Exception {
        new DeviceStandIn(args);
        System.out.println("device stand-in listening: " + String.join(" ", args));
        Thread.currentThread().join();
    }

    /** ssid, bssid and password, each as a length byte and its bytes, then the broadcast flag. */
    private static boolean carriesCredentials(byte[] data) {
        int i = 0;
        for (int field = 0; field < 3 && i < data.length; field++) {
            i += 1 + (data[i] & 0xff);
        }
        return i == data.length - 1 && (data[i] == 0 || data[i] == 1);
    }

    private static List<String> answer(byte[] data, String command, String reply) {
        return new String(data, StandardCharsets.UTF_8).equals(command)
                ? Collections.singletonList(reply) : Collections.emptyList();
    }

    private void serve(int port, Function<byte[], List<String>> answers) throws IOException {
        DatagramSocket socket = new DatagramSocket(port);
        sockets.add(socket);
        Thread thread = new Thread(() -> {
            byte[] buffer = new byte[512];
            try {
                while (true) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
                    for (String reply : answers.apply(data)) {
                        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                        socket.send(new DatagramPacket(bytes, bytes.length, packet.getSocketAddress()));
                        System.out.println("port " + port + ": answered " + reply + " to " + packet.getSocketAddress());
                    }
                }
            } catch (IOException e) {
                // closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void close() {
        for (DatagramSocket socket : sockets) {
            socket.close();
        }
    }
}
