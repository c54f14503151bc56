/*
 * A list adapter that shows one registration tab per RegisterTabRes, filling each row's single
 * TextView with the tab's name and reusing inflated rows through a holder kept in the view tag.
 */
package com.wellebex.register.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.register.RegisterTabRes;

import java.util.List;

public class RegisterTabAdapter extends BaseAdapter {

    private Context context;
    private List<RegisterTabRes> tabs;

    public RegisterTabAdapter(Context context, List<RegisterTabRes> tabs){
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public RegisterTabRes getItem(int i) {
        return tabs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A view is inflated, and its holder built, only when no recycled view is offered.
        TabViewHolder tabViewHolder = null;
        if (view == null){
            tabViewHolder = new TabViewHolder();
            view = View.inflate(context, R.layout.wellebex_item_regtablist_view, null);
            tabViewHolder.tabNameView = (TextView) view.findViewById(R.id.tabNameTxt);
            view.setTag(tabViewHolder);
        } else {
            tabViewHolder = (TabViewHolder) view.getTag();
        }

        // Every call rebinds the name, so a recycled row never keeps the previous tab's text.
        RegisterTabRes tab = tabs.get(i);
        tabViewHolder.tabNameView.setText(tab.getName());
        return view;
    }

    public class TabViewHolder{
        TextView tabNameView;
    }
}
