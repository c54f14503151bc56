/*
 * Builds and fills one row view for an article list: createView inflates the layout and caches the
 * title, time and rounded cover views in fields, and bindData writes one ArticleListRes into those
 * cached views. createView must run before bindData, because bindData dereferences the fields it
 * sets.
 */
package article;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.core.adapter.ViewHolder;
import com.wellebex.core.util.DateFields;
import com.wellebex.media.R;
import com.wellebex.ui.roundImageView.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ArticleListItem extends ViewHolder<ArticleListRes> {

    private TextView titleView;
    private TextView timeView;
    private RoundedImageView logoView;

    @Override
    public View createView(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.wellebex_item_media_article_list, null);
        this.titleView = view.findViewById(R.id.mediaTvItemName);
        this.timeView = view.findViewById(R.id.mediaTvItemTime);
        this.logoView = view.findViewById(R.id.mediaIvLogo);
        return view;
    }

    @Override
    public void bindData(int position, ArticleListRes item, View convertView) {
        // A null item leaves all three views as they were.
        if (item == null) {
            return;
        }
        this.titleView.setText(item.getTitle());
        // Any failure while parsing or formatting the update time is swallowed and leaves the time
        // view unchanged, while the title and cover still bind.
        try {
            this.timeView.setText(DateFields.parse(item.getUpdateTime()).dateText()+"");
        } catch (Exception e) {
        }

        ImageLoader.getInstance().displayImage(item.getCover(), this.logoView);
    }
}
