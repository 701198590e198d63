/*
 * Binds a news entry shown with one small thumbnail. It takes the first image in the entry's list,
 * rounds the thumbnail's corners by the radius from SdkConfig, and requests the picture at half
 * the size given by dimension resources. The same global font style that picks the layout also
 * chooses between the XL-font and normal dimensions.
 */
package com.alralin.nounsdk.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.bytedance.sdk.dp.utils.k;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.alralin.nounsdk.proguard.settings.SdkConfig;

class NewsSmallImageItem extends BaseNewsItem {

    public NewsSmallImageItem(NewsEntity data, boolean showComment) {
        super(data, showComment);
    }

    @Override
    public int getLayoutId() {
        return DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ? R.layout
                .ttdp_item_news_small_image_xl_font : R.layout.ttdp_item_news_small_image;
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        super.bindData(holder);
        if (data == null) {
            return;
        }
        NewsEntity news = data;
        String imageUrl = null;
        // With a null or empty list, imageUrl stays null and setImage is still called for the
        // view.
        if (news.getImageList() != null && !news.getImageList().isEmpty()) {
            imageUrl = news.getImageList().get(0).getUrl();
        }
        DPRoundImageView roundImageView = (DPRoundImageView) holder.getView(R.id.ttdp_news_small_image);
        roundImageView.setCornerRadius(SdkConfig.getInstance().getNewsImageRadius());

        // The flag that picked the layout in getLayoutId picks the dimensions here too, so the two
        // stay paired as long as the flag does not change between the calls.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            int smallImageWidth = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_small_image_width_xl);
            int smallImageHeight = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_three_image_height_xl);
            // Both sizes are halved with integer division, e.g. 241 by 160 pixels requests 120 by
            // 80.
            holder.setImage(R.id.ttdp_news_small_image, imageUrl, smallImageWidth / 2, smallImageHeight
                    / 2);
        } else {
            int smallImageWidth = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_small_image_width);
            int smallImageHeight = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_three_image_height);
            holder.setImage(R.id.ttdp_news_small_image, imageUrl, smallImageWidth / 2, smallImageHeight
                    / 2);
        }


    }
}
