/*
 * Single-choice dialog filled from a list of CaseHistoryEnum entries. onCreate wires Cancel and OK
 * and attaches a change listener that records the current index and text, then fills the wheel
 * through initWheelView. OK forwards the recorded text to the IArchiveUserInfoAddListener and
 * cancels the dialog. Cancel only cancels.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.wellebex.R;
import com.wellebex.archive.listener.IArchiveUserInfoAddListener;
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.AbstractWheelTextAdapter;
import com.wellebex.ui.wheel.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-wheel picker that lists the getTxt() text of each CaseHistoryEnum in list order. OK
 * sends the chosen text, not its index.
 */
public class ArchiveMarryDialog extends AlertDialog implements View.OnClickListener{

	private Context mContext;
	private WheelVerticalView patDialogWVOne;
	/**
	 * Starts at 0, so the wheel opens on the first entry.
	 */
	private int selectedIndex = 0;
	/**
	 * Seeded by initWheelView from the list and then updated by the change listener, so pressing
	 * OK without scrolling still sends the first entry's text.
	 */
	private String selectedTxt = "";
	
	private IArchiveUserInfoAddListener mListener;

	/**
	 * Replaced by the constructor argument without copying. initWheelView is its only reader.
	 */
	List<CaseHistoryEnum> mDataList = new ArrayList<>();
	
	 public ArchiveMarryDialog(Context context, List<CaseHistoryEnum> data, IArchiveUserInfoAddListener listener) {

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
                // Reads the text back from the adapter rather than the list. Both hold the same
                // strings in the same order.
                selectedTxt = (String)((ArrayWheelAdapter)patDialogWVOne.getViewAdapter()).getItemText(newValue);
                selectedIndex = newValue;
            }
        });
       

        // Runs after the listener is attached, so a change event raised by setCurrentItem here
        // would reach it.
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
				mListener.onArchiveUserInfoAddSucceed(selectedTxt);
				this.cancel();
				break;
		}
		
	}
	
	private void initWheelView() {
		
		// An empty list builds an empty wheel, but the get(selectedIndex) below then throws
		// IndexOutOfBoundsException. A null list fails here at size().
		int len = mDataList.size();
		String[] marryStrs = new String[len];
		
		for(int i=0 ; i<len ; i++){
			CaseHistoryEnum entity = mDataList.get(i);
			marryStrs[i] = entity.getTxt();
		}
	
        AbstractWheelTextAdapter marryAdapter = new ArrayWheelAdapter(mContext, marryStrs);
        patDialogWVOne.setViewAdapter(marryAdapter);
        patDialogWVOne.setCurrentItem(selectedIndex);
        
        selectedTxt = mDataList.get(selectedIndex).getTxt();
		
	}

	

}
