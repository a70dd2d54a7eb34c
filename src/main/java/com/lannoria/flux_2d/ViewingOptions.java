/*
 * Shows a settings screen whose checkboxes and six dialogs read and write display, grid,
 * coordinate, unit, e-mail, language and analysis settings in one shared preferences file under
 * fixed keys. onCreate loads the stored values into the public fields and the checkboxes. It then
 * hooks each checkbox to write its own key on click and each button to open one dialog. Last, it
 * writes the loaded values back, so absent keys get their defaults saved. Each dialog opens its
 * own editor on the same file and shows current values as hints or preselected radio buttons; on
 * OK it parses the input, updates the matching fields and applies the new values. The language
 * dialog also changes MainActivity.languageID and the resource locale through setAppLocale, while
 * the layout itself is picked from that language only in onCreate.
 */
package com.lannoria.flux_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;


/**
 * Activity that holds the viewing and analysis settings as fields. The fields are filled from
 * preferences in onCreate and changed by the dialog OK handlers. The checkboxes write their
 * preferences directly and do not touch the boolean fields after load.
 */
public class ViewingOptions extends AppCompatActivity {

    /**
     * Display flags mirrored from boolean preferences: node symbols KEY1, numbers KEY2,
     * coordinates KEY3, load symbols KEY4, load values KEY5 and results KEY16; element borders
     * KEY6, numbers KEY7, results KEY9, load symbols KEY10 and load values KEY11; weight symbols
     * KEY12 and weight values KEY13; grid scale KEY14 and grid lines KEY15. They hold the values
     * read in onCreate. Clicking a checkbox later updates only the stored key, not these fields.
     */
    public boolean showNodeSymbols;
    public boolean showNodeNumbers;
    public boolean showNodeCoordinates;
    public boolean showNodeLoadSymbols;
    public boolean showNodeLoadValues;
    public boolean showNodeResults;
    public boolean showElementBorders;
    public boolean showElementNumbers;
    public boolean showElementResults;
    public boolean showElementLoadSymbols;
    public boolean showElementLoadValues;
    public boolean showNodeWeightSymbols;
    public boolean showNodeWeightValues;
    public boolean showGridScale;
    public boolean showGridLines;
    /**
     * Checkbox views for the flags above, looked up once in onCreate from checkBox1 to checkBox15
     * in the same order. Their click listeners read isChecked to decide which value to store.
     */
    private CheckBox showNodeSymbolsCB;
    private CheckBox showNodeNumbersCB;
    private CheckBox showNodeCoordinatesCB;
    private CheckBox showNodeLoadSymbolsCB;
    private CheckBox showNodeLoadValuesCB;
    private CheckBox showNodeResultsCB;
    private CheckBox showElementBordersCB;
    private CheckBox showElementNumbersCB;
    private CheckBox showElementResultsCB;
    private CheckBox showElementLoadSymbolsCB;
    private CheckBox showElementLoadValuesCB;
    private CheckBox showNodeWeightSymbolsCB;
    private CheckBox showNodeWeightValuesCB;
    private CheckBox showGridScaleCB;
    private CheckBox showGridLinesCB;
    /**
     * Grid scale factor read from KEY21. After OK in the grid scale dialog it is always positive,
     * since blank, unparsable or non-positive input falls back to the default below.
     */
    public float gridScaleFactor;
    /**
     * Default grid scale, used when KEY21 is absent and when dialog input is rejected; onCreate
     * also stores it under KEY22.
     */
    public float defaultGridScaleFactor = 2.0f;
    /**
     * Coordinate origin X and Y come from KEY23 and KEY25, both defaulting to 0.0, and their
     * defaults are also stored under KEY24 and KEY26. The origin dialog accepts any parsable
     * float, negatives included, with no range check.
     */
    public float coordinateOriginX;
    public float defcoordinateOriginX = 0.0f;
    public float coordinateOriginY;
    public float defcoordinateOriginY = 0.0f;
    /**
     * Coordinate system type from KEY27, with its default also stored under KEY28. 0 preselects
     * the Cartesian radio button and 1 the polar one, matching the child index read back on OK.
     */
    public int coordinateSystemType;
    public int defcoordinateSystemType = 0;
    /**
     * System of units from KEY29, default 1, also stored under KEY30. Values 0 and 1 are the two
     * English engineering variants and 2 and 3 the two SI variants; all come from the radio
     * button's child index in the units dialog.
     */
    public int systemOfUnits;
    public int defsystemOfUnits = 1;
    /**
     * E-mail address from KEY31. It is static, so it can be read through the class without an
     * instance. An empty string means no address and leaves the dialog field unfilled.
     */
    public static String emailAddress = "";
    /**
     * Analysis settings: solution type from KEY35 (0 steady state, 1 transient, by radio button
     * order), then start time, stop time, time increment and initial temperature from KEY37,
     * KEY39, KEY41 and KEY43. Their defaults are 0, 10, 0.001 and 0.
     */
    int solutionType;
    float startTime;
    float stopTime;
    float timeInc;
    float initialTemp;

