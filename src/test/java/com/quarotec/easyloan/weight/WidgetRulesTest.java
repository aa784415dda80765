/*
 * Robolectric tests that drive the app's widgets through their public calls and check what the
 * user sees or what their listeners report. Time is simulated: idleFor moves the main looper's
 * clock forward and runs the tasks that fall due, so page changes, toast timeouts and dialogs have
 * settled before each assertion. Listener calls are written as text into got, so one list
 * comparison checks both the calls and their order. JUnit builds a new instance for every test, so
 * the activity and got are never shared between tests.
 */
package com.quarotec.easyloan.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quarotec.easyloan.AppTestCase;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.utils.helper.citypicker.bean.CityBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.DistrictBean;
import com.quarotec.easyloan.utils.helper.citypicker.bean.ProvinceBean;
import com.quarotec.easyloan.weight.banner.BannerView;
import com.quarotec.easyloan.weight.banner.adapter.AbsLoopPagerAdapter;
import com.quarotec.easyloan.weight.citypicker.CityPickerView;
import com.quarotec.easyloan.weight.citypicker.wheel.OnCityItemClickListener;
import com.quarotec.easyloan.weight.citypicker.wheel.WheelView;
import com.quarotec.easyloan.weight.dialog.PasswordDialog;
import com.quarotec.easyloan.weight.edit.ContentWithSpaceEditText;
import com.quarotec.easyloan.weight.edit.PasswordEditText;
import com.quarotec.easyloan.weight.toast.CustomToast;
import com.quarotec.easyloan.weight.toast.ToastProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules the widgets hold: loop pager, grouped number field, password input, toast queue, city picker. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {

    /**
     * Created, started and resumed before any test code runs. Every widget here is made on it, and
     * the toast check reads its window manager.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> got = new ArrayList<>();

    /**
     * Tasks due more than ms from now stay queued, so the 10 ms calls only let work posted for
     * immediate running finish.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Test adapter whose real item count is a plain field, so a test can change it and then call
     * notifyDataSetChanged. Every page is an empty TextView.
     */
    private static class Pages extends AbsLoopPagerAdapter {
        int count;

        Pages(BannerView banner, int count) {
            super(banner);
            this.count = count;
        }

        @Override
        public int getRealCount() {
            return count;
        }

        @Override
        public View createItemView(ViewGroup container, int position) {
            return new TextView(container.getContext());
        }
    }

    @Test
    public void loopPagerMapsItsVirtualPagesOntoTheRealItems() {
        BannerView banner = new BannerView(activity);
        activity.setContentView(banner);
        Pages pages = new Pages(banner, 0);
        banner.setAdapter(pages);
        banner.setOnBannerClickListener(position -> got.add("item " + position));
        assertEquals(0, banner.getViewPager().getCurrentItem());
        // Pages arriving later: the pager starts in the middle of the virtual range on item 0.
        pages.count = 3;
        pages.notifyDataSetChanged();
        idleFor(10);
        int start = banner.getViewPager().getCurrentItem();
        // With three items, getCount reports Integer.MAX_VALUE virtual pages while getRealCount
        // stays 3.
        assertEquals(Integer.MAX_VALUE, pages.getCount());
        // A start far above 0 leaves room to move back. A multiple of 3 lands on real item 0,
        // because a virtual page maps to its remainder by 3, as the tap check below bears out.
        assertTrue(start > 1000 && start % 3 == 0);
        // The banner's second child holds one view per real item: 3 here, and 1 for the
        // single-item banner below.
        assertEquals(3, ((ViewGroup) banner.getChildAt(1)).getChildCount());

        // start is a multiple of 3, so start + 4 leaves remainder 1, and the tap must report item
        // 1, not the virtual page number.
        banner.getViewPager().setCurrentItem(start + 4, false);
        idleFor(10);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 20 ms apart make a tap, and the click listener is
        // given the real position.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(List.of("item 1"), got);

        // A single item has no virtual range: the pager stays on it.
        BannerView single = new BannerView(activity);
        activity.setContentView(single);
        single.setAdapter(new Pages(single, 1));
        idleFor(10);
        assertEquals(0, single.getViewPager().getCurrentItem());
        assertEquals(1, ((ViewGroup) single.getChildAt(1)).getChildCount());

    }

    @Test
    public void numberFieldGroupsByFourAndGivesThePlainDigits() {
        ContentWithSpaceEditText field = new ContentWithSpaceEditText(activity);
        // Thirteen digits form groups of 4, 4, 4 and 1, with one space between groups and none at
        // the end. getTextWithoutSpace drops the spaces again.
        field.setText("1234567890123");
        assertEquals("1234 5678 9012 3", field.getText().toString());
        assertEquals("1234567890123", field.getTextWithoutSpace());
        // Typing in the middle regroups and keeps the cursor after the typed digit.
        field.setText("12345678");
        field.setSelection(2);
        // Inserting 9 at index 2 of 12345678 gives the digits 129345678, regrouped as 1293 4567 8.
        // The cursor ends at 3, right after the 9, because no space falls before it.
        field.getText().insert(2, "9");
        assertEquals("1293 4567 8", field.getText().toString());
        assertEquals(3, field.getSelectionEnd());
        // Index 10 holds the final 8. Deleting it also drops the space before it, so no trailing
        // space is left.
        field.getText().delete(10, 11);
        assertEquals("1293 4567", field.getText().toString());
    }

    @Test
    public void passwordFieldAndKeypadCompleteAtTheSixthDigit() {
        PasswordEditText field = new PasswordEditText(activity);
        field.setOnPasswordChangeListener(new PasswordEditText.OnPasswordChangeListener() {
            public void onPasswordChanged(String curData) { got.add("changed " + curData); }
            public void onPasswordComplete(String lastData) { got.add("complete " + lastData); }
        });
        field.getText().append("12345");
        // Appending 6 and 7 reports complete with 123456 and no change call, so the seventh digit
        // is dropped.
        field.getText().append("67");
        // Removing indexes 4 and 5 leaves 1234. Had the 7 been kept, the text would be 12347.
        field.getText().delete(4, 6);
        assertEquals(List.of("changed 12345", "complete 123456", "changed 1234"), got);

        got.clear();
        PasswordDialog dialog = new PasswordDialog(activity);
        dialog.setCallback(new PasswordDialog.PasswordCallback() {
            public void onComplete(String password) { got.add(password); }
            public void onForgetPassword() { }
            public void onCancel() { }
        });
        dialog.show();
        // Trace: delete on an empty entry does nothing, 1 and 2 go in, delete removes the 2, then
        // 3 to 6 give five digits, 13456.
        int[] keys = {R.id.button_del, R.id.button1, R.id.button2, R.id.button_del, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6};
        for (int key : keys) {
            dialog.findViewById(key).performClick();
        }
        // With five digits the fifth marker shows and the sixth stays hidden.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pwd_5).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.pwd_6).getVisibility());
        assertTrue(got.isEmpty() && dialog.isShowing());
        // The 0 is the sixth digit, so onComplete gets 134560 once and the dialog closes. The 9
        // after it adds nothing.
        dialog.findViewById(R.id.button0).performClick();
        dialog.findViewById(R.id.button9).performClick();
        assertEquals(List.of("134560"), got);
        assertFalse(dialog.isShowing());
    }

    private List<String> toastsShown() {
        List<String> texts = new ArrayList<>();
        // A view counts only while it has a parent and holds a view with the message id, so a
        // toast view that has been detached is left out.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            TextView message = view.findViewById(android.R.id.message);
            if (message != null && view.getParent() != null) {
                texts.add(message.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void toastsShowOneAtATimeForTheirDuration() throws Exception {
        // The queue is static; a toast left pending by an earlier test in this JVM is dropped.
        AppTestCase.resetToasts();

        // Three toasts are queued at once through three entry points: DialogUtils.showToast,
        // ToastProxy with LENGTH_LONG, and CustomToast with 4000 ms.
        DialogUtils.showToast(activity, "short");
        ToastProxy.create(activity, "long", Toast.LENGTH_LONG).show();
        CustomToast.make(activity, "custom", 4000).show();
        // Short is 1500 ms, long 2500 ms, other values are milliseconds (the clock drifts a frame or two).
        String[] expected = {"short", "long", "long", "custom", "custom", null};
        // The checks fall at 1300, 1700, 3800, 4200, 7800 and 8200 ms elapsed. Short covers 0 to
        // 1500, long 1500 to 4000 and custom 4000 to 8000, and every check stays 200 ms from a
        // change-over to absorb the drift.
        long[] steps = {1300, 400, 2100, 400, 3600, 400};
        for (int i = 0; i < steps.length; i++) {
            idleFor(steps[i]);
            assertEquals(expected[i] == null ? List.of() : List.of(expected[i]), toastsShown());
        }
    }

    private static List<String> names(WheelView wheel) {
        List<String> names = new ArrayList<>();
        // Each text is read from the view that the wheel's adapter builds for that item, so the
        // list matches what the wheel would show. The cast needs every item view to be a TextView.
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            names.add(((TextView) wheel.getViewAdapter().getItem(i, null, wheel)).getText().toString());
        }
        return names;
    }

    @Test
    public void cityPickerNarrowsEachWheelToTheChoiceBeforeAndHandsOverTheNames() {
        CityPickerView picker = new CityPickerView();
        picker.init(activity);
        picker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                got.add(province.getName() + "/" + city.getName() + "/" + district.getName());
            }
        });
        picker.showCityPicker();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView provinces = dialog.findViewById(R.id.id_province);
        WheelView cities = dialog.findViewById(R.id.id_city);
        WheelView districts = dialog.findViewById(R.id.id_district);
        // Before any choice, the city wheel already holds four cities.
        assertEquals(List.of("พระนคร", "ปทุมวัน", "บางรัก", "จตุจักร"), names(cities));

        // Choosing the second city fills the district wheel with that city's four districts.
        cities.setCurrentItem(1);
        assertEquals(List.of("รองเมือง", "วังใหม่", "ปทุมวัน", "ลุมพินี"), names(districts));
        // Another province: its cities, from the first, and that city's districts.
        provinces.setCurrentItem(1);
        // Changing the province puts the city wheel back on 0, and the district wheel follows that
        // first city, here with 6 entries.
        assertEquals(0, cities.getCurrentItem());
        assertEquals(List.of("เมืองเชียงใหม่", "สันทราย", "แม่ริม"), names(cities));
        assertEquals(6, names(districts).size());
        cities.setCurrentItem(2);
        assertEquals(List.of("ริมใต้", "ริมเหนือ", "สันโป่ง"), names(districts));
        districts.setCurrentItem(1);

        // Confirm hands the current province, city and district to the listener, which joins their
        // names with /, and it closes the picker.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(List.of("เชียงใหม่/แม่ริม/ริมเหนือ"), got);
        assertFalse(picker.isShow());
    }
}
