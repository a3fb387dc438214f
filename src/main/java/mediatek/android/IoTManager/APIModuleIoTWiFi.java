/*
 * Runs a script-callable Wi-Fi provisioning flow and then looks for the provisioned device on the
 * local network. jsmethod_connecteHandle registers a broadcast receiver, reads the phone's current
 * SSID, works out its auth mode from scan results, and hands SSID and password to
 * SmartConfigMethod. Broadcasts then report either a found device, which goes straight to the
 * script, or the end of configuration. At the end of configuration, native smart connection stops,
 * a 3-second timeout thread starts, and the text "HLK" goes out over UDP port 988 to the subnet
 * broadcast address and to the gateway. Two listener threads pass replies to a Handler until the
 * shared timeout flag turns true, and isreadyMessage lets only the first device or timeout result
 * reach the script.
 */
package mediatek.android.IoTManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Module bridged to a web view; methods prefixed jsmethod_ are the entry points called from
 * script, and the rest is internal state and helpers.
 */
public class APIModuleIoTWiFi extends UZModule {
	
	private Button mButtonStart;
	private Button mButtonStop;
	private TextView m_tvLog;
	private EditText mEditSSID;
	private EditText mEditPassword;
	private Vibrator mVibrator;
	private CheckBox mCheckBox;
	private ProgressDialog  mProgressDialog;

	private String mConnectedSsid;
	private String mConnectedPassword;
	private String mAuthString;
	private Button btn_back;
	private TextView title;
	private TextView mAuthModeView;
	private ScrollView scrollView;

	/**
	 * Set from the connected network's scan capabilities to one of the AuthMode byte codes below;
	 * mAuthString holds the matching readable label.
	 */
	private byte mAuthMode;
	private AlertDialog.Builder mAlert;
	private WifiManager mWifiManager;
	private IoTManagerNative IoTManager;
	private static final String TAG = "SmartConnection";

    protected static final int MENU_ADD = (1);
    protected static final int MENU_DELETE = (2);
    protected static final int MENU_VERSION = (3);
    static final int ACTIVITY_REQUEST_CODE_A = 100;
    
    private MulticastSocket multicastSocket,multicastSocket1;
    private static final int MAX_DATA_PACKET_LENGTH = 40;
    private DatagramSocket udpSocket;
    /**
     * One-shot gate for the current request: each connecteHandle call sets it true, and the first
     * device report or timeout sets it false, so any later result is dropped.
     */
    private boolean isreadyMessage = true;
    Thread mSearchModule ,mSearchModule1,mSearchModuleTimeout;
    
    private DatagramPacket dataPacket ,dataPacket1;
	private byte[] DataReceive,DataReceive1;
	private String udpresult ,udpresult1;
	int ip;
	/**
	 * Context of the most recent connecteHandle call; the receiver, Handler and M30UDPBroadcast
	 * all use it, so connecteHandle must run before any of them.
	 */
	private UZModuleContext moduleContextHandle;
	private UZModuleContext mJsCallback;
	
	private byte AuthModeOpen = 0;
	private byte AuthModeShared = 1;
	private byte AuthModeAutoSwitch = 2;
	private byte AuthModeWPA = 3;
	private byte AuthModeWPAPSK = 4;
	private byte AuthModeWPANone = 5;
	private byte AuthModeWPA2 = 6;
	private byte AuthModeWPA2PSK = 7;
	private byte AuthModeWPA1WPA2 = 8;
	private byte AuthModeWPA1PSKWPA2PSK = 9;
	
	private int DEFAULT_WAIT_TIME = 1000;
	private SmartConfigMethod smartConfigMethod = null;
	private boolean mReceiverRegistered = false;
	
	/**
	 * Volatile because the timeout thread, both listener threads and onClean read or write it;
	 * true makes both listener loops exit.
	 */
	private volatile boolean isSearchTimeout = false ;
	
