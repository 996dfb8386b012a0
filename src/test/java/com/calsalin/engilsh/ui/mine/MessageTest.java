/*
 * Logs in, opens the message centre from the mine tab, and checks that it holds two rows. For each
 * row it checks the title and the background resource, in adapter order: the task message first,
 * then the system one.
 */
package com.calsalin.engilsh.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.calsalin.engilsh.ui.main.fragment.MineTest.login;
import static com.calsalin.engilsh.ui.main.fragment.MineTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The message centre shows its two messages, a task and a system one, on their own backgrounds. */
public class MessageTest extends AppTest {

    @Test
    public void twoMessagesWithTheirBackgrounds() throws Exception {
        MainActivity main = login("13800000000").get();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, tap(main, R.id.my_message_text)).setup().get();
        ListView list = messages.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Parallel arrays: index 0 is the task message and index 1 the system one, matched against
        // the adapter positions.
        int[] backgrounds = {R.mipmap.bg_new_task, R.mipmap.bg_system_message};
        String[] titles = {"新作业消息", "课程取消通知"};
        for (int i = 0; i < 2; i++) {
            // A null convertView makes the adapter inflate a fresh row for each position, so no
            // row is reused between the two checks.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.message_tittle_text)).getText().toString());
            assertEquals(backgrounds[i], shadowOf(row.findViewById(R.id.message_tittle_ll).getBackground()).getCreatedFromResId());
        }
    }
}
