/*
 * Dialog listing the given strings, one plain row each. A tap passes that string and its index to
 * the listener and then closes the dialog.
 */
package com.wellebex.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picks one of the given sex names; the tapped row goes to the listener with its index.
 */
public class SexDialog extends Dialog {

    public interface SexSelectListener {
        void onSelect(String sex, int index);
    }

    public SexDialog(Context context, final String[] sexes, final SexSelectListener listener) {
        super(context);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sexes));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the array index because the adapter shows sexes in order.
                // listener is called without a null check, so one has to be supplied.
                listener.onSelect(sexes[position], position);
                dismiss();
            }
        });
        setContentView(list);
    }
}
