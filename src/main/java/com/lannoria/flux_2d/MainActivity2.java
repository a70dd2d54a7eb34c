/*
 * Builds the home screen: the stored language is applied before the layout is inflated, and each
 * of five buttons either opens another activity or, for the first, asks for a new model's name.
 * The name prompt checks the app's private file list for a clash. On a clash it shows an error
 * dialog naming the file; otherwise it saves the name under MODEL_NAME in the "PreferenceFile"
 * preferences and then starts SurfaceXYGrid. Both dialogs are not cancelable and size their
 * buttons only after show().
 */
package com.lannoria.flux_2d;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Locale;

/**
 * Home screen: starts a new model, or opens the screens that load, sample, delete models and set
 * the viewing options.
 */
public class MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language chosen in MainActivity, whatever the device's, as ViewingOptions.setAppLocale does.
        Configuration config = getResources().getConfiguration();
        config.setLocale(new Locale(MainActivity.languageID));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // The layout is inflated after updateConfiguration, so its strings resolve in the chosen
        // language; inflating first would keep the device's language.
        setContentView(R.layout.activity_main2);

        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showNewModelDialog();
            }
        });
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LoadExistingModel.class));
            }
        });
        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), LoadSample.class));
            }
        });
        findViewById(R.id.button4).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), DeleteExistingModel.class));
            }
        });
        findViewById(R.id.button5).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ViewingOptions.class));
            }
        });
    }

    /**
     * Asks the new model's name. A name already saved as a .fem file is refused with a dialog;
     * otherwise MODEL_NAME gets the name and the editor opens an empty model under it.
     */
    protected void showNewModelDialog() {
        View promptView = LayoutInflater.from(this).inflate(R.layout.input_model_name, null);
        // The theme is set before the builder is made because the builder takes its dialog styling
        // from this activity's theme.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(promptView);
        final EditText editText = promptView.findViewById(R.id.editText_modelName);
        editText.setHint("model");
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                String s = editText.getText().toString();
                // Empty input falls back to the default name, so "" becomes "model.fem" and "beam"
                // becomes "beam.fem". Only the exact empty string falls back; a lone space gives "
                // .fem".
                String name = (s.matches("") ? "model" : s) + ".fem";
                // fileList names the app's private files, so this is an exact, case-sensitive
                // match: "Beam.fem" does not clash with "beam.fem". The positive button still
                // closes this prompt, so after the error the user must start again.
                if (Arrays.asList(getApplicationContext().fileList()).contains(name)) {
                    showErrorCreateModelDialog(name);
                    return;
                }
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("PreferenceFile", MODE_PRIVATE).edit();
                // The name is stored before the editor starts. apply() updates the in-memory
                // preferences at once and writes to disk later, so a read made right after this
                // sees the new value.
                editor.putString("MODEL_NAME", name);
                editor.apply();
                startActivity(new Intent(getApplicationContext(), SurfaceXYGrid.class));
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancelling stores no name and opens nothing.
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
        // The buttons exist only once the dialog is shown, so their size is set after show().
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels, which keeps the
        // size from being scaled twice.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    protected void showErrorCreateModelDialog(String modelName) {
        View dialogLayout = LayoutInflater.from(this).inflate(R.layout.error_create_model, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogLayout);
        ((TextView) dialogLayout.findViewById(R.id.duplicateModelNameTV)).setText(modelName);
        // A null listener lets OK simply dismiss the dialog and return the user to the home
        // screen.
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }
}
