/*
 * Row holder for department results. createView inflates the shared check-result layout and keeps
 * its name and district views. bindData then fills the name and hides the district line. A null
 * item leaves both views as they were.
 */
package app.iguide.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.iguide.R;
import com.wellebex.iguide.netbiz.response.IguideDeptRes;

public class DeptViewHolder extends ViewHolder<IguideDeptRes> {
    private TextView area;
    private TextView tv;

    @Override
    public View createView(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.wellebex_item_checkresult_v1, null);
        this.tv = inflate.findViewById(R.id.iguideTvDeptName);
        this.area = inflate.findViewById(R.id.iguideTvDistrict);
        return inflate;
    }

    @Override
    public void bindData(int i, IguideDeptRes iguideDeptRes, View view) {
        if (iguideDeptRes != null) {
            this.tv.setText(iguideDeptRes.getDeptName());
            // 8 is View.GONE, so every department row hides its district line.
            this.area.setVisibility(8);
        }
    }
}
