/*
 * Tests that walk the app from its first screen the way a user does, covering the language choice,
 * loading and solving samples, saving, listing, loading and deleting model files, templates and
 * viewing options. Each test reaches its screen through AppTestBase, which builds MainActivity and
 * follows each started activity in turn. Results are read from SurfaceXYGrid's static fields,
 * files in the app's storage, toasts, dialog text and shared preferences. Those statics outlive a
 * screen, so a test resets one before a load whenever the check must prove that the value came
 * from the file.
 */
package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

public class HomeTest extends AppTestBase {

    @Test
    @Config(qualifiers = "fr")
    public void languageButtonsReachHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On a French locale MainActivity starts nothing by itself, unlike the English case below,
        // so a language button has to be pressed before the home screen opens.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.button2).performClick();
        follow(main, MainActivity2.class);
        // Pressing button2 leaves "es" in the static languageID, which later screens can read.
        assertEquals("es", MainActivity.languageID);
    }

    @Test
    public void englishDeviceGoesHomeAndClosesLanguageScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the default English locale, MainActivity moves straight on to the home screen and
        // finishes itself, so Back does not return to it.
        follow(main, MainActivity2.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void sampleLoadsAndSolvesInSteadyState() {
        SurfaceXYGrid grid = sample(1);
        // Sample 1 is expected to hold 9 nodes and 8 plates once loaded.
        assertEquals(9, SurfaceXYGrid.numNodes);
        assertEquals(8, SurfaceXYGrid.numPlates);
        String out = solve(grid);
        // These strings rely on the exact spacing of Solution's table, with node number then
        // temperature, so any change to that format breaks the checks.
        assertTrue(out, out.contains("  2     50.0"));
        assertTrue(out, out.contains("  1    100.0"));
        assertEquals(grid.getString(R.string.toast_solution_successful), toast());
    }

    @Test
    public void savedModelIsListedByViewModelFile() {
        SurfaceXYGrid grid = sample(6);
        shadowOf(grid).clickMenuItem(R.id.view_model_file);
        ViewModelFile view = follow(grid, ViewModelFile.class);
        String text = ((TextView) view.findViewById(R.id.modelFileTV)).getText().toString();
        // The model-file view is expected to show sample 6's counts and its heat generation line
        // in this fixed-width layout.
        assertTrue(text, text.contains("Number of nodes: 6"));
        assertTrue(text, text.contains("   6 Heat gen.       0.5 Btu/sec"));
        assertTrue(text, text.contains("Number of plates: 4"));
    }

    @Test
    public void newModelIsSavedListedLoadedAndDeleted() {
        MainActivity2 home = home();
        home.findViewById(R.id.button2).performClick();
        follow(home, LoadExistingModel.class);
        // With no saved models yet, both the load screen and the delete screen show a dialog with
        // the no_existing_models text instead of a list.
        assertTrue(dialogText().contains(home.getString(R.string.no_existing_models)));
        home.findViewById(R.id.button4).performClick();
        follow(home, DeleteExistingModel.class);
        assertTrue(dialogText().contains(home.getString(R.string.no_existing_models)));

        SurfaceXYGrid grid = newModel("plate");
        // The new model "plate" gets one node at (1, 2) and is saved as plate.fem, and save_as
        // then writes disk.fem and makes it the current modelName.
        edit(grid, R.id.node_add, "1", "2");
        shadowOf(grid).clickMenuItem(R.id.save);
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(Arrays.asList(context.fileList()).contains("plate.fem"));
        edit(grid, R.id.save_as, "disk");
        assertTrue(Arrays.asList(context.fileList()).contains("disk.fem"));
        assertEquals("disk.fem", SurfaceXYGrid.modelName);

        home.findViewById(R.id.button1).performClick();
        // Naming a new model "plate" while plate.fem exists shows a dialog naming that file, and
        // no editor is started.
        type("plate");
        ok();
        assertTrue(dialogText().contains("plate.fem"));
        assertNull(shadowOf(home).getNextStartedActivity());

        home.findViewById(R.id.button2).performClick();
        LoadExistingModel load = follow(home, LoadExistingModel.class);
        ListView list = load.findViewById(R.id.file_LV);
        // Both files are listed, with disk.fem before plate.fem.
        assertEquals("disk.fem", list.getItemAtPosition(0));
        assertEquals("plate.fem", list.getItemAtPosition(1));
        // numNodes is cleared so that the count of 1 afterwards can only come from reading
        // plate.fem.
        SurfaceXYGrid.numNodes = 0;
        shadowOf(list).performItemClick(1);
        follow(load, SurfaceXYGrid.class);
        assertEquals(1, SurfaceXYGrid.numNodes);
        // Node arrays are 1-based, so nodeXY[1] is the node typed as (1, 2).
        assertEquals(2f, SurfaceXYGrid.nodeXY[1].y, 0);

        home.findViewById(R.id.button4).performClick();
        DeleteExistingModel delete = follow(home, DeleteExistingModel.class);
        // Position 1 is plate.fem, and pressing OK confirms the delete.
        shadowOf((ListView) delete.findViewById(R.id.file_LV)).performItemClick(1);
        ok();
        assertFalse(Arrays.asList(context.fileList()).contains("plate.fem"));
    }

    @Test
    public void templateFillsEditor() {
        SurfaceXYGrid grid = newModel("truss");
        shadowOf(grid).clickMenuItem(R.id.templates);
        LoadTemplate templates = follow(grid, LoadTemplate.class);
        templates.findViewById(R.id.button1).performClick();
        ((EditText) dialog().findViewById(R.id.editText_L)).setText(".");
        ok();
        assertFalse(templates.isFinishing());
        templates.findViewById(R.id.button7).performClick();
        ok();
        assertTrue(templates.isFinishing());
        assertEquals(4, SurfaceXYGrid.numNodes);
        assertEquals(6, SurfaceXYGrid.numPlates);
    }

    @Test
    public void viewingOptionIsKept() {
        MainActivity2 home = home();
        home.findViewById(R.id.button5).performClick();
        ViewingOptions options = follow(home, ViewingOptions.class);
        CheckBox nodeNumbers = options.findViewById(R.id.checkBox2);
        // Node numbers are shown by default, and unchecking the box must survive reopening the
        // screen.
        assertTrue(nodeNumbers.isChecked());
        nodeNumbers.performClick();
        home.findViewById(R.id.button5).performClick();
        options = follow(home, ViewingOptions.class);
        assertFalse(((CheckBox) options.findViewById(R.id.checkBox2)).isChecked());
        options.findViewById(R.id.button1).performClick();
        ((EditText) dialog().findViewById(R.id.edittext)).setText(".");
        ok();
        options.findViewById(R.id.button2).performClick();
        ((EditText) dialog().findViewById(R.id.editText_coordinateOriginX)).setText("-");
        ok();
        options.findViewById(R.id.button6).performClick();
        ((EditText) dialog().findViewById(R.id.editText_stopTime)).setText("-");
        ok();
        SharedPreferences prefs = options.getSharedPreferences("PreferenceFile", 0);
        // Every getFloat default differs from the expected value, so each check passes only if the
        // key really holds 2, 0 or 10.
        assertEquals(2f, prefs.getFloat("KEY21", 0), 0);
        assertEquals(0f, prefs.getFloat("KEY23", 1), 0);
        assertEquals(10f, prefs.getFloat("KEY39", 0), 0);
        SurfaceXYGrid grid = newModel("options");
        // A new editor takes the options that were set: node numbers off, node symbols still on.
        assertFalse(grid.showNodeNumbers);
        assertTrue(grid.showNodeSymbols);
    }
}
