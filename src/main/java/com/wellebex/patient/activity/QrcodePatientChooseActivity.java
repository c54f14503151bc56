/*
 * Shows a QR code for one patient, lets the user switch to another patient, and shares a snapshot
 * of the code as an image. The intent extras give the first patient, and the activity only builds
 * its views when the id is positive. Each call to loadQrCode rebuilds an off-screen share layout,
 * fills the on-screen and share views with masked patient details, and asks the server for the
 * code string. A sequence counter drops responses from earlier requests. Sharing passes through a
 * confirm dialog and a loading dialog, then captures the share layout into a bitmap for WeChat or
 * QQ.
 */
package com.wellebex.patient.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.patient.R;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.bridge.utils.ImageHelper;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.dialog.PatientSelectDialog;
import com.wellebex.patient.dialog.QrcodeLoadingDialog;
import com.wellebex.patient.utils.PatientUtils;
import com.wellebex.systemset.netbiz.request.PatientRequest2;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.systemset.netbiz.response.patient.PatientQrCodeRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.umeng.listener.ShareListener;
import com.wellebex.umeng.manager.ShareContentManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import patient.callback.PatientIndexCallback;
import app.config3.SysConfigCache;

/**
 * Function:就诊人二维码展示与就诊人选择
 */
public class QrcodePatientChooseActivity extends WellebexBaseActivity implements IUserStatusListener, ShareListener {
	@InjectView
	private TextView qrPatChooseTV;
	@InjectView
	private TextView patientNoTV;
	@InjectView
	private TextView patCardNoTV;
	@InjectView
	private TextView patIdTV;
	@InjectView
	private TextView patNameTV;
	@InjectView
	private TextView choosePatientTV;
	@InjectView
	private LinearLayout patIdQrCodeLayout;
	@InjectView
	private TextView shareTv;
	@InjectView
	private ImageView shareBackIv;
	@InjectView
	private ImageView patIdQrcodeImg;
	@InjectView
	private ImageView patIdQrcodeQImg;
	/**
	 * Root of the off-screen share layout; loadQrCode inflates a new one each time, so the
	 * captured image always shows the most recently selected patient.
	 */
	private View qrShareView;
	private View qrLineView;
	@InjectView
	private TextView qrcodeTimeTip;
	@InjectView
	private TextView titleShareTv;

	private TextView shareIdTV;
	private TextView shareNameTV;
	private TextView sharePatientNoTV;
	private TextView shareCardNoTV;
	private TextView shareTimeTV;
	/**
	 * Holds the id from the intent; selecting another patient passes that patient's id straight to
	 * loadQrCode and leaves this field unchanged.
	 */
	private Long patId;
	private String patName;
	private String patAccessPatId;
	private String cardNo;
	private String documentId;
	private Integer patSex;
	private PatientSelectDialog patientDialog;
	private Patient selectedPatient;
	/**
	 * Filled by loadPatientList, which appends to it, and read by the choose button; it stays
	 * empty if the request fails.
	 */
	private List<Patient> patientList = new ArrayList<>();
	private IWXAPI wxApi;
	private QrcodeLoadingDialog loadingDialog;
	private ShareContentManager shareManager;

