package com.wellebex.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.wellebex.bridge.netbiz.response.CaseHistoryEnum;

import java.util.List;

/**
 * Picks an insurance (patient) type from the dictionary list; the row at the given index starts checked.
 * The tapped row's text and access row id go to the listener with its index.
 */
public class InsuranceDialog extends Dialog {

    public interface InsuranceSelectListener {
        void onSelect(String insName, String insCode, int index);
    }

    public InsuranceDialog(Context context, final List<CaseHistoryEnum> types, int index, final InsuranceSelectListener listener) {
        super(context);
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getTxt();
        }
        ListView list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, names));
        if (index >= 0 && index < names.length) {
            list.setItemChecked(index, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CaseHistoryEnum type = types.get(position);
                listener.onSelect(type.getTxt(), type.getAccessRowId(), position);
                dismiss();
            }
        });
        setContentView(list);
    }
}
