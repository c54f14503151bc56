/*
 * Single-choice dialog over a list of CaseHistoryEnum entries, reporting to an
 * IArchiveRegisterAddListener. onCreate wires the buttons, registers a change listener that keeps
 * the current index and text, and then builds the wheel in initWheelView. Cancel just cancels. OK
 * first calls the listener with the stored text, then cancels. setProvice can swap the list before
 * the wheel is built.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.wellebex.R;
import com.wellebex.archive.listener.IArchiveRegisterAddListener;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.AbstractWheelTextAdapter;
import com.wellebex.ui.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-wheel picker over the getTxt() texts of the list, in list order. OK reports the chosen
 * text through onArchiveRegisterAddSucceed.
 */
public class ArchiveProvinceDialog extends AlertDialog implements View.OnClickListener{

	private Context mContext;
	private WheelVerticalView patDialogWVOne;
	/**
	 * Initial wheel position. Nothing resets it, so it carries over if setProvice changes the list
	 * before onCreate.
	 */
	private int selectedIndex = 0;
	/**
	 * Filled from the list when the wheel is built, so OK has a value even if the wheel never
	 * moves.
	 */
	private String selectedTxt = "";
	
	private IArchiveRegisterAddListener mListener;

	/**
	 * Holds whichever list was passed last, through the constructor or setProvice.
	 */
	List<CaseHistoryEnum> mDataList = new ArrayList<>();
	
	 public ArchiveProvinceDialog(Context context, List<CaseHistoryEnum> data, IArchiveRegisterAddListener listener) {

		super(context , R.style.WellebexStyleAlertDialog);
		this.mContext = context;
		this.mListener = listener;
		this.mDataList = data;
		
	}
	 
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_patient_dialog_with_single);
        
        Button peopleDialogCancel = findViewById(R.id.archive_patient_dialog_btn_cancel);
    	Button peopleDialogOK = findViewById(R.id.archive_patient_dialog_btn_ok);
        
    	peopleDialogCancel.setOnClickListener(this);
        peopleDialogOK.setOnClickListener(this);
        
       
        
        patDialogWVOne = findViewById(R.id.wheel_pat_one);
        patDialogWVOne.setPhyscisOffset(30);
        
        patDialogWVOne.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // The adapter returns the same strings initWheelView put in, so this matches the
                // list entry at newValue.
                selectedTxt = (String)((ArrayWheelAdapter)patDialogWVOne.getViewAdapter()).getItemText(newValue);
                selectedIndex = newValue;
            }
        });
       

        // Called after the change listener is registered, so any event from the initial
        // setCurrentItem is handled.
        initWheelView();

    	getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.archive_patient_dialog_btn_cancel:
				this.cancel();
				break;
			case R.id.archive_patient_dialog_btn_ok:
				mListener.onArchiveRegisterAddSucceed(selectedTxt);
				this.cancel();
				break;
		}
		
	}
	
	private void initWheelView() {
		
		// get(selectedIndex) below needs an entry at that index. An empty list, or one shorter
		// than the kept index, throws there, and a null list fails at size().
		int len = mDataList.size();
		String[] marryStrs = new String[len];
		
		for(int i=0 ; i<len ; i++){
			CaseHistoryEnum entity = mDataList.get(i);
			marryStrs[i] = entity.getTxt();
		}
	
        AbstractWheelTextAdapter provinceAdapter = new ArrayWheelAdapter(mContext, marryStrs);
        patDialogWVOne.setViewAdapter(provinceAdapter);
        patDialogWVOne.setCurrentItem(selectedIndex);
        
        selectedTxt = mDataList.get(selectedIndex).getTxt();
		
	}
	/**
	 * Replaces the list. The wheel only reflects it if this runs before onCreate, because
	 * initWheelView is the only reader and runs from there.
	 */
	public void setProvice(List<CaseHistoryEnum> data){
		this.mDataList = data;
	}

	

}
