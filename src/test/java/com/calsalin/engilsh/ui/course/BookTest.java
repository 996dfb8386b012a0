/*
 * Drives the course tab from MainActivity into BookActivity and through a unit's module popup,
 * checking which screen each module row starts. openBook turns a click on the first pager page
 * into the Intent that starts BookActivity. openUnit taps a grid cell and waits for the popup's
 * module list. tapModule clicks a row and returns the Intent that row started, or null. The tests
 * here, and the dialogue and exercise tests, call these helpers in that order, since each needs
 * what the one before returns.
 */
package com.calsalin.engilsh.ui.course;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.course.dialogue.DialogueActivity;
import com.calsalin.engilsh.ui.course.exercise.ExerciseActivity;
import com.calsalin.engilsh.ui.course.interaction.InteractionActivity;
import com.calsalin.engilsh.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The units of a book tapped in the course tab; a unit's popup opens its modules by type. */
public class BookTest extends AppTest {

    /** BookActivity built from the Intent the course tab sends for its first book (Book1). */
    public static BookActivity openBook() throws Exception {
        // setup() runs the activity through create, start and resume so the pager can lay out its
        // pages.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        // The pager may have no children right after setup; waiting avoids clicking a null child.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // getNextStartedActivity takes the first queued Intent; clearing drops any others, so
        // later checks on main see only new starts.
        Intent intent = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        return Robolectric.buildActivity(BookActivity.class, intent).setup().get();
    }

    /** Taps a grid cell and waits for that unit's modules in the popup. */
    public static ListView openUnit(BookActivity book, int cell) throws Exception {
        RecyclerView grid = book.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getChildCount() > 0);
        // The popup list and its adapter from before the tap are kept (null if no popup was shown
        // yet), so the wait below cannot accept an earlier unit's list.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView modules = popup == null ? null : popup.getContentView().findViewById(R.id.modular_lv);
        ListAdapter before = modules == null ? null : modules.getAdapter();
        grid.getChildAt(cell).performClick();
        // The latest popup after the tap is the one whose module list is waited on.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.modular_lv);
        // A new adapter means this unit's modules were set, and children mean rows are laid out
        // for performItemClick to use.
        waitFor(() -> list.getAdapter() != before && list.getChildCount() > 0);
        return list;
    }

    /**
     * Clicks one module row and returns the Intent it started; getNextStartedActivity gives null
     * when the row started nothing, as for a closed module.
     */
    public static Intent tapModule(BookActivity book, ListView modules, int row) {
        // Position and id are both the row index.
        modules.performItemClick(modules.getChildAt(row), row, row);
        return shadowOf(book).getNextStartedActivity();
    }

    @Test
    public void unitsOpenModulesByType() throws Exception {
        BookActivity book = openBook();
        assertEquals("Book1", ((TextView) book.findViewById(R.id.title_name)).getText().toString());
        RecyclerView grid = book.findViewById(R.id.recycler_view);
        assertEquals(9, grid.getAdapter().getItemCount()); // 7 units + 2 blanks

        // Unit1's popup has four modules; rows 0 to 2 start the dialogue, interaction and exercise
        // screens.
        ListView modules = openUnit(book, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(4, modules.getAdapter().getCount());
        Intent dialogue = tapModule(book, modules, 0);
        assertEquals(DialogueActivity.class.getName(), dialogue.getComponent().getClassName());
        // The dialogue Intent carries the module's name and its unit's name as extras.
        assertEquals("对话1", dialogue.getStringExtra("DIALOG"));
        assertEquals("Unit1", dialogue.getStringExtra("UNIT_NAME"));
        assertEquals(InteractionActivity.class.getName(), tapModule(book, modules, 1).getComponent().getClassName());
        assertEquals(ExerciseActivity.class.getName(), tapModule(book, modules, 2).getComponent().getClassName());

        // The close button hides the popup while the book screen stays.
        popup.getContentView().findViewById(R.id.home_close_img).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void closedModulesAndBlankCellsOpenNothing() throws Exception {
        BookActivity book = openBook();
        ListView modules = openUnit(book, 1); // Unit2: 对话 and 练习 not open yet
        // A closed module starts nothing, so tapModule returns null and a toast is shown instead.
        assertNull(tapModule(book, modules, 0));
        assertEquals("您选择的模块，正在紧急开发中.....", ShadowToast.getTextOfLatestToast());
        Intent fun = tapModule(book, modules, 1);
        assertEquals(InteractionActivity.class.getName(), fun.getComponent().getClassName());
        assertEquals("Unit2", fun.getStringExtra("UNIT_NAME"));
        // Closing Unit2's popup first means the popup checked after the blank tap cannot still be
        // showing from this unit.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.home_close_img).performClick();

        RecyclerView grid = book.findViewById(R.id.recycler_view);
        grid.getChildAt(8).performClick(); // a blank
        // Cell 8 is one of the two blanks after the seven units; it opens no popup, so the latest
        // one is the closed Unit2 popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
