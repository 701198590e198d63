/*
 * Checks that MultiTypeAdapter keeps only the data its factory turns into a binder, inserts at a
 * position, binds rows, forwards clicks with the adapter position and reports recycling once rows
 * are cleared. Row is the binder used; it writes its data into the news title and logs clicks and
 * recycles to calls. The RecyclerView is measured and laid out at a fixed size so that holders are
 * actually created.
 */
package com.alralin.nounsdk.proguard.adapter2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralin.nounsdk.noun_lite.R;
import com.alralin.nounsdk.proguard.item.BaseItemBinder;
import com.alralin.nounsdk.proguard.item.ItemViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {
    private final List<String> calls = new ArrayList<>();

    /** A row showing its text in the plain news layout. */
    private class Row extends BaseItemBinder<Object> {
        Row(Object data) {
            super(data);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ttdp_item_news_no_image;
        }

        @Override
        public void bindData(ItemViewHolder holder) {
            holder.setText(R.id.ttdp_news_title, data.toString());
        }

        @Override
        public void onItemClick(ItemViewHolder holder, int position) {
            calls.add("click " + data + "@" + position);
        }

        @Override
        public void onRecycle(ItemViewHolder holder) {
            calls.add("recycle " + data);
        }
    }

    @Test
    public void rowsBindClickAndRecycleInStep() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Without an animator, rows removed by clearItems are recycled at the next layout instead
        // of after an animation.
        list.setItemAnimator(null);
        activity.setContentView(list, new FrameLayout.LayoutParams(-1, -1));
        // Only strings get a row.
        MultiTypeAdapter adapter = new MultiTypeAdapter(data -> data instanceof String ? new Row(data) : null,
                Arrays.<Object>asList("a", 1, "c"));
        list.setAdapter(adapter);
        // The integer 1 gets no binder, so three items give two rows.
        assertEquals(2, adapter.getItemCount());
        // 2.0 is dropped, so two are inserted after a, giving a, b, b2, c with b2 at position 2.
        assertEquals(2, adapter.insertItems(1, Arrays.<Object>asList("b", 2.0, "b2")));
        // Position 9 is past the four rows, so nothing is inserted and -1 comes back.
        assertEquals(-1, adapter.insertItems(9, Arrays.<Object>asList("x")));
        // Without measure and layout no holders exist and findViewHolderForAdapterPosition returns
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        RecyclerView.ViewHolder third = list.findViewHolderForAdapterPosition(2);
        assertEquals("b2", ((ItemViewHolder) third).<android.widget.TextView>findView(R.id.ttdp_news_title).getText().toString());
        third.itemView.performClick();
        assertEquals("[click b2@2]", calls.toString());

        adapter.clearItems();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(0, adapter.getItemCount());
        // One click plus a recycle for each of the four rows.
        assertEquals(5, calls.size());
    }
}
