/*
 * Shows a campus floor map chosen by "hosDistId" ("1" or "2") with a matching tip mask, then
 * fetches the clickable hot areas for that campus from the server. The reply's "items" are kept in
 * regionItems, turned once into BodyPartData regions from each item's "areaPointStr", and handed
 * to the GestureImageView. A tapped region's ID is matched against the "hosAreaId" values in
 * regionItems, and the matching item opens FloorDetailListActivity. The wait window opened at
 * render is closed when the request succeeds, fails or throws.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.BodyPartData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.GestureImageView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.MoveImageView;
import com.medutilities.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_floor_main)
public class FloorMainActivity extends HsBaseActivity implements GestureImageView.IBodyPartClickListener {
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	Matrix matrix = null;
	Matrix savedMatrix = null;
	int mode = NONE;

	PointF prev = new PointF();
	PointF mid = new PointF();
	float dist = 1f;
	@InjectAll
	Views vs;
	private Bitmap bitmap;
	private String discId;
	private JSONArray regionItems;

	private ArrayList<BodyPartData> region;

	@Override
	public void renderContentView(Bundle savedInstanceState, final JSONObject data) {
		// Closed in each request outcome and in the catch block below.
		WaitWindow.open(mThis, "数据正在加载中...");
		JSONObject obj = CommonManager.parseToData(data);
		discId = JsonUtils.getStr(obj, "hosDistId");
		// Any value other than "1" or "2" adds no mask and leaves bitmap null.
		if ("1".equals(discId)) {
			int[] opacityMask1 = { R.drawable.east_tip_icon };
			addMask(opacityMask1);
		} else if ("2".equals(discId)) {
			int[] opacityMask1 = { R.drawable.west_tip_icon };
			addMask(opacityMask1);
		}
		if ("1".equals(discId)) {
			bitmap = ToolUtils.getBitmap(this, R.drawable.floor_main);
		} else if ("2".equals(discId)) {
			bitmap = ToolUtils.getBitmap(this, R.drawable.icon_westhosp);
		}
		vs.test_image.setImageBitmapResetBase(bitmap, true);

		// 交互
		vs.test_image.setClickable(true);
		// Taps on hot areas come back through onBodyPartClicked.
		vs.test_image.setListener(this);
		// 添加热区

		// 分院区
		try {
			JSONObject temp = new JSONObject();
			try {
				temp.put("hosDistId", discId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The campus id goes into the URL-building parameters so the server returns the areas
			// for that campus only.
			final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_HOS_FLOORHOTAREAS, temp);
			CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
				@InjectHttpErr
				protected void onFailure(ResponseEntity res) {
					MessageUtils.showMessage(mThis, res.getMessage());
					CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, mThis.getResources().getString(R.string.request_fail));
					WaitWindow.close();
				}

				@InjectHttpOk
				protected void onSuccess(ResponseEntity res) {
					if (res.isSuccessResult()) {
						JSONObject data = res.getResponse();
						Gson gson = new Gson();
						// Stored before showPartRegion because it is read both to build the
						// regions and later to match clicked regions.
						regionItems = JsonUtils.getJsonArray(data, "items");
						showPartRegion();
						WaitWindow.close();
					} else {
						MessageUtils.showMessage(mThis, res.getMessage());
						WaitWindow.close();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			WaitWindow.close();
		}

	}

	
	private void showPartRegion() {
		// Regions are built only on the first call; later calls hand the same list to the view
		// again.
		if (region == null) {
			region = new ArrayList<BodyPartData>();
			// 从网络返回的数据中获取
			loadPartRegionFromServer(region);
		}
		vs.test_image.setDataList(region);
	}

	private void loadPartRegionFromServer(ArrayList<BodyPartData> dataList) {
		for (int i = 0; i < regionItems.length(); i++) {
			JSONObject obj = JsonUtils.getJson(regionItems, i);
			// Items without "areaPointStr" are skipped, so they get no region on the map.
			if (JsonUtils.getStr(obj, "areaPointStr") != null) {
				BodyPartData bdData = BodyPartData.fromString(JsonUtils.getStr(obj, "areaPointStr"));
				bdData.ID = JsonUtils.getStr(obj, "hosAreaId");
				bdData.name = JsonUtils.getStr(obj, "hosHotAreaName");
				dataList.add(bdData);
			}
		}

	}

	/**
	 * Builds regions from the "part" tags of an XML resource, using each tag's coords, id and name
	 * attributes, and appends them to region. Any parse error is printed, and the parts read
	 * before it are kept.
	 */
	private void loadPartRegion(int xmlId, ArrayList<BodyPartData> dataList) {
		try {
			XmlResourceParser parser = getResources().getXml(xmlId);
			// 在到达流末尾之前判断是否解析结束，避免继续调用出错
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						if (parser.getName().equals("part")) {
							BodyPartData pd = BodyPartData.fromString(parser.getAttributeValue(null, "coords"));
							pd.ID = parser.getAttributeValue(null, "id");
							pd.name = parser.getAttributeValue(null, "name");
							region.add(pd);
						}
						break;
				}
				eventType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 注意，该接口为热区自定义接口，当点击指定热区时，页面会以json数据的格式返回（即View返回的是JSONObject）。
	@Override
	public void onBodyPartClicked(String bodypart, JSONObject view) {
		// The region is rebuilt from the clicked JSON. The first item with the same "hosAreaId"
		// opens the detail screen with style 3 and the region's name as title. With no match, or
		// before the hot areas have loaded, nothing happens.
		BodyPartData data = new BodyPartData(view);
		if (regionItems != null) {
			for (int i = 0; i < regionItems.length(); i++) {
				JSONObject obj = JsonUtils.getJson(regionItems, i);
				if (data.ID.equals(JsonUtils.getStr(obj, "hosAreaId"))) {
					openActivity(makeStyle(FloorDetailListActivity.class, 3, JsonUtils.getStr(view, "name"), "back", "返回", null, null), obj.toString());
					return;
				}
			}
		}
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of src, with src drawn at the origin and the
	 * watermark drawn at (PointX, PointY). src itself is unchanged, but the watermark is recycled
	 * and cannot be drawn again.
	 */
	public Bitmap doodle(Bitmap src, Bitmap watermark, int PointX, int PointY) {
		Bitmap newb = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newb);
		canvas.drawBitmap(src, 0, 0, null);
		canvas.drawBitmap(watermark, PointX, PointY, null);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		watermark.recycle();
		return newb;
	}

	class Views {
		public GestureImageView test_image;
		public MoveImageView press_image;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	        finish();
	    }
	    return false;
	}
	
	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		// Sets RESULT_OK before finishing so the calling screen receives a success result.
		setResult(RESULT_OK);
		finish();
	}
}
