/*
 * Binds a news entry shown as a row of three pictures. URLs come from the first three list entries
 * only when the list has at least three; otherwise all three stay null. Only the outer corners of
 * the strip are rounded. Each picture is requested at half of one third of the v.a width, by half
 * of the three-image height dimension.
 */
package com.alralin.nounsdk.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.bytedance.sdk.dp.utils.k;
import com.bytedance.sdk.dp.utils.v;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.alralin.nounsdk.proguard.settings.SdkConfig;

class NewsThreeImageItem extends BaseNewsItem {

    public NewsThreeImageItem(NewsEntity data, boolean showComment) {
        super(data, showComment);
    }

    @Override
    public int getLayoutId() {
        return DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ? R.layout
                .ttdp_item_news_three_image_xl_font : R.layout.ttdp_item_news_three_image;
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        super.bindData(holder);
        if (data == null) {
            return;
        }
        NewsEntity news = data;

        // 显示封面
        String coverUrl1 = null;
        String coverUrl2 = null;
        String coverUrl3 = null;
        // A list of one or two images yields no URLs at all rather than a partial row; images past
        // the third are ignored.
        if (news.getImageList() != null && news.getImageList().size() >= 3) {
            coverUrl1 = news.getImageList().get(0).getUrl();
            coverUrl2 = news.getImageList().get(1).getUrl();
            coverUrl3 = news.getImageList().get(2).getUrl();
        }
        // The first view gets its left corners rounded, and roundImageView2, which holds the third
        // view, gets its right corners rounded; the middle view keeps no radius from here.
        DPRoundImageView roundImageView1 = (DPRoundImageView) holder.getView(R.id.ttdp_news_three_image1);
        roundImageView1.setCornerTopLeftRadius(SdkConfig.getInstance().getNewsImageRadius());
        roundImageView1.setCornerBottomLeftRadius(SdkConfig.getInstance().getNewsImageRadius());
        DPRoundImageView roundImageView2 = (DPRoundImageView) holder.getView(R.id.ttdp_news_three_image3);
        roundImageView2.setCornerTopRightRadius(SdkConfig.getInstance().getNewsImageRadius());
        roundImageView2.setCornerBottomRightRadius(SdkConfig.getInstance().getNewsImageRadius());
        // Divided by 3 here and by 2 below, e.g. 1080 gives 360 and then 180.
        int smallImageWidth = v.a(k.getContext()) / 3 ;
        int smallImageHeight = k.getContext().getResources().getDimensionPixelSize(R.dimen
                .ttdp_news_three_image_height);
        // All three views are bound even when their URLs are null.
        holder.setImage(R.id.ttdp_news_three_image1, coverUrl1, smallImageWidth / 2, smallImageHeight
                / 2);
        holder.setImage(R.id.ttdp_news_three_image2, coverUrl2, smallImageWidth / 2, smallImageHeight
                / 2);
        holder.setImage(R.id.ttdp_news_three_image3, coverUrl3, smallImageWidth / 2, smallImageHeight
                / 2);
    }
}
