/*
 * Robolectric tests for node editing in the SurfaceXYGrid activity. They cover adding, moving,
 * copying, colouring and deleting nodes, the error dialogs for bad input, and the renumbering of
 * plates, loads and masses when a node goes. They also cover touch lookups on the drawn model and
 * charting a transient solution. square() builds the four-node model most tests start from, and
 * results are read from SurfaceXYGrid's static 1-based arrays, where index 1 is node 1.
 */
package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;

public class NodeTest extends AppTestBase {

    /** A model with nodes 1 (0,0), 2 (1,0), 3 (1,1) and 4 (0,1). */
    static SurfaceXYGrid square() {
        SurfaceXYGrid grid = newModel("square");
        edit(grid, R.id.node_add, "0", "0");
        edit(grid, R.id.node_add, "1", "0");
        edit(grid, R.id.node_add, "1", "1");
        edit(grid, R.id.node_add, "0", "1");
        return grid;
    }

    @Test
    public void nodesAreAddedMovedCopiedColoredAndDeleted() {
        SurfaceXYGrid grid = square();
        assertEquals(grid.getString(R.string.toast_node_addded, 4), toast());
        // Nodes 1 and 2 are then copied with offset (0, 5), giving node 5 at (0, 5) and node 6 at
        // (2, 5), since node 2 now sits at x = 2.
        edit(grid, R.id.node_move, "2", "2", "0");
        assertEquals(2f, SurfaceXYGrid.nodeXY[2].x, 0);
        assertEquals(grid.getString(R.string.toast_node_moved, 2), toast());
        edit(grid, R.id.node_copy, "1", "2", "0", "5");
        assertEquals(6, SurfaceXYGrid.numNodes);
        assertEquals(5f, SurfaceXYGrid.nodeXY[6].y, 0);
        assertEquals(grid.getString(R.string.toast_node_copied, 5, 6), toast());
        // Nodes 5 through 6 get colour 3; node 4 shows that the others keep the default colour 1.
        edit(grid, R.id.node_color, "5", "6", "3");
        assertEquals(3, SurfaceXYGrid.nodeColor[6]);
        assertEquals(1, SurfaceXYGrid.nodeColor[4]);
        // Deleting node 1 shifts every later node down one, so the moved node at x = 2 becomes
        // node 1.
        edit(grid, R.id.node_delete, "1");
        assertEquals(5, SurfaceXYGrid.numNodes);
        assertEquals(2f, SurfaceXYGrid.nodeXY[1].x, 0);
        assertEquals(grid.getString(R.string.toast_node_deleted, 1), toast());
        // Nodes 2 to 4 are now the old nodes 3, 4 and 5; removing them leaves the old node 6,
        // still colour 3, as node 2.
        edit(grid, R.id.node_delete_many, "2", "4");
        assertEquals(2, SurfaceXYGrid.numNodes);
        assertEquals(grid.getString(R.string.toast_node_deleted_many, 3), toast());
        assertEquals(3, SurfaceXYGrid.nodeColor[2]);
    }

    @Test
    public void badNodeNumberAndTakenPointShowErrors() {
        SurfaceXYGrid grid = square();
        // Node 3 already sits at (1, 1), so the add is refused with error_11 and the count stays
        // 4.
        edit(grid, R.id.node_add, "1", "1");
        assertTrue(dialogText().contains(grid.getString(R.string.error_11)));
        assertEquals(4, SurfaceXYGrid.numNodes);
        edit(grid, R.id.node_delete, "9");
        assertTrue(dialogText().contains(grid.getString(R.string.error_12)));
        // Moving node 1 onto node 2's point at (1, 0) gives error_13.
        edit(grid, R.id.node_move, "1", "1", "0");
        assertTrue(dialogText().contains(grid.getString(R.string.error_13)));
        // The range 3 to 9 runs past the last node, giving error_14a.
        edit(grid, R.id.node_copy, "3", "9", "0", "0");
        assertTrue(dialogText().contains(grid.getString(R.string.error_14a)));
        // Shifting nodes 1 and 2 up by 1 would land them on nodes 4 and 3, giving error_14b.
        edit(grid, R.id.node_copy, "1", "2", "0", "1");
        assertTrue(dialogText().contains(grid.getString(R.string.error_14b)));
        edit(grid, R.id.node_color, "1", "2", "10");
        assertTrue(dialogText().contains(grid.getString(R.string.error_16)));
        // A plate on nodes 1, 2 and 3 makes those nodes undeletable. The range delete gives
        // error_15, and deleting node 2 alone gives the same error_12 as a missing node.
        edit(grid, R.id.matl_add, "Steel");
        edit(grid, R.id.plate_add, "1", "2", "3");
        edit(grid, R.id.node_delete_many, "3", "4");
        assertTrue(dialogText().contains(grid.getString(R.string.error_15)));
        edit(grid, R.id.node_delete, "2");
        assertTrue(dialogText().contains(grid.getString(R.string.error_12)));
        // An unparsable x coordinate adds nothing.
        edit(grid, R.id.node_add, "-", "5");
        assertEquals(4, SurfaceXYGrid.numNodes);
    }

