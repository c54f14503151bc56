/*
 * Shows a hospital district's sections in one list and the departments of the selected section in
 * a pull-to-refresh list, then opens a subject screen for the tapped department. initEvents reads
 * the intent extras, sets up the toolbar and loads the sections. A successful section load builds
 * the section list and requests the first section's departments. Each department request goes
 * through one of three listener classes, chosen by isRetryReg and then isIntervalInfo; every
 * successful non-empty result fills deptAdapter and is cached under selectedIndex, so tapping that
 * section again reuses it without a request. The click handlers and the listeners share sections,
 * selectedIndex, selectedSectId, childDeptCache, deptAdapter and emptyView, and the section click
 * listener is detached during a refresh until a result comes back.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.register.listener.DepartmentListener;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.DensityConverter;
import com.wellebex.base.view.RefreshListView;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.SectionListAdapter;
import com.wellebex.register.viewholder.DeptChildViewHolder;
import com.wellebex.register.viewholder.OfficeChildViewHolder;
import com.wellebex.systemset.netbiz.request.HospitalRequest;
import com.wellebex.systemset.netbiz.request.RegisterRequest;
import com.wellebex.systemset.netbiz.response.department.DeptmentRes;
import com.wellebex.systemset.netbiz.response.department.HospitalSectionListRes;
import com.wellebex.systemset.utils.LanguageUtils;
import com.wellebex.ui.materialdialogs.GravityEnum;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * 普通挂号或者复诊挂号，挂科分类界面
 */
