/*
 * Binds a news entry with no picture. Only the base binder's shared fields are filled, and the one
 * choice made here is the layout, which switches to the extra-large font variant when the global
 * list font style is FONT_XL.
 */
package com.alralin.nounsdk.proguard.news;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;

class NewsNoImageItem extends BaseNewsItem {

    public NewsNoImageItem(NewsEntity data, boolean showComment) {
        super(data, showComment);
    }

    @Override
    public int getLayoutId() {
        return DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ? R.layout
                .ttdp_item_news_no_image_xl_font : R.layout.ttdp_item_news_no_image;
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        super.bindData(holder);
    }

}
