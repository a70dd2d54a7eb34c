/*
 * Lets the user pick one of seven parametric layouts, fill in a few counts and lengths, and writes
 * the resulting node-and-plate model straight into the static fields of SurfaceXYGrid before
 * closing the screen. Each button set up in onCreate opens one dialog method. That dialog's OK
 * handler parses its fields, fills nodeXY, numNodes, plateIJK, numPlates and plateMatl, then calls
 * finish(). Nodes and plates are numbered from 1, and each plate is stored as the numbers of its
 * two end nodes in columns 1 and 2 of plateIJK. Because the model lives in static fields it
 * outlives this activity, and Cancel leaves both the model and this screen untouched.
 */
package com.lannoria.flux_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds no state of its own: every dialog result goes into SurfaceXYGrid. The seven builders share
 * one dialog pattern that differs only in the layout file, the input fields and the geometry
 * written on OK.
 */
public class LoadTemplate extends AppCompatActivity {

    /**
     * Shows the seven template buttons and turns on the action bar's up arrow, which
     * onOptionsItemSelected answers by finishing the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load_template);

        getApplicationContext().getSharedPreferences(
                "PreferenceFile", Context.MODE_PRIVATE).edit();

        ((Button) findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Every button only opens its dialog; the model changes later, and only when that
                // dialog's OK button is pressed.
                showTemplate01Dialog();
            }
        });
        ((Button) findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTemplate02Dialog();
            }
        });
        ((Button) findViewById(R.id.button3)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTemplate03Dialog();
            }
        });
        ((Button) findViewById(R.id.button4)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTemplate04Dialog();
            }
        });
        ((Button) findViewById(R.id.button5)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTemplate05Dialog();
            }
        });
        ((Button) findViewById(R.id.button6)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTemplate06Dialog();
            }
        });
        ((Button) findViewById(R.id.button7)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTemplate07Dialog();
            }
        });
    }

    /**
     * Handles only the up arrow enabled in onCreate, closing this screen without touching the
     * model; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the dialog for a row of rectangular panels, each crossed by both diagonals, closed at
     * each end by a triangle down to an end node on y = 0. With sections panels it writes 2 *
     * sections + 4 nodes and 5 * sections + 5 plates, the panels L wide and H tall; for sections =
     * 1 that is 6 nodes and 10 plates.
     */
    protected void showTemplate01Dialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, so the root's layout attributes are not applied; the dialog
        // sizes the view itself once it is passed to setView.
        final View input_view = inflater.inflate(R.layout.input_template01, null);

