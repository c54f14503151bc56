/*
 * Shows doctors in a list with one row type. getTypedView inflates list_item and caches its labels
 * and avatar in a ViewHolder tag. getTypedViewValue reads that tag to fill in the name, section,
 * title, specialty text and flagged avatar for the doctor at the given position. When a data-set
 * observer registers, the adapter installs itself as the item-click listener on mHost, so taps
 * reach onItemClick, which wraps the tapped doctor's JSON in a schedule request object.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter;

import android.database.DataSetObserver;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.FlagImageView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.TypedAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ViewHolder;
import com.medutilities.ImageUtils;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public final class DoctorListAdapter extends TypedAdapter<DoctorNewData> implements AdapterView.OnItemClickListener {



    public DoctorListAdapter(List<DoctorNewData> data) {
        super(data);
    }

    @Override
    protected int getType(int position) {
        return 0;
    }

    @Override
    protected int getTypeCount() {
        return 1;
    }

    @Override
    protected View getTypedView(int position, int type, ViewGroup parent) {
        View v= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.list_item,parent, false);

        // Looking up the child views once and keeping them in the tag lets getTypedViewValue
        // rebind a view without calling findViewById again; the cast there depends on this tag
        // being set.
        ViewHolder h = new ViewHolder();

        h.label1 = (TextView) v.findViewById(R.id.cate_name);
        h.label2 = (TextView) v.findViewById(R.id.cate_doc_name);
        h.label3 = (TextView) v.findViewById(R.id.cate_doc_skill);
        h.label4 = (TextView) v.findViewById(R.id.cate_doc_money);
        h.image1 = (ImageView) v.findViewById(R.id.avatar);
        // Placeholder background; the avatar fetched later in getTypedViewValue is loaded into
        // this same view.
        h.image1.setBackgroundResource(R.drawable.ic_avatar_default);
        v.setTag(h);

        return v;
    }

    @Override
    protected void getTypedViewValue(ViewGroup parent, View typedView, int position, int type) {
        ViewHolder h = (ViewHolder) typedView.getTag();

        DoctorNewData doc = getItem(position);

        h.label1.setText(doc.name);
        // An empty or null section name hides the label instead of showing blank text.
        if (!TextUtils.isEmpty(doc.sectName)) {
            h.label2.setText(doc.sectName);
        } else {
            h.label2.setVisibility(View.GONE);
        }

        String title = doc.title;
        if (!TextUtils.isEmpty(title)) {
            h.label3.setText(title);
        }

        // A null specialty still shows the bare prefix, so the label reads "擅长:" rather than
        // "擅长:null".
        if (doc.goodAt != null) {
            h.label4.setText("擅长:"+ doc.goodAt);
        } else {
            h.label4.setText("擅长:");
        }

        // This cast requires the avatar view in list_item to be a FlagImageView.
        FlagImageView img = (FlagImageView) h.image1;

        // Any non-zero isExpert value turns the flag on; 0 turns it off.
        img.setFlag(doc.isExpert != 0);

        ImageUtils.loadImage(parent.getContext(), doc.headPhoto,
                5,img);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The doctor is taken from the parent AdapterView at the clicked position and then
        // serialised into the request_entity field.
        DoctorNewData drData = (DoctorNewData) parent.getItemAtPosition(position);
        JSONObject jsonReq = new JSONObject();
        JsonUtils.put(jsonReq,"request_type",RequestConstants.REQUEST_DR_SHCEDULE);
        JsonUtils.put(jsonReq,"request_entity",drData.toJson());
    }

    @Override
    public synchronized void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);

        // An AdapterView registers an observer when the adapter is set on it, so this is where the
        // adapter attaches its own onItemClick to mHost; if mHost is null, no click listener is
        // set here.
        if (mHost != null) {
            mHost.setOnItemClickListener(this);
        }
    }
}
