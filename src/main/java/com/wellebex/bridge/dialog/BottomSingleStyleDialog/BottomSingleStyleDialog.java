/*
 * Bottom-anchored dialog that lists CaseHistoryEnum items for a single choice, with its title
 * taken from a BottomSingleType. setData and setDataMatchingText copy the items into the dialog's
 * own list, track one selected index and mark that item. The adapter built in initViews shares
 * that same list, so a notify refreshes the rows. A row click dismisses the dialog, moves the mark
 * to the clicked row and reports the type, position and item to the listener. Data may be set
 * before or after the views exist; view updates are skipped while the views are null.
 */
package com.wellebex.bridge.dialog.BottomSingleStyleDialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.wellebex.bridge.R;
import com.wellebex.bridge.dialog.BaseDialog;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.bridge.utils.DisplayUtils;
import com.wellebex.core.listener.DebouncedItemClickListener;
import com.wellebex.core.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class BottomSingleStyleDialog extends BaseDialog implements View.OnClickListener {

    private TextView titleView;
    private ListView listView;

    private BottomSingleAdapter adapter;

    private String title;
    /**
     * The adapter gets this list by reference, so it is cleared and refilled rather than replaced,
     * which lets the adapter keep seeing it.
     */
    private List <CaseHistoryEnum> items = new ArrayList <>();
    private OnItemSelectListener selectListener;
    /**
     * -1 means nothing is selected; otherwise it is an index into items whose element carries
     * select true.
     */
    private int selectedIndex = -1;
    private boolean showSelect = false ;
    private BottomSingleType type ;

    public BottomSingleStyleDialog(@NonNull Context context) {
        super(context);
    }

    public BottomSingleStyleDialog(@NonNull Context context,OnItemSelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.hs_dialog_bottom_single;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
    
    @Override
    protected void initViews(View rootView) {
        // Turns both cancel flags on regardless of earlier setter calls, because initViews runs at
        // the end of onCreate.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        titleView = findViewById(R.id.febDialogTitleTV);
        findViewById(R.id.febDialogIvClose).setOnClickListener(this);
        // A title and showSelect value set before creation are applied here; later calls update
        // the views directly.
        titleView.setText(title);
        listView = findViewById(R.id.febDialogLv);
        adapter = new BottomSingleAdapter(getContext(), items);
        adapter.setShowSelect(showSelect);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedItemClick(AdapterView<?> parent, View view, int position, long id) {
                BottomSingleStyleDialog.this.dismiss();

                // Only the previous mark is cleared; clicking the row that is already selected
                // just marks it again.
                if (selectedIndex != -1 && selectedIndex != position) {
                    items.get(selectedIndex).setSelect(false);
                }
                items.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
                selectedIndex = position;

                if (selectListener != null) {
                    // type is null if neither data setter ran before the click.
                    selectListener.onItemSelected(type,position, items.get(position));
                }
            }
        });
    }

    /**
     * 重设Dialog布局参数
     *
     * @param layoutParams 布局参数
     */
    @Override
    protected void adjustLayoutParams(WindowManager.LayoutParams layoutParams) {
        super.adjustLayoutParams(layoutParams);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Caps the height at 80% of the screen's long side when the height already reaches that
        // size; for example, a long side of 2000 gives a cap of 1600.
        if (layoutParams.height >= (int)(DisplayUtils.getScreenLongSide() * 0.8f)) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int)(DisplayUtils.getScreenLongSide() * 0.8f);
        }
    }

    public List<CaseHistoryEnum> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setData(BottomSingleType type , List<CaseHistoryEnum> items, int selectedIndex) {
        // Empty or null input leaves the current title, list and selection unchanged.
        if (ListUtils.isEmpty(items)) {
            return;
        }
        this.type = type;
        this.title = type.getValue();
        if (titleView != null) {
            titleView.setText(title);
        }
        // The old selection is unmarked before the clear, because the stored index refers to the
        // old contents.
        if (this.selectedIndex >= 0) {
            this.items.get(this.selectedIndex).setSelect(false);
        }
        this.items.clear();
        this.items.addAll(items);
        // selectedIndex must be -1 or a valid index into the new items.
        this.selectedIndex = selectedIndex;
        // Marks the caller's element, which is the same object now held here. The previously
        // selected item is unmarked; other items keep whatever select state they already carry.
        if (selectedIndex >= 0) {
            items.get(selectedIndex).setSelect(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.febDialogIvClose) {
            dismiss();
        }
    }

    /**
     * 通过文本匹配选中。
     */
    public void setDataMatchingText(BottomSingleType type, List<CaseHistoryEnum> items, int selectedIndex,String selectedDisplayTxt) {
        if (ListUtils.isEmpty(items)) {
            return;
        }
        this.type = type;
        this.title = type.getValue();
        if (titleView != null) {
            titleView.setText(title);
        }
        if (this.selectedIndex >= 0) {
            this.items.get(this.selectedIndex).setSelect(false);
        }
        this.items.clear();
        this.items.addAll(items);

        // Text matching is used only when no index is given. If no text matches, selectedIndex
        // is -1.
        if (selectedIndex==-1 && !TextUtils.isEmpty(selectedDisplayTxt) && items!=null) {
            // The scan takes the first item whose getTxt equals the text; for example, texts [A,
            // B, B] with B select index 1.
            this.selectedIndex = -1;
            for (int i=0;i<items.size();i++) {
                if (selectedDisplayTxt.equals(items.get(i).getTxt())) {
                    this.selectedIndex = i ;
                    break;
                }
            }
        }else{
            this.selectedIndex = selectedIndex;
        }

        if (this.selectedIndex >= 0) {
            items.get(this.selectedIndex).setSelect(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setDialogTitle(String title) {
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        if (adapter!=null) {
            adapter.setShowSelect(this.showSelect);
        }
    }

    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 根据名称选中
     */
    public void selectItemByText(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return;
        }
        // The current mark is cleared first; if no item matches, selectedIndex keeps its old value
        // and that same item is marked again.
        if (selectedIndex >= 0) {
            items.get(selectedIndex).setSelect(false);
        }
        for (int i = 0; i < items.size(); i++) {
            if (txt.equals(items.get(i).getTxt())) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex >= 0) {
            items.get(selectedIndex).setSelect(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after the dialog has been dismissed and the selection state has been updated.
     */
    public interface OnItemSelectListener {

        void onItemSelected(BottomSingleType type,int pos, CaseHistoryEnum item);
    }
}
