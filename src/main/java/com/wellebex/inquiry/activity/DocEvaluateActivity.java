/*
 * Lets a patient rate a doctor after an inquiry. initEvents builds a list whose header shows the
 * doctor's photo, name and title and whose footer holds the comment box and submit button. It then
 * reads docId, order id and inquiry type from the Intent, and loadDocInfo fetches the
 * questionnaire into the adapter. Each star change rechecks all items and enables submit only when
 * every item has a rating. On a successful submit, the activity posts DocEvaluateCommittedEvent,
 * opens the result page and finishes.
 */
package com.wellebex.inquiry.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.constants.OnlineChatActionConstants;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.adapter.SimpleListAdapter;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.adapter.ViewHolderFactory;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.viewholder.DocEvaluateViewHolder;
import com.wellebex.multimedia.contants.MessageClassType;
import com.wellebex.net.listener.IHttpRequestTimeListener;
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest;
import com.wellebex.systemset.netbiz.response.inquiry.DocEvaCommitEntity;
import com.wellebex.systemset.netbiz.response.inquiry.DocEvaluateRes;
import com.wellebex.udb.manager.WellebexServerManager;
import com.wellebex.ui.edittext.EmojiInputWatcher;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import de.greenrobot.event.EventBus;

import message.DocEvaluateCommittedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生评价
 */
