/*
 * Lists theme strings and marks the entry equal to selectedTheme with a check icon and green text.
 * Selection is tracked by value, not by position, so every entry equal to it is marked.
 * setSelectedTheme redraws the list. Labels pass through StringUtils2.toDisplayText unless
 * StringUtils2.isEmpty treats the entry as empty.
 */
package com.wellebex.inquiry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdapter extends BaseAdapter {

    private List<String> themes = new ArrayList<String>();
    private Context context;
    private String selectedTheme;

    public ThemeAdapter(Context context, List<String> themes, String selectedTheme) {
        this.context = context;
        this.themes = themes;
        this.selectedTheme = selectedTheme;
    }

    @Override
    public String getItem(int position) {
        return this.themes.get(position);
    }

    public void setSelectedTheme(String selectedTheme) {
        this.selectedTheme = selectedTheme;
        this.notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder holder = null;
        if (convertView == null) {

            // Inflates with the Context given to the constructor rather than the parent's.
            convertView = View.inflate(this.context, R.layout.hs_item_theme, null);
            holder = new ThemeViewHolder();
            holder.checkImage = (ImageView) convertView.findViewById(R.id.selectIV);
            holder.nameText = (TextView) convertView.findViewById(R.id.themeTV);
            convertView.setTag(holder);

        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }

        // Entries that StringUtils2.isEmpty reports as empty show blank text; all others are
        // converted for display.
        holder.nameText.setText(StringUtils2.isEmpty(themes.get(position)) ? "" : StringUtils2.toDisplayText(themes.get(position)));
        // An empty selectedTheme marks nothing, and the comparison uses the raw entry, not the
        // converted display text.
        if (!StringUtils2.isEmpty(this.selectedTheme) && this.selectedTheme.equals(themes.get(position))) {
            holder.checkImage.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.wellebex_inquiry_text_green));
        } else {
            holder.checkImage.setVisibility(View.GONE);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.wellebex_app_color_87_black));

        }

        return convertView;
    }

    class ThemeViewHolder {
        ImageView checkImage;
        TextView nameText;
    }

}
