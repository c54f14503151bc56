/*
 * Shows the user's consultation messages as a paged list read from local storage through
 * BridgeSettings. The PageLoader calls onPageUpdate for each refresh or load-more; that method
 * reads rows, hands them to the loader, whose list the adapter shares, and reports the outcome to
 * the list view. onResume and every MessageRefreshEvent trigger a delayed refresh, and the resumed
 * and cachedCount fields let a refresh after resuming reload as many rows as were last held.
 * Tapping a row marks it read, sends a receipt, posts a badge refresh and may open a chat room.
 * EventBus registration in initEvents is paired with unregistering in onDestroy.
 */
package com.wellebex.message.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.PageConstants;
import com.wellebex.base.view.RefreshAndMoreListView;
import com.wellebex.bridge.configuration.db.MessageDiagResDB;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.enums.MessageRefreshTypeEnum;
import com.wellebex.bridge.event.MessageRefreshEvent;
import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.core.adapter.PageLoader;
import com.wellebex.core.adapter.PagedListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ImageOptionsUtil;
import com.wellebex.core.util.ListUtils;
import com.wellebex.message.R;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.multimedia.manager.IMManager;
import com.wellebex.udb.listener.IUserStatusListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.message.view.DiagConsultViewHolder;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 咨询消息
 */
