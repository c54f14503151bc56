/*
 * Shows a SectionedDataSource as a grid of single-line text cells, with an extra title row on top
 * when getSectionTitle(0) is non-null. onCreateView must run first, because setDataAdapter,
 * setGridStyle, refreshGrid and updateCellText all use gridView. setDataAdapter fixes the column
 * count, wires up clicks and installs an adapter that builds header and item cells. getRowIndex
 * and getColumnIndex turn a flat grid position into the row and column passed to the data source
 * and to the ItemClickListener, with -1 as the row of the title row. cellBackground and textColor
 * are shared by updateStyle and the adapter, and refreshGrid rebinds the cells after either
 * changes.
 */
package com.wellebex.evnotec.fragment;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellebex.core.adapter.MutableListAdapter;
import com.wellebex.core.util.PixValue;
import com.wellebex.evnotec.R;
import com.wellebex.evnotec.adapter.SectionedDataSource;

/** 
 * <p>医院导航列表视图</p>
 * <p>更新和设置样式范例 {@link #setItemClickListener(com.wellebex.evnotec.fragment.EvnoTecTableFragment.ItemClickListener) setItemClickListener},
 *  {@link #setDataAdapter(SectionedDataSource)setDataAdapter}</p>
 */
public class EvnoTecTableFragment extends Fragment {
	/**
	 * Receives the row and column worked out from the clicked grid position; the row is -1 for a
	 * cell in the title row.
	 */
	public interface ItemClickListener {
		public void onCellClick(View view, int rowIndex, int collIndex);
	}

	private GridView gridView;
	private SectionedDataSource dataAdapter;

	private ItemClickListener clickListener;

	/**
	 * Measured once from the first cell created and reused for every later cell; zero means it has
	 * not been measured yet.
	 */
	private int cellHeight;
	/**
	 * Drawable resource id set on item cells; in updateStyle a value of zero means leave it
	 * unchanged.
	 */
	private int cellBackground = 0;
	/**
	 * May hold either a color resource id or a color int; applyTextColor resolves which one it is.
	 */
	private int textColor;
	private int columnCount;

	/**
	 * Vertical padding around item cells; header cells add twice this to their minimum height, so
	 * both kinds of cell line up.
	 */
	int cellPadding = (int) PixValue.dip.valueOf(5f);

	/**
	 * Needs the columnCount set by setDataAdapter; with 3 columns, position 7 is column 1.
	 */
	int getColumnIndex(int position) {
		return position % columnCount;
	}

	/**
	 * 获取指定行列交集位置的文本内容
	 * @param row
	 * @param column
	 * @return
	 */
	public CharSequence getCellText(int row, int column) {
		if (null != dataAdapter) {
			return dataAdapter.getItemText(row, column);
		}
		return null;
	}

	/**
	 * Measures with a very large AT_MOST bound so the view reports its natural size; returns width
	 * and height, neither below zero, or null for a null view.
	 */
	public static int[] measureView(View v) {
		if (v != null) {
			int spec = View.MeasureSpec.makeMeasureSpec((1 << 29) - 1, View.MeasureSpec.AT_MOST);
			v.measure(spec, spec);

			return new int[] { Math.max(0, v.getMeasuredWidth() + 0), Math.max(0, v.getMeasuredHeight() + 0) };
		}

		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.wellebex_fragment_hos_navi_table, container, false);
		gridView = (GridView) rootView;
		// gridView is assigned just above because updateStyle may call refreshGrid, which reads
		// it; cellBackground is passed unchanged, so only the text color has any effect here.
		updateStyle(cellBackground, getResources().getColor(R.color.wellebex_app_color_87_black));

