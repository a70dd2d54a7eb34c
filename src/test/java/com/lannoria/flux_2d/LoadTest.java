/*
 * Tests of node loads and plate loads in the editor: adding, modifying, copying and deleting them,
 * rejecting bad input, saving them to a file, and solving cases whose answers are known. Each test
 * builds the two-plate unit square with square() and then drives the load menus through edit(),
 * which fills each dialog's fields in order. Results are read from SurfaceXYGrid's 1-based static
 * arrays, from toasts, from the error text in the latest dialog, from the model-file view and from
 * the solved temperature table.
 */
package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

public class LoadTest extends AppTestBase {

    /** Plates 1 (1, 2, 4) and 2 (1, 4, 3) on the unit square, conductivity 1, thickness 1. */
    static SurfaceXYGrid square() {
        // Nodes 1 (0, 0) and 2 (1, 0) are typed in, and node_copy with 1, 2, 0, 1 must supply
        // nodes 3 and 4 on the top edge that the plates use.
        SurfaceXYGrid grid = newModel("square");
        edit(grid, R.id.node_add, "0", "0");
        edit(grid, R.id.node_add, "1", "0");
        edit(grid, R.id.node_copy, "1", "2", "0", "1");
        edit(grid, R.id.matl_add, "Unit", "1", "1", "1");
        edit(grid, R.id.plate_add, "1", "2", "4", "1", "1");
        edit(grid, R.id.plate_add, "1", "4", "3", "1", "1");
        return grid;
    }

    @Test
    public void nodeLoadsAreAddedModifiedCopiedAndDeleted() {
        SurfaceXYGrid grid = square();
        // Node load fields are node, type and magnitude, and type 1 is the held temperature used
        // in the solve tests below.
        edit(grid, R.id.load_add, "1", "1", "100");
        assertEquals(grid.getString(R.string.toast_node_load_addded, 1), toast());
        // Node 9 does not exist in the 4-node square, and type 3 is refused with the same error_31
        // text.
        edit(grid, R.id.load_add, "9", "1", "100");
        assertTrue(dialogText().contains(grid.getString(R.string.error_31)));
        edit(grid, R.id.load_add, "2", "3", "100");
        assertTrue(dialogText().contains(grid.getString(R.string.error_31)));
        // Load 1 is moved to node 2 with type 0 and magnitude 5.
        edit(grid, R.id.load_modify, "1", "2", "0", "5");
        assertEquals(2, SurfaceXYGrid.loadNode[1]);
        assertEquals(0, SurfaceXYGrid.loadTyp[1]);
        assertEquals(grid.getString(R.string.toast_node_load_modified, 1), toast());
        // Load 1 is copied to node 3, making load 2, and load 2 is copied to node 4, making load
        // 3, so magnitude 5 carries through to loadMag[3].
        edit(grid, R.id.load_copy, "1", "3");
        edit(grid, R.id.load_copy, "2", "4");
        assertEquals(3, SurfaceXYGrid.numLoads);
        assertEquals(5f, SurfaceXYGrid.loadMag[3], 0);
        assertEquals(grid.getString(R.string.toast_node_load_copied, 3), toast());
        // Only 3 loads exist, so copying load 4 is refused with error_34a.
        edit(grid, R.id.load_copy, "4", "1");
        assertTrue(dialogText().contains(grid.getString(R.string.error_34a)));
        // Deleting load 1 shifts the rest down, so the former load 2 on node 3 becomes load 1.
        edit(grid, R.id.load_delete, "1");
        assertEquals(3, SurfaceXYGrid.loadNode[1]);
        assertEquals(grid.getString(R.string.toast_node_load_deleted, 1), toast());
        // A range of 1 to 3 is refused because only 2 loads remain, while 1 to 2 removes them all.
        edit(grid, R.id.load_delete_many, "1", "3");
        assertTrue(dialogText().contains(grid.getString(R.string.error_35)));
        edit(grid, R.id.load_delete_many, "1", "2");
        assertEquals(0, SurfaceXYGrid.numLoads);
        assertEquals(grid.getString(R.string.toast_node_load_deleted_many, 2), toast());
    }

