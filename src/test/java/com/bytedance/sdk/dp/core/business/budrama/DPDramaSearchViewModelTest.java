/*
 * Tests the drama search view model and the clearable search field, with the drama SDK initialised
 * and started before each test. The search test runs several searches and idles the main looper
 * after each, reading every posted UI state from an observer. It checks that a search started
 * while another is pending adds no second result, how the boolean arguments change the page, and
 * that a blank query fails. The field test checks that the clear icon appears with text and that a
 * tap on it clears the field.
 */
package com.bytedance.sdk.dp.core.business.budrama;

import org.robolectric.RuntimeEnvironment;
import org.junit.Before;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPSdk;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bytedance.sdk.dp.DPDrama;
import com.bytedance.sdk.dp.core.business.base.BaseViewModel;
import com.bytedance.sdk.dp.core.business.view.DPClearableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DPDramaSearchViewModelTest {
    @Before
    public void startDramaSdk() {
        DPSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5414161.json", new DPSdkConfig.Builder().build());
        // The start callback ignores its result, so a failed start shows up only through the
        // assertions that follow.
        DPSdk.start((success, message) -> { });
    }

    @Test
    public void searchPagesOneRequestAtATime() {
        DPDramaSearchViewModel model = new DPDramaSearchViewModel();
        List<BaseViewModel.UiState<List<DPDrama>>> results = new ArrayList<>();
        // observeForever needs no lifecycle owner, so each state the model posts is added to
        // results.
        model.getResults().observeForever(results::add);

        model.search("重生", true, true);
        // Issued before the looper runs, while the first search is still pending; the single
        // result asserted below shows this call added no state.
        model.search("战神", true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertEquals(BaseViewModel.LoadResult.SUCCESS, results.get(0).result);
        assertEquals(3, results.get(0).value.size());
        // extra is false after this first page of three dramas.
        assertEquals(false, results.get(0).extra);

        // The same query with the third argument false is expected to give an empty list.
        model.search("重生", true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, results.get(1).value.size());
        model.search("重生", true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, results.get(2).value.size());

        // A query of only a space is expected to fail with no value.
        model.search(" ", true, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaseViewModel.LoadResult.FAILED, results.get(3).result);
        assertNull(results.get(3).value);
    }

    @Test
    public void clearIconShowsWithTextAndClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DPClearableEditText edit = new DPClearableEditText(activity);
        // A one-element array, so the lambda can count calls while the local stays effectively
        // final.
        int[] cleared = new int[1];
        edit.setClearListener(() -> cleared[0]++);
        // Gives the view a 400 by 60 size so the touch below has real bounds to hit.
        edit.layout(0, 0, 400, 60);
        // Index 2 of getCompoundDrawables is the right drawable; with no text there is no clear
        // icon.
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("重生");
        assertNotNull(edit.getCompoundDrawables()[2]);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at x 395, inside the 400-wide view near its right edge, and y 30, half of
        // its 60 height, lands on the right icon.
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 395, 30, 0));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
        // The clear listener runs exactly once for that one tap.
        assertEquals(1, cleared[0]);
    }
}
