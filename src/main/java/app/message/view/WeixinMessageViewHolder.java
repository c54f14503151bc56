/*
 * Shows one stored message as a list row: createView inflates the row layout and keeps its child
 * views in fields, and bindData, which needs those fields set first, fills them from the JSON held
 * in the item's content. The keys "ts", "t", "det" and "redirect" feed the date texts, the title,
 * the HTML description and the more row, and a missing key leaves its value null or falls back to
 * a default. Tapping the delete button hands the bound item to the handler given at construction.
 */
package app.message.view;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.messageres.MessageResHandler;
import com.wellebex.bridge.configuration.db.MessageResDB;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.app.AppManager;
import com.wellebex.message.R;
import com.wellebex.message.util.MessageUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 微信消息显示数据
 */
public class WeixinMessageViewHolder extends ViewHolder<MessageResDB> {
	/**
	 * 删除消息
	 */
	private MessageResHandler deleteListener;

	/**
	 * 日期格式化
	 */
	private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
	/**
	 * 时间格式化
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
	/**
	 * 日期视图
	 */
	private TextView dateView;
	/**
	 * 标题视图
	 */
	private TextView titleView;
	/**
	 * 日视图
	 */
	private TextView dayView;
	/**
	 * 描述视图
	 */
	private WebView descriptionView;
	/**
	 * 更多
	 */
	private LinearLayout moreLayout;
	/**
	 * 删除按钮
	 */
	private ImageView deleteButton;

	/**
	 * 描述视图的WebViewClient
	 */
	private WebViewClient webViewClient;

	/**
	 * 构造一个微信消息显示数据
	 * @param deleteListener 删除回调
	 */
	public WeixinMessageViewHolder(MessageResHandler deleteListener) {
		this.deleteListener = deleteListener;
	}

	/**
	 * 删除点击执行
	 * @param item 微信详情
	 * @param view 视图
	 */
	private void onDeleteClick(MessageResDB item, View view) {
		// Only the item reaches the handler; the view argument is not passed on.
		deleteListener.onMessageRes(item);
	}

	@Override
	public View createView(LayoutInflater inflater) {
		View convertView = inflater.inflate(R.layout.wellebex_item_messagelist_weixin, null);

		dateView = convertView.findViewById(R.id.notifiMsgViewDate);
		titleView = convertView.findViewById(R.id.notifiMsgViewTitle);
		dayView = convertView.findViewById(R.id.notifiMsgViewDay);
		descriptionView = convertView.findViewById(R.id.messageItemTvDescript);
		moreLayout = convertView.findViewById(R.id.notifiMsgViewMore);
		deleteButton = convertView.findViewById(R.id.delIV);

		return convertView;
	}

	@Override
	public void bindData(int position, MessageResDB data, View view) {
		if (data != null) {
			try {
				// Content that is not valid JSON throws here, so the outer catch logs it and none
				// of the views are updated.
				JSONObject obj = new JSONObject(data.getContent());

				String ts = null;
				try {
					// getString throws on a missing key, which leaves ts null before it reaches
					// the formatters.
					ts = obj.getString("ts");
					if (ts == null) {
						ts = null;
					}
				}
				catch (Exception e) {
				}

				//是否要显示“查看详情”按钮
				try {
					// The more row is shown unless redirect is an integer other than 1: a value of
					// 0 gives GONE, while a missing or non-numeric value throws and the catch
					// shows the row.
					Integer redirect = obj.getInt("redirect");
					if (redirect == null) {
						moreLayout.setVisibility(View.VISIBLE);
					} else if (redirect == 1) {
						moreLayout.setVisibility(View.VISIBLE);
					} else {
						moreLayout.setVisibility(View.GONE);
					}
				}
				catch (Exception e) {
					moreLayout.setVisibility(View.VISIBLE);
				}

				dayView.setText(MessageUtils.getFormattedDay(ts));
				dateView.setText(MessageUtils.getFormattedDate(ts));


				String title = null;
				try {
					title = obj.getString("t");
					if (title == null) {
						title = null;
					}
				}
				catch (Exception e) {
				}
				// A missing "t" key leaves title null, which clears the title text.
				titleView.setText(title);

				String det = null;
				try {
					String detail = obj.getString("det");
					if (detail != null) {
						det = detail;
					}
				}
				catch (Exception e) {
				}

				descriptionView.setFocusable(false);
				descriptionView.setFocusableInTouchMode(false);
				descriptionView.setClickable(false);
				descriptionView.setWebViewClient(webViewClient);

				// With no "det" key the description is hidden; otherwise det is loaded as HTML in
				// UTF-8 with no base URL.
				if (det != null) {
					descriptionView.setVisibility(View.VISIBLE);
					String data2 = det;
					String mimeType = "text/html";
					String encoding = "utf-8";
					descriptionView.loadDataWithBaseURL(null, data2, mimeType, encoding, null);
				}
				else {
					descriptionView.setVisibility(View.GONE);
				}

				// The lambda captures this binding's data, so a click deletes the item that was
				// shown when the row was bound.
				deleteButton.setOnClickListener((view1) -> onDeleteClick(data, view1));
			}
			catch (Exception e) {
				AppManager.getInstance().getLogger().error(e);
			}

		}
	}
}
