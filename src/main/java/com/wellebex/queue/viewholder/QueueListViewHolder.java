/*
 * Binds one QueueListRes to a queue-list row and wires up the row's report link and reminder
 * switch. createView inflates the row, keeps references to its views and saves the default colors
 * of the progress text. On each call, bindData first resets every view an earlier item may have
 * changed, then decides what to show. The progress area depends on beforeTeamNum and on whether
 * the current number is "0" or equals the patient's number. The activity supplies strings, colors
 * and the report action, and reminder switch clicks go to the ProgressListener.
 */
package com.wellebex.queue.viewholder;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.queue.R;
import com.wellebex.queue.activity.QueueListActivity;
import com.wellebex.queue.biznet.response.QueRecordVo;
import com.wellebex.queue.biznet.response.QueueListRes;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.wellebex.ui.switchbtn.ToggleButton;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.callback4.ProgressListener;

/**
 * 记录列表项目的view的绑定相关类
 */
public class QueueListViewHolder extends ViewHolder<QueueListRes> {

    /**
     * 当前就诊进度
     */
    private TextView curNumText;
    /**
     * 排队科室名称
     */
    private TextView deptNameText;
    /**
     * 科室地址
     */
    private TextView locationText;
    /**
     * 排队人姓名
     */
    private TextView patNameText;
    /**
     * 排队号码
     */
    private TextView myNumText;
    /**
     * 排队状态
     */
    private TextView queueStatusText;
    /**
     * 排队医生姓名
     */
    private TextView docNameText;
    /**
     * 就诊描述字段，如您的号码为xxx/您前面还有xxx人需要就诊...
     */
    private TextView bfoNumText;

    /**
     * 就诊描述字段的默认文字颜色
     */
    private ColorStateList bfoNumDefaultColors;

    /**
     * 排队提醒文本
     */
    private TextView openText;

    // 生成报告文本
    private TextView reportText;
    /**
     * 排队提醒时显示
     */
    private ToggleButton queueSwitch;
    /**
     * 当前号码标识View
     */
    private View curHintView;

    /**
     * 号提醒开关整体布局
     */
    private View switchLayout;

    /**
     * 图像
     */
    private RoundedImageView photoImage;

    /**
     * 关闭排队监听
     */
    private ProgressListener listener;

    /**
     * 上下文对象
     */
    private QueueListActivity activity;

