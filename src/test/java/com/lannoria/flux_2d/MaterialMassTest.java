/*
 * Robolectric tests that drive the material and mass dialogs of a SurfaceXYGrid activity through
 * the shared edit, type, ok, toast and dialogText helpers, then read the outcome from
 * SurfaceXYGrid's static model arrays. Those arrays and counts are static, so each test builds a
 * fresh model with LoadTest.square(). The save-and-reload step zeroes the counts itself to prove
 * the data came back from the file.
 */
package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

public class MaterialMassTest extends AppTestBase {

    @Test
    public void materialsAreAddedModifiedAndDeletedUnlessInUse() {
        SurfaceXYGrid grid = LoadTest.square();
        edit(grid, R.id.matl_add, "Copper", "385", "8960", "385");
        // The toast names material 2, so the starting model already holds one material.
        assertEquals(grid.getString(R.string.toast_material_addded, 2), toast());
        edit(grid, R.id.matl_delete, "1");
        // Material 1 is still used by the plates, so the delete is refused with error_52 and the
        // count stays 2.
        assertTrue(dialogText().contains(grid.getString(R.string.error_52)));
        assertEquals(2, SurfaceXYGrid.numMatls);
        // Only conductivity is retyped in the modify dialog; the name and density checks below
        // show that untouched fields keep their values.
        edit(grid, R.id.matl_modify, "2");
        type(null, "400");
        ok();
        assertEquals(400f, SurfaceXYGrid.matlK[2], 0);
        assertEquals("Copper", SurfaceXYGrid.matlName[2]);
        assertEquals(8960f, SurfaceXYGrid.matlRho[2], 0);
        assertEquals(grid.getString(R.string.toast_material_modified, 2), toast());
        // Both plates are moved onto material 2 so that material 1 is free to delete.
        edit(grid, R.id.plate_modify, "1", "1", "2", "4", "2", "1");
        edit(grid, R.id.plate_modify, "2", "1", "4", "3", "2", "1");
        edit(grid, R.id.matl_delete, "1");
        assertEquals(grid.getString(R.string.toast_material_deleted, 1), toast());
        // Deleting material 1 shifts Copper down to slot 1 and renumbers each plate's material
        // from 2 to 1 to match.
        assertEquals(1, SurfaceXYGrid.numMatls);
        assertEquals(1, SurfaceXYGrid.plateMatl[1]);
        assertEquals(1, SurfaceXYGrid.plateMatl[2]);
        assertEquals("Copper", SurfaceXYGrid.matlName[1]);
    }

    @Test
    public void massesAreAddedModifiedDeletedAndSaved() {
        SurfaceXYGrid grid = LoadTest.square();
        edit(grid, R.id.mass_add, "5", "2", "3");
        // The refused input adds nothing, since the next add is toasted as mass 1.
        assertTrue(dialogText().contains(grid.getString(R.string.error_61)));
        edit(grid, R.id.mass_add, "2", "2", "3");
        assertEquals(grid.getString(R.string.toast_mass_addded, 1), toast());
        edit(grid, R.id.mass_modify, "1", "4", "6");
        assertEquals(4, SurfaceXYGrid.massNode[1]);
        assertEquals(6f, SurfaceXYGrid.massMag[1], 0);
        // The modify gave only node and magnitude, so massCp keeps the 3 set when the mass was
        // added.
        assertEquals(3f, SurfaceXYGrid.massCp[1], 0);
        assertEquals(grid.getString(R.string.toast_mass_modified, 1), toast());
        edit(grid, R.id.mass_modify, "2", "1");
        // Only one mass exists, so modifying mass 2 gives error_63.
        assertTrue(dialogText().contains(grid.getString(R.string.error_63)));
        edit(grid, R.id.mass_add, "3", "1", "1");
        shadowOf(grid).clickMenuItem(R.id.save);
        // Zeroing the static counts before reloading proves that the two masses and the material
        // are read back from square.fem rather than left in memory.
        SurfaceXYGrid.numMasses = SurfaceXYGrid.numMatls = 0;
        grid.loadModel("square.fem");
        assertEquals(2, SurfaceXYGrid.numMasses);
        assertEquals(6f, SurfaceXYGrid.massMag[1], 0);
        assertEquals("Unit", SurfaceXYGrid.matlName[1]);
        edit(grid, R.id.mass_delete, "3");
        assertTrue(dialogText().contains(grid.getString(R.string.error_62)));
        // Deleting mass 1 moves the node-3 mass added above down into slot 1.
        edit(grid, R.id.mass_delete, "1");
        assertEquals(grid.getString(R.string.toast_mass_deleted, 1), toast());
        assertEquals(3, SurfaceXYGrid.massNode[1]);
    }

    /** The plates weigh Rho * area * thickness = 1; a mass of 2 weighs 2 in the model's units. */
    @Test
    public void totalWeightCountsAddedMass() {
        SurfaceXYGrid grid = LoadTest.square();
        edit(grid, R.id.load_add, "1", "1", "0");
        edit(grid, R.id.mass_add, "2", "2", "1");
        String out = solve(grid);
        assertTrue(out, out.contains("Total weight: 3.000 lbf"));
    }
}
