/*
 * Holds a two-dimensional thermal model of triangular plates in public static arrays and lets the
 * user edit, save, load and plot it. Menu items post runnables that open input dialogs. A dialog's
 * OK passes its parsed fields to an OurView method, which checks them, rewrites the tables,
 * renumbers dependent references and posts a toast or error runnable before asking for a frame.
 * OurView draws on its own thread, which sleeps until redraw() wakes it and maps model coordinates
 * to the screen again on every frame. On creation, one-shot preference flags decide whether to
 * copy a sample, open the chart picker, plot or animate results, or load or start a model.
 */
package com.lannoria.flux_2d;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The model editor and results plots. The model lives in static tables indexed from 1 (index 0
 * unused) that LoadTemplate, Solution, ViewModelFile and ChartTemperatures read and write. OurView
 * draws it, checks and applies each dialog's input, and posts the toast or error runnable.
 */
public class SurfaceXYGrid extends AppCompatActivity {

    /**
     * These are the capacities the add and copy methods check. Each is one less than the array
     * length of 500 because slot 0 stays unused, so entry numbers run 1..499.
     */
    public static int maxNodes = 499, maxPlates = 499, maxLoads = 499, maxPlateLoads = 499,
            maxMatls = 499, maxMasses = 499;

    /**
     * This names the file in internal storage that saveModel and loadModel use. onCreate replaces
     * the empty string with the MODEL_NAME preference, which defaults to model.fem.
     */
    public static String modelName = "";
    /** 0 ft, 1 in, 2 m, 3 cm. */
    public static int systemOfUnits;
    /** 1 lists ViewModelFile formatted, 2 raw. */
    public static int fileType;
    /** 1 / standard gravity of the length unit, so a mass weighs its own number in Solution. */
    public static double gMultiplier;

    /**
     * Entries 1..numNodes of nodeXY and nodeColor are live. Anything above the count is left over
     * from earlier edits and is never read by the loops here.
     */
    public static int numNodes;
    public static PointF[] nodeXY = new PointF[500];
    /**
     * Each node has a palette index 1..9 that goes through palette() when drawn. addNode starts
     * every node at 1, and copyNodes carries the source's index over.
     */
    public static int[] nodeColor = new int[500];

    /**
     * plateIJK[p][1..3] hold the three node numbers of plate p in their entered order. This class
     * leaves column 0 unused.
     */
    public static int numPlates;
    public static int[][] plateIJK = new int[500][4];
    /**
     * This is the material number of each plate, an index into the matl tables. deleteMaterial
     * lowers it by one when a lower-numbered material is removed.
     */
    public static int[] plateMatl = new int[500];
    public static float[] plateThick = new float[500];
    /**
     * This is the palette index of each plate's fill. In edit mode it is drawn translucent.
     */
    public static int[] plateColor = new int[500];

    /** Node load types: 0 heat generation, 1 fixed temperature, 2 initial temperature. */
    public static int numLoads;
    /**
     * loadNode holds node numbers, so removeNodes drops the loads on deleted nodes and lowers the
     * node numbers above the deleted range.
     */
    public static int[] loadNode = new int[500];
    public static int[] loadTyp = new int[500];
    public static float[] loadMag = new float[500];

    /** Plate load types: 0 heat generation, 1 convection, 2 heat flux; surfaces 1 ij, 2 jk, 3 ki, 4 ijk. */
    public static int numPlateLoads;
    /**
     * plateLoaded holds plate numbers, which removePlates renumbers in the same way as node
     * references.
     */
    public static int[] plateLoaded = new int[500];
    public static int[] plateLoadType = new int[500];
    public static int[] plateLoadSurf = new int[500];
    public static float[] plateLoadMag = new float[500];
    /**
     * Ambient temperature and heat transfer coefficient are labelled on screen only for type 1
     * loads. Other types show plateLoadMag instead.
     */
    public static float[] plateAmbTemp = new float[500];
    public static float[] plateHTCoef = new float[500];

    /**
     * Material names and properties, entries 1..numMatls. Plates refer to them by number.
     */
    public static int numMatls;
    public static String[] matlName = new String[500];
    public static float[] matlK = new float[500];
    public static float[] matlRho = new float[500];
    public static float[] matlCp = new float[500];

    /**
     * Masses sit on nodes by number. removeNodes deletes or renumbers them together with the
     * nodes.
     */
    public static int numMasses;
    public static int[] massNode = new int[500];
    public static float[] massMag = new float[500];
    public static float[] massCp = new float[500];

    /**
     * This counts the nodes picked for the temperature chart, held in entries 1..numNodesCharted
     * of nodesChartedList. The six slots therefore allow five picks, which matches the limit in
     * chartNode.
     */
    public static int numNodesCharted;
    public static int[] nodesChartedList = new int[6];

    /**
     * These are palette entries 1..9, reached through palette(). The load and mass markers also
     * use Color2, Color3, Color4, Color6 and Color9 directly.
     */
    public static int Color1 = Color.BLACK;
    public static int Color2 = Color.rgb(211, 47, 47);
    public static int Color3 = Color.rgb(25, 118, 210);
    public static int Color4 = Color.rgb(56, 142, 60);
    public static int Color5 = Color.rgb(194, 24, 91);
    public static int Color6 = Color.rgb(245, 124, 0);
    public static int Color7 = Color.rgb(0, 131, 143);
    public static int Color8 = Color.GRAY;
    public static int Color9 = Color.rgb(109, 76, 65);

    static {
        // Every slot starts non-null. loadModel and the edit methods later replace entries with
        // new PointF objects rather than changing the existing ones.
        for (int i = 0; i < 500; i++) nodeXY[i] = new PointF(0, 0);
    }

    /**
     * The edit methods record these numbers just before they post the matching toast. modifyMatlID
     * also carries the chosen material from dialog 53a to dialog 53b.
     */
    int nodeTapped, plateTapped, nodeMoved, nodeCopiedFrom, nodeCopiedTo, nodeDeleted, nodeDeletedTo,
            nodeColoredFrom, nodeColoredTo, nodeCharted, plateDeleted, plateModified, plateCopiedFrom,
            plateCopiedTo, plateDeletedTo, plateColoredFrom, plateColoredTo, loadDeleted, loadModified,
            loadDeletedTo, nodeLoadCopied, plateLoadDeleted, copyPlateLoad, matlDeleted, modifyMatlID,
            massDeleted, massModified;

    /** 0 edits the model; 6, 7, 8 and 10 plot temperature, flux X, flux Y and total flux; 12 animates. */
    int plotMode;
    /**
     * These viewing switches are reloaded from preferences on each onResume and read by drawModel
     * and drawGrid on the drawing thread.
     */
    boolean showNodeSymbols, showNodeNumbers, showNodeCoordinates, showNodeLoadSymbols,
            showNodeLoadValues, showNodeResults, showElementBorders, showElementNumbers,
            showElementResults, showElementLoadSymbols, showElementLoadValues, showNodeWeightSymbols,
            showNodeWeightValues, showGridScale, showGridLines;
    /**
     * gridScaleFactor is the grid spacing in model units, and the origin is the point drawGrid
     * aligns its lines to. When coordinateSystemType is 1, the node-add dialog takes polar input
     * about that origin.
     */
    float gridScaleFactor, coordinateOriginX, coordinateOriginY;
    int coordinateSystemType;

    /**
     * Created once in onCreate. Every menu action and dialog result goes through this view.
     */
    OurView ourView;