        // The theme is switched before the builder is made because AlertDialog.Builder reads its
        // dialog theme from this context when it is constructed; the call applies to the
        // activity's context, not only to this dialog.
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input_view);

        final EditText editTextSections = (EditText) input_view.findViewById(R.id.editText_Sections);
        final EditText editTextL = (EditText) input_view.findViewById(R.id.editText_L);
        final EditText editTextH = (EditText) input_view.findViewById(R.id.editText_H);
        // Not cancelable, so back presses and outside touches do nothing and the dialog closes
        // only through OK or Cancel.
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String s1 = editTextSections.getText().toString();
                        String s2 = editTextL.getText().toString();
                        String s3 = editTextH.getText().toString();
                        int sections;
                        float L, H;
                        // matches("") is true only for an empty field, and an empty field defaults
                        // to 1. Text that does not parse, such as a lone sign or point, closes the
                        // dialog with the model unchanged, as Cancel does.
                        try {
                            sections = s1.matches("") ? 1 : Integer.parseInt(editTextSections.getText().toString());
                            L = s2.matches("") ? 1 : Float.parseFloat(editTextL.getText().toString());
                            H = s3.matches("") ? 1 : Float.parseFloat(editTextH.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        int ii, jj;
                        float x1;

                        // jj is the number of node pairs (one bottom, one top) along the span, one
                        // more than the panel count.
                        jj = sections + 1;
                        // Two nodes per pair plus the two end nodes: for sections = 1, jj = 2 and
                        // numNodes = 2 * 2 + 2 = 6.
                        SurfaceXYGrid.numNodes = 2 * jj + 2;
                        // Node 1 is the left end at the origin; pairs then start at node 2, so the
                        // bottom node of each pair is even and its top node odd.
                        SurfaceXYGrid.nodeXY[1] = new PointF(0, 0);
                        x1 = 0;
                        int j = 2;
                        // Pair ii sits at x = ii * L, bottom at y = 0 and top at y = H. After jj
                        // passes x1 = jj * L, and j has moved past the last pair's top node, 2 *
                        // jj + 1.
                        for (ii = 1; ii <= jj; ii++) {
                            x1 = x1 + L;
                            SurfaceXYGrid.nodeXY[j] = new PointF(x1, 0);
                            SurfaceXYGrid.nodeXY[j + 1] = new PointF(x1, H);
                            j += 2;
                        }
                        // The right end lies one L beyond the last pair, so the whole span is
                        // (sections + 2) * L; for sections = 1 and L = 1 the nodes run from x = 0
                        // to x = 3.
                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(x1 + L, 0);
                        // Two plates at the left end, five per panel and three at the right end: 2
                        // + 5 * sections + 3.
                        SurfaceXYGrid.numPlates = 5 * sections + 5;
                        // The left end node is joined to the first bottom node (plate 1) and the
                        // first top node (plate 2), forming the left triangle together with the
                        // first vertical written by the loop.
                        SurfaceXYGrid.plateIJK[1][1] = 1;
                        SurfaceXYGrid.plateIJK[1][2] = 2;
                        SurfaceXYGrid.plateIJK[2][1] = 1;
                        SurfaceXYGrid.plateIJK[2][2] = 3;
                        j = 2;
                        int k = 3;
                        int kk;
                        // Each panel starts at bottom node j and writes five plates: the vertical
                        // j to j + 1, the bottom chord j to j + 2, the top chord j + 1 to j + 3,
                        // and the two diagonals j + 1 to j + 2 and j to j + 3. For sections = 1
                        // and j = 2 these are 2-3, 2-4, 3-5, 3-4 and 2-5. The next panel begins
                        // two node numbers on.
                        for (ii = 1; ii <= sections; ii++) {
                            SurfaceXYGrid.plateIJK[k][1] = j;
                            SurfaceXYGrid.plateIJK[k][2] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 1][1] = j;
                            SurfaceXYGrid.plateIJK[k + 1][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 2][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 2][2] = j + 3;
                            SurfaceXYGrid.plateIJK[k + 3][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 3][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 4][1] = j;
                            SurfaceXYGrid.plateIJK[k + 4][2] = j + 3;
                            k += 5;
                            j += 2;
                        }
                        // After the loop k equals numPlates - 2, so the three closing plates
                        // follow straight on: the last vertical, then the last bottom and top
                        // nodes each joined to the right end node. With 6 nodes and 10 plates
                        // these are 4-5, 4-6 and 5-6.
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][2] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][2] = SurfaceXYGrid.numNodes;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][1] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][2] = SurfaceXYGrid.numNodes;

                        // Every plate is given material 1. Slots past the new numNodes and
                        // numPlates keep whatever they held before, so the counts are what bound
                        // the model.
                        for (kk = 1; kk <= SurfaceXYGrid.numPlates; kk++) SurfaceXYGrid.plateMatl[kk] = 1;

                        // Closes this screen right after the model is written; the positive button
                        // of an AlertDialog dismisses the dialog by itself, so no dismiss call is
                        // made here.
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the dialog goes away: the activity stays open for another choice
                        // and the model keeps its earlier contents.
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        // Asks for the soft keyboard to be shown as soon as the dialog window takes focus, since
        // every field is typed.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The buttons are looked up only after show(), because the dialog creates them while it is
        // being shown and getButton returns null before that.
        alert.show();
        // getDimension already returns pixels for the sp16 resource, so the size is passed as
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Builds the dialog for the same panel row without end triangles: node pairs start at x = L
     * and the outermost verticals close both ends. sections panels give 2 * sections + 2 nodes and
     * 5 * sections + 1 plates; for sections = 1 that is 4 nodes and 6 plates forming one rectangle
     * with both diagonals.
     */
    protected void showTemplate02Dialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View input_view = inflater.inflate(R.layout.input_template02, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input_view);

        final EditText editTextSections = (EditText) input_view.findViewById(R.id.editText_Sections);
        final EditText editTextL = (EditText) input_view.findViewById(R.id.editText_L);
        final EditText editTextH = (EditText) input_view.findViewById(R.id.editText_H);
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String s1 = editTextSections.getText().toString();
                        String s2 = editTextL.getText().toString();
                        String s3 = editTextH.getText().toString();
                        int sections;
                        float L, H;
                        try {
                            // Empty and unparseable fields are handled as in the first template.
                            sections = s1.matches("") ? 1 : Integer.parseInt(editTextSections.getText().toString());
                            L = s2.matches("") ? 1 : Float.parseFloat(editTextL.getText().toString());
                            H = s3.matches("") ? 1 : Float.parseFloat(editTextH.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        int ii, jj;
                        float x1;

                        jj = sections + 1;
                        // Only the pairs are nodes here: jj = sections + 1 pairs, so numNodes = 2
                        // * jj, for example 4 when sections = 1.
                        SurfaceXYGrid.numNodes = 2 * jj;
                        x1 = 0;
                        // Numbering starts at node 1 with no end node, so bottom nodes are odd and
                        // top nodes even, the opposite of the first template.
                        int j = 1;
                        for (ii = 1; ii <= jj; ii++) {
                            x1 = x1 + L;
                            SurfaceXYGrid.nodeXY[j] = new PointF(x1, 0);
                            SurfaceXYGrid.nodeXY[j + 1] = new PointF(x1, H);
                            j += 2;
                        }
                        // Five plates per panel plus one closing vertical at the right; the left
                        // vertical is already the first plate of the first panel.
                        SurfaceXYGrid.numPlates = 5 * sections + 1;
                        j = 1;
                        int k = 1;
                        int kk;
                        // Same five-plate panel pattern as the first template, but starting from
                        // node 1 and plate 1; for sections = 1 it writes 1-2, 1-3, 2-4, 2-3 and
                        // 1-4.
                        for(ii = 1; ii <= sections; ii++) {
                            SurfaceXYGrid.plateIJK[k][1] = j;
                            SurfaceXYGrid.plateIJK[k][2] = j + 1;
                            SurfaceXYGrid.plateIJK[k+1][1] = j;
                            SurfaceXYGrid.plateIJK[k+1][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k+2][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k+2][2] = j + 3;
                            SurfaceXYGrid.plateIJK[k+3][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k+3][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k+4][1] = j;
                            SurfaceXYGrid.plateIJK[k+4][2] = j + 3;
                            k += 5;
                            j += 2;
                        }

                        // The right-hand vertical joins the last bottom and top nodes; with 4
                        // nodes it is plate 6, joining nodes 3 and 4.
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][1] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][2] = SurfaceXYGrid.numNodes;

                        for (kk = 1; kk <= SurfaceXYGrid.numPlates; kk++) SurfaceXYGrid.plateMatl[kk] = 1;

                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Builds the dialog for a layout whose top nodes rise in equal steps from the left end to
     * height H at the middle pair and fall again towards the right end, with 2 * sections panels
     * between two end triangles. It writes 4 * sections + 4 nodes and 10 * sections + 5 plates;
     * sections = 1 gives 8 nodes and 15 plates.
     */
    protected void showTemplate03Dialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View input_view = inflater.inflate(R.layout.input_template03, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input_view);

        final EditText editTextSections = (EditText) input_view.findViewById(R.id.editText_Sections);
        final EditText editTextL = (EditText) input_view.findViewById(R.id.editText_L);
        final EditText editTextH = (EditText) input_view.findViewById(R.id.editText_H);
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String s1 = editTextSections.getText().toString();
                        String s2 = editTextL.getText().toString();
                        String s3 = editTextH.getText().toString();
                        int sections;
                        float L, H;
                        try {
                            sections = s1.matches("") ? 1 : Integer.parseInt(editTextSections.getText().toString());
                            L = s2.matches("") ? 1 : Float.parseFloat(editTextL.getText().toString());
                            H = s3.matches("") ? 1 : Float.parseFloat(editTextH.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        int ii, jj;
                        float x1, y1;

                        jj = sections + 1;
                        // There are 2 * sections + 1 node pairs plus two end nodes, which is 4 *
                        // (sections + 1).
                        SurfaceXYGrid.numNodes = 4 * jj;
                        SurfaceXYGrid.nodeXY[1] = new PointF(0, 0);
                        x1 = 0;
                        y1 = 0;
                        int j = 2;
                        // Step chosen so that after jj rising steps the top node reaches exactly H
                        // at the middle pair.
                        float dy1 = H / jj;
                        // For ii up to jj the top node climbs by dy1, after that it drops by dy1,
                        // so pair ii and pair 2 * jj - ii have equal heights. With sections = 1
                        // and H = 2, dy1 = 2 / 2 = 1 and the top heights are 1, 2, 1 at x = L, 2L,
                        // 3L.
                        for (ii = 1; ii <= 2 * sections + 1; ii++) {
                            x1 = x1 + L;
                            if (ii <= jj) y1 += dy1;
                            if (ii > jj) y1 -= dy1;
                            SurfaceXYGrid.nodeXY[j] = new PointF(x1, 0);
                            SurfaceXYGrid.nodeXY[j + 1] = new PointF(x1, y1);
                            j += 2;
                        }
                        // The right end node sits on y = 0 at (2 * sections + 2) * L; after the
                        // loop j equals numNodes, so it follows the last pair directly.
                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(x1 + L, 0);
                        // Two left-end plates, five for each of the 2 * sections panels and three
                        // right-end plates.
                        SurfaceXYGrid.numPlates = 5 + 10 * sections;
                        SurfaceXYGrid.plateIJK[1][1] = 1;
                        SurfaceXYGrid.plateIJK[1][2] = 2;
                        SurfaceXYGrid.plateIJK[2][1] = 1;
                        SurfaceXYGrid.plateIJK[2][2] = 3;
                        j = 2;
                        int k = 3;
                        int kk;
                        // One five-plate panel between each pair of neighbouring pairs, so 2 *
                        // sections panels for 2 * sections + 1 pairs. The plates follow the sloped
                        // top nodes because they store node numbers, not positions.
                        for (ii = 1; ii <= 2 * sections; ii++) {
                            SurfaceXYGrid.plateIJK[k][1] = j;
                            SurfaceXYGrid.plateIJK[k][2] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 1][1] = j;
                            SurfaceXYGrid.plateIJK[k + 1][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 2][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 2][2] = j + 3;
                            SurfaceXYGrid.plateIJK[k + 3][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 3][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 4][1] = j;
                            SurfaceXYGrid.plateIJK[k + 4][2] = j + 3;
                            k += 5;
                            j += 2;
                        }
                        // Closing plates as in the first template; with 8 nodes and 15 plates they
                        // are 6-7, 6-8 and 7-8.
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][2] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][2] = SurfaceXYGrid.numNodes;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][1] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][2] = SurfaceXYGrid.numNodes;

                        for (kk = 1; kk <= SurfaceXYGrid.numPlates; kk++) SurfaceXYGrid.plateMatl[kk] = 1;

                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Builds the dialog for the same node and plate numbering as the previous template, but the
     * top nodes lie on a circular arc that meets y = 0 at both end nodes and peaks at H at
     * midspan. Only the top heights differ; the counts are again 4 * sections + 4 nodes and 10 *
     * sections + 5 plates.
     */
    protected void showTemplate04Dialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View input_view = inflater.inflate(R.layout.input_template04, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input_view);

        final EditText editTextSections = (EditText) input_view.findViewById(R.id.editText_Sections);
        final EditText editTextL = (EditText) input_view.findViewById(R.id.editText_L);
        final EditText editTextH = (EditText) input_view.findViewById(R.id.editText_H);
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String s1 = editTextSections.getText().toString();
                        String s2 = editTextL.getText().toString();
                        String s3 = editTextH.getText().toString();
                        int sections;
                        float L, H;
                        try {
                            sections = s1.matches("") ? 1 : Integer.parseInt(editTextSections.getText().toString());
                            L = s2.matches("") ? 1 : Float.parseFloat(editTextL.getText().toString());
                            H = s3.matches("") ? 1 : Float.parseFloat(editTextH.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        int ii, jj;
                        float x1, y1, dh;

                        // radius of the circular arc with chord (2 * sections + 2) * L and rise H
                        dh = ((2 * sections + 2) * L);
                        // With chord c the radius is c * c / (8 * H) + H / 2. For sections = 1, L
                        // = 1 and H = 1: c = 4 and dh = 16 / 8 + 0.5 = 2.5.
                        dh = dh * dh / (8 * H) + H / 2;
                        jj = sections + 1;
                        SurfaceXYGrid.numNodes = 4 * jj;
                        SurfaceXYGrid.nodeXY[1] = new PointF(0, 0);
                        x1 = 0;
                        y1 = 0;
                        int j = 2;
                        for (ii = 1; ii <= 2 * sections + 1; ii++) {
                            x1 = x1 + L;
                            // Here y1 is not a height but the distance from the nearer end node:
                            // x1 while rising and c - x1 after the middle, so c / 2 - y1 is the
                            // horizontal distance from midspan.
                            if (ii <= jj) y1 += L;
                            if (ii > jj) y1 -= L;
                            SurfaceXYGrid.nodeXY[j] = new PointF(x1, 0);
                            // The arc lies dh - sqrt(dh * dh - d * d) below its top at offset d
                            // from midspan, and that drop is taken off H. Continuing the example,
                            // the middle pair (d = 0) is at height 1, and the pairs at x = 1 and x
                            // = 3 (d = 1) are at 1 - (2.5 - sqrt(5.25)), about 0.79.
                            SurfaceXYGrid.nodeXY[j + 1] = new PointF(x1, H - (float) (dh - Math.sqrt(dh * dh - (((2 * sections + 2) * L / 2 - y1) * ((2 * sections + 2) * L / 2 - y1)))));
                            j += 2;
                        }
                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(x1 + L, 0);
                        SurfaceXYGrid.numPlates = 5 + 10 * sections;
                        SurfaceXYGrid.plateIJK[1][1] = 1;
                        SurfaceXYGrid.plateIJK[1][2] = 2;
                        SurfaceXYGrid.plateIJK[2][1] = 1;
                        SurfaceXYGrid.plateIJK[2][2] = 3;
                        j = 2;
                        int k = 3;
                        int kk;
                        // Plates are written exactly as in the previous template; only the
                        // coordinates above change the shape.
                        for (ii = 1; ii <= 2*sections; ii++) {
                            SurfaceXYGrid.plateIJK[k][1] = j;
                            SurfaceXYGrid.plateIJK[k][2] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 1][1] = j;
                            SurfaceXYGrid.plateIJK[k + 1][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 2][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 2][2] = j + 3;
                            SurfaceXYGrid.plateIJK[k + 3][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 3][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 4][1] = j;
                            SurfaceXYGrid.plateIJK[k + 4][2] = j + 3;
                            k += 5;
                            j += 2;
                        }

                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][2] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][2] = SurfaceXYGrid.numNodes;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][1] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][2] = SurfaceXYGrid.numNodes;

                        for (kk = 1; kk <= SurfaceXYGrid.numPlates; kk++) SurfaceXYGrid.plateMatl[kk] = 1;

                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Builds the dialog for 2 * sections panels with no end triangles, whose top nodes run
     * linearly from height H2 at both outer pairs to H1 at the middle pair. It writes 4 * sections
     * + 2 nodes and 10 * sections + 1 plates, with the first pair at x = L.
     */
    protected void showTemplate05Dialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View input_view = inflater.inflate(R.layout.input_template05, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input_view);

        final EditText editTextSections = (EditText) input_view.findViewById(R.id.editText_Sections);
        final EditText editTextL = (EditText) input_view.findViewById(R.id.editText_L);
        final EditText editTextH1 = (EditText) input_view.findViewById(R.id.editText_H1);
        final EditText editTextH2 = (EditText) input_view.findViewById(R.id.editText_H2);
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String s1 = editTextSections.getText().toString();
                        String s2 = editTextL.getText().toString();
                        String s3 = editTextH1.getText().toString();
                        String s4 = editTextH2.getText().toString();
                        int sections;
                        float L, H1, H2;
                        try {
                            sections = s1.matches("") ? 1 : Integer.parseInt(editTextSections.getText().toString());
                            L = s2.matches("") ? 1 : Float.parseFloat(editTextL.getText().toString());
                            H1 = s3.matches("") ? 1 : Float.parseFloat(editTextH1.getText().toString());
                            H2 = s4.matches("") ? 1 : Float.parseFloat(editTextH2.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        int ii;
                        float x, y;

                        // 2 * sections + 1 pairs of two nodes each, and no separate end nodes.
                        SurfaceXYGrid.numNodes = 2 + 4 * sections;
                        x = 0;
                        // Height change per panel between the outer pairs and the middle one.
                        float dh = (H1 - H2) / sections;
                        // Starts one step below H2 so that the first pass, which adds dh, puts
                        // pair 1 exactly at H2.
                        y = H2 - dh;
                        int j = 1;
                        // Heights rise for the first sections + 1 pairs and fall after that. With
                        // sections = 2, L = 1, H1 = 3 and H2 = 1, dh = 1 and the top nodes sit at
                        // heights 1, 2, 3, 2, 1 for x = 1 to 5.
                        for (ii = 1; ii <= 2 * sections + 1; ii++) {
                            x = x + L;
                            if (ii <= sections + 1) y += dh;
                            if (ii > sections + 1) y -= dh;
                            SurfaceXYGrid.nodeXY[j] = new PointF(x, 0);
                            SurfaceXYGrid.nodeXY[j + 1] = new PointF(x, y);
                            j += 2;
                        }
                        // Five plates for each of the 2 * sections panels plus the right-hand
                        // vertical; the left vertical comes from the first panel.
                        SurfaceXYGrid.numPlates = 10 * sections + 1;
                        j = 1;
                        int k = 1;
                        int kk;
                        // Panel pattern starting at node 1 as in the second template, repeated for
                        // 2 * sections panels.
                        for (ii = 1; ii <= 2 * sections; ii++) {
                            SurfaceXYGrid.plateIJK[k][1] = j;
                            SurfaceXYGrid.plateIJK[k][2] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 1][1] = j;
                            SurfaceXYGrid.plateIJK[k + 1][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 2][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 2][2] = j + 3;
                            SurfaceXYGrid.plateIJK[k + 3][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 3][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 4][1] = j;
                            SurfaceXYGrid.plateIJK[k + 4][2] = j + 3;
                            k += 5;
                            j += 2;
                        }

                        // Right-hand vertical; with sections = 2 it is plate 21, joining nodes 9
                        // and 10.
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][1] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][2] = SurfaceXYGrid.numNodes;

                        for (kk = 1; kk <= SurfaceXYGrid.numPlates; kk++) SurfaceXYGrid.plateMatl[kk] = 1;

                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Builds the dialog for a layout like the third template, but the bottom nodes also rise. Both
     * rows climb linearly from the end nodes at y = 0, the bottom row to H2 and the top row to H1
     * at the middle pair. Node numbering, plate pattern and counts match that template.
     */
    protected void showTemplate06Dialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View input_view = inflater.inflate(R.layout.input_template06, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input_view);

        final EditText editTextSections = (EditText) input_view.findViewById(R.id.editText_Sections);
        final EditText editTextL = (EditText) input_view.findViewById(R.id.editText_L);
        final EditText editTextH1 = (EditText) input_view.findViewById(R.id.editText_H1);
        final EditText editTextH2 = (EditText) input_view.findViewById(R.id.editText_H2);
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String s1 = editTextSections.getText().toString();
                        String s2 = editTextL.getText().toString();
                        String s3 = editTextH1.getText().toString();
                        String s4 = editTextH2.getText().toString();
                        int sections;
                        float L, H1, H2;
                        try {
                            sections = s1.matches("") ? 1 : Integer.parseInt(editTextSections.getText().toString());
                            L = s2.matches("") ? 1 : Float.parseFloat(editTextL.getText().toString());
                            H1 = s3.matches("") ? 1 : Float.parseFloat(editTextH1.getText().toString());
                            H2 = s4.matches("") ? 1 : Float.parseFloat(editTextH2.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        int ii, jj;
                        float x, y1, y2;

                        jj = sections + 1;
                        SurfaceXYGrid.numNodes = 4 * jj;
                        SurfaceXYGrid.nodeXY[1] = new PointF(0, 0);
                        x = 0;
                        y1 = 0;
                        y2 = 0;
                        int j = 2;
                        // Separate steps for each row, each reaching its own height after jj
                        // steps.
                        float dy1 = H1 / jj;
                        float dy2 = H2 / jj;
                        // For sections = 1, L = 1, H1 = 2 and H2 = 1, the pairs at x = 1, 2, 3
                        // have bottom heights 0.5, 1, 0.5 and top heights 1, 2, 1.
                        for (ii = 1; ii <= 2 * sections + 1; ii++) {
                            x = x + L;
                            if (ii <= jj) y1 += dy1;
                            if (ii > jj) y1 -= dy1;
                            if (ii <= jj) y2 += dy2;
                            if (ii > jj) y2 -= dy2;
                            // The even-numbered node takes the H2 row and the odd one the H1 row,
                            // keeping the numbering of the third template so its plate pattern
                            // still applies.
                            SurfaceXYGrid.nodeXY[j] = new PointF(x, y2);
                            SurfaceXYGrid.nodeXY[j + 1] = new PointF(x, y1);
                            j += 2;
                        }
                        // Right end node back on y = 0 at (2 * sections + 2) * L, matching node 1
                        // on the left.
                        SurfaceXYGrid.nodeXY[SurfaceXYGrid.numNodes] = new PointF(x + L, 0);
                        // Same plate count as the third template: 10 * sections + 5.
                        SurfaceXYGrid.numPlates = 5 + 10 * sections;
                        SurfaceXYGrid.plateIJK[1][1] = 1;
                        SurfaceXYGrid.plateIJK[1][2] = 2;
                        SurfaceXYGrid.plateIJK[2][1] = 1;
                        SurfaceXYGrid.plateIJK[2][2] = 3;
                        j = 2;
                        int k = 3;
                        int kk;
                        // Plates are written as in the third template.
                        for (ii = 1; ii <= 2 * sections; ii++) {
                            SurfaceXYGrid.plateIJK[k][1] = j;
                            SurfaceXYGrid.plateIJK[k][2] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 1][1] = j;
                            SurfaceXYGrid.plateIJK[k + 1][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 2][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 2][2] = j + 3;
                            SurfaceXYGrid.plateIJK[k + 3][1] = j + 1;
                            SurfaceXYGrid.plateIJK[k + 3][2] = j + 2;
                            SurfaceXYGrid.plateIJK[k + 4][1] = j;
                            SurfaceXYGrid.plateIJK[k + 4][2] = j + 3;
                            k += 5;
                            j += 2;
                        }
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 2][2] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][1] = SurfaceXYGrid.numNodes - 2;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates - 1][2] = SurfaceXYGrid.numNodes;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][1] = SurfaceXYGrid.numNodes - 1;
                        SurfaceXYGrid.plateIJK[SurfaceXYGrid.numPlates][2] = SurfaceXYGrid.numNodes;

                        for (kk = 1; kk <= SurfaceXYGrid.numPlates; kk++) SurfaceXYGrid.plateMatl[kk] = 1;

                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Builds the dialog for a rectangular grid of sectionsH by sectionsV cells, each cell crossed
     * by both diagonals. Nodes are numbered row by row from the bottom, left to right, with
     * columns at x = L to (sectionsH + 1) * L and rows at y = 0 to sectionsV * H. Plates are
     * written in three groups: horizontals, verticals, then diagonal pairs.
     */
    protected void showTemplate07Dialog()
    {
        LayoutInflater inflater = LayoutInflater.from(this);
        final View input_view = inflater.inflate(R.layout.input_template07, null);

        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(input_view);

        final EditText editTextSectH = (EditText) input_view.findViewById(R.id.editText_SectH);
        final EditText editTextSectV = (EditText) input_view.findViewById(R.id.editText_SectV);
        final EditText editTextL = (EditText) input_view.findViewById(R.id.editText_L);
        final EditText editTextH = (EditText) input_view.findViewById(R.id.editText_H);
        builder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        String s0 = editTextSectH.getText().toString();
                        String s1 = editTextSectV.getText().toString();
                        String s2 = editTextL.getText().toString();
                        String s3 = editTextH.getText().toString();
                        int sectionsH, sectionsV;
                        float L, H;
                        try {
                            sectionsH = s0.matches("") ? 1 : Integer.parseInt(editTextSectH.getText().toString());
                            sectionsV = s1.matches("") ? 1 : Integer.parseInt(editTextSectV.getText().toString());
                            L = s2.matches("") ? 1 : Float.parseFloat(editTextL.getText().toString());
                            H = s3.matches("") ? 1 : Float.parseFloat(editTextH.getText().toString());
                        } catch (NumberFormatException e) {
                            return;
                        }

                        int ii, jj, jnode;
                        float x, y;

                        // One node per grid point: for sectionsH = 2 and sectionsV = 1 that is 3 *
                        // 2 = 6 nodes.
                        SurfaceXYGrid.numNodes = (sectionsH + 1) * (sectionsV + 1);
                        // Starts at -H so that the first row's increment puts it on y = 0.
                        y = -H;
                        jnode = 0;
                        for (jj = 1; jj <= sectionsV+1; jj++) {
                            x = 0;
                            y += H;
                            // x is reset for each row and stepped before use, so each row begins
                            // at x = L, not 0. jnode carries on across rows, so row r, counted
                            // from 0, starts at node r * (sectionsH + 1) + 1.
                            for (ii = 1; ii <= sectionsH+1; ii++) {
                                x = x + L;
                                jnode++;
                                SurfaceXYGrid.nodeXY[jnode] = new PointF(x, y);
                            }
                        }
                        // sectionsH horizontals on each of the sectionsV + 1 rows, sectionsH + 1
                        // verticals across each of the sectionsV gaps, and two diagonals per cell.
                        // For a 2 by 1 grid that is 4 + 3 + 4 = 11 plates.
                        SurfaceXYGrid.numPlates = sectionsH * (sectionsV + 1) + sectionsV * (sectionsH + 1) + (2 * sectionsH) * sectionsV;
                        jnode = 0;
                        int j = 0;
                        // Horizontals join each node to its right neighbour.
                        for (jj = 1; jj <= sectionsV+1; jj++) {
                            for (ii = 1; ii <= sectionsH; ii++) {
                                j++;
                                jnode++;
                                SurfaceXYGrid.plateIJK[j][1] = jnode;
                                SurfaceXYGrid.plateIJK[j][2] = jnode + 1;
                            }
                            // Skips the last node of the row, which has no right neighbour, so the
                            // next row starts at its first node. In the 2 by 1 grid this gives
                            // 1-2, 2-3, 4-5 and 5-6.
                            jnode++;
                        }
                        int j0 = 0;
                        // Verticals join node j0 to the node one row up, sectionsH + 1 numbers
                        // later. j0 runs over every node below the top row with no skip, since
                        // each row holds sectionsH + 1 nodes; the 2 by 1 grid gets 1-4, 2-5 and
                        // 3-6.
                        for (jj = 1; jj <= sectionsV; jj++) {
                            for (ii = 1; ii <= sectionsH + 1; ii++) {
                                j++;
                                j0++;
                                SurfaceXYGrid.plateIJK[j][1] = j0;
                                SurfaceXYGrid.plateIJK[j][2] = j0 + sectionsH + 1;
                            }
                        }
                        j0 = 0;
                        // Diagonals continue the plate numbering j, writing one pair for each cell
                        // whose lower-left node is j0.
                        for (jj = 1; jj <= sectionsV; jj++) {
                            for (ii = 1; ii <= sectionsH; ii++) {
                                j++;
                                j0++;
                                SurfaceXYGrid.plateIJK[j][1] = j0;
                                // Up-right diagonal to the node one row up and one column right,
                                // sectionsH + 2 numbers on.
                                SurfaceXYGrid.plateIJK[j][2] = j0 + sectionsH + 2;
                                j++;
                                // Up-left diagonal from the cell's lower-right node to the node
                                // directly above j0. For the 2 by 1 grid the two cells give 1-5
                                // and 2-4, then 2-6 and 3-5.
                                SurfaceXYGrid.plateIJK[j][1] = j0 + 1;
                                SurfaceXYGrid.plateIJK[j][2] = j0 + sectionsH + 1;
                            }
                            // Steps over the last node of the row, which starts no cell, so j0
                            // reaches the first node of the next row.
                            j0++;
                        }

                        int kk;
                        // Every plate gets material 1, as in the other templates.
                        for (kk = 1; kk <= SurfaceXYGrid.numPlates; kk++) SurfaceXYGrid.plateMatl[kk] = 1;

                        // Closes the screen once the whole grid is written.
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, LoadTemplate.this.getResources().getDimension(R.dimen.sp16));
    }

 }
