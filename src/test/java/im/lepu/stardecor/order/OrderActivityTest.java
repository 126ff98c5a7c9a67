/*
 * A Robolectric test of the booking form, opened with no extras by a signed-in user against
 * TestServer. The test waits for the company phone to load, then checks the address and that the
 * single map marker is centred. It then taps commit again and again, each time fixing only what
 * the last toast named. This shows the checks run in this order: name, phone present, address,
 * time present, time not past, phone format. No booking is stored until every check passes, and
 * then the stored booking's fields are compared.
 */
package im.lepu.stardecor.order;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import im.lepu.stardecor.R;
import im.lepu.stardecor.Screens;
import im.lepu.stardecor.TestServer;

import static im.lepu.stardecor.Screens.close;
import static im.lepu.stardecor.Screens.tap;
import static im.lepu.stardecor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Booking: the company on the form and its map, each field checked in turn, and the booking stored. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * setUp builds this controller, and tearDown closes it.
     */
    private ActivityController<OrderActivity> controller;

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.signIn();
        // as the design tab, a banner or a long image starts it: no extras
        controller = Robolectric.buildActivity(OrderActivity.class).setup();
    }

    @After
    public void tearDown() {
        close(controller);
        TestServer.stop();
    }

    private String commit() {
        // The reset makes a tap that shows no toast return null rather than an older toast.
        ShadowToast.reset();
        tap(controller.get(), R.id.commit);
        return ShadowToast.getTextOfLatestToast();
    }

    private void type(int id, String text) {
        Screens.type(controller.get(), id, text);
    }

    /** Picks the day the given number of days from now, at 10:30, in the two pickers. */
    private void pickTime(int daysFromNow) {
        Calendar day = Calendar.getInstance();
        // The offset counts from now, so -1 is yesterday and 1 is tomorrow.
        day.add(Calendar.DAY_OF_MONTH, daysFromNow);
        controller.get().findViewById(R.id.date).performClick();
        // Tapping the date field opens the date picker. After its OK the time picker follows as
        // the latest dialog.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void showsTheCompanyChecksEachFieldInTurnAndStoresTheBooking() {
        OrderActivity activity = controller.get();
        TextView phone = activity.findViewById(R.id.companyPhone);
        // The company's phone and address come from the server, so the test waits for the phone
        // text.
        TestServer.await(() -> phone.getText().length() > 0);
        assertEquals("预约电话: 4008001234", phone.getText().toString());
        assertEquals("公司地址: 杭州市西湖区文三路100号", text(activity, R.id.companyAddr));
        // the company's marker stands at the centre of the map
        ViewGroup map = activity.findViewById(R.id.mapView);
        // The map holds one view, the company's marker, with its foot at the centre within 1 px.
        assertEquals(1, map.getChildCount());
        assertEquals(map.getWidth() / 2f, (map.getChildAt(0).getLeft() + map.getChildAt(0).getRight()) / 2f, 1);
        assertEquals(map.getHeight() / 2f, map.getChildAt(0).getBottom(), 1);

        assertEquals("姓名不能为空!", commit());
        type(R.id.name, "张三");
        assertEquals("联系电话不能为空!", commit());
        // A 10-digit number passes the empty check and fails only the format check, which runs
        // after the time checks.
        type(R.id.phoneNumber, "1380013800");
        assertEquals("详细地址不能为空!", commit());
        type(R.id.address, "文三路1号");
        assertEquals("预约时间不能为空", commit());
        // Yesterday at 10:30 is in the past.
        pickTime(-1);
        assertEquals("预约时间不能小于当前时间", commit());
        pickTime(1);
        assertTrue(text(activity, R.id.date).endsWith(" 10:30"));
        assertEquals("电话号码格式不正确", commit());
        // Every earlier commit failed a check, so nothing has been stored.
        assertTrue(TestServer.get().getBookings().isEmpty());

        type(R.id.phoneNumber, "13800138000");
        commit();
        TestServer.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> bookings = TestServer.get().getBookings();
        assertEquals(1, bookings.size());
        JsonObject booking = bookings.get(0);
        assertEquals("张三", booking.get("name").getAsString());
        assertEquals("13800138000", booking.get("phoneNumber").getAsString());
        assertEquals("文三路1号", booking.get("address").getAsString());
        // The test expects the signed-in user's id, 1 on this server, to be stored with the
        // booking.
        assertEquals("1", booking.get("userId").getAsString());
        Calendar when = Calendar.getInstance();
        // The time is stored in epoch milliseconds. Only the hour and minute are checked, because
        // the day depends on when the test runs.
        when.setTimeInMillis(booking.get("date").getAsLong());
        assertEquals(10, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
    }
}
