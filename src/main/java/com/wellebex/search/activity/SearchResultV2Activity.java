/*
 * Runs a search screen for registration. The user enters a keyword, taps a saved keyword, or picks
 * one of the next eight days, and the screen sends one of three search requests. Which request it
 * sends depends on the flags read from the launching intent. Four result groups are filled from
 * the response, and tapping a row opens another screen with parameters built from that row and the
 * same flags. The keyword and the chosen date are stored in fields by the input handlers and then
 * read by doSearch. Recent keywords are kept in SharedPreferences as one comma-joined string,
 * newest first.
 */
package com.wellebex.search.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.DoctorActionConstants;
import com.wellebex.bridge.constants.GarlaZaActionConstants;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.bridge.utils.TextFormatUtils;
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.router.RouterFacade;
import com.wellebex.search.R;
import com.wellebex.search.adapter.DeptListAdapter;
import com.wellebex.search.adapter.DoctorListAdapter;
import com.wellebex.search.adapter.HistoryRecordAdapter;
import com.wellebex.search.adapter.SectionSearchAdapter;
import com.wellebex.search.adapter.SubjectSearchAdapter;
import com.wellebex.search.adapter.DateListAdapter;
import com.wellebex.search.netbiz.response.SearchDeptRes;
import com.wellebex.search.netbiz.response.SearchDoctorRes;
import com.wellebex.search.netbiz.response.SearchHisRecordRes;
import com.wellebex.search.netbiz.response.SearchResultRes;
import com.wellebex.search.netbiz.response.SearchSectRes;
import com.wellebex.search.netbiz.response.SearchSubjectRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.GravityEnum;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import request.SearchRequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SearchResultV2Activity extends WellebexBaseActivity implements
		IUserStatusListener, TextWatcher {
	/**
	 * Main input; its trimmed text is copied into keyword before each search.
	 */
	@InjectView
	private EditText searchEdt;
	@InjectView
	private ListView searchHisList;
	/**
	 * Replaced by a new window on every showDatePopup call.
	 */
	private PopupWindow datePopWindow;
	/**
	 * Overwritten in showDatePopup with the list inside the inflated popup view.
	 */
	@InjectView
	private ListView searhTimeList;
	@InjectView
	private ScrollView searchScrollView;
	@InjectView
	private CustomListView sectListView;
	@InjectView
	private LinearLayout sectListLayout;
	@InjectView
	private CustomListView depListView;
	@InjectView
	private LinearLayout depListLayout;
	@InjectView
	private CustomListView subListView;
	@InjectView
	private LinearLayout subListLayout;
	@InjectView
	private CustomListView docListView;
	@InjectView
	private LinearLayout docListLayout;
	@InjectView
	private TextView cancelSearchTxt;
	@InjectView
	private LinearLayout clearLayout;

	@InjectView
	private TextView timeKeyTxt;// 选择时间按钮

	@InjectView
	private LinearLayout voiceSearchLayout;// 语音搜索面板
	@InjectView
	private TextView voiceTimeTxt;// 语音搜索时间选择按钮
	@InjectView
	private TextView voiceFinishTxt;// 语音搜索取消按钮
	@InjectView
	private EditText voiceSearchEdt;// 语音搜索输入框
	@InjectView
	private TextView voiceSearFinish;// 语音搜索完成按钮

	/**
	 * Shows at most five saved keywords and is filtered as the search text changes.
	 */
	private HistoryRecordAdapter historyAdapter;
	private DateListAdapter dateAdapter;
	/**
	 * Trimmed search text captured when a search is triggered; passed to the request and to every
	 * result adapter.
	 */
	private String keyword;
	/**
	 * Null until a date row is picked; element 0 then holds the yyyy-MM-dd part of the chosen row.
	 */
	private String[] selectedDateParts; // 选择后的日子

	@InjectView
	private LinearLayout searchTitleLayout;
	/**
	 * -1 when the intent has no such extra; sent as a string to the special-section search and to
	 * the doctor detail screen.
	 */
	private Long hosDistId;
	/**
	 * When true, doSearch uses the interval-info request and doctor rows open a detail page
	 * through the router.
	 */
	private boolean isIntervalInfo;
	/**
	 * Only the value "1" selects the special-section request and targets; null or any other value
	 * uses the regular register flow.
	 */
	private String specialSectFlag;

	// 显示科室
	private SectionSearchAdapter sectAdapter;
	// 显示病区
	private DeptListAdapter deptAdapter;
	// 显示专科
	private SubjectSearchAdapter subjectAdapter;
	// 显示专家
	private DoctorListAdapter doctorAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_search_result;
	}

	/**
	 * Intent extras are read first because the flags decide later requests and targets; the
	 * user-status listener added here is removed in onDestroy.
	 */
	@Override
	protected void initEvents() {
		readIntentExtras();
		applyStatusBarPadding(searchTitleLayout);
		showStateById(R.id.searchScrollView);
		WellebexUserManager.getInstance().addStatusListener(this);
		initSearchViews();
	}

	@Override
	public void onLogin() {
		// Closes the search screen whenever a login event arrives while this listener is
		// registered.
		finish();
	}

	@Override
	public void onLogout() {

	}

	@Override
	protected void onDestroy() {
		// Unregisters before the base teardown so the user manager stops calling a destroyed
		// activity.
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	private void initSearchViews() {
		timeKeyTxt.setEnabled(true);

		timeKeyTxt.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				showDatePopup();
			}
		});
		searchHisList.setVisibility(View.VISIBLE);
		// The stored value looks like "flu,fever,"; split drops trailing empty strings, so it
		// yields two entries, and the clear button appears only when the stored string is
		// non-empty.
		SharedPreferences settings = getSharedPreferences("searchhistory", 0);
		String searchhistory = settings.getString("searchhistory", "");
		String keyStrings[] = searchhistory.split(",");

		if (searchhistory.length() > 0) {
			clearLayout.setVisibility(View.VISIBLE);
		}

		// Entries are saved newest first, so copying indices 0 to 4 keeps the five most recent;
		// with seven stored, the last two are not shown.
		if (keyStrings.length > 5) {
			String realSearchHis[] = new String[5];
			System.arraycopy(keyStrings, 0, realSearchHis, 0, 5);
			historyAdapter = new HistoryRecordAdapter(this, -1, realSearchHis);
		} else {
			historyAdapter = new HistoryRecordAdapter(this, -1, keyStrings);
		}
		searchHisList.setAdapter(historyAdapter);
		searchEdt.addTextChangedListener(this);
		cancelSearchTxt.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				finish();
			}
		});
		searchEdt.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacts only to the key-down of Search or Enter, so each press triggers one
				// search and one save.
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& (keyCode == KeyEvent.KEYCODE_SEARCH
						|| keyCode == KeyEvent.KEYCODE_ENTER)) {
					keyword = searchEdt.getText().toString().trim();
					// 执行查询
					doSearch();
					saveSearchHistory(); // 保存历史记录
				}
				// Returning false leaves the key event unconsumed, so the default handling still
				// runs.
				return false;
			}
		});

		// This anonymous watcher does the live filtering; the activity's own TextWatcher methods
		// do nothing.
		searchEdt
				.addTextChangedListener(new android.text.TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start,
											  int before, int count) {
						// 动态变更
						historyAdapter.filterRecords(s);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
		// A history tap searches again but does not call saveSearchHistory, so the order of the
		// saved list is unchanged.
		searchHisList.setOnItemClickListener(new DebouncedItemClickListener() {
			@Override
			public void onDebouncedItemClick(AdapterView<?> parent, View view,
											 int position, long id) {
				// The cast relies on the history adapter returning SearchHisRecordRes items.
				SearchHisRecordRes searchHisRecordRes = (SearchHisRecordRes) historyAdapter.getItem(position);
				searchEdt.setText(searchHisRecordRes.getSearchRecordContent());
				keyword = searchEdt.getText().toString().trim();
				doSearch();
				searchEdt.performClick();
			}
		});

		// Clearing deletes the stored keywords and hides the list and the clear button.
		clearLayout.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				clearSearchHistory();
			}
		});
	}

	/**
	 * 保存搜索历史数据，方便动态查询
	 */
	private void saveSearchHistory() {
		// The text is read from the box again rather than from keyword; empty or whitespace-only
		// input saves nothing.
		String keyStr = searchEdt.getText().toString().trim();
		if (keyStr.length() < 1) {
			return;
		}
		SharedPreferences setSeacher = getSharedPreferences("searchhistory", 0);
		String savedHistory = setSeacher.getString("searchhistory", "");
		String historyString[] = savedHistory.split(",");
		// Example: stored "b,a," and input "a" split to [b, a]; "a" is removed and inserted at
		// index 0, giving [a, b], which is written as "a,b,".
		ArrayList<String> arrayList = new ArrayList<String>(
				Arrays.asList(historyString));
		if (arrayList.size() > 0) {
			// Only the first matching entry is removed, so a keyword appears once after a save;
			// the stored list is never trimmed, and only the display keeps five.
			for (int i = 0; i < arrayList.size(); i++) {
				if (keyStr.equals(arrayList.get(i))) {
					arrayList.remove(i);// 先删除老的位置
					break;
				}
			}
			arrayList.add(0, keyStr);
		}
		if (arrayList.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < arrayList.size(); i++) {
				sb.append(arrayList.get(i) + ",");
			}
			// commit writes synchronously, so the next read of the preferences sees the new order.
			setSeacher.edit().putString("searchhistory", sb.toString())
					.commit();
		} else {
			setSeacher.edit().putString("searchhistory", keyStr + ",").commit();
		}
	}

	/**
	 * 弹出时间选择查询条件面板
	 */
	private void showDatePopup() {

		// Builds today plus the following seven days, eight rows in all, each formatted as date,
		// three spaces, then the short weekday name.
		View dateView = getLayoutInflater().inflate(
				R.layout.wellebex_search_date_pop_window, null);

		LinearLayout datePopLayout = (LinearLayout) dateView
				.findViewById(R.id.datePopLayout);

		searhTimeList = dateView.findViewById(R.id.searchTimeList);
		ArrayList<String> dateList = new ArrayList<String>();
		Calendar calendar = Calendar.getInstance();
		// One Calendar is shared across the calls: the first adds zero days and each later call
		// adds one day, so the rows advance day by day from today.
		addDateEntry(calendar, dateList, true);
		for (int i = 0; i < 7; i++) {
			addDateEntry(calendar, dateList, false);
		}
		dateAdapter = new DateListAdapter(this, dateList);
		searhTimeList.setAdapter(dateAdapter);
		searhTimeList
				.setOnItemClickListener(new DebouncedItemClickListener() {
					@Override
					public void onDebouncedItemClick(AdapterView<?> parent,
													 View view, int position, long id) {
						// The popup closes before the search starts; no history entry is saved for
						// a date-driven search.
						if (datePopWindow != null && datePopWindow.isShowing()) {
							datePopWindow.dismiss();
						}
						String selectDate = (String) parent
								.getItemAtPosition(position);
						// Splitting on the same three spaces used by the format separates the date
						// from the weekday.
						selectedDateParts = selectDate.split("   ");
						// substring(5) drops the "yyyy-" prefix, so the button shows only "MM-dd".
						timeKeyTxt.setText(selectedDateParts[0].substring(5,
								selectedDateParts[0].length()));
						// The current text is captured as well, so the search combines the typed
						// keyword with the chosen date.
						keyword = searchEdt.getText().toString().trim();
						datePopWindow.dismiss();
						doSearch();
						searchEdt.performClick();
					}
				});
		// The window spans the full width and is only as tall as its content.
		datePopWindow = new PopupWindow(dateView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Focusable plus a background drawable lets the popup take key events and close on outside
		// touches.
		datePopWindow.setFocusable(true);
		datePopWindow.setBackgroundDrawable(new ColorDrawable(0));
		datePopWindow.update();
		if (datePopWindow != null) {
			if (datePopWindow.isShowing() == true) {
				datePopWindow.dismiss();
			} else {
				// The popup opens as a drop-down directly under the title bar.
				datePopWindow.showAsDropDown(
						findViewById(R.id.searchTitleLayout), 0, 0);
			}
		}

		datePopLayout.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// A Back key-down closes the popup; returning false leaves the event unconsumed.
				if ((event.getAction() == KeyEvent.ACTION_DOWN)
						&& (keyCode == KeyEvent.KEYCODE_BACK)) {
					if (datePopWindow != null && datePopWindow.isShowing()) {
						datePopWindow.dismiss();
					}

				}
				return false;
			}
		});
	}

	/**
	 * 添加日期
	 */
	private void addDateEntry(Calendar calendar, List<String> data,
							  boolean isToday) {
		int field;
		if (isToday) {
			field = 0;
		} else {
			field = 1;
		}
		calendar.add(Calendar.DAY_OF_YEAR, field);
		String pickerDate = DateFormat.format("yyyy-MM-dd   EE", calendar)
				.toString();
		data.add(pickerDate);
	}

	/**
	 * 读取上个页面传递的参数
	 */
	private void readIntentExtras() {
		// Defaults when an extra is absent are false, null and -1 respectively.
		Intent intent = this.getIntent();
		if (intent != null) {
			isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
			specialSectFlag = intent.getStringExtra("isSpecialSect");
			hosDistId = intent.getLongExtra("hosDistId", -1);
		}
	}

	/**
	 * 清除搜索历史
	 */
	public void clearSearchHistory() {
		SharedPreferences settings = getSharedPreferences("searchhistory", 0);
		SharedPreferences.Editor editor = settings.edit();
		// clear removes every key in the "searchhistory" preferences file, not only the keyword
		// string.
		editor.clear();
		searchHisList.setVisibility(View.GONE);
		clearLayout.setVisibility(View.GONE);
		editor.commit();
	}

	/**
	 * 显示科室
	 */
	private void showDeptList(final List<SearchDeptRes> itemList) {
		if (itemList.size() > 0) {
			depListLayout.setVisibility(View.VISIBLE);
			searchHisList.setVisibility(View.GONE);
			clearLayout.setVisibility(View.GONE);
			// A new adapter and a new click listener are installed on every search, replacing the
			// previous ones.
			deptAdapter = new DeptListAdapter(this, itemList, keyword);
			depListView.setAdapter(deptAdapter);
			depListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					final SearchDeptRes item = (SearchDeptRes) parent
							.getItemAtPosition(position);
					// When a department has a note, the dialog cannot be dismissed without its
					// button, and navigation happens only from the positive callback.
					if (!TextUtils.isEmpty(item.getDeptNote())) {
						new MaterialDialog.Builder(SearchResultV2Activity.this)
								.theme(Theme.LIGHT)
								.content(item.getDeptNote())
								.cancelable(false)
								.positiveText("知道了")
								.title("温馨提示")
								.titleGravity(GravityEnum.CENTER)
								.positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
								.callback(new MaterialDialog.ButtonCallback() {
									@Override
									public void onPositive(MaterialDialog dialog) {
										gotoSubjectGrid(item);
									}
								}).show();
					} else {
						gotoSubjectGrid(item);
					}
				}
			});
		} else {
			depListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 进入专科列表
	 */
	private void gotoSubjectGrid(SearchDeptRes searchDeptRes) {
		// Does nothing for a null row; otherwise it opens the subject grid with the department's
		// own district id.
		if (searchDeptRes != null) {
			String btnName = searchDeptRes.getDeptName();
			// Keeps the part after the first dash only when the dash is not the first character:
			// "A-B" becomes "B", "A-B-C" becomes "B", and "-B" stays as it is.
			if (btnName.indexOf("-") > 0) {
				btnName = btnName.split("-", -1)[1];
			}
			ParamMap param = new ParamMap();
			param.putLong("hosDistId", searchDeptRes.getHosDistId());
			param.put("deptId", searchDeptRes.getDeptId());
			param.put("deptName", btnName);
			param.put("isSpecialSect", specialSectFlag);
			param.put("regType", 10);
			param.put("isIntervalInfo", isIntervalInfo);
			startActivityByActionWithParams(
					RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW_V2.val(),
					param);
		}
	}

	/**
	 * 显示专家
	 */
	private void showDoctorList(final List<SearchDoctorRes> itemList) {
		// Same visibility rule as the other groups: rows present show the group and hide the
		// history; no rows hide the group.
		if (itemList.size() > 0) {
			docListLayout.setVisibility(View.VISIBLE);
			clearLayout.setVisibility(View.GONE);
			searchHisList.setVisibility(View.GONE);
			doctorAdapter = new DoctorListAdapter(this, itemList, keyword);
			docListView.setAdapter(doctorAdapter);
			docListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The shared param map is filled for every branch, but the router branch
					// passes its own values instead.
					SearchDoctorRes item = (SearchDoctorRes) parent.getItemAtPosition(position);
					if (null != item) {
						String docName = item.getDocName();
						// Same dash rule as in gotoSubjectGrid: the text after the first dash is
						// used when the dash is not at index 0.
						if(docName.indexOf("-")>0){
							docName = item.getDocName().split("-", -1)[1];
						}
						ParamMap param = new ParamMap();
						param.put("docName", docName);
						param.put("docId", item.getDocId());
						param.put("todaySch", "10");
						param.put("schType", "0");
						param.put("regType", 10); // 预约类型
						param.put("isIntervalInfo", isIntervalInfo);

						// Three targets: the special-section flag wins and opens doctor detail
						// with the intent's district id; otherwise the interval mode uses the
						// router; otherwise the doctor schedule grid opens.
						if ("1".equals(specialSectFlag)) {
							param.put("type", "1");
							param.put("isSpecialSect", specialSectFlag);
							param.putLong("hosDistId", hosDistId);
							startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_DETAIL.val(), param);
						} else {
							if (isIntervalInfo) {
								RouterFacade.build("/doctor/DoctorNewDetailActivity")
										.withString("doc32Id", item.getDocId())
										.withString("type", "1")
										.withString("docName", TextFormatUtils.format(docName))
										.navigate();
							} else {
								startActivityByActionWithParams(
										RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW_V2.val(),
										param);
							}
						}
					}
				}
			});
		} else {
			docListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 执行查询
	 */
	private void doSearch() {
		// 查询条件是否有效
		String[] searchTime = selectedDateParts;
		if (TextUtils.isEmpty(keyword)) {
			if (searchTime == null || TextUtils.isEmpty(searchTime[0])) {
				ToastHelper.showToast(this, "搜索条件不能为空!");
				return;
			}
		}
		// Every callback below dismisses the progress indicator before updating the views, on
		// success and on failure.
		showProgress(SearchResultV2Activity.this);
		// Interval mode takes precedence over the special-section flag; the special-section
		// request sends null for the date and uses the intent's district id instead.
		if (isIntervalInfo) {
			SearchRequestManager.searchIntervalInfo(this, keyword,
					null != searchTime ? searchTime[0] : "",
					new IHttpRequestListener<SearchResultRes>() {
						@Override
						public void onSuccess(SearchResultRes response,
											  List<SearchResultRes> list, String extraInfo) {
							dismissProgress();
							showSearchResult(response);
						}

						@Override
						public void onFail(String errorNo, String errorMsg) {
							dismissProgress();
							// On failure the empty state is shown, plus the server message or a
							// default text when the message is empty.
							showSearchResult(null);
							ToastHelper.showToast(SearchResultV2Activity.this, TextUtils.isEmpty(errorMsg) ? "搜索失败" : errorMsg);
						}
					});
		} else {
			if ("1".equals(specialSectFlag)) {
				SearchRequestManager.searchSpecialSect(this, keyword, null,
						String.valueOf(hosDistId),
						new IHttpRequestListener<SearchResultRes>() {
							@Override
							public void onSuccess(SearchResultRes response,
												  List<SearchResultRes> list, String extraInfo) {
								dismissProgress();
								showSearchResult(response);
							}

							@Override
							public void onFail(String errorNo, String errorMsg) {
								dismissProgress();
								showSearchResult(null);
								ToastHelper.showToast(SearchResultV2Activity.this, TextUtils.isEmpty(errorMsg) ? "搜索失败" : errorMsg);
							}
						});
			} else {
				// The regular request sends the date part, or an empty string when no date was
				// picked, together with a fixed "0" argument.
				SearchRequestManager.searchRegister(this, keyword,
						null != searchTime ? searchTime[0] : "", "0",
						new IHttpRequestListener<SearchResultRes>() {
							@Override
							public void onSuccess(SearchResultRes response,
												  List<SearchResultRes> list, String extraInfo) {
								dismissProgress();
								showSearchResult(response);
							}

							@Override
							public void onFail(String errorNo, String errorMsg) {
								dismissProgress();
								showSearchResult(null);
								ToastHelper.showToast(SearchResultV2Activity.this, TextUtils.isEmpty(errorMsg) ? "搜索失败" : errorMsg);
							}
						});
			}
		}
	}

	/**
	 * 显示查询数据
	 */
	private void showSearchResult(SearchResultRes response) {
		// With a response, the content state is shown and all four groups are refreshed, each one
		// hiding itself when its list is empty; null shows the empty state.
		if (response != null) {
			searchScrollView.setVisibility(View.VISIBLE);
			selectStateView(contentIndex);
			showSectList(response.getSectItems());
			showDeptList(response.getDeptItems());
			showDoctorList(response.getDocItems());
			showSubjectList(response.getSubItems());
		} else {
			searchScrollView.setVisibility(View.GONE);
			selectStateView(emptyIndex);
		}
	}

	/**
	 * 显示科室
	 */
	private void showSectList(final List<SearchSectRes> itemList) {
		// A section row opens the department grid using the row's own section and district ids.
		if (itemList.size() > 0) {
			sectListLayout.setVisibility(View.VISIBLE);
			searchHisList.setVisibility(View.GONE);
			clearLayout.setVisibility(View.GONE);
			sectAdapter = new SectionSearchAdapter(this, itemList, keyword);
			sectListView.setAdapter(sectAdapter);
			sectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					SearchSectRes item = (SearchSectRes) parent
							.getItemAtPosition(position);
					if (item != null) {
						// 进入科室
						ParamMap param = new ParamMap();
						param.putLong("sectId", item.getSectId());
						param.putLong("hosDistId", item.getHosDistId());
						param.put("isSpecialSect", specialSectFlag);
						param.put("regType", 10);
						param.put("sectName", item.getSectName());
						param.put("isIntervalInfo", isIntervalInfo);
						startActivityByActionWithParams(RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW_V2.val(), param);
					}
				}
			});
		} else {
			sectListLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 显示专科
	 */
	private void showSubjectList(final List<SearchSubjectRes> itemList) {
		// Subject rows go to the special-section doctor list when the flag is "1", and to the
		// doctor schedule list otherwise.
		if (itemList.size() > 0) {
			subListLayout.setVisibility(View.VISIBLE);
			searchHisList.setVisibility(View.GONE);
			clearLayout.setVisibility(View.GONE);
			subjectAdapter = new SubjectSearchAdapter(this, itemList, keyword);
			subListView.setAdapter(subjectAdapter);
			subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					SearchSubjectRes item = (SearchSubjectRes) parent
							.getItemAtPosition(position);
					if (item != null) {
						ParamMap param = new ParamMap();
						param.put("subjectId", item.getSubjectId());
						param.put("subjectName", item.getSubjectName());
						param.put("regType", 10);
						param.put("isSpecialSect", specialSectFlag);
						// The district id here comes from the row's hospital id and is stored with
						// put rather than putLong.
						param.put("hosDistId", item.getHosId());
						param.put("isIntervalInfo", isIntervalInfo);
						if ("1".equals(specialSectFlag)) {
							startActivityByActionWithParams(GarlaZaActionConstants.ACTION_GARLAZA_SECTDOC.val(), param);
						} else {
							startActivityByActionWithParams(RegisterActionConstants.ACTION_DOC_SCHED_LIST.val(), param);
						}

					}
				}
			});
		} else {
			subListLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * The activity is registered as a watcher in initSearchViews, but all three of its callbacks
	 * are empty.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
