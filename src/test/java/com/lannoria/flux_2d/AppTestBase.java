package com.lannoria.flux_2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app from MainActivity the way a user does, one started screen after another. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets up the activity that from started last, checking its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The home screen, reached from MainActivity on the host's English locale. */
    static MainActivity2 home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return follow(main, MainActivity2.class);
    }

    /** The editor on sample n, opened from the home screen. */
    static SurfaceXYGrid sample(int n) {
        MainActivity2 home = home();
        home.findViewById(R.id.button3).performClick();
        LoadSample samples = follow(home, LoadSample.class);
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7};
        samples.findViewById(buttons[n - 1]).performClick();
        return follow(samples, SurfaceXYGrid.class);
    }

    /** The editor on a new, empty model. */
    static SurfaceXYGrid newModel(String name) {
        MainActivity2 home = home();
        home.findViewById(R.id.button1).performClick();
        type(name);
        ok();
        return follow(home, SurfaceXYGrid.class);
    }

    /** Solves the editor's model and returns what Solution prints. */
    static String solve(SurfaceXYGrid grid) {
        shadowOf(grid).clickMenuItem(R.id.solve);
        return ((TextView) follow(grid, Solution.class).findViewById(R.id.solutionTV)).getText().toString();
    }

    static AlertDialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (AlertDialog) dialog;
    }

    /** Types the values into the latest dialog's visible fields, in order; null leaves one blank. */
    static void type(String... values) {
        AlertDialog dialog = dialog();
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7};
        for (int i = 0; i < values.length; i++) {
            EditText field = dialog.findViewById(ids[i]);
            if (field == null) field = dialog.findViewById(R.id.editText_modelName);
            if (values[i] != null) field.setText(values[i]);
        }
    }

    static void ok() {
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a menu item, lets its dialog open, fills it and presses OK. */
    static void edit(SurfaceXYGrid grid, int item, String... values) {
        shadowOf(grid).clickMenuItem(item);
        idle();
        type(values);
        ok();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All the text that the latest dialog shows. */
    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(dialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
