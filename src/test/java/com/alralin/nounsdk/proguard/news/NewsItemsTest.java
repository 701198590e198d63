/*
 * Binds one row of each of eight news binders into a real RecyclerView and checks the texts and
 * containers they fill. Every row's data comes from news(), which gives each entity three images
 * and the same count of 12, with only title, author and duration changing. The MultiTypeAdapter
 * gets an identity mapping, since each list element is already its own binder. The list is
 * measured and laid out at 480 by 8000 pixels so all eight rows are created and bound together,
 * and each holder can be fetched by position. A last check switches the SDK's static font style to
 * check the three-image row's extra-large layout, then restores it.
 */
package com.alralin.nounsdk.proguard.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.adapter2.MultiTypeAdapter;
import com.alralin.nounsdk.proguard.item.BaseItemBinder;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;
import com.alralin.nounsdk.proguard.model.NewsEntity;
import com.alralin.nounsdk.proguard.model.NewsImage;
import com.alralin.nounsdk.proguard.model.StickViewEntity;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.core.DevInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsItemsTest {
    private static NewsEntity news(String title, String author, long duration) {
        List<NewsImage> images = Arrays.asList(new NewsImage("a.png"), new NewsImage("b.png"), new NewsImage("c.png"));
        // The 12 passed here is the count that appears in the source line checked as "作者  12评论".
        return new NewsEntity(9, title, new NewsEntity.UserInfo(author), 12, images, null, duration);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a position that has no bound view, so
        // this helper relies on the layout below having bound every row.
        ItemViewHolder holder = (ItemViewHolder) list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.getView(id)).getText().toString();
    }

    @Test
    public void eightKindsOfRowsBind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        View hosted = new View(activity);
        // The hosted view starts inside another parent, so the stick row has to move it into its
        // own container, which the assertSame further down checks.
        FrameLayout oldParent = new FrameLayout(activity);
        oldParent.addView(hosted);
        List<BaseItemBinder<?>> rows = Arrays.asList(
                new NewsNoImageItem(news("无图", "作者", 0), true),
                new NewsSmallImageItem(news("单图", "作者", 0), false),
                new NewsSmallVideoItem(news("小视频", "作者", 65), false),
                new NewsThreeImageItem(news("三图", "作者", 0), false),
                new NewsBigImageVideoItem(news("大图", "作者", 3725), false),
                new NewsDrawVideoItem(news("", "一个名字很长很长很长的作者啊", 5), false),
                new NewsStickViewItem(new StickViewEntity(hosted)),
                new NewsVideoCardItem(news("卡片", "作者", 0)));
        // Each element is cast straight to a binder, and the list is cast through List<?> to fit
        // the adapter's List<Object> parameter.
        MultiTypeAdapter adapter = new MultiTypeAdapter(data -> (BaseItemBinder<Object>) data, (List<Object>) (List<?>) rows);
        list.setAdapter(adapter);
        // Exact measure specs give a fixed 480 by 8000 size, tall enough that every row is laid
        // out in one pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("无图", text(list, 0, R.id.ttdp_news_title));
        assertEquals("作者  12评论", text(list, 0, R.id.ttdp_news_source));
        assertEquals("作者", text(list, 1, R.id.ttdp_news_source));
        // Durations are in seconds: 65 is one minute five seconds, shown as 01:05, and 3725 below
        // is 3600 + 120 + 5, shown as 1:02:05 with the hour added in front.
        assertEquals("01:05", text(list, 2, R.id.ttdp_news_tv_video_duration));
        assertEquals("三图", text(list, 3, R.id.ttdp_news_title));
        assertEquals("1:02:05", text(list, 4, R.id.ttdp_news_tv_video_duration));
        // The draw-video row, given an empty title, shows its own title text; in its source line
        // the 14-character author is cut to its first 12 characters plus "...", after a fixed
        // prefix and two spaces.
        assertEquals("精彩小视频", text(list, 5, R.id.ttdp_news_title));
        assertEquals("小视频  一个名字很长很长很长的作...", text(list, 5, R.id.ttdp_news_source));
        ItemViewHolder stick = (ItemViewHolder) list.findViewHolderForAdapterPosition(6);
        assertSame(stick.getView(R.id.ttdp_container), hosted.getParent());
        ItemViewHolder card = (ItemViewHolder) list.findViewHolderForAdapterPosition(7);
        assertEquals(1, ((ViewGroup) card.getView(R.id.ttdp_container)).getChildCount());
        assertEquals(View.VISIBLE, card.getView(R.id.ttdp_title_layout).getVisibility());

        // The font style is a static field shared by every test in the run, so it is put back to
        // normal in finally even when the assertion fails.
        DevInfo.sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_XL;
        try {
            assertEquals(R.layout.ttdp_item_news_three_image_xl_font, new NewsThreeImageItem(news("x", "y", 0), false).getLayoutId());
        } finally {
            DevInfo.sArticleDetailListFontStyle = DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL;
        }
    }
}
