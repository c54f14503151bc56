/*
 * Fills a row that shows title, summary, update time and cover image for one ArticleListRes.
 * createView inflates the layout and caches the four views in fields, and bindData later writes
 * the item into them, so createView must run first.
 */
package article;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.DateFields;
import com.wellebex.media.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleWeixinItem extends ViewHolder<ArticleListRes> {

    private TextView titleView;
    private TextView timeView;
    private TextView summaryView;
    private ImageView logoView;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.wellebex_item_media_article_weixin, null);
        this.titleView = view.findViewById(R.id.mediaTvItemTitle);
        this.timeView = view.findViewById(R.id.mediaTvItemTime);
        this.summaryView = view.findViewById(R.id.mediaTvItemSummary);
        this.logoView = view.findViewById(R.id.mediaIvLogo);
        return view;
    }

    @Override
    public void bindData(int position, ArticleListRes item, View convertView) {
        // A null item leaves all four views unchanged.
        if (item == null) {
            return;
        }
        this.titleView.setText(item.getTitle());
        this.summaryView.setText(item.getSummary());
        // This time parse has no try/catch, unlike the other list rows, so an exception from
        // DateFields leaves bindData before the cover image is requested.
        this.timeView.setText(DateFields.parse(item.getUpdateTime()).dateText());
        ImageLoader.getInstance().displayImage(item.getCover(), this.logoView);
    }
}
