/*
 * Binds one SelfpayPendingRes to a row built by SelfpayPendingAdapter and checks how the fee type
 * and time views react as the record changes. The same row and record are bound twice.
 */
package selfpay.adapter;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.selfpay.R;
import com.wellebex.selfpay.netbiz.response.SelfpayPendingRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelfpayPendingAdapterTest {

    @Test
    public void feeTypeNameFromRecordWinsElseTheConfiguredNameForItsCode() {
        SelfpayPendingAdapter holder = new SelfpayPendingAdapter();
        View row = holder.createView(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        TextView type = row.findViewById(R.id.itemTvFeeType);
        TextView time = row.findViewById(R.id.itemTvTime);
        SelfpayPendingRes res = new SelfpayPendingRes();
        res.setUnpaidFeeType(3);
        res.setCreatDate("2024-05-06 08:30:00");
        // The record has no fee type name yet, so the text comes from code 3, here 门诊.
        holder.bindData(0, res, row);
        assertEquals("门诊", type.getText().toString());
        assertEquals(View.VISIBLE, time.getVisibility());
        res.setUnpaidFeeTypeName("检验");
        // A date like "x" leaves the time view GONE, while the full date above kept it visible.
        res.setCreatDate("x");
        holder.bindData(0, res, row);
        assertEquals("检验", type.getText().toString());
        assertEquals(View.GONE, time.getVisibility());
    }
}
