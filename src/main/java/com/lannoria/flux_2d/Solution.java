/*
 * Solves a finite-element heat-conduction model made of three-node triangular plates whose
 * geometry, materials and loads are read from static fields of SurfaceXYGrid, then prints nodal
 * and plate temperatures and fluxes into a monospace text view. onCreate does the whole job in
 * order. It forms per-plate capacity, conductance, convection and load terms in a local frame,
 * assembles global C, Cp and T, and imposes prescribed temperatures. It then either solves once
 * (solution type 0) or marches in time with fourth-order Runge-Kutta (type 1). Results are kept in
 * public static fields, and the options menu can save the report and pass it to a mail chooser.
 */
package com.lannoria.flux_2d;

import Jama.Matrix;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class Solution extends AppCompatActivity {

    /**
     * Read from preference KEY35. A value of 0 runs the steady-state branch of onCreate and 1 runs
     * the transient branch. sendEmail picks its subject line from the same value. Any other value
     * runs neither solve, and no subject is set.
     */
    int solutionType;
    /**
     * Set to true at the start of every transient step. It is cleared only at a write point where
     * some node's temperature exceeds 100000 in magnitude, which ends the march and leads to the
     * failure toast.
     */
    boolean isSolutionOK;
    /**
     * startTime, stopTime and timeInc fix the step count as (stopTime - startTime) / timeInc,
     * truncated toward zero. initialTemp is the uniform starting value for every node before
     * prescribed temperatures overwrite theirs.
     */
    float startTime, stopTime, timeInc, timeOutInc, initialTemp;

    /**
     * First used as the matrix size, at one unknown per node. It is then reset to zero and counted
     * up again node by node while globalDOF is filled, so it ends equal to numNodes once more.
     */
    int totalDOF;

    /**
     * Sum over plates of density times area times thickness, plus massMag * gravity * gMultiplier
     * for each point mass. It is printed as the total weight and divided by gravity to print the
     * total mass.
     */
    float totalModelWeight = 0.0f;
    /**
     * Chosen in onCreate from SurfaceXYGrid.systemOfUnits. It stays at 0.0 when the unit code is
     * outside 0 to 3.
     */
    double gravity;

    /**
     * Scratch geometry for the plate being processed: node coordinates, the two edge vectors
     * leaving node i, and the local shape coefficients b and c. cX through cC are reused, first
     * for the cross product of the edges and its magnitude, then for edge i-j and its length.
     */
    double  xi, yi, xj, yj, xk, yk,
            xL1, yL1, xL2, yL2,
            bI, bJ, bK,
            cI, cJ, cK,
            cX, cY, cZ, cC;

    /**
     * Assigned only when sharing, so the report text can be read back from the output view.
     */
    private TextView editText;

    /**
     * Per-plate 3x3 matrices, indexed from 1 with row and column 0 unused. They hold consistent
     * heat capacity, conductance with convection added, and convection alone. With 500 slots the
     * highest usable plate number is 499.
     */
    double[][][] pElemCp = new double[500][4][4];
    double[][][] pElemC = new double[500][4][4];
    double[][][] pElemL = new double[500][4][4];
    /**
     * Per-plate nodal load totals, indexed from 1. The three vectors below are scratch shared by
     * all plates and hold the type 0, type 2 and type 1 load contributions of the current plate
     * before they are combined.
     */
    double[][] pElemLVecTot = new double[500][4];
    double[] pElemLVec1 = new double[4];
    double[] pElemLVec2 = new double[4];
    double[] pElemLVec3 = new double[4];

    /**
     * Direction cosines of the local frame. (c1,c2,c3) is the unit vector along edge i-j.
     * (c7,c8,c9) is the plate normal, reduced to the sign of the cross product, so c9 is +1 or -1.
     * (c4,c5,c6) is their cross product, the in-plane perpendicular that points toward node k.
     */
    double c1, c2, c3, c4, c5, c6, c7, c8, c9;
    /**
     * Node positions in the local frame with node i at the origin: j = (eX2, 0) and k = (eX3,
     * eY3), with eX32 = eX3 - eX2. eY3 works out to twice the area divided by the i-j edge length,
     * so it is positive for any plate of nonzero area.
     */
    double eX2, eX3, eX32, eY3;
    double bcos, bsin;

    /**
     * Properties of the current plate. plateMCp is rho*cp*A*t/12, the factor of the capacity
     * matrix, and plateCTo4A is k*t/(4A), the factor of the conductance matrix.
     */
    double plateA, plateC, plateT, plateRho, plateCp, plateMCp, plateCTo4A;
    /**
     * pp is the share of a load given to each node, s2 is the convection factor for an edge or
     * face, and side is the length of the loaded edge.
     */
    double pp, s2, side;

    /**
     * Per-plate flux operator, indexed from 1. Row 1 turns the three nodal temperatures into the
     * global x flux -k dT/dx, and row 2 gives the y flux.
     */
    double pElemBMtr[][][] = new double[500][3][4];

    /**
     * Transient history indexed [node][write], both from 1. Each column holds every node's
     * temperature at one write, and fTime holds the matching time. Thirteen columns leave room for
     * writes 1 through 12.
     */
    public static float[][] nodeTempStep = new float[500][12+1];
    public static float[] fTime = new float[12 + 1];

    int[] gDOF = new int[7];

    /**
     * Node results indexed from 1: temperature, x and y flux averaged over attached plates, and
     * the magnitude of that averaged flux. After a transient run they hold the last written step.
     */
    public static double[] nodeTemp = new double[500];
    public static double[] nodeFluxX = new double[500];
    public static double[] nodeFluxY = new double[500];
    public static double[] nodeFluxT = new double[500];
    /**
     * globalDOF maps node n to equation n, since there is one unknown per node. nodeConnect counts
     * the plates attached to each node so that plate fluxes can be averaged onto the nodes.
     */
    int[] globalDOF = new int[500];
    int[] nodeConnect = new int[500];

    /**
     * Extremes start from ±100000 sentinels and are reset before each scan. If no value goes past
     * a sentinel, that extreme keeps the sentinel value, and its node index keeps whatever it held
     * before.
     */
    public static float maxNodeTemp = -100000.0f;
    public static float minNodeTemp = 100000.0f;
    /**
     * Transient extremes of nodal temperature, gathered only from the first and the last written
     * steps.
     */
    public static float allMaxNodeTemp = -100000.0f;
    public static float allMinNodeTemp = 100000.0f;
    /**
     * Flux extremes found after the plate fluxes are averaged onto nodes. They use the same
     * ±100000 sentinels.
     */
    public static float maxNodeFluxX = -100000.0f;
    public static float minNodeFluxX = 100000.0f;
    public static float maxNodeFluxY = -100000.0f;
    public static float minNodeFluxY = 100000.0f;
    public static float maxNodeFluxT = -100000.0f;
    public static float minNodeFluxT = 100000.0f;
    /**
     * Node numbers at which the matching extremes were found, or the earlier number when no value
     * passed the sentinel.
     */
    public static int maxNodeTempNode, minNodeTempNode;
    public static int maxNodeFluxXNode, minNodeFluxXNode, maxNodeFluxYNode, minNodeFluxYNode, maxNodeFluxTNode, minNodeFluxTNode;
    /**
     * Plate extremes indexed 1 to 4: average temperature, x flux, y flux and flux magnitude. The
     * ...Node arrays next to them hold plate numbers, not node numbers.
     */
    public static float[] maxPlateResults = new float[4+1];
    public static float[] minPlateResults = new float[4+1];
    int[] maxPlateResultsNode = new int[4+1];
    int[] minPlateResultsNode = new int[4+1];
    /**
     * Per-plate results indexed 1 to 4: mean of the three nodal temperatures, x flux, y flux and
     * flux magnitude. They are public static so another class can read them without an instance.
     */
    public static double[][] pElemResults = new double[500][4+1];

    /**
     * Edge lengths per plate: slot 1 is i-j, slot 2 is j-k, slot 3 is k-i.
     */
    double plateL[][] = new double[500][3+1];

    boolean isMass = false;

    /**
     * nWrites counts the filled history columns. maxLoopCount is set from the plate count after a
     * successful transient run.
     */
    public static int nWrites, maxLoopCount;

    /**
     * Runs synchronously on the main thread. It reads preferences, builds and assembles the
     * element matrices, applies loads, then solves and prints one of the two solution types.
     * Toasts and dialogs are posted through a Handler, so they appear only after this method
     * returns.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_solution);

        final TextView outputTextView = findViewById(R.id.solutionTV);
        outputTextView.setTypeface(Typeface.MONOSPACE);

        // Solution settings come from the private file "PreferenceFile". Keys never written fall
        // back to these defaults: steady state, 0 to 10 in steps of 0.001, starting temperature 0.
        SharedPreferences myPrefs = getApplicationContext().getSharedPreferences("PreferenceFile", MODE_PRIVATE);
        final SharedPreferences.Editor editor = myPrefs.edit();

        solutionType = myPrefs.getInt("KEY35", 0);
        startTime = myPrefs.getFloat("KEY37", 0.000f);
        stopTime = myPrefs.getFloat("KEY39", 10.000f);
        timeInc = myPrefs.getFloat("KEY41", 0.001f);
        initialTemp = myPrefs.getFloat("KEY43", 0.000f);

        // Because this Handler is created on the main thread, posted runnables wait until onCreate
        // returns. Calling finish() below does not stop onCreate either; execution carries on to
        // the end of the method.
        final Handler handler = new Handler();

        // The unit code picks standard gravity: 0 is ft/s², 1 is in/s², 2 is m/s² and 3 is cm/s².
        // These match the ft, in, m and cm flux labels printed later.
        if (SurfaceXYGrid.systemOfUnits == 0) {
            gravity = 32.174;
        }

        if (SurfaceXYGrid.systemOfUnits == 1) {
            gravity = 386.088;
        }

        if (SurfaceXYGrid.systemOfUnits == 2) {
            gravity = 9.8066;
        }

        if (SurfaceXYGrid.systemOfUnits == 3) {
            gravity = 980.66;
        }

        // plateIJK[p][1..3] are 1-based node numbers. Everything below works in a frame fixed to
        // the plate, so the element matrices do not depend on how the plate is turned in the mesh.
        for (int iPlate = 1; iPlate <= SurfaceXYGrid.numPlates; iPlate++) {

            xi = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[iPlate][1]].x;
            xj = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[iPlate][2]].x;
            xk = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[iPlate][3]].x;
            yi = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[iPlate][1]].y;
            yj = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[iPlate][2]].y;
            yk = SurfaceXYGrid.nodeXY[SurfaceXYGrid.plateIJK[iPlate][3]].y;

            plateL[iPlate][1] = Math.sqrt((xj - xi) * (xj - xi) + (yj - yi) * (yj - yi));
            plateL[iPlate][2] = Math.sqrt((xk - xj) * (xk - xj) + (yk - yj) * (yk - yj));
            plateL[iPlate][3] = Math.sqrt((xi - xk) * (xi - xk) + (yi - yk) * (yi - yk));

            // Edge vectors from node i to node j and from node i to node k. Both the area and the
            // local frame are built from them.
            xL1 = xj - xi;
            yL1 = yj - yi;
            xL2 = xk - xi;
            yL2 = yk - yi;

            // cZ is the z part of the cross product of the two edges: twice the signed area,
            // positive when i, j, k run counterclockwise. A plate of zero area makes cZ/cC equal
            // 0/0 = NaN, which then spreads through every term of that plate.
            cX = 0.0;
            cY = 0.0;
            cZ = xL1 * yL2 - xL2 * yL1;
            cC = Math.abs(cZ);

            c7 = 0.0;
            c8 = 0.0;
            c9 = cZ / cC;

            // Area is |cZ|/2. Example: nodes (0,0), (4,0), (0,3) give cZ = 12 and an area of 6.
            // The float cast rounds the area to single precision before it is stored.
            plateA = (float) (cC / 2.0);

            // Second use of the cX, cY, cC scratch: the i-j edge and its length, normalised below
            // into the local x axis.
            cX = xL1;
            cY = yL1;
            cZ = 0.0;

            cC = Math.sqrt(cX * cX + cY * cY);

            c1 = cX / cC;
            c2 = cY / cC;
            c3 = 0.0;

            // The cross product of the normal with the local x axis. With c3 = c7 = c8 = 0 this
            // reduces to c4 = -c2*c9, c5 = c1*c9, c6 = 0, which is the edge direction turned 90
            // degrees toward node k. In the example c1 = 1, c2 = 0, c9 = 1, giving c4 = 0 and c5 =
            // 1.
            c4 = c8 * c3 - c2 * c9;
            c5 = c9 * c1 - c7 * c3;
            c6 = c7 * c2 - c8 * c1;

            // Local coordinates in the example: eX2 = 4, eX3 = 0, eY3 = 3 and eX32 = -4. Check:
            // eY3 = |cZ| / eX2 = 12 / 4 = 3.
            eX2 = cC;
            eX3 = xL2 * c1 + yL2 * c2;
            eY3 = xL2 * c4 + yL2 * c5;
            eX32 = eX3 - cC;

            plateC = SurfaceXYGrid.matlK[SurfaceXYGrid.plateMatl[iPlate]];
            plateT = SurfaceXYGrid.plateThick[iPlate];
            plateRho = SurfaceXYGrid.matlRho[SurfaceXYGrid.plateMatl[iPlate]];
            plateCp = SurfaceXYGrid.matlCp[SurfaceXYGrid.plateMatl[iPlate]];
            // Consistent capacity is rho*cp*A*t/12 times [2 1 1; 1 2 1; 1 1 2]. The nine entries
            // add up to rho*cp*A*t, the plate's whole heat capacity.
            plateMCp = (plateCp * plateRho * plateA * plateT) / 12.0;

            pElemCp[iPlate][1][1] = 2.0 * plateMCp;
            pElemCp[iPlate][1][2] = 1.0 * plateMCp;
            pElemCp[iPlate][1][3] = 1.0 * plateMCp;
            pElemCp[iPlate][2][1] = 1.0 * plateMCp;
            pElemCp[iPlate][2][2] = 2.0 * plateMCp;
            pElemCp[iPlate][2][3] = 1.0 * plateMCp;
            pElemCp[iPlate][3][1] = 1.0 * plateMCp;
            pElemCp[iPlate][3][2] = 1.0 * plateMCp;
            pElemCp[iPlate][3][3] = 2.0 * plateMCp;

            // The float cast on every plate keeps the running weight in single precision.
            totalModelWeight = (float) (totalModelWeight + plateRho * plateA * plateT);

            // Shape coefficients in the local frame with i at the origin: b values are y
            // differences and c values are x differences, and each triple sums to zero. In the
            // example b = (-3, 3, 0) and c = (-4, 0, 4).
            bI = -eY3;
            bJ = eY3;
            bK = 0.0;

            cI = eX32;
            cJ = -eX3;
            cK = eX2;

            // The temperature gradient in local axes is (b, c) / (2A). The rows below rotate it
            // into global x and y using the frame cosines, and the leading minus gives flux
            // running down the gradient. Example with k = 1: row 1 = (0.25, -0.25, 0) and row 2 =
            // (1/3, 0, -1/3). For T equal to x, the nodal temperatures 0, 4, 0 give an x flux of
            // -1.
            double kOver2A = SurfaceXYGrid.matlK[SurfaceXYGrid.plateMatl[iPlate]] / (2.0 * plateA);

            pElemBMtr[iPlate][1][1] = -kOver2A * (c1 * bI + c4 * cI);
            pElemBMtr[iPlate][1][2] = -kOver2A * (c1 * bJ + c4 * cJ);
            pElemBMtr[iPlate][1][3] = -kOver2A * (c1 * bK + c4 * cK);
            pElemBMtr[iPlate][2][1] = -kOver2A * (c2 * bI + c5 * cI);
            pElemBMtr[iPlate][2][2] = -kOver2A * (c2 * bJ + c5 * cJ);
            pElemBMtr[iPlate][2][3] = -kOver2A * (c2 * bK + c5 * cK);

            // Conductance is k*t/(4A) times (b bᵀ + c cᵀ). Each row sums to zero because b and c
            // do, so a uniform temperature produces no heat flow. In the example with k = t = 1
            // the factor is 1/24, and entry [1][1] is (9 + 16)/24 = 25/24.
            plateCTo4A = plateC * plateT / (4.0 * plateA);

            pElemC[iPlate][1][1] = bI * bI + cI * cI;
            pElemC[iPlate][1][2] = bI * bJ + cI * cJ;
            pElemC[iPlate][1][3] = bI * bK + cI * cK;
            pElemC[iPlate][2][1] = bJ * bI + cJ * cI;
            pElemC[iPlate][2][2] = bJ * bJ + cJ * cJ;
            pElemC[iPlate][2][3] = bJ * bK + cJ * cK;
            // Written as bI*bK and cK*cI. Multiplication commutes, so row 3 still mirrors column 3
            // and the matrix stays symmetric.
            pElemC[iPlate][3][1] = bI * bK + cK * cI;
            pElemC[iPlate][3][2] = bK * bJ + cK * cJ;
            pElemC[iPlate][3][3] = bK * bK + cK * cK;

            for (int s = 1; s <= 3; s++) {
                for (int t = 1; t <= 3; t++) {
                    pElemC[iPlate][s][t] = pElemC[iPlate][s][t] * plateCTo4A;
                }
            }


            // These scratch vectors are shared by all plates, so they must be cleared for each
            // plate. Otherwise loads would carry over from the previous plate. pElemL needs no
            // clearing, because each plate has its own slab that starts at zero and is touched
            // only during that plate's pass.
            for (int q = 1; q <= 3; q++) {
                pElemLVecTot[iPlate][q] = 0.0;
                pElemLVec1[q] = 0.0;
                pElemLVec2[q] = 0.0;
                pElemLVec3[q] = 0.0;
            }

            // Every plate scans the whole plate-load list, so the cost grows as plates times plate
            // loads. plateLoaded holds the plate number each load applies to. Only load types 0, 1
            // and 2 are acted on; any other type is skipped.
            for (int iPLoad = 1; iPLoad <= SurfaceXYGrid.numPlateLoads; iPLoad++) {

                if (SurfaceXYGrid.plateLoaded[iPLoad] == iPlate) {

                    // The magnitude times t*A is split equally over the three nodes. The value is
                    // assigned rather than added, so a later type 0 load on the same plate
                    // replaces an earlier one.
                    if (SurfaceXYGrid.plateLoadType[iPLoad] == 0) {

                        pp = SurfaceXYGrid.plateLoadMag[iPLoad] * plateT * plateA / 3.0;
                        pElemLVec1[1] = pp;
                        pElemLVec1[2] = pp;
                        pElemLVec1[3] = pp;
                    }

                    // A type 1 load carries a coefficient h and an ambient temperature. Surfaces
                    // 1, 2 and 3 are edges i-j, j-k and k-i, with area t*L. Each adds h*t*L/6
                    // times [2 1; 1 2] on its two nodes and h*Tamb*t*L/2 to each of them. Surface
                    // 4 is the face: h*A/12 in the consistent pattern and h*Tamb*A/3 per node,
                    // without the thickness. Other surface codes add nothing.
                    if (SurfaceXYGrid.plateLoadType[iPLoad] == 1) {

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 1) {

                            side = eX2;

                            // Example with h = 2, t = 1 and an edge length of 4: s2 = 4/3, so the
                            // two diagonals gain 8/3 and the coupling gains 4/3. Each end node
                            // also gains pp = 4*Tamb.
                            s2 = (SurfaceXYGrid.plateHTCoef[iPLoad] * plateT * side) / 6.0;

                            pElemL[iPlate][1][1] += 2.0 * s2;
                            pElemL[iPlate][1][2] += 1.0 * s2;
                            pElemL[iPlate][1][3] += 0.0 * s2;
                            pElemL[iPlate][2][1] += 1.0 * s2;
                            pElemL[iPlate][2][2] += 2.0 * s2;
                            pElemL[iPlate][2][3] += 0.0 * s2;
                            pElemL[iPlate][3][1] += 0.0 * s2;
                            pElemL[iPlate][3][2] += 0.0 * s2;
                            pElemL[iPlate][3][3] += 0.0 * s2;

                            pp = SurfaceXYGrid.plateHTCoef[iPLoad] * SurfaceXYGrid.plateAmbTemp[iPLoad] * plateT * side / 2.0;
                            pElemLVec3[1] +=  pp;
                            pElemLVec3[2] +=  pp;
                            pElemLVec3[3] +=  0.0;
                        }

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 2) {

                            // Edge j-k in local coordinates runs from (eX2, 0) to (eX3, eY3). Its
                            // length is sqrt(eX32² + eY3²), which is 5 in the example.
                            side = Math.sqrt(eX32 * eX32 + eY3 * eY3);

                            s2 = (SurfaceXYGrid.plateHTCoef[iPLoad] * plateT * side) / 6.0;

                            pElemL[iPlate][1][1] += 0.0 * s2;
                            pElemL[iPlate][1][2] += 0.0 * s2;
                            pElemL[iPlate][1][3] += 0.0 * s2;
                            pElemL[iPlate][2][1] += 0.0 * s2;
                            pElemL[iPlate][2][2] += 2.0 * s2;
                            pElemL[iPlate][2][3] += 1.0 * s2;
                            pElemL[iPlate][3][1] += 0.0 * s2;
                            pElemL[iPlate][3][2] += 1.0 * s2;
                            pElemL[iPlate][3][3] += 2.0 * s2;

                            pp = SurfaceXYGrid.plateHTCoef[iPLoad] * SurfaceXYGrid.plateAmbTemp[iPLoad] * plateT * side / 2.0;
                            pElemLVec3[1] +=  0.0;
                            pElemLVec3[2] +=  pp;
                            pElemLVec3[3] +=  pp;
                        }

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 3) {

                            // Edge k-i runs from node k to the local origin, so its length is node
                            // k's distance from the origin, which is 3 in the example.
                            side = Math.sqrt(eX3 * eX3 + eY3 * eY3);

                            s2 = (SurfaceXYGrid.plateHTCoef[iPLoad] * plateT * side) / 6.0;

                            pElemL[iPlate][1][1] += 2.0 * s2;
                            pElemL[iPlate][1][2] += 0.0 * s2;
                            pElemL[iPlate][1][3] += 1.0 * s2;
                            pElemL[iPlate][2][1] += 0.0 * s2;
                            pElemL[iPlate][2][2] += 0.0 * s2;
                            pElemL[iPlate][2][3] += 0.0 * s2;
                            pElemL[iPlate][3][1] += 1.0 * s2;
                            pElemL[iPlate][3][2] += 0.0 * s2;
                            pElemL[iPlate][3][3] += 2.0 * s2;

                            pp = SurfaceXYGrid.plateHTCoef[iPLoad] * SurfaceXYGrid.plateAmbTemp[iPLoad] * plateT * side / 2.0;
                            pElemLVec3[1] +=  pp;
                            pElemLVec3[2] +=  0.0;
                            pElemLVec3[3] +=  pp;
                        }

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 4) {

                            // The face term uses the plate area with no thickness, while the edge
                            // cases above multiply by t.
                            s2 = SurfaceXYGrid.plateHTCoef[iPLoad] * plateA / 12.0;

                            pElemL[iPlate][1][1] += 2.0 * s2;
                            pElemL[iPlate][1][2] += 1.0 * s2;
                            pElemL[iPlate][1][3] += 1.0 * s2;
                            pElemL[iPlate][2][1] += 1.0 * s2;
                            pElemL[iPlate][2][2] += 2.0 * s2;
                            pElemL[iPlate][2][3] += 1.0 * s2;
                            pElemL[iPlate][3][1] += 1.0 * s2;
                            pElemL[iPlate][3][2] += 1.0 * s2;
                            pElemL[iPlate][3][3] += 2.0 * s2;

                            pp = SurfaceXYGrid.plateHTCoef[iPLoad] * SurfaceXYGrid.plateAmbTemp[iPLoad] * plateA / 3.0;
                            pElemLVec3[1] +=  pp;
                            pElemLVec3[2] +=  pp;
                            pElemLVec3[3] +=  pp;
                        }
                    }

                    // Type 2 uses the same edge and face splits as the ambient part of type 1:
                    // magnitude*t*L/2 per edge node, or magnitude*A/3 per node for the face. It
                    // collects in pElemLVec2, which is subtracted when the total is formed, so a
                    // positive magnitude lowers the nodal loads. Other surface codes add nothing.
                    if (SurfaceXYGrid.plateLoadType[iPLoad] == 2) {

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 1) {

                            side = eX2;

                            pp = SurfaceXYGrid.plateLoadMag[iPLoad] * plateT * side / 2.0;

                            pElemLVec2[1] += pp;
                            pElemLVec2[2] += pp;
                            pElemLVec2[3] += 0.0;
                        }

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 2) {

                            side = Math.sqrt(eX32 * eX32 + eY3 * eY3);

                            pp = SurfaceXYGrid.plateLoadMag[iPLoad] * plateT * side / 2.0;

                            pElemLVec2[1] += 0.0;
                            pElemLVec2[2] += pp;
                            pElemLVec2[3] += pp;
                        }

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 3) {

                            side = Math.sqrt(eX3 * eX3 + eY3 * eY3);

                            pp = SurfaceXYGrid.plateLoadMag[iPLoad] * plateT * side / 2.0;

                            pElemLVec2[1] += pp;
                            pElemLVec2[2] += 0.0;
                            pElemLVec2[3] += pp;
                        }

                        if (SurfaceXYGrid.plateLoadSurf[iPLoad] == 4) {

                            pp = SurfaceXYGrid.plateLoadMag[iPLoad] * plateA / 3.0;

                            pElemLVec2[1] += pp;
                            pElemLVec2[2] += pp;
                            pElemLVec2[3] += pp;
                        }
                    }
                }
            }

            // Adds the convection matrix onto the conductance, so from here on pElemC holds both
            // terms and the assembled C includes convection.
            for (int s = 1; s <= 3; s++) {
                for (int t = 1; t <= 3; t++) {
                    pElemC[iPlate][s][t] += pElemL[iPlate][s][t];
                }
            }

            // Nodal total = type 0 share + type 1 ambient terms - type 2 share.
            for (int q = 1; q <= 3; q++) {
                pElemLVecTot[iPlate][q] = pElemLVecTot[iPlate][q] + pElemLVec1[q] - pElemLVec2[q] + pElemLVec3[q];
            }
        }

        // Point masses change only the reported weight and mass. They enter neither C nor Cp.
        for (int iM = 1; iM <= SurfaceXYGrid.numMasses; iM++) {
            totalModelWeight = (float) (totalModelWeight + SurfaceXYGrid.massMag[iM] * gravity * SurfaceXYGrid.gMultiplier);
        }

        // One unknown per node. Global arrays are 0-based, so node n uses row n - 1.
        totalDOF = SurfaceXYGrid.numNodes * 1;

        double[][] C = new double[totalDOF][totalDOF];
        double[] T = new double[totalDOF];
        double[][] Cp = new double[totalDOF][totalDOF];

        double[] dTemp = new double[totalDOF];
        double[] Temp0 = new double[totalDOF];

        // Counting up again sets globalDOF[n] = n and leaves totalDOF equal to numNodes. The
        // checks below use it as the equation count.
        totalDOF = 0;

        for (int iN = 1; iN <= SurfaceXYGrid.numNodes; iN++) {
            totalDOF++;
            globalDOF[iN] = totalDOF;
        }

        // Each plate's nine entries are added at the rows and columns of its node numbers minus
        // one. A node shared by several plates receives the sum of all their contributions. C and
        // Cp are assembled in the same pass.
        for (int iPlate = 1; iPlate <= SurfaceXYGrid.numPlates; iPlate++) {
            for (int jP = 1; jP <= 3; jP++) {
                for (int kP = 1; kP <= 3; kP++) {

                    Cp[SurfaceXYGrid.plateIJK[iPlate][jP] - 1][SurfaceXYGrid.plateIJK[iPlate][kP] - 1] = Cp[SurfaceXYGrid.plateIJK[iPlate][jP] - 1][SurfaceXYGrid.plateIJK[iPlate][kP] - 1] + pElemCp[iPlate][jP][kP];
                    C[SurfaceXYGrid.plateIJK[iPlate][jP] - 1][SurfaceXYGrid.plateIJK[iPlate][kP] - 1] = C[SurfaceXYGrid.plateIJK[iPlate][jP] - 1][SurfaceXYGrid.plateIJK[iPlate][kP] - 1] + pElemC[iPlate][jP][kP];
                }
            }
        }

        // Load vectors are assembled the same way: each plate's three totals are added at its node
        // rows.
        for (int iPlate = 1; iPlate <= SurfaceXYGrid.numPlates; iPlate++) {
            for (int jP = 1; jP <= 3; jP++) {
                T[SurfaceXYGrid.plateIJK[iPlate][jP] - 1] = T[SurfaceXYGrid.plateIJK[iPlate][jP] - 1] + pElemLVecTot[iPlate][jP];
            }
        }

        // A type 1 load prescribes temperature v at loadNode. Every other row first moves its
        // coupling to the right side (T[row] -= C[row][node] * v) and then zeroes that row and
        // column in C and Cp. The subtraction must come before the zeroing. Example: C[2][1] =
        // -0.5 with node 1 held at 100 raises T[2] by 50. The node's own row then gets 1 on the
        // diagonal of both C and Cp, with T set to v.
        for (int iLoad = 1; iLoad <= SurfaceXYGrid.numLoads; iLoad++) {
            if (SurfaceXYGrid.loadTyp[iLoad] == 1) {
                for (int iG = 1; iG <= totalDOF; iG++) {
                    if (iG != SurfaceXYGrid.loadNode[iLoad]) {
                        T[iG - 1] = T[iG - 1] - C[iG - 1][SurfaceXYGrid.loadNode[iLoad] - 1] * SurfaceXYGrid.loadMag[iLoad];
                        C[iG - 1][SurfaceXYGrid.loadNode[iLoad] - 1] = 0.0;
                        C[SurfaceXYGrid.loadNode[iLoad] - 1][iG - 1] = 0.0;
                        Cp[iG - 1][SurfaceXYGrid.loadNode[iLoad] - 1] = 0.0;
                        Cp[SurfaceXYGrid.loadNode[iLoad] - 1][iG - 1] = 0.0;

                    }
                    if (iG == SurfaceXYGrid.loadNode[iLoad]) {
                        T[iG - 1] = SurfaceXYGrid.loadMag[iLoad];
                        C[iG - 1][SurfaceXYGrid.loadNode[iLoad] - 1] = 1.0;
                        Cp[iG - 1][SurfaceXYGrid.loadNode[iLoad] - 1] = 1.0;
                    }
                }
            }
            else {
                // A type 0 load adds its magnitude straight to the node's right side. Since load
                // types 1 and 0 are handled in list order, a type 0 load listed after a
                // prescription on the same node adds onto the prescribed value.
                if (SurfaceXYGrid.loadTyp[iLoad] == 0) {
                    T[SurfaceXYGrid.loadNode[iLoad] - 1] = T[SurfaceXYGrid.loadNode[iLoad] - 1] + SurfaceXYGrid.loadMag[iLoad];
                }
            }
        }

        // Steady state: solve C * temperature = T in one step.
        if (totalDOF > 0 && solutionType == 0) {

            boolean isNegative = true;

            try {

                // Jama's Matrix(double[], m) unpacks the array by columns, here into a totalDOF x
                // 1 column. solve uses LU decomposition for a square matrix and throws a
                // RuntimeException when the matrix is singular, which is caught below. With
                // conduction alone and no prescribed temperature or convection, every row of C
                // sums to zero, so C is singular.
                final Matrix TMatrix = new Matrix(C, totalDOF, totalDOF);
                final Matrix TVector = new Matrix(T, totalDOF);
                final Matrix solve = TMatrix.solve(TVector);

                // Only an upper bound is checked. Any node above 10,000,000 clears the flag, and
                // very negative values pass.
                for (int i = 0; i <= totalDOF - 1; i++) {
                    if (solve.get(i, 0) > 10000000.0) {
                        isNegative = false;
                    }
                }

                // The toast is posted, so it appears only after onCreate returns.
                if (isNegative) {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_successful, Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            LinearLayout linearLayout = (LinearLayout) toast.getView();
                            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
                            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                } else {

                    // On failure the error dialog is posted and finish is requested, but execution
                    // goes on. The same flag is tested again below, so its else branch also posts
                    // the failed toast and calls finish a second time.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showErrorSolution();
                        }
                    });

                    finish();

                }

                if (isNegative) {

                    outputTextView.append(getString(R.string.out_steady_state_solution, SurfaceXYGrid.modelName));
                    outputTextView.append(getString(R.string.out_number_of_equations, totalDOF));
                    outputTextView.append("\n--------------------------------------");
                    outputTextView.append(getString(R.string.out_total_weight, totalModelWeight));

                    if (SurfaceXYGrid.systemOfUnits == 0) {
                        outputTextView.append(" lbf");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 1) {
                        outputTextView.append(" lbf");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 2) {
                        outputTextView.append(" kgf");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 3) {
                        outputTextView.append(" gf");
                    }

                    // Mass is weight divided by the unit system's gravity.
                    double dMass = totalModelWeight / gravity;
                    outputTextView.append(getString(R.string.out_total_mass, dMass));

                    if (SurfaceXYGrid.systemOfUnits == 0) {
                        outputTextView.append(" lbm\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 1) {
                        outputTextView.append(" lbm\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 2) {
                        outputTextView.append(" kgm\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 3) {
                        outputTextView.append(" gm\n");
                    }

                    // Copies the solution into node order (globalDOF[n] - 1 = n - 1). It also
                    // zeroes the connection counts and fluxes, because both are built up by +=
                    // below.
                    for (int iNTemp = 1; iNTemp <= SurfaceXYGrid.numNodes; iNTemp++) {
                        nodeTemp[iNTemp] = solve.get(globalDOF[iNTemp] - 1, 0);
                        nodeConnect[iNTemp] = 0;
                        nodeFluxX[iNTemp] = 0.0;
                        nodeFluxY[iNTemp] = 0.0;
                        nodeFluxT[iNTemp] = 0.0;
                    }

                    maxNodeTemp = -100000.0f;
                    minNodeTemp = 100000.0f;
                    for (int iN = 1; iN <= SurfaceXYGrid.numNodes; iN++) {
                        if (nodeTemp[iN] > maxNodeTemp) {
                            maxNodeTemp = (float)nodeTemp[iN];
                            maxNodeTempNode = iN;
                        }
                        if (nodeTemp[iN] < minNodeTemp) {
                            minNodeTemp = (float)nodeTemp[iN];
                            minNodeTempNode = iN;
                        }
                    }

                    // Plate temperature is the plain mean of its three nodes, and the fluxes come
                    // from the flux operator. The plate count of each node is gathered in the same
                    // pass and used for averaging below.
                    for (int iPlate = 1; iPlate <= SurfaceXYGrid.numPlates; iPlate++) {
                        pElemResults[iPlate][1] = (nodeTemp[SurfaceXYGrid.plateIJK[iPlate][1]] + nodeTemp[SurfaceXYGrid.plateIJK[iPlate][2]] + nodeTemp[SurfaceXYGrid.plateIJK[iPlate][3]]) / 3.0;
                        pElemResults[iPlate][2] = pElemBMtr[iPlate][1][1] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][1]] +  pElemBMtr[iPlate][1][2] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][2]] +  pElemBMtr[iPlate][1][3] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][3]];
                        pElemResults[iPlate][3] = pElemBMtr[iPlate][2][1] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][1]] +  pElemBMtr[iPlate][2][2] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][2]] +  pElemBMtr[iPlate][2][3] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][3]];
                        pElemResults[iPlate][4] = Math.sqrt(pElemResults[iPlate][2] * pElemResults[iPlate][2] + pElemResults[iPlate][3] * pElemResults[iPlate][3]);

                        nodeConnect[SurfaceXYGrid.plateIJK[iPlate][1]] += 1;
                        nodeConnect[SurfaceXYGrid.plateIJK[iPlate][2]] += 1;
                        nodeConnect[SurfaceXYGrid.plateIJK[iPlate][3]] += 1;
                    }

                    // One scan per result column. Each column's extremes restart from the
                    // sentinels, and the plate number of each extreme is recorded.
                    for (int nResult = 1; nResult <= 4; nResult++) {

                        maxPlateResults[nResult] = -100000.0f;
                        minPlateResults[nResult] = 100000.0f;

                        for (int iResult = 1; iResult <= SurfaceXYGrid.numPlates; iResult++) {

                            if (pElemResults[iResult][nResult] > maxPlateResults[nResult]) {
                                maxPlateResults[nResult] = (float)pElemResults[iResult][nResult];
                                maxPlateResultsNode[nResult] = iResult;
                            }
                            if (pElemResults[iResult][nResult] < minPlateResults[nResult]) {
                                minPlateResults[nResult] = (float)pElemResults[iResult][nResult];
                                minPlateResultsNode[nResult] = iResult;
                            }
                        }
                    }

                    // Nodal flux is the average of the attached plates' fluxes. Each plate adds
                    // its value divided by that node's plate count, so all counts must be complete
                    // first, which is why this is a separate loop. Example: a node on three plates
                    // with x fluxes 3, 6 and 9 gets 1 + 2 + 3 = 6.
                    for (int iPlate = 1; iPlate <= SurfaceXYGrid.numPlates; iPlate++) {
                        nodeFluxX[SurfaceXYGrid.plateIJK[iPlate][1]] += pElemResults[iPlate][2] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][1]];
                        nodeFluxX[SurfaceXYGrid.plateIJK[iPlate][2]] += pElemResults[iPlate][2] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][2]];
                        nodeFluxX[SurfaceXYGrid.plateIJK[iPlate][3]] += pElemResults[iPlate][2] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][3]];
                        nodeFluxY[SurfaceXYGrid.plateIJK[iPlate][1]] += pElemResults[iPlate][3] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][1]];
                        nodeFluxY[SurfaceXYGrid.plateIJK[iPlate][2]] += pElemResults[iPlate][3] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][2]];
                        nodeFluxY[SurfaceXYGrid.plateIJK[iPlate][3]] += pElemResults[iPlate][3] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][3]];
                    }

                    // Magnitude is taken from the averaged components, not from averaging the
                    // plate magnitudes.
                    for (int iNTemp = 1; iNTemp <= SurfaceXYGrid.numNodes; iNTemp++) {
                        nodeFluxT[iNTemp] = Math.sqrt(nodeFluxX[iNTemp] * nodeFluxX[iNTemp] + nodeFluxY[iNTemp] * nodeFluxY[iNTemp]);
                    }

                    maxNodeFluxX = -100000.0f;
                    minNodeFluxX = 100000.0f;
                    maxNodeFluxY = -100000.0f;
                    minNodeFluxY = 100000.0f;
                    maxNodeFluxT = -100000.0f;
                    minNodeFluxT = 100000.0f;

                    for (int iN = 1; iN <= SurfaceXYGrid.numNodes; iN++) {

                        if (nodeFluxX[iN] > maxNodeFluxX) {
                            maxNodeFluxX = (float)nodeFluxX[iN];
                            maxNodeFluxXNode = iN;
                        }
                        if (nodeFluxX[iN] < minNodeFluxX) {
                            minNodeFluxX = (float)nodeFluxX[iN];
                            minNodeFluxXNode = iN;
                        }

                        if (nodeFluxY[iN] > maxNodeFluxY) {
                            maxNodeFluxY = (float)nodeFluxY[iN];
                            maxNodeFluxYNode = iN;
                        }
                        if (nodeFluxY[iN] < minNodeFluxY) {
                            minNodeFluxY = (float)nodeFluxY[iN];
                            minNodeFluxYNode = iN;
                        }

                        if (nodeFluxT[iN] > maxNodeFluxT) {
                            maxNodeFluxT = (float)nodeFluxT[iN];
                            maxNodeFluxTNode = iN;
                        }
                        if (nodeFluxT[iN] < minNodeFluxT) {
                            minNodeFluxT = (float)nodeFluxT[iN];
                            minNodeFluxTNode = iN;
                        }
                    }

                    outputTextView.append(getString(R.string.out_temp_flux));
                    outputTextView.append(getString(R.string.out_node_temp_fluxx_fluxy_fluxt));

                    if (SurfaceXYGrid.systemOfUnits == 0) {
                        outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 1) {
                        outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 2) {
                        outputTextView.append("          C      ------- W/m^2 -------\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 3) {
                        outputTextView.append("          C      ------- W/cm^2 ------\n");
                    }

                    // The column header is printed again after every 25 rows. With 60 nodes it
                    // appears before row 1 and after rows 25 and 50.
                    int nLineNodes = 0;

                    for (int iN = 1; iN <= SurfaceXYGrid.numNodes; iN++) {

                        // Formatting uses the device locale, so the decimal separator can be a
                        // comma.
                        outputTextView.append(String.format(Locale.getDefault(), " %3d %8.1f %7.1f %7.1f %7.1f\n", iN,
                                nodeTemp[iN], nodeFluxX[iN], nodeFluxY[iN], nodeFluxT[iN]));

                        if (iN - nLineNodes == 25) {

                            outputTextView.append(getString(R.string.out_node_temp_fluxx_fluxy_fluxt));

                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                outputTextView.append("          C      ------- W/m^2 -------\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                outputTextView.append("          C      ------- W/cm^2 ------\n");
                            }

                            nLineNodes = iN;
                        }
                    }

                    outputTextView.append(getString(R.string.out_min_max_nodal_results));
                    outputTextView.append(getString(R.string.out_temp_max, maxNodeTemp, maxNodeTempNode));
                    outputTextView.append(getString(R.string.out_temp_min, minNodeTemp, minNodeTempNode));
                    outputTextView.append(getString(R.string.out_node_fluxx_max, maxNodeFluxX, maxNodeFluxXNode));
                    outputTextView.append(getString(R.string.out_node_fluxx_min, minNodeFluxX, minNodeFluxXNode));
                    outputTextView.append(getString(R.string.out_node_fluxy_max, maxNodeFluxY, maxNodeFluxYNode));
                    outputTextView.append(getString(R.string.out_node_fluxy_min, minNodeFluxY, minNodeFluxYNode));
                    outputTextView.append(getString(R.string.out_node_fluxt_max, maxNodeFluxT, maxNodeFluxTNode));
                    outputTextView.append(getString(R.string.out_node_fluxt_min, minNodeFluxT, minNodeFluxTNode));

                    outputTextView.append(getString(R.string.out_plate_results));
                    outputTextView.append(getString(R.string.out_plate_temp_fluxx_fluxy_fluxt));

                    if (SurfaceXYGrid.systemOfUnits == 0) {
                        outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 1) {
                        outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 2) {
                        outputTextView.append("          C      ------- W/m^2 -------\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 3) {
                        outputTextView.append("          C      ------- W/cm^2 ------\n");
                    }

                    int nLinePlates = 0;

                    // Plate rows are paged the same way, with a header every 25 plates.
                    for (int iP = 1; iP <= SurfaceXYGrid.numPlates; iP++) {

                        outputTextView.append(String.format(Locale.getDefault(), " %3d%9.1f%8.1f%8.1f%8.1f\n", iP,
                                pElemResults[iP][1], pElemResults[iP][2], pElemResults[iP][3], pElemResults[iP][4]));

                        if (iP - nLinePlates == 25) {

                            outputTextView.append(getString(R.string.out_plate_temp_fluxx_fluxy_fluxt));

                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                outputTextView.append("          C      ------- W/m^2 -------\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                outputTextView.append("          C      ------- W/cm^2 ------\n");
                            }

                            nLinePlates = iP;
                        }
                    }

                    outputTextView.append(getString(R.string.out_min_max_plate_results));
                    outputTextView.append(getString(R.string.out_plate_avg_temp_max, maxPlateResults[1], maxPlateResultsNode[1]));
                    outputTextView.append(getString(R.string.out_plate_avg_temp_min, minPlateResults[1], minPlateResultsNode[1]));
                    outputTextView.append(getString(R.string.out_plate_fluxx_max, maxPlateResults[2], maxPlateResultsNode[2]));
                    outputTextView.append(getString(R.string.out_plate_fluxx_min, minPlateResults[2], minPlateResultsNode[2]));
                    outputTextView.append(getString(R.string.out_plate_fluxy_max, maxPlateResults[3], maxPlateResultsNode[3]));
                    outputTextView.append(getString(R.string.out_plate_fluxy_min, minPlateResults[3], minPlateResultsNode[3]));
                    outputTextView.append(getString(R.string.out_plate_fluxt_max, maxPlateResults[4], maxPlateResultsNode[4]));
                    outputTextView.append(getString(R.string.out_plate_fluxt_min, minPlateResults[4], minPlateResultsNode[4]));

                    outputTextView.append(getString(R.string.out_end_of_file));

                    // Clears the plot flags before the buttons are built. Each button later sets
                    // only its own flag before it opens SurfaceXYGrid.
                    editor.putBoolean("MODEL_ACTION6", false);
                    editor.putBoolean("MODEL_ACTION7", false);
                    editor.putBoolean("MODEL_ACTION8", false);
                    editor.putBoolean("MODEL_ACTION10", false);
                    editor.apply();

                    LinearLayout ll = findViewById(R.id.solutionLL);

                    // Four buttons are added to solutionLL in the order they are built below. Each
                    // gets an image only when languageID is "en" or "es"; for any other language
                    // it has no image.
                    ImageButton imageButtonTemp = new ImageButton(this);
                    ImageButton imageButtonFluxX = new ImageButton(this);
                    ImageButton imageButtonFluxY = new ImageButton(this);
                    ImageButton imageButtonFluxT = new ImageButton(this);

                    imageButtonTemp.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonFluxX.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonFluxY.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonFluxT.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);

                    imageButtonTemp.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonTemp.setImageResource(R.drawable.plot_temp_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonTemp.setImageResource(R.drawable.plot_temp_es);
                    }
                    ll.addView(imageButtonTemp);
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the flag set here can be read as soon as the new activity
                    // starts.
                    imageButtonTemp.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION6", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonFluxX.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonFluxX.setImageResource(R.drawable.plot_fluxx_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonFluxX.setImageResource(R.drawable.plot_fluxx_es);
                    }
                    ll.addView(imageButtonFluxX);
                    // Same pattern, but this button sets MODEL_ACTION7.
                    imageButtonFluxX.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION7", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonFluxY.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonFluxY.setImageResource(R.drawable.plot_fluxy_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonFluxY.setImageResource(R.drawable.plot_fluxy_es);
                    }
                    ll.addView(imageButtonFluxY);
                    // Same pattern, but this button sets MODEL_ACTION8.
                    imageButtonFluxY.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION8", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonFluxT.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonFluxT.setImageResource(R.drawable.plot_fluxt_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonFluxT.setImageResource(R.drawable.plot_fluxt_es);
                    }
                    ll.addView(imageButtonFluxT);
                    // Same pattern, but this button sets MODEL_ACTION10.
                    imageButtonFluxT.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION10", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                } else {

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed_steady_state, Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            LinearLayout linearLayout = (LinearLayout) toast.getView();
                            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
                            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });

                    finish();
                }

            } catch (RuntimeException e) {
                // Catches any RuntimeException from building or solving the system, such as a
                // singular matrix or an array index out of range. It reports the
                // conductance-matrix toast and closes the activity.
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_conductance_matrix, Toast.LENGTH_SHORT);
                        toast.setMargin(0.0f, 0.2f);
                        LinearLayout linearLayout = (LinearLayout) toast.getView();
                        TextView messageTextView = (TextView) linearLayout.getChildAt(0);
                        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                        toast.show();
                    }
                });
                finish();
            }
        }

        // Transient branch: integrate Cp dT/dt = T - C * temperature from startTime to stopTime.
        if (totalDOF > 0 && solutionType == 1) {

            try {

                // Every node starts at initialTemp. Types 1 and 2 then set their node's start
                // value to the load magnitude.
                for (int i = 0; i <= SurfaceXYGrid.numNodes - 1; i++) {
                    Temp0[i] = initialTemp;
                }

                // Prescribed nodal temperatures override the initial temperature
                for (int iLoad = 1; iLoad <= SurfaceXYGrid.numLoads; iLoad++) {
                    if (SurfaceXYGrid.loadTyp[iLoad] == 1) {
                        // A prescribed node starts at its value. Because its rows of Cp and C are
                        // identity rows and its right side holds the same value, its rate of
                        // change starts at zero and it stays put.
                        Temp0[SurfaceXYGrid.loadNode[iLoad] - 1] = SurfaceXYGrid.loadMag[iLoad];
                    }
                    if (SurfaceXYGrid.loadTyp[iLoad] == 2) {
                        Temp0[SurfaceXYGrid.loadNode[iLoad] - 1] = SurfaceXYGrid.loadMag[iLoad];
                    }
                }

                // Cp is inverted once, outside the loop. A node attached to no plate and not
                // prescribed leaves a zero row, so the inverse throws and the catch below handles
                // it.
                final Matrix InCTx = new Matrix(Cp, totalDOF, totalDOF).inverse();
                final Matrix CondMtr = new Matrix(C, totalDOF, totalDOF);
                Matrix InitTemp = new Matrix(Temp0, totalDOF);
                final Matrix G = new Matrix(T, totalDOF);
                double time = startTime;

                // Example: 0 to 10 in steps of 0.001 gives about 10000 steps. The int cast
                // truncates, so any partial last step is dropped.
                int numStep = (int) ((stopTime - startTime) / timeInc);
                // Write 1 is the starting state at startTime. Nodes go into rows 1..totalDOF of
                // each column.
                nWrites = 1;
                fTime[nWrites] = (float) time;

                for (int ih = 0; ih <= totalDOF - 1; ih++) {
                    nodeTempStep[ih + 1][nWrites] = (float) InitTemp.get(ih, 0);
                }

                int iOut = 0;
                // After write n, the next write comes (2.1111 n - 1.1111)/105 * numStep steps
                // later, so writes are close together early and spread out later. Ten such
                // intervals add up to 105/105 of numStep. Example with numStep = 10000: 95 steps,
                // then 296, then 497. Truncation shortens each interval a little, and the test
                // below also writes the final step.
                int iOutInc = (int) ((nWrites * 2.111111111111111 - 1.1111111111111112) / 105.0 * numStep);

                for (int iStep = 1; iStep <= numStep; iStep++) {

                    iOut = iOut + 1;

                    // Fourth-order Runge-Kutta step of dT/dt = Cp^-1 (G - C T)
                    Matrix Delta1 = InCTx.times(G.minus(CondMtr.times(InitTemp))).times(timeInc);
                    Matrix Delta2 = InCTx.times(G.minus(CondMtr.times(InitTemp.plus(Delta1.times(0.5))))).times(timeInc);
                    Matrix Delta3 = InCTx.times(G.minus(CondMtr.times(InitTemp.plus(Delta2.times(0.5))))).times(timeInc);
                    Matrix Delta4 = InCTx.times(G.minus(CondMtr.times(InitTemp.plus(Delta3)))).times(timeInc);

                    // Each stage evaluates Cp⁻¹(T - C * temperature) at a trial state: the current
                    // one, a half step using Delta1, a half step using Delta2, and a full step
                    // using Delta3. The four increments are combined with weights 1, 2, 2, 1 over
                    // 6.
                    final Matrix Delta = (Delta1.plus(Delta2.times(2)).plus(Delta3.times(2)).plus(Delta4)).times(1.0 / 6.0);

                    InitTemp = InitTemp.plus(Delta);

                    time = time + timeInc;

                    isSolutionOK = true;

                    // The last step is always written even if its interval is incomplete.
                    // Divergence is checked only at write points.
                    if (iOut >= iOutInc || iStep == numStep){

                        nWrites = nWrites + 1;
                        fTime[nWrites] = (float) time;

                        for (int ih = 0; ih <= totalDOF - 1; ih++) {
                            nodeTempStep[ih + 1][nWrites] = (float) InitTemp.get(ih, 0);
                        }

                        iOut = 0;

                        for (int ih = 0; ih <= totalDOF - 1; ih++) {
                            // Any node beyond 100000 in magnitude marks the run as failed. The
                            // stored column still holds those values.
                            if (Math.abs(InitTemp.get(ih, 0)) > 100000.0) {
                                isSolutionOK = false;
                            }
                        }

                        iOutInc = (int) ((nWrites * 2.111111111111111 - 1.1111111111111112) / 105.0 * numStep);
                    }

                    // Leaves the loop with the flag false, so the failed-transient branch runs
                    // below.
                    if (!isSolutionOK) {
                        break;
                    }
                }

                if (isSolutionOK) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_successful, Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            LinearLayout linearLayout = (LinearLayout) toast.getView();
                            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
                            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });
                }

                if (isSolutionOK) {

                    outputTextView.append(getString(R.string.out_transient_solution, SurfaceXYGrid.modelName));

                    // Times up to 60 are shown in seconds, values between 60 and 3600 are divided
                    // by 60, and values of 3600 or more by 3600, each with its own string.
                    // Example: 90 shows as 1.5 with the minutes string, and 7200 as 2.0 with the
                    // hours string.
                    double dSTime = 0;
                    if (startTime <= 60.0f) {
                        dSTime = startTime;
                    }
                    if (startTime > 60.0f && startTime < 3600.0f) {
                        dSTime = startTime / 60.0;
                    }
                    if (startTime >= 3600.0f) {
                        dSTime = startTime / 3600.0;
                    }
                    if (startTime <= 60.0f) {
                        outputTextView.append(getString(R.string.out_start_time_s, dSTime));
                    }
                    if (startTime > 60.0f && startTime < 3600.0f) {
                        outputTextView.append(getString(R.string.out_start_time_m, dSTime));
                    }
                    if (startTime >= 3600.0f) {
                        outputTextView.append(getString(R.string.out_start_time_h, dSTime));
                    }
                    double dETime = 0;
                    if (stopTime <= 60.0f) {
                        dETime = stopTime;
                    }
                    if (stopTime > 60.0f && stopTime < 3600.0f) {
                        dETime = stopTime / 60.0;
                    }
                    if (stopTime >= 3600.0f) {
                        dETime = stopTime / 3600.0;
                    }
                    if (stopTime <= 60.0) {
                        outputTextView.append(getString(R.string.out_stop_time_s, dETime));
                    }
                    if (stopTime > 60.0f && stopTime < 3600.0f) {
                        outputTextView.append(getString(R.string.out_stop_time_m, dETime));
                    }
                    if (stopTime >= 3600.0) {
                        outputTextView.append(getString(R.string.out_stop_time_h, dETime));
                    }
                    // The increment is printed as given, with no unit scaling.
                    outputTextView.append(getString(R.string.out_time_inc, (double) timeInc));
                    outputTextView.append(getString(R.string.out_number_of_equations, totalDOF));
                    outputTextView.append("\n--------------------------------------");
                    outputTextView.append(getString(R.string.out_total_weight, totalModelWeight));

                    if (SurfaceXYGrid.systemOfUnits == 0) {
                        outputTextView.append(" lbf");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 1) {
                        outputTextView.append(" lbf");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 2) {
                        outputTextView.append(" kgf");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 3) {
                        outputTextView.append(" gf");
                    }

                    double dMass = totalModelWeight / gravity;
                    outputTextView.append(getString(R.string.out_total_mass, dMass));

                    if (SurfaceXYGrid.systemOfUnits == 0) {
                        outputTextView.append(" lbm\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 1) {
                        outputTextView.append(" lbm\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 2) {
                        outputTextView.append(" kgm\n");
                    }
                    if (SurfaceXYGrid.systemOfUnits == 3) {
                        outputTextView.append(" gm\n");
                    }

                    allMaxNodeTemp = -100000.0f;
                    allMinNodeTemp = 100000.0f;

                    // Every write is loaded into the node arrays, but only the first and last are
                    // processed and printed. Because the loop ends on the last write, the static
                    // node arrays keep that step's values afterwards.
                    for (int iStep = 1; iStep <= nWrites; iStep++) {

                        for (int iNTemp = 1; iNTemp <= SurfaceXYGrid.numNodes; iNTemp++) {

                            nodeTemp[iNTemp] = nodeTempStep[iNTemp][iStep];
                            nodeConnect[iNTemp] = 0;
                            nodeFluxX[iNTemp] = 0.0;
                            nodeFluxY[iNTemp] = 0.0;
                            nodeFluxT[iNTemp] = 0.0;
                        }

                        if (iStep == 1 || iStep == nWrites) {

                            maxNodeTemp = -100000.0f;
                            minNodeTemp = 100000.0f;

                            for (int iN = 1; iN <= SurfaceXYGrid.numNodes; iN++) {

                                if (nodeTemp[iN] > maxNodeTemp) {
                                    maxNodeTemp = (float)nodeTemp[iN];
                                    maxNodeTempNode = iN;
                                }

                                if (nodeTemp[iN] < minNodeTemp) {
                                    minNodeTemp = (float)nodeTemp[iN];
                                    minNodeTempNode = iN;
                                }
                            }

                            // The overall range spans only the first and last writes, not the
                            // steps in between.
                            if (maxNodeTemp >= allMaxNodeTemp) {
                                allMaxNodeTemp = maxNodeTemp;
                            }

                            if (minNodeTemp <= allMinNodeTemp) {
                                allMinNodeTemp = minNodeTemp;
                            }

                            // Same per-plate results and connection counting as the steady-state
                            // branch, but now using this write's temperatures.
                            for (int iPlate = 1; iPlate <= SurfaceXYGrid.numPlates; iPlate++) {

                                pElemResults[iPlate][1] = (nodeTemp[SurfaceXYGrid.plateIJK[iPlate][1]] + nodeTemp[SurfaceXYGrid.plateIJK[iPlate][2]] + nodeTemp[SurfaceXYGrid.plateIJK[iPlate][3]]) / 3.0;
                                pElemResults[iPlate][2] = pElemBMtr[iPlate][1][1] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][1]] +  pElemBMtr[iPlate][1][2] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][2]] +  pElemBMtr[iPlate][1][3] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][3]];
                                pElemResults[iPlate][3] = pElemBMtr[iPlate][2][1] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][1]] +  pElemBMtr[iPlate][2][2] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][2]] +  pElemBMtr[iPlate][2][3] *  nodeTemp[SurfaceXYGrid.plateIJK[iPlate][3]];
                                pElemResults[iPlate][4] = Math.sqrt(pElemResults[iPlate][2] * pElemResults[iPlate][2] + pElemResults[iPlate][3] * pElemResults[iPlate][3]);

                                nodeConnect[SurfaceXYGrid.plateIJK[iPlate][1]]++;
                                nodeConnect[SurfaceXYGrid.plateIJK[iPlate][2]]++;
                                nodeConnect[SurfaceXYGrid.plateIJK[iPlate][3]]++;
                            }

                            for (int nResult = 1; nResult <= 4; nResult++) {

                                maxPlateResults[nResult] = -100000.0f;
                                minPlateResults[nResult] = 100000.0f;

                                for (int iResult = 1; iResult <= SurfaceXYGrid.numPlates; iResult++) {

                                    if (pElemResults[iResult][nResult] > maxPlateResults[nResult]) {
                                        maxPlateResults[nResult] = (float)pElemResults[iResult][nResult];
                                        maxPlateResultsNode[nResult] = iResult;
                                    }
                                    if (pElemResults[iResult][nResult] < minPlateResults[nResult]) {
                                        minPlateResults[nResult] = (float)pElemResults[iResult][nResult];
                                        minPlateResultsNode[nResult] = iResult;
                                    }
                                }
                            }

                            // Nodal flux averaging as in the steady-state branch. The counts were
                            // zeroed for this write above, so they do not carry over from the
                            // previous one.
                            for (int iPlate = 1; iPlate <= SurfaceXYGrid.numPlates; iPlate++) {

                                nodeFluxX[SurfaceXYGrid.plateIJK[iPlate][1]] += pElemResults[iPlate][2] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][1]];
                                nodeFluxX[SurfaceXYGrid.plateIJK[iPlate][2]] += pElemResults[iPlate][2] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][2]];
                                nodeFluxX[SurfaceXYGrid.plateIJK[iPlate][3]] += pElemResults[iPlate][2] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][3]];
                                nodeFluxY[SurfaceXYGrid.plateIJK[iPlate][1]] += pElemResults[iPlate][3] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][1]];
                                nodeFluxY[SurfaceXYGrid.plateIJK[iPlate][2]] += pElemResults[iPlate][3] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][2]];
                                nodeFluxY[SurfaceXYGrid.plateIJK[iPlate][3]] += pElemResults[iPlate][3] / nodeConnect[SurfaceXYGrid.plateIJK[iPlate][3]];
                            }

                            for (int iNTemp = 1; iNTemp <= SurfaceXYGrid.numNodes; iNTemp++) {
                                nodeFluxT[iNTemp] = Math.sqrt(nodeFluxX[iNTemp] * nodeFluxX[iNTemp] + nodeFluxY[iNTemp] * nodeFluxY[iNTemp]);
                            }

                            maxNodeFluxX = -100000.0f;
                            minNodeFluxX = 100000.0f;
                            maxNodeFluxY = -100000.0f;
                            minNodeFluxY = 100000.0f;
                            maxNodeFluxT = -100000.0f;
                            minNodeFluxT = 100000.0f;

                            for (int iN = 1; iN <= SurfaceXYGrid.numNodes; iN++) {

                                if (nodeFluxX[iN] > maxNodeFluxX) {
                                    maxNodeFluxX = (float)nodeFluxX[iN];
                                    maxNodeFluxXNode = iN;
                                }
                                if (nodeFluxX[iN] < minNodeFluxX) {
                                    minNodeFluxX = (float)nodeFluxX[iN];
                                    minNodeFluxXNode = iN;
                                }

                                if (nodeFluxY[iN] > maxNodeFluxY) {
                                    maxNodeFluxY = (float)nodeFluxY[iN];
                                    maxNodeFluxYNode = iN;
                                }
                                if (nodeFluxY[iN] < minNodeFluxY) {
                                    minNodeFluxY = (float)nodeFluxY[iN];
                                    minNodeFluxYNode = iN;
                                }

                                if (nodeFluxT[iN] > maxNodeFluxT) {
                                    maxNodeFluxT = (float)nodeFluxT[iN];
                                    maxNodeFluxTNode = iN;
                                }
                                if (nodeFluxT[iN] < minNodeFluxT) {
                                    minNodeFluxT = (float)nodeFluxT[iN];
                                    minNodeFluxTNode = iN;
                                }
                            }

                            // Each printed block is headed by its write time from fTime.
                            outputTextView.append("\n======================================");
                            outputTextView.append(getString(R.string.out_data_time_step, fTime[iStep]));
                            outputTextView.append("\n======================================");
                            outputTextView.append(getString(R.string.out_temp_flux));
                            outputTextView.append(getString(R.string.out_node_temp_fluxx_fluxy_fluxt));

                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                outputTextView.append("          C      ------- W/m^2 -------\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                outputTextView.append("          C      ------- W/cm^2 ------\n");
                            }

                            int nLineNodes = 0;

                            for (int iN = 1; iN <= SurfaceXYGrid.numNodes; iN++) {

                                outputTextView.append(String.format(Locale.getDefault(), " %3d %8.1f %7.1f %7.1f %7.1f\n", iN,
                                        nodeTemp[iN], nodeFluxX[iN], nodeFluxY[iN], nodeFluxT[iN]));

                                if (iN - nLineNodes == 25) {

                                    outputTextView.append(getString(R.string.out_node_temp_fluxx_fluxy_fluxt));

                                    if (SurfaceXYGrid.systemOfUnits == 0) {
                                        outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                                    }
                                    if (SurfaceXYGrid.systemOfUnits == 1) {
                                        outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                                    }
                                    if (SurfaceXYGrid.systemOfUnits == 2) {
                                        outputTextView.append("          C      ------- W/m^2 -------\n");
                                    }
                                    if (SurfaceXYGrid.systemOfUnits == 3) {
                                        outputTextView.append("          C      ------- W/cm^2 ------\n");
                                    }

                                    nLineNodes = iN;
                                }
                            }

                            outputTextView.append(getString(R.string.out_min_max_nodal_results));
                            outputTextView.append(getString(R.string.out_temp_max, maxNodeTemp, maxNodeTempNode));
                            outputTextView.append(getString(R.string.out_temp_min, minNodeTemp, minNodeTempNode));
                            outputTextView.append(getString(R.string.out_node_fluxx_max, maxNodeFluxX, maxNodeFluxXNode));
                            outputTextView.append(getString(R.string.out_node_fluxx_min, minNodeFluxX, minNodeFluxXNode));
                            outputTextView.append(getString(R.string.out_node_fluxy_max, maxNodeFluxY, maxNodeFluxYNode));
                            outputTextView.append(getString(R.string.out_node_fluxy_min, minNodeFluxY, minNodeFluxYNode));
                            outputTextView.append(getString(R.string.out_node_fluxt_max, maxNodeFluxT, maxNodeFluxTNode));
                            outputTextView.append(getString(R.string.out_node_fluxt_min, minNodeFluxT, minNodeFluxTNode));

                            outputTextView.append(getString(R.string.out_plate_results));
                            outputTextView.append(getString(R.string.out_plate_temp_fluxx_fluxy_fluxt));

                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                outputTextView.append("          C      ------- W/m^2 -------\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                outputTextView.append("          C      ------- W/cm^2 ------\n");
                            }

                            int nLinePlates = 0;

                            for (int iP = 1; iP <= SurfaceXYGrid.numPlates; iP++) {

                                outputTextView.append(String.format(Locale.getDefault(), " %3d%9.1f%8.1f%8.1f%8.1f\n", iP,
                                        pElemResults[iP][1], pElemResults[iP][2], pElemResults[iP][3], pElemResults[iP][4]));

                                if (iP - nLinePlates == 25) {
                                    outputTextView.append(getString(R.string.out_plate_temp_fluxx_fluxy_fluxt));

                                    if (SurfaceXYGrid.systemOfUnits == 0) {
                                        outputTextView.append("          F      ---- Btu/ft^2-sec ---\n");
                                    }
                                    if (SurfaceXYGrid.systemOfUnits == 1) {
                                        outputTextView.append("          F      ---- Btu/in^2-sec ---\n");
                                    }
                                    if (SurfaceXYGrid.systemOfUnits == 2) {
                                        outputTextView.append("          C      ------- W/m^2 -------\n");
                                    }
                                    if (SurfaceXYGrid.systemOfUnits == 3) {
                                        outputTextView.append("          C      ------- W/cm^2 ------\n");
                                    }

                                    nLinePlates = iP;
                                }
                            }

                            outputTextView.append(getString(R.string.out_min_max_plate_results));
                            outputTextView.append(getString(R.string.out_plate_avg_temp_max, maxPlateResults[1], maxPlateResultsNode[1]));
                            outputTextView.append(getString(R.string.out_plate_avg_temp_min, minPlateResults[1], minPlateResultsNode[1]));
                            outputTextView.append(getString(R.string.out_plate_fluxx_max, maxPlateResults[2], maxPlateResultsNode[2]));
                            outputTextView.append(getString(R.string.out_plate_fluxx_min, minPlateResults[2], minPlateResultsNode[2]));
                            outputTextView.append(getString(R.string.out_plate_fluxy_max, maxPlateResults[3], maxPlateResultsNode[3]));
                            outputTextView.append(getString(R.string.out_plate_fluxy_min, minPlateResults[3], minPlateResultsNode[3]));
                            outputTextView.append(getString(R.string.out_plate_fluxt_max, maxPlateResults[4], maxPlateResultsNode[4]));
                            outputTextView.append(getString(R.string.out_plate_fluxt_min, minPlateResults[4], minPlateResultsNode[4]));
                        }
                    }

                    outputTextView.append(getString(R.string.out_end_of_file));

                    // Dividing by -0.693, about -ln 2, gives log₂(1024 / numPlates), rounded. 64
                    // plates give 4, 256 give 2, and more than 1024 plates give a negative count.
                    double nLoop = SurfaceXYGrid.numPlates / 1024.0;
                    maxLoopCount = (int) Math.round(Math.log(nLoop) / -0.693);

                    // Clears the four plot flags and flags 12 and 13, used by the chart and
                    // animation buttons below.
                    editor.putBoolean("MODEL_ACTION6", false);
                    editor.putBoolean("MODEL_ACTION7", false);
                    editor.putBoolean("MODEL_ACTION8", false);
                    editor.putBoolean("MODEL_ACTION10", false);
                    editor.putBoolean("MODEL_ACTION12", false);
                    editor.putBoolean("MODEL_ACTION13", false);
                    editor.apply();

                    // Six buttons are added to solutionLL in the order they are built below, with
                    // images chosen for "en" or "es" only.
                    LinearLayout ll = (LinearLayout) findViewById(R.id.solutionLL);

                    ImageButton imageButtonTemp = new ImageButton(this);
                    ImageButton imageButtonFluxX = new ImageButton(this);
                    ImageButton imageButtonFluxY = new ImageButton(this);
                    ImageButton imageButtonFluxT = new ImageButton(this);
                    ImageButton imageButtonAnimation = new ImageButton(this);
                    ImageButton imageButtonChart = new ImageButton(this);

                    imageButtonChart.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonAnimation.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonTemp.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonFluxX.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonFluxY.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);
                    imageButtonFluxT.setPadding((int) getResources().getDimension(R.dimen.dp2), 0, (int) getResources().getDimension(R.dimen.dp2), 0);

                    imageButtonChart.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonChart.setImageResource(R.drawable.chart_temp_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonChart.setImageResource(R.drawable.chart_temp_es);
                    }
                    ll.addView(imageButtonChart);
                    // This button sets MODEL_ACTION13 and opens SurfaceXYGrid.
                    imageButtonChart.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION13", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonAnimation.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonAnimation.setImageResource(R.drawable.anim_temp_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonAnimation.setImageResource(R.drawable.anim_temp_es);
                    }
                    ll.addView(imageButtonAnimation);
                    // This button sets MODEL_ACTION12 and opens SurfaceXYGrid.
                    imageButtonAnimation.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION12", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonTemp.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonTemp.setImageResource(R.drawable.plot_temp_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonTemp.setImageResource(R.drawable.plot_temp_es);
                    }
                    ll.addView(imageButtonTemp);
                    imageButtonTemp.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION6", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonFluxX.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonFluxX.setImageResource(R.drawable.plot_fluxx_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonFluxX.setImageResource(R.drawable.plot_fluxx_es);
                    }
                    ll.addView(imageButtonFluxX);
                    imageButtonFluxX.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION7", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonFluxY.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonFluxY.setImageResource(R.drawable.plot_fluxy_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonFluxY.setImageResource(R.drawable.plot_fluxy_es);
                    }
                    ll.addView(imageButtonFluxY);
                    imageButtonFluxY.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION8", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                    imageButtonFluxT.setBackgroundColor(Color.WHITE);
                    if (MainActivity.languageID.equals("en")) {
                        imageButtonFluxT.setImageResource(R.drawable.plot_fluxt_en);
                    }
                    if (MainActivity.languageID.equals("es")) {
                        imageButtonFluxT.setImageResource(R.drawable.plot_fluxt_es);
                    }
                    ll.addView(imageButtonFluxT);
                    imageButtonFluxT.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {

                            editor.putBoolean("MODEL_ACTION10", true);
                            editor.apply();

                            Intent intent = new Intent(getApplicationContext(), SurfaceXYGrid.class);
                            startActivity(intent);
                        }
                    });

                } else {

                    // Reports that the transient run was stopped by the 100000 check.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(Solution.this, R.string.toast_solution_failed_transient, Toast.LENGTH_SHORT);
                            toast.setMargin(0.0f, 0.2f);
                            LinearLayout linearLayout = (LinearLayout) toast.getView();
                            TextView messageTextView = (TextView) linearLayout.getChildAt(0);
                            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                            toast.show();
                        }
                    });

                    finish();
                }

            } catch (RuntimeException e) {
                // Also catches a singular Cp when it is inverted, and index overruns.
                e.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast toast = Toast.makeText(Solution.this, R.string.toast_conductance_matrix, Toast.LENGTH_SHORT);
                        toast.setMargin(0.0f, 0.2f);
                        LinearLayout linearLayout = (LinearLayout) toast.getView();
                        TextView messageTextView = (TextView) linearLayout.getChildAt(0);
                        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.toastText));
                        toast.show();
                    }
                });
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action-bar menu that holds the sharing item.
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        return true;
    }

    /**
     * Home closes the activity. Sharing saves and sends the report.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                return true;

            case R.id.menu_sharing:

                try {
                    editText = findViewById(R.id.solutionTV);
                    // writeChars stores each character as two bytes, high byte first, in the app's
                    // private results.txt. The external copy below is written separately as UTF-8.
                    FileOutputStream fos = openFileOutput("results.txt", MODE_PRIVATE);
                    DataOutputStream outStream = new DataOutputStream(fos);
                    outStream.writeChars((editText.getText()).toString());
                    outStream.close();
                    fos.close();
                    // The email is sent only when the copy it attaches was written. After the
                    // break, sharing falls through to super, so its return value is returned
                    // rather than true.
                    if (copyFileToExternal("results.txt", editText) != null) {
                        sendEmail(ViewingOptions.emailAddress, editText);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows a modal dialog built from the error_solution layout. It closes only through its OK
     * button.
     */
    protected void showErrorSolution() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        final View promptView = layoutInflater.inflate(R.layout.error_solution, null);
        // The theme is set before the builder reads the context, so the dialog is styled with
        // AlertDialogCustom.
        setTheme(R.style.AlertDialogCustom);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptView);

        // The positive button dismisses the dialog on its own, so its listener is empty.
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton(getString(R.string.okay),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        AlertDialog alertD = alertDialogBuilder.create();
        alertD.show();

        // The button exists only once the dialog is shown, so the text size is set after show().
        Button theButton = alertD.getButton(DialogInterface.BUTTON_POSITIVE);
        theButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp16));
    }

    /**
     * Writes the text to <external storage>/download/<fileName>, creating the folder if needed. It
     * returns the file only when it exists after writing.
     */
    private File copyFileToExternal(String fileName, TextView editText) {
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/download/");

        try {
            DataOutputStream outStream;
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // stream fails and the method returns null.
            myDir.mkdirs();
            File fExt = new File(myDir + "/" + fileName);
            FileOutputStream fos1 = new FileOutputStream(fExt);
            outStream = new DataOutputStream(fos1);
            // The attachment is the output as plain UTF-8 text, of any length. Any failure is
            // swallowed and null is returned.
            outStream.write(editText.getText().toString().getBytes(StandardCharsets.UTF_8));
            outStream.close();
            fos1.close();
            if (new File(String.valueOf(fExt)).exists()) {
                return fExt;
            }
        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Builds an ACTION_SEND intent with the report both as text and as an attachment, addressed to
     * the given address.
     */
    private void sendEmail(String address, TextView textView) {
        // This path must match what copyFileToExternal writes for "results.txt".
        File file = new File(Environment.getExternalStorageDirectory() + "/download/results.txt");
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException when no path configured for that provider covers the file.
        Uri myFileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getApplicationContext().getPackageName() + ".provider", file);
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // Lets the receiving mail app read the attached content URI.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // The subject follows solutionType. Any other value leaves the subject empty.
        if (solutionType == 0) {
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.out_email_steady_state_solution, SurfaceXYGrid.modelName));
        }
        if (solutionType == 1) {
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.out_email_transient_solution, SurfaceXYGrid.modelName));
        }

        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{address});
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textView.getText().toString());
        emailIntent.putExtra(Intent.EXTRA_STREAM, myFileUri);

        emailIntent.setType("text/plain");

        // A chooser lets the user pick the sending app, with request code 1222.
        startActivityForResult(Intent.createChooser(emailIntent, getString(R.string.out_email_sending)), 1222);

    }

}
