/*
 * A single-choice dialog anchored to the bottom of the screen. setData or setDataByContent fills a
 * shared entity list and marks at most one entry as selected. onCreate inflates the layout, builds
 * the adapter over that same list and routes row clicks to selectItem. selectItem dismisses the
 * dialog, moves the selection flag, refreshes the list and reports type, index and entity to the
 * listener. The data setters may run before or after onCreate; before it, titleView and adapter
 * are still null, so onCreate applies the stored title and the adapter reads whatever the list
 * already holds.
 */
package com.wellebex.udb.view.BottomSingleStyleDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.core.util.PixValue;
import com.wellebex.udb.R;
import com.wellebex.udb.entity.DialogSingleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单选的样式对话框
 */
public class BottomSingleStyleDialog extends AlertDialog implements View.OnClickListener {

    /**
     * The adapter built in onCreate holds this same list object, so the setters refill it in place
     * with clear and addAll; assigning a new list here would leave the adapter showing the old
     * one.
     */
    private List<DialogSingleEntity> entities = new ArrayList<>();
    private BottomSingleStyleDialogAdapter adapter;
    private OnSelectedListener listener;
    private TextView titleView;
    private String title;
    private ListView listView;
    /**
     * -1 means no entry is selected; otherwise it indexes entities.
     */
    private int selectedIndex=-1;
    private BottomSingleType type;
    public BottomSingleStyleDialog(Context context) {
        super(context, R.style.WellebexStyleAlertDialog);
    }

    public BottomSingleStyleDialog(Context context, OnSelectedListener listener) {
        super(context, R.style.WellebexStyleAlertDialog);
        this.listener = listener;
    }

    /**
     * Dismisses first, then clears the old flag unless the same row was clicked again. Example:
     * with selectedIndex 2, clicking row 4 sets entry 2 false and entry 4 true, and selectedIndex
     * becomes 4. The id argument is not used.
     */
    private void selectItem(AdapterView<?> parent, View view, int position, long id) {
        this.dismiss();
        if(selectedIndex!=-1 && selectedIndex!=position){
            entities.get(selectedIndex).setSelect(false);
        }
        entities.get(position).setSelect(true);
        adapter.notifyDataSetChanged();
        selectedIndex=position;
        if (null != listener) {
            listener.onSelected(type,position,entities.get(position));
        }
    }

    public void setData(BottomSingleType type,List<DialogSingleEntity> entities,int selectedIndex) {
        this.type=type;
        // The title is the type's value, so type must not be null.
        this.title = type.getValue();
        // titleView exists only after onCreate; before that, onCreate sets the stored title
        // itself.
        if (titleView!= null)
        {
            titleView.setText(title);
        }
        this.entities.clear();
        if(entities!=null && entities.size()!=0){
            this.entities.addAll(entities);
        }
        // Clears select flags the passed entities may still carry from earlier use, so only the
        // chosen index ends up marked.
        for (DialogSingleEntity entity : this.entities){
            entity.setSelect(false);
        }
        // A non-negative index must be valid for the passed list, since the lookup below reads
        // that list, not the internal copy.
        this.selectedIndex=selectedIndex;
        if (this.selectedIndex>=0){
            entities.get(this.selectedIndex).setSelect(true);
        }
        if (null  != adapter){
            adapter.notifyDataSetChanged();
        }
    }
    public void setDataByContent(BottomSingleType type,List<DialogSingleEntity> entities,int selectedIndex,String showContent) {
        this.type=type;
        this.title = type.getValue();
        if (titleView!= null)
        {
            titleView.setText(title);
        }
        this.entities.clear();
        if(entities!=null && entities.size()!=0){
            this.entities.addAll(entities);
        }
        // The text is matched only when no index is given. Example: showContent "B" with contents
        // A, B, C gives selectedIndex 1. The first match wins, and with no match the index stays
        // -1.
        if (selectedIndex==-1 && !TextUtils.isEmpty(showContent) && entities!=null){
            // 未找到匹配内容时不选中任何项
            this.selectedIndex=-1;
            for (int i=0;i<entities.size();i++){
                if (showContent.equals(entities.get(i).getShowContent())){
                    this.selectedIndex=i;
                    break;
                }
            }
        }else{
            // An explicit index takes priority even if showContent is also given.
            this.selectedIndex=selectedIndex;
        }
        for (DialogSingleEntity entity : this.entities){
            entity.setSelect(false);
        }
        if (this.selectedIndex>=0){
            entities.get(this.selectedIndex).setSelect(true);
        }
        if (null  != adapter){
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.febDialogIvClose) {
            dismiss();
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wellebex_dialog_bottom_single);
        // Back press and touches outside the window both close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // Removing decor padding and setting bottom gravity lets the content sit flush against the
        // bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        //背景透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.WellebexStyleAlertDialogAnims);
        titleView = (TextView) findViewById(R.id.febDialogTitleTV);
        findViewById(R.id.febDialogIvClose).setOnClickListener(this);
        titleView.setText(title);
        listView = (ListView)findViewById(R.id.febDialogLv);
        // The adapter wraps the shared list, so data set before the dialog was created appears at
        // once.
        adapter = new BottomSingleStyleDialogAdapter(getContext(),entities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> selectItem(parent, view, position, id));

        // The width comes from the system-wide display metrics, i.e. the full screen width, and
        // the height is fixed at 240 dp converted by PixValue.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        layoutParams.width = width;
        //设置对话框高度
        layoutParams.height = (int) PixValue.dip.valueOf(240);
    }

    /**
     * Called after a row click, once the dialog is dismissed and the flags are updated, with the
     * list's type, the clicked position and that entity.
     */
    public interface OnSelectedListener{
        void onSelected(BottomSingleType type, int index, DialogSingleEntity selectedEntity);
    }
}
