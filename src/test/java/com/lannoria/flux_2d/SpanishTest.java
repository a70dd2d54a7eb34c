/*
 * Checks that the language button on the first screen switches the app to Spanish even on a French
 * device, from the home screen through a sample solution and its toast.
 */
package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class SpanishTest extends AppTestBase {

    /**
     * With the fr qualifier, the Spanish text below can only come from button2's switch, not from
     * the device locale.
     */
    @Test
    @Config(qualifiers = "fr")
    public void spanishButtonGivesSpanishHomeScreenAndSolution() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button2).performClick();
        MainActivity2 home = follow(main, MainActivity2.class);
        assertEquals("Modelo nuevo", ((Button) home.findViewById(R.id.button1)).getText().toString());
        home.findViewById(R.id.button3).performClick();
        LoadSample samples = follow(home, LoadSample.class);
        samples.findViewById(R.id.button1).performClick();
        SurfaceXYGrid grid = follow(samples, SurfaceXYGrid.class);
        assertEquals("Resolver", grid.getString(R.string.menu_solve));
        String out = solve(grid);
        // Both the solution header and the max temperature label come out in Spanish.
        assertTrue(out, out.contains("Solución en estado estable: sample001.fem"));
        assertTrue(out, out.contains("Temp máx:"));
        assertEquals("Solución exitosa", toast());
    }
}
