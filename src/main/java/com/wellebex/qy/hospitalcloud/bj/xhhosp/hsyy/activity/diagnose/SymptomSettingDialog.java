/*
 * Builds an age-and-sex dialog from plain views in code, prefilled with the current values. On OK
 * it hands the entered age and the chosen sex to the listener. Nothing is kept after the callback,
 * and Cancel just closes the dialog without calling the listener.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.diagnose;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellebex.medclientuikit.listener.OnSymptomSettingListener;

/** The symptom checker's settings: the age and sex (1 male, 2 female) the body figure is shown for. */
public class SymptomSettingDialog {
    private final AlertDialog dialog;

    /**
     * The dialog is built once here; show() can then be called as often as needed on the same
     * instance.
     */
    public SymptomSettingDialog(Context context, int age, int sex, final OnSymptomSettingListener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText ageText = new EditText(context);
        // The number input type limits the keyboard to digits, but an empty field is still
        // possible and is handled on OK.
        ageText.setInputType(InputType.TYPE_CLASS_NUMBER);
        ageText.setText(String.valueOf(age));
        final RadioGroup sexGroup = new RadioGroup(context);
        final RadioButton male = new RadioButton(context);
        male.setText("男");
        RadioButton female = new RadioButton(context);
        female.setText("女");
        sexGroup.addView(male);
        sexGroup.addView(female);
        (sex == 2 ? female : male).setChecked(true);
        layout.addView(ageText);
        layout.addView(sexGroup);
        dialog = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String text = ageText.getText().toString();
                        // The age falls back to 0 both for an empty field and for text parseInt
                        // rejects, such as a number too large for an int. The listener therefore
                        // always gets a number, never an exception.
                        int enteredAge = 0;
                        try {
                            enteredAge = text.isEmpty() ? 0 : Integer.parseInt(text);
                        } catch (NumberFormatException e) {
                            enteredAge = 0;
                        }
                        // Sex is sent as 1 when the male button is checked and 2 otherwise.
                        listener.clickOkButton(enteredAge, male.isChecked() ? 1 : 2);
                    }
                }).setNegativeButton(android.R.string.cancel, null).create();
    }

    public void show() {
        dialog.show();
    }
}
