/*
 * Edits a new user's profile in UserDetailActivity and checks that it is saved and shown again.
 * The screen opens read-only; the title-bar button switches it to edit mode, and a second press
 * saves and makes it read-only again. A PNG is placed in the Pictures folder and the head row is
 * tapped to drive the avatar upload. The mine tab is then resumed and the details reopened, to
 * show that name, address, birthday, sex and avatar URL come back from the server.
 */
package com.calsalin.engilsh.ui.mine;

import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.mine;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.newUser;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user details screen edits and saves the profile and uploads a new avatar. */
public class UserDetailTest extends AppTest {

    private static String shown(UserDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger tap: unlike performClick, it honours whether the view takes clicks. */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Raw down and up events go through dispatchTouchEvent, so a view that refuses clicks
        // ignores them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs click handlers and any other work posted to the main looper before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editSaveAndNewAvatar() throws Exception {
        String phone = newUser();
        ActivityController<MainActivity> main = login(phone);
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, tap(main.get(), R.id.my_name_text)).setup().get();
        // The phone number shown is the one the account was registered with.
        assertEquals(phone, shown(detail, R.id.user_phone_text));
        EditText name = detail.findViewById(R.id.user_name_edit);
        assertFalse(name.isFocusable());
        // Read-only: the sex box does not toggle, the birthday opens no picker.
        CheckBox sex = detail.findViewById(R.id.user_sex_cb);
        touch(sex);
        // A box that took clicks would now be unchecked; it is still checked, so the tap was
        // ignored and a new user starts checked.
        assertTrue(sex.isChecked());
        Dialog shown = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.user_datebrity_text).performClick();
        // The latest dialog is kept from before the tap, and getting the same object back proves
        // the birthday tap opened nothing new.
        assertSame(shown, ShadowDialog.getLatestDialog());

        detail.findViewById(R.id.title_right_ll).performClick();
        // The first title-bar press switches to edit mode and makes the fields focusable.
        assertTrue(name.isFocusable());
        name.setText("Anna");
        ((EditText) detail.findViewById(R.id.user_address_edit)).setText("5 Lake Street");
        // In edit mode the tap toggles the box off; the reopened screen confirms this below.
        touch(sex);
        detail.findViewById(R.id.user_datebrity_text).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.date_picker_year)).setValue(2012);
        ((NumberPicker) picker.findViewById(R.id.date_picker_month)).setValue(5);
        ((NumberPicker) picker.findViewById(R.id.date_picker_day)).setValue(1);
        // Confirming writes the date as yyyy-MM-dd, so 2012, 5, 1 shows as 2012-05-01 with month
        // and day zero-padded.
        picker.findViewById(R.id.date_picker_sure_text).performClick();
        assertEquals("2012-05-01", shown(detail, R.id.user_datebrity_text));
        detail.findViewById(R.id.title_right_ll).performClick();
        waitFor(() -> "帐号信息保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second press saves and returns to read-only, and the name label takes the new value.
        assertFalse(name.isFocusable());
        assertEquals("Anna", shown(detail, R.id.user_name_text));

        // The gallery stand-in hands over the newest picture of the Pictures folder.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist in the test file system, so it is created before the copy.
        pictures.mkdirs();
        Files.copy(Paths.get("stubs/server/data/UserFiles/head2.png"), new File(pictures, "me.png").toPath());
        ImageView head = detail.findViewById(R.id.head_img);
        // The old drawable is kept so the wait needs a new image as well as the toast.
        Object before = head.getDrawable();
        detail.findViewById(R.id.head_rl).performClick();
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()) && head.getDrawable() != before);
        // The uploaded URL is kept to compare with the avatar that the mine tab loads.
        String url = (String) head.getTag(R.id.image_url_tag);
        detail.finish();

        // Back on the mine tab, which refreshes the user on resume; a second open shows the saved values.
        main.pause().resume();
        // The tab reloads the user asynchronously, so the test waits for the new name.
        waitFor(() -> text(main.get(), R.id.my_name_text).equals("Anna"));
        assertEquals(url, mine(main.get(), R.id.head_img).getTag(R.id.image_url_tag));
        UserDetailActivity again = Robolectric.buildActivity(UserDetailActivity.class, tap(main.get(), R.id.my_name_text)).setup().get();
        assertEquals("Anna", ((EditText) again.findViewById(R.id.user_name_edit)).getText().toString());
        assertEquals("5 Lake Street", ((EditText) again.findViewById(R.id.user_address_edit)).getText().toString());
        assertEquals("2012-05-01", shown(again, R.id.user_datebrity_text));
        // Unchecked matches the toggle made in edit mode, so sex round-tripped too.
        assertFalse(((CheckBox) again.findViewById(R.id.user_sex_cb)).isChecked());
    }
}