		return rootView;
	}

	/**
	 * @return the clickListener
	 */
	public ItemClickListener getItemClickListener() {
		return clickListener;
	}

	/**
	 * @return the dataAdapter
	 */
	public SectionedDataSource getDataAdapter() {
		return dataAdapter;
	}

	/**
	 * 强制刷新视图(不更新数据，只更新视图状态)
	 */
	public void refreshGrid() {
		// The adapter is null until setDataAdapter runs, so this does nothing before then.
		BaseAdapter adpter = (BaseAdapter) gridView.getAdapter();
		if (null != adpter) {
			adpter.notifyDataSetInvalidated();
		}
	}

	/**
	 * 刷新指定位置上的单元格内容
	 * @param position
	 */
	public void updateCellText(int position) {
		if (null != dataAdapter) {
			// position is an adapter position, while getChildAt takes an index among the visible
			// children, so the first visible position is subtracted; a cell that is off screen
			// gives null and is skipped.
			int firstItem = gridView.getFirstVisiblePosition();
			View view = gridView.getChildAt(position - firstItem);
			if (null == view) {
				return;
			}
			TextView txtView;
			// Item cells are a FrameLayout wrapping the TextView; header cells are the TextView
			// itself.
			if (!(view instanceof TextView)) {
				txtView = (TextView) ((ViewGroup) view).getChildAt(0);
			}
			else {
				txtView = (TextView) view;
			}

			txtView.setText(dataAdapter.getItemText(getRowIndex(position), getColumnIndex(position)));
		}
	}

	/**
	 * 设置Table样式
	 * @param borderSize border大小
	 * @param bgColor 背景颜色
	 */
	public void setGridStyle(int borderSize, int bgColor) {
		// A size of zero or less becomes padding of -1 on every side.
		if (borderSize <= 0) {
			borderSize = -1;
		}

		// Zero keeps the current background.
		if (bgColor != 0) {
			gridView.setBackgroundColor(bgColor);
		}

		gridView.setPadding(borderSize, borderSize, borderSize, borderSize);
	}

	/**
	 * 更新cell样式(cellBackground和textColor的色彩值)
	 * @param cellBg
	 * @param textColor
	 */
	public void updateStyle(int cellBg, int textColor) {
		boolean needRefresh = false;

		// Zero means keep the current value; a background triggers a refresh only when it differs,
		// while any nonzero text color triggers one.
		if (cellBg != 0 && cellBackground != cellBg) {
			cellBackground = cellBg;

			needRefresh = true;
		}

		if (textColor != 0) {
			this.textColor = textColor;
			needRefresh = true;
		}

		if (needRefresh) {
			refreshGrid();
		}
	}

	/**
	 * 设置数据源
	 * @param dataAdapter
	 */
	public void setDataAdapter(SectionedDataSource dataAdapter) {
		this.dataAdapter = dataAdapter;

		if (dataAdapter == null) {
			gridView.setAdapter(null);
			return;
		}

		// The value from getTotalItemCount is used as the number of grid columns.
		columnCount = dataAdapter.getTotalItemCount();
		gridView.setNumColumns(columnCount);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (null != clickListener) {
					// With 4 columns and a title row, position 9 maps to row 1, column 1.
					clickListener.onCellClick(view, getRowIndex(position), getColumnIndex(position));
				}
			}

		});

		gridView.setAdapter(new MutableListAdapter<Object>() {
			final int typeItem = 0;
			final int typeHeader = 1;
			final int typeTotal = 2;

			// One grid row per section, plus the title row when present. For example, 3 columns, 5
			// sections and titles give 3 * 6 = 18 cells. The count is fixed when the adapter is
			// built.
			int itemCount = columnCount * (dataAdapter.getSectionCount() + (dataAdapter.getSectionTitle(0) != null ? 1 : 0));

			// First tries textColor as a color state list resource. If that is not found, it tries
			// it as a color resource and stores the resolved int back into textColor; otherwise it
			// uses the value as a color int.
			private void applyTextColor(TextView txtView) {
				try {
					txtView.setTextColor(getResources().getColorStateList(textColor));
				}
				catch (Resources.NotFoundException e) {
					try {
						textColor = getResources().getColor(textColor);
					}
					catch (Resources.NotFoundException ee) {
						// already color int
					}

					txtView.setTextColor(textColor);
				}
			}

			@Override
			protected int getTypeCount() {
				return typeTotal;
			}

			@Override
			protected int getItemType(int position) {
				// A cell is a header when it lies in the title row, or when isSameSection is false
				// for its row and column.
				if (dataAdapter.getSectionTitle(0) != null && position < columnCount
						|| !dataAdapter.isSameSection(getRowIndex(position), getColumnIndex(position))) {
					return typeHeader;
				}

				return typeItem;
			}

			@Override
			protected View createView(int position, int viewType, ViewGroup parent) {
				// The button style gives the cell its look; setMinHeight(0) clears the style's
				// minimum height so that cellHeight decides it.
				View rootView = new TextView(parent.getContext(), null, android.R.attr.button);
				TextView txtView = (TextView) rootView;
				txtView.setSingleLine();
				txtView.setMinHeight(0);
				txtView.setGravity(Gravity.CENTER);
				txtView.setTextColor(textColor);

				// Only the first cell created is measured; 20 pixels are added above and below,
				// and the result is kept in cellHeight for every later cell.
				if (cellHeight == 0) {
					int pb = 20; // vertical padding on each side

					txtView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
							AbsListView.LayoutParams.MATCH_PARENT));
					txtView.setBackgroundResource(cellBackground);
					cellHeight = measureView(rootView)[1] + pb * 2;
				}

				if (viewType == typeHeader) {
					txtView.setMinimumHeight(cellHeight + cellPadding * 2);
				} else {
					txtView.setMinimumHeight(cellHeight);

					if (textColor != 0) {
						applyTextColor(txtView);
					}

					// The item TextView is wrapped with vertical padding and stored as the
					// container's tag, which bindView reads back.
					FrameLayout container = new FrameLayout(getActivity());
					container.setPadding(0, cellPadding, 0, cellPadding);
					container.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

					container.setTag(rootView);
					rootView = container;
				}

				rootView.setBackgroundColor(Color.WHITE);
				return rootView;
			}

			@Override
			protected void bindView(ViewGroup parent, View view, int position, int viewType) {
				TextView txtView = (TextView) (viewType == typeHeader ? view : view.getTag());
				// The values from getSectionStart for the column and getSectionItemCount for the
				// row are used as colors here.
				int column = getColumnIndex(position), bgColorColumn = dataAdapter.getSectionStart(column);
				int row = getRowIndex(position), bgColorRow = dataAdapter.getSectionItemCount(row);
				int bgColor;

				// If either value is zero the other is used, so two zeros give zero and the cell
				// falls back to white.
				if (bgColorColumn == 0 || bgColorRow == 0) {
					bgColor = bgColorColumn == 0 ? bgColorRow : bgColorColumn;
				}
				else {
					// Each channel is averaged by halving the sum: 0xFFFF0000 and 0xFF0000FF give
					// argb(255, 127, 0, 127).
					if (row > -1) {
						bgColor = Color.argb(
								(Color.alpha(bgColorColumn) + Color.alpha(bgColorRow)) >> 1, // a
								(Color.red(bgColorColumn) + Color.red(bgColorRow)) >> 1, // r
								(Color.green(bgColorColumn) + Color.green(bgColorRow)) >> 1, // g
								(Color.blue(bgColorColumn) + Color.blue(bgColorRow)) >> 1); // b
					}
					else {
						// In the title row the row value is used alone.
						bgColor = bgColorRow;
					}
				}

				if(bgColor != 0) {
					view.setBackgroundColor(bgColor);
				}
				else {
					view.setBackgroundColor(Color.WHITE);
				}

				// Only headers in the title row show a section title, looked up by column; headers
				// inside the body show item text like ordinary cells.
				if (viewType == typeHeader && position < columnCount) {
					txtView.setText(dataAdapter.getSectionTitle(position));
				}
				else {
					txtView.setText(dataAdapter.getItemText(row, column));

					if (viewType == typeItem) {
						// Item TextViews take cellBackground on top of their white container.
						txtView.setBackgroundResource(cellBackground);
					}
				}

				// Text is bold only in the title row.
				txtView.getPaint().setFakeBoldText(row == -1);
			}

			@Override
			public int getCount() {
				return itemCount;
			}

			@Override
			public boolean isEnabled(int position) {
				// The adapter position itself is passed to getSectionTitle here; a cell is also
				// disabled when isSameSection is false.
				return dataAdapter.getSectionTitle(position) == null
						&& dataAdapter.isSameSection(getRowIndex(position), getColumnIndex(position));
			}
		});
	}

	/**
	 * Subtracts one when a title row is present, so the title row becomes row -1 and the first
	 * body row is row 0.
	 */
	int getRowIndex(int position) {
		return (position / columnCount - (dataAdapter.getSectionTitle(0) != null ? 1 : 0));
	}

	/**
	 * 设置点击响应
	 * @param l
	 */
	public void setItemClickListener(ItemClickListener l) {
		clickListener = l;
	}
}
