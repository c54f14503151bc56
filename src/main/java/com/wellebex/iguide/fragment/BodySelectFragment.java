/*
 * Lists the top-level body regions and hands the chosen one to the host activity. Loading is lazy.
 * initViews registers on the default EventBus and notes whether a tab position was supplied. The
 * first IguideTabInitEvent carrying that position triggers requestBodyParts, and dataRequested
 * stops later events from fetching again. The request shows loading, then the content list, the
 * empty state, or a retry view whose tap repeats the request. onDestroy unregisters from the bus.
 */
package com.wellebex.iguide.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.iguide.holder.BodyPartViewHolder;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.iguide.R;
import com.wellebex.iguide.netbiz.request.IguideRequestManager;
import com.wellebex.iguide.netbiz.response.BodyRegionsRes;
import com.wellebex.net.listener.IHttpRequestListener;

import de.greenrobot.event.EventBus;

import listener.BodyPartSelectListener;

import iguide.event.IguideTabInitEvent;

import java.util.List;

public class BodySelectFragment extends WellebexBaseFragment {
    
    @InjectView
    private ListView bselectListView;

    private int tabPosition = -1;

    /**
     * Set before the request starts, so it stays true even when the request fails. After that,
     * retries come only from the fail view.
     */
    private boolean dataRequested = false;

    /**
     * True only when the arguments carry a position. This also stops an event with position −1
     * from matching the default tabPosition of −1.
     */
    private boolean tabSelected = false;

    private boolean readTabPosition() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }

        tabPosition = args.getInt("iguideTabPosition", -1);
        if (tabPosition == -1) {
            return false;
        } else {
            return true;
        }
    }

    private void showRetryView() {
        hideLoading();
        // The fail view becomes tappable. Each failure installs a fresh listener, replacing the
        // previous one.
        View failView = selectStateView(failIndex);
        failView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retrying bypasses the dataRequested guard on purpose, so it always reissues the
                // request.
                requestBodyParts();
            }
        });
    }
    
    private void showBodyPartList(List<BodyRegionsRes> list) {
        hideLoading();
        selectStateView(contentIndex);
        
        // A new adapter is built on every successful load, replacing any earlier one.
        SimpleListAdapter<BodyRegionsRes> adapter = new SimpleListAdapter<BodyRegionsRes>();
        adapter.setHolderFactory(new ViewHolderFactory<BodyRegionsRes>() {
            
            @Override
            public ViewHolder<BodyRegionsRes> createHolder(int viewType) {
                return new BodyPartViewHolder();
            }
        });
        adapter.addItems(list);
        bselectListView.setAdapter(adapter);
        
        bselectListView.setOnItemClickListener(new DebouncedItemClickListener() {

            @Override
            public void onDebouncedItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Object object = adapterView.getItemAtPosition(position);
                if (activity instanceof BodyPartSelectListener
                        && object != null && (object instanceof BodyRegionsRes)) {
                    BodyRegionsRes parts = (BodyRegionsRes) adapterView.getItemAtPosition(position);
                    long bodyPartId = parts.getBodyPartId();
                    // The third argument to startSelfCheck is −1 here, whereas BodyClickFragment
                    // passes the body view's sex value.
                    String bodyPartName = parts.getBodyPartName();
                    ((BodyPartSelectListener) activity).startSelfCheck(
                            bodyPartId, bodyPartName,-1);
                }
            }
        });
    }
    
    private void requestBodyParts() {
        showLoading();
        
        IguideRequestManager.requestBodyRegions(activity, new IHttpRequestListener<BodyRegionsRes>() {
            
            @Override
            public void onSuccess(BodyRegionsRes respData, List<BodyRegionsRes> list, String message) {
                // An empty reply shows the empty state, which has no retry action.
                if (!ListUtils.isEmpty(list)) {
                    showBodyPartList(list);
                } else {
                    hideLoading();
                    selectStateView(emptyIndex);
                }
            }
            
            @Override
            public void onFail(String code, String error) {
                showRetryView();
            }
        });
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_bodyselect_v1;
    }

    @Override
    protected void initViews() {
        // Registered before any event can arrive. It is balanced by the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        showEmptyMessage(R.id.bselectListView, null);
        if (readTabPosition()) {
            tabSelected = true;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    /**
     * By EventBus naming convention, this handler runs on the main thread. Example: a fragment
     * with position 2 ignores events for 0 and 1, fetches on the first event for 2, and ignores
     * any later events for 2.
     */
    public void onEventMainThread(IguideTabInitEvent event) {
        if (event.getPosition() == tabPosition && tabSelected && !dataRequested) {
            dataRequested = true;
            requestBodyParts();
        }
    }
}
