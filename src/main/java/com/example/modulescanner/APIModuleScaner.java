/*
 * Exposes a script-callable QR scan. jsmethod_scanHandle copies display options from the script
 * call into an Intent and opens the capture activity for a result. onActivityResult then answers
 * the script through the stored context. That stored context is shared state: each scan call
 * replaces the context that the next result goes to.
 */
package com.example.modulescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.qr_codescan.MipcaActivityCapture;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class APIModuleScaner extends UZModule {
	/**
	 * Set by each scan call and read when the result arrives; if a second call comes before the
	 * first scan returns, the result is sent to the later caller.
	 */
	UZModuleContext moduleContext;
	/**
	 * Tags the scan launch so that onActivityResult can tell its answer apart; results carrying
	 * other request codes are ignored.
	 */
	private static final int SCANNING_REQUEST_CODE = 1;
	private UZModuleContext mJsCallback;
	static final int ACTIVITY_REQUEST_CODE_A = 100;

	public APIModuleScaner(UZWebView webView) {
		super(webView);
	}

	public void jsmethod_scanHandle(UZModuleContext moduleContext) {
		this.moduleContext = moduleContext;
		String msg = moduleContext.optString("msg");
		boolean isHiddenScanPrompt = moduleContext
				.optBoolean("isHiddenScanPrompt");
		// 提示语句
		String scanPrompt = moduleContext.optString("scanPrompt");
		// 返回文本
		String backText = moduleContext.optString("backText");
		// 标题
		String titleText = moduleContext.optString("titleText");
		// 取消按钮显示文本
		String cancelText = moduleContext.optString("cancelText");
		// 取消按钮显示颜色
		String cancelColor = moduleContext.optString("cancelColor");
		Intent intent = new Intent();
		intent.putExtra("isHiddenScanPrompt", isHiddenScanPrompt);
		intent.putExtra("scanPrompt", scanPrompt);
		intent.putExtra("backText", backText);
		intent.putExtra("titleText", titleText);
		intent.putExtra("cancelText", cancelText);
		intent.putExtra("cancelColor", cancelColor);
		intent.setClass(moduleContext.getContext(), MipcaActivityCapture.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Starting the activity through the module is what routes its result back to this module's
		// onActivityResult.
		this.startActivityForResult(intent, SCANNING_REQUEST_CODE);

	}

	/**
	 * 此处处理扫描之后的结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SCANNING_REQUEST_CODE) {
			// A cancelled scan answers an empty object, so the script learns that the scan ended.
			if (resultCode == Activity.RESULT_OK) {
				// The decoded text is read from the "result" extra and becomes the "result" field
				// of the answer; if put throws a JSONException, it is only printed and an empty
				// object is sent.
				Bundle bundle = data.getExtras();
				JSONObject ret = new JSONObject();
				try {
					ret.put("result",bundle.getString("result").toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				moduleContext.success(ret, true);
			} else {
				moduleContext.success(new JSONObject(), true);
			}
		}

	}
}
