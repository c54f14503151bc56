/*
 * Shows a three-wheel province, city and region picker at the bottom of the screen, filled from
 * the local AreaItemDB table, and reports the chosen rows through onAreaSelected2 on confirm.
 * onCreate prepares the window and wheels, then loadProvinces queries the rows under parentId and
 * seeds each lower wheel from the first entry of the wheel above it. While the dialog is open,
 * changeListener rebuilds the lower wheels' adapters whenever a higher wheel changes, and
 * highlightItem keeps the centred text styled. All wheel fields come from onCreate, so reloadAreas
 * only works after the dialog has been created.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.archive.R;
import com.wellebex.archive.adapter.AreaItemAdapter;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.db.sqlite.Selector;
import com.wellebex.core.util.PixValue;
import com.wellebex.systemset.netbiz.response.db.AreaItemDB;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.OnWheelClickedListener;
import com.wellebex.ui.wheel.OnWheelScrollListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;
import com.wellebex.ui.wheel.adapters.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区/县
 */
public class AreaPickerDialogLite extends AlertDialog implements View.OnClickListener {

	/**
	 * Called with the row under each wheel's position on confirm. An argument is null when that
	 * wheel's adapter is not an AreaItemAdapter, and otherwise is whatever getItemAt returns.
	 */
	public interface AreaSelectListener {
		void onAreaSelected2(AreaItemDB selectedProvince, AreaItemDB selectedCity, AreaItemDB selectedRegion);
	}

	private AreaSelectListener selectListener;

	/**
	 * Parent area id for the top query. When it is null the query has no parId condition.
	 */
	private String parentId = null;
	private WheelVerticalView provinceWheel;
	private AreaItemAdapter provinceAdapter;
	private WheelVerticalView cityWheel;
	private WheelVerticalView regionWheel;

	public AreaPickerDialogLite(Context context, String AreaId) {
		super(context, R.style.WellebexStyleAlertDialog);
		parentId = AreaId;
	}

	/**
	 * Adds one "=" condition per non-null argument and returns the matching rows as an array. For
	 * example, (null, "1", "2") matches on level and type only.
	 */
	private AreaItemDB[] queryAreas(String parAreaId, String level, String type) {
		Selector selector = Selector.from(AreaItemDB.class);
		selector.select("*");
		if (parAreaId != null) {
			selector.where("parId", "=", parAreaId);
		}
		if (level != null) {
			selector.and("level", "=", level);
		}
		if (type != null) {
			selector.and("type", "=", type);
		}
		List<AreaItemDB> list;
		// A failed lookup yields null instead of an exception. Every caller here wraps the result
		// in an adapter without checking it.
		try {
			list = AppManager.getInstance().getDefaultDb().findAll(selector);
			return (AreaItemDB[]) list.toArray(new AreaItemDB[list.size()]);
		} catch (Exception e) {

		}
		return null;
	}

	/**
	 * Gives the selected style to each created TextView whose text equals text, and the normal
	 * style to the rest. A size or colour of 0 from the adapter leaves that attribute untouched,
	 * and bold is applied only when the adapter asks for it.
	 */
	private void highlightItem(String text, WheelTextAdapter adapter) {
		ArrayList<TextView> items = adapter.getTextViews();
		int count = items.size();

		for (int i = 0; i < count; i++) {
			TextView item = items.get(i);
			if (text.equals(item.getText().toString())) {
				if (adapter.getSelectedTextSize() != 0) {
					item.setTextSize(adapter.getSelectedTextSize());
				}
				if (adapter.getSelectedTextColor() != 0) {
					item.setTextColor(adapter.getSelectedTextColor());
				}
				if (adapter.isSelectedBold()) {
					item.getPaint().setFakeBoldText(true);
				}
			} else {
				if (adapter.getNormalTextSize() != 0) {
					item.setTextSize(adapter.getNormalTextSize());
				}
				if (adapter.getNormalTextColor() != 0) {
					item.setTextColor(adapter.getNormalTextColor());
				}
				// Bold is removed from every non-matching item whatever the normal style says.
				item.getPaint().setFakeBoldText(false);
			}
		}
	}

