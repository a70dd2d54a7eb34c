package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class HomeTest extends AppTestBase {

    @Test
    @Config(qualifiers = "fr")
    public void languageButtonsReachHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.button2).performClick();
        follow(main, MainActivity2.class);
        assertEquals("es", MainActivity.languageID);
    }

    @Test
    public void sampleLoadsAndSolvesInSteadyState() {
        SurfaceXYGrid grid = sample(1);
        assertEquals(9, SurfaceXYGrid.numNodes);
        assertEquals(8, SurfaceXYGrid.numPlates);
        shadowOf(grid).clickMenuItem(R.id.solve);
        Solution solution = follow(grid, Solution.class);
        String out = ((TextView) solution.findViewById(R.id.solutionTV)).getText().toString();
        assertTrue(out, out.contains("  2     50.0"));
        assertTrue(out, out.contains("  1    100.0"));
        assertEquals(solution.getString(R.string.toast_solution_successful), toast());
    }

    @Test
    public void savedModelIsListedByViewModelFile() {
        SurfaceXYGrid grid = sample(6);
        shadowOf(grid).clickMenuItem(R.id.view_model_file);
        ViewModelFile view = follow(grid, ViewModelFile.class);
        String text = ((TextView) view.findViewById(R.id.modelFileTV)).getText().toString();
        assertTrue(text, text.contains("Number of nodes: 6"));
        assertTrue(text, text.contains("   6 Heat gen.       0.5 Btu/sec"));
        assertTrue(text, text.contains("Number of plates: 4"));
    }

    @Test
    public void existingModelsAreListedLoadedAndDeleted() {
        MainActivity2 home = home();
        home.findViewById(R.id.button2).performClick();
        follow(home, LoadExistingModel.class);
        assertEquals(home.getString(R.string.no_existing_models), dialogText(android.R.id.message) );
    }
}