public class DocEvaluateActivity extends WellebexBaseActivity implements View.OnClickListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private ListView docEvaLvList; //列表

    //header
    private RoundedImageView headIcon;
    private TextView docNameView;
    private TextView departView;
    //footer
    private EditText contentEdit;
    private RoundCornerButton commitButton;

    private SimpleListAdapter adapter;
    /**
     * The same list given to the adapter; the star listener reads it to decide whether submit is
     * allowed.
     */
    private List<DocEvaluateRes.ItemsBean> items;

    private String docId;
    private Boolean evaluateFlag;
    private Long orderId; //问诊id
    private DisplayImageOptions imageOptions;

    private String inquiryType;
    /**
     * Set by loadDocInfo. submitEvaluation reads its survey id and items, so a successful load
     * must come first; the disabled button enforces this until every loaded item has stars.
     */
    private DocEvaluateRes evaluateRes;

    /**
     * 评价提交
     */
    private void submitEvaluation() {
        DocEvaCommitEntity commitEntity = new DocEvaCommitEntity();
        commitEntity.setHosId(Long.valueOf(WellebexServerManager.getHosIdString()));
        commitEntity.setSurId(evaluateRes.getSurId());
        commitEntity.setDocId(docId);
        commitEntity.setIhId(orderId);
        // An inquiry type equal to the OLT class type, ignoring case, is sent as 1; anything else,
        // including null, is sent as 2.
        commitEntity.setIhType(Integer.valueOf(MessageClassType.OLT.getClassType().equalsIgnoreCase(inquiryType) ? "1" : "2"));
        List<DocEvaCommitEntity.RecItemDto> recItemDtos = new ArrayList<>();
        // One entry per item, with its star count as the answer. The same trimmed comment text is
        // attached to every entry.
        for (int i = 0; i < evaluateRes.getItems().size(); i++) {
            DocEvaCommitEntity.RecItemDto itemDto = new DocEvaCommitEntity.RecItemDto();
            itemDto.setItemId(evaluateRes.getItems().get(i).getItemId());
            itemDto.setItemAnswer(String.valueOf(evaluateRes.getItems().get(i).getSelectStartCount()));
            itemDto.setItemEvaluation(contentEdit.getText().toString().trim());
            recItemDtos.add(itemDto);
        }
        commitEntity.setRecItems(recItemDtos);

        OnlineInquiryRequest.submitDocEvaluation(this, commitEntity, new IHttpRequestTimeListener<String>() {

            @Override
            public void onFail(String statusCode, String message) {
                // Shows the server message, or the status code when the message is empty.
                ToastHelper.showToast(TextUtils.isEmpty(message) ? statusCode : message);
            }

            @Override
            public void onRequestTime(String s, List<String> list, String s1, String s2, String s3) {
                EventBus.getDefault().post(new DocEvaluateCommittedEvent()); //通知之前页刷新
                startActivityByAction(OnlineChatActionConstants.ACTION_DOC_EVALUATE_RESULT.val());
                // Finishing right after starting the result page leaves the result page where the
                // form was.
                finish();
            }
        });
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            docId = intent.getStringExtra("docId");
            // Falls back to 0 when the Intent has no order_id.
            orderId = intent.getLongExtra("order_id", 0L);
            inquiryType = intent.getStringExtra("bundle_data_inquiry_type");
        }
    }

    private void loadDocInfo() {
        showProgress(DocEvaluateActivity.this);

        OnlineInquiryRequest.queryDocEvaluation(this, docId, new IHttpRequestTimeListener<DocEvaluateRes>() {
            @Override
            public void onRequestTime(DocEvaluateRes o, List<DocEvaluateRes> list, String s, String s1, String s2) {
                dismissProgress();
                if (o == null) { //无数据
                    // Both the empty view and the failure view retry by calling loadDocInfo again,
                    // which shows the progress indicator again.
                    selectStateView(WellebexBaseActivity.emptyIndex).setOnClickListener(v -> retryOnEmpty(v));
                    return;
                }
                evaluateRes = o;
                // A null item list becomes an empty one, so the star listener never iterates over
                // null.
                items = o.getItems() == null ? new ArrayList<>() : o.getItems();
                adapter.replaceItems(items);
                selectStateView(WellebexBaseActivity.contentIndex);
                if (o.getDoc() != null) { //医生信息
                    // An empty or null name or title shows as blank text.
                    docNameView.setText(TextUtils.isEmpty(o.getDoc().getName()) ? "" : o.getDoc().getName());
                    departView.setText(!TextUtils.isEmpty(o.getDoc().getTitleShown()) ? o.getDoc().getTitleShown() : "");
                    ImageHelper.displayImage(o.getDoc().getHeadPhoto(), headIcon, imageOptions);
                }
            }

            @Override
            public void onFail(String statusCode, String message) {
                dismissProgress();
                selectStateView(WellebexBaseActivity.failIndex).setOnClickListener(v -> retryOnFail(v));
            }

            private void retryOnFail(View v) {
                DocEvaluateActivity.this.loadDocInfo();
            }

            private void retryOnEmpty(View v) {
                DocEvaluateActivity.this.loadDocInfo();
            }
        });
    }

    private void bindEditTextListeners() {
        // While a finger is down on the comment box, the ListView is told not to intercept, so
        // dragging scrolls the text instead of the list; lifting the finger releases this.
        // Returning false lets the EditText handle the touch itself.
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disallow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Allow the touch request for parent scroll on touch of child view
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        contentEdit.addTextChangedListener(new EmojiInputWatcher(contentEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Text longer than 200 characters is cut back: pasting 230 keeps the first 200,
                // moves the cursor to the end and shows a toast. The setText call re-enters this
                // method with exactly 200 characters, so it stops there.
                if (s.toString().length() > 200) {
                    contentEdit.setText(s.toString().substring(0, 200));
                    contentEdit.setSelection(200);
                    ToastHelper.showToast(getString(R.string.hs_inquiry_max_words));
                }
            }
        });
    }

    private void initListeners() {
        bindEditTextListeners();
    }

    private void initViews() {
        // The header and footer are inflated without a parent and added to the ListView, so their
        // child views are looked up here instead of being injected.
        View header = LayoutInflater.from(this).inflate(R.layout.hs_inquiry_lv_doc_evaluate_header, null);
        headIcon = header.findViewById(R.id.docEvaRvHeadIcon); //头像
        docNameView = header.findViewById(R.id.docEvaTvDocName); //名字
        departView = header.findViewById(R.id.docEvaTvDepart); //科室

        View footer = LayoutInflater.from(this).inflate(R.layout.hs_inquiry_lv_doc_evaluate_footer, null);
        contentEdit = footer.findViewById(R.id.docEvaEt); //文本输入
        commitButton = footer.findViewById(R.id.docEvaRbCommit); //提交按钮
        // Submit stays disabled until every item has a star rating.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(this);

        adapter = new SimpleListAdapter<>();
        adapter.setHolderFactory(new ViewHolderFactory() {
            @Override
            public ViewHolder createHolder(final int viewType) {
                DocEvaluateViewHolder docEvaluateViewHolder = new DocEvaluateViewHolder(DocEvaluateActivity.this);
                docEvaluateViewHolder.setStarChangeListener(new DocEvaluateViewHolder.StarChangeListener() {
                    @Override
                    public void onStarChanged() {
                        // Any item still at zero stars disables submit; only when all items are
                        // rated is it enabled.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getSelectStartCount() == 0) {
                                commitButton.setEnabled(false);
                                return;
                            }
                        }
                        commitButton.setEnabled(true);
                    }
                });

                return docEvaluateViewHolder;
            }
        });

        // The header and footer are added before setAdapter, which older platform versions
        // require.
        docEvaLvList.addHeaderView(header);
        docEvaLvList.addFooterView(footer);
        docEvaLvList.setAdapter(adapter);

        // RGB_565 uses two bytes per pixel instead of four. The loading, empty and failure states
        // all show the default doctor avatar.
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .showImageOnLoading(R.drawable.wellebex_app_default_doc_avatar) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.wellebex_app_default_doc_avatar) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.wellebex_app_default_doc_avatar) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_activity_doc_evaluate;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showStateById(R.id.docEvaLvList);

        // The views and the adapter must exist before loadDocInfo, whose callback fills them. The
        // Intent extras must be read first because the request uses docId.
        initViews();
        initListeners();

        readIntentExtras();
        loadDocInfo();
    }

    @Override
    public void onClick(View v) {
        // Only the submit button registers this activity as its click listener.
        submitEvaluation();
    }

}
