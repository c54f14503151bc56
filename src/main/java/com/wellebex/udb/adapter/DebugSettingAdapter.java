/*
 * Backs a list of debug configuration rows, both server entries and other entries, each shown as a
 * label plus an editable value. setData copies the entries into the adapter's own list, with
 * server entries first. getView binds each row and stores the row's entry in the EditText tag. The
 * ViewHolder is also the field's TextWatcher, so typing writes straight back into the tagged
 * entry; for server entries it also tries to split the text into protocol, host, path and port.
 * setEditable toggles editing for all rows at once.
 */
package com.wellebex.udb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.udb.R;
import com.wellebex.udb.entity.DebugConfigEntity;
import com.wellebex.udb.entity.UrlEntity;
import com.wellebex.udb.util.UdbUtils;

import java.util.ArrayList;
import java.util.List;

public class DebugSettingAdapter extends BaseAdapter {

    private List<DebugConfigEntity> items = new ArrayList<>();
    private boolean editable;

    public List<DebugConfigEntity> getItems() {
        return items;
    }

    @Override
    public DebugConfigEntity getItem(int position) {
        return items.get(position);
    }



    /**
     * Replaces the whole list: server configs first, then other configs. Each is added as a new
     * DebugConfigEntity made from the given one, so edits land on these instances. A null list is
     * skipped.
     */
    public void setData(List<DebugConfigEntity> serverConfigs, List<DebugConfigEntity> otherConfigs) {
        items.clear();
        if(serverConfigs != null) {
            for(DebugConfigEntity config:serverConfigs){
                items.add(new DebugConfigEntity(config));
            }
        }

        if(otherConfigs != null){
            for(DebugConfigEntity config:otherConfigs){
                items.add(new DebugConfigEntity(config));
            }
        }
       notifyDataSetChanged();
    }

    /**
     * Takes effect on every row at the next bind, which notifyDataSetChanged triggers.
     */
    public void setEditable(boolean editable){
        this.editable = editable;
        notifyDataSetChanged();
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        DebugConfigEntity item = getItem(position);
        // Server rows are type 1 and others type 0. Values must stay below getViewTypeCount so
        // recycled views keep the matching layout.
        return item.getIsServer() ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Context ctx = parent.getContext();

        int viewType = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(ctx);
            convertView = inflater.inflate(viewType == 0?R.layout.hs_item_udb_debug_other_config:R.layout.hs_item_udb_debug, null);
            holder.nameView = (TextView)convertView.findViewById(R.id.nameTV);
            holder.valueEdit = (EditText) convertView.findViewById(R.id.editText);
            // The watcher is attached once, when the row view is created, not on each bind, so a
            // recycled row never holds more than one listener.
            holder.attachListener();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DebugConfigEntity config = getItem(position);
         //设置当前值
        holder.valueEdit.setTag(config);

        holder.valueEdit.setEnabled(editable);

        if(viewType == 0){
            //非服务器的配置，不可编辑时字体颜色显示得更浅一点
            holder.valueEdit.setTextColor(ctx.getResources().getColor(editable?R.color.wellebex_app_color_87_black:R.color.wellebex_app_color_30_black));
        }


        holder.nameView.setText(config.getTitle());
        holder.valueEdit.setText(config.getServer());

        return convertView;
    }

    private static class ViewHolder implements TextWatcher {
        TextView nameView;
        EditText valueEdit;

        public void attachListener(){
            valueEdit.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            DebugConfigEntity config = (DebugConfigEntity) valueEdit.getTag();
            if(config != null){
                String value = s.toString();

                //针对于服务器，需要把值解析出来
                if(config.isServer()){

                    // Text that fails to parse, such as a half-typed address, leaves the previous
                    // protocol, host, path and port in place.
                    try{
                      UrlEntity urlEntity = UdbUtils.parseUrl(value);

                        config.setProtocal(urlEntity.getProtocol());
                        config.setHost(urlEntity.getHost());
                        config.setPath(urlEntity.getPath());
                        config.setPort(urlEntity.getPort());
                    }
                    catch (Throwable ex){

                        //不处理异常
                    }
                }

                // The raw text is stored for every row, whether or not parsing succeeded.
                config.setServer(value);
            }

        }
    }
}
