/*
 * Binds the shared title and source line of news rows. The applyMargins hook runs before the null
 * check, so the layout is adjusted even when there is no data.
 */
package com.alralin.nounsdk.proguard.news;

import android.text.TextUtils;
import android.view.View;

import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.BaseItemBinder;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;

/**
 * 资讯行的基类：绑定标题和来源（作者，showComment时附评论数），卡片样式下调整边距。
 */
abstract class BaseNewsItem extends BaseItemBinder<NewsEntity> {
    protected final boolean showComment;
    protected boolean cardStyle;

    BaseNewsItem(NewsEntity data, boolean showComment) {
        super(data);
        this.showComment = showComment;
    }

    /**
     * A hook for subclasses; it does nothing here.
     */
    public void applyMargins(View root) {
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        applyMargins(holder.itemView);
        if (data == null) {
            return;
        }
        holder.setText(R.id.ttdp_news_title, data.getTitle());
        StringBuilder source = new StringBuilder();
        if (data.getUserInfo() != null && !TextUtils.isEmpty(data.getUserInfo().getName())) {
            source.append(data.getUserInfo().getName());
        }
        if (showComment) {
            // Two spaces are added only after an author: author "A" with 5 comments gives "A
            // 5评论", and no author gives "5评论".
            source.append(source.length() > 0 ? "  " : "").append(data.getCommentCount()).append("评论");
        }
        holder.setText(R.id.ttdp_news_source, source);
    }
}
