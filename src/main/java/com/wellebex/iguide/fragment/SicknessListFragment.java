/*
 * Lists the diseases or symptoms for one body part and sex, and hands a chosen entry to the host
 * activity. initViews reads the arguments and starts the request at once, but only when both a
 * symptom tab position and a non-zero body part id are present. The sex code from the arguments is
 * mapped to IguideSexEnum and sent along with the body part id. The request leads to the content
 * list, the empty state, or a retry view that repeats it. A row tap passes the symptom id, name
 * and issId to the activity when it implements SicknessSelectListener.
 */
package com.wellebex.iguide.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.iguide.holder.SymptomViewHolder;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.iguide.R;
import com.wellebex.iguide.netbiz.request.IguideRequestManager;
import com.wellebex.iguide.netbiz.request.IguideRequestManager.IguideSexEnum;
import com.wellebex.iguide.netbiz.response.DiseaseSymptomsRes;
import com.wellebex.net.listener.IHttpRequestListener;

import listener.SicknessSelectListener;

import java.util.List;

public class SicknessListFragment extends WellebexBaseFragment {

    @InjectView
    private ListView sicknessListView;

    /**
     * Only checked against −1, which marks a missing argument.
     */
    private int symptomTabPosition;

    /**
     * 0 marks a missing argument.
     */
    private long bodyPartId;

    /**
     * Raw code from the arguments: 1, 2 and 3 map to MALE, FEMALE and KID. Any other value leaves
     * sexType null.
     */
    private int sex = -1;

    /**
     * A null sexType is passed to the request unchanged.
     */
    private IguideSexEnum sexType = null;

    private void showRetryView() {
        hideLoading();
        View failView = selectStateView(failIndex);
        // Every failure installs a new debounced listener that retries with the same arguments.
        failView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                reload();
            }
        });
    }

    private void showSicknessList(List<DiseaseSymptomsRes> list) {
        hideLoading();
        selectStateView(contentIndex);

        // A new adapter is built on every successful load.
        SimpleListAdapter<DiseaseSymptomsRes> adapter = new SimpleListAdapter<DiseaseSymptomsRes>();
        adapter.setHolderFactory(new ViewHolderFactory<DiseaseSymptomsRes>() {

            @Override
            public ViewHolder<DiseaseSymptomsRes> createHolder(int viewType) {
                return new SymptomViewHolder();
            }
        });
        adapter.addItems(list);
        sicknessListView.setAdapter(adapter);

        sicknessListView.setOnItemClickListener(new DebouncedItemClickListener() {

            @Override
            public void onDebouncedItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object object = adapterView.getItemAtPosition(position);
                if (activity instanceof SicknessSelectListener && object != null
                        && (object instanceof DiseaseSymptomsRes)) {
                    DiseaseSymptomsRes sickness = (DiseaseSymptomsRes) object;

                    ((SicknessSelectListener) activity).startCheckResult(sickness.getSympId(),
                            sickness.getSympName(), sickness.getIssId());
                }
            }
        });
    }

    private boolean readArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            symptomTabPosition = args.getInt("sympTabPosition", -1);
            bodyPartId = args.getLong("bodyPartId", 0L);
            sex = args.getInt("mSex", -1);
            // Both the position and the id are required; sex is not. Example: sympTabPosition = 0,
            // bodyPartId = 12, mSex = 2 gives FEMALE and returns true. Without mSex, sex stays −1
            // and sexType stays null, but the method still returns true.
            if (symptomTabPosition != -1 && bodyPartId != 0L) {
                if (sex == 2) {
                    sexType = IguideSexEnum.FEMALE;
                } else if (sex == 1) {
                    sexType = IguideSexEnum.MALE;
                } else if (sex == 3) {
                    sexType = IguideSexEnum.KID;
                }
                return true;
            }
        }

        return false;
    }

    private void requestSicknesses() {
        showLoading();

        // bodyPartId and sexType are fixed when the arguments are read, so every retry sends the
        // same query.
        IguideRequestManager.requestDiseasesByBodyPart(activity, bodyPartId,sexType,
                new IHttpRequestListener<DiseaseSymptomsRes>() {

                    @Override
                    public void onSuccess(DiseaseSymptomsRes respData, List<DiseaseSymptomsRes> list, String message) {
                        if (!ListUtils.isEmpty(list)) {
                            showSicknessList(list);
                        } else {
                            hideLoading();
                            // An empty reply shows the empty state, which offers no retry.
                            selectStateView(emptyIndex);
                        }
                    }

                    @Override
                    public void onFail(String code, String error) {
                        showRetryView();
                    }
                });
    }

    /**
     * The single entry point for both the first load and every retry.
     */
    private void reload() {
        requestSicknesses();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_sickness_list_v1;
    }

    @Override
    protected void initViews() {
        showEmptyMessage(R.id.sicknessListView, null);
        if (readArguments()) {
            reload();
        }
    }
}
