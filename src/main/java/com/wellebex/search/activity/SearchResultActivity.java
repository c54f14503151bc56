/*
 * Runs a search screen for hospital registration: the user types a keyword, picks a date, or taps
 * a stored history entry, and the results come back as four optional sections (the adapters' names
 * suggest sections, departments, doctors and subjects). initEvents reads the intent extras first,
 * then wires the views, so regType, isIntervalInfo, isSpecialSect and hosDistId are set before any
 * search runs. doSearch chooses one of three request calls from those extras, and its callback
 * fills each section. Tapping a row in a section opens another screen, with parameters built from
 * the row and the extras. Past keywords are kept as one comma-joined string under the
 * "searchhistory" key of a private SharedPreferences file, newest first.
 */
package com.wellebex.search.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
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
import com.wellebex.bridge.view.CustomListView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SearchResultActivity extends WellebexBaseActivity implements IUserStatusListener, TextWatcher {

    /**
     * Views marked with InjectView are filled in by the base activity from the layout given by
     * getLayoutId.
     */
    @InjectView
    private LinearLayout searchTitleLayout;
    @InjectView
    private EditText searchEdt;
    @InjectView
    private TextView timeKeyTxt;
    @InjectView
    private TextView cancelSearchTxt;

    @InjectView
    private ScrollView searchScrollView;

    @InjectView
    private LinearLayout sectListLayout;
    @InjectView
    private CustomListView sectListView;
    @InjectView
    private LinearLayout depListLayout;
    @InjectView
    private CustomListView depListView;
    @InjectView
    private LinearLayout docListLayout;
    @InjectView
    private CustomListView docListView;

    @InjectView
    private LinearLayout subListLayout;
    @InjectView
    private CustomListView subListView;
    @InjectView
    private EditText voiceSearchEdt;
    @InjectView
    private TextView voiceTimeTxt;
    @InjectView
    private TextView voiceFinishTxt;

    @InjectView
    private LinearLayout voiceSearchLayout;
    @InjectView
    private TextView voiceSearFinish;

    @InjectView
    private ListView searhTimeList;
    /**
     * Created again each time showDatePopup runs; the item click listener and the back-key
     * listener both dismiss it through this field.
     */
    private PopupWindow datePopWindow;

    @InjectView
    private LinearLayout clearLayout;
    @InjectView
    private ListView searchHisList;// 搜索历史列表

    /**
     * Each result adapter is replaced with a new instance on every search that returns items for
     * its section.
     */
    private SectionSearchAdapter sectAdapter;
    private DeptListAdapter deptAdapter;
    /**
     * Built once in initSearchViews from the stored history and filtered as the search text
     * changes.
     */
    private HistoryRecordAdapter historyAdapter;
    private DoctorListAdapter doctorAdapter;
    private SubjectSearchAdapter subjectAdapter;
    private DateListAdapter dateAdapter;

    /**
     * 1 limits the search to today: the date picker is disabled and searchRegister always gets
     * today's full date. Any other value leaves the date choice to the user.
     */
    private int regType;
    /**
     * When true, doSearch calls searchIntervalInfo no matter what the other extras hold, and
     * doctor taps open the doctor detail screen.
     */
    private boolean isIntervalInfo;
    private String searchKeyword;
    /**
     * Compared only against the string "1"; null or any other value counts as a normal search.
     */
    private String isSpecialSect;
    /**
     * Read with a default of -1 when the extra is missing, so a search may send "-1" as the
     * district id.
     */
    private Long hosDistId;
    /**
     * Null until a date is picked. After a pick it holds the date text at index 0 and the weekday
     * at index 1, split from one popup row.
     */
    private String[] selectedDateParts;
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_search_result;
    }


    /**
     * readIntentParams must come before initSearchViews, because initSearchViews reads regType to
     * decide whether the date picker is enabled.
     */
    @Override
    protected void initEvents() {
        readIntentParams();
        applyStatusBarPadding(searchTitleLayout);
        // 设置默认加载布局
        showStateById(R.id.searchScrollView);

        // 设置用户登录监听
        WellebexUserManager.getInstance().addStatusListener(this);
        initSearchViews();
    }

    /**
     * 初始化搜索页面
     */
    private void initSearchViews() {
        //只能搜索当天的号源
        if (regType == 1) {
            timeKeyTxt.setEnabled(false);
            // getToday returns yyyy-MM-dd; substring(5) drops the four-digit year and its dash, so
            // only month and day are shown.
            timeKeyTxt.setText(getToday().substring(5, getToday().length()));
        } else {
            timeKeyTxt.setEnabled(true);
        }
        timeKeyTxt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDatePopup();
            }
        });
        //加载历史记录搜索
        searchHisList.setVisibility(View.VISIBLE);
        // Same file and key that saveSearchHistory writes and clearSearchHistory wipes.
        SharedPreferences share = getSharedPreferences("searchhistory", MODE_PRIVATE);
        String searchhistory = share.getString("searchhistory", "");
        // String.split drops trailing empty pieces, so a stored "a,b," gives [a, b]. An empty
        // stored string gives a single empty element.
        String[] history = searchhistory.split(",");
        // The clear bar is shown only when something is stored; the list itself is made visible
        // even when the history is empty.
        if (searchhistory.length() > 0) {
            clearLayout.setVisibility(View.VISIBLE);
        }
        // Entries are stored newest first, so copying the first five shows the five most recent
        // searches.
        if (history.length > 5) {
            String[] history1 = new String[5];
            System.arraycopy(history, 0, history1, 0, 5);
            historyAdapter = new HistoryRecordAdapter(SearchResultActivity.this, -1,
                    history1);
        } else {
            historyAdapter = new HistoryRecordAdapter(SearchResultActivity.this, -1, history);
        }

        searchHisList.setAdapter(historyAdapter);
        // The activity's own TextWatcher methods are empty; the filtering is done by the anonymous
        // watcher added below.
        searchEdt.addTextChangedListener(this);
        cancelSearchTxt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        // Search and Enter run the search and then save the keyword. The keyword is stored even if
        // doSearch refuses an empty condition, because saveSearchHistory only checks the trimmed
        // text.
        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 判断是否为回车键
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    searchKeyword = searchEdt.getText().toString().trim();
                    doSearch();
                    saveSearchHistory();
                }
                // Returning false lets the EditText still process the key itself.
                return false;
            }
        });
        //展示历史搜索记录
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every edit, so the visible history narrows to records matching the
                // current text.
                historyAdapter.filterRecords(s);
            }
        });
        // 跳转到该条历史记录的搜索详情
        searchHisList.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Puts the chosen record into the box and searches at once. Unlike the Enter path,
                // this does not call saveSearchHistory, so the order of stored entries does not
                // change.
                SearchHisRecordRes record = (SearchHisRecordRes) historyAdapter.getItem(position);
                searchEdt.setText(record.getSearchRecordContent());
                searchKeyword = searchEdt.getText().toString().trim();
                doSearch();
                searchEdt.performClick();
            }
        });
        //清空搜索记录
        clearLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clearSearchHistory();
            }
        });
    }

    /**
     * 搜索
     */
    private void doSearch() {
        // The search goes ahead if there is a keyword or a picked date. For example, an empty
        // keyword with a picked date passes, while an empty keyword with no pick shows the toast
        // and returns before any progress dialog opens.
        if (StringUtils2.isEmpty(searchKeyword) && (selectedDateParts == null || (selectedDateParts != null && StringUtils2.isEmpty(selectedDateParts[0])))) {
            ToastHelper.showToast(SearchResultActivity.this, "搜索条件不能为空!");
            return;
        }
        showProgress(SearchResultActivity.this);
        // The branch order sets priority: interval search first, then the special-section search,
        // then the normal register search.
        if (isIntervalInfo) {
            // Sends an empty string as the date when none has been picked.
            request.SearchRequestManager.searchIntervalInfo(SearchResultActivity.this, searchKeyword, selectedDateParts != null ? selectedDateParts[0] : "", new IHttpRequestListener<SearchResultRes>() {
                @Override
                public void onSuccess(SearchResultRes data, List<SearchResultRes> resultList, String jsonStr) {
                    dismissProgress();
                    // A null response switches to the empty state and hides the scroll view.
                    // Otherwise each show method decides on its own whether its section is
                    // visible.
                    if (data != null) {
                        searchScrollView.setVisibility(View.VISIBLE);
                        selectStateView(contentIndex);
                        showSectList(data.getSectItems());
                        showDeptList(data.getDeptItems());
                        showDoctorList(data.getDocItems());
                        showSubjectList(data.getSubItems());
                    } else {
                        searchScrollView.setVisibility(View.GONE);
                        selectStateView(emptyIndex);
                    }
                }

                @Override
                public void onFail(String errorNo, String errorInfo) {
                    // On failure only the progress dialog is closed; the views keep whatever they
                    // showed before.
                    dismissProgress();
                }
            });
        } else {
            if ("1".equals(isSpecialSect)) {
                // Sends null for the date and the district id as text, so a missing extra goes out
                // as "-1".
                request.SearchRequestManager.searchSpecialSect(SearchResultActivity.this, searchKeyword, null, String.valueOf(hosDistId), new IHttpRequestListener<SearchResultRes>() {
                    @Override
                    public void onSuccess(SearchResultRes data, List<SearchResultRes> resultList, String jsonStr) {
                        dismissProgress();
                        if (data != null) {
                            searchScrollView.setVisibility(View.VISIBLE);
                            selectStateView(contentIndex);
                            showSectList(data.getSectItems());
                            showDeptList(data.getDeptItems());
                            showDoctorList(data.getDocItems());
                            showSubjectList(data.getSubItems());
                        } else {
                            searchScrollView.setVisibility(View.GONE);
                            selectStateView(emptyIndex);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String errorInfo) {
                        dismissProgress();
                    }
                });
            } else {
                // With regType 1 the full date of today is sent whatever was picked. Otherwise the
                // picked date is sent, or an empty string if there is none.
                String today = "";
                if (1 == regType) {
                    today = getToday();
                } else if (selectedDateParts != null) {
                    today = selectedDateParts[0];
                }
                request.SearchRequestManager.searchRegister(SearchResultActivity.this, searchKeyword, today, "0", new IHttpRequestListener<SearchResultRes>() {
                    @Override
                    public void onSuccess(SearchResultRes data, List<SearchResultRes> resultList, String jsonStr) {
                        dismissProgress();
                        if (data != null) {
                            searchScrollView.setVisibility(View.VISIBLE);
                            selectStateView(contentIndex);
                            showSectList(data.getSectItems());
                            showDeptList(data.getDeptItems());
                            showDoctorList(data.getDocItems());
                            showSubjectList(data.getSubItems());
                        } else {
                            searchScrollView.setVisibility(View.GONE);
                            selectStateView(emptyIndex);
                        }
                    }

                    @Override
                    public void onFail(String errorNo, String errorInfo) {
                        dismissProgress();
                    }
                });
            }
        }
    }

    /**
     * 展示科室
     */
    private void showSectList(List<SearchSectRes> sectItems) {
        // Any non-empty section hides the history list and its clear bar. An empty section only
        // hides itself, so if every list is empty the history stays as it was.
        if (sectItems.size() > 0) {
            sectListLayout.setVisibility(View.VISIBLE);
            searchHisList.setVisibility(View.GONE);
            clearLayout.setVisibility(View.GONE);
            sectAdapter = new SectionSearchAdapter(SearchResultActivity.this, sectItems, searchKeyword);
            sectListView.setAdapter(sectAdapter);
            // A new listener is set on every search; it reads the row through
            // parent.getItemAtPosition, so it always matches the current adapter.
            sectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchSectRes sect = (SearchSectRes) parent.getItemAtPosition(position);
                    if (sect != null) {
                        String sectName = "";
                        // indexOf greater than 0 means the dash is not the first character. split
                        // with limit -1 then keeps the piece after the first dash, so "A-B-C"
                        // gives "B".
                        if (sect.getSectName().indexOf("-") > 0) {
                            sectName = sect.getSectName().split("-", -1)[1];
                        } else {
                            sectName = sect.getSectName();
                        }
                        // The full section name is sent here, not the trimmed one, together with
                        // the extras that were passed to this screen.
                        ParamMap map = new ParamMap();
                        map.put("sectId", sect.getSectId());
                        map.put("hosDistId", sect.getHosDistId());
                        map.put("isSpecialSect", isSpecialSect);
                        map.put("regType", regType);
                        map.put("sectName", sect.getSectName());
                        map.put("isIntervalInfo", isIntervalInfo);
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_DEPTMENT_GRIDVIEW.val(), map);
                    }
                }
            });
        } else {
            sectListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示科室
     */
    private void showDeptList(List<SearchDeptRes> deptItems) {
        if (deptItems.size() > 0) {
            depListLayout.setVisibility(View.VISIBLE);
            searchHisList.setVisibility(View.GONE);
            clearLayout.setVisibility(View.GONE);
            deptAdapter = new DeptListAdapter(SearchResultActivity.this,
                    deptItems, searchKeyword);
            depListView.setAdapter(deptAdapter);
            depListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchDeptRes dept = (SearchDeptRes) parent.getItemAtPosition(position);
                    if (dept != null) {
                        String deptName = "";
                        // Same trimming as for sections, but here the trimmed name is the one sent
                        // as deptName.
                        if (dept.getDeptName().indexOf("-") > 0) {
                            deptName = dept.getDeptName().split("-", -1)[1];
                        } else {
                            deptName = dept.getDeptName();
                        }
                        ParamMap map = new ParamMap();
                        map.put("hosDistId", dept.getHosDistId());
                        map.put("deptId", dept.getDeptId());
                        map.put("deptName", deptName);
                        map.put("isSpecialSect", isSpecialSect);
                        map.put("regType", regType);
                        map.put("isIntervalInfo", isIntervalInfo);
                        startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW.val(), map);
                    }
                }
            });
        } else {
            depListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示医生
     */
    private void showDoctorList(List<SearchDoctorRes> docItems) {
        if (docItems.size() > 0) {
            docListLayout.setVisibility(View.VISIBLE);
            clearLayout.setVisibility(View.GONE);
            searchHisList.setVisibility(View.GONE);
            doctorAdapter = new DoctorListAdapter(SearchResultActivity.this, docItems, searchKeyword);
            docListView.setAdapter(doctorAdapter);
            docListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Doctors use the same dash rule, and the trimmed name is sent as docName.
                    SearchDoctorRes doc = (SearchDoctorRes) parent.getItemAtPosition(position);
                    if (doc != null) {
                        String docName = "";
                        if (doc.getDocName().indexOf("-") > 0) {
                            docName = doc.getDocName().split("-", -1)[1];
                        } else {
                            docName = doc.getDocName();
                        }
                        ParamMap mapDoc = new ParamMap();
                        mapDoc.put("docName", docName);
                        mapDoc.put("docId", doc.getDocId());
                        mapDoc.put("deptId", doc.getDeptId());
                        // todaySch is "0" only when regType is 0; any other regType, including 1,
                        // sends "1".
                        if (regType == 0) {
                            mapDoc.put("todaySch", "0");
                        } else {
                            mapDoc.put("todaySch", "1");
                        }
                        mapDoc.put("schType", "0");
                        mapDoc.put("regType", regType);
                        mapDoc.put("isIntervalInfo", isIntervalInfo);
                        // Interval and special-section searches open the doctor detail screen with
                        // type "1" and this screen's district id. Other searches open the doctor
                        // schedule grid without them.
                        if (isIntervalInfo || "1".equals(isSpecialSect)) {
                            mapDoc.put("type", "1");
                            mapDoc.put("isSpecialSect", isSpecialSect);
                            mapDoc.put("hosDistId", hosDistId);
                            startActivityByActionWithParams(DoctorActionConstants.ACTION_DOC_DETAIL.val(), mapDoc);
                        } else {
                            startActivityByActionWithParams(RegisterActionConstants.ACTION_DOCTORSCHED_GRIDVIEW.val(), mapDoc);
                        }
                    }
                }
            });
        } else {
            docListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 展示科室大类
     */
    private void showSubjectList(List<SearchSubjectRes> subItems) {
        if (subItems.size() > 0) {
            subListLayout.setVisibility(View.VISIBLE);
            searchHisList.setVisibility(View.GONE);
            clearLayout.setVisibility(View.GONE);
            subjectAdapter = new SubjectSearchAdapter(SearchResultActivity.this, subItems, searchKeyword);
            subListView.setAdapter(subjectAdapter);
            subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchSubjectRes subject = (SearchSubjectRes) parent.getItemAtPosition(position);
                    if (subject != null) {
                        String subName = "";
                        if (subject.getSubjectName().indexOf("-") > 0) {
                            subName = subject.getSubjectName().split("-", -1)[1];
                        } else {
                            subName = subject.getSubjectName();
                        }
                        // The subject's hosId is sent under the hosDistId key, not this screen's
                        // own hosDistId.
                        ParamMap map = new ParamMap();
                        map.put("subjectId", subject.getSubjectId());
                        map.put("subjectName", subject.getSubjectName());
                        map.put("regType", regType);
                        map.put("isSpecialSect", isSpecialSect);
                        map.put("hosDistId", subject.getHosId());
                        map.put("isIntervalInfo", isIntervalInfo);
                        // The target screen is picked like this: special section goes to the
                        // section-doctor screen, then regType 1 goes to the subject schedule grid,
                        // and anything else goes to the general schedule grid.
                        if ("1".equals(isSpecialSect)) {
                            startActivityByActionWithParams(GarlaZaActionConstants.ACTION_GARLAZA_SECTDOC.val(), map);
                        } else {
                            if (regType == 1) {
                                startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECTSCHED_GRIDVIEW.val(), map);
                            } else {
                                startActivityByActionWithParams(RegisterActionConstants.ACTION_SCHED_GRIDVIEW.val(), map);
                            }
                        }

                    }
                }
            });
        } else {
            subListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLogin() {
        this.finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        // Pairs with addStatusListener in initEvents; without the removal the manager would keep
        // calling back into a destroyed activity.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 清除所有搜索历史
     */
    public void clearSearchHistory() {
        // clear removes every key in this preferences file, not just the history string. commit
        // writes it synchronously.
        SharedPreferences sp = getSharedPreferences("searchhistory", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // Only the views are hidden; the adapter keeps the rows it already has until the screen is
        // rebuilt.
        searchHisList.setVisibility(View.GONE);
        clearLayout.setVisibility(View.GONE);
        editor.commit();
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {
        // Reads the box again instead of searchKeyword, and trims it, so whitespace-only input is
        // never stored.
        String text = searchEdt.getText().toString().trim();
        //小于一的直接return
        if (text.length() < 1) return;
        SharedPreferences sp = getSharedPreferences("searchhistory", MODE_PRIVATE);
        String longhistory = sp.getString("searchhistory", "");
        // An empty stored value splits into one empty element, so the list is never empty at this
        // point.
        String[] tmpHistory = longhistory.split(",");
        List<String> ListHistory = new ArrayList<>(Arrays.asList(tmpHistory));
        if (ListHistory.size() > 0) {
            int number = ListHistory.size();//原来存储数量
            // Removes only the first exact match and then stops, so re-searching an old keyword
            // moves it to the front instead of duplicating it.
            for (int i = 0; i < number; i++) {
                if (text.equals(ListHistory.get(i))) {
                    ListHistory.remove(i);
                    break;
                }
            }
            ListHistory.add(0, text);
        }
        if (ListHistory.size() > 0) {
            // Each entry is written with a trailing comma. For example, [b, a] is saved as "b,a,",
            // and split drops that last empty piece when the value is read back.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ListHistory.size(); i++) {
                sb.append(ListHistory.get(i) + ",");
            }
            sp.edit().putString("searchhistory", sb.toString()).commit();

        } else {
            //直接储存到本地
            String tmpText = text + ",";
            sp.edit().putString("searchhistory", tmpText).commit();
        }
    }
    /**
     * Builds a fresh list of eight dates on each call: today, then the next seven days.
     */
    private void showDatePopup() {
        View view = getLayoutInflater().inflate(R.layout.wellebex_search_date_pop_window, null);
        LinearLayout layout = view.findViewById(R.id.datePopLayout);
        searhTimeList = (ListView) view.findViewById(R.id.searchTimeList);
        List<String> data = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // addDateItem moves this shared Calendar forward, so it must be called first with isToday
        // true (an offset of 0) and then once per extra day.
        addDateItem(c, data, true);
        for (int i = 0; i < 7; i++) {
            addDateItem(c, data, false);
        }
        dateAdapter = new DateListAdapter(SearchResultActivity.this, data);
        searhTimeList.setAdapter(dateAdapter);
        searhTimeList.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (datePopWindow != null && datePopWindow.isShowing()) {
                    datePopWindow.dismiss();
                }
                // Rows are "yyyy-MM-dd   EE" with three spaces, so splitting on three spaces gives
                // the date at index 0 and the weekday at index 1.
                String pickTime = (String) parent.getItemAtPosition(position);
                selectedDateParts = pickTime.split("   ");
                // Shows only month and day, the same way initSearchViews does for today.
                timeKeyTxt.setText(selectedDateParts[0].substring(5, selectedDateParts[0].length()));
                // Searches right away with the new date and whatever keyword is in the box.
                searchKeyword = searchEdt.getText().toString().trim();
                datePopWindow.dismiss();
                doSearch();
                searchEdt.performClick();
            }
        });
        //显示窗口
        datePopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopWindow.setFocusable(true);
        // Gives the popup a fully transparent background.
        datePopWindow.setBackgroundDrawable(new ColorDrawable(0));
        datePopWindow.update();
        if (datePopWindow != null) {
            if (datePopWindow.isShowing()) {
                datePopWindow.dismiss();
            } else {
               // Anchored under the title bar, with no offset.
               datePopWindow.showAsDropDown(findViewById(R.id.searchTitleLayout), 0, 0);
            }
        }
        // The back key closes the popup; returning false still lets the key event go on to other
        // handlers.
        layout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (datePopWindow != null && datePopWindow.isShowing()) {
                        datePopWindow.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Formats the current date as yyyy-MM-dd on each call. SearchResultActivity uses it for the
     * read-only date label and as the date sent when regType is 1.
     */
    private static String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }


    /**
     * Mutates c in place, moving it 0 or 1 day forward, and appends a row with the date and the
     * short weekday name, separated by three spaces.
     */
    private void addDateItem(Calendar c, List<String> data, boolean isToday) {
        c.add(Calendar.DAY_OF_YEAR, isToday ? 0 : 1);
        String day = (String) DateFormat.format("yyyy-MM-dd   EE", c);
        data.add(day);
    }

    /**
     * 获取intent中的参数
     */
    private void readIntentParams() {
        // A missing regType extra keeps the field's current value, 0 on a new activity. A missing
        // isIntervalInfo extra gives false, and a missing isSpecialSect extra gives null.
        Intent intent = getIntent();
        if (intent != null) {
            regType = intent.getIntExtra("regType", regType);
            isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
            isSpecialSect = intent.getStringExtra("isSpecialSect");
            hosDistId = intent.getLongExtra("hosDistId", -1);
        }
    }
}
