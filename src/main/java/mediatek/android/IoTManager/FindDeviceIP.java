package mediatek.android.IoTManager;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

/**
 * 广播UDP查找指令，配置好的设备以其MAC应答。
 * Each answer is reported as the broadcast FIND_DEVICE_MESSAGE with the Bundle extra NEW_DEVICE
 * holding "mac" and "ip".
 */
public class FindDeviceIP {

	/** The UDP port that configured devices listen on for the find command. */
	public static final int PORT = 8899;
	public static final String COMMAND = "FIND_DEVICE";
	/** Milliseconds that one command waits for answers; it is sent once a second. */
	private static final int ANSWER_WAIT = 900;

	public void sendUdpCommand(final Context context, final Handler handler) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		final int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
		new Thread(new Runnable() {
			public void run() {
				try (DatagramSocket socket = new DatagramSocket()) {
					socket.setBroadcast(true);
					//广播地址
					InetAddress broadcastAddr = InetAddress.getByName((ipAddress & 0xff) + "."
							+ (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff) + ".255");
					byte[] command = COMMAND.getBytes();
					socket.send(new DatagramPacket(command, command.length, broadcastAddr, PORT));
					socket.setSoTimeout(ANSWER_WAIT);
					byte[] buffer = new byte[64];
					while (true) {
						DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
						socket.receive(answer);
						Bundle device = new Bundle();
						device.putString("mac", new String(answer.getData(), 0, answer.getLength()));
						device.putString("ip", answer.getAddress().getHostAddress());
						final Intent intent = new Intent(SmartConfigMethod.FIND_DEVICE_MESSAGE);
						intent.putExtra(SmartConfigMethod.NEW_DEVICE, device);
						handler.post(new Runnable() {
							public void run() {
								context.sendBroadcast(intent);
							}
						});
					}
				} catch (SocketTimeoutException e) {
					// no more answers to this command
				} catch (IOException e) {
					Log.e("FindDeviceIP", "find command failed", e);
				}
			}
		}).start();
	}
}