	/**
	 * Position of the current patient in patientList, which is the index the selection dialog
	 * opens on.
	 */
	private int selectedIndex = 0;
	/**
	 * Increases on every QR request; a callback whose captured value no longer matches belongs to
	 * an older request and is ignored. Example: choose A (seq 1), then B (seq 2); if A's reply
	 * arrives late, 1 != 2, so B's code stays on screen.
	 */
	private int qrRequestSeq = 0;
	/**
	 * Closes the dialog first, then copies the chosen patient's details into the fields that
	 * loadQrCode reads, so the labels and the code change together.
	 */
	private PatientIndexCallback patientSelectListener = new PatientIndexCallback() {
		@Override
		public void onPatientIndexChanged(Patient patient, int position) {
			if (patientDialog != null) {
				patientDialog.dismiss();
			}
			selectedIndex = position;
			if(patient!=null){
				QrcodePatientChooseActivity.this.patName = patient.getPatName();
				QrcodePatientChooseActivity.this.patAccessPatId = patient.getAccessPatId();
				QrcodePatientChooseActivity.this.documentId = patient.getDocumentId();
				QrcodePatientChooseActivity.this.cardNo = patient.getCardNo();
				QrcodePatientChooseActivity.this.patSex = patient.getSex();
				loadQrCode(patient.getPatId());
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_patient_qrcode_choose;
	}

	@Override
	protected void initEvents() {
		// Registered before the extras check so that onDestroy's matching removal always has a
		// counterpart.
		WellebexUserManager.getInstance().addStatusListener(this);
		if (readIntentExtras()) {
			initViews();
		}
	}

	/**
	 * Returns whether there is a usable patient id; when the extra is missing, the default of -666
	 * fails the check and no views, listeners or requests are set up.
	 */
	private boolean readIntentExtras() {
		Intent intent = getIntent();
		if (intent != null) {
			patName = intent.getStringExtra("patientName");
			patId = intent.getLongExtra("patId", -666);
			patAccessPatId = intent.getStringExtra("patientAccId");
			documentId = intent.getStringExtra("documentId");
			cardNo = intent.getStringExtra("patientIDCard");
			patSex = intent.getIntExtra("patientSex", -1);
		}
		return patId > 0;
	}

	/**
	 * Keeps only patients whose auth status is not "3". Failures are silently ignored, which
	 * leaves the list empty, and then the choose button does nothing.
	 */
	private void loadPatientList() {
		PatientRequest2.getPatient(this, new IHttpRequestListener<Patient>() {
			@Override
			public void onSuccess(Patient data, List<Patient> list, String message) {
				if (!ListUtils.isEmpty(list)) {
					for (Patient temp : list) {
						if(!"3".equals(temp.getAuthStatus())){
							patientList.add(temp);
						}
					}
				}
			}

			@Override
			public void onFail(String errorCode, String message) {

			}
		});
	}

	/**
	 * Recycles each bitmap that is non-null and not yet recycled; a null array returns at once.
	 */
	public static void recycleBitmaps(Bitmap... bitmaps) {
		if (bitmaps == null) {
			return;
		}
		for (Bitmap bitmap : bitmaps) {
			if (null != bitmap && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	private void initViews() {
		wxApi = WXAPIFactory.createWXAPI(QrcodePatientChooseActivity.this, null);
		loadQrCode(patId);
		loadPatientList();
		choosePatientTV.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// When several entries share the current access id, the loop keeps the last one.
				// If none match, selectedPatient keeps its earlier value, and indexOf gives -1
				// when that value is null or not in the list.
				if (!ListUtils.isEmpty(patientList)) {
					for (Patient temp : patientList) {
						if (!StringUtils2.isEmpty(patAccessPatId) && patAccessPatId.equals(temp.getAccessPatId())) {
							selectedPatient = temp;
						}
					}
					selectedIndex = patientList.indexOf(selectedPatient);
					patientDialog = new PatientSelectDialog(QrcodePatientChooseActivity.this, patientList,selectedIndex);
					patientDialog.setOnPatientSelectCallback(patientSelectListener);
					patientDialog.show();
				}
			}
		});
		shareManager = new ShareContentManager(this);
		shareBackIv.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				finish();
			}
		});
		shareBackIv.setBackgroundResource(R.drawable.wellebex_app_toolbar_back);
		titleShareTv.setText(getString(R.string.wellebex_patient_qrcode_name));
		shareTv.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// An empty first argument hides the content line, so the dialog shows only the
				// share tip and the two buttons.
				showSureDialog("",getString(R.string.wellebex_patient_qrcode_sharepictip),getString(R.string.wellebex_systemset_cancel_btn),getString(R.string.wellebex_systemset_suresend_btn));
			}
		});
		// Registers the screenshot observer only after the views are ready.
		PatientUtils.registerScreenshotObserver(this);
	}

	/**
	 * Builds a full-width confirm dialog; each text argument that is empty hides its view, and
	 * hiding either button also hides the divider between them.
	 */
	private void showSureDialog(String contentText,String deleteText, String msgNegative, String msgPositive) {
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(
				com.wellebex.bridge.R.layout.wellebex_bridge_common_suredialog, null);
		final Dialog dialog = new Dialog(this,
				com.wellebex.bridge.R.style.infoCustomDialogStyle);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		TextView deleteTV = layout.findViewById(R.id.deleteTV);
		TextView titleTV = layout.findViewById(R.id.titleTV);
		TextView contentTV = layout.findViewById(com.wellebex.bridge.R.id.contentTV);
		TextView notAgreeTV = layout.findViewById(com.wellebex.bridge.R.id.notAgreeTV);
		TextView agreeTV = layout.findViewById(com.wellebex.bridge.R.id.agreeTV);
		View btnLineView = layout.findViewById(R.id.btnLineView);
		// The window size is set after setContentView and before show, so the dialog fills the
		// screen width and wraps its height.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setAttributes(params);
		dialog.show();
		titleTV.setVisibility(View.GONE);
		if (!StringUtils2.isEmpty(deleteText)) {
			deleteTV.setVisibility(View.VISIBLE);
			deleteTV.setText(deleteText);
		} else {
			deleteTV.setVisibility(View.GONE);
		}
		if (!StringUtils2.isEmpty(contentText)) {
			contentTV.setVisibility(View.VISIBLE);
			contentTV.setText(contentText);
		} else {
			contentTV.setVisibility(View.GONE);
		}
		if (!StringUtils2.isEmpty(msgNegative)) {
			notAgreeTV.setVisibility(View.VISIBLE);
			notAgreeTV.setText(msgNegative);
			notAgreeTV.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			notAgreeTV.setVisibility(View.GONE);
			btnLineView.setVisibility(View.GONE);
		}
		if (!StringUtils2.isEmpty(msgPositive)) {
			agreeTV.setVisibility(View.VISIBLE);
			agreeTV.setText(msgPositive);
			agreeTV.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					// The confirm button only shows the loading dialog.
					dialog.dismiss();
					//分享图片
					loadingDialog.show();
				}
			});
		} else {
			agreeTV.setVisibility(View.GONE);
			btnLineView.setVisibility(View.GONE);
		}
	}

	/**
	 * Lowers JPEG quality by 10 until the encoded size, in whole kilobytes, is 500 or less.
	 * Example: 620 KB at quality 100 leads to a retry at 90. With integer division, 512,999 bytes
	 * counts as 500 and stops the loop. The file is named after the current time in the external
	 * storage root. Write errors are only printed, and the File is returned in either case.
	 */
	public static File saveBitmapAsFile(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int options = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
		int length = baos.toByteArray().length;
		//循环判断如果压缩后图片是否大于500kb,大于继续压缩
		while (length / 1024 > 500) {
			baos.reset();  //重置baos即清空baos
			options -= 10;//每次都减少10
			bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
			length = baos.toByteArray().length;
		}
		String dateStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
		File file = new File(Environment.getExternalStorageDirectory(), dateStr + ".png");
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			out.write(baos.toByteArray());
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Draws an 800x800 code into both the on-screen image and the share image; an empty string or
	 * a null bitmap leaves the previous images in place.
	 */
	private void showQrCode(String info) {
		if (!StringUtils2.isEmpty(info)) {
			Bitmap bitmap = DataMaskUtil.createQrBitmap(info, 800, 800);
			if (bitmap != null) {
				patIdQrcodeImg.setImageBitmap(bitmap);
				patIdQrcodeQImg.setImageBitmap(bitmap);
			}
		}
	}

	private void loadQrCode(Long patId) {
		// Inflated anew on each load, so the share TextViews and patIdQrcodeQImg fields always
		// point into the current share layout.
		qrShareView = LayoutInflater.from(this).inflate(R.layout.wellebex_activity_patient_qrcode_shareinfo, null);
		qrLineView = qrShareView.findViewById(R.id.qrCodeLineView);
		TextView shareTv = qrShareView.findViewById(R.id.qrPatChooseQTV);
		TextView patTopTv = qrShareView.findViewById(R.id.patTopTv);
		patTopTv.setText(getString(R.string.wellebex_patient_qrcode_toptitle));
		qrLineView.setBackgroundResource(R.drawable.wellebex_common_listview_diver);
		shareNameTV = qrShareView.findViewById(R.id.patNameQTV);
		shareCardNoTV = qrShareView.findViewById(R.id.patCardNoQTV);
		shareIdTV = qrShareView.findViewById(R.id.patIdQTV);
		sharePatientNoTV = qrShareView.findViewById(R.id.patientNoQTV);
		shareTimeTV = qrShareView.findViewById(R.id.qrcodeQTimeTip);
		patIdQrcodeQImg = qrShareView.findViewById(R.id.patIdQrcodeQImg);
		// A new loading dialog is created on each load.
		loadingDialog = new QrcodeLoadingDialog(this);
		String str = SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_TRANSACT_QRCODE_HINT);
		shareTv.setText(getString(R.string.wellebex_patient_qrcode_friendtip, str));
		qrPatChooseTV.setText(getString(R.string.wellebex_patient_qrcode_friendtip, str));
		// Name and card number are masked the same way on screen and in the share layout, while
		// the access patient id is shown as given.
		patNameTV.setText(DataMaskUtil.maskName(patName) + " " + PatientUtils.getSexText(patSex));
		shareNameTV.setText(DataMaskUtil.maskName(patName) + " " + PatientUtils.getSexText(patSex));
		patCardNoTV.setText(StringUtils2.isEmpty(cardNo) ? "" : getString(R.string.wellebex_patient_list_cardno_id_prefix, DataMaskUtil.maskCardNo(cardNo)));
		shareCardNoTV.setText(StringUtils2.isEmpty(cardNo) ? "" : getString(R.string.wellebex_patient_list_cardno_id_prefix, DataMaskUtil.maskCardNo(cardNo)));
		shareIdTV.setText(StringUtils2.isEmpty(patAccessPatId) ? "" : getString(R.string.wellebex_patient_list_patient_id_prefix, patAccessPatId));
		patIdTV.setText(StringUtils2.isEmpty(patAccessPatId) ? "" : getString(R.string.wellebex_patient_list_patient_id_prefix, patAccessPatId));
		// The document number row is shown only when a document id exists, in both layouts.
		if (!StringUtils2.isEmpty(documentId)) {
			patientNoTV.setVisibility(View.VISIBLE);
			patientNoTV.setText(StringUtils2.isEmpty(documentId) ? "" : getString(R.string.wellebex_patient_list_patient_no_prefix, documentId));
			sharePatientNoTV.setVisibility(View.VISIBLE);
			sharePatientNoTV.setText(StringUtils2.isEmpty(documentId) ? "" : getString(R.string.wellebex_patient_list_patient_no_prefix, documentId));
		} else {
			patientNoTV.setVisibility(View.GONE);
			sharePatientNoTV.setVisibility(View.GONE);
		}
		// Captured before the request, so each callback can compare it with the counter.
		final int requestSeq = ++qrRequestSeq;
		PatientRequest2.getPatientQrCode(this, patId, new IHttpRequestListener<PatientQrCodeRes>() {
			@Override
			public void onSuccess(PatientQrCodeRes data, List<PatientQrCodeRes> list, String message) {
				if (requestSeq != qrRequestSeq) {
					return;
				}
				// The server time must match yyyy-MM-dd HH:mm:ss. If parsing fails, the time views
				// stay visible but keep their old text.
				if (!StringUtils2.isEmpty(data.getNowTime())) {
					qrcodeTimeTip.setVisibility(View.VISIBLE);
					shareTimeTV.setVisibility(View.VISIBLE);
					try {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						Date serverDate = sdf.parse(data.getNowTime());
						qrcodeTimeTip.setText(getString(R.string.wellebex_patient_qrcode_timetip, DataMaskUtil.formatDateTime(serverDate.getTime())));
						shareTimeTV.setText(getString(R.string.wellebex_patient_qrcode_timetip, DataMaskUtil.formatDateTime(serverDate.getTime())));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				} else {
					qrcodeTimeTip.setVisibility(View.GONE);
					shareTimeTV.setVisibility(View.GONE);
				}
				showQrCode(data.getEncryptionStr());
			}

			@Override
			public void onFail(String errorCode, String message) {
				if (requestSeq != qrRequestSeq) {
					return;
				}
				// Both images are cleared so that no code from a previous patient stays visible
				// after a failed load.
				patIdQrcodeImg.setImageBitmap(null);
				patIdQrcodeQImg.setImageBitmap(null);
				ToastHelper.showToast(QrcodePatientChooseActivity.this, message);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (shareManager != null) {
			// Forwards results to the share manager, which exists only once initViews has run.
			shareManager.onActivityResult2(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in initEvents so the user manager no longer calls back into
		// this activity.
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	@Override
	public void onLogout() {

	}

	@Override
	public void onLogin() {
		// A login event closes this screen.
		finish();
	}

	@Override
	public void onError(SHARE_MEDIA media) {
		ToastHelper.showToast(this, getString(R.string.umeng_socialize_share_fail));
	}

	/**
	 * Channel 0 means WeChat and any other value means QQ. The share layout is captured whether or
	 * not it is ever attached to the window.
	 */
	public void shareToChannel(int channel) {
		loadingDialog.dismiss();
		Bitmap bitmap = PatientUtils.captureView(qrShareView);
		if (channel == 0) {
			// When WeChat is missing, the dialog offers a store link instead of sharing.
			if (!wxApi.isWXAppInstalled()) {
				new MaterialDialog.Builder(QrcodePatientChooseActivity.this).theme(Theme.LIGHT)
						.content(getString(R.string.wellebex_patient_usewexitip))
						.negativeText(getString(R.string.wellebex_patient_select_cancel_btn))
						.positiveText(getString(R.string.wellebex_patient_todown))
						.positiveColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_dialog_positive))
						.negativeColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_dialog_negative))
						.callback(new MaterialDialog.ButtonCallback() {
							@Override
							public void onPositive(MaterialDialog dialog) {
								// The market: scheme opens the store listing. If nothing handles
								// it, the tap is ignored.
								Uri uri = Uri.parse("market://details?id=com.tencent.mm");
								Intent intent = new Intent(Intent.ACTION_VIEW, uri);
								try {
									startActivity(intent);
								} catch (ActivityNotFoundException e) {
									e.printStackTrace();
								}
							}
						}).show();
			} else {
				ImageHelper.shareImage(this, bitmap, SHARE_MEDIA.WEIXIN);
			}
		} else {
			ImageHelper.shareImage(this, bitmap, SHARE_MEDIA.QQ);
		}
	}

	/**
	 * Sends the image straight to WeChat's image share screen through a chooser, with the text
	 * extra as the caption.
	 */
	public void shareImageToWechat(Context ctx, File path) {
		Intent wechatIntent = new Intent();
		ComponentName cop = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
		wechatIntent.setComponent(cop);
		wechatIntent.setAction(Intent.ACTION_SEND);
		wechatIntent.setType("image/*");
		wechatIntent.putExtra(Intent.EXTRA_TEXT, "示例诊所");
		// The stream is attached only for an existing regular file; otherwise the intent carries
		// just the text.
		if (path != null && path.isFile() && path.exists()) {
			Uri uri;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", path);
			} else {
				uri = Uri.fromFile(path);
			}
			wechatIntent.putExtra(Intent.EXTRA_STREAM, uri);
		}
		// NEW_TASK lets the share start from a context that is not an activity.
		wechatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(Intent.createChooser(wechatIntent, "Share"));
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {
	}

	@Override
	public void onResult(SHARE_MEDIA share_media) {
		// A success toast is shown for every channel except SMS.
		if (share_media != null && share_media != SHARE_MEDIA.SMS) {
			ToastHelper.showToast(this, getString(R.string.umeng_socialize_share_success));
		}
	}
}
