/*
 * Shows the no-show records of one patient whose id, access id and name arrive as intent extras.
 * initEvents reads those extras; a positive id shows the patient line, builds the list adapter and
 * starts the first load, while a missing or non-positive id only turns off pull-to-refresh. Each
 * load first checks login, then asks RegisterRequest for the list and switches between empty,
 * content and failure states in the callback. The activity registers as a user status listener in
 * initEvents and unregisters in onDestroy, and a login event closes the screen.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.RefreshListView;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.viewholder.NoShowViewHolder;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.register.NoShowListRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import java.util.List;

/**
 * 爽约记录
 *
 */
public class RegisterNoShowListActivity extends WellebexBaseActivity
        implements IUserStatusListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView
    private Toolbar wellebexToolBar;// 标题
    @InjectView
    private TextView noShowPatNameTV;//窗口文字
    @InjectView
    private RefreshListView noShowLvList;
    @InjectView
    private ListView noShowLvListContent;
    @InjectView
    private TextView noShowSwitchPatTV;//切换就诊人

    /**
     * Created only in initListView, so loadNoShowList and onRefresh rely on initListView having
     * run first.
     */
    private SimpleListAdapter<NoShowListRes> noShowAdapter;

    private Long patientId; //就诊者id
    private String patientAccId; //就诊者接入id
    private String patientName; //就诊者姓名

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_register_noshow_list;
    }

    /**
     * 从Intent传递的数据中取就诊人信息，patientId有效时返回true
     */
    private boolean loadPatientFromIntent() {
        boolean flag = false;
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields -666, which fails the positive check below and leaves flag
            // false.
            patientId = intent.getLongExtra("patId", -666L);
            patientAccId = intent.getStringExtra("patientAccId");
            patientName = intent.getStringExtra("patientName");
            if (null != patientId && patientId > 0) {
                flag = true;
            }
        }
        return flag;
    }

    private void loadNoShowList() {
        //登陆判断
        if(!WellebexUserManager.isLoggedIn()){
            // Returning here sends no request, so the list and its state view keep whatever they
            // showed before.
            startLoginActivity();
            return;
        }
        RegisterRequest.getNoShowList(this,patientId,new IHttpRequestListener<NoShowListRes>() {
            @Override
            public void onSuccess(NoShowListRes parseObject, List<NoShowListRes> parseArray,
                    String msg) {
                // An empty or absent result selects the empty state, any rows select the content
                // state.
                if (ListUtils.isEmpty(parseArray)) {
                    selectStateView(emptyIndex);
                } else {
                    selectStateView(contentIndex);
                }
                // Replacing with the returned array even when empty clears rows left from an
                // earlier load.
                noShowAdapter.replaceItems(parseArray);
                // Ends the pull-to-refresh indicator; the failure branch does the same so the
                // spinner never stays on after a reply.
                noShowLvList.stopRefresh();
            }

            @Override
            public void onFail(String errorNo, String errorMsg) {
                // Tapping the failure view reruns the whole load, including the login check.
                selectStateView(failIndex).setOnClickListener(
                        new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                loadNoShowList();
                            }
                        });
                noShowAdapter.replaceItems(null);
                noShowLvList.stopRefresh();
            }
        });
    }

    /**
     * 初始化数据集合适配器
     */
    private void initListView() {
        // The adapter must exist before the request below, because both callbacks write into it.
        noShowAdapter = new SimpleListAdapter<>();
        noShowAdapter.setHolderFactory(new ViewHolderFactory<NoShowListRes>() {
            @Override
            public ViewHolder<NoShowListRes> createHolder(int viewType) {
                return new NoShowViewHolder();
            }
        });
        // 设置空数据View
        View view = this.getLayoutInflater().inflate(R.layout.wellebex_fragment_emptyview, null);
        TextView emptyView = view.findViewById(R.id.wellebexTvEmpty);
        // The shared empty layout gets the no-show specific message instead of its default text.
        emptyView.setText(R.string.hs_register_noshow_list_isempty);

        noShowLvList.setEmptyView(view, null);
        noShowLvList.setAdapter(noShowAdapter);
        // Pull gestures call onRefresh, which repeats loadNoShowList.
        noShowLvList.setOnRefreshListener(this);
        // 请求服务获取数据
        loadNoShowList();
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        //监听用户状态
        WellebexUserManager.getInstance().addStatusListener(this);
        //设置默认未加载数据的页面loading的文字
        showStateWithResourceMessage(0, R.string.hs_register_noshow_list_isempty, false);
        // Switching patient simply closes this screen and returns to the one that opened it.
        noShowSwitchPatTV.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        // 加载爽约病人信息
        if (loadPatientFromIntent()) {
            showPatientName();//显示文字
            // 初始化列表
            initListView();
        } else {
            // 未找到病人信息，禁用刷新
            noShowLvList.setRefreshEnabled(false);
        }
    }

    /**
     * 用户登陆回调
     */
    @Override
    public void onLogin() {
        // Any login reported by the user manager closes the screen rather than reloading it.
        finish();
    }

    /**
     * 用户登出回调
     */
    @Override
    public void onLogout() {
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        //释放资源
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * 请求数据
     */
    @Override
    public void onRefresh() {
        loadNoShowList();
    }

    /**
     * For name "Li" and access id "A1" the text is "Li  A1"; with only one present there is no
     * separator, and with neither the text is empty.
     */
    private void showPatientName() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(patientName)) {
            sb.append(patientName);
        }
        if (!TextUtils.isEmpty(patientAccId)) {
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(patientAccId);
        }
        noShowPatNameTV.setText(sb.toString());

    }

}