    @Test
    public void plateLoadsAreAddedModifiedCopiedAndDeleted() {
        SurfaceXYGrid grid = square();
        // Plate load fields are plate, type, surface, flux, ambient temperature and coefficient;
        // surface 5 gives the range toast and adds nothing, as the count of 0 below confirms.
        edit(grid, R.id.plate_load_add, "1", "1", "5", "0", "20", "10");
        assertEquals(grid.getString(R.string.toast_load_surface_range), toast());
        // The square has no plate 3, so error_41 is shown.
        edit(grid, R.id.plate_load_add, "3", "1", "1", "0", "20", "10");
        assertTrue(dialogText().contains(grid.getString(R.string.error_41)));
        assertEquals(0, SurfaceXYGrid.numPlateLoads);
        edit(grid, R.id.plate_load_add, "1", "2", "2", "-50");
        assertEquals(grid.getString(R.string.toast_plate_load_addded, 1), toast());
        // Modify takes the load number first and then the same fields as add.
        edit(grid, R.id.plate_load_modify, "1", "2", "1", "4", "0", "30", "5");
        assertEquals(2, SurfaceXYGrid.plateLoaded[1]);
        assertEquals(30f, SurfaceXYGrid.plateAmbTemp[1], 0);
        assertEquals(grid.getString(R.string.toast_plate_load_modified, 1), toast());
        edit(grid, R.id.plate_load_modify, "1", "2", "1", "0");
        assertTrue(dialogText().contains(grid.getString(R.string.error_43)));
        // Copying load 1 onto plate 1 makes load 2, and it keeps the coefficient 5.
        edit(grid, R.id.plate_load_copy, "1", "1");
        assertEquals(1, SurfaceXYGrid.plateLoaded[2]);
        assertEquals(5f, SurfaceXYGrid.plateHTCoef[2], 0);
        assertEquals(grid.getString(R.string.toast_plate_load_copied, 2), toast());
        edit(grid, R.id.plate_load_copy, "1", "3");
        assertTrue(dialogText().contains(grid.getString(R.string.error_44)));
        edit(grid, R.id.plate_load_delete, "3");
        assertTrue(dialogText().contains(grid.getString(R.string.error_42)));
        edit(grid, R.id.plate_load_delete, "1");
        assertEquals(grid.getString(R.string.toast_plate_load_deleted, 1), toast());
        // A type-0 load on plate 2 brings the count back to 2, so a range ending at 3 is refused
        // with error_45.
        edit(grid, R.id.plate_load_add, "2", "0", "4", "7");
        edit(grid, R.id.plate_load_delete_many, "2", "3");
        assertTrue(dialogText().contains(grid.getString(R.string.error_45)));
        edit(grid, R.id.plate_load_delete_many, "1", "2");
        assertEquals(0, SurfaceXYGrid.numPlateLoads);
        assertEquals(grid.getString(R.string.toast_plate_load_deleted_many, 2), toast());
    }

    @Test
    public void loadsAreSavedAndReadBack() {
        SurfaceXYGrid grid = square();
        edit(grid, R.id.load_add, "4", "2", "35.5");
        edit(grid, R.id.plate_load_add, "2", "1", "3", "0", "12.5", "8");
        edit(grid, R.id.plate_load_add, "2", "0", "4", "1");
        edit(grid, R.id.plate_load_add, "2", "0", "4", "2");
        shadowOf(grid).clickMenuItem(R.id.view_model_file);
        String text = ((TextView) follow(grid, ViewModelFile.class).findViewById(R.id.modelFileTV)).getText().toString();
        // The expected text is, for example, "   2" followed by 23 spaces and "2", then a line "
        // 2" followed by 23 spaces and "3".
        assertTrue(text, text.contains(String.format("\n%4d%24d\n%4d%24d", 2, 2, 2, 3)));
        shadowOf(grid).clickMenuItem(R.id.save);
        // Both counts are cleared so that every value checked after loadModel must come from
        // square.fem.
        SurfaceXYGrid.numLoads = SurfaceXYGrid.numPlateLoads = 0;
        grid.loadModel("square.fem");
        assertEquals(1, SurfaceXYGrid.numLoads);
        assertEquals(35.5f, SurfaceXYGrid.loadMag[1], 0);
        assertEquals(2, SurfaceXYGrid.loadTyp[1]);
        assertEquals(3, SurfaceXYGrid.plateLoadSurf[1]);
        assertEquals(12.5f, SurfaceXYGrid.plateAmbTemp[1], 0);
        assertEquals(8f, SurfaceXYGrid.plateHTCoef[1], 0);
    }

    /**
     * Left edge held at 100, right edge convecting with h = 3 to 0: the flow 1 * (100 - T) that
     * conduction brings equals the 3 * T that convection takes, so T = 25 on the right edge.
     */
    @Test
    public void fixedTemperatureAndConvectionSolve() {
        SurfaceXYGrid grid = square();
        // Nodes 1 and 3, the left edge, are held at 100, and plate 1's surface 2 convects to an
        // ambient of 0 with h = 3.
        edit(grid, R.id.load_add, "1", "1", "100");
        edit(grid, R.id.load_copy, "1", "3");
        edit(grid, R.id.plate_load_add, "1", "1", "2", "0", "0", "3");
        String out = solve(grid);
        assertTrue(out, out.contains("  2     25.0"));
        assertTrue(out, out.contains("  4     25.0"));
        assertTrue(out, out.contains("  3    100.0"));
    }

    static String temperatures(SurfaceXYGrid grid) {
        String out = solve(grid);
        // Only the node table between "Node " and "Temp max" is kept, so two runs can be compared;
        // if either marker is missing, indexOf returns -1 and substring throws.
        return out.substring(out.indexOf("Node "), out.indexOf("Temp max"));
    }

    /** A flux of -q into the face, at thickness 1, heats the plate as a generation of q does. */
    @Test
    public void faceHeatFluxActsLikeHeatGeneration() {
        SurfaceXYGrid grid = square();
        // Nodes 1 and 3 are held at 0, and both plates carry a type-0 load of magnitude 6 on
        // surface 4.
        edit(grid, R.id.load_add, "1", "1", "0");
        edit(grid, R.id.load_copy, "1", "3");
        edit(grid, R.id.plate_load_add, "1", "0", "4", "6");
        edit(grid, R.id.plate_load_copy, "1", "2");
        String generation = temperatures(grid);
        // Node 2 must rise above 0, or the comparison below would prove nothing.
        assertTrue(generation, !generation.contains("  2      0.0"));
        // Both plate loads become type-2 face fluxes of -6, and the temperature table must match
        // the generation run exactly.
        edit(grid, R.id.plate_load_modify, "1", "1", "2", "4", "-6");
        edit(grid, R.id.plate_load_modify, "2", "2", "2", "4", "-6");
        assertEquals(generation, temperatures(grid));
    }
}
