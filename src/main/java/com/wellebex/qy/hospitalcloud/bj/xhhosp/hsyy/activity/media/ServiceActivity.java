/*
 * Shows a list of service articles fetched from the server and opens an article's detail screen on
 * tap. fillData initialises the shared ImageLoader and calls requestList, which opens a wait
 * window and sends a GET request. Its success callback parses the response and hands the list to
 * loadGridView, which attaches MyAdapter and the click listener. The list field, set in initView,
 * must exist before loadGridView runs. The back key and the left title button both finish the
 * activity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceActivity extends BaseActivity2 {

    public ListView list;
    private Bitmap mFaceBitmap;

    @Override
    protected void fillData(JSONObject data) {

        // ImageLoader is a process-wide singleton, so it is configured with default settings from
        // the application context before any row loads an image.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext()).build();
        ImageLoader.getInstance().init(imageLoaderConfiguration);

        requestList();
    }

    /**
     * Replaces the adapter and the click listener each time a successful response arrives.
     */
    private void loadGridView(List<MediaArticleListData> Data) {
        list.setAdapter(new MyAdapter(ServiceActivity.this, Data));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that ToolUtils reports as a fast double click are ignored, so one tap opens
                // one detail screen.
                if(!ToolUtils.isFastDoubleClick()) {
                    //避免快速点击
                    MyAdapter patient = (MyAdapter) parent.getAdapter();
                    MediaArticleListData data = (MediaArticleListData) patient.getItem(position);

                    JSONObject json = new JSONObject();
                    try {
                        json.put("news_id", data.getID());
                        json.put("title", data.getTitle());

                        // The article title becomes the detail screen's title and is also sent in
                        // the JSON along with news_id.
                        openActivity(makeStyle(MediaArticleDetail.class, mModuleType, data.getTitle(), "back", "返回", null, null), json.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    @Override
    protected void initView() {
        addMainView(R.layout.activity_media_service);
        list = (ListView) this.findViewById(R.id.service_list);
    }

    private void requestList() {

        WaitWindow.open(mThis, "数据正在加载中...");

        try {
            JSONObject json = new JSONObject();
            // Empty parameters: the service list request takes no arguments.
            String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_MEDIA_SERVICE, json);
            CloudUtils.sendGetRequest(url, false, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity r) {

                    System.out.println(r);
                    // Each callback path closes the wait window; a failed result shows the
                    // server's message instead of a list.
                    if (r.isSuccessResult()) {
                        JSONObject json = r.getResponse();

                        List<MediaArticleListData> dataList = MediaArticleListData.parseMediaArticleListData(json);

                        loadGridView(dataList);

                        WaitWindow.close();
                    } else {
                        MessageUtils.showMessage(mThis, r.getMessage());
                        WaitWindow.close();
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity r) {

                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));

                    WaitWindow.close();
                }
            });

        } catch (Exception e) {
            // Exceptions while building or sending the request are only printed.
            e.printStackTrace();
        }

    }

    /**
     * Adapter over the parsed article list: each row shows the title and loads the image URL into
     * the icon.
     */
    public class MyAdapter extends BaseAdapter {

        Context mContext;
        LayoutInflater inflater;
        List<MediaArticleListData> dataList;
        private TextView tv;
        private ImageView iconImage;

        public MyAdapter(Context context, List<MediaArticleListData> Data) {
            mContext = context;
            dataList = Data;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; the click listener looks rows up by position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A recycled row is reused when one is given, but its views are looked up again on
            // every call; tv and iconImage hold only the most recent row's views.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_list, null);
            }

            tv = (TextView) convertView.findViewById(R.id.item_name);
            iconImage = (ImageView) convertView.findViewById(R.id.icon);

            MediaArticleListData item = (MediaArticleListData) getItem(position);

            tv.setText(item.getTitle());
            //网络图片

            ImageUtils.loadImage(mThis, item.getImageUrl(), 5, iconImage);

            return convertView;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, including back after finish().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void clickLeftButton(View v) {
        super.clickLeftButton(v);
        finish();
    }

}
