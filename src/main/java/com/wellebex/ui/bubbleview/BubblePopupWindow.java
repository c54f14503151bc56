/*
 * A PopupWindow that wraps caller content in a BubbleRelativeLayout and places it beside an anchor
 * view, with the bubble's leg pointing toward the anchor. setBubbleContent must run before any
 * show method, because showWithGravity uses bubbleView and the measuring helpers use the content
 * view. The show methods work out a horizontal offset from the measured content width and the
 * screen width, then showWithGravity picks the leg side and the screen position. Calling
 * showWithGravity while the popup is showing dismisses it instead.
 */
package com.wellebex.ui.bubbleview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
	private Context mContext;
	private BubbleRelativeLayout bubbleView;

	public BubblePopupWindow(Context context) {
		this.mContext = context;
		this.setWidth( ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setOutsideTouchable(false);// 控制点击外部不消失
		this.setClippingEnabled(false);// 使popuwindow能够超出父容器，不加此行代码，超出屏幕左侧会汇顶屏幕并切除多余窗口
		// 透明背景
		Drawable dw = new ColorDrawable(0);
		this.setBackgroundDrawable(dw);
	}

	// 获取布局内容的高度
	public int getContentHeight() {
		// Measuring with UNSPECIFIED gives the content's natural size whatever the window size is;
		// it runs again on each call.
		this.getContentView().measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
		int popupHeight = this.getContentView().getMeasuredHeight();
		return popupHeight;
	}
	// 获取布局内容的宽度
	public int getContentWidth() {
		this.getContentView().measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED);
		int popupContentWidth = this.getContentView().getMeasuredWidth();
		return popupContentWidth;
	}
	/**
	 * 生成类似气泡样式
	 *
	 * @param contentView
	 *            显示在气泡中的主题内容
	 * @param bubbleLegOffset
	 *            气泡尖角偏移
	 * @param viewId
	 *            布局文件id
	 */
	public void setBubbleContent(View contentView, int bubbleLegOffset, int viewId) {
		LayoutInflater inflater = LayoutInflater.from(this.mContext);
		// The layout named by viewId must have a BubbleRelativeLayout root, or the cast fails.
		bubbleView = (BubbleRelativeLayout) inflater.inflate(viewId, null);
		bubbleView.setBackgroundColor(Color.TRANSPARENT);
		// The value is stored in a static field of BubbleRelativeLayout, so it affects every
		// bubble layout that draws afterwards.
		bubbleView.setLegHalfBase(bubbleLegOffset);
		bubbleView.addView(contentView);//将主体内容添加到气泡内
		this.setContentView(bubbleView);

	}

	// 设置气泡整体大小
	public void setBubbleSize(int mWidth, int mHeight) {
		this.setWidth(mWidth);
		this.setHeight(mHeight);
	}

	/**
	 * The offset is half the content width, capped at half the screen width. Example: on a 1080 px
	 * screen, 600 px content gives 300, and 1400 px content gives 540.
	 */
	public void showCentered(Activity mActivity, View parent, int bubbleLegOrientation) {
		//获取屏幕宽度
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);//获取手机屏幕数据
		int screenWidth = dm.widthPixels;
		//获取气泡布局的宽度
		int contentWidth = this.getContentWidth();

		if (contentWidth <= screenWidth) {
			this.showWithGravity(parent, bubbleLegOrientation, contentWidth / 2);
		} else {
			this.showWithGravity(parent, bubbleLegOrientation, screenWidth / 2);
		}
	}

	/**
	 * 展示气泡数据
	 * @param parent 事件view
	 * @param bubbleLegOrientation 展示的气泡指向
	 * @param anchorOffset 偏移
	 */
	public void showWithGravity(View parent, int bubbleLegOrientation, int anchorOffset) {
		// The gravity names the side of the anchor where the bubble appears, and the leg goes on
		// the opposite side so it points back at the anchor. Other gravity values keep LEFT here
		// and match no case in the placement switch below, so nothing is shown.
		BubbleRelativeLayout.BubbleLegOrientation orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
		if (!this.isShowing()) {
			switch (bubbleLegOrientation) {
				case Gravity.TOP:
					//尖角朝下
					orientation = BubbleRelativeLayout.BubbleLegOrientation.BOTTOM;
					break;
				case Gravity.BOTTOM:
					orientation = BubbleRelativeLayout.BubbleLegOrientation.TOP;
					break;
				case Gravity.LEFT:
					orientation = BubbleRelativeLayout.BubbleLegOrientation.RIGHT;
					break;
				case Gravity.RIGHT:
					orientation = BubbleRelativeLayout.BubbleLegOrientation.LEFT;
					break;
				default:
					break;
			}
			this.bubbleView.setBubbleParams(orientation);
			int[] outLocation = new int[2];
			parent.getLocationOnScreen(outLocation);//获取事件控件的位置
			switch (bubbleLegOrientation) {
				case Gravity.TOP:
					// Above the anchor: x is the anchor's left edge plus the offset, and y is its
					// top minus the content height. Example: anchor at (100, 500), height 200,
					// offset 300 gives (400, 300).
					this.showAtLocation(parent,0, outLocation[0] + anchorOffset, outLocation[1] - this.getContentHeight());
					break;
				case Gravity.BOTTOM:
					// Below the anchor, showAsDropDown is used, so anchorOffset is ignored.
					this.showAsDropDown(parent);
					break;
				case Gravity.LEFT:
					// To the left, the bubble's right edge meets the anchor's left edge, and y
					// starts half the anchor height above its top, shifted by the offset.
					this.showAtLocation(parent, 0,outLocation[0] - getContentWidth(),
							outLocation[1] - parent.getHeight() / 2 + anchorOffset);
					break;
				case Gravity.RIGHT:
					// To the right, the bubble starts at the anchor's right edge, with the same
					// vertical rule as the left case.
					this.showAtLocation(parent, 0,outLocation[0] + parent.getWidth(),
							outLocation[1] - parent.getHeight() / 2 + anchorOffset);
					break;
				default:
					break;
			}
		} else {
			this.dismiss();
		}
	}

	/**
	 * Same as showCentered with the gravity fixed to TOP.
	 */
	public void showOnTop(View parent, Activity mActivity) {
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int contentWidth = getContentWidth();
		if (contentWidth <= screenWidth) {
			this.showWithGravity(parent, Gravity.TOP, contentWidth / 2);
		} else {
			this.showWithGravity(parent, Gravity.TOP, screenWidth / 2);
		}
	}
}
