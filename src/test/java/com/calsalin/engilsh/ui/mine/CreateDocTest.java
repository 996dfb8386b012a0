/*
 * Builds the record form directly and clicks the boy and girl boxes. It checks that checking one
 * clears the other and that a second click clears a box. It then checks that save finishes the
 * activity.
 */
package com.calsalin.engilsh.ui.mine;

import android.widget.CheckBox;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The record form (no screen opens it yet); the boy and girl boxes exclude each other. */
public class CreateDocTest extends AppTest {

    @Test
    public void boxesExcludeEachOtherSaveCloses() {
        CreateDocActivity doc = Robolectric.buildActivity(CreateDocActivity.class).setup().get();
        CheckBox boy = doc.findViewById(R.id.create_boy_cb);
        CheckBox girl = doc.findViewById(R.id.create_girl_cb);
        boy.performClick();
        // Checking girl while boy is checked must clear boy.
        girl.performClick();
        assertTrue(girl.isChecked());
        assertFalse(boy.isChecked());
        // Checking boy again clears girl in turn.
        boy.performClick();
        assertFalse(girl.isChecked());
        // A second click on boy unchecks it, leaving neither box checked.
        boy.performClick();
        assertFalse(boy.isChecked() || girl.isChecked());
        // Save is tapped with the form still empty, and the activity still finishes.
        doc.findViewById(R.id.create_save_img).performClick();
        assertTrue(doc.isFinishing());
    }
}
