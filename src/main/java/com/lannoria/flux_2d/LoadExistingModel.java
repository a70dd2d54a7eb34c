/*
 * Lists the .fem model files in the app's private files directory, sorted without regard to case,
 * and opens the one the user taps. The chosen name is stored in the PreferenceFile
 * SharedPreferences under MODEL_NAME before SurfaceXYGrid is started. If there are no model files,
 * a dialog that cannot be cancelled returns the user to MainActivity.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LoadExistingModel extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_load_existing_model);

        final ListView lv = (ListView) findViewById(R.id.file_LV);

        String[] fileNames = getApplicationContext().fileList();
        List<String> list = new ArrayList<>();
        // getView sets each row's text to the sp16 dimension in raw pixels. The adapter wraps list
        // itself, so the names added and sorted below appear in it.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
//Cast the list view each item as text view
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);

// Change the text size of list view items
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

// return the view
                return view;
            }
        };
        lv.setAdapter(adapter);

        for (int i = 0; i < fileNames.length; i++) {
            // Only names whose text after the last dot is exactly "fem" in lower case are listed.
            if (getFileExt(fileNames[i]).equals("fem")) {
                list.add(fileNames[i]);
            }
        }

        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });


        // An empty list means there are no models to load, so the error dialog takes the place of
        // the click handling.
        if (list.isEmpty()) {

            showErrorLoadExistingModelDialog();

        } else {

            lv.setAdapter(adapter);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the chosen name can already be read when the next activity
                    // starts.
                    editor.putString("MODEL_NAME", lv.getItemAtPosition(position).toString());
                    editor.apply();

                    Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                    // This screen is not finished, so pressing back from SurfaceXYGrid returns to
                    // the list.
                    startActivity(intent);

                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the text after the last dot, so beam.fem gives "fem". A name without a dot is
     * returned whole, because lastIndexOf gives -1.
     */
    public static String getFileExt(String fileName) {

        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    /**
     * OK is the only exit because the dialog cannot be cancelled; it opens MainActivity and
     * finishes this screen. The button is resized only after show, once getButton can return it.
     */
    protected void showErrorLoadExistingModelDialog() {

        LayoutInflater inflater = LayoutInflater.from(LoadExistingModel.this);
        View view = inflater.inflate(R.layout.error_load_existing_model, null);

        // Set dialog theme
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LoadExistingModel.this);

        alertDialogBuilder.setView(view);

        // Build the alert dialog
        alertDialogBuilder.setCancelable(false)
                // Set the action buttons
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
        // Create the alert dialog
        AlertDialog dialog = alertDialogBuilder.create();

        dialog.show();

        // resize text of buttons on error/warning dialogs
        Button btn1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }
}