    /**
     * Both objects are shared by every bound item. A null listener disables only the switch
     * callbacks; the toast can still appear.
     */
    public QueueListViewHolder(QueueListActivity activity, ProgressListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.wellebex_item_queue_queue_list_layout, null);
        bfoNumText = view.findViewById(R.id.queueTvBfoNum);
        // The layout's own colors are saved so that bindData can restore them after an item has
        // turned this text to the emphasis color.
        bfoNumDefaultColors = bfoNumText.getTextColors();
        curNumText = view.findViewById(R.id.queueTvCurNum);
        deptNameText = view.findViewById(R.id.queueTvOffName);
        locationText = view.findViewById(R.id.queueTvOffLoc);
        queueSwitch = view.findViewById(R.id.queueTbSwitch);
        patNameText = view.findViewById(R.id.queueTvPatName);
        docNameText = view.findViewById(R.id.queueTvDocName);
        curHintView = view.findViewById(R.id.queueTvCurHint);
        myNumText = view.findViewById(R.id.queueTvMyNum);
        queueStatusText = view.findViewById(R.id.queueTvIsQue);
        openText = view.findViewById(R.id.queueTvOpenTxt);
        photoImage = view.findViewById(R.id.queuePhotoImg);
        switchLayout = view.findViewById(R.id.queueLlswitch);
        reportText = view.findViewById(R.id.clinicReportTxt);
        return view;
    }

    @Override
    public void bindData(int position, QueueListRes bean, View view) {
        // A null item leaves the row exactly as its previous binding left it.
        if (bean == null) {
            return;
        }
        // 当前就诊号码
        QueRecordVo currentNumberRecord = bean.getCurrentRecord();
        // 排队号码（在医生那排队的是排队记录）
        QueRecordVo patientNumberRecord = bean.getPatientRecord();
        // 提醒号码（用户设置的提醒号码）
        QueRecordVo notifyNumberRecord = bean.getNotifyRecord();

        // 1标识报告已生成，0标识报告未生成
        if (String.valueOf(1).equals(bean.getReportState())) {
            // Holders are reused, so any reportState other than "1" hides the link.
            reportText.setVisibility(View.VISIBLE);
        } else {
            reportText.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, even when the link is hidden. Its click calls
        // activity.openClinicReport with no item data.
        reportText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View debouncedView) {
                activity.openClinicReport();
            }
        });

        // A non-empty doctor name selects a round image with the doctor placeholder; otherwise a
        // square image with the department placeholder is used. Both load queuePhoto with RGB_565
        // bitmaps, exact scaling and memory and disk caching, and show the placeholder while
        // loading, for an empty URI and on failure.
        if (!StringUtils2.isEmpty(bean.getDocName())) {
            photoImage.setOval(true);
            ImageLoader.getInstance().displayImage(bean.getQueuePhoto(),
                    photoImage, new DisplayImageOptions.Builder()
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .showImageOnLoading(R.drawable.wellebex_app_default_doc_avatar)
                            .showImageForEmptyUri(R.drawable.wellebex_app_default_doc_avatar)
                            .showImageOnFail(R.drawable.wellebex_app_default_doc_avatar)
                            .cacheInMemory(true).cacheOnDisk(true).build());

        } else {
            photoImage.setOval(false);
            ImageLoader.getInstance().displayImage(bean.getQueuePhoto(),
                    photoImage, new DisplayImageOptions.Builder()
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .imageScaleType(ImageScaleType.EXACTLY)
                            .showImageOnLoading(R.drawable.wellebex_app_default_department_avatar)
                            .showImageForEmptyUri(R.drawable.wellebex_app_default_department_avatar)
                            .showImageOnFail(R.drawable.wellebex_app_default_department_avatar)
                            .cacheInMemory(true).cacheOnDisk(true)
                            .build());
        }

        this.deptNameText.setText(bean.getDeptName());
        // 医生姓名，专科或者专家
        StringBuffer docNameBuffer = new StringBuffer();

        // The name depends on docName and the formatted suffix on schType, so either part can
        // appear without the other.
        if (!StringUtils2.isEmpty(bean.getDocName())) {
            docNameBuffer.append(bean.getDocName());
        }

        // schType is checked only for null, so an empty string still adds the formatted suffix.
        // With no doctor name, the text is the suffix alone.
        if (bean.getSchType() != null) {
            docNameBuffer.append(activity.getString(R.string.wellebex_queue_list_doc_name, bean.getSchType()));
        }

        this.docNameText.setText(docNameBuffer.toString());

        // 科室位置
        this.locationText.setText(bean.getLocation());

        // 就诊人姓名
        this.patNameText.setText(patientNumberRecord != null
                ? patientNumberRecord.getPatName() : "");

        // 挂号号码及时间描述  ，如 门诊  A1234 xx时xx分
        StringBuffer numBuffer = new StringBuffer();
        // The number line has up to three parts: dayType, the patient's showNum through a format
        // string, and a space followed by the time. Each part is skipped when its value is null.
        if (bean.getDayType() != null) {
            numBuffer.append(bean.getDayType());
        }
        if (patientNumberRecord != null && patientNumberRecord.getShowNum() != null) {
            numBuffer.append(activity.getString(R.string.hundusn_queue_notice_d, patientNumberRecord.getShowNum()));
        }

        if (patientNumberRecord != null && patientNumberRecord.getTime() != null) {
            numBuffer.append(" ");
            numBuffer.append(patientNumberRecord.getTime());
        }

        this.myNumText.setText(numBuffer.toString());

        // 排队状态，等候，过号等
        this.queueStatusText.setText(patientNumberRecord != null
                ? patientNumberRecord.getQueueStatusDesc() : "");

        // 默认不显示，需要进入后，判断是否显示，如在就诊中，则显示
        this.curHintView.setVisibility(View.INVISIBLE);
        // These views start hidden on every bind, and only the matching branch below shows them
        // again.
        this.curNumText.setVisibility(View.INVISIBLE);
        this.bfoNumText.setVisibility(View.INVISIBLE);
        // Restoring the saved colors undoes the emphasis color that the being-seen branch may have
        // left on a reused row.
        this.bfoNumText.setTextColor(bfoNumDefaultColors);

        // 提醒排队前面人数的时候才显示
        this.openText.setVisibility(View.GONE);
        // The reminder label and switch start hidden. Only the branch for a started queue with
        // people still ahead can show them.
        this.queueSwitch.setVisibility(View.GONE);

        // 排队前面人数
        final int beforeTeamNum = bean.getBeforeTeamNum();
        // The progress area is filled only when both records and both showNums exist and
        // beforeTeamNum is not negative; otherwise it all stays hidden.
        if (patientNumberRecord != null && currentNumberRecord != null
                && currentNumberRecord.getShowNum() != null
                && patientNumberRecord.getShowNum() != null
                && beforeTeamNum >= 0) {

            // Clearing these texts stops a previous item's values from showing in a branch that
            // does not set them.
            this.curNumText.setText("");
            this.bfoNumText.setText("");
            this.openText.setText("");

            bfoNumText.setVisibility(View.VISIBLE);// 醒目的文本区域

            // With nobody ahead, the current number decides the text. "0" gives the not-started
            // hint, a number other than the patient's gives the finished hint, and a match shows
            // the visit details with emphasized text. For example, current "A12" and patient "A12"
            // give the being-seen state.
            if (beforeTeamNum == 0) {  // 前面无排队人了

                // 当前号码
                final String currentNum = currentNumberRecord.getShowNum();

                // accessDesc from the item takes precedence; the local hint string is used only
                // when it is null.
                if ("0".equals(currentNum)) {  // 未开始
                    bfoNumText.setText(bean.getAccessDesc() == null
                            ? activity.getString(R.string.hundusn_queue_notstart_hint)
                            : bean.getAccessDesc());

                } else if (!patientNumberRecord.getShowNum().equals(currentNumberRecord.getShowNum())) {
                    // 就诊人号码不是当前号码，则为，已离开

                    bfoNumText.setText(bean.getAccessDesc() == null
                            ? activity.getString(R.string.hundusn_queue_hasend_hint)
                            : bean.getAccessDesc());

                } else if (patientNumberRecord.getShowNum().equals(currentNumberRecord.getShowNum())) { // 记录当前医生诊治的号码
                    // 当前已就诊，则显示

                    this.curHintView.setVisibility(View.VISIBLE);
                    this.curNumText.setVisibility(View.VISIBLE);
                    this.curNumText.setText(bean.getVisitDesc());

                    bfoNumText.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_emphasize));
                    bfoNumText.setText(bean.getAccessDesc());
                }
            } else {

                // With people still ahead, a current number of "0" shows the not-started text and
                // no switch. Any other number shows the visit details and offers the reminder
                // switch.
                if (currentNumberRecord.getShowNum().equals("0")) {// 未开始

                    bfoNumText.setText(bean.getAccessDesc() == null
                            ? activity.getString(R.string.hundusn_queue_notstart_hint)
                            : bean.getAccessDesc());

                } else {
                    // 开始就诊

                    this.curHintView.setVisibility(View.VISIBLE);
                    this.curNumText.setVisibility(View.VISIBLE);
                    this.curNumText.setText(bean.getVisitDesc());

                    bfoNumText.setText(bean.getAccessDesc());

                    // 报告生成
                    if (String.valueOf(1).equals(bean.getReportState())) {
                        // Once the report is generated the switch stays hidden, though it is still
                        // set up below.
                        this.openText.setVisibility(View.GONE);
                        this.queueSwitch.setVisibility(View.GONE);
                    } else {
                        this.openText.setVisibility(View.VISIBLE);
                        this.queueSwitch.setVisibility(View.VISIBLE);
                    }
                    // 队列ID
                    final String queId = bean.getQueId();
                    // 就诊人号码
                    final String patientShowNum = patientNumberRecord.getShowNum();

                    // 提醒号码
                    final String notifyNum = notifyNumberRecord != null
                            ? notifyNumberRecord.getNum() : null;

                    // 已开启排队提醒时
                    if (bean.isQueued()) {
                        // The label shows notifyRecord's num, not its showNum, when a reminder
                        // record exists; otherwise it shows the generic on text.
                        queueSwitch.setToggleOn(false);
                        openText.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_primary));
                        if (notifyNum == null) {
                            this.openText.setText(R.string.wellebex_queue_open_queue);
                        } else {
                            this.openText.setText(activity.getString(R.string.hundusn_queue_open_num_queue, notifyNum));
                        }

                    } else {
                        // 未开启排队提醒时
                        queueSwitch.setToggleOff();
                        openText.setTextColor(activity.getResources().getColor(R.color.wellebex_app_color_54_black));
                        this.openText.setText(R.string.wellebex_queue_close_queue);
                    }

                    // The handler captures queId, patientShowNum, notifyNum and beforeTeamNum as
                    // finals, so a click acts on the item bound when the listener was set.
                    queueSwitch.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // When the switch is on, a click passes queId and the reminder number
                            // to listener.onError. When it is off, a toast appears if fewer people
                            // are ahead than the minimum advance resource, for example 3 against a
                            // minimum of 4. Otherwise queId, the patient's number and the count go
                            // to onProgress.
                            if (queueSwitch.isToggleOn()) {  // 开启排队提醒时

                                if (listener != null) {
                                    listener.onError(queId, notifyNum);
                                }

                            } else if (beforeTeamNum < activity.getResources().getInteger(R.integer.wellebex_queue_min_advance_setting_num)) {
                                // 未开启排队提醒，且前面人数不足
                                ToastHelper.showToast(activity,R.string.wellebex_queue_cantopen);
                            } else if (listener != null) {
                                listener.onProgress(queId, patientShowNum, beforeTeamNum);
                            }
                        }
                    });

                }

            }
        }


    }
}
