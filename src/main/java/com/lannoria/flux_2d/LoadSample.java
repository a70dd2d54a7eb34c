/*
 * Lists seven sample models, one per button, each named by a string resource, and opens the
 * SurfaceXYGrid screen for the chosen one. A press first checks the app's private file list for a
 * file with that sample's name. If there is none, it writes a flag and the name to the
 * "PreferenceFile" preferences and starts SurfaceXYGrid. If a file with that name exists, it shows
 * a Yes/No dialog instead, and Yes does the same writes and start. The click handlers and the
 * dialog share modelName and isOKLoadSample, so the dialog always shows and acts on the name set
 * by the latest press.
 */
package com.lannoria.flux_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Loads the Sample activity
 */

public class LoadSample extends AppCompatActivity {
    /**
     * Name of the sample from the latest button press. It is set before the dialog is built,
     * because the dialog reads it for its label and for its Yes action.
     */
    String modelName;
    /**
     * Boxed Boolean, so it is null until the first press. Each press sets it to true before
     * scanning and to false on a name match; the dialog buttons also set it.
     */
    Boolean isOKLoadSample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Shows the Up arrow in the action bar; its press reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_sample);
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        // The dialog method opens the same "PreferenceFile" store, so both paths write the same
        // keys. This editor is captured by all seven listeners and reused on every press.
        sharedPreferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        Button load_sample_button1 = findViewById(R.id.button1);
        load_sample_button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The list is read again on each press, so a file saved since the last press is
                // counted. An empty array means no match, and the sample loads directly.
                String[] files = getApplicationContext().fileList();
                modelName = getString(R.string.sample001_fem);
                isOKLoadSample = true;

                // The scan does not stop at a match. File names in one directory are unique, so
                // the dialog opens at most once. Example: files {"a.fem", name} gives a match at
                // index 1, so isOKLoadSample becomes false, the dialog opens, and nothing below
                // runs.
                for (int i = 0; i < files.length; i++) {
                    if (modelName.equals(files[i])) {
                        isOKLoadSample = false;
                        showErrorCreateModelDialog2();
                    }
                }
                // Runs only when no file matched. In the match case, loading is left to the
                // dialog's Yes button.
                if (isOKLoadSample) {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the screen started next can read these values.
                    editor.putBoolean("MODEL_ACTION9", true);
                    editor.putString("MODEL_NAME", modelName);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    startActivity(intent);
                }
            }
        });

        // Buttons two to seven repeat the first button's handler. Only the string resource that
        // supplies modelName differs, so a change to the load rule must be made in all seven.
        Button load_sample_button2 = findViewById(R.id.button2);
        load_sample_button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] files = getApplicationContext().fileList();
                modelName = getString(R.string.sample002_fem);
                isOKLoadSample = true;

                for (int i = 0; i < files.length; i++) {
                    if (modelName.equals(files[i])) {
                        isOKLoadSample = false;
                        showErrorCreateModelDialog2();
                    }
                }
                if (isOKLoadSample) {
                    editor.putBoolean("MODEL_ACTION9", true);
                    editor.putString("MODEL_NAME", modelName);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    startActivity(intent);
                }
            }
        });

        Button load_sample_button3 = findViewById(R.id.button3);
        load_sample_button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] files = getApplicationContext().fileList();
                modelName = getString(R.string.sample003_fem);
                isOKLoadSample = true;

                for (int i = 0; i < files.length; i++) {
                    if (modelName.equals(files[i])) {
                        isOKLoadSample = false;
                        showErrorCreateModelDialog2();
                    }
                }
                if (isOKLoadSample) {
                    editor.putBoolean("MODEL_ACTION9", true);
                    editor.putString("MODEL_NAME", modelName);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    startActivity(intent);
                }
            }
        });

        Button load_sample_button4 = findViewById(R.id.button4);
        load_sample_button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] files = getApplicationContext().fileList();
                modelName = getString(R.string.sample004_fem);
                isOKLoadSample = true;
                for (int i = 0; i < files.length; i++) {
                    if (modelName.equals(files[i])) {
                        isOKLoadSample = false;
                        showErrorCreateModelDialog2();
                    }
                }
                if (isOKLoadSample) {
                    editor.putBoolean("MODEL_ACTION9", true);
                    editor.putString("MODEL_NAME", modelName);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    startActivity(intent);
                }
            }
        });

        Button load_sample_button5 = findViewById(R.id.button5);
        load_sample_button5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] files = getApplicationContext().fileList();
                modelName = getString(R.string.sample005_fem);
                isOKLoadSample = true;
                for (int i = 0; i < files.length; i++) {
                    if (modelName.equals(files[i])) {
                        isOKLoadSample = false;
                        showErrorCreateModelDialog2();
                    }
                }
                if (isOKLoadSample) {
                    editor.putBoolean("MODEL_ACTION9", true);
                    editor.putString("MODEL_NAME", modelName);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    startActivity(intent);
                }
            }
        });

        Button load_sample_button6 = findViewById(R.id.button6);
        load_sample_button6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] files = getApplicationContext().fileList();
                modelName = getString(R.string.sample006_fem);
                isOKLoadSample = true;
                for (int i = 0; i < files.length; i++) {
                    if (modelName.equals(files[i])) {
                        isOKLoadSample = false;
                        showErrorCreateModelDialog2();
                    }
                }
                if (isOKLoadSample) {
                    editor.putBoolean("MODEL_ACTION9", true);
                    editor.putString("MODEL_NAME", modelName);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    startActivity(intent);
                }
            }
        });

        Button load_sample_button7 = findViewById(R.id.button7);
        load_sample_button7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String[] files = getApplicationContext().fileList();
                modelName = getString(R.string.sample007_fem);
                isOKLoadSample = true;
                for (int i = 0; i < files.length; i++) {
                    if (modelName.equals(files[i])) {
                        isOKLoadSample = false;
                        showErrorCreateModelDialog2();
                    }
                }
                if (isOKLoadSample) {
                    editor.putBoolean("MODEL_ACTION9", true);
                    editor.putString("MODEL_NAME", modelName);
                    editor.apply();
                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    startActivity(intent);
                }
            }
        });
    }

    /*
     * Clicking a menu item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the Up arrow enabled in onCreate. finish() returns to the previous screen, and
        // returning true marks the item as consumed; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Shows modelName in a dialog that cannot be dismissed by Back or an outside touch; its single
     * OK button only closes it.
     */
    protected void showErrorCreateModelDialog() {
        // This is to inflate the layout
        LayoutInflater inflater = LayoutInflater.from(this);
        // With a null parent, the layout is inflated unattached; the dialog then hosts it through
        // setView.
        View dialogLayout = inflater.inflate(R.layout.error_create_model, null);

        // Apply the dialog theme
        setTheme(R.style.AlertDialogCustom);
        // The builder is made after setTheme, so it takes its styling from the activity theme as
        // changed just above.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);

        TextView errorCreateModeTextView = dialogLayout.findViewById(R.id.duplicateModelNameTV);
        errorCreateModeTextView.setText(modelName);

        // Set up the dialog with the OK button
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
            // The body is empty because AlertDialog closes itself after any button press.
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        // Now display the dialog
        AlertDialog dialog = builder.create();
        // The dialog buttons exist only once the dialog is shown, so getButton must come after
        // show() or it returns null.
        dialog.show();

        Button okayButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

        // Customize the text size
        okayButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Asks whether to load the sample even though a file with its name exists. Yes repeats the
     * no-match path of the button handlers; No leaves everything as it was.
     */
    protected void showErrorCreateModelDialog2() {

        // This is to inflate the layout
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.error_create_model2, null);

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        // A separate editor on the same "PreferenceFile" store, captured by the Yes handler.
        sharedPreferences = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Apply the dialog theme
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);

        TextView errorCreateModeTextView = dialogLayout.findViewById(R.id.duplicateModelNameTV);
        // The label is filled in when the dialog is built, from the name the pressing button has
        // just set.
        errorCreateModeTextView.setText(modelName);

        // Set up the dialog with the Yes and No buttons
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Writes the same two keys as a press with no matching file, so both ways
                        // into SurfaceXYGrid leave identical preferences.
                        isOKLoadSample = true;
                        editor.putBoolean("MODEL_ACTION9", true);
                        editor.putString("MODEL_NAME", modelName);
                        editor.apply();
                        Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No writes nothing and starts nothing, so the user stays on this list;
                        // the dialog closes itself.
                        isOKLoadSample = false;
                    }
                });

        // Now display the dialog
        final AlertDialog dialog = builder.create();
        // Made final so it can be used after show(); the buttons below exist only after show().
        dialog.show();

        Button positiveYesButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeNoButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        // Customize the text size
        positiveYesButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        // Both buttons are sized from the same dimension. getDimension returns pixels, which is
        // why the unit is COMPLEX_UNIT_PX.
        negativeNoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }
}
