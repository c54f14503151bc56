/*
 * Item view holder that shows one hotline entry: its type, phone number and remark. createView
 * inflates the row and keeps its three TextViews in fields. bindData later fills those fields, so
 * createView must run first.
 */
package app.systemset.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.systemset.R;
import com.wellebex.systemset.netbiz.response.SystemSetVoiceHotLineRes;

/**
 * 语音挂号热线电话
 */
public class VoiceHotLineAdapter extends ViewHolder<SystemSetVoiceHotLineRes> {

    private TextView phoneTypeView;
    private TextView phoneNumView;//电话号码
    private TextView remarkView;//备注

    @Override
    public View createView(LayoutInflater inflater) {
        // Because the parent is null, the inflater does not apply layout params from the item's
        // root element.
        View mView = inflater.inflate(R.layout.wellebex_item_voicecode_hotline, null);
        phoneTypeView = mView.findViewById(R.id.menuPhoneType);
        phoneNumView = mView.findViewById(R.id.menuPhoneNum);
        remarkView = mView.findViewById(R.id.menuPhoneRemark);
        return mView;
    }

    @Override
    public void bindData(int position, SystemSetVoiceHotLineRes bean, View rootView) {
        // A null bean leaves whatever text the views already hold.
        if (bean == null) {
            return;
        }

        phoneTypeView.setText(bean.getCateTxt());
        phoneNumView.setText(bean.getCateValue());
        remarkView.setText(bean.getMeno());
    }
}
