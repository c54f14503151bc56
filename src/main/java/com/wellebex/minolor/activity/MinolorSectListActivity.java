/*
 * Loads the list of sections once through MinolorApi.getSectList and shows it with the inherited
 * loading, content, empty and fail states. initEvents prepares the toolbar and state view, then
 * calls loadSects, which picks the state from the response and calls showSects when the list has
 * items. showSects builds the adapter and opens the section list action with the tapped section's
 * id and name. The fail state's click handler calls loadSects again.
 */
package com.wellebex.minolor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.MinolorActionConstants;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.minolor.R;
import com.wellebex.minolor.biznet.response.MinolorSectRes;

import java.util.List;

import app.minolor.adapter.SpecialSectItemHolder;
import app.minolor.MinolorApi;

/**
 * 专题版块列表页
 */
public class MinolorSectListActivity extends WellebexBaseActivity {
//    列表
    @InjectView
    private ListView sepSectLvlist;
//    标题
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Builds a new adapter on every call and replaces the list view's adapter and click listener,
     * so a repeated load never mixes old and new items.
     */
    private void showSects(List<MinolorSectRes> list) {
        SimpleListAdapter<MinolorSectRes> sectAdapter = new SimpleListAdapter<>();
        sectAdapter.setHolderFactory(new ViewHolderFactory<MinolorSectRes>() {
            @Override
            public ViewHolder<MinolorSectRes> createHolder(int viewType) {
                return new SpecialSectItemHolder();
            }
        });
        // The adapter is filled before being attached, so the list shows all sections at once.
        sectAdapter.replaceItems(list);
        sepSectLvlist.setAdapter(sectAdapter);
        sepSectLvlist.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both checks guard the cast; rows whose item is not a MinolorSectRes ignore the
                // click.
                if(parent.getItemAtPosition(position) != null &&
                        parent.getItemAtPosition(position) instanceof MinolorSectRes)
                {
                    MinolorSectRes minolorSectRes = (MinolorSectRes) parent.getItemAtPosition(position);
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("sectId",minolorSectRes.getSectId());
                    paramMap.put("sectName",minolorSectRes.getSectName());
                    // The section's id and name are passed under "sectId" and "sectName".
                    startActivityByActionWithParams(MinolorActionConstants.ACTION_MINOLOR_LIST.val(), paramMap);
                }
            }
        });
    }

    /**
     * Shows the loading state first, then replaces it with content, empty or fail when the request
     * returns; it is also the retry path from the fail view.
     */
    private void loadSects() {
        showLoadingState();
        MinolorApi.getSectList(MinolorSectListActivity.this, new IHttpRequestListener<MinolorSectRes>() {
            @Override
            public void onSuccess(MinolorSectRes data, List<MinolorSectRes> list, String msg) {
                showContent();
                // Only the list argument is used; a null or empty list shows the empty state and
                // leaves the adapter unset.
                if(!ListUtils.isEmpty(list)){
                    selectStateView(contentIndex);
                    showSects(list);
                }else{
                    selectStateView(emptyIndex);
                }
            }

            @Override
            public void onFail(String type, String msg) {
                showContent();
                // A click on the fail view calls loadSects again, which goes back to the loading
                // state before the new request.
                selectStateView(failIndex).setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        loadSects();
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_minolor_activity_sectlist_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Ties the state views to the section list before any state is selected in loadSects.
        showStateById(R.id.sepSectLvlist);
        // Passing null removes the ListView's row dividers.
        sepSectLvlist.setDivider(null);
        loadSects();
    }

}