    /**
     * Builds the screen, loads stored settings and connects buttons and checkboxes, then writes
     * the loaded values back. The write-back runs once per creation, after all listeners are set,
     * so on a first run the defaults read below end up saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // allows user to return to main activity
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);

        /// select the graphic layout
        if (MainActivity.languageID.equals("en")) {
            // The layout depends on MainActivity.languageID: en and es each select their own
            // layout. The lookups below use the same view ids for either one.
            setContentView(R.layout.activity_viewing_options_en);
        }
        if (MainActivity.languageID.equals("es")) {
            setContentView(R.layout.activity_viewing_options_es);
        }

        // get ids for all buttons
        Button b1 = (Button)findViewById(R.id.button1);
        // Buttons map to dialogs as wired below: button1 grid scale, button2 coordinate origin and
        // type, button3 system of units, button4 e-mail, button5 language, button6 analysis type.
        Button b2 = (Button) findViewById(R.id.button2);
        Button b3 = (Button) findViewById(R.id.button3);
        Button b4 = (Button) findViewById(R.id.button4);
        Button b5 = (Button) findViewById(R.id.button5);
        Button b6 = (Button) findViewById(R.id.button6);

        // get ids for checkboxes
        showNodeSymbolsCB = (CheckBox)findViewById(R.id.checkBox1);
        // The checkbox ids run 1 to 15 in the order of the flag fields, so checkBox6 is node
        // results even though that flag is stored under KEY16.
        showNodeNumbersCB = (CheckBox)findViewById(R.id.checkBox2);
        showNodeCoordinatesCB = (CheckBox)findViewById(R.id.checkBox3);
        showNodeLoadSymbolsCB =(CheckBox)findViewById(R.id.checkBox4);
        showNodeLoadValuesCB = (CheckBox)findViewById(R.id.checkBox5);
        showNodeResultsCB = (CheckBox)findViewById(R.id.checkBox6);
        showElementBordersCB = (CheckBox)findViewById(R.id.checkBox7);
        showElementNumbersCB = (CheckBox)findViewById(R.id.checkBox8);
        showElementResultsCB = (CheckBox)findViewById(R.id.checkBox9);
        showElementLoadSymbolsCB = (CheckBox)findViewById(R.id.checkBox10);
        showElementLoadValuesCB = (CheckBox)findViewById(R.id.checkBox11);
        showNodeWeightSymbolsCB = (CheckBox)findViewById(R.id.checkBox12);
        showNodeWeightValuesCB = (CheckBox)findViewById(R.id.checkBox13);
        showGridScaleCB = (CheckBox)findViewById(R.id.checkBox14);
        showGridLinesCB =(CheckBox)findViewById(R.id.checkBox15);

        // get preferences data
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE);

        // set checkboxes from previous iteration
        showNodeSymbols = prefs.getBoolean("KEY1", true);
        // Each flag defaults to true when its key is absent, so on first launch every checkbox
        // starts checked. The field and the checkbox are set from the same value.
        showNodeSymbolsCB.setChecked(showNodeSymbols);

        showNodeNumbers = prefs.getBoolean("KEY2", true);
        showNodeNumbersCB.setChecked(showNodeNumbers);

        showNodeCoordinates = prefs.getBoolean("KEY3", true);
        showNodeCoordinatesCB.setChecked(showNodeCoordinates);

        showNodeLoadSymbols = prefs.getBoolean("KEY4", true);
        showNodeLoadSymbolsCB.setChecked(showNodeLoadSymbols);

        showNodeLoadValues = prefs.getBoolean("KEY5", true);
        showNodeLoadValuesCB.setChecked(showNodeLoadValues);

        // Node results read KEY16 although its checkbox is sixth; the checkboxes after it go on
        // from KEY6, so key numbers do not follow checkbox order and a new flag needs a key not
        // used in this list.
        showNodeResults = prefs.getBoolean("KEY16", true);
        showNodeResultsCB.setChecked(showNodeResults);

        showElementBorders = prefs.getBoolean("KEY6", true);
        showElementBordersCB.setChecked(showElementBorders);

        showElementNumbers = prefs.getBoolean("KEY7", true);
        showElementNumbersCB.setChecked(showElementNumbers);

        showElementResults = prefs.getBoolean("KEY9", true);
        showElementResultsCB.setChecked(showElementResults);

        showElementLoadSymbols = prefs.getBoolean("KEY10", true);
        showElementLoadSymbolsCB.setChecked(showElementLoadSymbols);

        showElementLoadValues = prefs.getBoolean("KEY11", true);
        showElementLoadValuesCB.setChecked(showElementLoadValues);

        showNodeWeightSymbols = prefs.getBoolean("KEY12", true);
        showNodeWeightSymbolsCB.setChecked(showNodeWeightSymbols);

        showNodeWeightValues = prefs.getBoolean("KEY13", true);
        showNodeWeightValuesCB.setChecked(showNodeWeightValues);

        showGridScale = prefs.getBoolean("KEY14", true);
        showGridScaleCB.setChecked(showGridScale);

        showGridLines = prefs.getBoolean("KEY15", true);
        showGridLinesCB.setChecked(showGridLines);

        // These values have no control on this screen. They are read here so the dialogs can show
        // them as hints or preselections, and so the write-back below can store them.
        gridScaleFactor = prefs.getFloat("KEY21", defaultGridScaleFactor);

        coordinateOriginX = prefs.getFloat("KEY23", defcoordinateOriginX);

        coordinateOriginY = prefs.getFloat("KEY25", defcoordinateOriginY);

        // set coordinate system type and system of units
        coordinateSystemType = prefs.getInt("KEY27", defcoordinateSystemType);

        // The unit default of 1 preselects the second English engineering button in the units
        // dialog.
        systemOfUnits = prefs.getInt("KEY29", defsystemOfUnits);

        // Next the e-mail comes from KEY31 and the language from KEY33, which replaces
        // MainActivity.languageID. That replacement happens after the layout above was picked, so
        // it shapes this screen's layout only on a later creation.
        emailAddress = prefs.getString("KEY31", "");

        // set language
        MainActivity.languageID = prefs.getString("KEY33", "");

        // set transient data
        solutionType = prefs.getInt("KEY35", 0);
        // Transient defaults are start 0.0, stop 10.0 and increment 0.001, with solution type 0
        // read just before. A fresh install therefore starts in steady state with these times
        // ready as hints.
        startTime = prefs.getFloat("KEY37", 0.0f);
        stopTime = prefs.getFloat("KEY39", 10.0f);
        timeInc = prefs.getFloat("KEY41", 0.001f);
        initialTemp = prefs.getFloat("KEY43", 0.0f);

        // start editor modifying preferences
        final SharedPreferences.Editor editor = prefs.edit();

        // button 1: grid scale factor
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button only opens its dialog. The dialogs do not use the editor created
                // above; each opens a fresh editor on the same preferences file, and its OK
                // handler saves what it changes.
                showInputDialog1();
            }
        });

        // button 3: system of units
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog5();
            }
        });

        // button 2: coordinate origin and type
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog3();
            }
        });

        // button 4: email address (email output files)
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog6();
            }
        });

        // button 5: language (multilingual GUI)
        b5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog7();
            }
        });

        // button 6: analysis type and transient data
        b6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog8();
            }
        });

        // checkbox click listener takes user checkbox selections and
        // stores them for later use

        showNodeSymbolsCB.setOnClickListener(new View.OnClickListener() {
            // A CheckBox toggles its state before it calls its click listener, so isChecked
            // already holds the new value here. The shared editor is final so the anonymous
            // listeners can capture it. apply updates the in-memory preferences at once and writes
            // to disk in the background. The matching boolean field is not updated.
            @Override
            public void onClick(View view) {
                if (showNodeSymbolsCB.isChecked()) {
                    editor.putBoolean("KEY1", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY1", false);
                    editor.apply();
                }
            }
        });

        // Same pattern for the remaining checkboxes, each writing only its own key. For example,
        // unchecking node numbers stores false under KEY2 and leaves showNodeNumbers at its loaded
        // value until the next onCreate.
        showNodeNumbersCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showNodeNumbersCB.isChecked()) {
                    editor.putBoolean("KEY2", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY2", false);
                    editor.apply();
                }

            }
        });

        showNodeCoordinatesCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showNodeCoordinatesCB.isChecked()) {
                    editor.putBoolean("KEY3", true);
                    editor.apply();

                } else {
                    editor.putBoolean("KEY3", false);
                    editor.apply();
                }
            }
        });

        showNodeLoadSymbolsCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showNodeLoadSymbolsCB.isChecked()) {
                    editor.putBoolean("KEY4", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY4", false);
                    editor.apply();
                }
            }
        });

        showNodeLoadValuesCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showNodeLoadValuesCB.isChecked()) {
                    editor.putBoolean("KEY5", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY5", false);
                    editor.apply();
                }
            }
        });

        showNodeResultsCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showNodeResultsCB.isChecked()) {
                    editor.putBoolean("KEY16", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY16", false);
                    editor.apply();
                }
            }
        });

        showElementBordersCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showElementBordersCB.isChecked()) {
                    editor.putBoolean("KEY6", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY6", false);
                    editor.apply();
                }
            }
        });

        showElementNumbersCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showElementNumbersCB.isChecked()) {
                    editor.putBoolean("KEY7", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY7", false);
                    editor.apply();
                }
            }
        });

        showElementResultsCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showElementResultsCB.isChecked()) {
                    editor.putBoolean("KEY9", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY9", false);
                    editor.apply();
                }
            }
        });

        showElementLoadSymbolsCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showElementLoadSymbolsCB.isChecked()) {
                    editor.putBoolean("KEY10", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY10", false);
                    editor.apply();
                }
            }
        });

        showElementLoadValuesCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showElementLoadValuesCB.isChecked()) {
                    editor.putBoolean("KEY11", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY11", false);
                    editor.apply();
                }
            }
        });

        showNodeWeightSymbolsCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showNodeWeightSymbolsCB.isChecked()) {
                    editor.putBoolean("KEY12", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY12", false);
                    editor.apply();
                }
            }
        });

        showNodeWeightValuesCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showNodeWeightValuesCB.isChecked()) {
                    editor.putBoolean("KEY13", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY13", false);
                    editor.apply();
                }
            }
        });

        showGridScaleCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showGridScaleCB.isChecked()) {
                    editor.putBoolean("KEY14", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY14", false);
                    editor.apply();
                }
            }
        });

        showGridLinesCB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showGridLinesCB.isChecked()) {
                    editor.putBoolean("KEY15", true);
                    editor.apply();
                } else {
                    editor.putBoolean("KEY15", false);
                    editor.apply();
                }
            }
        });

        // store the current checkbox states
        // note: grid scale factor is set when user accepts new value;
        // it is reset to the default if blank or <= 0

        if (showNodeSymbolsCB.isChecked()) {
            // Because each checkbox was just set from its key, this block stores the same values
            // it read. Its effect is to save the default true for a flag key that was absent.
            editor.putBoolean("KEY1", true);
            editor.apply(); } else {
            editor.putBoolean("KEY1", false);
            editor.apply();
        }

        if (showNodeNumbersCB.isChecked()){
            editor.putBoolean("KEY2", true);
            editor.apply(); } else {
            editor.putBoolean("KEY2", false);
            editor.apply();
        }

        if (showNodeCoordinatesCB.isChecked()){
            editor.putBoolean("KEY3", true);
            editor.apply(); } else {
            editor.putBoolean("KEY3", false);
            editor.apply();
        }

        if (showNodeLoadSymbolsCB.isChecked()){
            editor.putBoolean("KEY4", true);
            editor.apply(); } else {
            editor.putBoolean("KEY4", false);
            editor.apply();
        }

        if (showNodeLoadValuesCB.isChecked()){
            editor.putBoolean("KEY5", true);
            editor.apply(); } else {
            editor.putBoolean("KEY5", false);
            editor.apply();
        }

        // show element borders checkbox
        if (showElementBordersCB.isChecked()){
            editor.putBoolean("KEY6", true);
            editor.apply(); } else {
            editor.putBoolean("KEY6", false);
            editor.apply();
        }

        if(showElementNumbersCB.isChecked()){
            editor.putBoolean("KEY7", true);
            editor.apply(); } else {
            editor.putBoolean("KEY7", false);
            editor.apply();
        }

        if(showElementResultsCB.isChecked()){
            editor.putBoolean("KEY9", true);
            editor.apply(); } else {
            editor.putBoolean("KEY9", false);
            editor.apply();
        }

        if(showElementLoadSymbolsCB.isChecked()){
            editor.putBoolean("KEY10", true);
            editor.apply();} else {
            editor.putBoolean("KEY10", false);
            editor.apply();
        }

        if(showElementLoadValuesCB.isChecked()){
            editor.putBoolean("KEY11", true);
            editor.apply(); } else {
            editor.putBoolean("KEY11", false);
            editor.apply();
        }

        if(showNodeWeightSymbolsCB.isChecked()){
            editor.putBoolean("KEY12", true);
            editor.apply(); } else {
            editor.putBoolean("KEY12", false);
            editor.apply();
        }

        if(showNodeWeightValuesCB.isChecked()){
            editor.putBoolean("KEY13", true);
            editor.apply(); } else {
            editor.putBoolean("KEY13", false);
            editor.apply();
        }

        if(showGridScaleCB.isChecked()){
            editor.putBoolean("KEY14", true);
            editor.apply(); } else {
            editor.putBoolean("KEY14", false);
            editor.apply();
        }

        if(showGridLinesCB.isChecked()){
            editor.putBoolean("KEY15", true);
            editor.apply(); } else {
            editor.putBoolean("KEY15", false);
            editor.apply();
        }

        // grid scale
        editor.putFloat("KEY21", gridScaleFactor);
        // Defaults are stored beside current values under KEY22, KEY24, KEY26, KEY28 and KEY30.
        // Nothing in this class reads those keys back.
        editor.putFloat("KEY22", defaultGridScaleFactor);

        // coordinate origin
        editor.putFloat("KEY23", coordinateOriginX);
        editor.putFloat("KEY24", defcoordinateOriginX);
        editor.putFloat("KEY25", coordinateOriginY);
        editor.putFloat("KEY26", defcoordinateOriginY);
        editor.putInt("KEY27", coordinateSystemType);
        editor.putInt("KEY28", defcoordinateSystemType);

        // system of units
        editor.putInt("KEY29", systemOfUnits);
        editor.putInt("KEY30", defsystemOfUnits);
        editor.putString("KEY31", emailAddress);
        // The language written back is the value just read from KEY33, not the value that picked
        // the layout above.
        editor.putString("KEY33", MainActivity.languageID);

        // transient data
        editor.putInt("KEY35", solutionType);
        editor.putFloat("KEY37", startTime);
        editor.putFloat("KEY39", stopTime);
        editor.putFloat("KEY41", timeInc);
        editor.putFloat("KEY43", initialTemp);

        // The puts since the last checkbox apply wait in the editor and are written together by
        // this single apply.
        editor.apply();

    }

    /**
     * Handles the up arrow enabled in onCreate by finishing this activity; other menu ids go to
     * the superclass. Nothing needs saving here, because each change was applied when it was made.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        /// to return to the main activity
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for a grid scale factor; the hint shows the current and default values. OK turns blank
     * input into the default, parses the rest, rejects non-positive numbers, then stores the
     * result under KEY21 and in gridScaleFactor. Cancel closes without touching either.
     */
    protected void showInputDialog1() {

        // open preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // initiate custom alert dialog
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        // Inflated with no parent; the dialog takes the view through setView below.
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_scalefactor, null);