	private DatagramPacket pack = null,pack1 = null;
	private byte[] buffer = new byte[MAX_DATA_PACKET_LENGTH],buffer1 = new byte[MAX_DATA_PACKET_LENGTH];
	
	public APIModuleIoTWiFi(UZWebView webView) {
		super(webView);
	}
	
	/**
	 * Gets the broadcast actions registered in connecteHandle; registerReceiver without a Handler
	 * delivers them on the main thread, the same thread the isreadyMessage checks rely on.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			
			if (action.equals("FIND_DEVICE_MESSAGE")) {
				
				Bundle b = intent.getBundleExtra("NEW_DEVICE");
				String mac = b.getString("mac");
				String ip = b.getString("ip");
				
				Log.i("WiFi", "============================查找到了设备");
				
				JSONObject ret = new JSONObject();
				try{
					ret.put("code", "0");
					ret.put("mac", mac);
					ret.put("name", "");
					ret.put("ip", ip);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A device found by the provisioning step consumes the one result allowed for this
				// request.
				if (isreadyMessage) {
					isreadyMessage = false;
					moduleContextHandle.success(ret, false);
				}
			} else if (action.equals("STOP_CONFIG")) {
				// Stopping native provisioning leads into LAN discovery, and SearchModuleTimeout
				// runs before M30UDPBroadcast because it resets isSearchTimeout to false; after an
				// earlier timeout, listeners started first would see true and exit at once.
				IoTManager.StopSmartConnection();
				Log.i("WiFi", "============================操作结束");
				
				SearchModuleTimeout();
				M30UDPBroadcast();
			}else if (action.equals("BACK_CONFIG_DEVICE")) {
				
				Log.i("WIFI", "============================正在配置......");
			} else if (action.equals("BACK_FIND_DEVICE")) {
				
			}
		}
		
	};

	public void jsmethod_connecteHandle(UZModuleContext moduleContext) {
		// Re-arm the one-shot result gate for this new request.
		isreadyMessage = true;
        moduleContextHandle = moduleContext;
		
        if (smartConfigMethod == null) {
        	smartConfigMethod = new SmartConfigMethod(moduleContextHandle.getContext());
        }
        
        String SSID = moduleContextHandle.optString("SSID");
        String pwd = moduleContextHandle.optString("Password");
        
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("FIND_DEVICE_MESSAGE");
        myIntentFilter.addAction("STOP_CONFIG");
        myIntentFilter.addAction("BACK_CONFIG_DEVICE");
        myIntentFilter.addAction("BACK_FIND_DEVICE");
        // The receiver is registered only once per module, no matter how many requests follow;
        // onClean unregisters it.
        if (!mReceiverRegistered) {
        	moduleContextHandle.getContext().registerReceiver(mReceiver, myIntentFilter);
        	mReceiverRegistered = true;
        }
        
        IoTManager = new IoTManagerNative();
		
		mWifiManager = (WifiManager) moduleContextHandle.getContext().getSystemService(Context.WIFI_SERVICE);
		if (mWifiManager.isWifiEnabled()) {
			mConnectedSsid = mWifiManager.getConnectionInfo().getSSID();
			int len = mConnectedSsid.length();
			// getSSID wraps UTF-8 names in quotes, e.g. "\"Home\"" becomes Home, so the name can
			// match ScanResult.SSID, which has no quotes.
			if (mConnectedSsid.startsWith("\"") && mConnectedSsid.endsWith("\"")){
				mConnectedSsid = mConnectedSsid.substring(1, len - 1);
			}
		
			// An empty SSID argument falls back to the network the phone is connected to.
			if(SSID.equals("")){
				SSID = mConnectedSsid;
			}
		
			Log.d(TAG, "SSID = " + mConnectedSsid);
		
			List<ScanResult> results = mWifiManager.getScanResults();
			int size = results.size();
			// Checks follow a fixed priority: WEP, then both WPA and WPA2 PSK, WPA2-PSK, WPA-PSK,
			// then the EAP variants. For example, "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" matches both PSK
			// tests and gives mode 9. If no entry matches the SSID, mAuthString keeps its earlier
			// value.
			for(int i = 0; i < size; i++){
				ScanResult tmp = results.get(i);
				if(tmp.SSID.equals(mConnectedSsid)){
					boolean WPA = tmp.capabilities.contains("WPA-PSK");
					boolean WPA2 = tmp.capabilities.contains("WPA2-PSK");
					boolean WPAEAP = tmp.capabilities.contains("WPA-EAP");
					boolean WPA2EAP = tmp.capabilities.contains("WPA2-EAP");
					boolean WEP = tmp.capabilities.contains("WEP");
				
					if (WEP) {
						mAuthString = "OPEN-WEP";
						mAuthMode = AuthModeOpen;
						break;
					}
					if (WPA && WPA2) {
						mAuthString = "WPA-PSK WPA2-PSK";
						mAuthMode = AuthModeWPA1PSKWPA2PSK;
						break;
					}
					if (WPA2) {
						mAuthString = "WPA2-PSK";
						mAuthMode = AuthModeWPA2PSK;
						break;
					}
					if (WPA) {
						mAuthString = "WPA-PSK";
						mAuthMode = AuthModeWPAPSK;
						break;
					}
					if (WPAEAP && WPA2EAP) {
						mAuthString = "WPA-EAP WPA2-EAP";
						mAuthMode = AuthModeWPA1WPA2;
						break;
					} else if (WPA2EAP) {
						mAuthString = "WPA2-EAP";
						mAuthMode = AuthModeWPA2;
						break;
					} else if (WPAEAP) {
						mAuthString = "WPA-EAP";
						mAuthMode = AuthModeWPA;
						break;
					}

					// Reached only when no capability matched; there is no break here, so a later
					// scan entry with the same SSID can still override this.
					mAuthString = "OPEN";
					mAuthMode = AuthModeOpen;

				}
			}
		
			Log.d(TAG, "Auth Mode = "+mAuthString);
		
			// Only SSID and password are passed on; the auth mode found above is logged but not
			// sent.
			smartConfigMethod.ConfigAndFindDevice(SSID, pwd);
			return;
		}
		
		// Wi-Fi is off, so the request ends at once with code -1 and the callback is marked final
		// (true).
		JSONObject ret = new JSONObject();
		try {
			ret.put("code", "-1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContextHandle.success(ret, true);
	}
	
	/**
	 * Starts the discovery deadline; the null check allows only one timeout thread at a time, and
	 * its finally block clears the reference so the next round can start another.
	 */
	public void SearchModuleTimeout() {
		 if (mSearchModuleTimeout == null) {
	            Runnable runnable = new Runnable() {
	                public void run() {
	                    try {
	                    	isSearchTimeout = false;
	                        // Waits 3 × 1000 ms = 3000 ms.
	                        Thread.sleep(DEFAULT_WAIT_TIME * 3);
	                        
	                        // Posts the timeout only if nothing else, such as onClean, has set the
	                        // flag during the wait; setting it here also stops both listener
	                        // loops.
	                        if(isSearchTimeout == false){
	                        	isSearchTimeout = true;
		                    	System.out.println("延时结束");
		                    	Message message = new Message();
		                        message.what = 2;
		                        message.obj = "closeprogressbar";
		                        handler.sendMessage(message);
	                        }
	                    } 
	                    catch (InterruptedException e) {
	                        System.out.println("timeout thread is Interrupted");
	                    }
	                    finally {
	                    	mSearchModuleTimeout = null;
	                    }
	                }
	            };
	            isSearchTimeout = false;
	            mSearchModuleTimeout = new Thread(runnable);
	            mSearchModuleTimeout.start();
	        }
	}
	
