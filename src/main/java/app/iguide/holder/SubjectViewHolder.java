/*
 * Row holder for subject results, using the same check-result layout as the department holder.
 * createView stores the name and district views. bindData fills both and shows the district line
 * only when a district name exists. A null item leaves the views unchanged.
 */
package app.iguide.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.iguide.R;
import com.wellebex.iguide.netbiz.response.IguideSubjectRes;

public class SubjectViewHolder extends ViewHolder<IguideSubjectRes> {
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
    public void bindData(int i, IguideSubjectRes iguideSubjectRes, View view) {
        if (iguideSubjectRes != null) {
            this.tv.setText(iguideSubjectRes.getShowName());
            // 8 is View.GONE and 0 is View.VISIBLE, chosen by whether StringUtils2 reports the
            // district name as empty.
            this.area.setVisibility(StringUtils2.isEmpty(iguideSubjectRes.getHosDistName()) ? 8 : 0);
            // District and department names are joined with no separator; for example "East" and
            // "Cardiology" give "EastCardiology". The text is set even when the line is hidden.
            this.area.setText(new StringBuffer().append(iguideSubjectRes.getHosDistName()).append(iguideSubjectRes.getDeptName()));
        }
    }
}
