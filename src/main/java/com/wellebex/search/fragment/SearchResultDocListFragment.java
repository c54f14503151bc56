/*
 * Searches doctors by a keyword passed in the fragment arguments and shows them as a paged,
 * refreshable list. initViews builds the list and starts loading only when the keyword is not
 * blank. The PageLoader calls onPageUpdate, which records whether the page is a load-more and
 * sends one of two requests by consType; the reply reaches onSuccess or onFail, and both go
 * through showResult to apply the page, end the loading state and toggle the empty view. Tapping a
 * doctor opens the doctor detail action.
 */
package com.wellebex.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.search.R;
import com.wellebex.systemset.enums.ChatMessageConsType;
import com.wellebex.systemset.enums.OnlineChatEnums;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistPageRes;
import com.wellebex.systemset.netbiz.response.inquiry.OnlineDoctorlistRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import app.doctor.OnlineDoctorAdapter;

/**
 * 搜素结果医生列表
 * 
 *
 */
public class SearchResultDocListFragment extends WellebexBaseFragment implements AdapterView.OnItemClickListener,PageLoader.PageListener, IHttpRequestListener<OnlineDoctorlistPageRes> {

	@InjectView
	private RefreshAndMoreListView searchLvResult;
	
	private String searchKeyWord;
	private String consType;
	private int payType;
	
	/**
	 * Total from the last non-empty reply; an empty or failed reply reuses the previous value.
	 */
	private int totalCount;
	/**
	 * Set in onPageUpdate and read when the reply arrives, so the reply is applied as a first page
	 * or appended.
	 */
	private boolean isLoadMore;
	private View emptyView;
	
	private PageLoader<OnlineDoctorlistRes> pagedModel;
	private PagedListAdapter<OnlineDoctorlistRes> adapter;
	
	/**
	 * 取Fragment传入的参数
	 */
	private boolean parseArguments(){
		Bundle b = getArguments();
		if (b != null) {
			searchKeyWord = b.getString("patientSearchkeyWord");
			consType = b.getString("consType");
			payType=b.getInt("payType",0);
		}
		// False when there are no arguments or the keyword is missing or blank; initViews then
		// builds nothing.
		return !StringUtils2.isBlank(searchKeyWord);
	}

	/**
	 * 初始化列表
	 */
	private void initList() {
		DisplayImageOptions options = ImageOptionsUtil.createDisplayOptions(R.drawable.wellebex_app_default_doc_avatar);
		pagedModel = new PageLoader<OnlineDoctorlistRes>(10);
		// The fragment is the loader's listener, so page requests come back through onPageUpdate.
		pagedModel.setListener(this);
		adapter = new PagedListAdapter<OnlineDoctorlistRes>();
		adapter.setHolderFactory(new ViewHolderFactory<OnlineDoctorlistRes>() {
			@Override
			public ViewHolder<OnlineDoctorlistRes> createHolder(int position) {
				return new OnlineDoctorAdapter(activity,options, consType,adapter);
			}
		});
		// The adapter reads the loader's own list, so applied pages appear after
		// notifyDataSetChanged.
		adapter.setPagedList(pagedModel.getList());
		searchLvResult.setPagedListDataModel(pagedModel);
		emptyView = LayoutInflater.from(activity).inflate(R.layout.wellebex_view_empty_result, null);
		searchLvResult.addEmptyView(emptyView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		searchLvResult.setAdapter(adapter);
		searchLvResult.setOnItemClickListener(this);
		// Hidden until the first reply so the empty message does not show while loading.
		emptyView.setVisibility(View.GONE);
	}
	
	/**
	 * 显示搜索结果
	 */
	protected void showResult(OnlineDoctorlistPageRes docListRes, boolean isLoadMore) {
		// Example: a reply with 10 doctors and total 37 sets totalCount to 37 and applies those
		// 10; a null reply or empty list applies null with the earlier totalCount.
		if (!ListUtils.isEmpty(docListRes == null ? null : docListRes.getList())) {
			totalCount = docListRes.getTotal();
			pagedModel.applyPage(docListRes.getList(), totalCount, isLoadMore);
		} else {
			pagedModel.applyPage(null, totalCount, isLoadMore);
		}
		searchLvResult.finishRefreshAndLoad(pagedModel.isEmpty(),
				pagedModel.isFinished());
		adapter.notifyDataSetChanged();
		emptyView.setVisibility(pagedModel.isEmpty() ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 请求成功
	 */
	@Override
	public void onSuccess(OnlineDoctorlistPageRes object,List<OnlineDoctorlistPageRes> resultMap, String caller) {
		showResult(object, isLoadMore);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.hs_fragment_search_result_doclist;
	}

	@Override
	public void onPageUpdate(int pageNo, int pageSize, boolean ignoreCounts) {
		isLoadMore = ignoreCounts;
		// The OLT consultation type queries by department without payType; any other type queries
		// the online doctor page with payType.
		if(consType.equals(ChatMessageConsType.OLT.getName())){
			OnlineInquiryRequest.queryDoctorsByDept(activity, null, null, searchKeyWord, pageNo, pageSize, this);
		}else
			OnlineInquiryRequest.queryOnlineDoctorsPage(activity, payType, null, null, searchKeyWord, pageNo, pageSize, this);
	}

	@Override
	protected void initViews() {
		if(parseArguments()){
			initList();
			searchLvResult.refreshWithDelay();
		}
	}
	
	/**
	 * 请求失败
	 */
	@Override
	public void onFail(String errorCode, String errorInfo) {
		// Applying an empty page ends the refresh or load-more state on failure too; every error
		// code except 3003 shows its text as a toast.
		showResult(null, isLoadMore);
		if(!"3003".equals(errorCode))
			ToastHelper.showToast(activity, errorInfo);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the loader's items directly; doctors whose show state is Other open
		// nothing.
		OnlineDoctorlistRes doctor = (OnlineDoctorlistRes) pagedModel.getList().getItems().get(position);
		if (doctor.getShowState() == OnlineChatEnums.InternetTreatmentShowState.Other.status) {
			return;
		}
		ParamMap paramMap = new ParamMap();
		paramMap.put("consType", consType);
		// consType is sent both as consType and as bizType.
		paramMap.put("bizType", consType);
		paramMap.put("doc32Id",((OnlineDoctorlistRes) pagedModel.getList().getItems().get(position)).getDocId32());
		paramMap.put("docId", ((OnlineDoctorlistRes) pagedModel.getList().getItems().get(position)).getDocId());
		activity.startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), paramMap);
	}
}
