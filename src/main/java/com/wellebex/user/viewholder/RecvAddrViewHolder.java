/*
 * List item holder for one receiving address. createView inflates the row and caches its six child
 * views; bindData uses those fields, so it must run after createView. bindData fills in the name,
 * a masked phone number, the full address from AddressUtils and a radio-style default marker, then
 * wires three debounced buttons. Each button forwards the bound item to the AddressListener given
 * at construction.
 */
package com.wellebex.user.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.systemset.netbiz.response.address.RecvAddrRes;
import com.wellebex.ui.textview.PhoneFormatHelper;
import com.wellebex.user.R;
import com.wellebex.user.utils.AddressUtils;

import app.ui.address.AddressListener;

@SuppressLint("InflateParams")
public class RecvAddrViewHolder extends ViewHolder<RecvAddrRes> {
    private TextView nameView;
    private TextView phoneView;
    private TextView addrView;
    private TextView defaultCheckView;
    private TextView editView;
    private TextView deleteView;
    private Context context;
    private AddressListener itemListener;

    public RecvAddrViewHolder(Context context, AddressListener itemListener) {
        this.context = context;
        this.itemListener = itemListener;
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View itemView = layoutInflater.inflate(R.layout.wellebex_item_recv_addr_manage_a1, null);
        nameView = itemView.findViewById(R.id.itemTvPatName);
        phoneView = itemView.findViewById(R.id.itemTvPhone);
        addrView = itemView.findViewById(R.id.itemTvAddr);
        defaultCheckView = itemView.findViewById(R.id.itemChkBox);
        editView = itemView.findViewById(R.id.itemBtnEdit);
        deleteView = itemView.findViewById(R.id.itemBtnDel);
        return itemView;
    }

    @Override
    public void bindData(int position, RecvAddrRes item, View itemView) {
        // A null item returns early, leaving the views with whatever they showed before.
        if (item == null) {
            return;
        }
        // A null or empty name is shown as an empty string.
        nameView.setText(StringUtils2.isEmpty(item.getName()) ? "" : item.getName());
        phoneView.setText(PhoneFormatHelper.maskPhone(item.getPhone(), true, true));
        // Uses getFullAddress, so region names and the cleaned street detail appear together in
        // one line.
        CharSequence addr = AddressUtils.getFullAddress(item);
        addrView.setText(addr.toString());
        // The selected or normal radio drawable reflects the item's default flag. setBounds is
        // required because setCompoundDrawables draws a drawable only within bounds set on it
        // explicitly.
        if (item.isDefaulted()) {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.wellebex_radio_box_select);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            defaultCheckView.setCompoundDrawables(nav_up, null, null, null);
        } else {
            Drawable nav_up = context.getResources().getDrawable(R.drawable.wellebex_radio_box_normal);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            defaultCheckView.setCompoundDrawables(nav_up, null, null, null);
        }

        // Listeners are replaced on every bind, so each click acts on the item most recently bound
        // to this holder.
        defaultCheckView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Passes the item together with its current default flag to onAddressSelected.
                itemListener.onAddressSelected(item, item.isDefaulted());
            }
        });

        editView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The edit button calls onAddressSaved with the item.
                itemListener.onAddressSaved(item);
            }
        });

        deleteView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The delete button calls onAddressLoaded with the item.
                itemListener.onAddressLoaded(item);
            }
        });
    }
}