public class RegisterDeptCateListActivity extends WellebexBaseActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Hidden, marked selected and made clickable by hideOffParentItem before any data loads.
     */
    @InjectView
    private View offParentListItem;
    /**
     * Department list: its adapter, empty view, refresh listener and item click are all installed
     * in initChildList.
     */
    @InjectView
    RefreshListView offChildLv;
    /**
     * Section list built by setupParentList; its item click listener is removed during a pull
     * refresh and put back by the department listeners.
     */
    @InjectView
    ListView offParentLv;
    @InjectView
    private View childDividerLine;
    /**
     * Its shown state decides the divider, the margins of childLayout and which view holder each
     * department row uses; setupParentList hides it when there is exactly one section.
     */
    @InjectView
    private View offParentContainer;
    @InjectView
    private TextView officeParentNameTV;
    @InjectView
    private TextView parentNameTV;
    @InjectView
    private Toolbar wellebexToolBar;
    /**
     * Replaced in initEvents by the view found after the home menu is inflated.
     */
    @InjectView
    private ActionMenuItemView toolbarHomeBtn;
    @InjectView
    private TextView toolbar_title;
    @InjectView
    private View childListView;
    @InjectView
    private View childLayout;
    /**
     * Set only by onSectionsLoaded, and only with a non-empty list; both click and refresh code
     * index into it with selectedIndex.
     */
    private List<HospitalSectionListRes> sections;

    /**
     * 院区id
     */
    private Long hosDistId;

    /**
     * Shown as the toolbar title.
     */
    private String hosDistName;
    /**
     * This and the patient fields below are read from the intent only when isRetryReg is true and
     * are forwarded to the subject screen only in that case.
     */
    private Long patId;
    private String patientAccId;
    private String patientCardNum;
    private String patientCardType;
    private String patientName;
    private String patientPhone;
    private String patientPsvFlag;
    private String patientIDCard;
    private boolean isRetryReg;
    private boolean isIntervalInfo;
    private String isSpecialSect;
    private String accessDeptDocIds;
    /**
     * Defaults to -1 when the extra is absent; only the value 1 changes which subject screen
     * startRegisterWithDept opens.
     */
    private int regType; // 1: same-day registration, from the district page
    /**
     * Created anew by initChildList; every department listener replaces its items, and a section
     * tap clears it first.
     */
    SimpleListAdapter<DeptmentRes> deptAdapter;
    /**
     * Position in sections of the highlighted section, starting at 0 so that it matches the first
     * section loaded by onSectionsLoaded.
     */
    int selectedIndex = 0;
    private DepartmentListener asyncHelper;
    private String sectTypeXh;
    private String inteMedicalType;
    //管理每个科室列表
    SparseArray<List<DeptmentRes>> childDeptCache = new SparseArray<>();
    /**
     * Sent as sectId to the subject screen, so it is updated on every section tap, refresh and
     * initial load.
     */
    private Long selectedSectId;
    /**
     * Null until initChildList runs, which is why each listener checks it before changing
     * visibility.
     */
    View emptyView = null;
	// 上面的listview监听
	AdapterView.OnItemClickListener parentItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
			// Tapping the highlighted section does nothing, so its list and cache stay as they
			// are.
			if (selectedIndex == position) {
				return;
			}
			HospitalSectionListRes section = sections.get(position);
			SectionListAdapter parentAdapter = (SectionListAdapter) parent
					.getAdapter();
			// The adapter highlight and selectedIndex are moved together so that the listeners
			// cache the result under the tapped position.
			parentAdapter.setSelectedPosition(position);
			selectedIndex = position;
			// Cleared before the cache lookup so the previous section's departments never show
			// while a request is pending.
			deptAdapter.clearItems();
			selectedSectId = section.getSectId();
			List<DeptmentRes> departments = childDeptCache.get(position);
			// Example: sections 0 and 2 were both loaded before; tapping 2 again finds its cached
			// list, shows it straight away and shows the divider when the section list is visible,
			// with no network call.
			if (departments != null) {
				updateDividerVisibility(!ListUtils.isEmpty(departments));
				deptAdapter.replaceItems(departments);
			} else {
				// No cached list: the divider stays hidden until loadDepartments' listener reports
				// a result.
				updateDividerVisibility(false);
				loadDepartments(selectedSectId);
			}
		}
	};
    // 滚动时作用的监听器
    AbsListView.OnScrollListener parentScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {

        }
    };

    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Hidden so the empty view does not show over the list while the refresh request runs;
            // each listener makes it visible again.
            if (emptyView != null) {
                emptyView.setVisibility(View.INVISIBLE);
            }
            // The parent click listener is detached while the refresh runs, so the section cannot
            // change until a result arrives. The department listeners attach it again when the
            // request succeeds, with or without departments.
            offParentLv.setOnItemClickListener(null);
            // Reloads the currently highlighted section, so the result is cached under the same
            // selectedIndex.
            HospitalSectionListRes section = sections.get(selectedIndex);
            selectedSectId = section.getSectId();
            loadDepartments(section.getSectId());
        }
    };

    @Override
    protected void initEvents() {
        // Must run first: the title, the dialog test, the home button text and both request
        // methods read the fields it sets.
        readIntentExtras();
        setupToolbarBack(wellebexToolBar);
        setTitleText("");
        toolbar_title.setText(hosDistName);
        toolbar_title.setSelected(true);
        // The home button view exists only after the menu is inflated, so it is looked up again
        // here.
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_home);
        toolbarHomeBtn = wellebexToolBar.findViewById(R.id.toolbarHomeBtn);
        wellebexToolBar.setOnMenuItemClickListener(this);
        // Section types "4" and "5" show an information dialog unless the screen is for special
        // sections.
        if (("4".equals(sectTypeXh) || "5".equals(sectTypeXh)) && !"1".equals(isSpecialSect)) {
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content(getString(LanguageUtils
                            .pickByLanguage(R.string.wellebex_register_sect_intermedicaltip, R.string.wellebex_register_sect_intermedicaltip_en)))
                    .positiveText(LanguageUtils.pickByLanguage(R.string.wellebex_register_notice_patientnum_sureknow,  R.string.wellebex_register_notice_patientnum_sureknow_en))
                    .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                    .callback(new MaterialDialog.ButtonCallback() {
                        // The positive button does nothing further; the dialog only informs.
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                        }
                    }).show();
        }

        // Special sections get an empty home button; otherwise inteMedicalType "1" picks the
        // language-dependent hint and any other value uses the default hint string.
        if("1".equals(isSpecialSect)) {
            toolbarHomeBtn.setText("");
        } else {
            toolbarHomeBtn
                    .setText(getString("1".equals(inteMedicalType) ? LanguageUtils.pickByLanguage(R.string.wellebex_toolbar_homebtn_hint, R.string.wellebex_toolbar_homebtn_hint_en)
                            : R.string.wellebex_toolbar_homebtn_hint));
        }
        // The single item view is hidden before the section list is shown.
        hideOffParentItem();
        // Starts the request chain: sections, then the first section's departments.
        loadSections();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            inteMedicalType = intent.getStringExtra("inteMedicalType");
            sectTypeXh = intent.getStringExtra("sectTypeXh");
            // The default of -1 marks "no district"; the request methods turn it into a null
            // district argument.
            hosDistId = intent.getLongExtra("hosDistId", -1L);
            hosDistName = intent.getStringExtra("hosDistName");
            isRetryReg = intent.getBooleanExtra("isRetryReg", false);
            accessDeptDocIds = intent.getStringExtra("accessDeptDocIds");
            isIntervalInfo = intent.getBooleanExtra("isIntervalInfo", false);
            isSpecialSect = intent.getStringExtra("isSpecialSect");
            // Left at -1 when the extra is missing, which takes the non-same-day branch in
            // startRegisterWithDept.
            regType = intent.getIntExtra("regType", -1);
            // Patient details are read only for a repeat registration; in every other case they
            // stay null.
            if (isRetryReg) {
                patientAccId = intent.getStringExtra("patientAccId");
                // The default used when the extra is absent; it is forwarded unchanged in
                // startRegisterWithDept.
                patId = intent.getLongExtra("patId", -666L);
                patientCardNum = intent.getStringExtra("patientCardNum");
                patientCardType = intent.getStringExtra("patientCardType");
                patientName = intent.getStringExtra("patientName");
                patientPhone = intent.getStringExtra("patientPhone");
                patientIDCard = intent.getStringExtra("patientIDCard");
                patientPsvFlag = intent.getStringExtra("patientPsvFlag");
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Only the home menu item is handled; every other item is ignored.
        if (menuItem.getItemId() == R.id.toolbarHomeBtn) {
            startHomeActivity();
        }
        // Returning false reports the click as not consumed to the toolbar.
        return false;
    }

    private void loadSections() {
        showProgress(this);
        // A repeat registration asks for the sections open to accessDeptDocIds; otherwise the
        // sections are fetched by code with isSpecialSect.
        if (isRetryReg) {
            // A district id of -1 is sent as null; inteMedicalType "1" is sent as true.
            RegisterRequest.getAccessSectionsOpt(this, "Y",  hosDistId != -1L ? hosDistId : null,
                    sectTypeXh, accessDeptDocIds, "1".equals(inteMedicalType),
                    new IHttpRequestListener<HospitalSectionListRes>() {
                        @Override
                        public void onSuccess(HospitalSectionListRes hospitalSectionListRes,
                                              List<HospitalSectionListRes> sections, String json) {
                            dismissProgress();
                            // An empty or missing list shows the empty state and never calls
                            // onSectionsLoaded, which needs at least one section.
                            if (!ListUtils.isEmpty(sections)) {
                                selectStateView(contentIndex);
                                onSectionsLoaded(sections);
                            } else {
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String errCode, String errMsg) {
                            // The failure view's click repeats the whole section load, which shows
                            // progress again.
                            selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View view) {
                                    loadSections();
                                }
                            });
                            dismissProgress();
                        }
                    });
        } else {
            // Same handling as the repeat branch, with isSpecialSect sent in place of
            // accessDeptDocIds.
            HospitalRequest.getSectionsByCode(this, "Y", hosDistId != -1L ? hosDistId : null,
                    sectTypeXh, isSpecialSect, "1".equals(inteMedicalType), new IHttpRequestListener<HospitalSectionListRes>() {
                        @Override
                        public void onSuccess(HospitalSectionListRes hospitalSectionListRes,
                                              List<HospitalSectionListRes> sections, String json) {
                            dismissProgress();
                            if (!ListUtils.isEmpty(sections)) {
                                selectStateView(contentIndex);
                                onSectionsLoaded(sections);
                            } else {
                                selectStateView(emptyIndex);
                            }
                        }

                        @Override
                        public void onFail(String errCode, String errMsg) {
                            selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View view) {
                                    loadSections();
                                }
                            });
                            dismissProgress();
                        }
                    });
        }
    }

    /**
     * Called only with a non-empty list; builds the section list and then the department list for
     * position 0.
     */
    private void onSectionsLoaded(List<HospitalSectionListRes> sections) {
        selectStateView(contentIndex);
        this.sections = sections;
        // Must run before initChildList, which reads the section container's shown state to set
        // margins and the divider.
        setupParentList();
        // Section 0 matches selectedIndex's initial value of 0, so the highlight and the requested
        // section agree.
        selectedSectId = sections.get(0).getSectId();
        initChildList(sections.get(0).getSectId());
    }

    /**
     * Chooses the request by mode: repeat registration first, then interval info, otherwise the
     * general search, each given a listener bound to this activity and sectId.
     */
    final void loadDepartments(Long sectId) {
        showProgress(this);
        // Repeat registration filters by accessDeptDocIds; the listener keeps sectId so its reload
        // click asks for the same section.
        if (isRetryReg) {
            RegisterRequest.getAccessDepartmentsOpt(this, "1", !(-1L == hosDistId) ? hosDistId : null, sectId,
                    accessDeptDocIds, "1".equals(inteMedicalType), new SectionDeptRetryListener(this, sectId));
        } else if (isIntervalInfo) {
            // The interval request takes only the district and section, with no type flag or
            // special-section argument.
            RegisterRequest.getDepartmentsByHospital(this,!(-1L == hosDistId) ? hosDistId : null, sectId, new IntervalDeptListener(this, sectId));
        } else {
            // The general search passes null in the fifth argument and sends isSpecialSect and the
            // inteMedicalType flag.
            RegisterRequest.searchDepartments(this, "1", !(-1L == hosDistId) ? hosDistId : null, sectId, null, isSpecialSect,
                    "1".equals(inteMedicalType), new SectionDeptListener(this, sectId));
        }
    }

    /**
     * Builds the parameters for the subject screen from the chosen department and this screen's
     * state.
     */
    private void startRegisterWithDept(DeptmentRes dept) {
        ParamMap pm = new ParamMap();
        // Uses the section highlighted at tap time, kept current by section taps, refreshes and
        // the initial load.
        pm.putLong("sectId", selectedSectId);
        pm.put("deptId", dept.getDeptId());
        pm.put("deptName", dept.getDeptName());
        pm.putLong("hosDistId", hosDistId);
        // Default regType sent for every registration except same-day.
        pm.put("regType", 10);
        pm.put("inteMedicalType", inteMedicalType);
        pm.put("isRetryReg", isRetryReg);
        pm.put("accessDeptDocIds", accessDeptDocIds);
        pm.put("accessDeptId", dept.getAccessDeptId());
        // Patient details go along only for a repeat registration, matching readIntentExtras.
        if (isRetryReg) {
            pm.put("patientAccId", patientAccId);
            pm.putLong("patId", patId);
            pm.put("patientCardNum", patientCardNum);
            pm.put("patientCardType", patientCardType);
            pm.put("patientName", patientName);
            pm.put("patientPhone", patientPhone);
            pm.put("patientIDCard", patientIDCard);
            pm.put("patientPsvFlag", patientPsvFlag);
        }
        pm.put("isIntervalInfo", isIntervalInfo);
        pm.put("isSpecialSect", isSpecialSect);
        pm.put("sectTypeXh", sectTypeXh);
        // Same-day registration (regType 1) was sent on as 10, to the week's subjects: its subjects open today's schedules
        if (regType == 1) {
            pm.put("regType", 1);
            startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW.val(), pm);
            return;
        }
        startActivityByActionWithParams(RegisterActionConstants.ACTION_SUBJECT_GRIDVIEW_V2
                .val(), pm);
    }

    /**
     * Sets up the department list once per section load and fires the first department request for
     * sectId.
     */
    private void initChildList(Long sectId) {
        // When the section list is not shown, the department panel gets side and bottom margins of
        // the middle spacing and no divider.
        if(!offParentContainer.isShown()){
            ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) childLayout.getLayoutParams();
            int padding = getResources().getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing);
            lParams.setMargins(padding,0,padding,padding);
            childLayout.setLayoutParams(lParams);
            updateDividerVisibility(false);
        }
        final RegisterDeptCateListActivity self = this;
        // A new adapter per section load; the listeners reach it through the deptAdapter field.
        deptAdapter = new SimpleListAdapter<DeptmentRes>();
        deptAdapter.setHolderFactory(new ViewHolderFactory() {

            @Override
            public ViewHolder createHolder(int position) {
                // Each holder is chosen when it is created, by the section container's shown state
                // at that moment.
                return self.createViewHolder(position);
            }
        });

        // The local emptyView is the inflated root given to the list. The field keeps only its
        // inner wellebexRLEmpty view, which the listeners and refresh toggle.
        View emptyView = getLayoutInflater().inflate(R.layout.wellebex_fragment_emptyview, null);
        // Pushes the empty image 100 dp down from the top of the list.
        emptyView.setPadding(0, DensityConverter.dp2px(100.0F), 0, 0);
        this.emptyView = emptyView.findViewById(R.id.wellebexRLEmpty);
        ((ImageView)emptyView.findViewById(R.id.wellebexIvEmpty)).setImageResource(R.drawable.hs_part_empty_icon);
        // Starts hidden; the listeners show it once a department result arrives, so it does not
        // flash before the first load.
        this.emptyView.setVisibility(View.INVISIBLE);
        offChildLv.setEmptyView(emptyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        offChildLv.setAdapter(deptAdapter);
        offChildLv.setOnRefreshListener(refreshListener);
        // Forwards to onChildItemClick, which checks the tapped item before starting registration.
        offChildLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onChildItemClick(parent, view, position, id);
            }
        });
        // Must come after the adapter is set, because the listener calls replaceItems on
        // deptAdapter.
        loadDepartments(sectId);
    }

    /**
     * Builds the section adapter and wires clicks and scrolling; it reads the sections field, so
     * onSectionsLoaded must assign it first.
     */
    private void setupParentList() {
        SectionListAdapter sectionListAdapter = new SectionListAdapter(this, sections);
        // Highlights selectedIndex when the adapter is created, so a later tap on it hits the
        // early return in parentItemClickListener.
        sectionListAdapter.setSelectedPositionQuietly(this.selectedIndex);
        offParentLv.setAdapter(sectionListAdapter);
        offParentLv.setOnScrollListener(parentScrollListener);
        offParentLv.setOnItemClickListener(parentItemClickListener);
        // Example: a district with one section hides the section container, which turns off the
        // divider and selects DeptChildViewHolder for the rows.
        if (sections != null && sections.size() == 1) {
            offParentContainer.setVisibility(View.GONE);
        } else {
            offParentContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏科室条目
     */
    private void hideOffParentItem() {
        // The item's own divider is hidden along with the item.
        offParentListItem.findViewById(R.id.dividerLine)
                .setVisibility(View.GONE);
        offParentListItem.setVisibility(View.GONE);
        offParentListItem.setSelected(true);
        offParentListItem.setClickable(true);
    }

    private ViewHolder createViewHolder(int position) {
        ViewHolder viewHolder;
        // 哪个要显示？
        if (offParentContainer.isShown()) {
            viewHolder = new OfficeChildViewHolder();
        } else {
            viewHolder = new DeptChildViewHolder();
        }
        return viewHolder;
    }

    /**
     * Starts registration for a tapped department, first showing its note in a dialog when it has
     * one.
     */
    private void onChildItemClick(AdapterView parent, View view, int position,
                                  long id) {
        // The adapter's item and the list's item are both checked, and taps on positions where
        // either is null are ignored.
        if (deptAdapter.getItem(position) == null) {
            return;
        }
        if (parent.getItemAtPosition(position) == null) {
            return;
        }
        // Rows whose item is not a DeptmentRes are ignored, so the cast below cannot fail.
        if ((parent.getItemAtPosition(position) instanceof DeptmentRes) == false) {
            return;
        }
        final DeptmentRes dept = (DeptmentRes) parent.getItemAtPosition(position);
        // A department with a note shows a dialog that cannot be cancelled; registration starts
        // only from its positive button.
        if (!TextUtils.isEmpty(dept.getDeptNote())) {
            new MaterialDialog.Builder(this)
                    .theme(Theme.LIGHT)
                    .content(dept.getDeptNote())
                    .cancelable(false)
                    .positiveText("知道了")
                    .title("温馨提示")
                    .titleGravity(GravityEnum.CENTER)
                    .positiveColor(this.getResources().getColor(com.wellebex.search.R.color.wellebex_app_color_dialog_positive))
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog materialDialog) {
                            startRegisterWithDept(dept);
                        }
                    }).show();
        } else {
            startRegisterWithDept(dept);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_register_dept_cate;
    }

    /**
     * Shows the divider between the lists only when the section container is shown and needshow is
     * true; every other case hides it.
     */
    final void updateDividerVisibility(boolean needshow) {
        int visibility = View.GONE;
        // Example: one section makes the container hidden, so the divider stays GONE even for a
        // non-empty department list.
        if (offParentContainer.isShown() && needshow) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        childDividerLine.setVisibility(visibility);
    }

    /**
     * Reload click for the general search's failure view: it asks again for the section the failed
     * request was for.
     */
    static class SectionDeptReloadClick extends DebouncedClickListener {
        final SectionDeptListener listener;

        SectionDeptReloadClick(SectionDeptListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDebouncedClick(View view) {
            listener.activity.loadDepartments(listener.sectId);
        }
    }

    /**
     * This is the result handler for the ordinary department request. On a non-empty result it
     * fills the list, caches it under the selected index, ends the refresh spinner and re-enables
     * section taps. An empty result switches to the empty state, ends the refresh spinner and
     * re-enables section taps.
     */
    static class SectionDeptListener implements IHttpRequestListener<DeptmentRes> {
        final RegisterDeptCateListActivity activity;
        final Long sectId;

        SectionDeptListener(RegisterDeptCateListActivity activity, Long sectId) {
            this.activity = activity;
            this.sectId = sectId;
        }

        /**
         * Example: selectedIndex 1 with three departments returned shows them, caches them under
         * key 1, stops the refresh spinner and shows the divider when the section list is visible.
         */
        @Override
        public void onSuccess(DeptmentRes deptmentRes, List<DeptmentRes> departments, String json) {
            activity.dismissProgress();
            if (!ListUtils.isEmpty(departments)) {
                activity.selectStateView(contentIndex);
                activity.deptAdapter.replaceItems(departments);
                //每个科室有哪些列表？
                activity.childDeptCache.put(activity.selectedIndex, departments);
                activity.offChildLv.stopRefresh();
                if(activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.updateDividerVisibility(!ListUtils.isEmpty(departments));
                activity.offParentLv.setOnItemClickListener(activity.parentItemClickListener);
            } else {
                activity.selectStateView(emptyIndex);
                activity.offChildLv.stopRefresh();
                activity.offParentLv.setOnItemClickListener(activity.parentItemClickListener);
                if(activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFail(String errCode, String errMsg) {
            activity.dismissProgress();
            // Only ends progress and installs a reload click on the failure view; the reload
            // repeats the request for the same sectId.
            activity.selectStateView(failIndex).setOnClickListener(new SectionDeptReloadClick(this));
        }
    }

    /**
     * Reload click for the repeat registration failure view, bound to the same section as the
     * failed request.
     */
    static class RetryDeptReloadClick extends DebouncedClickListener {
        final SectionDeptRetryListener listener;

        RetryDeptReloadClick(SectionDeptRetryListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDebouncedClick(View view) {
            listener.activity.loadDepartments(listener.sectId);
        }
    }

    /**
     * Handles results of the repeat registration department request; its success path does the
     * same as SectionDeptListener's.
     */
    static class SectionDeptRetryListener implements IHttpRequestListener<DeptmentRes> {
        final RegisterDeptCateListActivity activity;
        final Long sectId;

        SectionDeptRetryListener(RegisterDeptCateListActivity activity, Long sectId) {
            this.activity = activity;
            this.sectId = sectId;
        }

        /**
         * A non-empty result is cached under selectedIndex at the time the response arrives.
         */
        @Override
        public void onSuccess(DeptmentRes deptmentRes, List<DeptmentRes> departments, String json) {
            activity.dismissProgress();
            if (!ListUtils.isEmpty(departments)) {
                activity.selectStateView(contentIndex);
                activity.deptAdapter.replaceItems(departments);
                activity.childDeptCache.put(activity.selectedIndex, departments);
                activity.offChildLv.stopRefresh();
                if(activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.updateDividerVisibility(!ListUtils.isEmpty(departments));
                activity.offParentLv.setOnItemClickListener(activity.parentItemClickListener);
            } else {
                // An empty result still stops the refresh, shows the empty view and puts back the
                // section click listener before switching to the empty state.
                activity.offChildLv.stopRefresh();
                activity.offParentLv.setOnItemClickListener(activity.parentItemClickListener);
                if(activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.selectStateView(emptyIndex);
            }
        }

        /**
         * Unlike the other two listeners' failure handlers, this one also stops the refresh, shows
         * the empty view and reattaches the section click listener before showing the failure
         * view.
         */
        @Override
        public void onFail(String errCode, String errMsg) {
            activity.dismissProgress();
            activity.offChildLv.stopRefresh();
            if(activity.emptyView != null) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
            activity.offParentLv.setOnItemClickListener(activity.parentItemClickListener);
            // The reload click asks again for the same sectId through loadDepartments, which picks
            // this request again while isRetryReg is true.
            activity.selectStateView(failIndex).setOnClickListener(new RetryDeptReloadClick(this));
        }
    }

    /**
     * Reload click for the interval info failure view, bound to the same section as the failed
     * request.
     */
    static class IntervalDeptReloadClick extends DebouncedClickListener {
        final IntervalDeptListener listener;

        IntervalDeptReloadClick(IntervalDeptListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDebouncedClick(View view) {
            listener.activity.loadDepartments(listener.sectId);
        }
    }

    /**
     * Handles results of the interval info department request, in the same way as
     * SectionDeptListener.
     */
    static class IntervalDeptListener implements IHttpRequestListener<DeptmentRes> {
        final RegisterDeptCateListActivity activity;
        final  Long sectId;

        IntervalDeptListener(RegisterDeptCateListActivity activity, Long sectId) {
            this.activity = activity;
            this.sectId = sectId;
        }

        @Override
        public void onSuccess(DeptmentRes deptmentRes, List<DeptmentRes> departments, String json) {
            activity.dismissProgress();
            if (!ListUtils.isEmpty(departments)) {
                activity.selectStateView(contentIndex);
                activity.deptAdapter.replaceItems(departments);
                activity.childDeptCache.put(activity.selectedIndex, departments);
                activity.offChildLv.stopRefresh();
                if(activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.updateDividerVisibility(!ListUtils.isEmpty(departments));
                activity.offParentLv.setOnItemClickListener(activity.parentItemClickListener);
            } else {
                activity.selectStateView(emptyIndex);
                activity.offChildLv.stopRefresh();
                activity.offParentLv.setOnItemClickListener(activity.parentItemClickListener);
                if(activity.emptyView != null) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFail(String errCode, String errMsg) {
            // Only ends progress and installs a reload click on the failure view, which repeats
            // the interval request for the same sectId.
            activity.dismissProgress();
            activity.selectStateView(failIndex).setOnClickListener(new IntervalDeptReloadClick(this));
        }
    }
}