public class MessageConsListActivity extends WellebexBaseActivity implements PageLoader.PageListener, IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    private PageLoader<MessageDiagResDB> pagedDataModel;

    private PagedListAdapter<MessageDiagResDB> adapter;

    @InjectView
    private RefreshAndMoreListView messageListView;

    private TextView emptyTextView2;
    
    private int lastPosition = -1;
    /**
     * Row count used as the refresh size after a resume, so a refresh reloads every row already
     * scrolled into view instead of only the first page; -1 until the first page arrives.
     */
    private int cachedCount = -1;
    /**
     * Set to true on the first onResume and not cleared anywhere here, so the cachedCount rule
     * applies from then on.
     */
    private boolean resumed;

    private DebouncedItemClickListener itemClickListener = new DebouncedItemClickListener() {
		
    	@Override
    	public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
    		// Rows that are not MessageDiagResDB items are ignored.
    		if (parent.getItemAtPosition(position) != null && parent.getItemAtPosition(position) instanceof MessageDiagResDB) {
    			MessageDiagResDB diagDB = (MessageDiagResDB) parent.getItemAtPosition(position);
    			// The row is marked read in memory, in storage and toward the session's team
    			// before anything is opened, so it stays read even if navigation below is skipped.
    			diagDB.setIsRead(1);
    			BridgeSettings.markDiagMessagesRead(diagDB);
    			IMManager.getInstance().sendTeamReceipt(diagDB.getSessionId());

    			MessageConsListActivity.this.adapter.notifyDataSetChanged();
    			// This activity is itself subscribed to MessageRefreshEvent, so besides updating
    			// badges elsewhere this post also schedules a delayed refresh of this list.
    			EventBus.getDefault().post(new MessageRefreshEvent(MessageRefreshTypeEnum.TYPE_BADGE));
    			
    			// If parsing the content fails, the error is logged. The item stays marked
    			// read, but no chat room opens.
    			try {
					ParamMap messageContentParams = new ParamMap(diagDB.getContent());
    				String regId = diagDB.getOrderId();
    				
    				// Rows without an order id are only marked read; the order id becomes the chat
    				// room's regId.
    				if(null != regId) {
    					String classType = messageContentParams.getString("classType");
    			        // Only the six listed class types open a chat room; any other or missing
    			        // classType leaves the user on this list.
    			        if(null != classType && (classType.equals(MessageClassType.NML.getClassType())
    			        		|| classType.equals(MessageClassType.TRIAGE.getClassType()) || classType.equals(MessageClassType.GREAT.getClassType()) || 
    			        		classType.equals(MessageClassType.OLT.getClassType()) || classType.equals(MessageClassType.INTERNET.getClassType()) || classType.equals(MessageClassType.MYP.getClassType()))) {
			        		ParamMap consultParams = new ParamMap();
			        		consultParams.put("regId", regId);
			        		consultParams.put("classType", classType);
			        		MessageConsListActivity.this.startActivityByActionWithParams(OnlineChatActionConstants.ACTION_ONLINE_CHAT_ROOM.val(), consultParams);
			        	}
    				}
				} catch (Exception e) {
					AppManager.getInstance().getLogger().error(e);
				}
    		}
    	}
    };
	
	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_message_activity_consulation_list;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		EventBus.getDefault().register(this);

		// Page size comes from PageConstants.listPageSize; the loader calls back this activity
		// through onPageUpdate.
		pagedDataModel = new PageLoader<MessageDiagResDB>(PageConstants.listPageSize);
		pagedDataModel.setListener(this);

		DisplayImageOptions imageOptions = ImageOptionsUtil.getDisplayOptions(R.drawable.wellebex_app_default_doc_avatar);
		adapter = new PagedListAdapter<MessageDiagResDB>();

		adapter.setHolderFactory(new ViewHolderFactory<MessageDiagResDB>() {

			@Override
			public ViewHolder<MessageDiagResDB> createHolder(int viewType) {
				// Every holder shares one set of image options that falls back to the default
				// doctor avatar.
				return new DiagConsultViewHolder(MessageConsListActivity.this, imageOptions);
			}
		});
		// The adapter renders the loader's own list, so rows added by applyPage appear once
		// notifyDataSetChanged runs.
		adapter.setPagedList(pagedDataModel.getList());

		messageListView.setPagedListDataModel(pagedDataModel);
		messageListView.setAdapter(adapter);
		messageListView.setOnItemClickListener(itemClickListener);
		
		View emptyView = getLayoutInflater().inflate(R.layout.wellebex_common_empty_view, null);
        emptyTextView2 = emptyView.findViewById(R.id.commonEmptyTextView);
        // Starts hidden; onPageUpdate shows it after a refresh and hides it after a load-more.
        emptyTextView2.setVisibility(View.GONE);
        emptyTextView2.setText(getResources().getString(R.string.wellebex_message_consulation_nodata));
        messageListView.addEmptyView(emptyView, null);
	}

	@Override
	public void onLogout() {

	}

	@Override
	public void onLogin() {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so no refresh event reaches views being torn down.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 收到消息刷新事件后刷新列表
	 * 
	 * @param messageRefreshEvent
	 */
	public void onEventMainThread(MessageRefreshEvent messageRefreshEvent) {
		
		messageListView.refreshWithDelay();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		resumed = true;
		messageListView.refreshWithDelay();
	}

	@Override
	public void onPageUpdate(int total, int page, boolean refresh) {
		// The full identity count is passed to applyPage as the total, which the loader uses with
		// the rows held.
		int idsCount = BridgeSettings.countDiagIdentities();
		List<MessageDiagResDB> ids;
		if(refresh) {
			// A refresh reads from the start; after a resume it reads cachedCount rows, e.g. 45
			// held with a page size of 20 rereads all 45.
			ids = BridgeSettings.pageDiagMessages(page-1,  (resumed && cachedCount > 0)?cachedCount:total);
		} else {
			// A load-more reads the page after the rows held, which a refresh after onResume may
			// have made more than page-1 pages.
			int held = adapter.getCount();
			// Reads everything up to the end of the next page and keeps the tail, e.g. held 40 and
			// total 20 reads up to 60 rows and keeps rows 40 to 59; if only 50 exist it keeps 40
			// to 49, and if fewer than 40 exist min gives an empty list.
			ids = BridgeSettings.pageDiagMessages(0, held + total);
			ids = ids.subList(Math.min(held, ids.size()), ids.size());
		}
		
		if(!ListUtils.isEmpty(ids))
		    pagedDataModel.applyPage(ids, idsCount, refresh);
		else {
			// An empty result stops the pending load; only on refresh are existing rows cleared,
			// so a failed load-more keeps what is shown.
			pagedDataModel.resetLoad();
			if(refresh) {
				adapter.reset();
			}
		}
		
		this.adapter.notifyDataSetChanged();
		
		messageListView.finishRefreshAndLoad(pagedDataModel.isEmpty(), pagedDataModel.isFinished());
		// The empty text becomes visible after a refresh and hidden after a load-more.
		emptyTextView2.setVisibility(refresh? View.VISIBLE : View.GONE);
		
		// After a resume, a held count of at least one page is remembered for the next refresh;
		// otherwise one page size is kept. With 45 rows and total 20 this stores 45, with 12 rows
		// it stores 20.
		if(resumed && adapter != null && adapter.getCount() >= total) {
			cachedCount = adapter.getCount();
		} else {
			cachedCount = total;
		}
	}

}
