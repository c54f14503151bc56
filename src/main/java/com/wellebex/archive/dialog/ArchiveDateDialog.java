/*
 * Date picker dialog with three linked wheels for year, month and day, covering years from the
 * parsed 1900-01-01 start up to the current year. The constructor fixes the year bounds. onCreate
 * wires the two buttons, attaches change listeners, then builds the three adapters once and moves
 * each wheel to a default position. A year change rebuilds the month and day lists and a month
 * change rebuilds the day list, so the day count follows the chosen month. Each listener stores
 * its wheel's item text, and OK joins the three texts for the listener before cancelling the
 * dialog.
 */
package com.wellebex.archive.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import com.wellebex.R;
import com.wellebex.archive.listener.IArchiveUserInfoAddListener;
import com.wellebex.core.util.Handler_Time;
import com.wellebex.ui.wheel.AbstractWheel;
import com.wellebex.ui.wheel.OnWheelChangedListener;
import com.wellebex.ui.wheel.WheelVerticalView;
import com.wellebex.ui.wheel.adapters.AbstractWheelTextAdapter;
import com.wellebex.ui.wheel.listener.WheelClickedListener;

public class ArchiveDateDialog extends AlertDialog implements View.OnClickListener{

    private Context mContext;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    
    private String yearSuffix = "年";
    private String monthSuffix = "月";
    private String daySuffix = "日";
    
    /**
     * Texts of the chosen items. Only the change listeners write them, so OK sends whatever they
     * last recorded. Java string concatenation turns any one still null into the word null.
     */
    private String selectedYear;
    private String selectedMonth;
    private String selectedDay;
    
    private WheelVerticalView patDialogWVOne;
    private WheelVerticalView patDialogWVTwo;
    private WheelVerticalView patDialogWVThree;
    
   
    /**
     * One click listener instance is shared by all three wheels.
     */
    private WheelClickedListener wheelClickedListener = new WheelClickedListener();
    
    /**
     * Guards the adapter build and default positions in onCreate so they run once for this
     * instance.
     */
    private boolean isInited = false;
    
