/*
 * Doctor detail screen built on WellebexBaseActivity that is also told of login and logout through
 * IUserStatusListener. Its views are @InjectView fields, and its lifecycle, loading and display
 * methods are native. The only Java method bodies are the static access$ methods. They let the
 * separate DocDetailActivity$1 to $6 classes read private views and the adapter, replace that
 * adapter, get status constants, and call private methods such as getDocDetail, setViewData,
 * addDelStore and setStoreStatus, which those classes cannot reach directly.
 */
package com.wellebex.doctor.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.doctor.adapter.DocDetailSchListAdapter;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.ui.roundImageView.RoundedImageView;

/**
 * Description： 医生详情界面<br/>
 */
public class DocDetailActivity extends WellebexBaseActivity implements IUserStatusListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private RoundedImageView wellebex_doctor_avatar;
    @InjectView
    private TextView wellebex_doctor_sectname;
    @InjectView
    private TextView wellebex_doctor_docname;
    @InjectView
    private TextView doc_detail_skill;
    @InjectView
    private TextView docResumeTitleTv;
    @InjectView
    private TextView doc_detail_resume;
    @InjectView
    private LinearLayout wellebex_store_doc_ll;
    @InjectView
    private ImageView doc_detail_store_image;
    @InjectView
    private TextView doc_detail_store_text;
    @InjectView
    private com.wellebex.bridge.view.CustomListView intervalInfoLv;
    @InjectView
    private RelativeLayout intervalInfoLayout;
    @InjectView
    private RoundCornerButton regBtnToday;
    @InjectView
    private RoundCornerButton regBtnRegister;
    @InjectView
    private TextView openDocinfoTv;

    /**
     * In Java code, access$1202 is the only place that assigns this field. access$1200 reads it
     * and returns null until that assignment has happened.
     */
    private DocDetailSchListAdapter docDetailSchListAdapter;
    private String type;

    /**
     * doctorId is readable from the listener classes through access$000. type, docId, docName and
     * sectId have no accessor, so only this class's own methods use them.
     */
    private String doctorId;

    private String docId;

    private String docName;

    /**
     * A boxed Long, so it can be null. Unboxing it while it is null throws NullPointerException.
     */
    private Long sectId;

    static {
        fixHelper.fixfunc(new int[]{1315, 1316, 1317, 1318, 1319, 1320, 1321, 1322, 1323, 1324, 1325, 1326});
    }

    // Accessors used by the listener classes DocDetailActivity$1 .. DocDetailActivity$6
    static String access$000(DocDetailActivity activity) {
        return activity.doctorId;
    }

    /**
     * Passes the caller's docId argument to addDelStore rather than the activity's docId field, so
     * the caller chooses which id is added or removed.
     */
    static void access$100(DocDetailActivity activity, String docId) {
        activity.addDelStore(docId);
    }

    static RelativeLayout access$1000(DocDetailActivity activity) {
        return activity.intervalInfoLayout;
    }

    static CustomListView access$1100(DocDetailActivity activity) {
        return activity.intervalInfoLv;
    }

    static DocDetailSchListAdapter access$1200(DocDetailActivity activity) {
        return activity.docDetailSchListAdapter;
    }

    /**
     * Stores the adapter and returns that same value, so a caller can assign and use it in one
     * expression.
     */
    static DocDetailSchListAdapter access$1202(DocDetailActivity activity, DocDetailSchListAdapter adapter) {
        activity.docDetailSchListAdapter = adapter;
        return adapter;
    }

    static int access$1300() {
        // Status constants come from the base activity and are passed back into selectStateView by
        // the listeners.
        return emptyIndex;
    }

    /**
     * access$1400, access$1800 and access$800 all forward to selectStateView. They differ only in
     * which listener calls them and which status constant that listener passes.
     */
    static View access$1400(DocDetailActivity activity, int status) {
        return activity.selectStateView(status);
    }

    /**
     * access$1500 and access$600 both forward to dismissProgress, one for each listener that needs
     * it.
     */
    static void access$1500(DocDetailActivity activity) {
        activity.dismissProgress();
    }

    /**
     * Gives a listener a way to start getDocDetail, the method that fetches a doctor by id.
     */
    static void access$1600(DocDetailActivity activity) {
        activity.getDocDetail();
    }

    static int access$1700() {
        // failIndex is paired with access$1800, just as emptyIndex is paired with access$1400.
        return failIndex;
    }

    static View access$1800(DocDetailActivity activity, int status) {
        return activity.selectStateView(status);
    }

    /**
     * Forwards the status string unchanged to the private native setStoreStatus.
     */
    static void access$1900(DocDetailActivity activity, String store) {
        activity.setStoreStatus(store);
    }

    /**
     * Forwards a list position to goToDocSchsView.
     */
    static void access$200(DocDetailActivity activity, int position) {
        activity.goToDocSchsView(position);
    }

    /**
     * access$300, access$400 and access$500 expose the resume text, its title and openDocinfoTv,
     * so a listener can change them directly.
     */
    static TextView access$300(DocDetailActivity activity) {
        return activity.doc_detail_resume;
    }

    static TextView access$400(DocDetailActivity activity) {
        return activity.docResumeTitleTv;
    }

    static TextView access$500(DocDetailActivity activity) {
        return activity.openDocinfoTv;
    }

    static void access$600(DocDetailActivity activity) {
        activity.dismissProgress();
    }

    /**
     * contentIndex, like emptyIndex and failIndex, is read without qualification and passed back
     * by listeners as the selectStateView status argument.
     */
    static int access$700() {
        return contentIndex;
    }

    static View access$800(DocDetailActivity activity, int status) {
        return activity.selectStateView(status);
    }

    /**
     * Takes a MyDortorRes, the same type the typed onSuccess overloads in DocDetailActivity$5 and
     * $6 receive, and hands it to setViewData.
     */
    static void access$900(DocDetailActivity activity, MyDortorRes myDortorRes) {
        activity.setViewData(myDortorRes);
    }

    /**
     * initEvents and getLayoutId override WellebexBaseActivity methods and are implemented
     * natively.
     */
    @Override
    protected native void initEvents();

    @Override
    protected native int getLayoutId();

    /**
     * 取Bundle传来的数据
     *
     * @return boolean boolean 是否有数据
     */
    private native boolean getBundleData();


    /**
     * description:按照医生id获取医生详细信息
     *
     */
    private native void getDocDetail();

    /**
     * 初始化监听事件
     */
    private native void initViewListener();

    /**
     * 加载医生信息
     *
     */
    private native void setViewData(MyDortorRes myDortorRes);

    /**
     * 收藏或取消收藏
     *
     */
    private native void addDelStore(String docId);

    /**
     * onDestroy, onLogin and onLogout are native overrides from the base activity and
     * IUserStatusListener.
     */
    @Override
    protected native void onDestroy();

    private native void setStoreStatus(String store);

    private native void goToDocSchsView(int position);

    /**
     * 用户登录
     */
    @Override
    public native void onLogin();

    /**
     * 用户登出
     */
    @Override
    public native void onLogout();

}