        // apply custom dialog theme
        setTheme(R.style.AlertDialogCustom);
        // The custom style is applied to this activity just before the builder is made, so the
        // builder, created from the activity, takes its dialog styling from that theme.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);

        alertDialogBuilder.setView(promptView);

        final EditText editText = (EditText) promptView.findViewById(R.id.edittext);
        editText.setHintTextColor(Color.parseColor("#bbbbbb"));
        // The hint string takes two float arguments, current then default. For example, with a
        // factor of 0.5 the hint carries 0.5 and 2.0.
        editText.setHint(getString(R.string.hint_grid_scale_factor, gridScaleFactor, defaultGridScaleFactor));
        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // Non-cancelable: back presses and outside touches do nothing, so the dialog ends only
        // through OK or Cancel.
        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                // matches with an empty pattern is true only for empty text, so this is an empty
                // check. A field of only spaces goes to parsing instead, where parseFloat throws
                // and the catch also picks the default.
                if (editText.getText().toString().matches("")) {
                    gridScaleFactor = defaultGridScaleFactor;
                }
                else {
                    // Worked example: "0.5" is kept as 0.5. Both "-3" and "0" fall to the reset
                    // below and become 2.0, so the stored factor is always positive after OK.
                    // Text that is not a number, such as a lone sign or point, counts as blank.
                    try {
                        gridScaleFactor = Float.parseFloat(editText.getText().toString());
                    } catch (NumberFormatException e) {
                        gridScaleFactor = defaultGridScaleFactor;
                    }
                    // if grid scale factor is <= 0, reset to default
                    if (gridScaleFactor <= 0.0f) { gridScaleFactor = defaultGridScaleFactor; }
                }