    private IArchiveUserInfoAddListener mListener;
    
    
    public ArchiveDateDialog(Context context, IArchiveUserInfoAddListener mListener) {

		super(context , R.style.WellebexStyleAlertDialog);
		this.mContext = context;
		this.mListener = mListener;
		
		
		// Bounds for the year wheel: startYear is its first entry and endYear, taken from the
		// current clock, is its last.
		Handler_Time startTime = Handler_Time.getInstance("1900-01-01");
		Handler_Time endTime = Handler_Time.getInstance(System.currentTimeMillis());
		
		startYear = startTime.getYear();
		startMonth = startTime.getMonth();
		startDay = startTime.getDay();
		
		endYear = endTime.getYear();
		endMonth = endTime.getMonth();
		endDay = endTime.getDay();
		
	}


    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.archive_patient_dialog);
        
        Button peopleDialogCancel = findViewById(R.id.archive_patient_dialog_btn_cancel);
    	Button peopleDialogOK = findViewById(R.id.archive_patient_dialog_btn_ok);
    	
        peopleDialogCancel.setOnClickListener(this);
        peopleDialogOK.setOnClickListener(this);
        
    	
        patDialogWVOne = findViewById(R.id.wheel_pat_one);
        patDialogWVOne.setPhyscisOffset(30);
        patDialogWVTwo = findViewById(R.id.wheel_pat_two);
        patDialogWVTwo.setPhyscisOffset(30);
        patDialogWVThree = findViewById(R.id.wheel_pat_three);
        patDialogWVThree.setPhyscisOffset(30);
        
        
        patDialogWVOne.addClickingListener(wheelClickedListener);
        patDialogWVTwo.addClickingListener(wheelClickedListener);
        patDialogWVThree.addClickingListener(wheelClickedListener);
        // Listeners are attached before the default positions are set below, so any change events
        // raised by those setCurrentItem calls reach them and fill the selected texts.
        patDialogWVOne.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                selectedYear = ((DateArrayAdapter) wheel.getViewAdapter()).getItemText(newValue).toString();
                // Months are rebuilt before days because the day count depends on both year and
                // month, for example February has 29 days in 2000 but 28 in 1900.
                updateMonths();
                updateDays();
                // Clears the bold flag on every item, then bolds only the new current one, so
                // exactly one item looks selected.
                int len = patDialogWVOne.getViewAdapter().getItemsCount();
                for(int i=0 ; i<len ; i++){
                	TextView textView = (TextView)patDialogWVOne.getItem(i);
                	textView.getPaint().setFakeBoldText(false);
                }
                TextPaint tp = ((TextView) patDialogWVOne.getItem(newValue)).getPaint();
                tp.setFakeBoldText(true);
            }
        });
        patDialogWVTwo.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                selectedMonth = ((DateArrayAdapter) wheel.getViewAdapter()).getItemText(newValue).toString();
                // A month change only affects the day count, so the year list is left alone.
                updateDays();
                int len = patDialogWVTwo.getViewAdapter().getItemsCount();
                for(int i=0 ; i<len ; i++){
                	TextView textView = (TextView)patDialogWVTwo.getItem(i);
                	textView.getPaint().setFakeBoldText(false);
                }
                TextPaint tp = ((TextView) patDialogWVTwo.getItem(newValue)).getPaint();
                tp.setFakeBoldText(true);
            }
        });
        patDialogWVThree.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // Day is the last wheel in the chain and triggers no rebuild.
                selectedDay = ((DateArrayAdapter) wheel.getViewAdapter()).getItemText(newValue).toString();
                int len = patDialogWVThree.getViewAdapter().getItemsCount();
                for(int i=0 ; i<len ; i++){
                	TextView textView = (TextView)patDialogWVThree.getItem(i);
                	textView.getPaint().setFakeBoldText(false);
                }
                TextPaint tp = ((TextView) patDialogWVThree.getItem(newValue)).getPaint();
                tp.setFakeBoldText(true);
            }
        });
       
        if(!isInited){
        	// Adapters must exist before the getItem calls below. Years and months must be set
        	// before days because updateDays reads both of those wheels.
        	updateYears();
        	updateMonths();
            updateDays();
            isInited = true;
            // 默认选中位置
            patDialogWVOne.setCurrentItem(50);
            // Index 50 is 1950 under updateYears' index plus startYear mapping. Month index 5 is
            // June because updateDays hands it to Calendar as a 0-based month. Day index 15 is the
            // 16th, since updateDays treats the index as day minus one.
            TextPaint tp = ((TextView) patDialogWVOne.getItem(50)).getPaint();
            tp.setFakeBoldText(true);
            patDialogWVTwo.setCurrentItem(5);
            tp = ((TextView) patDialogWVTwo.getItem(5)).getPaint();
            tp.setFakeBoldText(true);
            patDialogWVThree.setCurrentItem(15);
            tp = ((TextView) patDialogWVThree.getItem(15)).getPaint();
            tp.setFakeBoldText(true);

            
        }

    	// Stretches the dialog window to match its parent in both directions.
    	getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
    
    private void updateYears() {
        // Reads the current index as a year offset and restores it after swapping in a fresh
        // adapter, so the position survives the rebuild.
        int year = patDialogWVOne.getCurrentItem() + startYear;
        AbstractWheelTextAdapter yearAdapter= new DateArrayAdapter(mContext, startYear, endYear, yearSuffix);
        patDialogWVOne.setViewAdapter(yearAdapter);
        patDialogWVOne.setCurrentItem(year - startYear);
    }

    private void updateMonths() {
        // The month list is fixed at 1 to 12. The adapter is still replaced on each year change,
        // keeping the previous index.
        int month = patDialogWVTwo.getCurrentItem();
        AbstractWheelTextAdapter monthAdapter= new DateArrayAdapter(mContext, 1, 12, monthSuffix);
        patDialogWVTwo.setViewAdapter(monthAdapter);
        patDialogWVTwo.setCurrentItem(month);
    }

    /**
     * The day list runs from 1 to the last day of the chosen month and year. The previous index is
     * carried over, limited to the last day of that month.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields, so only the set year, month and day 1 decide
        // the result. The month index goes to Calendar unchanged as its 0-based month.
        calendar.clear();
        calendar.set(patDialogWVOne.getCurrentItem() + startYear, patDialogWVTwo.getCurrentItem(), 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example with startYear 1900: year index 100 is 2000 and month index 1 is February, so
        // maxDays is 29. A previous day index of 30 becomes 28, the 29th.
        int day = Math.min(patDialogWVThree.getCurrentItem(), maxDays - 1);
        AbstractWheelTextAdapter dayAdapter= new DateArrayAdapter(mContext, 1, maxDays, daySuffix);
        patDialogWVThree.setViewAdapter(dayAdapter);
        patDialogWVThree.setCurrentItem(day);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.archive_patient_dialog_btn_cancel:
				this.cancel();
				break;
			case R.id.archive_patient_dialog_btn_ok:
				// Sends the three texts joined with no separator, then closes the dialog. Cancel
				// closes without calling the listener.
				mListener.onArchiveUserInfoAddSucceed(selectedYear + selectedMonth + selectedDay);
				this.cancel();
				break;
		}
	}

}
