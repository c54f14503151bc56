/*
 * Shows a zoomable floor-plan image. The "data" string from the incoming JSON is passed to
 * XCloudUtils.downloadImage. On success, the handler's result string is decoded as a local image
 * file and set on the touch image view. On failure, a "no floor plan available" message is shown.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.TextResultHandler;
import com.wellebex.medclientuikit.ui.widget.ImageViewTouch;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.XCloudUtils;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_hospital_floor, parent = R.id.layout_main)
@SuppressLint("FloatMath")
public class HosptialFloorActivity extends HsBaseActivity {

	@InjectAll
	Views vs;

	@Override
	public void renderContentView(Bundle savedInstanceState, JSONObject jsonData) {
		try {
			String strData = JsonUtils.getStr(jsonData, "data");
			// A missing or empty "data" value starts no download and shows no message, so the
			// image view stays blank.
			if (strData != null && strData.length() > 0) {
				XCloudUtils.downloadImage(mThis, strData,new TextResultHandler() {
					@Override
					protected void onSuccess(int statusCode, String data) {
						// The success data is treated as an image file path, not as image bytes.
						openImage(data);
					}

					@Override
					protected void onFailure(int statusCode, String data) {
						MessageUtils.showMessage(mThis, "暂无平面图！");
					}
				});
			}
		} catch (Exception e) {
			// Exceptions thrown while starting the download are only printed, and the screen stays
			// empty.
			e.printStackTrace();
		}

	}

	private void openImage(String strImage) {
		Bitmap bitmap = ImageUtils.decodeBitmapFromImageFile(strImage);
		// If the file cannot be decoded, the view keeps whatever it showed before.
		if (bitmap != null) {
			vs.hospital_floor_guide_image.setImageBitmapResetBase(bitmap, true);
		}
	}

	/**
	 * Holds the injected views; it must be filled before renderContentView dereferences vs.
	 */
	class Views {
		private ImageViewTouch hospital_floor_guide_image;
	}

}
