/*
 * Robolectric tests for plate editing in SurfaceXYGrid: adding, modifying, copying, colouring and
 * deleting plates, the error for each kind of bad input, and solving a strip built entirely
 * through the dialogs. strip() gives each test six nodes in two rows and one material. Checks read
 * SurfaceXYGrid's static arrays, so a test that changes a static limit must put it back.
 */
package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

public class PlateTest extends AppTestBase {

    /** Nodes 1..3 at y = 0 and 4..6 at y = 1, x = 0, 1, 2; one material. */
    static SurfaceXYGrid strip() {
        SurfaceXYGrid grid = newModel("strip");
        edit(grid, R.id.node_add, "0", "0");
        edit(grid, R.id.node_add, "1", "0");
        edit(grid, R.id.node_add, "2", "0");
        // Copying nodes 1 to 3 with offset (0, 1) creates nodes 4 to 6 directly above them.
        edit(grid, R.id.node_copy, "1", "3", "0", "1");
        edit(grid, R.id.matl_add, "Steel", "50", "7850", "460");
        return grid;
    }

    @Test
    public void platesAreAddedModifiedCopiedColoredAndDeleted() {
        SurfaceXYGrid grid = strip();
        edit(grid, R.id.plate_add, "1", "2", "5", "1", "0.1");
        assertEquals(grid.getString(R.string.toast_plate_addded, 1), toast());
        // A second plate is added and then rewritten as nodes 1, 5, 4 with thickness 0.2.
        edit(grid, R.id.plate_add, "1", "2", "4", "1", "0.1");
        edit(grid, R.id.plate_modify, "2", "1", "5", "4", "1", "0.2");
        assertEquals(5, SurfaceXYGrid.plateIJK[2][2]);
        assertEquals(0.2f, SurfaceXYGrid.plateThick[2], 0);
        assertEquals(grid.getString(R.string.toast_plate_modified, 2), toast());
        // Copying plate 1 with a node offset of 1 turns nodes 1, 2, 5 into 2, 3, 6, giving plate 3
        // with second node 3.
        edit(grid, R.id.plate_copy, "1", "1", "1");
        assertEquals(3, SurfaceXYGrid.numPlates);
        assertEquals(3, SurfaceXYGrid.plateIJK[3][2]);
        assertEquals(grid.getString(R.string.toast_plate_copied, 3, 3), toast());
        // The same copy again would repeat plate 3's nodes and gives error_24b.
        edit(grid, R.id.plate_copy, "1", "1", "1");
        assertTrue(dialogText().contains(grid.getString(R.string.error_24b)));
        // Plate 3 shifted by 2 would need node 8, which does not exist, so this gives error_24a.
        edit(grid, R.id.plate_copy, "3", "3", "2");
        assertTrue(dialogText().contains(grid.getString(R.string.error_24a)));
        edit(grid, R.id.plate_color, "2", "3", "4");
        assertEquals(4, SurfaceXYGrid.plateColor[3]);
        assertEquals(1, SurfaceXYGrid.plateColor[1]);
        // A plate load is put on plate 3 so that the deletes below show it following its plate.
        edit(grid, R.id.plate_load_add, "3", "1", "1", "0", "20", "10");
        // After plate 1 goes, the old plate 3 is plate 2, and the load's plate number follows it.
        edit(grid, R.id.plate_delete, "1");
        assertEquals(2, SurfaceXYGrid.numPlates);
        assertEquals(2, SurfaceXYGrid.plateLoaded[1]);
        assertEquals(grid.getString(R.string.toast_plate_deleted, 1), toast());
        // Deleting every plate also removes the loads on them.
        edit(grid, R.id.plate_delete_many, "1", "2");
        assertEquals(0, SurfaceXYGrid.numPlates);
        assertEquals(0, SurfaceXYGrid.numPlateLoads);
        assertEquals(grid.getString(R.string.toast_plate_deleted_many, 2), toast());
    }

    @Test
    public void badPlatesShowErrors() {
        SurfaceXYGrid grid = strip();
        // Each of these is refused with error_21: node 9 does not exist, node 2 is repeated, nodes
        // 1, 2 and 3 all lie on y = 0, and material 2 does not exist.
        edit(grid, R.id.plate_add, "1", "2", "9");
        assertTrue(dialogText().contains(grid.getString(R.string.error_21)));
        edit(grid, R.id.plate_add, "1", "2", "2");
        assertTrue(dialogText().contains(grid.getString(R.string.error_21)));
        edit(grid, R.id.plate_add, "1", "2", "3");
        assertTrue(dialogText().contains(grid.getString(R.string.error_21)));
        edit(grid, R.id.plate_add, "1", "2", "5", "2");
        assertTrue(dialogText().contains(grid.getString(R.string.error_21)));
        assertEquals(0, SurfaceXYGrid.numPlates);
        // maxPlates is static, so it is set back in finally; otherwise later tests in the same run
        // would stay limited to one plate.
        SurfaceXYGrid.maxPlates = 1;
        try {
            edit(grid, R.id.plate_add, "1", "2", "5");
            edit(grid, R.id.plate_add, "1", "5", "4");
            assertEquals(grid.getString(R.string.toast_max_plates_exceeded), toast());
            assertEquals(1, SurfaceXYGrid.numPlates);
        } finally {
            SurfaceXYGrid.maxPlates = 499;
        }
        // Only plate 1 exists from here on, so plate 2 and the range 1 to 3 are refused, and
        // colour 0 is refused as well.
        edit(grid, R.id.plate_modify, "2");
        assertTrue(dialogText().contains(grid.getString(R.string.error_23)));
        edit(grid, R.id.plate_delete, "2");
        assertTrue(dialogText().contains(grid.getString(R.string.error_22)));
        edit(grid, R.id.plate_delete_many, "1", "3");
        assertTrue(dialogText().contains(grid.getString(R.string.error_25)));
        edit(grid, R.id.plate_color, "1", "1", "0");
        assertTrue(dialogText().contains(grid.getString(R.string.error_26)));
    }

    @Test
    public void builtModelSolves() {
        SurfaceXYGrid grid = strip();
        // Plates 1-2-5 and 1-5-4 are copied with offset 1 to 2-3-6 and 2-6-5, covering the whole
        // strip.
        edit(grid, R.id.plate_add, "1", "2", "5");
        edit(grid, R.id.plate_add, "1", "5", "4");
        edit(grid, R.id.plate_copy, "1", "2", "1");
        // Load 100 on node 1 is copied to node 4, and load 0 on node 3 to node 6, so the left
        // column is set to 100 and the right to 0.
        edit(grid, R.id.load_add, "1", "1", "100");
        edit(grid, R.id.load_copy, "1", "4");
        edit(grid, R.id.load_add, "3", "1", "0");
        edit(grid, R.id.load_copy, "3", "6");
        String out = solve(grid);
        // With one material and the same thickness throughout, the middle nodes 2 and 5 come out
        // halfway, at 50.0.
        assertTrue(out, out.contains("  2     50.0"));
        assertTrue(out, out.contains("  5     50.0"));
    }
}
