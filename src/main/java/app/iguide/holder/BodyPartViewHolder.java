/*
 * Row holder for body region items. createView inflates the row layout and keeps its text view in
 * a field, and bindData later writes the body part name into that view. createView must therefore
 * run before bindData.
 */
package app.iguide.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.iguide.R;
import com.wellebex.iguide.netbiz.response.BodyRegionsRes;

public class BodyPartViewHolder extends ViewHolder<BodyRegionsRes> {
    private TextView tv;

    @Override
    public View createView(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.wellebex_item_bodyselect_v1, null);
        this.tv = inflate.findViewById(R.id.iguideViewholderTextview);
        return inflate;
    }

    @Override
    public void bindData(int i, BodyRegionsRes bodyRegionsRes, View view) {
        this.tv.setText(bodyRegionsRes.getBodyPartName());
    }
}
