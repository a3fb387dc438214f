/*
 * Runs a Wi-Fi smart-config session followed by a device search. ConfigAndFindDevice starts the
 * native smart connection, and the handler then broadcasts BACK_CONFIG_DEVICE every 2 seconds, up
 * to 10 times. After 22 seconds it stops the native connection and starts findDeviceRunnable,
 * which sends a UDP query each second, up to 10 times, and then broadcasts STOP_CONFIG. The static
 * isOperation flag gates both loops.
 */
package mediatek.android.IoTManager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class SmartConfigMethod {	
	public static IoTManagerNative IoTManager;
	/**
	 * Config ticks sent in the current run; -1 until the first run.
	 */
	public  static int   count = -1;
	private String strSSID = "";
	private String strPWD = "";
	private int iTimer = -1;
	
	private Context context ;
	private final int   CONFIG_DEVICE= 111;	
	private FindDeviceIP findIP = new FindDeviceIP();	
	
	public    static   boolean isOperation = false; //是否执行中
	public    static   final String   NEW_DEVICE              = "NEW_DEVICE";	
	public    static   final String   BACK_CONFIG_DEVICE      = "BACK_CONFIG_DEVICE";		//返回配置广播
	public    static   final String   FIND_DEVICE_MESSAGE      = "FIND_DEVICE_MESSAGE";
	public    static   final String   BACK_FIND_DEVICE        = "BACK_FIND_DEVICE";		//返回查找广播
	public    static   final int FIND_DEVICE        = 999;	
	public    static   final String   STOP_CONFIG             = "STOP_CONFIG";		//停止配置广播
	public    static   int    findCount = -1;	
	
	
	public SmartConfigMethod(Context context) {
		this.context = context;
		IoTManager   = new IoTManagerNative();
	}
	
	public void ConfigAndFindDevice(String SSID,String PWD){
		strSSID = SSID;
		strPWD  = PWD;
		count   = 0;
		isOperation = true;
		// Drops pending ticks and a queued search from an earlier run so two loops cannot
		// interleave.
		handler.removeCallbacksAndMessages(null);
		
		IoTManager.StartSmartConnection(strSSID,strPWD,(byte)9);
		handler.sendEmptyMessage(CONFIG_DEVICE);
		// Ticks fire at 0, 2, …, 18 s, so the search starts after the config phase ends.
		handler.sendEmptyMessageDelayed(FIND_DEVICE, 22000);
	}

	 Handler handler  =    new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
			
				switch (msg.what) {
				case CONFIG_DEVICE://每多少秒配置设备
					if(isOperation){

						// The tick at count 9 schedules one more at 20 s, which finds count 10 and
						// ends the chain.
						if(count>= 0 && count < 10)
						{
							
							handler.sendEmptyMessageDelayed(CONFIG_DEVICE,2000);	
							context.sendBroadcast(new Intent(BACK_CONFIG_DEVICE));		
							count ++;
						}
					}else{
						IoTManager.StopSmartConnection();//停止智能配置线程
						
					}
					break;
				case FIND_DEVICE:
					IoTManager.StopSmartConnection();//停止智能配置线程
					// Reset so each search phase gets its own 10 queries.
					findCount = 0;
					handler.post(findDeviceRunnable);										
				default:
					break;
				}
			}
	    };  
	    /**
	     * 每秒发送一次UDP查找指令，最多10次
	     */
	    Runnable findDeviceRunnable = new Runnable() {
			
			@Override
			public void run() {
				if(findCount < 10 && isOperation)
				{
					findCount ++;
					Log.e("AKeyConfigActivity", "开始查找！");
					findIP.sendUdpCommand(context,handler);
					context.sendBroadcast(new Intent(BACK_FIND_DEVICE));	
					handler.postDelayed(this, 1000);
				}else
				{
					// Not rescheduled, so the loop ends here.
					context.sendBroadcast(new Intent(STOP_CONFIG));	
				}
			}
		};
	    
}