                // Stored under the same key onCreate reads, so the new factor outlasts restarts;
                // the field already holds it for this instance.
                editor.putFloat("KEY21", gridScaleFactor);
                editor.apply();

            }
        }).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel leaves gridScaleFactor and KEY21 as they were, since only the OK
                        // handler changes them.
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // show the keyboard automatically
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // show must come before getButton below, because the dialog's buttons are created when it
        // is shown.
        alertDialog.show();
        // changes button text size
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Asks for coordinate system type and origin. The radio group is preselected from
     * coordinateSystemType, and each origin field shows its current and default value as a hint.
     * OK reads the checked button's child index as the new type and parses both origins, where
     * blank or unparsable text gives 0.0. It then stores KEY23, KEY25 and KEY27 together.
     */
    protected void showInputDialog3() {

        // open shared preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // custom alert dialog
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(
                ViewingOptions.this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_coordinate_system, null);

        // apply custom dialog theme
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);

        alertDialogBuilder.setView(promptView);

        final RadioGroup radioGroup = (RadioGroup) promptView.findViewById(R.id.radio_group1);

        final EditText editText_coordinateOriginX = (EditText) promptView.findViewById(R.id.editText_coordinateOriginX);
        final EditText editText_coordinateOriginY = (EditText) promptView.findViewById(R.id.editText_coordinateOriginY);

        // set default selected type
        if (coordinateSystemType == 0) {
            // Only types 0 and 1 preselect a button; any other stored value leaves the group
            // unchecked.
            radioGroup.check(R.id.radioButtonCartesian);
        }
        if (coordinateSystemType == 1) {
            radioGroup.check(R.id.radioButtonPolar);
        }

        editText_coordinateOriginX.setHintTextColor(Color.parseColor("#bbbbbb"));
        editText_coordinateOriginY.setHintTextColor(Color.parseColor("#bbbbbb"));
        // Both fields use the same hint string, each given its own axis's current and default
        // values.
        editText_coordinateOriginX.setHint(getString(R.string.hint_coordinate_origin, coordinateOriginX, defcoordinateOriginX));
        editText_coordinateOriginY.setHint(getString(R.string.hint_coordinate_origin, coordinateOriginY, defcoordinateOriginY));

        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                // set coordinate system type
                int idx = radioGroup.getCheckedRadioButtonId();
                View radio_button = radioGroup.findViewById(idx);
                // The type is the checked button's position among the group's children, so the
                // buttons must stay in Cartesian-then-polar order in the layout. If nothing is
                // checked, the id is -1, findViewById finds no view and indexOfChild returns -1.
                coordinateSystemType = radioGroup.indexOfChild(radio_button);

                // set coordinate origin x
                if (editText_coordinateOriginX.getText().toString().matches("")   ) {
                    // Blank X resets to the default rather than keeping the previous origin. For
                    // example, a stored origin of 5.0 with a blank field on OK gives 0.0.
                    coordinateOriginX = defcoordinateOriginX;
                } else {
                    // Text that is not a number, such as a lone sign or point, counts as blank.
                    try {
                        coordinateOriginX = Float.parseFloat(editText_coordinateOriginX.getText().toString());
                    } catch (NumberFormatException e) {
                        coordinateOriginX = defcoordinateOriginX;
                    } }

                // set coordinate origin y
                if (editText_coordinateOriginY.getText().toString().matches("")   ) {
                    coordinateOriginY = defcoordinateOriginY;
                } else {
                    try {
                        coordinateOriginY = Float.parseFloat(editText_coordinateOriginY.getText().toString());
                    } catch (NumberFormatException e) {
                        coordinateOriginY = defcoordinateOriginY;
                    } }

                // store values
                editor.putFloat("KEY23", coordinateOriginX);
                // The three values are queued on one editor and applied once, so origin and type
                // are saved together.
                editor.putFloat("KEY25", coordinateOriginY);
                editor.putInt("KEY27", coordinateSystemType);
                editor.apply();
            }
        }).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel leaves the origin and type unchanged, since only the OK handler
                        // assigns them.
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show the keyboard automatically
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        // changes button text size
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Shows the unit choice with two label columns, English engineering and SI. The current
     * system's column has black text on a highlight whose color tells its two variants apart; the
     * other column is dark gray on black. Tapping a button restyles both columns at once and sets
     * systemOfUnits. OK stores it under KEY29, and Cancel reloads it from there.
     */
    protected void showInputDialog5() {

        // open preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // initiate custom alert dialog
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(
                ViewingOptions.this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_system_of_units, null);

        // apply custom dialog theme
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);

        alertDialogBuilder.setView(promptView);

        final RadioGroup radioGroup = (RadioGroup) promptView.findViewById(R.id.radio_group1);

        // Eighteen labels, nine per column, for length, mass, weight, density, conductivity,
        // section, temperature, gravity and specific heat.
        final TextView lengthEETV = promptView.findViewById(R.id.lengthEETV);
        final TextView massEETV = promptView.findViewById(R.id.massEETV);
        final TextView weightEETV = promptView.findViewById(R.id.weightEETV);
        final TextView densityEETV = promptView.findViewById(R.id.densityEETV);
        final TextView conductivityEETV = promptView.findViewById(R.id.conductivityEETV);
        final TextView sectionEETV = promptView.findViewById(R.id.sectionEETV);
        final TextView tempEETV = promptView.findViewById(R.id.tempEETV);
        final TextView gravityEETV = promptView.findViewById(R.id.gravityEETV);
        final TextView specific_heatEETV = promptView.findViewById(R.id.specific_heatEETV);
        final TextView lengthSITV = promptView.findViewById(R.id.lengthSITV);
        final TextView massSITV = promptView.findViewById(R.id.massSITV);
        final TextView weightSITV = promptView.findViewById(R.id.weightSITV);
        final TextView densitySITV = promptView.findViewById(R.id.densitySITV);
        final TextView conductivitySITV = promptView.findViewById(R.id.conductivitySITV);
        final TextView sectionSITV = promptView.findViewById(R.id.sectionSITV);
        final TextView tempSITV = promptView.findViewById(R.id.tempSITV);
        final TextView gravitySITV = promptView.findViewById(R.id.gravitySITV);
        final TextView specific_heatSITV = promptView.findViewById(R.id.specific_heatSITV);

        // Values 0 and 1 style the English engineering column. A value outside 0 to 3 matches
        // neither block, so the group stays unchecked and the labels keep their inflated look.
        if ((systemOfUnits == 0) || (systemOfUnits ==1)) {
            // English engineering units
            if (systemOfUnits == 0) {
                radioGroup.check(R.id.radioButtonEE_1);

                // Only the length, density, conductivity, section and gravity labels change text
                // between the two English variants. Mass, weight, temperature and specific heat
                // keep the text from the layout.
                lengthEETV.setText(R.string.ft);
                densityEETV.setText(R.string.lbf_ft3);
                conductivityEETV.setText(R.string.btu_sec_ft_f);
                sectionEETV.setText(R.string.t_ft_a_ft2);
                gravityEETV.setText(R.string.ft_sec2);

                // Variant 0 uses one highlight color and variant 1 another, applied to all nine
                // labels of the column.
                lengthEETV.setBackgroundColor(Color.rgb(255,255,204));
                massEETV.setBackgroundColor(Color.rgb(255,255,204));
                weightEETV.setBackgroundColor(Color.rgb(255,255,204));
                densityEETV.setBackgroundColor(Color.rgb(255,255,204));
                conductivityEETV.setBackgroundColor(Color.rgb(255,255,204));
                sectionEETV.setBackgroundColor(Color.rgb(255,255,204));
                tempEETV.setBackgroundColor(Color.rgb(255,255,204));
                gravityEETV.setBackgroundColor(Color.rgb(255,255,204));
                specific_heatEETV.setBackgroundColor(Color.rgb(255,255,204));
            }
            if (systemOfUnits == 1) {
                radioGroup.check(R.id.radioButtonEE_2);

                lengthEETV.setText(R.string.in);
                densityEETV.setText(R.string.lbf_in3);
                conductivityEETV.setText(R.string.btu_sec_in_f);
                sectionEETV.setText(R.string.t_in_a_in2);
                gravityEETV.setText(R.string.in_sec2);


                lengthEETV.setBackgroundColor(Color.rgb(255,204,204));
                massEETV.setBackgroundColor(Color.rgb(255,204,204));
                weightEETV.setBackgroundColor(Color.rgb(255,204,204));
                densityEETV.setBackgroundColor(Color.rgb(255,204,204));
                conductivityEETV.setBackgroundColor(Color.rgb(255,204,204));
                sectionEETV.setBackgroundColor(Color.rgb(255,204,204));
                tempEETV.setBackgroundColor(Color.rgb(255,204,204));
                gravityEETV.setBackgroundColor(Color.rgb(255,204,204));
                specific_heatEETV.setBackgroundColor(Color.rgb(255,204,204));
            }
            // selected system in black text
            lengthEETV.setTextColor(Color.BLACK);
            massEETV.setTextColor(Color.BLACK);
            weightEETV.setTextColor(Color.BLACK);
            densityEETV.setTextColor(Color.BLACK);
            conductivityEETV.setTextColor(Color.BLACK);
            sectionEETV.setTextColor(Color.BLACK);
            tempEETV.setTextColor(Color.BLACK);
            gravityEETV.setTextColor(Color.BLACK);
            specific_heatEETV.setTextColor(Color.BLACK);
            // other system grayed out
            lengthSITV.setTextColor(Color.DKGRAY);
            massSITV.setTextColor(Color.DKGRAY);
            weightSITV.setTextColor(Color.DKGRAY);
            densitySITV.setTextColor(Color.DKGRAY);
            conductivitySITV.setTextColor(Color.DKGRAY);
            sectionSITV.setTextColor(Color.DKGRAY);
            tempSITV.setTextColor(Color.DKGRAY);
            gravitySITV.setTextColor(Color.DKGRAY);
            specific_heatSITV.setTextColor(Color.DKGRAY);
            lengthSITV.setBackgroundColor(Color.BLACK);
            massSITV.setBackgroundColor(Color.BLACK);
            weightSITV.setBackgroundColor(Color.BLACK);
            densitySITV.setBackgroundColor(Color.BLACK);
            conductivitySITV.setBackgroundColor(Color.BLACK);
            sectionSITV.setBackgroundColor(Color.BLACK);
            tempSITV.setBackgroundColor(Color.BLACK);
            gravitySITV.setBackgroundColor(Color.BLACK);
            specific_heatSITV.setBackgroundColor(Color.BLACK);

        }

        // SI values 2 and 3 mirror the block above with the columns swapped. Here mass and
        // specific heat also change text between variants, while weight and temperature keep the
        // layout text.
        if ((systemOfUnits == 2) || (systemOfUnits ==3)) {
            // SI units
            if (systemOfUnits == 2) {
                radioGroup.check(R.id.radioButtonSI_1);
                lengthSITV.setText(R.string.m);
                massSITV.setText(R.string.kg);
                densitySITV.setText(R.string.kg_m3);
                conductivitySITV.setText(R.string.w_m_c);
                sectionSITV.setText(R.string.t_m_a_m2);
                gravitySITV.setText(R.string.m_sec2);
                specific_heatSITV.setText(R.string.j_kg_c);


                lengthSITV.setBackgroundColor(Color.rgb(255,255,204));
                massSITV.setBackgroundColor(Color.rgb(255,255,204));
                weightSITV.setBackgroundColor(Color.rgb(255,255,204));
                densitySITV.setBackgroundColor(Color.rgb(255,255,204));
                conductivitySITV.setBackgroundColor(Color.rgb(255,255,204));
                sectionSITV.setBackgroundColor(Color.rgb(255,255,204));
                tempSITV.setBackgroundColor(Color.rgb(255,255,204));
                gravitySITV.setBackgroundColor(Color.rgb(255,255,204));
                specific_heatSITV.setBackgroundColor(Color.rgb(255,255,204));
            }
            if (systemOfUnits == 3) {
                radioGroup.check(R.id.radioButtonSI_2);
                lengthSITV.setText(R.string.cm);
                massSITV.setText(R.string.g);
                densitySITV.setText(R.string.g_cm3);
                conductivitySITV.setText(R.string.w_cm_c);
                sectionSITV.setText(R.string.t_cm_a_cm2);
                gravitySITV.setText(R.string.cm_sec2);
                specific_heatSITV.setText(R.string.j_g_c);


                lengthSITV.setBackgroundColor(Color.rgb(255,204,204));
                massSITV.setBackgroundColor(Color.rgb(255,204,204));
                weightSITV.setBackgroundColor(Color.rgb(255,204,204));
                densitySITV.setBackgroundColor(Color.rgb(255,204,204));
                conductivitySITV.setBackgroundColor(Color.rgb(255,204,204));
                sectionSITV.setBackgroundColor(Color.rgb(255,204,204));
                tempSITV.setBackgroundColor(Color.rgb(255,204,204));
                gravitySITV.setBackgroundColor(Color.rgb(255,204,204));
                specific_heatSITV.setBackgroundColor(Color.rgb(255,204,204));
            }

            // selected system in black text
            lengthSITV.setTextColor(Color.BLACK);
            massSITV.setTextColor(Color.BLACK);
            weightSITV.setTextColor(Color.BLACK);
            densitySITV.setTextColor(Color.BLACK);
            conductivitySITV.setTextColor(Color.BLACK);
            sectionSITV.setTextColor(Color.BLACK);
            tempSITV.setTextColor(Color.BLACK);
            gravitySITV.setTextColor(Color.BLACK);
            specific_heatSITV.setTextColor(Color.BLACK);
            // other system grayed out
            lengthEETV.setTextColor(Color.DKGRAY);
            massEETV.setTextColor(Color.DKGRAY);
            weightEETV.setTextColor(Color.DKGRAY);
            densityEETV.setTextColor(Color.DKGRAY);
            conductivityEETV.setTextColor(Color.DKGRAY);
            sectionEETV.setTextColor(Color.DKGRAY);
            tempEETV.setTextColor(Color.DKGRAY);
            gravityEETV.setTextColor(Color.DKGRAY);
            specific_heatEETV.setTextColor(Color.DKGRAY);
            lengthEETV.setBackgroundColor(Color.BLACK);
            massEETV.setBackgroundColor(Color.BLACK);
            weightEETV.setBackgroundColor(Color.BLACK);
            densityEETV.setBackgroundColor(Color.BLACK);
            conductivityEETV.setBackgroundColor(Color.BLACK);
            sectionEETV.setBackgroundColor(Color.BLACK);
            tempEETV.setBackgroundColor(Color.BLACK);
            gravityEETV.setBackgroundColor(Color.BLACK);
            specific_heatEETV.setBackgroundColor(Color.BLACK);
        }

        // The listener repeats the styling above for each new choice and writes systemOfUnits as
        // soon as a button is tapped, before OK.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radio_button = group.findViewById(checkedId);
                systemOfUnits = group.indexOfChild(radio_button);

                if ((systemOfUnits == 0) || (systemOfUnits ==1)) {
                    // English engineering units
                    if (systemOfUnits == 0) {
                        // Checking the button that is already checked returns at once inside
                        // RadioGroup, so this call does not fire the listener again.
                        radioGroup.check(R.id.radioButtonEE_1);
                        lengthEETV.setText(R.string.ft);
                        densityEETV.setText(R.string.lbf_ft3);
                        conductivityEETV.setText(R.string.btu_sec_ft_f);
                        sectionEETV.setText(R.string.t_ft_a_ft2);
                        gravityEETV.setText(R.string.ft_sec2);

                        lengthEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        massEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        weightEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        densityEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        conductivityEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        sectionEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        tempEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        gravityEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                        specific_heatEETV.setBackgroundColor(Color.rgb(255, 255, 204));
                    }
                    if (systemOfUnits == 1) {
                        radioGroup.check(R.id.radioButtonEE_2);
                        lengthEETV.setText(R.string.in);
                        densityEETV.setText(R.string.lbf_in3);
                        conductivityEETV.setText(R.string.btu_sec_in_f);
                        sectionEETV.setText(R.string.t_in_a_in2);
                        gravityEETV.setText(R.string.in_sec2);


                        lengthEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        massEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        weightEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        densityEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        conductivityEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        sectionEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        tempEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        gravityEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                        specific_heatEETV.setBackgroundColor(Color.rgb(255, 204, 204));
                    }
                    // selected system in black text
                    lengthEETV.setTextColor(Color.BLACK);
                    massEETV.setTextColor(Color.BLACK);
                    weightEETV.setTextColor(Color.BLACK);
                    densityEETV.setTextColor(Color.BLACK);
                    conductivityEETV.setTextColor(Color.BLACK);
                    sectionEETV.setTextColor(Color.BLACK);
                    tempEETV.setTextColor(Color.BLACK);
                    gravityEETV.setTextColor(Color.BLACK);
                    specific_heatEETV.setTextColor(Color.BLACK);
                    // other system grayed out
                    lengthSITV.setTextColor(Color.DKGRAY);
                    massSITV.setTextColor(Color.DKGRAY);
                    weightSITV.setTextColor(Color.DKGRAY);
                    densitySITV.setTextColor(Color.DKGRAY);
                    conductivitySITV.setTextColor(Color.DKGRAY);
                    sectionSITV.setTextColor(Color.DKGRAY);
                    tempSITV.setTextColor(Color.DKGRAY);
                    gravitySITV.setTextColor(Color.DKGRAY);
                    specific_heatSITV.setTextColor(Color.DKGRAY);
                    lengthSITV.setBackgroundColor(Color.BLACK);
                    massSITV.setBackgroundColor(Color.BLACK);
                    weightSITV.setBackgroundColor(Color.BLACK);
                    densitySITV.setBackgroundColor(Color.BLACK);
                    conductivitySITV.setBackgroundColor(Color.BLACK);
                    sectionSITV.setBackgroundColor(Color.BLACK);
                    tempSITV.setBackgroundColor(Color.BLACK);
                    gravitySITV.setBackgroundColor(Color.BLACK);
                    specific_heatSITV.setBackgroundColor(Color.BLACK);

                }

                if ((systemOfUnits == 2) || (systemOfUnits ==3)) {
                    // SI units
                    if (systemOfUnits == 2) {
                        radioGroup.check(R.id.radioButtonSI_1);
                        lengthSITV.setText(R.string.m);
                        massSITV.setText(R.string.kg);
                        densitySITV.setText(R.string.kg_m3);
                        conductivitySITV.setText(R.string.w_m_c);
                        sectionSITV.setText(R.string.t_m_a_m2);
                        gravitySITV.setText(R.string.m_sec2);
                        specific_heatSITV.setText(R.string.j_kg_c);

                        lengthSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        massSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        weightSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        densitySITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        conductivitySITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        sectionSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        tempSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        gravitySITV.setBackgroundColor(Color.rgb(255, 255, 204));
                        specific_heatSITV.setBackgroundColor(Color.rgb(255, 255, 204));
                    }
                    if (systemOfUnits == 3) {
                        radioGroup.check(R.id.radioButtonSI_2);
                        lengthSITV.setText(R.string.cm);
                        massSITV.setText(R.string.g);
                        densitySITV.setText(R.string.g_cm3);
                        conductivitySITV.setText(R.string.w_cm_c);
                        sectionSITV.setText(R.string.t_cm_a_cm2);
                        gravitySITV.setText(R.string.cm_sec2);
                        specific_heatSITV.setText(R.string.j_g_c);


                        lengthSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        massSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        weightSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        densitySITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        conductivitySITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        sectionSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        tempSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        gravitySITV.setBackgroundColor(Color.rgb(255, 204, 204));
                        specific_heatSITV.setBackgroundColor(Color.rgb(255, 204, 204));
                    }

                    // selected system in black text
                    lengthSITV.setTextColor(Color.BLACK);
                    massSITV.setTextColor(Color.BLACK);
                    weightSITV.setTextColor(Color.BLACK);
                    densitySITV.setTextColor(Color.BLACK);
                    conductivitySITV.setTextColor(Color.BLACK);
                    sectionSITV.setTextColor(Color.BLACK);
                    tempSITV.setTextColor(Color.BLACK);
                    gravitySITV.setTextColor(Color.BLACK);
                    specific_heatSITV.setTextColor(Color.BLACK);
                    // other system grayed out
                    lengthEETV.setTextColor(Color.DKGRAY);
                    massEETV.setTextColor(Color.DKGRAY);
                    weightEETV.setTextColor(Color.DKGRAY);
                    densityEETV.setTextColor(Color.DKGRAY);
                    conductivityEETV.setTextColor(Color.DKGRAY);
                    sectionEETV.setTextColor(Color.DKGRAY);
                    tempEETV.setTextColor(Color.DKGRAY);
                    gravityEETV.setTextColor(Color.DKGRAY);
                    specific_heatEETV.setTextColor(Color.DKGRAY);
                    lengthEETV.setBackgroundColor(Color.BLACK);
                    massEETV.setBackgroundColor(Color.BLACK);
                    weightEETV.setBackgroundColor(Color.BLACK);
                    densityEETV.setBackgroundColor(Color.BLACK);
                    conductivityEETV.setBackgroundColor(Color.BLACK);
                    sectionEETV.setBackgroundColor(Color.BLACK);
                    tempEETV.setBackgroundColor(Color.BLACK);
                    gravityEETV.setBackgroundColor(Color.BLACK);
                    specific_heatEETV.setBackgroundColor(Color.BLACK);
                }


            }
        });

        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                // set system of units
                int idx = radioGroup.getCheckedRadioButtonId();
                View radio_button = radioGroup.findViewById(idx);
                // Reads the index again from the group; it equals what the listener last set, and
                // it is the value stored below.
                systemOfUnits = radioGroup.indexOfChild(radio_button);

                editor.putInt("KEY29", systemOfUnits);
                editor.apply();

            }
        }).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Drops the choice the change listener took; KEY29 still holds the units.
                        systemOfUnits = prefs.getInt("KEY29", defsystemOfUnits);
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // No soft input mode is set here, unlike the text-entry dialogs, since this dialog holds
        // only radio buttons.
        alertDialog.show();
        // changes button text size
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));


    }

    /**
     * Asks for the e-mail address, with the field prefilled from the stored address when there is
     * one. OK stores the text under KEY31 and in the static field, and Cancel changes neither.
     */
    protected void showInputDialog6() {

        // open preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // initiate custom alert dialog
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_file_sharing, null);

        // apply custom dialog theme
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);

        alertDialogBuilder.setView(promptView);

        final EditText editText_email= (EditText) promptView.findViewById(R.id.editText_email);
        if (!emailAddress.equals("")) {
            editText_email.setText(emailAddress);
        }

        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                // Both branches store the field's text, since blank text already equals the empty
                // string. The text is not checked or trimmed, so surrounding spaces are kept.
                if (editText_email.getText().toString().matches("")) {
                    emailAddress = "";
                }
                else {
                    emailAddress = editText_email.getText().toString();
                }

                editor.putString("KEY31", emailAddress);
                editor.apply();

            }
        }).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // show the keyboard automatically
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alertDialog.show();
        // changes button text size
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Lets the user pick English or Spanish. OK maps the checked button's child index, 0 to en and
     * 1 to es, and updates MainActivity.languageID. It then applies the locale to this activity's
     * resources and stores the code under KEY33.
     */
    protected void showInputDialog7() {

        // open preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // initiate custom alert dialog
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(ViewingOptions.this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_language, null);

        // apply custom dialog theme
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);

        alertDialogBuilder.setView(promptView);

        final RadioGroup radioGroup = (RadioGroup) promptView.findViewById(R.id.radio_group1);

        // preselect the current language
        if (MainActivity.languageID.equals("en")) {
            // Only en and es preselect a button; any other code leaves the group unchecked.
            radioGroup.check(R.id.radioButtonEnglish);
        }
        if (MainActivity.languageID.equals("es")) {
            radioGroup.check(R.id.radioButtonSpanish);
        }

        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                {
                    final int idx = radioGroup.getCheckedRadioButtonId();
                    View radio_button = radioGroup.findViewById(idx);
                    final int out_idx = radioGroup.indexOfChild(radio_button);
                    // An index other than 0 or 1, such as -1 when nothing is checked, leaves the
                    // language as it was. That unchanged code is still passed to setAppLocale and
                    // stored.
                    if (out_idx == 0) {
                        MainActivity.languageID = "en";
                    }
                    if (out_idx == 1) {
                        MainActivity.languageID = "es";
                    }

                    // The locale change affects resources fetched afterwards. This screen's layout
                    // was picked in onCreate and is not rebuilt here, so the new choice shows
                    // fully the next time the activity is created.
                    setAppLocale(MainActivity.languageID);


                    // KEY33 is the key onCreate reads into MainActivity.languageID, so the choice
                    // carries into later creations of this activity.
                    editor.putString("KEY33", MainActivity.languageID);
                    editor.apply();
                }
            }
        }).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        // changes button text size
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));

    }

    /**
     * Edits the analysis type and transient parameters. The solution type enables the four time
     * and temperature fields for transient and greys them out for steady state, both when the
     * dialog opens and on each change. OK stores the type and parsed numbers under KEY35, KEY37,
     * KEY39, KEY41 and KEY43. Cancel restores the type from KEY35.
     */
    protected void showInputDialog8() {

        // open preferences
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // initiate custom alert dialog
        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(
                ViewingOptions.this);
        View promptView = layoutInflaterAndroid.inflate(R.layout.input_analysis_type, null);

        // apply custom dialog theme
        setTheme(R.style.AlertDialogCustom);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ViewingOptions.this);

        alertDialogBuilder.setView(promptView);

        // Each parameter has a label, an input and a units label, and all three are restyled
        // together when the type changes.
        final TextView startTimeTV = (TextView) promptView.findViewById(R.id.startTimeTV);
        final EditText editText_startTime = (EditText) promptView.findViewById(R.id.editText_startTime);
        final TextView startTimeUnits = (TextView) promptView.findViewById(R.id.startTimeUnits);

        final TextView stopTimeTV = (TextView) promptView.findViewById(R.id.stopTimeTV);
        final EditText editText_stopTime = (EditText) promptView.findViewById(R.id.editText_stopTime);
        final TextView stopTimeUnits = (TextView) promptView.findViewById(R.id.stopTimeUnits);

        final TextView timeIncTV = (TextView) promptView.findViewById(R.id.timeIncTV);
        final EditText editText_timeInc = (EditText) promptView.findViewById(R.id.editText_timeInc);
        final TextView timeIncUnits = (TextView) promptView.findViewById(R.id.timeIncUnits);

        final TextView initialTempTV = (TextView) promptView.findViewById(R.id.initialTempTV);
        final EditText editText_initialTemp = (EditText) promptView.findViewById(R.id.editText_initialTemp);
        final TextView initialTempUnits = (TextView) promptView.findViewById(R.id.initialTempUnits);

        final RadioGroup radioGroup = (RadioGroup) promptView.findViewById(R.id.radio_group1);


        // preselect the current solution type
        if (solutionType == 0) {
            radioGroup.check(R.id.radioButtonSteadyState);
        }
        if (solutionType ==1) {
            radioGroup.check(R.id.radioButtonTransient);
        }

        // Each hint carries the current value of its parameter. For example, on a fresh install
        // the stop time hint is formed from 10.0.
        editText_startTime.setHint(getString(R.string.hint_start_time, startTime));
        editText_stopTime.setHint(getString(R.string.hint_stop_time, stopTime));
        editText_timeInc.setHint(getString(R.string.hint_time_inc, timeInc));
        editText_initialTemp.setHint(getString(R.string.hint_initial_temp, initialTemp));

        editText_startTime.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_stopTime.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_timeInc.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        editText_initialTemp.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        // Steady state disables the inputs and paints them dark gray with black hints; the
        // listener below repeats the same styling.
        if (solutionType == 0) {
            startTimeTV.setTextColor(Color.DKGRAY);
            editText_startTime.setEnabled(false);
            editText_startTime.setBackgroundColor(Color.DKGRAY);
            editText_startTime.setHintTextColor(Color.BLACK);
            startTimeUnits.setTextColor(Color.DKGRAY);
            stopTimeTV.setTextColor(Color.DKGRAY);
            editText_stopTime.setEnabled(false);
            editText_stopTime.setBackgroundColor(Color.DKGRAY);
            editText_stopTime.setHintTextColor(Color.BLACK);
            stopTimeUnits.setTextColor(Color.DKGRAY);
            timeIncTV.setTextColor(Color.DKGRAY);
            editText_timeInc.setEnabled(false);
            editText_timeInc.setBackgroundColor(Color.DKGRAY);
            editText_timeInc.setHintTextColor(Color.BLACK);
            timeIncUnits.setTextColor(Color.DKGRAY);
            initialTempTV.setTextColor(Color.DKGRAY);
            editText_initialTemp.setEnabled(false);
            editText_initialTemp.setBackgroundColor(Color.DKGRAY);
            editText_initialTemp.setHintTextColor(Color.BLACK);
            initialTempUnits.setTextColor(Color.DKGRAY);
        }

        // Transient enables the inputs and gives each one the shapes drawable as background, with
        // light gray hints and white labels.
        if (solutionType == 1) {
            startTimeTV.setTextColor(Color.WHITE);
            editText_startTime.setEnabled(true);
            editText_startTime.setBackground(getDrawable(R.drawable.shapes));
            editText_startTime.setHintTextColor(Color.LTGRAY);
            startTimeUnits.setTextColor(Color.WHITE);
            stopTimeTV.setTextColor(Color.WHITE);
            editText_stopTime.setEnabled(true);
            editText_stopTime.setBackground(getDrawable(R.drawable.shapes));
            editText_stopTime.setHintTextColor(Color.LTGRAY);
            stopTimeUnits.setTextColor(Color.WHITE);
            timeIncTV.setTextColor(Color.WHITE);
            editText_timeInc.setEnabled(true);
            editText_timeInc.setBackground(getDrawable(R.drawable.shapes));
            editText_timeInc.setHintTextColor(Color.LTGRAY);
            timeIncUnits.setTextColor(Color.WHITE);
            initialTempTV.setTextColor(Color.WHITE);
            editText_initialTemp.setEnabled(true);
            editText_initialTemp.setBackground(getDrawable(R.drawable.shapes));
            editText_initialTemp.setHintTextColor(Color.LTGRAY);
            initialTempUnits.setTextColor(Color.WHITE);
        }

        if ((systemOfUnits == 0) || (systemOfUnits ==1)) {
            // The initial temperature units label gets the f string as a hint for units 0 and 1
            // and the c string for units 2 and 3. It is set only when the dialog opens, from the
            // units stored at that time.
            initialTempUnits.setHint(R.string.f);
        }

        if ((systemOfUnits == 2) || (systemOfUnits ==3)) {
            initialTempUnits.setHint(R.string.c);
        }

        // Tapping a type sets solutionType right away and restyles the inputs, which is why Cancel
        // reloads the type from KEY35.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View radio_button = group.findViewById(checkedId);
                solutionType = group.indexOfChild(radio_button);

                if (solutionType == 0) {
                    startTimeTV.setTextColor(Color.DKGRAY);
                    editText_startTime.setEnabled(false);
                    editText_startTime.setBackgroundColor(Color.DKGRAY);
                    editText_startTime.setHintTextColor(Color.BLACK);
                    startTimeUnits.setTextColor(Color.DKGRAY);
                    stopTimeTV.setTextColor(Color.DKGRAY);
                    editText_stopTime.setEnabled(false);
                    editText_stopTime.setBackgroundColor(Color.DKGRAY);
                    editText_stopTime.setHintTextColor(Color.BLACK);
                    stopTimeUnits.setTextColor(Color.DKGRAY);
                    timeIncTV.setTextColor(Color.DKGRAY);
                    editText_timeInc.setEnabled(false);
                    editText_timeInc.setBackgroundColor(Color.DKGRAY);
                    editText_timeInc.setHintTextColor(Color.BLACK);
                    timeIncUnits.setTextColor(Color.DKGRAY);
                    initialTempTV.setTextColor(Color.DKGRAY);
                    editText_initialTemp.setEnabled(false);
                    editText_initialTemp.setBackgroundColor(Color.DKGRAY);
                    editText_initialTemp.setHintTextColor(Color.BLACK);
                    initialTempUnits.setTextColor(Color.DKGRAY);
                }

                if (solutionType ==1) {
                    startTimeTV.setTextColor(Color.WHITE);
                    editText_startTime.setEnabled(true);
                    editText_startTime.setBackground(getDrawable(R.drawable.shapes));
                    editText_startTime.setHintTextColor(Color.LTGRAY);
                    startTimeUnits.setTextColor(Color.WHITE);
                    stopTimeTV.setTextColor(Color.WHITE);
                    editText_stopTime.setEnabled(true);
                    editText_stopTime.setBackground(getDrawable(R.drawable.shapes));
                    editText_stopTime.setHintTextColor(Color.LTGRAY);
                    stopTimeUnits.setTextColor(Color.WHITE);
                    timeIncTV.setTextColor(Color.WHITE);
                    editText_timeInc.setEnabled(true);
                    editText_timeInc.setBackground(getDrawable(R.drawable.shapes));
                    editText_timeInc.setHintTextColor(Color.LTGRAY);
                    timeIncUnits.setTextColor(Color.WHITE);
                    initialTempTV.setTextColor(Color.WHITE);
                    editText_initialTemp.setEnabled(true);
                    editText_initialTemp.setBackground(getDrawable(R.drawable.shapes));
                    editText_initialTemp.setHintTextColor(Color.LTGRAY);
                    initialTempUnits.setTextColor(Color.WHITE);
                }
            }
        });

        alertDialogBuilder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                int idx = radioGroup.getCheckedRadioButtonId();
                View radio_button = radioGroup.findViewById(idx);
                // Same child-index rule as the other dialogs: steady state must stay the first
                // button and transient the second.
                solutionType = radioGroup.indexOfChild(radio_button);

                // Unlike the grid scale and origin dialogs, a blank field here keeps the previous
                // value instead of resetting to a default. Text is read even when the fields are
                // disabled, so values typed before switching to steady state are still stored.
                // Text that is not a number, such as a lone sign or point, counts as blank.
                if (!editText_startTime.getText().toString().matches("")   ) {
                    try {
                        startTime = Float.parseFloat(editText_startTime.getText().toString());
                    } catch (NumberFormatException ignored) {
                    } }

                if (!editText_stopTime.getText().toString().matches("")   ) {
                    try {
                        stopTime = Float.parseFloat(editText_stopTime.getText().toString());
                    } catch (NumberFormatException ignored) {
                    } }

                if (!editText_timeInc.getText().toString().matches("")   ) {
                    try {
                        timeInc = Float.parseFloat(editText_timeInc.getText().toString());
                    } catch (NumberFormatException ignored) {
                    } }

                if (!editText_initialTemp.getText().toString().matches("")   ) {
                    try {
                        initialTemp = Float.parseFloat(editText_initialTemp.getText().toString());
                    } catch (NumberFormatException ignored) {
                    } }

                // All five values are stored together, including those kept because a field was
                // blank or unparsable, so after OK the keys match the fields.
                editor.putInt("KEY35", solutionType);
                editor.putFloat("KEY37", startTime);
                editor.putFloat("KEY39", stopTime);
                editor.putFloat("KEY41", timeInc);
                editor.putFloat("KEY43", initialTemp);
                editor.apply();
            }
        }).setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Drops the choice the change listener took; KEY35 still holds the type.
                        solutionType = prefs.getInt("KEY35", 0);
                        dialog.cancel();
                    }
                });


        AlertDialog alertDialog = alertDialogBuilder.create();

        // show the keyboard automatically
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        // show comes after the soft input mode is set and before getButton, because the buttons
        // exist only once the dialog is shown.
        alertDialog.show();
        // changes button text size
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Switches the resource configuration of this activity to the given language code, lowercased;
     * for example, ES becomes es. Strings and layouts loaded from these resources afterwards use
     * that locale, while views already on screen keep their text.
     */
    public void setAppLocale(String localeCode)
    {
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // setLocale is used from JELLY_BEAN_MR1 on; older releases set the public locale field
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            config.setLocale(new Locale(localeCode.toLowerCase()));
        else
            config.locale = new Locale(localeCode.toLowerCase());
        // Applies the changed configuration with the current display metrics, so only the language
        // part differs from before.
        resources.updateConfiguration(config, dm);
    }


}