    /**
     * The index is clamped into 1..9 before the lookup, so 0 or a negative value gives Color1 and
     * 12 gives Color9. The array is rebuilt on every call, so it reflects the current Color
     * fields.
     */
    static int palette(int index) {
        int[] colors = {Color1, Color2, Color3, Color4, Color5, Color6, Color7, Color8, Color9};
        return colors[Math.max(1, Math.min(9, index)) - 1];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ourView = new OurView(this);
        setContentView(ourView);

        // This one preference file carries the model name, the one-shot action flags and the
        // viewing options that other screens write.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenceFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        modelName = prefs.getString("MODEL_NAME", "model.fem");
        // The sample flag makes copySample run, and the chart flag clears the picked nodes and
        // opens the picker dialog.
        boolean sample = prefs.getBoolean("MODEL_ACTION9", false);
        boolean chart = prefs.getBoolean("MODEL_ACTION13", false);
        int[] plots = {6, 7, 8, 10, 12};
        // Each plot flag that is set overwrites plotMode, so the last one in this order wins: with
        // 6 and 10 both set, plotMode ends at 10. Every flag is cleared whatever its value, so the
        // request holds for this launch only.
        for (int action : plots) {
            if (prefs.getBoolean("MODEL_ACTION" + action, false)) plotMode = action;
            editor.putBoolean("MODEL_ACTION" + action, false);
        }
        editor.putBoolean("MODEL_ACTION9", false);
        editor.putBoolean("MODEL_ACTION13", false);
        editor.apply();

        // The sample shares the model's name: the asset of that name is copied to storage and
        // loaded, which replaces the tables.
        if (sample) {
            copySample(modelName);
        }
        // Charting resets the picked-node list and opens the picker on the tables already in
        // memory. No file is read in this branch.
        if (chart) {
            numNodesCharted = 0;
            ourView.post(new ShowInputDialog17Runnable(ourView));
        } else if (plotMode == 12) {
            ourView.startAnimation();
        } else if (plotMode == 0) {
            // In edit mode the named file is loaded if it exists. Otherwise an empty model starts
            // in the units stored under KEY29, default 1, which is inches.
            if (new File(getFilesDir(), modelName).exists()) {
                loadModel(modelName);
            } else {
                newModel(prefs.getInt("KEY29", 1));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("PreferenceFile", MODE_PRIVATE);
        // These are reread on every resume, so changes made on the viewing-options screen show as
        // soon as the user comes back.
        showNodeSymbols = prefs.getBoolean("KEY1", true);
        showNodeNumbers = prefs.getBoolean("KEY2", true);
        showNodeCoordinates = prefs.getBoolean("KEY3", true);
        showNodeLoadSymbols = prefs.getBoolean("KEY4", true);
        showNodeLoadValues = prefs.getBoolean("KEY5", true);
        showElementBorders = prefs.getBoolean("KEY6", true);
        showElementNumbers = prefs.getBoolean("KEY7", true);
        showElementResults = prefs.getBoolean("KEY9", true);
        showElementLoadSymbols = prefs.getBoolean("KEY10", true);
        showElementLoadValues = prefs.getBoolean("KEY11", true);
        showNodeWeightSymbols = prefs.getBoolean("KEY12", true);
        showNodeWeightValues = prefs.getBoolean("KEY13", true);
        showGridScale = prefs.getBoolean("KEY14", true);
        showGridLines = prefs.getBoolean("KEY15", true);
        showNodeResults = prefs.getBoolean("KEY16", true);
        // Grid spacing defaults to 2 model units, and the grid origin defaults to (0, 0).
        gridScaleFactor = prefs.getFloat("KEY21", 2.0f);
        coordinateOriginX = prefs.getFloat("KEY23", 0.0f);
        coordinateOriginY = prefs.getFloat("KEY25", 0.0f);
        coordinateSystemType = prefs.getInt("KEY27", 0);
        // Starts a new drawing thread after the switches are set, so its first frame already uses
        // them.
        ourView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and joins the drawing thread before the activity leaves the foreground.
        ourView.pause();
    }

    static void setUnits(int units) {
        systemOfUnits = units;
        // The array index is systemOfUnits, and a value outside 0..3 throws
        // ArrayIndexOutOfBoundsException. In metres, units 2, gMultiplier is 1 / 9.8066, about
        // 0.102.
        double[] gravity = {32.174, 386.088, 9.8066, 980.66};
        gMultiplier = 1.0 / gravity[units];
    }

    /** An empty model in the given units. */
    static void newModel(int units) {
        setUnits(units);
        // Only the counts are reset. Old entries stay in the arrays above each count and are
        // overwritten as new items are added.
        numNodes = numPlates = numLoads = numPlateLoads = numMatls = numMasses = numNodesCharted = 0;
    }

    void copySample(String name) {
        // Copies the asset into internal storage in chunks of up to 4096 bytes. read returns -1 at
        // the end, which stops the loop, and try-with-resources closes both streams even when a
        // copy fails.
        try (InputStream in = getAssets().open(name); OutputStream out = openFileOutput(name, MODE_PRIVATE)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs even after a failed copy, so it loads whatever file of that name is already
        // stored, if any.
        loadModel(name);
    }

    /** Reads a .fem file in ViewModelFile's order; section records are skipped. */
    void loadModel(String name) {
        // Integer fields are trimmed because parseInt rejects surrounding whitespace, while
        // parseFloat ignores it. Only IOException is caught, and any counts assigned before the
        // failure stay in place.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(openFileInput(name)))) {
            // The first record is the units index. It also sets gMultiplier through setUnits.
            setUnits(Integer.parseInt(r.readLine().trim()));
            numNodes = Integer.parseInt(r.readLine().trim());
            for (int i = 1; i <= numNodes; i++) {
                // Each node takes three records: x, y and palette index.
                nodeXY[i] = new PointF(Float.parseFloat(r.readLine()), Float.parseFloat(r.readLine()));
                nodeColor[i] = Integer.parseInt(r.readLine().trim());
            }
            numLoads = Integer.parseInt(r.readLine().trim());
            for (int i = 1; i <= numLoads; i++) {
                loadNode[i] = Integer.parseInt(r.readLine().trim());
                loadTyp[i] = Integer.parseInt(r.readLine().trim());
                loadMag[i] = Float.parseFloat(r.readLine());
            }
            numPlateLoads = Integer.parseInt(r.readLine().trim());
            for (int i = 1; i <= numPlateLoads; i++) {
                plateLoaded[i] = Integer.parseInt(r.readLine().trim());
                plateLoadType[i] = Integer.parseInt(r.readLine().trim());
                plateLoadSurf[i] = Integer.parseInt(r.readLine().trim());
                plateLoadMag[i] = Float.parseFloat(r.readLine());
                plateAmbTemp[i] = Float.parseFloat(r.readLine());
                plateHTCoef[i] = Float.parseFloat(r.readLine());
            }
            numMasses = Integer.parseInt(r.readLine().trim());
            for (int i = 1; i <= numMasses; i++) {
                massNode[i] = Integer.parseInt(r.readLine().trim());
                massMag[i] = Float.parseFloat(r.readLine());
                massCp[i] = Float.parseFloat(r.readLine());
            }
            numMatls = Integer.parseInt(r.readLine().trim());
            for (int i = 1; i <= numMatls; i++) {
                matlName[i] = r.readLine();
                matlK[i] = Float.parseFloat(r.readLine());
                matlRho[i] = Float.parseFloat(r.readLine());
                matlCp[i] = Float.parseFloat(r.readLine());
            }
            // Three records are skipped per section, so two sections skip six lines. saveModel
            // writes a section count of 0, so its own files skip nothing here.
            int numSections = Integer.parseInt(r.readLine().trim());
            for (int i = 1; i <= 3 * numSections; i++) r.readLine();
            numPlates = Integer.parseInt(r.readLine().trim());
            for (int i = 1; i <= numPlates; i++) {
                // The node numbers go into columns 1..3 in file order, which keeps the winding
                // that was saved.
                for (int j = 1; j <= 3; j++) plateIJK[i][j] = Integer.parseInt(r.readLine().trim());
                plateMatl[i] = Integer.parseInt(r.readLine().trim());
                plateThick[i] = Float.parseFloat(r.readLine());
                plateColor[i] = Integer.parseInt(r.readLine().trim());
            }
            // Chart picks refer to node numbers of the previous model, so they are cleared.
            numNodesCharted = 0;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Writes the model one value a line, in the order loadModel and ViewModelFile read. */
    void saveModel(String name) {
        // openFileOutput in MODE_PRIVATE replaces any earlier file of that name. Its
        // FileNotFoundException is the IOException caught below, while PrintWriter's println does
        // not throw IOException.
        try (PrintWriter w = new PrintWriter(openFileOutput(name, MODE_PRIVATE))) {
            // The file has no keys or separators, only one value per line. This order must match
            // loadModel exactly, or every later value shifts by one.
            w.println(systemOfUnits);
            w.println(numNodes);
            for (int i = 1; i <= numNodes; i++) {
                w.println(nodeXY[i].x);
                w.println(nodeXY[i].y);
                w.println(nodeColor[i]);
            }
            w.println(numLoads);
            for (int i = 1; i <= numLoads; i++) {
                w.println(loadNode[i]);
                w.println(loadTyp[i]);
                w.println(loadMag[i]);
            }
            w.println(numPlateLoads);
            for (int i = 1; i <= numPlateLoads; i++) {
                w.println(plateLoaded[i]);
                w.println(plateLoadType[i]);
                w.println(plateLoadSurf[i]);
                w.println(plateLoadMag[i]);
                w.println(plateAmbTemp[i]);
                w.println(plateHTCoef[i]);
            }
            w.println(numMasses);
            for (int i = 1; i <= numMasses; i++) {
                w.println(massNode[i]);
                w.println(massMag[i]);
                w.println(massCp[i]);
            }
            w.println(numMatls);
            for (int i = 1; i <= numMatls; i++) {
                w.println(matlName[i]);
                w.println(matlK[i]);
                w.println(matlRho[i]);
                w.println(matlCp[i]);
            }
            // A section count of 0 keeps the reader's section block present but empty.
            w.println(0);
            w.println(numPlates);
            for (int i = 1; i <= numPlates; i++) {
                for (int j = 1; j <= 3; j++) w.println(plateIJK[i][j]);
                w.println(plateMatl[i]);
                w.println(plateThick[i]);
                w.println(plateColor[i]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_editor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each dialog opens by posting its runnable to the view, so it shows on the UI thread
        // after this callback returns. Most items check the relevant count first and post a toast
        // when there is nothing to act on. Node, plate, material and mass add, and plate copy, are
        // posted without a check.
        OurView v = ourView;
        int id = item.getItemId();
        if (id == R.id.node_add) v.post(new ShowInputDialog11Runnable(v));
        else if (id == R.id.node_delete) v.post(numNodes > 0 ? new ShowInputDialog12Runnable(v) : new NoNodesDeleteToast(v));
        else if (id == R.id.node_move) v.post(numNodes > 0 ? new ShowInputDialog13Runnable(v) : new NoNodesMoveToast(v));
        else if (id == R.id.node_copy) v.post(numNodes > 0 ? new ShowInputDialog14Runnable(v) : new NoNodesCopyToast(v));
        else if (id == R.id.node_delete_many) v.post(numNodes > 0 ? new ShowInputDialog15Runnable(v) : new NoNodesDeleteToast(v));
        else if (id == R.id.node_color) v.post(numNodes > 0 ? new ShowInputDialog16Runnable(v) : new NoNodesColorToast(v));
        else if (id == R.id.node_chart) v.post(numNodes > 0 ? new ShowInputDialog17Runnable(v) : new NoNodesColorToast(v));
        else if (id == R.id.plate_add) v.post(new ShowInputDialog21Runnable(v));
        else if (id == R.id.plate_delete) v.post(numPlates > 0 ? new ShowInputDialog22Runnable(v) : new NoPlatesDeleteToast(v));
        else if (id == R.id.plate_modify) v.post(numPlates > 0 ? new ShowInputDialog23Runnable(v) : new NoPlatesModifyToast(v));
        else if (id == R.id.plate_copy) v.post(new ShowInputDialog24Runnable(v));
        else if (id == R.id.plate_delete_many) v.post(numPlates > 0 ? new ShowInputDialog25Runnable(v) : new NoPlatesDeleteToast(v));
        else if (id == R.id.plate_color) v.post(numPlates > 0 ? new ShowInputDialog26Runnable(v) : new NoPlatesColorToast(v));
        else if (id == R.id.load_add) v.post(numNodes > 0 ? new ShowInputDialog31Runnable(v) : new NoNodesToLoadToast(v));
        else if (id == R.id.load_delete) v.post(numLoads > 0 ? new ShowInputDialog32Runnable(v) : new NoNodeLoadsDeleteToast(v));
        else if (id == R.id.load_modify) v.post(numLoads > 0 ? new ShowInputDialog33Runnable(v) : new NoNodeLoadsModifyToast(v));
        else if (id == R.id.load_copy) v.post(numLoads > 0 ? new ShowInputDialog34Runnable(v) : new NoNodeLoadsCopyToast(v));
        else if (id == R.id.load_delete_many) v.post(numLoads > 0 ? new ShowInputDialog35Runnable(v) : new NoNodeLoadsDeleteToast(v));
        else if (id == R.id.plate_load_add) v.post(numPlates > 0 ? new ShowInputDialog41Runnable(v) : new NoPlatesToLoadToast(v));
        else if (id == R.id.plate_load_delete) v.post(numPlateLoads > 0 ? new ShowInputDialog42Runnable(v) : new NoPlateLoadsDeleteToast(v));
        else if (id == R.id.plate_load_modify) v.post(numPlateLoads > 0 ? new ShowInputDialog43Runnable(v) : new NoPlateLoadsModifyToast(v));
        else if (id == R.id.plate_load_copy) v.post(numPlateLoads > 0 ? new ShowInputDialog44Runnable(v) : new NoPlateLoadsCopyToast(v));
        else if (id == R.id.plate_load_delete_many) v.post(numPlateLoads > 0 ? new ShowInputDialog45Runnable(v) : new NoPlateLoadsDeleteToast(v));
        else if (id == R.id.matl_add) v.post(new ShowInputDialog51Runnable(v));
        else if (id == R.id.matl_delete) v.post(numMatls > 0 ? new ShowInputDialog52Runnable(v) : new NoMaterialsDeleteToast(v));
        else if (id == R.id.matl_modify) v.post(numMatls > 0 ? new ShowInputDialog53aRunnable(v) : new NoMaterialsModifyToast(v));
        else if (id == R.id.mass_add) v.post(new ShowInputDialog61Runnable(v));
        else if (id == R.id.mass_delete) v.post(numMasses > 0 ? new ShowInputDialog62Runnable(v) : new NoMassesDeleteToast(v));
        else if (id == R.id.mass_modify) v.post(numMasses > 0 ? new ShowInputDialog63Runnable(v) : new NoMassesModifyToast(v));
        else if (id == R.id.save) saveModel(modelName);
        else if (id == R.id.save_as) v.post(new ShowSaveModelAsDialogRunnable(v));
        else if (id == R.id.view_model_file || id == R.id.view_raw_file) {
            // The model is saved first so the viewer reads the current edits. fileType tells it
            // which of its two forms to list.
            saveModel(modelName);
            fileType = id == R.id.view_model_file ? 1 : 2;
            startActivity(new Intent(getApplicationContext(), ViewModelFile.class));
        } else if (id == R.id.templates) startActivity(new Intent(getApplicationContext(), LoadTemplate.class));
        else if (id == R.id.viewing_options) startActivity(new Intent(getApplicationContext(), ViewingOptions.class));
        else if (id == R.id.solve) {
            // The toast is queued on the view while the solver activity starts on top of this one.
            v.post(new CalculatingSolutionToast(v));
            startActivity(new Intent(getApplicationContext(), Solution.class));
        } else return super.onOptionsItemSelected(item);
        // Only the item ids handled above reach this line. Any other id returns the superclass
        // result instead.
        return true;
    }

    /** What an input dialog does with its fields, blank ones already replaced by their defaults. */
    interface InputAction {
        void apply(String[] values);
    }

    /**
     * Shows input_editor with a row per label, each hinting its default, and hands the fields to
     * action on OK. A neutral button is added when neutralText is not 0.
     */
    void showInput(int title, int[] labels, String[] defaults, final InputAction action,
                          int neutralText, final Runnable neutral) {
        View promptView = LayoutInflater.from(this).inflate(R.layout.input_editor, null);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setView(promptView);
        // The layout has seven label and field rows. Rows beyond labels.length are hidden and only
        // visible fields enter fields, so values later has one entry per label and labels must not
        // exceed seven.
        int[] labelIds = {R.id.label1, R.id.label2, R.id.label3, R.id.label4, R.id.label5, R.id.label6, R.id.label7};
        int[] editIds = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6, R.id.editText7};
        final EditText[] fields = new EditText[labels.length];
        for (int i = 0; i < labelIds.length; i++) {
            TextView label = promptView.findViewById(labelIds[i]);
            EditText field = promptView.findViewById(editIds[i]);
            if (i < labels.length) {
                label.setText(labels[i]);
                // Each default appears as the grey hint and also replaces a blank field on OK, so
                // the hint is exactly what is applied when the field is left empty.
                field.setHint(defaults[i]);
                field.setHintTextColor(Color.parseColor("#bbbbbb"));
                fields[i] = field;
            } else {
                label.setVisibility(View.GONE);
                field.setVisibility(View.GONE);
            }
        }
        builder.setCancelable(false).setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Values are read when OK is pressed. For example, in the node-add dialog with
                // hints 0 and 0, typing 5 only in the first field passes {5, 0}.
                String[] values = new String[fields.length];
                for (int i = 0; i < fields.length; i++) {
                    String s = fields[i].getText().toString().trim();
                    // matches("") is true only for the empty string, so after trim a field of
                    // spaces alone also counts as blank.
                    values[i] = s.matches("") ? defaults[i] : s;
                }
                try {
                    // Dialogs that take numbers parse them as arguments to the OurView call, so a
                    // bad number throws before any table changes.
                    action.apply(values);
                } catch (NumberFormatException e) {
                    // Text that is not a number leaves the model unchanged, as Cancel does.
                }
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // cancel() closes the dialog without calling the action.
                dialog.cancel();
            }
        });
        // The neutral action is posted to the view's queue rather than run inside the click. Like
        // OK and Cancel, that button also closes the dialog.
        if (neutralText != 0) {
            builder.setNeutralButton(getString(neutralText), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    ourView.post(neutral);
                }
            });
        }
        // Because of setCancelable(false), the back key or a tap outside does not close the
        // dialog; only its buttons do.
        AlertDialog alert = builder.create();
        // Shows the soft keyboard as soon as the dialog opens.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        alert.show();
        // The buttons exist only once the dialog is shown, so their text size can be set only
        // after show().
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    void showInput(int title, int[] labels, String[] defaults, InputAction action) {
        // This overload has no neutral button, because a neutralText of 0 skips it.
        showInput(title, labels, defaults, action, 0, null);
    }

    /** An OK dialog that says what was wrong. */
    void showError(int message) {
        View view = LayoutInflater.from(this).inflate(R.layout.error_editor, null);
        ((TextView) view.findViewById(R.id.errorTV)).setText(message);
        setTheme(R.style.AlertDialogCustom);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The null listener still closes the dialog when OK is pressed.
        builder.setView(view).setCancelable(false).setPositiveButton(getString(R.string.okay), null);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Throws NumberFormatException on text that is not an integer, and showInput's OK handler
     * catches it.
     */
    static int toInt(String s) {
        return Integer.parseInt(s);
    }

    static float toFloat(String s) {
        return Float.parseFloat(s);
    }

    /**
     * Formats the prefilled values for the modify dialogs; 1.0f, for example, becomes "1.0".
     */
    static String str(float f) {
        return String.valueOf(f);
    }

    private static final int[] FROM_TO = {R.string.label_from, R.string.label_to};

    void showInputDialog11() {
        boolean polar = coordinateSystemType == 1;
        showInput(R.string.menu_node_add, polar ? new int[]{R.string.label_r, R.string.label_angle}
                : new int[]{R.string.label_x, R.string.label_y}, new String[]{"0", "0"}, v -> {
            // In polar mode the first field is the radius and the second is the angle in degrees,
            // both measured about the grid origin.
            float x = toFloat(v[0]), y = toFloat(v[1]);
            if (polar) {
                double a = Math.toRadians(y);
                // y is computed before x is overwritten because both use x as the radius. With
                // origin (1, 1), radius 2 and angle 90, y = 1 + 2 sin 90° = 3 and x = 1 + 2 cos
                // 90° ≈ 1.
                y = (float) (coordinateOriginY + x * Math.sin(a));
                x = (float) (coordinateOriginX + x * Math.cos(a));
            }
            ourView.addNode(x, y);
        });
    }

    void showInputDialog12() {
        // Defaults to the last node, which removeNodes deletes without renumbering any other node.
        showInput(R.string.menu_node_delete, new int[]{R.string.label_node_number},
                new String[]{"" + numNodes}, v -> ourView.deleteNode(toInt(v[0])));
    }

    void showInputDialog13() {
        // Prefills the last node and (0, 0). moveNode then rejects the target only if another node
        // already sits there.
        showInput(R.string.menu_node_move, new int[]{R.string.label_node_number, R.string.label_x, R.string.label_y},
                new String[]{"" + numNodes, "0", "0"}, v -> ourView.moveNode(toInt(v[0]), toFloat(v[1]), toFloat(v[2])));
    }

    void showInputDialog14() {
        // Left as they are, the defaults copy 1..numNodes with no shift. Every copy would then
        // land on its source, so copyNodes reports error 14b, and a nonzero dx or dy is needed.
        showInput(R.string.menu_node_copy, new int[]{R.string.label_from, R.string.label_to, R.string.label_dx, R.string.label_dy},
                new String[]{"1", "" + numNodes, "0", "0"},
                v -> ourView.copyNodes(toInt(v[0]), toInt(v[1]), toFloat(v[2]), toFloat(v[3])));
    }

    void showInputDialog15() {
        // The defaults cover every node. deleteNodes refuses the whole range if any plate uses one
        // of them.
        showInput(R.string.menu_node_delete_many, FROM_TO, new String[]{"1", "" + numNodes},
                v -> ourView.deleteNodes(toInt(v[0]), toInt(v[1])));
    }

    void showInputDialog16() {
        // The colour field is a palette index that colorNodes accepts only in 1..9.
        showInput(R.string.menu_node_color, new int[]{R.string.label_from, R.string.label_to, R.string.label_color},
                new String[]{"1", "" + numNodes, "1"}, v -> ourView.colorNodes(toInt(v[0]), toInt(v[1]), toInt(v[2])));
    }

    void showInputDialog17() {
        // OK adds one node per dialog to the chart list. The neutral Chart button opens the
        // temperature chart with the nodes picked so far.
        showInput(R.string.menu_node_chart, new int[]{R.string.label_node_number}, new String[]{"1"},
                v -> ourView.chartNode(toInt(v[0])), R.string.chart, new StartChartTemperaturesRunnable(ourView));
    }

    private static final int[] PLATE = {R.string.label_node_i, R.string.label_node_j, R.string.label_node_k,
            R.string.label_material, R.string.label_thickness};

    void showInputDialog21() {
        // The defaults describe a plate on nodes 1, 2, 3 with material 1 and thickness 1.0, which
        // goodPlate accepts only if those nodes and material exist and are not collinear.
        showInput(R.string.menu_plate_add, PLATE, new String[]{"1", "2", "3", "1", "1.0"},
                v -> ourView.addPlate(toInt(v[0]), toInt(v[1]), toInt(v[2]), toInt(v[3]), toFloat(v[4])));
    }

    void showInputDialog22() {
        showInput(R.string.menu_plate_delete, new int[]{R.string.label_plate_number}, new String[]{"" + numPlates},
                v -> ourView.deletePlate(toInt(v[0])));
    }

    void showInputDialog23() {
        // The dialog prefills from the last plate whatever number the user then types. The menu
        // only opens it when numPlates > 0, so p is at least 1.
        int p = numPlates;
        showInput(R.string.menu_plate_modify, new int[]{R.string.label_plate_number, R.string.label_node_i,
                        R.string.label_node_j, R.string.label_node_k, R.string.label_material, R.string.label_thickness},
                new String[]{"" + p, "" + plateIJK[p][1], "" + plateIJK[p][2], "" + plateIJK[p][3], "" + plateMatl[p], str(plateThick[p])},
                v -> ourView.modifyPlate(toInt(v[0]), toInt(v[1]), toInt(v[2]), toInt(v[3]), toInt(v[4]), toFloat(v[5])));
    }

    void showInputDialog24() {
        // The default node increment of 1 moves each copied plate one node number up.
        showInput(R.string.menu_plate_copy, new int[]{R.string.label_from, R.string.label_to, R.string.label_node_increment},
                new String[]{"1", "" + numPlates, "1"}, v -> ourView.copyPlates(toInt(v[0]), toInt(v[1]), toInt(v[2])));
    }

    void showInputDialog25() {
        showInput(R.string.menu_plate_delete_many, FROM_TO, new String[]{"1", "" + numPlates},
                v -> ourView.deletePlates(toInt(v[0]), toInt(v[1])));
    }

    void showInputDialog26() {
        showInput(R.string.menu_plate_color, new int[]{R.string.label_from, R.string.label_to, R.string.label_color},
                new String[]{"1", "" + numPlates, "1"}, v -> ourView.colorPlates(toInt(v[0]), toInt(v[1]), toInt(v[2])));
    }

    void showInputDialog31() {
        // Defaults are node 1, load type 1 and value 0. goodNodeLoad allows types 0..2.
        showInput(R.string.menu_load_add, new int[]{R.string.label_node_number, R.string.label_load_type, R.string.label_value},
                new String[]{"1", "1", "0"}, v -> ourView.addNodeLoad(toInt(v[0]), toInt(v[1]), toFloat(v[2])));
    }

    void showInputDialog32() {
        showInput(R.string.menu_load_delete, new int[]{R.string.label_load_number}, new String[]{"" + numLoads},
                v -> ourView.deleteNodeLoad(toInt(v[0])));
    }

    void showInputDialog33() {
        // The dialog prefills from the last load. The menu opens it only when numLoads > 0.
        int l = numLoads;
        showInput(R.string.menu_load_modify, new int[]{R.string.label_load_number, R.string.label_node_number,
                        R.string.label_load_type, R.string.label_value},
                new String[]{"" + l, "" + loadNode[l], "" + loadTyp[l], str(loadMag[l])},
                v -> ourView.modifyNodeLoad(toInt(v[0]), toInt(v[1]), toInt(v[2]), toFloat(v[3])));
    }

    void showInputDialog34() {
        // By default the last load is copied onto node 1. Only its type and value carry over.
        showInput(R.string.menu_load_copy, new int[]{R.string.label_load_number, R.string.label_node_number},
                new String[]{"" + numLoads, "1"}, v -> ourView.copyNodeLoad(toInt(v[0]), toInt(v[1])));
    }

    void showInputDialog35() {
        showInput(R.string.menu_load_delete_many, FROM_TO, new String[]{"1", "" + numLoads},
                v -> ourView.deleteNodeLoads(toInt(v[0]), toInt(v[1])));
    }

    private static final int[] PLATE_LOAD = {R.string.label_plate_number, R.string.label_plate_load_type,
            R.string.label_surface, R.string.label_value, R.string.label_amb_temp, R.string.label_ht_coef};

    void showInputDialog41() {
        // Defaults are plate 1, type 1, surface 1, with value, ambient temperature and coefficient
        // all 0.
        showInput(R.string.menu_plate_load_add, PLATE_LOAD, new String[]{"1", "1", "1", "0", "0", "0"},
                v -> ourView.addPlateLoad(toInt(v[0]), toInt(v[1]), toInt(v[2]), toFloat(v[3]), toFloat(v[4]), toFloat(v[5])));
    }

    void showInputDialog42() {
        showInput(R.string.menu_plate_load_delete, new int[]{R.string.label_load_number}, new String[]{"" + numPlateLoads},
                v -> ourView.deletePlateLoad(toInt(v[0])));
    }

    void showInputDialog43() {
        int l = numPlateLoads;
        // The modify dialog puts the load number in front of the six add fields, making seven
        // rows, which fills the layout.
        int[] labels = {R.string.label_load_number, PLATE_LOAD[0], PLATE_LOAD[1], PLATE_LOAD[2], PLATE_LOAD[3], PLATE_LOAD[4], PLATE_LOAD[5]};
        showInput(R.string.menu_plate_load_modify, labels, new String[]{"" + l, "" + plateLoaded[l], "" + plateLoadType[l],
                        "" + plateLoadSurf[l], str(plateLoadMag[l]), str(plateAmbTemp[l]), str(plateHTCoef[l])},
                v -> ourView.modifyPlateLoad(toInt(v[0]), toInt(v[1]), toInt(v[2]), toInt(v[3]), toFloat(v[4]), toFloat(v[5]), toFloat(v[6])));
    }

    void showInputDialog44() {
        showInput(R.string.menu_plate_load_copy, new int[]{R.string.label_load_number, R.string.label_plate_number},
                new String[]{"" + numPlateLoads, "1"}, v -> ourView.copyPlateLoad(toInt(v[0]), toInt(v[1])));
    }

    void showInputDialog45() {
        showInput(R.string.menu_plate_load_delete_many, FROM_TO, new String[]{"1", "" + numPlateLoads},
                v -> ourView.deletePlateLoads(toInt(v[0]), toInt(v[1])));
    }

    private static final int[] MATERIAL = {R.string.label_name, R.string.label_k, R.string.label_rho, R.string.label_cp};

    void showInputDialog51() {
        // The default name numbers the new material, so with two materials it shows M3.
        showInput(R.string.menu_matl_add, MATERIAL, new String[]{"M" + (numMatls + 1), "1.0", "1.0", "1.0"},
                v -> ourView.addMaterial(v[0], toFloat(v[1]), toFloat(v[2]), toFloat(v[3])));
    }

    void showInputDialog52() {
        showInput(R.string.menu_matl_delete, new int[]{R.string.label_material}, new String[]{"" + numMatls},
                v -> ourView.deleteMaterial(toInt(v[0])));
    }

    void showInputDialog53a() {
        // Asks only for the material number. pickMaterial then posts dialog 53b prefilled with
        // that material.
        showInput(R.string.menu_matl_modify, new int[]{R.string.label_material}, new String[]{"" + numMatls},
                v -> ourView.pickMaterial(toInt(v[0])));
    }

    void showInputDialog53b() {
        // Reads modifyMatlID, which pickMaterial sets just before it posts this dialog.
        int m = modifyMatlID;
        showInput(R.string.menu_matl_modify, MATERIAL, new String[]{matlName[m], str(matlK[m]), str(matlRho[m]), str(matlCp[m])},
                v -> ourView.modifyMaterial(v[0], toFloat(v[1]), toFloat(v[2]), toFloat(v[3])));
    }

    private static final int[] MASS = {R.string.label_node_number, R.string.label_mass, R.string.label_cp};

    void showInputDialog61() {
        // Defaults are node 1, mass 1.0 and specific heat 1.0. addMass checks only the node
        // number.
        showInput(R.string.menu_mass_add, MASS, new String[]{"1", "1.0", "1.0"},
                v -> ourView.addMass(toInt(v[0]), toFloat(v[1]), toFloat(v[2])));
    }

    void showInputDialog62() {
        showInput(R.string.menu_mass_delete, new int[]{R.string.label_mass_number}, new String[]{"" + numMasses},
                v -> ourView.deleteMass(toInt(v[0])));
    }

    void showInputDialog63() {
        // The dialog prefills from the last mass. The menu opens it only when numMasses > 0.
        int m = numMasses;
        showInput(R.string.menu_mass_modify, new int[]{R.string.label_mass_number, MASS[0], MASS[1], MASS[2]},
                new String[]{"" + m, "" + massNode[m], str(massMag[m]), str(massCp[m])},
                v -> ourView.modifyMass(toInt(v[0]), toInt(v[1]), toFloat(v[2]), toFloat(v[3])));
    }

    void showSaveModelAsDialog() {
        // A trailing .fem is stripped for the hint, so model.fem shows as model. OK adds the
        // extension back, so typing plate2 saves plate2.fem.
        String current = modelName.endsWith(".fem") ? modelName.substring(0, modelName.length() - 4) : modelName;
        showInput(R.string.menu_save_as, new int[]{R.string.model_name}, new String[]{current}, v -> {
            // Blank input falls back to the hint, so pressing OK alone saves again under the
            // current name.
            modelName = v[0] + ".fem";
            saveModel(modelName);
            SharedPreferences.Editor editor = getApplicationContext()
                    .getSharedPreferences("PreferenceFile", MODE_PRIVATE).edit();
            // Storing the name makes the next onCreate load this file.
            editor.putString("MODEL_NAME", modelName);
            editor.apply();
        });
    }

    /**
     * There is one no-argument wrapper per error string, so each error runnable can call its own
     * method.
     */
    void showErrorDialog11() { showError(R.string.error_11); }
    void showErrorDialog12() { showError(R.string.error_12); }
    void showErrorDialog13() { showError(R.string.error_13); }
    void showErrorDialog14a() { showError(R.string.error_14a); }
    void showErrorDialog14b() { showError(R.string.error_14b); }
    void showErrorDialog15() { showError(R.string.error_15); }
    void showErrorDialog16() { showError(R.string.error_16); }
    void showErrorDialog17() { showError(R.string.error_17); }
    void showErrorDialog21() { showError(R.string.error_21); }
    void showErrorDialog22() { showError(R.string.error_22); }
    void showErrorDialog23() { showError(R.string.error_23); }
    void showErrorDialog24a() { showError(R.string.error_24a); }
    void showErrorDialog24b() { showError(R.string.error_24b); }
    void showErrorDialog25() { showError(R.string.error_25); }
    void showErrorDialog26() { showError(R.string.error_26); }
    void showErrorDialog31() { showError(R.string.error_31); }
    void showErrorDialog32() { showError(R.string.error_32); }
    void showErrorDialog33() { showError(R.string.error_33); }
    void showErrorDialog34a() { showError(R.string.error_34a); }
    void showErrorDialog35() { showError(R.string.error_35); }
    void showErrorDialog41() { showError(R.string.error_41); }
    void showErrorDialog42() { showError(R.string.error_42); }
    void showErrorDialog43() { showError(R.string.error_43); }
    void showErrorDialog44() { showError(R.string.error_44); }
    void showErrorDialog45() { showError(R.string.error_45); }
    void showErrorDialog52() { showError(R.string.error_52); }
    void showErrorDialog61() { showError(R.string.error_61); }
    void showErrorDialog62() { showError(R.string.error_62); }
    void showErrorDialog63() { showError(R.string.error_63); }

    /**
     * Draws the model on its own thread and owns the model's rules: each change is checked, made on
     * the static tables and answered by posting a toast or error runnable.
     */
    static class OurView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
        final SurfaceXYGrid grid;
        /**
         * A new Thread is created on every resume, since a Java thread can run only once.
         */
        private Thread thread;
        /**
         * running ends the loop and needsDraw asks for one frame. Both are volatile, and the wait
         * loop also reads them under the view's monitor.
         */
        private volatile boolean running, needsDraw;
        /** Animation: the write shown, the loop it is in, and whether it still runs. */
        int animStep, animLoop;
        boolean animating;
        /** Model-to-screen fit: screen = (model - min) * scale + offset, y upwards. */
        float scale = 1, minX, minY, offX, offY;
        /**
         * All drawing helpers share this one Paint, so each sets its own style, colour and stroke
         * width before drawing.
         */
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        OurView(SurfaceXYGrid grid) {
            super(grid);
            this.grid = grid;
            // The surface callbacks ask for a frame whenever the surface appears or changes size.
            getHolder().addCallback(this);
        }

        void resume() {
            running = true;
            thread = new Thread(this);
            // As a daemon, a thread left waiting does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
            // Asks for a first frame. If the surface is not ready yet, the loop skips it and
            // surfaceCreated asks again.
            redraw();
        }

        void pause() {
            // running is cleared before redraw so the waiting thread wakes, sees the flag and
            // leaves its loop, letting join return.
            running = false;
            redraw();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        /** Wakes the drawing thread for one frame. */
        synchronized void redraw() {
            // Several calls made before the thread wakes collapse into a single frame.
            needsDraw = true;
            notifyAll();
        }

        @Override
        public void run() {
            while (running) {
                synchronized (this) {
                    // The inner loop guards against spurious wakeups and ends early once pause
                    // clears running.
                    while (running && !needsDraw) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    // The flag is cleared under the lock before drawing, so a redraw() that
                    // arrives during drawModel sets it again and produces another frame.
                    needsDraw = false;
                }
                Surface surface = getHolder().getSurface();
                // Frames are skipped while the surface is missing or invalid. The next
                // surfaceCreated or surfaceChanged asks for a new one.
                if (!running || surface == null || !surface.isValid()) continue;
                Canvas canvas = getHolder().lockCanvas();
                // lockCanvas returns null when the surface cannot be locked, and that frame is
                // dropped.
                if (canvas == null) continue;
                try {
                    drawModel(canvas);
                } finally {
                    // Posting in finally unlocks the canvas even if drawModel throws.
                    getHolder().unlockCanvasAndPost(canvas);
                }
            }
        }

        public void surfaceCreated(SurfaceHolder holder) { redraw(); }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { redraw(); }

        public void surfaceDestroyed(SurfaceHolder holder) { }

        /**
         * Steps through the transient writes, Solution.maxLoopCount times and at least once. No
         * anonymous class here: its class name would clash with ShowInputDialog17Runnable.
         */
        void startAnimation() {
            animStep = 1;
            animLoop = 1;
            animating = true;
            // The first step and every later delayed step run from the view's queue on the UI
            // thread.
            post(this::animateStep);
        }

        void animateStep() {
            redraw();
            // Each call first asks for a frame and then advances. With nWrites 3 and maxLoopCount
            // 2, the step values at the redraw calls are 1, 2, 3, 1, 2, 3, and animating then
            // turns false.
            if (animStep < Solution.nWrites) {
                animStep++;
            } else if (animLoop < Math.max(1, Solution.maxLoopCount)) {
                animLoop++;
                animStep = 1;
            } else {
                animating = false;
                return;
            }
            // Steps are 500 ms apart, so 10 writes over 2 loops take about ten seconds.
            postDelayed(this::animateStep, 500);
        }

        // ---- drawing

        float sx(float x) { return (x - minX) * scale + offX; }

        /**
         * Screen y grows downwards, so the model offset is subtracted from offY, and minY lands on
         * row offY.
         */
        float sy(float y) { return offY - (y - minY) * scale; }

        /** Fits the nodes' extent to a w by h canvas with a margin. */
        void fit(int w, int h) {
            // maxX and maxY start at 1 only for an empty model, whose extent stays 0..1 on both
            // axes. With nodes present, all four limits start from node 1, so negative coordinates
            // fit.
            float maxX = 1, maxY = 1;
            minX = 0;
            minY = 0;
            if (numNodes > 0) {
                minX = maxX = nodeXY[1].x;
                minY = maxY = nodeXY[1].y;
            }
            for (int i = 2; i <= numNodes; i++) {
                minX = Math.min(minX, nodeXY[i].x);
                maxX = Math.max(maxX, nodeXY[i].x);
                minY = Math.min(minY, nodeXY[i].y);
                maxY = Math.max(maxY, nodeXY[i].y);
            }
            float margin = 0.12f * Math.min(w, h);
            // A floor of 1e-6 avoids dividing by zero when every node shares an x or a y.
            float dx = Math.max(maxX - minX, 1e-6f), dy = Math.max(maxY - minY, 1e-6f);
            // For example, nodes (0, 0) and (10, 5) on a 1000 by 600 canvas give a margin of 72.
            // The scale is then min(856 / 10, 456 / 5) = 85.6, offX = 72 and offY = 514, so y 5
            // lands on row 86.
            scale = Math.min((w - 2 * margin) / dx, (h - 2 * margin) / dy);
            // offX leaves equal space left and right, and offY, the row of minY, leaves equal
            // space above and below.
            offX = (w - dx * scale) / 2;
            offY = (h + dy * scale) / 2;
        }

        /** A blue (low) to red (high) colour for v between min and max. */
        static int scaleColor(double v, double min, double max) {
            // When max does not exceed min, t is 0.5, the middle colour. Values outside the range
            // are clamped to the ends.
            double t = max > min ? (v - min) / (max - min) : 0.5;
            t = Math.max(0, Math.min(1, t));
            // At t 0 the colour is (0, 0, 255), pure blue; at 0.5 it is (128, 255, 128); and at 1
            // it is (255, 0, 0), pure red.
            return Color.rgb((int) Math.round(255 * t), (int) Math.round(255 * (1 - Math.abs(2 * t - 1))), (int) Math.round(255 * (1 - t)));
        }

        /** The result column of Solution.pElemResults that the plot mode shows. */
        int resultColumn() {
            // Mode 6 gives column 1, 7 gives 2, 8 gives 3, and any other mode, 10 included, gives
            // 4.
            return grid.plotMode == 6 ? 1 : grid.plotMode == 7 ? 2 : grid.plotMode == 8 ? 3 : 4;
        }

        double nodeResult(int n) {
            // While animating, this is the temperature at the current step. Otherwise the array
            // follows resultColumn: temperature, flux X, flux Y or total flux.
            if (grid.plotMode == 12) return Solution.nodeTempStep[n][animStep];
            double[][] results = {Solution.nodeTemp, Solution.nodeFluxX, Solution.nodeFluxY, Solution.nodeFluxT};
            return results[resultColumn() - 1][n];
        }

        void text(Canvas canvas, String s, float x, float y, int color) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawText(s, x, y, paint);
        }

        void drawModel(Canvas canvas) {
            SurfaceXYGrid g = grid;
            // The view is refitted every frame, so adding, moving or deleting nodes rescales it at
            // once.
            fit(canvas.getWidth(), canvas.getHeight());
            canvas.drawColor(Color.WHITE);
            paint.setTextSize(getResources().getDimension(R.dimen.sp16) * 0.8f);
            paint.setStrokeWidth(2);
            boolean results = g.plotMode != 0;
            double min = 0, max = 0;
            // The animation uses the node temperature range over all steps, so one colour means
            // the same temperature at every step. The other plots use the plate range of the
            // column shown.
            if (g.plotMode == 12) {
                min = Solution.allMinNodeTemp;
                max = Solution.allMaxNodeTemp;
            } else if (results) {
                min = Solution.minPlateResults[resultColumn()];
                max = Solution.maxPlateResults[resultColumn()];
            }
            // The grid is drawn first so plates, nodes and labels cover it.
            if (g.showGridLines || g.showGridScale) drawGrid(canvas);
            for (int p = 1; p <= numPlates; p++) {
                PointF a = nodeXY[plateIJK[p][1]], b = nodeXY[plateIJK[p][2]], c = nodeXY[plateIJK[p][3]];
                Path path = new Path();
                path.moveTo(sx(a.x), sy(a.y));
                path.lineTo(sx(b.x), sy(b.y));
                path.lineTo(sx(c.x), sy(c.y));
                path.close();
                paint.setStyle(Paint.Style.FILL);
                double value = 0;
                if (g.plotMode == 12) {
                    // In animation a plate's colour is the mean of its three node temperatures at
                    // the current step.
                    for (int j = 1; j <= 3; j++) value += Solution.nodeTempStep[plateIJK[p][j]][animStep] / 3.0;
                    paint.setColor(scaleColor(value, min, max));
                } else if (results) {
                    value = Solution.pElemResults[p][resultColumn()];
                    paint.setColor(scaleColor(value, min, max));
                } else {
                    // The AND keeps the palette colour but replaces its full alpha with 0x50,
                    // about 31% opaque, so grid lines show through the fill.
                    paint.setColor(palette(plateColor[p]) & 0x50FFFFFF);
                }
                canvas.drawPath(path, paint);
                if (g.showElementBorders) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawPath(path, paint);
                }
                float cx = sx((a.x + b.x + c.x) / 3), cy = sy((a.y + b.y + c.y) / 3);
                if (g.showElementNumbers) text(canvas, "P" + p, cx, cy, Color.BLACK);
                // value stays 0 in edit mode, but results is false there, so no number is drawn.
                if (g.showElementResults && results) text(canvas, String.format(Locale.getDefault(), "%.1f", value), cx, cy + paint.getTextSize(), Color.BLACK);
            }
            for (int l = 1; l <= numPlateLoads; l++) {
                int p = plateLoaded[l];
                // Loads whose plate number lies outside 1..numPlates are skipped.
                if (p < 1 || p > numPlates) continue;
                int s = plateLoadSurf[l];
                // A load counts as a side load only for surfaces 1..3 of a type other than 0.
                // Anything else is marked at the plate's centroid.
                boolean side = s >= 1 && s <= 3 && plateLoadType[l] != 0;
                // The side runs from node s to node s % 3 + 1 of the plate: surface 1 joins nodes
                // 1 and 2, 2 joins 2 and 3, and 3 joins 3 and 1.
                PointF a = nodeXY[plateIJK[p][side ? s : 1]], b = nodeXY[plateIJK[p][side ? s % 3 + 1 : 2]];
                PointF c = nodeXY[plateIJK[p][3]];
                float x = side ? sx((a.x + b.x) / 2) : sx((a.x + b.x + c.x) / 3);
                float y = side ? sy((a.y + b.y) / 2) : sy((a.y + b.y + c.y) / 3);
                // Marker colour follows the plate load type: 0 uses Color2, 1 uses Color3, and 2
                // uses Color6.
                int color = plateLoadType[l] == 0 ? Color2 : plateLoadType[l] == 1 ? Color3 : Color6;
                if (g.showElementLoadSymbols) {
                    paint.setColor(color);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(6);
                    if (!side) canvas.drawCircle(x, y, 10, paint);
                    else canvas.drawLine(sx(a.x), sy(a.y), sx(b.x), sy(b.y), paint);
                    // Restores the width of 2 that the other outlines expect.
                    paint.setStrokeWidth(2);
                }
                if (g.showElementLoadValues) {
                    // Convection loads show their coefficient and ambient temperature; generation
                    // and flux show the magnitude.
                    String v = plateLoadType[l] == 1 ? String.format(Locale.getDefault(), "h=%.3g T=%.3g", plateHTCoef[l], plateAmbTemp[l])
                            : String.format(Locale.getDefault(), "q=%.3g", plateLoadMag[l]);
                    text(canvas, v, x, y - 14, color);
                }
            }
            // Nodes are drawn after the plates so their symbols sit on top of the fills.
            for (int n = 1; n <= numNodes; n++) {
                float x = sx(nodeXY[n].x), y = sy(nodeXY[n].y);
                if (g.showNodeSymbols) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(palette(nodeColor[n]));
                    canvas.drawCircle(x, y, 7, paint);
                }
                if (g.showNodeNumbers) text(canvas, "" + n, x + 9, y - 9, Color.BLACK);
                if (g.showNodeCoordinates) text(canvas, String.format(Locale.getDefault(), "(%.2f, %.2f)", nodeXY[n].x, nodeXY[n].y), x + 9, y + paint.getTextSize(), Color.DKGRAY);
                if (g.showNodeResults && results) text(canvas, String.format(Locale.getDefault(), "%.1f", nodeResult(n)), x - 40, y - 9, Color.BLUE);
            }
            for (int l = 1; l <= numLoads; l++) {
                // Loads on node numbers outside 1..numNodes are skipped.
                if (loadNode[l] < 1 || loadNode[l] > numNodes) continue;
                float x = sx(nodeXY[loadNode[l]].x), y = sy(nodeXY[loadNode[l]].y);
                // Marker colour follows the node load type: 0 uses Color2, 1 uses Color3, and 2
                // uses Color4.
                int color = loadTyp[l] == 0 ? Color2 : loadTyp[l] == 1 ? Color3 : Color4;
                if (g.showNodeLoadSymbols) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(color);
                    canvas.drawRect(x - 12, y - 12, x + 12, y + 12, paint);
                }
                if (g.showNodeLoadValues) text(canvas, String.format(Locale.getDefault(), "%.3g", loadMag[l]), x + 14, y + 14 + paint.getTextSize(), color);
            }
            for (int m = 1; m <= numMasses; m++) {
                // Masses on node numbers outside 1..numNodes are skipped.
                if (massNode[m] < 1 || massNode[m] > numNodes) continue;
                float x = sx(nodeXY[massNode[m]].x), y = sy(nodeXY[massNode[m]].y);
                if (g.showNodeWeightSymbols) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color9);
                    canvas.drawRect(x - 6, y + 10, x + 6, y + 22, paint);
                }
                if (g.showNodeWeightValues) text(canvas, String.format(Locale.getDefault(), "m=%.3g", massMag[m]), x - 20, y + 24 + paint.getTextSize(), Color9);
            }
            // The colour bar is drawn last so nothing covers it.
            if (results) drawColorScale(canvas, min, max);
        }

        void drawGrid(Canvas canvas) {
            SurfaceXYGrid g = grid;
            float step = g.gridScaleFactor;
            // These invert sx and sy at the canvas edges: x0 and x1 are the model x at the left
            // and right, y0 the model y at the bottom and y1 at the top.
            float x0 = minX - offX / scale, x1 = minX + (canvas.getWidth() - offX) / scale;
            float y0 = minY - (canvas.getHeight() - offY) / scale, y1 = minY + offY / scale;
            // The grid is skipped when the spacing is not positive or when more than 200 lines
            // would fit along either axis.
            if (step <= 0 || (x1 - x0) / step > 200 || (y1 - y0) / step > 200) return;
            paint.setStrokeWidth(1);
            // The first line is the first origin-aligned multiple at or past x0. With origin 0.5,
            // step 2 and x0 = -3.1, ceil(-1.8) = -1 gives x = -1.5.
            for (float x = g.coordinateOriginX + (float) Math.ceil((x0 - g.coordinateOriginX) / step) * step; x <= x1; x += step) {
                paint.setColor(Color.LTGRAY);
                if (g.showGridLines) canvas.drawLine(sx(x), 0, sx(x), canvas.getHeight(), paint);
                if (g.showGridScale) text(canvas, String.format(Locale.getDefault(), "%.4g", x), sx(x) + 2, canvas.getHeight() - 4, Color.GRAY);
            }
            for (float y = g.coordinateOriginY + (float) Math.ceil((y0 - g.coordinateOriginY) / step) * step; y <= y1; y += step) {
                paint.setColor(Color.LTGRAY);
                if (g.showGridLines) canvas.drawLine(0, sy(y), canvas.getWidth(), sy(y), paint);
                if (g.showGridScale) text(canvas, String.format(Locale.getDefault(), "%.4g", y), 2, sy(y) - 2, Color.GRAY);
            }
            // Restores the width of 2 used by the plate and load outlines.
            paint.setStrokeWidth(2);
        }

        /** A bar from the minimum (blue) to the maximum (red) with both values, and the time when animating. */
        void drawColorScale(Canvas canvas, double min, double max) {
            float left = canvas.getWidth() * 0.1f, width = canvas.getWidth() * 0.8f, top = 8, h = 20;
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < 20; i++) {
                // Twenty blocks of the same ramp as the plates run from i 0, blue, to 19, red.
                paint.setColor(scaleColor(i, 0, 19));
                canvas.drawRect(left + width * i / 20, top, left + width * (i + 1) / 20, top + h, paint);
            }
            float y = top + h + paint.getTextSize();
            text(canvas, String.format(Locale.getDefault(), "%.2f", min), left, y, Color.BLACK);
            // The maximum is right-aligned by subtracting its measured width from the bar's right
            // end.
            text(canvas, String.format(Locale.getDefault(), "%.2f", max), left + width - paint.measureText(String.format(Locale.getDefault(), "%.2f", max)), y, Color.BLACK);
            // During animation the time of the current step is written a third of the way along
            // the bar.
            if (grid.plotMode == 12) text(canvas, grid.getString(R.string.anim_time, Solution.fTime[animStep]), left + width / 3, y, Color.BLACK);
        }

        /** A tap near a node shows its coordinates; a tap inside a plate shows its data and area. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true for every action, ACTION_DOWN included, keeps the gesture's later
            // events coming to this view, so ACTION_UP arrives.
            if (event.getAction() != MotionEvent.ACTION_UP) return true;
            float tx = event.getX(), ty = event.getY();
            for (int n = 1; n <= numNodes; n++) {
                // A node within 30 pixels beats any plate, and the lowest-numbered such node is
                // taken.
                if (Math.hypot(sx(nodeXY[n].x) - tx, sy(nodeXY[n].y) - ty) < 30) {
                    grid.nodeTapped = n;
                    post(new NodeXYDataToast(this));
                    return true;
                }
            }
            // Inverts sx and sy to get the tap in model coordinates.
            float x = (tx - offX) / scale + minX, y = (offY - ty) / scale + minY;
            for (int p = 1; p <= numPlates; p++) {
                PointF a = nodeXY[plateIJK[p][1]], b = nodeXY[plateIJK[p][2]], c = nodeXY[plateIJK[p][3]];
                float d1 = cross(a, b, x, y), d2 = cross(b, c, x, y), d3 = cross(c, a, x, y);
                // The tap is inside when all three cross products share a sign, so either winding
                // works and points on an edge count as inside.
                if ((d1 >= 0 && d2 >= 0 && d3 >= 0) || (d1 <= 0 && d2 <= 0 && d3 <= 0)) {
                    grid.plateTapped = p;
                    // The area is half the absolute cross product: a(0, 0), b(4, 0), c(0, 3) give
                    // 12, so the area is 6.
                    post(new PlateDataToast(this, Math.abs(cross(a, b, c.x, c.y)) / 2));
                    return true;
                }
            }
            return true;
        }

        /** Twice the signed area of the triangle a, b, (x, y). */
        static float cross(PointF a, PointF b, float x, float y) {
            // The result is positive when (x, y) lies to the left of the direction from a to b,
            // and zero when the three points are collinear.
            return (b.x - a.x) * (y - a.y) - (b.y - a.y) * (x - a.x);
        }

        // ---- model rules

        static boolean pointTaken(float x, float y, int except) {
            // Only exact float equality counts as the same point. An except of 0 excludes no node,
            // since node numbers start at 1.
            for (int n = 1; n <= numNodes; n++) {
                if (n != except && nodeXY[n].x == x && nodeXY[n].y == y) return true;
            }
            return false;
        }

        /** Whether a plate uses any node from..to. */
        static boolean usedByPlate(int from, int to) {
            for (int p = 1; p <= numPlates; p++) {
                // Checks all three corners of every plate against the inclusive range.
                for (int j = 1; j <= 3; j++) if (plateIJK[p][j] >= from && plateIJK[p][j] <= to) return true;
            }
            return false;
        }

        static boolean badRange(int from, int to, int count) {
            // An empty table always fails, because with count 0 any to of 1 or more is above it.
            return from < 1 || to > count || from > to;
        }

        /** Posts the result runnable and redraws. */
        void done(Runnable result) {
            // The result runnable is posted before the frame request, so both follow the edit
            // already made.
            post(result);
            redraw();
        }

        void addNode(float x, float y) {
            // The position check comes before the capacity check, so a repeated point reports
            // error 11 even when the model is full.
            if (pointTaken(x, y, 0)) { post(new ShowErrorDialog11Runnable(this)); return; }
            if (numNodes >= maxNodes) { post(new MaxNodesExceededToast(this)); return; }
            numNodes++;
            nodeXY[numNodes] = new PointF(x, y);
            nodeColor[numNodes] = 1;
            done(new NodeAddedToast(this));
        }

        void deleteNode(int n) {
            // A node used by any plate cannot be deleted.
            if (badRange(n, n, numNodes) || usedByPlate(n, n)) { post(new ShowErrorDialog12Runnable(this)); return; }
            removeNodes(n, n);
            grid.nodeDeleted = n;
            done(new NodeDeletedToast(this));
        }

        /**
         * Removes nodes from..to, with their loads, masses and chart entries, and renumbers what
         * follows. The caller has checked that no plate uses them.
         */
        static void removeNodes(int from, int to) {
            // Entries above the range slide down by count. Deleting 4..6 of 10 moves nodes 7..10
            // to 4..7, and a plate corner 9 becomes 6.
            int count = to - from + 1;
            for (int n = from; n + count <= numNodes; n++) {
                nodeXY[n] = nodeXY[n + count];
                nodeColor[n] = nodeColor[n + count];
            }
            numNodes -= count;
            for (int p = 1; p <= numPlates; p++) {
                for (int j = 1; j <= 3; j++) if (plateIJK[p][j] > to) plateIJK[p][j] -= count;
            }
            // This runs from the top down because removeNodeLoads shifts higher entries onto l.
            // Those were already visited, while the lower ones still to visit stay put.
            for (int l = numLoads; l >= 1; l--) {
                if (loadNode[l] >= from && loadNode[l] <= to) removeNodeLoads(l, l);
                else if (loadNode[l] > to) loadNode[l] -= count;
            }
            for (int m = numMasses; m >= 1; m--) {
                if (massNode[m] >= from && massNode[m] <= to) removeMass(m);
                else if (massNode[m] > to) massNode[m] -= count;
            }
            int kept = 0;
            for (int c = 1; c <= numNodesCharted; c++) {
                int n = nodesChartedList[c];
                // Picks on removed nodes are dropped and later ones renumbered. kept never passes
                // c, so the compaction never overwrites an unread entry.
                if (n < from || n > to) nodesChartedList[++kept] = n > to ? n - count : n;
            }
            numNodesCharted = kept;
        }

        void moveNode(int n, float x, float y) {
            if (badRange(n, n, numNodes)) { post(new ShowErrorDialog13Runnable(this)); return; }
            // Excluding n itself lets a node be set to its current position.
            if (pointTaken(x, y, n)) { post(new ShowErrorDialog13Runnable(this)); return; }
            nodeXY[n] = new PointF(x, y);
            grid.nodeMoved = n;
            done(new NodeMovedToast(this));
        }

        void copyNodes(int from, int to, float dx, float dy) {
            // Every check runs before the first copy, so a rejected copy leaves the model
            // unchanged.
            if (badRange(from, to, numNodes)) { post(new ShowErrorDialog14aRunnable(this)); return; }
            for (int n = from; n <= to; n++) {
                if (pointTaken(nodeXY[n].x + dx, nodeXY[n].y + dy, 0)) { post(new ShowErrorDialog14bRunnable(this)); return; }
            }
            // The capacity check counts the whole range: 490 nodes plus a copy of 1..10 makes 500,
            // above 499, so nothing is copied.
            if (numNodes + to - from + 1 > maxNodes) { post(new MaxNodesExceededToast(this)); return; }
            grid.nodeCopiedFrom = numNodes + 1;
            for (int n = from; n <= to; n++) {
                numNodes++;
                // New nodes go above the original count while n stays within from..to, so copies
                // are never copied again.
                nodeXY[numNodes] = new PointF(nodeXY[n].x + dx, nodeXY[n].y + dy);
                nodeColor[numNodes] = nodeColor[n];
            }
            grid.nodeCopiedTo = numNodes;
            done(new NodeCopiedToast(this));
        }

        void deleteNodes(int from, int to) {
            if (badRange(from, to, numNodes) || usedByPlate(from, to)) { post(new ShowErrorDialog15Runnable(this)); return; }
            removeNodes(from, to);
            grid.nodeDeletedTo = to;
            done(new NodeDeletedManyToast(this, from - 1));
        }

        void colorNodes(int from, int to, int color) {
            // The colour must be a palette index, 1..9.
            if (badRange(from, to, numNodes) || color < 1 || color > 9) { post(new ShowErrorDialog16Runnable(this)); return; }
            for (int n = from; n <= to; n++) nodeColor[n] = color;
            grid.nodeColoredFrom = from;
            grid.nodeColoredTo = to;
            done(new NodeColoredManyToast(this));
        }

        void chartNode(int n) {
            // The list holds at most five picks. The same node may be picked more than once.
            if (badRange(n, n, numNodes) || numNodesCharted >= 5) { post(new ShowErrorDialog17Runnable(this)); return; }
            nodesChartedList[++numNodesCharted] = n;
            grid.nodeCharted = n;
            // The toast is posted without done because charting changes nothing drawn.
            post(new NodeChartedToast(this));
        }

        /** Known, distinct nodes that span an area, and a known material. */
        static boolean goodPlate(int i, int j, int k, int matl) {
            // All three corners must be existing node numbers.
            if (badRange(i, i, numNodes) || badRange(j, j, numNodes) || badRange(k, k, numNodes)) return false;
            if (i == j || j == k || k == i || badRange(matl, matl, numMatls)) return false;
            // A zero cross product means the three nodes are collinear and enclose no area. Either
            // winding is accepted.
            return cross(nodeXY[i], nodeXY[j], nodeXY[k].x, nodeXY[k].y) != 0;
        }

        /**
         * Colour is left out, so callers set plateColor themselves.
         */
        static void setPlate(int p, int i, int j, int k, int matl, float thickness) {
            plateIJK[p][1] = i;
            plateIJK[p][2] = j;
            plateIJK[p][3] = k;
            plateMatl[p] = matl;
            plateThick[p] = thickness;
        }

        void addPlate(int i, int j, int k, int matl, float thickness) {
            if (!goodPlate(i, j, k, matl)) { post(new ShowErrorDialog21Runnable(this)); return; }
            if (numPlates >= maxPlates) { post(new MaxPlatesExceededToast(this)); return; }
            numPlates++;
            setPlate(numPlates, i, j, k, matl, thickness);
            plateColor[numPlates] = 1;
            done(new PlateAddedToast(this));
        }

        /** Removes plates from..to with their plate loads and renumbers what follows. */
        static void removePlates(int from, int to) {
            int count = to - from + 1;
            // Later plates slide down by count, the same way removeNodes moves nodes.
            for (int p = from; p + count <= numPlates; p++) {
                setPlate(p, plateIJK[p + count][1], plateIJK[p + count][2], plateIJK[p + count][3],
                        plateMatl[p + count], plateThick[p + count]);
                plateColor[p] = plateColor[p + count];
            }
            numPlates -= count;
            // This runs from the top down for the same reason as the load loop in removeNodes.
            for (int l = numPlateLoads; l >= 1; l--) {
                if (plateLoaded[l] >= from && plateLoaded[l] <= to) removePlateLoads(l, l);
                else if (plateLoaded[l] > to) plateLoaded[l] -= count;
            }
        }

        void deletePlate(int p) {
            if (badRange(p, p, numPlates)) { post(new ShowErrorDialog22Runnable(this)); return; }
            removePlates(p, p);
            grid.plateDeleted = p;
            done(new PlateDeletedToast(this));
        }

        void modifyPlate(int p, int i, int j, int k, int matl, float thickness) {
            if (badRange(p, p, numPlates) || !goodPlate(i, j, k, matl)) { post(new ShowErrorDialog23Runnable(this)); return; }
            setPlate(p, i, j, k, matl, thickness);
            grid.plateModified = p;
            done(new PlateModifiedToast(this));
        }

        /** Copies plates from..to onto the nodes numbered inc higher. */
        void copyPlates(int from, int to, int inc) {
            if (badRange(from, to, numPlates)) { post(new ShowErrorDialog24aRunnable(this)); return; }
            for (int p = from; p <= to; p++) {
                for (int j = 1; j <= 3; j++) {
                    // Every corner of every source plate must still be a node after adding inc.
                    // With inc 3, plate (1, 2, 3) becomes (4, 5, 6), which needs at least six
                    // nodes.
                    if (badRange(plateIJK[p][j] + inc, plateIJK[p][j] + inc, numNodes)) { post(new ShowErrorDialog24aRunnable(this)); return; }
                }
            }
            if (numPlates + to - from + 1 > maxPlates) { post(new MaxPlatesExceededCopyTermToast(this)); return; }
            for (int p = from; p <= to; p++) {
                // Each copy is compared with all existing plates, its source included, so an
                // increment of 0 always reports error 24b.
                for (int q = 1; q <= numPlates; q++) {
                    if (sameNodes(q, plateIJK[p][1] + inc, plateIJK[p][2] + inc, plateIJK[p][3] + inc)) { post(new ShowErrorDialog24bRunnable(this)); return; }
                }
            }
            // The new plates occupy numbers plateCopiedFrom..plateCopiedTo, above all existing
            // plates.
            grid.plateCopiedFrom = numPlates + 1;
            for (int p = from; p <= to; p++) {
                numPlates++;
                setPlate(numPlates, plateIJK[p][1] + inc, plateIJK[p][2] + inc, plateIJK[p][3] + inc, plateMatl[p], plateThick[p]);
                plateColor[numPlates] = plateColor[p];
            }
            grid.plateCopiedTo = numPlates;
            done(new PlateCopiedToast(this));
        }

        static boolean sameNodes(int p, int i, int j, int k) {
            // Sorting makes the comparison ignore order and winding, so (3, 1, 2) matches (1, 2,
            // 3).
            int[] a = {plateIJK[p][1], plateIJK[p][2], plateIJK[p][3]}, b = {i, j, k};
            java.util.Arrays.sort(a);
            java.util.Arrays.sort(b);
            return java.util.Arrays.equals(a, b);
        }

        void deletePlates(int from, int to) {
            if (badRange(from, to, numPlates)) { post(new ShowErrorDialog25Runnable(this)); return; }
            removePlates(from, to);
            grid.plateDeletedTo = to;
            done(new PlateDeletedManyToast(this, from - 1));
        }

        void colorPlates(int from, int to, int color) {
            if (badRange(from, to, numPlates) || color < 1 || color > 9) { post(new ShowErrorDialog26Runnable(this)); return; }
            for (int p = from; p <= to; p++) plateColor[p] = color;
            grid.plateColoredFrom = from;
            grid.plateColoredTo = to;
            done(new PlateColoredManyToast(this));
        }

        static boolean goodNodeLoad(int node, int type) {
            // Node load types must be 0..2, and the node must exist.
            return !badRange(node, node, numNodes) && type >= 0 && type <= 2;
        }

        static void setNodeLoad(int l, int node, int type, float value) {
            loadNode[l] = node;
            loadTyp[l] = type;
            loadMag[l] = value;
        }

        void addNodeLoad(int node, int type, float value) {
            if (!goodNodeLoad(node, type)) { post(new ShowErrorDialog31Runnable(this)); return; }
            if (numLoads >= maxLoads) { post(new MaxLoadsExceededToast(this)); return; }
            // There is no check for an existing load on the same node, so one node can carry
            // several.
            setNodeLoad(++numLoads, node, type, value);
            done(new NodeLoadAddedToast(this));
        }

        static void removeNodeLoads(int from, int to) {
            int count = to - from + 1;
            // Entries above the range slide down by count. Slots past the new count keep their old
            // values.
            for (int l = from; l + count <= numLoads; l++) setNodeLoad(l, loadNode[l + count], loadTyp[l + count], loadMag[l + count]);
            numLoads -= count;
        }

        void deleteNodeLoad(int l) {
            if (badRange(l, l, numLoads)) { post(new ShowErrorDialog32Runnable(this)); return; }
            removeNodeLoads(l, l);
            grid.loadDeleted = l;
            done(new NodeLoadDeletedToast(this));
        }

        void modifyNodeLoad(int l, int node, int type, float value) {
            if (badRange(l, l, numLoads) || !goodNodeLoad(node, type)) { post(new ShowErrorDialog33Runnable(this)); return; }
            setNodeLoad(l, node, type, value);
            grid.loadModified = l;
            done(new NodeLoadModifiedToast(this));
        }

        void copyNodeLoad(int l, int node) {
            // The capacity limit reports the same error as a bad load or node number. The copy
            // keeps the type and value and takes the new node.
            if (badRange(l, l, numLoads) || badRange(node, node, numNodes) || numLoads >= maxLoads) { post(new ShowErrorDialog34aRunnable(this)); return; }
            setNodeLoad(++numLoads, node, loadTyp[l], loadMag[l]);
            grid.nodeLoadCopied = numLoads;
            done(new NodeLoadCopiedToast(this));
        }

        void deleteNodeLoads(int from, int to) {
            if (badRange(from, to, numLoads)) { post(new ShowErrorDialog35Runnable(this)); return; }
            removeNodeLoads(from, to);
            grid.loadDeletedTo = to;
            done(new NodeLoadDeletedManyToast(this, from - 1));
        }

        static void setPlateLoad(int l, int plate, int type, int surface, float value, float ambient, float coefficient) {
            plateLoaded[l] = plate;
            plateLoadType[l] = type;
            plateLoadSurf[l] = surface;
            plateLoadMag[l] = value;
            plateAmbTemp[l] = ambient;
            plateHTCoef[l] = coefficient;
        }

        void addPlateLoad(int plate, int type, int surface, float value, float ambient, float coefficient) {
            if (badRange(plate, plate, numPlates) || type < 0 || type > 2) { post(new ShowErrorDialog41Runnable(this)); return; }
            // A surface outside 1..4 is reported by a toast rather than an error dialog, after the
            // plate and type have passed.
            if (surface < 1 || surface > 4) { post(new LoadSurfaceRangeToast(this)); return; }
            if (numPlateLoads >= maxPlateLoads) { post(new MaxPlateLoadsExceededToast(this)); return; }
            setPlateLoad(++numPlateLoads, plate, type, surface, value, ambient, coefficient);
            done(new PlateLoadAddedToast(this));
        }

        static void removePlateLoads(int from, int to) {
            int count = to - from + 1;
            for (int l = from; l + count <= numPlateLoads; l++) {
                // s is the source slot count places above l, moved down into l.
                int s = l + count;
                setPlateLoad(l, plateLoaded[s], plateLoadType[s], plateLoadSurf[s], plateLoadMag[s], plateAmbTemp[s], plateHTCoef[s]);
            }
            numPlateLoads -= count;
        }

        void deletePlateLoad(int l) {
            if (badRange(l, l, numPlateLoads)) { post(new ShowErrorDialog42Runnable(this)); return; }
            removePlateLoads(l, l);
            grid.plateLoadDeleted = l;
            done(new PlateLoadDeletedToast(this));
        }

        void modifyPlateLoad(int l, int plate, int type, int surface, float value, float ambient, float coefficient) {
            // On modify, a surface outside 1..4 reports error 43 like the other checks.
            if (badRange(l, l, numPlateLoads) || badRange(plate, plate, numPlates) || type < 0 || type > 2
                    || surface < 1 || surface > 4) { post(new ShowErrorDialog43Runnable(this)); return; }
            setPlateLoad(l, plate, type, surface, value, ambient, coefficient);
            grid.loadModified = l;
            done(new PlateLoadModifiedToast(this));
        }

        void copyPlateLoad(int l, int plate) {
            if (badRange(l, l, numPlateLoads) || badRange(plate, plate, numPlates) || numPlateLoads >= maxPlateLoads) {
                post(new ShowErrorDialog44Runnable(this));
                return;
            }
            // Every field except the plate number is copied from load l.
            setPlateLoad(++numPlateLoads, plate, plateLoadType[l], plateLoadSurf[l], plateLoadMag[l], plateAmbTemp[l], plateHTCoef[l]);
            grid.copyPlateLoad = numPlateLoads;
            done(new PlateLoadCopiedToast(this));
        }

        void deletePlateLoads(int from, int to) {
            if (badRange(from, to, numPlateLoads)) { post(new ShowErrorDialog45Runnable(this)); return; }
            removePlateLoads(from, to);
            grid.loadDeletedTo = to;
            done(new PlateLoadDeletedManyToast(this, from - 1));
        }

        static void setMaterial(int m, String name, float k, float rho, float cp) {
            matlName[m] = name;
            matlK[m] = k;
            matlRho[m] = rho;
            matlCp[m] = cp;
        }

        void addMaterial(String name, float k, float rho, float cp) {
            // Only capacity is checked. Name and property values are stored as entered.
            if (numMatls >= maxMatls) { post(new MaxMaterialsExceededToast(this)); return; }
            setMaterial(++numMatls, name, k, rho, cp);
            done(new MaterialAddedToast(this));
        }

        void deleteMaterial(int m) {
            boolean used = false;
            // Every plate is scanned, so a material still used by any plate blocks the delete.
            for (int p = 1; p <= numPlates; p++) used |= plateMatl[p] == m;
            if (badRange(m, m, numMatls) || used) { post(new ShowErrorDialog52Runnable(this)); return; }
            // Later materials slide down one place; deleting 2 of 4 moves 3 and 4 to 2 and 3.
            for (int i = m; i < numMatls; i++) setMaterial(i, matlName[i + 1], matlK[i + 1], matlRho[i + 1], matlCp[i + 1]);
            numMatls--;
            // Plates that referred to a higher material follow the shift.
            for (int p = 1; p <= numPlates; p++) if (plateMatl[p] > m) plateMatl[p]--;
            grid.matlDeleted = m;
            done(new MaterialDeletedToast(this));
        }

        /** Dialog 53a: a known material opens dialog 53b on it. */
        void pickMaterial(int m) {
            // A number outside 1..numMatls returns with no dialog and no toast.
            if (badRange(m, m, numMatls)) return;
            grid.modifyMatlID = m;
            post(new ShowInputDialog53bRunnable(this));
        }

        void modifyMaterial(String name, float k, float rho, float cp) {
            // Writes to the slot chosen in pickMaterial, with no further range check.
            setMaterial(grid.modifyMatlID, name, k, rho, cp);
            done(new MaterialModifiedToast(this));
        }

        static void setMass(int m, int node, float mass, float cp) {
            massNode[m] = node;
            massMag[m] = mass;
            massCp[m] = cp;
        }

        void addMass(int node, float mass, float cp) {
            // Only the node number is checked. Mass and specific heat are stored as entered.
            if (badRange(node, node, numNodes)) { post(new ShowErrorDialog61Runnable(this)); return; }
            if (numMasses >= maxMasses) { post(new MaxMassesExceededToast(this)); return; }
            setMass(++numMasses, node, mass, cp);
            done(new MassAddedToast(this));
        }

        static void removeMass(int m) {
            // Later masses slide down one place. removeNodes also calls this for masses on deleted
            // nodes.
            for (int i = m; i < numMasses; i++) setMass(i, massNode[i + 1], massMag[i + 1], massCp[i + 1]);
            numMasses--;
        }

        void deleteMass(int m) {
            if (badRange(m, m, numMasses)) { post(new ShowErrorDialog62Runnable(this)); return; }
            removeMass(m);
            grid.massDeleted = m;
            done(new MassDeletedToast(this));
        }

        void modifyMass(int m, int node, float mass, float cp) {
            // Both the mass number and its new node must be in range.
            if (badRange(m, m, numMasses) || badRange(node, node, numNodes)) { post(new ShowErrorDialog63Runnable(this)); return; }
            setMass(m, node, mass, cp);
            grid.massModified = m;
            done(new MassModifiedToast(this));
        }
    }
}
