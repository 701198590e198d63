/*
 * Binds a news entry with a video into a big-image row. After the base binder fills the shared
 * fields, it writes the duration text and loads a rounded cover picture. The layout changes to its
 * extra-large variant when the global list font style is FONT_XL.
 */
package com.alralin.nounsdk.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.bytedance.sdk.dp.utils.k;
import com.bytedance.sdk.dp.utils.u;
import com.bytedance.sdk.dp.utils.v;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.alralin.nounsdk.proguard.model.NewsImage;
import com.alralin.nounsdk.proguard.settings.SdkConfig;

class NewsBigImageVideoItem extends BaseNewsItem {

    public NewsBigImageVideoItem(NewsEntity data, boolean showComment) {
        super(data, showComment);
    }

    @Override
    public int getLayoutId() {
        // The style is read from a static field on every call rather than stored, so whichever
        // value is current when the layout is requested decides it.
        return DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ? R.layout
                .ttdp_item_news_video_xl_font : R.layout.ttdp_item_news_video;
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        super.bindData(holder);
        // Runs after the base binding, so shared fields are still bound when the entity is null;
        // only the video-specific parts are skipped.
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
        // Falls back to the first list image both when there is no cover object and when its URL
        // is null; if neither gives a URL, null is still passed to setImage.
        if (coverUrl == null) {
            if (news.getImageList() != null && !news.getImageList().isEmpty()) {
                NewsImage image = news.getImageList().get(0);
                coverUrl = image.getUrl();
            }
        }
        DPRoundImageView roundImageView = (DPRoundImageView) holder.getView(R.id.ttdp_news_video_image);
        roundImageView.setCornerRadius(SdkConfig.getInstance().getNewsImageRadius());
        int imageWidth = v.a(k.getContext());
        int imageHeight = k.getContext().getResources().getDimensionPixelSize(R.dimen
                .ttdp_news_big_image_height);
        // Both target sizes are halved with integer division, e.g. a width of 1080 from v.a and a
        // height of 601 request 540 by 300.
        holder.setImage(R.id.ttdp_news_video_image, coverUrl, imageWidth / 2, imageHeight / 2);
    }
}
