/*
 * Builds a non-scrolling grid from an Adapter by stacking horizontal LinearLayout rows inside this
 * vertical LinearLayout. initAttributes reads the spacing and column count and derives a fixed
 * item width from the screen width. setAdapter registers a DataSetObserver, and layoutItems then
 * throws away all rows and asks the adapter for a fresh view for every position, with no view
 * reuse, each time the data changes. Item clicks and long clicks are passed on to AdapterView
 * listeners with a null parent.
 */
package com.wellebex.ui.gridview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.hundusn.R;

public class CustomGridView extends LinearLayout {

  private AdapterDataObserver dataObserver;

  private int horizontalSpacing;

  private int verticalSpacing;
  /**
   * Read from the layout attributes and used as a divisor, so it has to be at least 1.
   */
  private int numColumns = 1;//每行显示的个数

  /**
   * Derived from the screen width in initAttributes; setItemWith replaces it but takes effect only
   * on the next rebuild.
   */
  private int itemWidth;
  /**
   * Zero makes items square, using the item width as the height.
   */
  private int itemHeight;

  private Adapter adapter;

  private AdapterView.OnItemClickListener onItemClickListener;
  private AdapterView.OnItemLongClickListener onItemLongClickListener;

  public CustomGridView(Context context) {
    super(context);
    initAttributes(null);
  }

  public CustomGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  /**
   * 刷新布局
   */
  private void layoutItems() {
    // Every rebuild starts from an empty container, so earlier item views are discarded.
    removeAllViews();
    if (adapter == null) {
      return;
    }
    int itemW = itemWidth;
    int itemH;
    if (itemHeight == 0) {
      itemH = itemW;
    } else {
      itemH = itemHeight;
    }

    int count = adapter.getCount(); //数据一共多少个
    // Rounds up the row count, for example 7 items in 3 columns gives 7 % 3 = 1 and so 7 / 3 + 1 =
    // 3 rows.
    int rowCount = count % numColumns;// 余数不为0时最后一行不满
    rowCount = rowCount == 0 ? (count / numColumns) : (count / numColumns + 1);//一共显示行数

    for (int i = 0; i < rowCount; i++) {//共需要多少行显示
      LinearLayout linearLayout = new LinearLayout(getContext());
      linearLayout.setOrientation(LinearLayout.HORIZONTAL);//水平显示
      linearLayout.setGravity(Gravity.LEFT | Gravity.TOP);//从左上开始排列
      for (int j = 0; j < numColumns; j++) {
        View v = null;
        // Cells after the last item in the final row get no view.
        if (i * numColumns + j < count) {
          // If the adapter throws, the view stays null and the cell is skipped, so that row holds
          // fewer views.
          try {
            v = adapter.getView(i * numColumns + j, null, this);
          } catch (Exception ignored) {
          }

        }
        if (v != null) {
          // Item views are always forced to the computed item width and height.
          if (v.getLayoutParams() == null) {
            v.setLayoutParams(new LayoutParams(itemW, itemH));
          } else {
            v.getLayoutParams().width = itemW; //按像素设置
            v.getLayoutParams().height = itemH;
          }
          // Copied into a final local so each listener reports its own position.
          final int position = i * numColumns + j;
          v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onItemClickListener != null) {
                // The parent argument is null and the id comes from the view rather than from the
                // adapter.
                onItemClickListener.onItemClick(null, v, position, v.getId());
              }
            }
          });
          v.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(null, v, position, v.getId());
              }
              // Returning false means the long press is not consumed.
              return false;
            }
          });
          linearLayout.addView(v);
          // Spacers go after every cell except the last column, so a short final row still gets a
          // spacer after its last item.
          if (j != numColumns - 1 && horizontalSpacing > 0) {//水平间隔
            LinearLayout.LayoutParams spacingLayoutParams = new LayoutParams(horizontalSpacing, ViewGroup.LayoutParams.MATCH_PARENT);
            View spacingView = new View(getContext());
            linearLayout.addView(spacingView, spacingLayoutParams);
          }
        }
      }
      addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      // Rows are separated by a spacer view, with no spacer after the last row.
      if (i != rowCount - 1 && verticalSpacing > 0) {//行间隔
        LinearLayout.LayoutParams spacingLayoutParams = new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, verticalSpacing);
        View spacingView = new View(getContext());
        addView(spacingView, spacingLayoutParams);
      }
    }
    invalidate();//刷新
  }


  private void initAttributes(AttributeSet attrs) {
    setOrientation(LinearLayout.VERTICAL);
    if (attrs != null) {
      TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomGridView);
      horizontalSpacing = a.getDimensionPixelSize(R.styleable.CustomGridView_horizontalSpacing, 0);
      verticalSpacing = a.getDimensionPixelSize(R.styleable.CustomGridView_verticalSpacing, 0);
      numColumns = a.getInt(R.styleable.CustomGridView_numColumns, 1);
      a.recycle();
    }

    //根据屏幕宽度计算每个item的宽度
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    int displayWidth = displayMetrics.widthPixels;
    // Padding here is whatever was applied during super construction. For example, a 1080 px
    // screen with no padding, 10 px spacing and 3 columns gives (1080 - 20) / 3 = 353 px.
    int contentWidth = displayWidth - getPaddingLeft() - getPaddingRight();
    itemWidth = (contentWidth - horizontalSpacing * (numColumns - 1)) / numColumns; //item的像素宽
  }

  public int getItemWidth() {
    return itemWidth;
  }

  public void setAdapter(Adapter adapter) {
    // Unregisters from the old adapter so its later changes no longer rebuild this grid.
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    this.adapter = adapter;
    if (this.adapter != null) {
      dataObserver = new AdapterDataObserver();
      this.adapter.registerDataSetObserver(dataObserver);
    }
    layoutItems();
  }

  /**
   * Does not rebuild, so it has to be called before setAdapter or before the next data change.
   */
  public void setItemHeight(int height) {
    this.itemHeight = height;
  }

  public void setItemWith(int width) {
    this.itemWidth = width;
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {
    this.onItemLongClickListener = onItemLongClickListener;
  }

  @Override
  public void setOrientation(int orientation) {
    // Ignores the requested value and always uses vertical, because rows are stacked top to
    // bottom.
    super.setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * Both change and invalidation rebuild the whole grid from the adapter.
   */
  class AdapterDataObserver extends DataSetObserver {
    @Override
    public void onChanged() {
      layoutItems();
    }

    @Override
    public void onInvalidated() {
      layoutItems();
    }
  }
}
