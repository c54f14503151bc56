/*
 * Shows the signed-in user's doctors and opens a doctor's detail screen when a row is tapped.
 * initEvents registers the activity with the user manager and EventBus, then either loads the list
 * or starts login, and onDestroy removes both registrations. loadMyDoctors records each reply's
 * outcome in loadState, and applyLoadState picks the view from it. showDoctorLists builds an
 * adapter and a tap handler for each list it gets data for. A DataRefreshEvent or a tap on the
 * fail view runs the whole load again, and a login event closes the screen.
 */
package com.wellebex.doctor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.doctor.R;
import com.wellebex.doctor.viewholder.MyDoctorViewHolder;
import com.wellebex.doctor.viewholder.OnlineMyDoctorViewHolder;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.DoctorRequest;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineMyDortorListRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import doc.event.DataRefreshEvent;

import java.util.List;

/**
 * 我的医生
 */
public class MyDocListActivity extends WellebexBaseActivity implements IUserStatusListener {


    @InjectView
    private RelativeLayout onlineDoctorLayout;
    @InjectView
    private CustomListView onlineDoctorLV;
    @InjectView
    private CustomListView myDocListListView;
    @InjectView
    Toolbar wellebexToolBar;

    private int loadState = 0;
    private int listState = 0;
    /**
     * Both lists pass this same request code when they open the detail screen.
     */
    private final int detailRequestCode = 17;

    /**
     * Shows the loading view and requests the user's doctors. loadState is 0 for empty, 1 for
     * content and 2 for failure, and applyLoadState chooses the state view from it.
     */
    private void loadMyDoctors() {
        showLoadingState();
        // Both callbacks first call showContent, then set loadState and end in applyLoadState, so
        // every reply leaves the loading state behind.
        DoctorRequest.getMyDoctors(this, new IHttpRequestListener<MyDortorRes>() {
            @Override
            public void onSuccess(MyDortorRes response, List<MyDortorRes> responses, String netWorkTime) {
                showContent();
                // Only the my-doctor list is checked and filled here: the online list argument is
                // passed as null, so onlineDoctorLV is left as it was.
                if (!ListUtils.isEmpty(responses)) {
                    loadState = 1;
                    selectStateView(contentIndex);
                    showDoctorLists(responses, null);
                } else {
                    loadState = 0;
                }
                applyLoadState();
            }

            @Override
            public void onFail(String msgCode, String msgInfo) {
                showContent();
                // Every failure sets state 2, whatever msgCode and msgInfo hold, so the fail view
                // with its retry handler appears.
                loadState = 2;
                applyLoadState();
            }
        });
    }

    /**
     * Selects the state view for the current loadState once the reply has arrived.
     */
    private void applyLoadState() {
        // In state 2 the fail view gets a retry handler that runs loadMyDoctors again,
        // including the loading view.
        if (2 == loadState) {
            selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    loadMyDoctors();
                }
            });
        }
        // 0 ends on the empty view here. Only 1 shows the content view.
        if (1 == loadState) {
            selectStateView(contentIndex);
        } else if (0 == loadState) {
            selectStateView(emptyIndex);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_doctor_mydoclist_layout;

    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateById(R.id.onlineDoctorLayout);
        // Both registrations happen before the login check, so a login finished from the login
        // screen still reaches onLogin, which closes this screen rather than loading.
        WellebexUserManager.getInstance().addStatusListener(this);
        EventBus.getDefault().register(this);
        if(WellebexUserManager.isLoggedIn()){
            loadMyDoctors();
        }else {
            startLoginActivity();
        }
    }


    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    /**
     * 展示医生列表
     *
     * @param list 我的医生列表
     * @param list2 在线医生列表
     */
    public void showDoctorLists(List<MyDortorRes> list, List<OnlineMyDortorListRes> list2) {
        // Each list is set up only when ListUtils.isEmpty reports data for it; otherwise that
        // ListView keeps whatever adapter it had before.
        if (!ListUtils.isEmpty(list2)) {
            SimpleListAdapter<OnlineMyDortorListRes> adapter = new SimpleListAdapter<OnlineMyDortorListRes>();
            adapter.setHolderFactory(new ViewHolderFactory<OnlineMyDortorListRes>() {
                @Override
                public ViewHolder<OnlineMyDortorListRes> createHolder(int position) {
                    return new OnlineMyDoctorViewHolder();
                }
            });
            adapter.replaceItems(list2);
            onlineDoctorLV.setAdapter(adapter);
            onlineDoctorLV.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row's item is checked for null and for its type before the cast, so any
                    // other row does nothing.
                    if (null != parent.getItemAtPosition(position) && parent.getItemAtPosition(position) instanceof OnlineMyDortorListRes) {
                        OnlineMyDortorListRes doc = (OnlineMyDortorListRes) parent.getItemAtPosition(position);
                        // The HOME-DOCTOR analytics point is reported with the doctor id before
                        // the detail screen starts.
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-DOCTOR")
                                .setResId(doc.getDocId()));
                        ParamMap params = new ParamMap();
                        // The id is sent as text under doc32Id (for example 123 becomes "123"),
                        // and hosId is sent as a long.
                        params.put("doc32Id", doc.getDocId() + "");
                        params.put("docName", doc.getDocName());
                        params.putLong("hosId", doc.getHosId());
                        startActivityForResultByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), detailRequestCode , params);
                    }
                }
            });
        }

        // Same wiring as the online list, except the name comes from getName and rows use
        // MyDoctorViewHolder; both lists send the same keys, action and request code.
        if (!ListUtils.isEmpty(list)) {
            SimpleListAdapter<MyDortorRes> adapter = new SimpleListAdapter<MyDortorRes>();
            adapter.setHolderFactory(new ViewHolderFactory<MyDortorRes>() {
                @Override
                public ViewHolder<MyDortorRes> createHolder(int position) {
                    return new MyDoctorViewHolder();
                }
            });
            adapter.replaceItems(list);
            myDocListListView.setAdapter(adapter);
            myDocListListView.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (null != parent.getItemAtPosition(position) && parent.getItemAtPosition(position) instanceof MyDortorRes) {
                        MyDortorRes doc = (MyDortorRes) parent.getItemAtPosition(position);
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-DOCTOR")
                                .setResId(doc.getDocId()));
                        ParamMap params = new ParamMap();
                        params.put("doc32Id", doc.getDocId() + "");
                        params.put("docName", doc.getName());
                        params.putLong("hosId", doc.getHosId());
                        startActivityForResultByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), detailRequestCode , params);
                    }
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // Removing both registrations before the base onDestroy stops the user manager and
        // EventBus from calling back into this finished activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新数据
     */
    public void onEventMainThread(DataRefreshEvent event) {
        loadMyDoctors();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
