/*
 * Shows a grid of media articles fetched from the server and opens an article's detail screen when
 * a cell is tapped. fillData ignores its JSON argument and only starts requestList, which opens a
 * wait window and sends a GET request. On success the parsed list goes to loadGridView, which
 * installs an adapter and a click listener that both read that same list. Every response path
 * closes the wait window. Failures are shown to the user and reported to the server together with
 * the request URL.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.examine;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.MediaArticleListData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media.MediaArticleDetail;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.GridAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.ImageUtils;
import com.medutilities.PixValue;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TjEnterActivity extends BaseActivity2 {

    /**
     * Assigned in initView. loadGridView reads it both to set the adapter and to size each cell by
     * its column count.
     */
    private GridView mGridView;

    /**
     * The JSON argument is not used, so each call issues a fresh list request.
     */
    @Override
    protected void fillData(JSONObject s) {
        requestList();
    }

    /**
     * The click listener captures the same list the adapter displays, so a tapped position maps
     * directly to the element shown at that position.
     */
    private void loadGridView(final List<MediaArticleListData> data) {
        mGridView.setAdapter(new GridAdapter(mGridView, data) {
            @SuppressLint("NewApi")
            @Override
            protected View getTypedView(int position, int type, ViewGroup parent) {
                // Inflated with a parent but attachToRoot false, so the view gets layout params
                // generated by the grid without being added to it yet; the next lines resize those
                // params.
                LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.grid_image_item, parent, false);
                v.setBackgroundResource(R.drawable.selector_module_bg_right);
                v.setGravity(Gravity.CENTER);
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                // Cell height is widthPixels divided by the column count, using integer division.
                // For example 1080 / 3 gives 360 px cells, and 1080 / 7 drops the remainder and
                // gives 154.
                lp.height = PixValue.m.widthPixels / mGridView.getNumColumns();
                return v;
            }

            @Override
            protected void getTypedViewValue(ViewGroup parent, View typedView, int position, int type) {
                LinearLayout v = (LinearLayout) typedView;
                ImageView getImage = (ImageView) v.findViewById(R.id.knowledge_image);
                TextView getText = (TextView) v.findViewById(R.id.knowledge_textview);
                MediaArticleListData mediaArticleListData = (MediaArticleListData) getItem(position);
                if (mediaArticleListData != null) {
                    if (mediaArticleListData.getImageUrl() != null) {
                        ImageUtils.loadImage(TjEnterActivity.this, mediaArticleListData.getImageUrl(), 0, getImage);
                    }
                    getText.setText(mediaArticleListData.getTitle());
                } else {
                    getImage.setVisibility(View.GONE);
                    getText.setVisibility(View.GONE);
                }
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns early when ToolUtils.isFastDoubleClick reports true, so that tap opens
                // no detail screen.
                if (ToolUtils.isFastDoubleClick()) {
                    return;
                }
                MediaArticleListData mediaArticleListData = data.get(position);
                // The detail screen receives only the article ID, as the string form of
                // {"news_id": id}.
                JSONObject json = new JSONObject();
                try {
                    json.put("news_id", mediaArticleListData.getID());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The detail screen's style reuses this screen's mModuleType and mTitle and adds a
                // back button.
                openActivity(makeStyle(MediaArticleDetail.class, mModuleType, mTitle, "back", "返回", null, null), json.toString());
            }
        });
    }

    @Override
    protected void initView() {
        // The layout must be added before findViewById, or the grid lookup finds nothing.
        addMainView(R.layout.activity_knowledge_main);
        mGridView = (GridView) findViewById(R.id.knowledge_grid);
    }

    private void requestList() {
        try {

            WaitWindow.open(mThis, "数据正在加载中...");
            // An empty JSON object is passed because the list request takes no parameters.
            String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_TJ_LIST, new JSONObject());
            CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
                // Injected success callback. The response can still fail at the application level,
                // and isSuccessResult separates the two cases.
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        JSONObject json = entity.getResponse();
                        // The parsed list becomes the data for both the adapter and the click
                        // listener in loadGridView.
                        List<MediaArticleListData> list = MediaArticleListData.parseMediaArticleListData2(json);
                        loadGridView(list);
                        WaitWindow.close();
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                        // The server's own message and the request URL are sent on through
                        // CommonApiUpsendUtils.
                        CommonApiUpsendUtils.sendExceptionToServer(mThis, url, entity.getMessage());
                        WaitWindow.close();
                    }
                }

                // Transport-level failure. The user sees the generic request_fail string, but the
                // entity's message is still reported with the URL.
                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, url, entity.getMessage());
                    WaitWindow.close();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