	/**
	 * Sends the discovery probe and starts the listeners that collect the replies.
	 */
	public void M30UDPBroadcast() {
		WifiManager mWManager = (WifiManager) moduleContextHandle.getContext()
                .getSystemService(Context.WIFI_SERVICE);
		
		if(mWManager.isWifiEnabled()){
			System.out.println("WIFI是打开的");
			//获取网关地址
			DhcpInfo dhcpInfo = mWManager.getDhcpInfo();
			String Gateway = Formatter.formatIpAddress(dhcpInfo.gateway);
			System.out.println("网关是：" + Gateway);
			dhcpInfo = null;
			
			//广播地址
			int ipAddress = mWManager.getConnectionInfo().getIpAddress();
			String strBroadAddr = "";
			if (ipAddress != 0) {
				 strBroadAddr = ((ipAddress & 0xff) + "." +  
			             (ipAddress >> 8 & 0xff) + "." +  
			             (ipAddress >> 16 & 0xff) + ".255");   
			} 

			try{
				// Sockets are created lazily because each listener thread closes its socket and
				// sets it to null when it stops, so each round gets fresh ones.
				if (multicastSocket == null) {
					multicastSocket = new MulticastSocket();
				}
				if (multicastSocket1 == null) {
					multicastSocket1 = new MulticastSocket();
				}

				// Listeners start before anything is sent, so they are already waiting when the
				// devices answer.
				SearchModule();
				SearchModule1();
			}catch (Exception e) {
				System.out.println("创建ms出现错误");
				e.printStackTrace();
			}
			
			/*创建一个大小不为零的报文 */
			dataPacket = new DatagramPacket(buffer, MAX_DATA_PACKET_LENGTH);
			
			byte[] dataBroadCast = "HLK".getBytes();
	
			/* 设置报文的数据 */
			dataPacket.setData(dataBroadCast);
			dataPacket.setLength(dataBroadCast.length);
			
			/*创建一个大小不为零的报文 */
			dataPacket1 = new DatagramPacket(buffer1, MAX_DATA_PACKET_LENGTH);
			
			dataBroadCast = "HLK".getBytes();
	
			/* 设置报文的数据 */
			dataPacket1.setData(dataBroadCast);
			dataPacket1.setLength(dataBroadCast.length);

			try {
				/* 创建一个广播ip地址 */
				InetAddress broadcastAddr = InetAddress.getByName(strBroadAddr);
				InetAddress broadcastAddr1 = InetAddress.getByName(Gateway);

				/*分别准备两个不同地址的报文*/
				DatagramPacket sendPack = new DatagramPacket(dataBroadCast,
						dataBroadCast.length, broadcastAddr, 988);
				DatagramPacket sendPack1 = new DatagramPacket(dataBroadCast,
						dataBroadCast.length, broadcastAddr1, 988);
				dataPacket = sendPack;
				dataPacket1 = sendPack1;
				//使用获取到的地址发送相应的报文
				multicastSocket.send(dataPacket);
				multicastSocket1.send(dataPacket1);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Listener for multicastSocket. The 1-second receive timeout makes the loop recheck
	 * isSearchTimeout at least once a second, so it ends soon after the deadline.
	 */
	public void SearchModule() {
        if (mSearchModule == null) {
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                    	DataReceive = new byte[512];
                    	pack = new DatagramPacket(
                    			DataReceive, DataReceive.length);
                    	
                        while (isSearchTimeout == false) {
                        	multicastSocket.setSoTimeout(1000);
                        	try {
                        		multicastSocket.receive(pack);
                        	} catch (SocketTimeoutException e) {
                        		continue;
                        	}
                        	
                        	udpresult = new String(pack.getData(),
                        			pack.getOffset(),
                        			pack.getLength());
                        	
                        	Message message = new Message();
                            message.what = 1;
                            message.obj = udpresult +"+" +  pack.getAddress();
                            System.out.println(message.obj);
                            handler.sendMessage(message);
                            
                            System.out.println("线程1正在搜索......");
                        } 
                        
                        // Closing and clearing the socket makes the next M30UDPBroadcast create a
                        // new one.
                        multicastSocket.close();
                        multicastSocket = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Clearing the thread reference lets a later round start a new listener.
                        mSearchModule = null;
                    }
                    System.out.println("搜索结束");
                }
            };
            mSearchModule = new Thread(runnable);
            mSearchModule.start();
        }
	}
	