	/**
	 * Moves the wheel to the tapped item with animation, after the standard click sound.
	 */
	OnWheelClickedListener itemClickListener = new OnWheelClickedListener() {
		public void onItemClicked(AbstractWheel wheel, int itemIndex) {
			wheel.playSoundEffect(0);
			wheel.setCurrentItem(itemIndex, true);
		}
	};
	/**
	 * Once scrolling stops, restyles whichever item is now at the current position.
	 */
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		public void onScrollingFinished(AbstractWheel wheel) {

			if (wheel.getViewAdapter() instanceof WheelTextAdapter) {
				WheelTextAdapter adapter = (WheelTextAdapter) wheel.getViewAdapter();
				if (adapter.getItemText(wheel.getCurrentItem()) != null) {
					String currentText = adapter.getItemText(wheel.getCurrentItem()).toString();
					highlightItem(currentText, adapter);
				}
			}
		}

		public void onScrollingStarted(AbstractWheel wheel) {

		}
	};
	/**
	 * Highlights the new position, then picks the cascade from the wheel's view id. The province
	 * wheel reloads cities (type "3") for the chosen province and regions (type "4") for its first
	 * city. The city wheel reloads only the regions. With no province or city, the lower wheels
	 * get adapters built from null. The lower wheels are reset to position 0.
	 */
	OnWheelChangedListener changeListener = new OnWheelChangedListener() {
		public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
			if (wheel.getViewAdapter() instanceof WheelTextAdapter) {
				WheelTextAdapter adapter = (WheelTextAdapter) wheel.getViewAdapter();
				if (adapter.getItemText(wheel.getCurrentItem()) != null) {
					String currentText = adapter.getItemText(wheel.getCurrentItem()).toString();
					highlightItem(currentText, adapter);
				}
			}

			if (wheel.getId() == R.id.transactWheelProvince) {
				if (wheel.getViewAdapter() instanceof AreaItemAdapter) {
					AreaItemDB selectedProvince = ((AreaItemAdapter) wheel.getViewAdapter()).getItemAt(wheel
							.getCurrentItem());
					AreaItemAdapter cityAdapter;
					AreaItemAdapter regionAdapter;
					if (selectedProvince != null) {
						cityAdapter = new AreaItemAdapter(getContext(), queryAreas(selectedProvince.getAreaId(), null,
								"3"));

						AreaItemDB selectedCity = cityAdapter.getItemAt(0);
						if (selectedCity != null) {
							regionAdapter = new AreaItemAdapter(getContext(), queryAreas(
									selectedCity.getAreaId(), null, "4"));
						} else {
							regionAdapter = new AreaItemAdapter(getContext(), null);
						}
					} else {
						cityAdapter = new AreaItemAdapter(getContext(), null);
						regionAdapter = new AreaItemAdapter(getContext(), null);
					}
					cityWheel.setCurrentItem(0);
					cityWheel.setViewAdapter(cityAdapter);
					regionWheel.setCurrentItem(0);
					regionWheel.setViewAdapter(regionAdapter);
				}

			} else if (wheel.getId() == R.id.transactWheelCity) {
				if (wheel.getViewAdapter() instanceof AreaItemAdapter) {
					AreaItemDB selectedCity = ((AreaItemAdapter) wheel.getViewAdapter()).getItemAt(wheel
							.getCurrentItem());
					AreaItemAdapter regionAdapter;
					if (selectedCity != null) {
						regionAdapter = new AreaItemAdapter(getContext(), queryAreas(selectedCity.getAreaId(), null, "4"));
					} else {
						regionAdapter = new AreaItemAdapter(getContext(), null);
					}
					regionWheel.setCurrentItem(0);
					regionWheel.setViewAdapter(regionAdapter);
				}
			}
		}
	};

	/**
	 * Sets the top wheel to the rows with parId = parentId, level "1" and type "2", even when the
	 * query returned null. The city and region wheels follow the first item of the wheel above.
	 * Each wheel shows three visible items.
	 */
	private void loadProvinces() {
		// 设置省
		provinceAdapter = new AreaItemAdapter(getContext(), queryAreas(parentId, "1", "2"));
		provinceWheel.setViewAdapter(provinceAdapter);
		provinceWheel.setCurrentItem(0);
		provinceWheel.setVisibleItems(3);
		provinceWheel.addClickingListener(itemClickListener);
		provinceWheel.addScrollingListener(scrollListener);
		provinceWheel.addChangingListener(changeListener);
		
		AreaItemAdapter cityAdapter = null;

		// 设置市
		if (provinceAdapter != null && provinceAdapter.getItemAt(0) != null) {
			// Cities are the type "3" children of the first province. No level filter is applied.
			cityAdapter = new AreaItemAdapter(getContext(), queryAreas(provinceAdapter.getItemAt(0).getAreaId(), null,
					"3"));
		} else {
			// With no province the city wheel gets an empty array, so cityAdapter is always
			// non-null below.
			cityAdapter = new AreaItemAdapter(getContext(), new AreaItemDB[0]);
		}
		cityWheel.setViewAdapter(cityAdapter);
		cityWheel.setCurrentItem(0);
		cityWheel.setVisibleItems(3);
		cityWheel.addClickingListener(itemClickListener);
		cityWheel.addScrollingListener(scrollListener);
		cityWheel.addChangingListener(changeListener);

		// 设置区县
		if (cityAdapter != null && cityAdapter.getItemAt(0) != null) {
			AreaItemAdapter regionAdapter = new AreaItemAdapter(getContext(),
					queryAreas(cityAdapter.getItemAt(0).getAreaId(), null, "4"));
			regionWheel.setViewAdapter(regionAdapter);
		} else {
			regionWheel.setViewAdapter(new AreaItemAdapter(getContext(), new AreaItemDB[0]));
		}
		regionWheel.setCurrentItem(0);
		regionWheel.setVisibleItems(3);
		regionWheel.addClickingListener(itemClickListener);
		regionWheel.addScrollingListener(scrollListener);
		regionWheel.addChangingListener(changeListener);
	}

	/**
	 * 设置根据parentId重新加载区域信息
	 */
	public void reloadAreas(String AreaId) {
		// Requires the wheels assigned in onCreate.
		parentId = AreaId;

		loadProvinces();
	}

	/**
	 * 设置选择响应
	 */
	public void setSelectListener(AreaSelectListener listener) {
		selectListener = listener;
	}

	/**
	 * Cancel just dismisses. Confirm dismisses and then, if a listener is set, reports the item
	 * under each wheel's current position.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.transactDialogCancelBtn) {// 取消
			dismiss();

		} else if (v.getId() == R.id.transactDialogSureBtn) {// 确定
			dismiss();

			if (selectListener != null) {
				AreaItemDB selectedProvince = null, selectedCity = null, selectedRegion = null;
				if (provinceWheel.getViewAdapter() instanceof AreaItemAdapter) {
					selectedProvince = ((AreaItemAdapter) provinceWheel.getViewAdapter()).getItemAt(provinceWheel
							.getCurrentItem());
				}

				if (cityWheel.getViewAdapter() instanceof AreaItemAdapter) {
					selectedCity = ((AreaItemAdapter) cityWheel.getViewAdapter()).getItemAt(cityWheel.getCurrentItem());
				}

				if (regionWheel.getViewAdapter() instanceof AreaItemAdapter) {
					selectedRegion = ((AreaItemAdapter) regionWheel.getViewAdapter()).getItemAt(regionWheel
							.getCurrentItem());
				}

				selectListener.onAreaSelected2(selectedProvince, selectedCity, selectedRegion);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wellebex_dialog_transact_area_v1);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		Window win = getWindow();
		// Zero padding and a transparent background let the content fill the window.
		win.getDecorView().setPadding(0, 0, 0, 0);
		
		win.setGravity(Gravity.BOTTOM);
		win.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		win.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);
		WindowManager.LayoutParams lp = win.getAttributes();
		// Half the screen height from PixValue.m, full width, with the window anchored at the
		// bottom.
		lp.height = PixValue.m.heightPixels / 2;
		lp.width = PixValue.m.widthPixels;

		findViewById(R.id.transactDialogCancelBtn).setOnClickListener(this);
		findViewById(R.id.transactDialogSureBtn).setOnClickListener(this);

		// Lookups follow setContentView because the wheels belong to that layout, and
		// loadProvinces needs them set.
		provinceWheel = (WheelVerticalView) findViewById(R.id.transactWheelProvince);
		cityWheel = findViewById(R.id.transactWheelCity);
		regionWheel = findViewById(R.id.transactWheelRegion);

		loadProvinces();
	}
}