    @Test
    public void deletingNodesRenumbersLoadsMassesAndPlates() {
        SurfaceXYGrid grid = square();
        edit(grid, R.id.matl_add, "Steel");
        edit(grid, R.id.plate_add, "2", "3", "4");
        edit(grid, R.id.load_add, "1", "1", "10");
        edit(grid, R.id.load_add, "4", "1", "20");
        edit(grid, R.id.mass_add, "1", "2");
        edit(grid, R.id.mass_add, "3", "5");
        // deleteNode is called on the view directly, and idle() lets the main looper run any
        // queued work before the arrays are checked.
        grid.ourView.deleteNode(1);
        idle();
        // The load and mass on node 1 are dropped, and those on nodes 4 and 3 move down to nodes 3
        // and 2. Plate 2-3-4 becomes 1-2-3.
        assertEquals(1, SurfaceXYGrid.numLoads);
        assertEquals(3, SurfaceXYGrid.loadNode[1]);
        assertEquals(1, SurfaceXYGrid.numMasses);
        assertEquals(2, SurfaceXYGrid.massNode[1]);
        assertEquals(1, SurfaceXYGrid.plateIJK[1][1]);
        assertEquals(3, SurfaceXYGrid.plateIJK[1][3]);
    }

    @Test
    public void tapsShowNodeAndPlateData() {
        SurfaceXYGrid grid = square();
        edit(grid, R.id.matl_add, "Steel");
        edit(grid, R.id.plate_add, "1", "2", "3", "1", "0.5");
        SurfaceXYGrid.OurView view = grid.ourView;
        // fit maps the model onto a 400 by 400 view; sx and sy then convert model coordinates to
        // the screen pixels used for the taps.
        view.fit(400, 400);
        tap(view, view.sx(1), view.sy(1));
        assertEquals(grid.getString(R.string.toast_node_xy_data, 3, 1f, 1f), toast());
        // (0.7, 0.2) lies inside the triangle (0,0), (1,0), (1,1) because y < x and x < 1, so
        // plate 1's data is shown.
        tap(view, view.sx(0.7f), view.sy(0.2f));
        assertEquals(grid.getString(R.string.toast_plate_data, 1, 1, 2, 3, 0.5f, 0.5f), toast());
    }

    /**
     * Sends a single ACTION_UP at screen point (x, y), which the view treats as a tap, then idles
     * the main looper so any toast it raises is posted.
     */
    static void tap(SurfaceXYGrid.OurView view, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void transientSampleIsChartedForTwoNodes() {
        MainActivity2 home = home();
        // button5 opens the viewing options, and its button6 dialog is switched to transient mode,
        // where the initial temperature hint reads F.
        home.findViewById(R.id.button5).performClick();
        ViewingOptions options = follow(home, ViewingOptions.class);
        options.findViewById(R.id.button6).performClick();
        ((RadioGroup) dialog().findViewById(R.id.radio_group1)).check(R.id.radioButtonTransient);
        assertEquals("F", ((TextView) dialog().findViewById(R.id.initialTempUnits)).getHint().toString());
        ok();
        // Sample 7 is solved in transient mode, and the solution's first button opens a grid for
        // choosing nodes to chart.
        SurfaceXYGrid grid = sample(7);
        shadowOf(grid).clickMenuItem(R.id.solve);
        Solution solution = follow(grid, Solution.class);
        ((LinearLayout) solution.findViewById(R.id.solutionLL)).getChildAt(0).performClick();
        SurfaceXYGrid chart = follow(solution, SurfaceXYGrid.class);
        // Node 2 is chosen in the first prompt and node 3 is added through the node_chart dialog.
        // The menu item again, then its neutral button, opens the chart.
        type("2");
        ok();
        assertEquals(grid.getString(R.string.toast_node_charted, 2), toast());
        edit(chart, R.id.node_chart, "3");
        shadowOf(chart).clickMenuItem(R.id.node_chart);
        idle();
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        ChartTemperatures temperatures = follow(chart, ChartTemperatures.class);
        GraphView graph = temperatures.findViewById(R.id.graph);
        // The chart holds one series per charted node, so two series.
        assertEquals(2, graph.getSeries().size());
        assertEquals(3, SurfaceXYGrid.nodesChartedList[2]);
        // At the last written step, nWrites, node 2 is hotter than node 3 and above 20.
        assertTrue(Solution.nodeTempStep[2][Solution.nWrites] > Solution.nodeTempStep[3][Solution.nWrites]);
        assertTrue(Solution.nodeTempStep[2][Solution.nWrites] > 20);
    }
}