	/**
	 * Same loop as SearchModule, but it uses multicastSocket1, pack1 and udpresult1, so the
	 * gateway-directed replies have their own buffer.
	 */
	public void SearchModule1() {
        if (mSearchModule1 == null) {
            Runnable runnable = new Runnable() {
                public void run() {
                    try {
                    	DataReceive1 = new byte[512];
                    	pack1 = new DatagramPacket(
                    			DataReceive1, DataReceive1.length);
                    	
                        while (isSearchTimeout == false) {
                        	multicastSocket1.setSoTimeout(1000);
                        	try {
                        		multicastSocket1.receive(pack1);
                        	} catch (SocketTimeoutException e) {
                        		continue;
                        	}
                        	
                        	udpresult1 = new String(pack1.getData(),
                        			pack1.getOffset(),
                        			pack1.getLength());
                        	
                        	Message message = new Message();
                            message.what = 1;
                            message.obj = udpresult1 +"+" +  pack1.getAddress();
                            System.out.println(message.obj);
                            handler.sendMessage(message);
                            
                            System.out.println("线程2正在搜索......");
                        }
                        
                        multicastSocket1.close();
                        multicastSocket1 = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        mSearchModule1 = null;
                    }
                    System.out.println("搜索结束");
                }
            };
            mSearchModule1 = new Thread(runnable);
            mSearchModule1.start();
        }
	}
	
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that built
	 * the module; the listener and timeout threads report results through it.
	 */
	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			String name = null;
			String IP = null;
			String message = (String) msg.obj;
			if(msg.what == 1 && (message.indexOf("+/") != -1)){
				IP = message.substring(message.indexOf("+/")+2);
				name = message.substring(0, message.indexOf("+/"));
			
			JSONObject ret = new JSONObject();
			try {
				ret.put("code", "0");
				ret.put("mac", "");
				ret.put("name", name);
				ret.put("ip", IP);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (isreadyMessage) {
				isreadyMessage = false;
				// Not marked final (false), so the script callback stays open after a device
				// result.
				moduleContextHandle.success(ret, false);
			}
			} else if (msg.what == 2 && isreadyMessage) {
				isreadyMessage = false;
				JSONObject ret = new JSONObject();
				try {
					ret.put("code", "-1");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContextHandle.success(ret, true);
			}
		}
	};
	
	 @Override
	 public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results count; then only request code 100 with a JSON "result" extra is
        // passed to the stored callback, which is cleared after one use.
        if (Activity.RESULT_OK != resultCode){
            return;
        }
        
        switch(requestCode) {  
        case ACTIVITY_REQUEST_CODE_A:
        	String strResult = data.getStringExtra("result"); 
        	
        	if (strResult != null && mJsCallback != null) {
        		try {
        			JSONObject moduleResult = new JSONObject(strResult);
        			mJsCallback.success(moduleResult, true);
        			mJsCallback = null;
        		} catch (JSONException e) {
        			e.printStackTrace();
        		}
            }
        }
    }
	

	@Override
	protected void onClean() {
        if(mAlert != null){
            mAlert = null;
        }
        if (mJsCallback != null) {
        	mJsCallback = null;
        }
        if (mReceiverRegistered) {
        	getContext().unregisterReceiver(mReceiver);
        	mReceiverRegistered = false;
        }
        // Setting the flag stops both listener loops within about one receive timeout and stops a
        // pending timeout thread from posting its result.
        isSearchTimeout = true;
    }	
}
