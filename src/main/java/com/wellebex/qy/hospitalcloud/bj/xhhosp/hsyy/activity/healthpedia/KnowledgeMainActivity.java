/*
 * Shows the knowledge-base topics as a grid of icons and opens a topic's article list when one is
 * tapped. Topic names come from the knowledge_item_forhaining string array and are paired by
 * position with a fixed array of icon resources inside a GridAdapter. A tap sends the topic name
 * both as the next screen's title and as a "name" field in its JSON bundle. Two request helpers
 * fetch the topic list into getJson and getJsonArray, and fetch a topic's board list, opening
 * KnowledgeSearchActivity on success.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.healthpedia;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.wellebex.medclientengine.object.KnowledgeLibData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media.KnowledgeNewListActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.medutilities.PixValue;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新知识库科普主界面
 * 
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_knowledge_main)
public class KnowledgeMainActivity extends HsBaseActivity {

	@InjectAll
	Views vs;

	/**
	 * Response object and content array stored by REQUEST_KB_LIST on a successful reply.
	 */
	private JSONObject getJson;
	private JSONArray getJsonArray;
	// 定义一个List 用来存放数据
	private List<?> data;

	@Override
	public void renderContentView(Bundle savedInstanceState,
			JSONObject bundle) {
		// 获得item的动态数组

		data = Arrays.asList(getResources().getStringArray(
				R.array.knowledge_item_forhaining));

		// Both grid locals refer to the same injected grid view, and data1 is the same topic list
		// handed to the adapter.
		final GridView knowledge_grid = vs.knowledge_grid;
		final GridView knowledge_grid1 = vs.knowledge_grid;
		final List<?> data1 = data;
		// Icons matched to topics by position; the array holds 22 entries, which is why
		// getTypedViewValue fills only positions below 22.
		final int imageChooseHaining[] = { R.drawable.icon_know1,
				R.drawable.icon_know2, R.drawable.icon_know3,
				R.drawable.icon_know4, R.drawable.icon_know5,
				R.drawable.icon_know6, R.drawable.icon_know7,
				R.drawable.icon_know8, R.drawable.icon_know9,
				R.drawable.icon_know10, R.drawable.icon_know11,
				R.drawable.icon_know12, R.drawable.icon_know13,
				R.drawable.icon_know14, R.drawable.icon_know15,
				R.drawable.icon_know16, R.drawable.icon_know17,
				R.drawable.icon_know18, R.drawable.icon_know19,
				R.drawable.icon_know20, R.drawable.icon_know22,
				R.drawable.icon_know23, };

		GridAdapter adapter = new GridAdapter(knowledge_grid1, data1) {
			@SuppressLint("NewApi")
			@Override
			protected View getTypedView(int position, int type, ViewGroup parent) {
				// Builds a fresh cell on each call; its image and text are filled separately in
				// getTypedViewValue.
				LinearLayout v = (LinearLayout) LayoutInflater.from(
						parent.getContext()).inflate(R.layout.grid_image_item,
						parent, false);

				// background...
				v.setBackgroundResource(R.drawable.selector_module_bg_right);
				v.setGravity(Gravity.CENTER);

				// 根据屏幕宽度设置图标区域高度（等边）
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				// Cell height equals the screen width divided by the column count; for example a
				// 1080-pixel-wide screen with 3 columns gives cells 360 pixels tall.
				lp.height = (int) (PixValue.m.widthPixels / vs.knowledge_grid
						.getNumColumns());
				return v;
			}

			@Override
			protected void getTypedViewValue(ViewGroup parent, View typedView,
					int position, int type) {
				LinearLayout v = (LinearLayout) typedView;
				ImageView getImage = (ImageView) v
						.findViewById(R.id.knowledge_image);
				TextView getText = (TextView) v
						.findViewById(R.id.knowledge_textview);
				// Positions at or beyond the icon array's length keep the layout's default image
				// and text.
				if (position < 22) {
					getImage.setBackgroundResource(imageChooseHaining[position]);
					getText.setText("" + getItem(position));
				}

			}
		};
		knowledge_grid.setAdapter(adapter);

		// 点击OnItemClickListener ，跳转界面
		knowledge_grid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id) {
						// Ignores taps that ToolUtils reports as a fast repeat, so a quick double
						// tap opens one screen.
						if (ToolUtils.isFastDoubleClick()) {
							return;
						}
						// The topic name travels in the bundle under "name"; if the put fails the
						// bundle stays empty but the screen still opens.
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("name", data.get(position)
									.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}

						// The same topic name is used as the title of the KnowledgeNewListActivity
						// screen.
						openActivity(
								makeStyle(KnowledgeNewListActivity.class,
										mModuleType, data.get(position)
												.toString(), "back", "返回",
										null, null), jsonObject.toString());
					}
				});
	}

	/**
	 * 知识库 按专题查询
	 */
	private void REQUEST_KB_LIST() {
		// Requests the topic list with an empty parameter object.
		final String reqUrl = UrlConfig
				.getRequestUrl(mThis , RequestConstants.REQUEST_KB_LIST, new JSONObject());
        try {
            CloudUtils.sendGetRequest(reqUrl, true, mThis,
                    new JsonResultHandler(){
                        @InjectHttpOk
                        private void success(ResponseEntity res) {
                            System.out.println(res);
                            if (res.isSuccessResult()) {
                                // Keeps the whole reply and its content array for later use.
                                getJson = res.getResponse();
                                getJsonArray = res.getContentArray();
                            } else {
                                MessageUtils.showMessage(mThis, res.getMessage());
                            }
                        }

                        // A server-side failure only shows its message, while a network failure is
                        // shown and also reported with the URL.
                        @InjectHttpErr
                        private void fail(ResponseEntity res) {
                            MessageUtils.showMessage(mThis, res.getMessage());
                            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                        }
                    });
        }catch (Exception e){
            // Exceptions while sending are reported with the URL rather than shown to the user.
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }
	}

	/**
	 * 获取指定 topic 下的知识库列表
	 */
	private void REQUEST_KB_BOARD_LIST(final KnowledgeLibData libData) {
		try {
			// Only runs when the module's major type is 4; for any other type nothing is
			// requested.
			if (4 == getModuleMajorType()) {
				// 带参数请求接口
				JSONObject urlParam = new JSONObject(new Gson().toJson(libData));
				// libData is serialized with Gson, and the resulting JSON object supplies the URL
				// parameters.
				final String reqUrl = UrlConfig.getRequestUrl(mThis,
                        RequestConstants.REQUEST_KB_BOARD_LIST, urlParam);

				CloudUtils.sendGetRequest(reqUrl, true, mThis,
                        new JsonResultHandler(){
                            @InjectHttpOk
                            private void success(ResponseEntity res) {
                                System.out.println(res);
                                if (res.isSuccessResult()) {
                                    // On success the board list content string becomes
                                    // KnowledgeSearchActivity's bundle, with the topic name as its
                                    // title.
                                    openActivity(makeStyle(
                                            KnowledgeSearchActivity.class,
                                            mModuleType, libData.getName(), "back",
                                            "返回", null, null),res.getContentAsString());

                                } else {
                                    MessageUtils.showMessage(mThis, res.getMessage());
                                }
                            }

                            @InjectHttpErr
                            private void fail(ResponseEntity res) {
                                MessageUtils.showMessage(mThis, res.getMessage());
                                CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, res.getMessage());
                            }
                        });
			}
		} catch (Exception ex) {
			// Serialization or request setup failures are only printed.
			ex.printStackTrace();
		}
	}

	/**
	 * 界面控件
	 */
	class Views {
		/**
		 * Grid view that holds the topic cells.
		 */
		public GridView knowledge_grid;
	}

	/**
	 * 返回键关闭界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and returning false for every key leaves the event marked as
		// not consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
		}
		return false;
	}

	@Override
	protected void clickLeftButton(View v) {
		super.clickLeftButton(v);
		// The left title-bar button runs the base handling and then closes this screen.
		finish();
	}
}
