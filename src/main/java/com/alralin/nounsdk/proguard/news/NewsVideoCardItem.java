/*
 * Embeds a video card element, loaded asynchronously through VideoCardLoader, into a list row.
 * bindData resets the row, hides the title, and either starts a load or reuses the cached card.
 * The load callback stores the element and calls showCard, which attaches it only while this
 * binder is bound and the container's tag still points at this entity. Video play events go to the
 * host fragment, pause and resume pass through to the card once it exists, and onRecycle sets the
 * flag that stops late results from attaching.
 */
package com.alralin.nounsdk.proguard.news;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.l;
import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.alralin.nounsdk.proguard.tracker.ExposureTracker;
import com.alralin.nounsdk.proguard.videocard.VideoCardElement;
import com.alralin.nounsdk.proguard.videocard.VideoCardLoader;
import com.alralin.nounsdk.proguard.widget.WidgetParamsHelper;

class NewsVideoCardItem extends BaseNewsBinder<NewsEntity> {
    /**
     * Views from the holder of the latest bind; replaced on every bind.
     */
    private FrameLayout container;
    private View titleLayout;
    private VideoCardLoader cardLoader;
    /**
     * Set by onRecycle and cleared at the start of each bind; showCard does nothing while it is
     * true.
     */
    private boolean detached = false;
    /**
     * Set only by the first successful load, then reused on later binds instead of loading again.
     */
    private VideoCardElement cardView;

    public NewsVideoCardItem(NewsEntity data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_news_item_video_card;
    }

    @Override
    public void bindData(ItemViewHolder holder) {
        l.a("NewsVideoCardView", "load video card start");
        // Cleared first, so a rebind after recycling can show the card again.
        detached = false;
        container = (FrameLayout) holder.getView(R.id.ttdp_container);
        titleLayout = holder.getView(R.id.ttdp_title_layout);
        // Tagging the container with this entity lets showCard tell whether the container still
        // belongs to this binder when an asynchronous result arrives.
        container.setTag(data);
        // The old card is removed and the title hidden until a card is attached, so a reused
        // container never shows another row's card.
        container.removeAllViews();
        titleLayout.setVisibility(View.GONE);

        // Until a card arrives, every bind starts another load.
        if (cardView == null) {
            DPWidgetVideoCardParams params = DPWidgetVideoCardParams.obtain().hideTitle(true);
            // The dislike listener is registered only when a host fragment exists, and its
            // callback ignores the selection.
            if (hostFragment != null) {
                params.dislikeListener(hostFragment.getActivity(), new
                        DPWidgetVideoCardParams.IDislikeListener() {
                            @Override
                            public void onSelected(String s) {

                            }
                        });
            }
            // WidgetParamsHelper adjusts the params before the load call reads them.
            WidgetParamsHelper.apply(params);
            cardLoader = VideoCardLoader.getInstance();
            // Beyond the callback, the load receives the entity's group id, the value 4, and an
            // exposure listener in which only onVideoPlay acts.
            cardLoader.load(widgetParams, params, new IDPWidgetFactory.Callback() {
                        @Override
                        public void onError(int i, String s) {
                            // Nothing is cached on failure, so the row stays empty with its title
                            // hidden and the next bind tries again.
                            l.a("NewsVideoCardView", "load video card error");
                        }

                        @Override
                        public void onSuccess(IDPElement element) {
                            l.a("NewsVideoCardView", "load video card success");
                            if (element instanceof VideoCardElement && cardView == null) {
                                // The card is cached even if the row was recycled meanwhile.
                                // showCard then declines to attach it. A second load that ends
                                // later is dropped, so one card shows.
                                cardView = (VideoCardElement) element;
                                showCard();
                            }
                        }
                    }, data.getGroupId(), 4, new ExposureTracker.ExposureListener() {
                        @Override
                        public void onShow(Object o, int i) {

                        }

                        @Override
                        public void onHide(Object o, int i) {

                        }

                        @Override
                        public void onVideoPlay(NewsEntity news, long totalViewTime,
                                      long currentPlayTime) {
                            // Play data is forwarded only when a host fragment is set; otherwise
                            // it is dropped.
                            if (hostFragment != null) {
                                hostFragment.onVideoPlay(news, totalViewTime, currentPlayTime);
                            }
                        }
                    });
        } else {
            // Reuse goes through the same detached and tag checks as a fresh load.
            showCard();
        }
    }

    private void showCard() {
        if (detached) {
            return;
        }
        // Identity comparison: after reuse, the container may carry another entity's tag.
        if (container.getTag() != data) {
            return;
        }

        VideoCardElement card = cardView;
        if (card == null) {
            return;
        }
        container.addView(card.getView());
        // The title is shown only together with the attached card.
        titleLayout.setVisibility(View.VISIBLE);
    }

    public void pause() {
        // Copied to a local, so the null check and the call use the same reference.
        VideoCardElement card = cardView;
        if (card != null) {
            card.pause();
        }
    }

    public void resume() {
        VideoCardElement card = cardView;
        if (card != null) {
            card.resume();
        }
    }

    @Override
    public void onRecycle(ItemViewHolder holder) {
        super.onRecycle(holder);
        // After this, a load that finishes is still cached in cardView but is not attached.
        detached = true;
    }
}
