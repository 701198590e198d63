/*
 * Binds a video news entry shown as a small thumbnail with a duration. It writes the duration
 * text, then picks a cover URL: the video cover first, or the first list image if the cover gives
 * none. It loads that URL into a rounded view at half the small-thumbnail size, with XL-font or
 * normal dimensions picked by the same global font style that picks the layout.
 */
package com.alralin.nounsdk.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.bytedance.sdk.dp.utils.k;
import com.bytedance.sdk.dp.utils.u;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.alralin.nounsdk.proguard.model.NewsImage;
import com.alralin.nounsdk.proguard.settings.SdkConfig;

class NewsSmallVideoItem extends BaseNewsItem {

    public NewsSmallVideoItem(NewsEntity data, boolean showComment) {
        super(data, showComment);
    }

    @Override
    public int getLayoutId() {
        return DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ? R.layout
                .ttdp_item_news_small_video_xl_font : R.layout.ttdp_item_news_small_video;
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        super.bindData(holder);
        // A null entity leaves only the base binding; duration and cover are not touched.
        if (data == null) {
            return;
        }
        NewsEntity news = data;
        // 显示时长
        holder.setText(R.id.ttdp_news_tv_video_duration, u.b(news.getVideoDuration()));

        // 显示封面
        String coverUrl = null;
        if (news.getVideoCover() != null) {
            coverUrl = news.getVideoCover().getUrl();
        }
        // The fallback runs both when there is no cover object and when the cover's URL is null;
        // if both sources fail, null is passed to setImage.
        if (coverUrl == null) {
            if (news.getImageList() != null && !news.getImageList().isEmpty()) {
                NewsImage image = news.getImageList().get(0);
                coverUrl = image.getUrl();
            }
        }
        DPRoundImageView roundImageView = (DPRoundImageView) holder.getView(R.id.ttdp_news_video_image);
        roundImageView.setCornerRadius(SdkConfig.getInstance().getNewsImageRadius());

        // The dimension set follows the same font flag as getLayoutId, so an XL layout gets
        // XL-sized requests.
        if (DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL) {
            int smallImageWidth = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_small_image_width_xl);
            int smallImageHeight = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_three_image_height_xl);
            // Width and height are halved with integer division, e.g. 240 by 161 requests 120 by
            // 80.
            holder.setImage(R.id.ttdp_news_video_image, coverUrl, smallImageWidth / 2, smallImageHeight
                    / 2);
        } else {
            int smallImageWidth = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_small_image_width);
            int smallImageHeight = k.getContext().getResources().getDimensionPixelSize(R.dimen
                    .ttdp_news_three_image_height);
            holder.setImage(R.id.ttdp_news_video_image, coverUrl, smallImageWidth / 2, smallImageHeight
                    / 2);
        }
    }
}
