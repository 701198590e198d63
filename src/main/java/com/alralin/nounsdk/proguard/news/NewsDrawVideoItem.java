/*
 * Binds a short-video news entry into the video row layout. Beyond the base binding, it can apply
 * a card look: side margins in applyMargins and a background drawable in bindData, both keyed on
 * cardStyle. It fills a placeholder title when the entry has none and builds a source line from a
 * fixed label and the author name. It then loads the cover through ImageLoader with a scale mode
 * chosen by SdkConfig.
 */
package com.alralin.nounsdk.proguard.news;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.business.view.DPRoundImageView;
import com.bytedance.sdk.dp.utils.k;
import com.bytedance.sdk.dp.utils.u;
import com.bytedance.sdk.dp.utils.v;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.image.ImageLoader;
import com.alralin.nounsdk.proguard.image.ImageRequest;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.alralin.nounsdk.proguard.model.NewsImage;
import com.alralin.nounsdk.proguard.settings.SdkConfig;

class NewsDrawVideoItem extends BaseNewsItem {

    public NewsDrawVideoItem(NewsEntity data, boolean showComment) {
        super(data, showComment);
    }

    @Override
    public int getLayoutId() {
        return DevInfo.sArticleDetailListFontStyle == DPSdkConfig.ArticleDetailListTextStyle.FONT_XL ? R.layout
                .ttdp_item_news_video_xl_font : R.layout.ttdp_item_news_video;
    }

    @Override
    public void applyMargins(View root) {
        // Margins change only in card style. The row must be laid out by a RecyclerView, because
        // the cast fails for any other LayoutParams type.
        if (cardStyle) {
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            if (lp != null) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lp;
                layoutParams.leftMargin = v.a(12.0F);
                layoutParams.rightMargin = v.a(12.0F);
                // Setting the params again is what makes the view apply the changed margins.
                root.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        super.bindData(holder);
        if (data == null) {
            return;
        }
        if (cardStyle) {
            holder.itemView.setBackgroundResource(R.drawable.ttdp_shape_meiyou_bg);
        }
        NewsEntity news = data;
        // 标题为空时使用固定标题
        if (TextUtils.isEmpty(news.getTitle())) {
            holder.setText(R.id.ttdp_news_title, k.getContext().getString(R.string
                    .ttdp_news_draw_video_text));
        }
        // 显示来源和时长
        StringBuilder sb = new StringBuilder();
        // The label and two spaces are always written, so without an author name the source line
        // is the label followed by the spaces.
        sb.append("小视频").append("  ");
        if (news.getUserInfo() != null && !TextUtils.isEmpty(news.getUserInfo().getName())) {
            // The name is passed through u.b with the argument 12 before being appended.
            sb.append(u.b(news.getUserInfo().getName(), 12));
        }
        holder.setText(R.id.ttdp_news_source, sb.toString());
        holder.setText(R.id.ttdp_news_tv_video_duration, u.b(news.getVideoDuration()));
        // 显示封面
        String coverUrl = null;
        if (news.getVideoCover() != null) {
            coverUrl = news.getVideoCover().getUrl();
        }
        // Same fallback as the other video rows: the first list image is used only when the cover
        // gave no URL.
        if (coverUrl == null) {
            if (news.getImageList() != null && !news.getImageList().isEmpty()) {
                NewsImage image = news.getImageList().get(0);
                coverUrl = image.getUrl();
            }
        }
        DPRoundImageView roundImageView = (DPRoundImageView) holder.getView(R.id.ttdp_news_video_image);
        roundImageView.setCornerRadius(SdkConfig.getInstance().getNewsImageRadius());
        // RGB_565 stores each pixel in 2 bytes without alpha, half the memory of ARGB_8888.
        ImageRequest request = ImageLoader.with(k.getContext())
                .load(coverUrl)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .fit();
        // Center-inside shows the whole cover on a configured background with square corners,
        // overriding the radius set above; otherwise the cover fills the view and is cropped. In
        // both branches the request mode and the view's scale type match. The configured color
        // must be a string Color.parseColor accepts, or it throws IllegalArgumentException.
        if (SdkConfig.getInstance().isDrawVideoCenterInside()) {
            request.centerInside();
            roundImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            roundImageView.setCornerRadius(0);
            roundImageView.setBackgroundColor(Color.parseColor(SdkConfig.getInstance().getDrawVideoBgColor()));

        } else {
            request.centerCrop();
            roundImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The load is started only after the scale mode has been chosen on the request.
        request.into(roundImageView);
    }
}
