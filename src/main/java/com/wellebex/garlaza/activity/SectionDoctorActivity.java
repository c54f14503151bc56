/*
 * Lists the doctors of one department in a grid and routes taps to a doctor detail screen.
 * readIntentExtras copies every routing value out of the intent. The isSpecialSect flag then picks
 * both the request that loadDoctors sends and, in the click handler of showDoctors, which detail
 * action and extras are used. setupToolbar runs only after the extras are read; it sets the title
 * and the detail button, whose visible text decides whether tapping it opens the department
 * introduction. Both request paths share the same state-view handling and retry by calling
 * loadDoctors again.
 */
package com.wellebex.garlaza.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.GarlaZaActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.garlaza.R;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.DoctorRequest;
import com.wellebex.systemset.netbiz.response.MyDortorRes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

import app.doctor2.DoctorItemView;

/**
 * 科室下的专家列表（包含专家）
 *
 */
@SuppressWarnings({"rawtypes"})
public class SectionDoctorActivity extends WellebexBaseActivity {

	@InjectView // 医生列表
	private GridView doclistGridView;
	@InjectView // 顶部工具栏
	private Toolbar wellebexToolBar;

	@InjectView
	private ActionMenuItemView toolbarSectDetailBtn;

	private Long hosDistId; // 院区id
	private String deptId; // 部门id
	private String deptName; // 部门名称
	private Long sectId; // 科室id
	private String sectName; // 科室名称
	private String isSpecialSect; // 0 代表 正常科室下专家列表 1 代表 特殊科室下的专家列表
	private String subjectId;// 科室id
	private String subjectName;// 科室名称
	private String docName; // 获取页面传递过来的参数（专家名称）
	private DisplayImageOptions imageOptions; // 图片加载选项

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_garlaza_sectdoc;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);

		// 设置默认状态界面
		showStateById(R.id.doclistGridView);

		// 加载科室下专家列表
		if (readIntentExtras()) {
			loadDoctors();
			setupToolbar();
		}
	}

	@SuppressWarnings("unchecked")
	private void showDoctors(List<MyDortorRes> items) {

		// 创建适配器
		SimpleListAdapter simpleListAdapter = new SimpleListAdapter();

		// 设置holder创建器
		simpleListAdapter.setHolderFactory(new ViewHolderFactory<MyDortorRes>() {
			@Override
			public ViewHolder<MyDortorRes> createHolder(int position) {
				return new DoctorItemView();
			}
		});

		// 设置数据，并显示数据
		simpleListAdapter.replaceItems(items);
		doclistGridView.setAdapter(simpleListAdapter);

		// 设置点击事件
		doclistGridView.setOnItemClickListener(new DebouncedItemClickListener() {
			@Override
			public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is checked before the cast, so taps on anything else are ignored.
				if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof MyDortorRes) {
					MyDortorRes doctorListPaser = (MyDortorRes) parent.getItemAtPosition(position);
					ParamMap paramMap = new ParamMap();
					paramMap.put("docId", doctorListPaser.getDocId());
					paramMap.put("docName", doctorListPaser.getName());
					paramMap.putLong("hosDistId", hosDistId);
					paramMap.put("deptId", deptId);
					paramMap.put("deptName", deptName);
					paramMap.put("type","0");
					// Only the string "1" takes the special path. A missing or any other value
					// goes to the newer detail screen with doc32Id, docName and hosId, where
					// doc32Id is the doctor id turned into text by string concatenation.
					if ("1".equals(isSpecialSect)) {
						paramMap.put("isSpecialSect", isSpecialSect);
						startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_DETAIL.val(), paramMap);
					}else{
						ParamMap newDetailParams = new ParamMap();
						newDetailParams.put("doc32Id", doctorListPaser.getDocId() + "");
						newDetailParams.put("docName", doctorListPaser.getName());
						newDetailParams.putLong("hosId", doctorListPaser.getHosId());
						startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_NEWDETAIL.val(), newDetailParams);
					}
				}
			}
		});
	}

	/** 读取页面跳转传递过来的参数 */
	private boolean readIntentExtras() {
		Intent intent = getIntent();
		// A null intent returns false, so neither the load nor the toolbar setup runs. Otherwise
		// this always returns true, even when extras are missing.
		if (intent != null) {
			// 1 代表 特殊科室下的专家列表 否则 0 代表 正常科室下专家列表
			isSpecialSect = intent.getStringExtra("isSpecialSect");
			// 特殊科室下专家加载
			subjectId = intent.getStringExtra("subjectId");
			// 普通科室下专家加载
			sectId = intent.getLongExtra("sectId", -1);
			sectName = intent.getStringExtra("sectName");
			docName = intent.getStringExtra("docName");
			subjectName = intent.getStringExtra("subjectName");
			// 部门id
			deptId = intent.getStringExtra("deptId");
			// 部门名称
			deptName = intent.getStringExtra("deptName");
			// 院区id
			hosDistId = intent.getLongExtra("hosDistId",-1);
			setTitleText(sectName);
			return true;
		} else {
			return false;
		}
	}

	private void loadDoctors() {
		// 显示加载中
		showLoadingState();
		// Special departments are queried by subjectId and hosDistId; all others are queried by
		// sectId alone.
		if ("1".equals(isSpecialSect)) {

			// 加载数据
			DoctorRequest.getDoctorsBySubject(this, subjectId, hosDistId, new IHttpRequestListener<MyDortorRes>() {

				@Override
				public void onSuccess(MyDortorRes data, List<MyDortorRes> items, String msg) {
					// 显示主体内容
					showContent();

					// A null or empty list shows the empty view; only a non-empty list fills the
					// grid.
					if (!ListUtils.isEmpty(items)) {
						// 显示加载成功界面状态
						selectStateView(WellebexBaseActivity.contentIndex);

						// 显示科室下专家列表
						showDoctors(items);
					} else {
						// 科室信息为空
						selectStateView(WellebexBaseActivity.emptyIndex);
					}
				}

				@Override
				public void onFail(String code, String msg) {
					// 显示主体内容
					showContent();

					// 显示失败界面
					selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {
							loadDoctors();
						}
					});

				}
			});
		} else {

			// This search call fills only sectId and leaves every other filter null; its success
			// and failure handling matches the special branch.
			DoctorRequest.searchDoctors(this, null, sectId, null, null, null, null, null,
					new IHttpRequestListener<MyDortorRes>() {

				@Override
				public void onSuccess(MyDortorRes data, List<MyDortorRes> items, String msg) {
					// 显示主体内容
					showContent();

					if (!ListUtils.isEmpty(items)) {
						// 显示加载成功界面状态
						selectStateView(WellebexBaseActivity.contentIndex);

						// 显示科室下专家列表
						showDoctors(items);
					} else {
						// 科室信息为空
						selectStateView(WellebexBaseActivity.emptyIndex);
					}
				}

				@Override
				public void onFail(String code, String msg) {
					// 显示主体内容
					showContent();

					// 显示失败界面
					selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(new DebouncedClickListener() {
						@Override
						public void onDebouncedClick(View v) {
							loadDoctors();
						}
					});

				}
			});

		}
	}

	private void setupToolbar() {
		wellebexToolBar.inflateMenu(R.menu.wellebex_menu_sectdetail);
		toolbarSectDetailBtn = (ActionMenuItemView) wellebexToolBar.findViewById(R.id.toolbarSectDetailBtn);
		// In the special case the button text is cleared and the title switches to subjectName,
		// which disables the button's action below. Otherwise the title is sectName and the button
		// shows the detail label.
		if ("1".equals(isSpecialSect)) {
			toolbarSectDetailBtn.setText("");
			setTitleText(subjectName);
		} else {
			setTitleText(sectName);
			toolbarSectDetailBtn.setText(getString(R.string.wellebex_garlaza_sectdoc_detail_btn));
		}

		wellebexToolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.toolbarSectDetailBtn) { // 按钮触发事件
					// 科室的简介
					String text = toolbarSectDetailBtn.getText().toString().trim();
					if(getString(R.string.wellebex_garlaza_sectdoc_detail_btn).equals(text)){
						ParamMap paramMap = new ParamMap();
						paramMap.putLong("sectId", sectId);
						paramMap.put("sectName", sectName);
						startActivityByActionWithParams(GarlaZaActionConstants.ACTION_GARLAZA_SECTDETAIL.val(), paramMap);
					}
				}
				// Returning false reports the click as not consumed by this listener.
				return false;
			}
		});
	}

}
