/*
 * Lets the user enter a server host and port and pick a hospital id from a spinner, then saves
 * them through AppConfig.setHostAndPort. On open, the fields are filled from the saved JSON
 * (setHost, setPort, setIndex). If nothing is saved, the debug server values from the Ioc config
 * are used when checkBrowser reports the given package. Saving calls AppConfig.init to apply the
 * new settings and then closes the screen.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.object.HospitalsData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SetHostActivity extends BaseActivity
{

    private EditText mHost;
    private EditText mPort;
    private Button mButton;
    /**
     * Starts as the configured hospital_id and is then replaced by whatever entry the spinner
     * reports as selected.
     */
    private String curHospitalId;

    private Spinner spinner;
    /**
     * Set only by the spinner listener; it stays null until a selection event arrives, and is
     * saved as the stored index.
     */
    private Integer curIndex;

    /**
     * The spinner positions follow this list's order, so a stored setIndex maps back to the same
     * entry only while the order stays fixed.
     */
    private List<HospitalsData> list = new ArrayList<HospitalsData>();

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject act)
    {
        addMainView(R.layout.activity_sethost);
        mHost = (EditText) findViewById(R.id.sethost_host_text);
        mPort = (EditText) findViewById(R.id.sethost_port_text);

        // Must run before the saved settings are read, because setSelection below needs the
        // spinner and its adapter in place.
        configSpinner();

        String str = AppConfig.getHostAndPort(this);
        try
        {
            // A saved JSON string restores host, port and spinner position; an empty string falls
            // through to the debug defaults.
            if (!str.isEmpty())
            {
                JSONObject obj = new JSONObject(str);
                mHost.setText(JsonUtils.getStr(obj, "setHost"));
                mPort.setText(JsonUtils.getStr(obj, "setPort"));
                spinner.setSelection(JsonUtils.getInt(obj, "setIndex"));
            }
            else
            {
                // With no saved settings, the debug server ip and port are filled in only when
                // checkBrowser succeeds for this package name; otherwise the fields stay blank.
                if(AppConfig.checkBrowser(mThis, "com.wellebex.hundsundebug")){
                    mHost.setText(Ioc.getIoc().getConfigValue(
                            "server_ip_debug"));
                    mPort.setText(Ioc.getIoc().getConfigValue(
                            "server_port_debug"));
                    spinner.setSelection(0);
                }
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        mButton = (Button) findViewById(R.id.sethost_button);
        mButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                String host = mHost.getText().toString();
                String port = mPort.getText().toString();
                // Whatever is in the fields is saved as typed, without a format check, together
                // with the current spinner choice; AppConfig.init is then called so the new values
                // take effect.
                AppConfig.setHostAndPort(mThis, host, port, curHospitalId, curIndex);
                MessageUtils.showMessage(mThis, "设置成功！");
                AppConfig.init(mThis);
                SetHostActivity.this.finish();
            }
        });
    }

    private void configSpinner()
    {
        curHospitalId = Ioc.getIoc().getConfigValue(
                "hospital_id");

        spinner = (Spinner) findViewById(R.id.hospitalid_spinner);

        // 手动增加可选的hospitalid
        list.add(new HospitalsData(Ioc.getIoc().getConfigValue(
                "hospital_id"), getResources().getString(R.string.app_name)));
        // Fixed entries, each an id with its display name, follow the first entry, which is the
        // configured hospital_id labelled with the app name.
        list.add(new HospitalsData(
                "8a22b37c48b9e6900148baca147b00a6", "兖州人民医院"));
        list.add(new HospitalsData(
                "8a212078476cf26201479f1fbfc6014a", "玲珑英诚医院"));

        list.add(new HospitalsData(
                "8a212078481b3c9801483506d2910208", "四川省人民医院"));
        list.add(new HospitalsData(
                "8a212078481b3c9801483505ec6d01ff", "莱芜人民医院"));
        list.add(new HospitalsData(
                "8a212078481b3c980148350643c10202", "莱州人民医院"));
        list.add(new HospitalsData(
                "2c9082834cc77afb014ccad1c68b0015", "北京协和医院"));

        // ArrayAdapter shows each entry through its toString, so the spinner text comes from
        // HospitalsData's string form.
        ArrayAdapter<HospitalsData> adapter = new ArrayAdapter<HospitalsData>(this,
                android.R.layout.simple_spinner_item, list);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

        // 添加事件Spinner事件监听
        AdapterView.OnItemSelectedListener oisl = new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Position indexes into the same list the adapter uses, so the saved id and index
                // always point to the same entry.
                curHospitalId = list.get(position).getId();
                curIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        };
        spinner.setOnItemSelectedListener(oisl);
    }
}
