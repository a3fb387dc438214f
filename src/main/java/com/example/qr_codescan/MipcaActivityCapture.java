/*
 * Runs a QR scan screen. onCreate fills the title, back button, hint and cancel button from the
 * Intent extras. onResume opens the camera and streams preview frames to onPreviewFrame, and
 * onPause releases the camera again. Each frame is read as a luminance image the size of the
 * preview and handed to one shared QRCodeReader: the first decoded text finishes the screen with
 * RESULT_OK, and a frame without a code changes nothing. The camera field holds a camera only from
 * onResume to onPause, and frames and pauses rely on that order.
 */
package com.example.qr_codescan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.modulescanner.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码界面: shows the camera's preview and decodes its frames. The first QR code found is
 * returned as the extra "result" with RESULT_OK; back and cancel close the screen with RESULT_CANCELED.
 */
public class MipcaActivityCapture extends Activity implements Camera.PreviewCallback {

	/**
	 * One reader serves every frame; the finally block in onPreviewFrame resets it after each
	 * attempt so no state carries between frames.
	 */
	private final QRCodeReader reader = new QRCodeReader();
	private SurfaceView previewView;
	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		Intent intent = getIntent();
		// Back and cancel share this listener, so both end the screen the same way.
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		};

		((TextView) findViewById(R.id.textview_title)).setText(intent.getStringExtra("titleText"));
		Button back = findViewById(R.id.button_back);
		back.setText(intent.getStringExtra("backText"));
		back.setOnClickListener(close);
		// 提示语句
		TextView hint = findViewById(R.id.capture_top_hint);
		hint.setText(intent.getStringExtra("scanPrompt"));
		// A missing extra reads as false, so the hint shows unless the caller asks to hide it.
		hint.setVisibility(intent.getBooleanExtra("isHiddenScanPrompt", false) ? View.GONE : View.VISIBLE);
		// 取消按钮
		Button cancel = findViewById(R.id.cancelView);
		cancel.setText(intent.getStringExtra("cancelText"));
		// An empty or missing color keeps the layout's own color; a non-empty value must be in a
		// form Color.parseColor accepts, such as "#ff0000", or it throws.
		String cancelColor = intent.getStringExtra("cancelColor");
		if (!TextUtils.isEmpty(cancelColor)) {
			cancel.setTextColor(Color.parseColor(cancelColor));
		}
		cancel.setOnClickListener(close);

		previewView = findViewById(R.id.preview_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		camera = Camera.open();
		try {
			// A failure here is only logged; the callback is still set and the preview still
			// started below.
			camera.setPreviewDisplay(previewView.getHolder());
		} catch (IOException e) {
			Log.e("MipcaActivityCapture", "no preview display", e);
		}
		// From here until onPause clears it, every preview frame reaches onPreviewFrame on this
		// activity.
		camera.setPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	protected void onPause() {
		// The callback is cleared before the stop and release, and the field is nulled so the next
		// onResume opens a new camera.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
		super.onPause();
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The source spans the whole preview and reads its first width*height bytes as luminance:
		// for 640x480 NV21 the frame holds 460800 bytes, and 307200 of them are taken.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			// decode throws ReaderException when the frame holds no code, so the result is set and
			// the screen finished only on success.
			String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
			setResult(RESULT_OK, new Intent().putExtra("result", text));
			finish();
		} catch (ReaderException e) {
			// no QR code in this frame: wait for the next one
		} finally {
			reader.reset();
		}
	}
}
