/*
 * Lists the saved model files, those ending in .fem in the app's private files directory, sorted
 * without regard to case, and deletes the one the user picks after a confirmation dialog. If there
 * are none, a dialog that cannot be cancelled sends the user back to MainActivity instead. A
 * successful delete posts a toast through the shared Handler and closes the screen. A failed
 * delete posts a failure toast and leaves the list open, and cancelling only closes the dialog.
 */
package com.lannoria.flux_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeleteExistingModel extends AppCompatActivity {
    /**
     * Created with the activity on the main thread, so the result toasts posted to it run on that
     * thread's message loop after the click handler returns.
     */
    Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_existing_model);

        final ListView lv = (ListView) findViewById(R.id.file_LV);

        // fileList gives bare names relative to getFilesDir, the same directory the delete step
        // resolves them against.
        String[] fileNames = getApplicationContext().fileList();
        List<String> list = new ArrayList<>();
        // The adapter wraps list itself, so the names added and sorted below show up in it. Its
        // getView sets each row's text to the sp16 dimension in raw pixels.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list){

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
//Cast the list view each item as text view
                View view = super.getView(position,convertView,parent);
                TextView textView = (TextView) view.findViewById(android.R.id.text1);

// Change the text size of list view items
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

// return the view
                return view;
            }
        };
        lv.setAdapter(adapter);

        for (int i = 0; i < fileNames.length; i++) {
            // Only names whose text after the last dot is exactly "fem" in lower case are kept, so
            // a name like Plate.FEM is skipped.
            if (getFileExt(fileNames[i]).equals("fem")) {
                list.add(fileNames[i]);
            }
        }

        // Case-insensitive order, so beam.fem sorts before Plate.fem.
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareToIgnoreCase(o2);
            }
        });


        // With no model files there is nothing to click, so the error dialog is the only way out
        // of this screen.
        if (list.isEmpty()) {

            showErrorDeleteExistingModelDialog();

        } else {

            lv.setAdapter(adapter);

            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("PreferenceFile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // The row text is the file name, and the confirm dialog deletes the file by
                    // that name.
                    String selectedFile = lv.getItemAtPosition(position).toString();

                    showConfirmModelDelete(selectedFile);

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
     * Returns the text after the last dot, so plate.fem gives "fem". A name with no dot makes
     * lastIndexOf return -1, so the whole name comes back.
     */
    public static String getFileExt(String fileName) {

        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    /**
     * The dialog cannot be cancelled, so the back key does not dismiss it and OK is the only exit;
     * OK opens MainActivity and finishes this screen.
     */
    protected void showErrorDeleteExistingModelDialog() {

        LayoutInflater inflater = LayoutInflater.from(DeleteExistingModel.this);
        View view = inflater.inflate(R.layout.error_delete_existing_model, null);

        // Set dialog theme
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DeleteExistingModel.this);

        alertDialogBuilder.setView(view);

        // Build the alert dialog
        alertDialogBuilder.setCancelable(false)
                // Set the action buttons
                .setPositiveButton(getString(R.string.okay),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int id) {

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
        // Create the alert dialog
        AlertDialog dialog = alertDialogBuilder.create();

        // The dialog must be shown before getButton returns its buttons, which is why the button
        // text is resized only after show.
        dialog.show();

        // resize text of buttons on error/warning dialogs
        Button btn1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }
    /**
     * Shows a confirmation naming selectedFile; only the Confirm button touches the file, and the
     * dialog cannot be dismissed with back.
     */
    protected void showConfirmModelDelete(String selectedFile){

        LayoutInflater inflater = LayoutInflater.from(DeleteExistingModel.this);
        View view = inflater.inflate(R.layout.confirm_delete_model, null);

        // Set dialog theme
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DeleteExistingModel.this);

        alertDialogBuilder.setView(view);

        // Set dialog message
        TextView tv1 = (TextView) view.findViewById(R.id.confirmDeleteModelTV1);
        tv1.setText(getString(R.string.confirm_model_file_delete,selectedFile));

        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // The name is resolved in the same private directory that fileList read.
                        // delete returns false if the file could not be removed, and that result
                        // picks which toast is posted.
                        File path = getFilesDir();
                        File deleteModel = new File(path, selectedFile);
                        boolean deleted = deleteModel.delete();

                        if (deleted == true) {

                            mHandler.post(new Runnable() {
                                public void run() {

                                    String success = getString(R.string.model_deleted,selectedFile);

                                    Toast toast = Toast.makeText(DeleteExistingModel.this, success, Toast.LENGTH_SHORT);
                                    // The toast is raised by a vertical margin of 0.2, and its
                                    // message TextView, taken as the first child of the toast's
                                    // LinearLayout view, is resized to the toastText dimension.
                                    toast.setMargin(0,0.2f);
                                    View toastView = toast.getView();
                                    LinearLayout linearLayout = (LinearLayout) toastView;
                                    TextView tv1 = (TextView) linearLayout.getChildAt(0);
                                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });

                            // Only a successful delete closes the screen; after a failure the list
                            // stays open for another try.
                            finish();
                        } else {

                            mHandler.post(new Runnable() {
                                public void run() {

                                    String success = getString(R.string.model_not_deleted,selectedFile);

                                    Toast toast = Toast.makeText(DeleteExistingModel.this, success, Toast.LENGTH_SHORT);
                                    toast.setMargin(0,0.2f);
                                    View toastView = toast.getView();
                                    LinearLayout linearLayout = (LinearLayout) toastView;
                                    TextView tv1 = (TextView) linearLayout.getChildAt(0);
                                    tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                                    toast.show();
                                }
                            });
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only dismisses the dialog, leaving both the file and the list
                        // untouched.
                        dialog.cancel();
                    }
                });

        AlertDialog dialog = alertDialogBuilder.create();

//Show the alert dialog
        dialog.show();

// resize text of buttons on error/warning dialogs
        Button btn1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        Button btn2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }
}
