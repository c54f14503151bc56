/*
 * Lists online doctors page by page in a pull-to-refresh recycler view under a collapsing app bar.
 * The app bar holds a spinner fragment and, on the top-level page, a head fragment. readArguments
 * fixes the consultation type, page type, pay type and, for a section page, the section; these
 * values feed both the child fragments' arguments and each page request. Selections in the child
 * fragments arrive through DocListCallback, which either stores new section and filter ids and
 * refreshes, or opens another doctor list screen for a chosen section. onLoad sends the request
 * and records its clean flag, which onSuccess and onFail read back when they merge the returned
 * page.
 */
package com.wellebex.inquiry.fragment.doclist;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.callbacks.SelectionCallback;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.PageConstants;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.homepage.view.HSCoordinatorLayout;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.viewholder.OnlineDoctorViewHolder;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.refreshloadview.OnLoadListener;
import com.wellebex.refreshloadview.PageDataHolder;
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter;
import com.wellebex.refreshloadview.RecyclerViewHolderBase;
import com.wellebex.refreshloadview.SwipeRefreshLoadView;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistPageRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistRes;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class InquiryDocListFragment extends WellebexBaseFragment implements
        SwipeRefreshLoadView.OnItemClickListener, OnLoadListener, IHttpRequestListener<OnlineDoctorlistPageRes> {

    /**
     * Consultation type. It picks the request in onLoad and is passed to the child fragments, the
     * row holders and the detail and list screens this fragment opens.
     */
    private String consType;
    /**
     * Section used by every page request. It is null until set from the arguments on a section
     * page or by a selection in a child fragment.
     */
    private Long sectionId = null;
    /**
     * Filter used by every page request. It is set only by onItemSelected.
     */
    private Integer filterId;
    private String sectionName;

    private InquiryDocListHeadFragment headFragment;
    private InquiryDocListSpinnerFragment spinnerFragment;

    private PagedRecyclerViewAdapter<OnlineDoctorlistRes> listAdapter;
    /**
     * Clean flag of the latest onLoad, read back when a response arrives.
     */
    private boolean refreshing;

    @InjectView
    protected SwipeRefreshLoadView swipeRefreshLoadView;

    @InjectView
    protected HSCoordinatorLayout coordinatorLayout;

    @InjectView
    protected AppBarLayout appBarLayout;

    @InjectView
    protected CollapsingToolbarLayout collapsingLayout;

    /**
     * 0 for the top-level list, which adds the head fragment. 1 for a section list, which passes
     * its section to the spinner fragment.
     */
    private int pageType;

    /**
     * Passed to the head fragment and to the non-OLT page request. It is 0 when missing from the
     * arguments.
     */
    private int payType;

    private View createEmptyView() {
        View emptyView = activity.getLayoutInflater()
                .inflate(R.layout.wellebex_inquiry_empty_sch_view, null);
        TextView emptyTextView = emptyView.findViewById(R.id.commonEmptyTextView);
        emptyTextView.setText(getString(R.string.wellebex_inquiry_doc_no_data));
        return emptyView;
    }

    private void addHeadFragment() {
        headFragment = new InquiryDocListHeadFragment();
        Bundle args = new Bundle();
        args.putString("consType", consType);
        args.putInt("payType",payType);
        headFragment.setArguments(args);
        headFragment.setSectionListener(new DocListCallback());
        // Scroll reports from the head fragment turn pull-to-refresh and the coordinator layout on
        // and off together.
        headFragment.setScrollListener(this::setRefreshEnabled2);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (headFragment.isAdded()) {
            fragmentTransaction.show(headFragment);
        } else {
            fragmentTransaction.add(R.id.headerFrame, headFragment);
        }
        // commitAllowingStateLoss does not throw when the state is already saved; the cost is that
        // such a transaction can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void addSpinnerFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        spinnerFragment = new InquiryDocListSpinnerFragment();
        Bundle spinnerfragmentBundle = new Bundle();
        spinnerfragmentBundle.putString("consType", consType);
        spinnerfragmentBundle.putInt("pageType", pageType);
        if (pageType == 1) {
            // sectionId is unboxed here. On page type 1, readArguments has already set it from the
            // arguments.
            spinnerfragmentBundle.putLong("sectId", sectionId);
            spinnerfragmentBundle.putString("sectionName", sectionName);
        }
        spinnerFragment.setArguments(spinnerfragmentBundle);
        spinnerFragment.setListener(new DocListCallback());
        FragmentTransaction fts = fragmentManager.beginTransaction();
        if (spinnerFragment.isAdded()) {
            fts.show(spinnerFragment);
        } else {
            fts.add(R.id.spinnerFrame, spinnerFragment);
        }
        fts.commitAllowingStateLoss();
    }

    private RecyclerViewHolderBase createDoctorViewHolder(DisplayImageOptions defaultOption, ViewGroup parent, int viewType) {
        // parent and viewType are ignored, so every row gets the same kind of doctor holder.
        return new OnlineDoctorViewHolder(swipeRefreshLoadView.getRecyclerView(), listAdapter, defaultOption, consType, activity);
    }

    /**
     * Disabling the coordinator also stops the app bar offset listener in initViews from turning
     * refresh back on.
     */
    private void setRefreshEnabled2(Boolean f) {
        swipeRefreshLoadView.setEnabled(f);
        coordinatorLayout.setEnabled(f);
    }

    /**
     * Opens another doctor list for the chosen section with page type 1. Its keys are the ones
     * readArguments reads, including payType, which is set from diagnoseState.
     */
    private void openDoctorList(Long sectionId, String sectionName, int diagnoseState) {
        ParamMap paramMap = new ParamMap();
        paramMap.put("consType", consType);
        paramMap.put("pageType", 1);
        paramMap.putLong("sectId", sectionId);
        paramMap.put("sectionName", sectionName);
        paramMap.put("payType", diagnoseState);
        activity.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_DOCTOTRLIST.val(), paramMap);
    }

    class DocListCallback implements SelectionCallback {

        @Override
        public void onItemSelected(Long sectionId, Integer filterId) {
            InquiryDocListFragment.this.sectionId = sectionId;
            InquiryDocListFragment.this.filterId = filterId;
            swipeRefreshLoadView.onRefresh();
        }

        @Override
        public void onSubmit(Long sectionId, String sectionName, String tips, int diagnoseState) {
            // When tips are present, the list opens only from the dialog's positive button
            // callback. When they are absent, it opens at once.
            if (!StringUtils2.isEmpty(tips)) {
                new MaterialDialog.Builder(activity)
                        .theme(Theme.LIGHT)
                        .title(R.string.wellebex_common_title_tip)
                        .content(tips)
                        .positiveText(R.string.wellebex_common_iknow_hint)
                        .positiveColor(getResources().getColor(R.color.wellebex_app_color_text))
                        .negativeColor(getResources().getColor(R.color.wellebex_app_color_text))
                        .callback(new MaterialDialog.MaterialDialogCallback() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                openDoctorList(sectionId, sectionName, diagnoseState);
                            }
                        }).show();
            } else {
                openDoctorList(sectionId, sectionName, diagnoseState);
            }
        }

        @Override
        public void onCancel() {

        }
    }

    protected void loadComplete(OnlineDoctorlistPageRes page, boolean isClean) {
        // On failure page is null, so list stays null and the total is the adapter's current item
        // count rather than a server total. For example, 40 loaded items give a total of 40.
        List<OnlineDoctorlistRes> list = null;
        if (page != null) {
            list = page.getList();
        }
        PageDataHolder<OnlineDoctorlistRes> holder = listAdapter.getPageStore();
        int total = page == null ? holder.getItemCount() : page.getTotal();
        listAdapter.insertItems(list, total, isClean);
    }

    protected void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            consType = arguments.getString("consType");
            pageType = arguments.getInt("pageType");
            // payType defaults to 0 when the key is missing.
            payType = arguments.getInt("payType", 0);
            // The section is read only for page type 1, so the top-level list starts with no
            // section.
            if (pageType == 1) {
                sectionId = getArguments().getLong("sectId");
                sectionName = getArguments().getString("sectionName");
            }
        } else {
            // Without arguments, the fragment shows the top-level internet-treatment list, and
            // payType stays 0.
            consType = ChatMessageConsType.INTERNET_TREATMENT.getName();
            pageType = 0;
        }
    }

    protected void setupRecyclerView() {
        swipeRefreshLoadView.setEmptyView(createEmptyView());
        final DisplayImageOptions defaultOption = ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_app_default_doc_avatar);
        listAdapter = new PagedRecyclerViewAdapter<OnlineDoctorlistRes>(PageConstants.listPageSize);
        listAdapter.setHolderFactory((ViewGroup parent, int viewType)->createDoctorViewHolder(defaultOption,parent,viewType));
        swipeRefreshLoadView.setAdapter(listAdapter);
        swipeRefreshLoadView.setOnItemClickListener(this);
        swipeRefreshLoadView.setOnLoadListener(this);
        // The adapter and load listener must be in place before auto refresh starts.
        swipeRefreshLoadView.startAutoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_fragment_doclist;
    }

    @Override
    public void onSuccess(OnlineDoctorlistPageRes res, List<OnlineDoctorlistPageRes> list, String op) {
        // Passes on the clean flag saved by the latest onLoad.
        loadComplete(res, this.refreshing);
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position, long id) {
        // Rows whose show state is Other do nothing on tap.
        if (listAdapter.getItem(position).getShowState() == OnlineChatEnums.InternetTreatmentShowState.Other.status) {
            /*--------------- 不做操作 -------------------*/
            return;
        }
        ParamMap paramMap = new ParamMap();
        paramMap.put("consType", consType);
        // consType is sent under both keys.
        paramMap.put("bizType", consType);
        paramMap.putLong("sectId", listAdapter.getItem(position).getSectId());
        paramMap.put("doc32Id", listAdapter.getItem(position).getDocId32());
        paramMap.putLong("docId", listAdapter.getItem(position).getDocId());
        activity.startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
    }

    @Override
    public void onLoad(int start, int count, boolean clean) {
        this.refreshing = clean;
        // OLT consultations use the by-department query, which takes no payType. All other types
        // use the paged online query with payType.
        if (ChatMessageConsType.OLT.getName().equals(consType)) {
            OnlineInquiryRequest.queryDoctorsByDept(activity, sectionId, filterId, null, start, count, this);
        } else {
            OnlineInquiryRequest.queryOnlineDoctorsPage(activity, payType, sectionId, filterId, null, start, count, this);
        }
    }

    protected void resetAppBarOffset() {
        // Sets the app bar offset to minus the collapsing layout's height; a height of 300 px
        // gives an offset of -300. This happens only when the behavior is an AppBarLayout.Behavior
        // and the offset is not already there.
        CoordinatorLayout.LayoutParams cl = (CoordinatorLayout.LayoutParams) appBarLayout
                .getLayoutParams();
        CoordinatorLayout.Behavior behavior = cl.getBehavior();

        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appb = (AppBarLayout.Behavior) behavior;
            int top = appb.getTopAndBottomOffset();
            int toolBarHeight = collapsingLayout.getHeight();
            int end = -toolBarHeight;
            if (top != end) {
                appb.setTopAndBottomOffset(end);
            }
        }
    }

    @Override
    protected void initViews() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is allowed only while the offset is 0 or more, that is, with the
                // app bar fully expanded. It also applies only while the coordinator is enabled,
                // so a disable from setRefreshEnabled2 is not undone here.
                if (coordinatorLayout.isEnabled()) {
                    swipeRefreshLoadView.setEnabled(verticalOffset >= 0);
                }
            }
        });
        // Arguments must be read before the recycler and child fragments are set up, because the
        // loads and the fragment bundles use consType, pageType, payType and the section.
        readArguments();
        setupRecyclerView();
        addSpinnerFragment();
        // Only the top-level list gets the head fragment.
        if (pageType == 0) {
            addHeadFragment();
        }
    }

    @Override
    public void onFail(String op, String info) {
        // A failed load still goes through loadComplete with no page, so the current item count is
        // passed as the total.
        loadComplete(null, this.refreshing);
        // Each failure shows its message as a toast, except one whose op is "3003".
        if (!"3003".equals(op)) {
            ToastHelper.showToast(activity, info);
        }

    }
}
