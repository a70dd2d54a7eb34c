/*
 * Robolectric tests of how solved models are shown: plate colours for each result column, the
 * transient animation's steps, load and mass symbols switched by viewing options, and sharing of
 * the model file and solution text. drawModel paints into a 600 by 600 bitmap, which plateColor
 * samples at a plate's centroid and count scans whole. solve() clears the text-display preferences
 * first, so pixel checks see plate colour rather than labels.
 */
package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Native graphics mode makes Canvas drawing produce real pixels that getPixel can read back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultsTest extends AppTestBase {

    /** Solves a sample with no text drawn over the plates. */
    static Solution solve(int sample) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("PreferenceFile", 0).edit();
        for (String key : new String[]{"KEY2", "KEY3", "KEY5", "KEY7", "KEY9", "KEY11", "KEY13", "KEY16", "KEY15", "KEY14"}) {
            editor.putBoolean(key, false);
        }
        // The false values are applied before sample() opens the grid that is drawn.
        editor.apply();
        SurfaceXYGrid grid = sample(sample);
        shadowOf(grid).clickMenuItem(R.id.solve);
        return follow(grid, Solution.class);
    }

    /** The colour drawn at plate p's centroid. */
    static int plateColor(SurfaceXYGrid grid, int p) {
        // The bitmap is drawn fresh on each call, so the colour reflects the flags and animation
        // step at that moment.
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        grid.ourView.drawModel(new Canvas(bitmap));
        PointF a = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[p][1]], b = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[p][2]],
                c = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[p][3]];
        SurfaceXYGrid.OurView v = grid.ourView;
        // The centroid is the mean of the three corners, mapped to pixels with sx and sy and
        // truncated to int. For example, corners (0,0), (1,0), (1,1) give model point (0.667,
        // 0.333).
        return bitmap.getPixel((int) v.sx((a.x + b.x + c.x) / 3), (int) v.sy((a.y + b.y + c.y) / 3));
    }

    @Test
    public void eachPlotModeColorsPlatesByTheirResults() {
        Solution solution = solve(2);
        LinearLayout buttons = solution.findViewById(R.id.solutionLL);
        // Button column - 1 opens the plot for result column column, which covers columns 1 to 4
        // of pElemResults.
        for (int column = 1; column <= 4; column++) {
            buttons.getChildAt(column - 1).performClick();
            SurfaceXYGrid plot = follow(solution, SurfaceXYGrid.class);
            // The strict comparisons keep the lowest-numbered plate on ties. hot and cold must
            // differ, or the two colour checks would test the same plate.
            int hot = 1, cold = 1;
            for (int p = 1; p <= SurfaceXYGrid.numPlates; p++) {
                if (Solution.pElemResults[p][column] > Solution.pElemResults[hot][column]) hot = p;
                if (Solution.pElemResults[p][column] < Solution.pElemResults[cold][column]) cold = p;
            }
            assertTrue(hot != cold);
            // The colour scale runs from the smallest to the largest plate result, so the top
            // plate gets scaleColor(1, 0, 1) and the bottom one scaleColor(0, 0, 1).
            assertEquals(SurfaceXYGrid.OurView.scaleColor(1, 0, 1), plateColor(plot, hot));
            assertEquals(SurfaceXYGrid.OurView.scaleColor(0, 0, 1), plateColor(plot, cold));
        }
        assertTrue(Solution.pElemResults[1][1] > Solution.pElemResults[7][1]);
    }

    @Test
    public void transientAnimationRunsItsStepsAndEnds() {
        MainActivity2 home = home();
        home.findViewById(R.id.button5).performClick();
        follow(home, ViewingOptions.class).findViewById(R.id.button6).performClick();
        ((RadioGroup) dialog().findViewById(R.id.radio_group1)).check(R.id.radioButtonTransient);
        ok();
        Solution solution = solve(7);
        ((LinearLayout) solution.findViewById(R.id.solutionLL)).getChildAt(1).performClick();
        SurfaceXYGrid animation = follow(solution, SurfaceXYGrid.class);
        SurfaceXYGrid.OurView view = animation.ourView;
        assertTrue(view.animating);
        // The animation starts at step 2.
        assertEquals(2, view.animStep);
        int first = plateColor(animation, 8);
        // Idling 500 ms for each of the remaining nWrites - 2 steps reaches the last step, and
        // plate 8 is then drawn in a different colour from the first step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500L * (Solution.nWrites - 2)));
        assertEquals(Solution.nWrites, view.animStep);
        assertFalse(first == plateColor(animation, 8));
        // Five minutes lets every loop finish; the loop count ends at maxLoopCount, or at 1 when
        // that is below 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(view.animating);
        assertEquals(Math.max(1, Solution.maxLoopCount), view.animLoop);
    }

    /**
     * Counts the pixels exactly equal to color in a fresh 600 by 600 drawing of the grid, checking
     * all 360,000 of them.
     */
    static int count(SurfaceXYGrid grid, int color) {
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        grid.ourView.drawModel(new Canvas(bitmap));
        int n = 0;
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) if (bitmap.getPixel(x, y) == color) n++;
        }
        return n;
    }

    @Test
    public void loadAndMassSymbolsFollowViewingOptions() {
        SurfaceXYGrid grid = sample(5);
        // Sample 5 draws both Color3 and Color9 with its default options.
        assertTrue(count(grid, SurfaceXYGrid.Color3) > 0);
        assertTrue(count(grid, SurfaceXYGrid.Color9) > 0);
        // The display flags are fields on the grid that drawModel reads each time, so changing
        // them takes effect on the next count without other calls.
        grid.showNodeLoadSymbols = grid.showNodeLoadValues = false;
        grid.showElementLoadSymbols = grid.showElementLoadValues = false;
        grid.showNodeWeightSymbols = grid.showNodeWeightValues = false;
        assertEquals(0, count(grid, SurfaceXYGrid.Color3));
        assertEquals(0, count(grid, SurfaceXYGrid.Color9));
        // Turning on just element-load symbols and node-weight values brings both colours back.
        grid.showElementLoadSymbols = true;
        grid.showNodeWeightValues = true;
        assertTrue(count(grid, SurfaceXYGrid.Color3) > 0);
        assertTrue(count(grid, SurfaceXYGrid.Color9) > 0);
    }

    /**
     * Shares through the menu and checks the chain: a chooser wraps an ACTION_SEND whose stream is
     * a content URI from the app's provider. The file named by that URI's last path segment in the
     * external download folder must hold exactly the TextView's text, read as UTF-8.
     */
    static void assertShared(Activity activity, int textView) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.menu_sharing);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.lannoria.flux_2d.provider", uri.getAuthority());
        File file = new File(Environment.getExternalStorageDirectory(), "download/" + uri.getLastPathSegment());
        assertEquals(((TextView) activity.findViewById(textView)).getText().toString(),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void solutionAndModelFileAreShared() throws Exception {
        // The model file view and the solution are both shared, and each is checked against its
        // own TextView.
        SurfaceXYGrid grid = sample(1);
        shadowOf(grid).clickMenuItem(R.id.view_raw_file);
        assertShared(follow(grid, ViewModelFile.class), R.id.modelFileTV);
        shadowOf(grid).clickMenuItem(R.id.solve);
        assertShared(follow(grid, Solution.class), R.id.solutionTV);
    }
}
