/*
 * Fills a row of the same article-list layout from one MediaWikiListRes. createView caches the
 * title, time and image views, and bindData writes the title, formatted update time and image URL
 * into them, so createView must run first.
 */
package article;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.DateFields;
import com.wellebex.media.R;
import com.wellebex.media.netbiz.response.MediaWikiListRes;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MediaWikiItem extends ViewHolder<MediaWikiListRes> {

    private TextView titleView;
    private TextView timeView;
    private ImageView logoView;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        // Same layout and view ids as the article list row, so both row types look alike.
        View view = layoutInflater.inflate(R.layout.wellebex_item_media_article_list, null);
        this.titleView = view.findViewById(R.id.mediaTvItemName);
        this.timeView = view.findViewById(R.id.mediaTvItemTime);
        this.logoView = view.findViewById(R.id.mediaIvLogo);
        return view;
    }

    @Override
    public void bindData(int position, MediaWikiListRes item, View convertView) {
        if (item == null) {
            return;
        }
        this.titleView.setText(item.getTitle());
        // If parsing or formatting fails, the time view is cleared so no earlier text stays
        // visible.
        try {
            this.timeView.setText(DateFields.parse(item.getUpdated()).dateText());
        } catch (Exception e) {
            this.timeView.setText("");
        }
        ImageLoader.getInstance().displayImage(item.getImageUrl(), this.logoView);
    }
}
