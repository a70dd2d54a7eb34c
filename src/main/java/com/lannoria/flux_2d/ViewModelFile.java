/*
 * Shows a saved heat-transfer model as a formatted text listing and lets the user email it.
 * onCreate takes the model file name from shared preferences and reads that app-private file line
 * by line. Depending on SurfaceXYGrid.fileType, it either echoes each line (type 2) or decodes a
 * fixed line layout of units, nodes, node loads, plate loads, masses, materials, sections and
 * plates into aligned tables with unit labels (type 1). Decoding writes the unit system, node
 * count, node-load count and plate-load count into static fields of SurfaceXYGrid, and it reads
 * SurfaceXYGrid.loadNode and plateLoaded to cross-reference loads, so it shares state with that
 * class. The sharing menu item saves the shown text to a private file, copies it as UTF-8 to the
 * external download folder, and only then offers it through an email chooser.
 */
package com.lannoria.flux_2d;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ViewModelFile extends AppCompatActivity {

    /**
     * Listing TextView; it is looked up again when the sharing item is chosen, so that its current
     * text can be saved and sent.
     */
    private TextView editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_model_file);

        // Mode 0 is MODE_PRIVATE. The MODEL_NAME entry doubles as the name of the file opened
        // below from the app's private files directory.
        SharedPreferences globalVar = getApplicationContext().getSharedPreferences("PreferenceFile", 0);
        String modelName = globalVar.getString("MODEL_NAME", "");

        TextView f2T = (TextView) findViewById(R.id.modelFileTV);
        // A monospace face keeps the fixed-width String.format columns of the tables lined up.
        f2T.setTypeface(Typeface.MONOSPACE);
        StringBuilder sb = new StringBuilder();

        try {
            // openFileInput throws FileNotFoundException when no such private file exists; the
            // catch below then only logs it, and setText is never reached.
            FileInputStream fIS = openFileInput(modelName);
            DataInputStream dIS = new DataInputStream(fIS);
            // InputStreamReader decodes with the platform default charset, and readLine strips the
            // line terminators, so each strLine1 is one bare value of the model file.
            BufferedReader bR = new BufferedReader(new InputStreamReader(dIS));
            String strLine1= "";

            // These locals live across loop iterations. The xxxRead counters tell how many records
            // of each section are done, the xxxBreak markers remember where a table header was
            // last printed, and the scalar fields hold parts of the current record until its last
            // line prints the row.
            float x = 0, y = 0, value = 0, thickness = 0, ambientTemp = 0;
            int lineNum = 0, nodeBreak = 0, nodeNum = 0, nodeReference = 0, loadType = 0, loadBreak=0, loadNumber = 0,
            loadRead = 0, massNode = 0, plateBreak = 0, platesBreak = 0, plateNumber = 0, plateI = 0, plateJ = 0, plateK = 0,
            plateMaterial = 0, surface = 0, loadNumberPlate = 0, numPlateNode = 0, typePlateLoad = 0,
            nodeRead = 0, numMasses = 0, numMaterials = 0, materialRead = 0, massRead = 0,
            numSections = 0, sectionRead = 0, numPlates = 0, plateRead = 0, platesRead = 0;

            // Only the decoded layout gets a title with the model name; a raw echo starts directly
            // with the file's first line.
            if (SurfaceXYGrid.fileType == 1) {
                sb.append(getString(R.string.view_model ,modelName));
            }
            while ((strLine1 = bR.readLine()) != null) {
                // Line positions of each section are derived from the counts read so far
                int node3, load3, plate5, loadLine, plateLoadLine, massLine, materialLine, sectionLine;

                // Type 2 files are echoed unchanged. For any type other than 1 or 2, each line is
                // read but nothing is appended, so the listing ends up empty.
                if(SurfaceXYGrid.fileType == 2) {
                    sb.append(strLine1).append("\n");
                } else if(SurfaceXYGrid.fileType == 1) {
                    lineNum++;
                    if (lineNum == 1){
                        // Values 0 to 3 each select a unit label set below; any other value parses
                        // but leaves every unit suffix off. Writing the static field changes the
                        // unit system seen by other code that reads SurfaceXYGrid. A line that is
                        // not an integer throws NumberFormatException, which neither catch clause
                        // below handles.
                        SurfaceXYGrid.systemOfUnits = Integer.parseInt(strLine1);
                        sb.append(getString(R.string.view_system_of_units));
                        if (SurfaceXYGrid.systemOfUnits == 0) {
                            sb.append(getString(R.string.view_ee_1_eng_english));
                        }
                        if (SurfaceXYGrid.systemOfUnits == 1) {
                            sb.append(getString(R.string.view_ee_2_eng_english));
                        }
                        if (SurfaceXYGrid.systemOfUnits == 2) {
                            sb.append(getString(R.string.view_si_1_internationl_sys));
                        }
                        if (SurfaceXYGrid.systemOfUnits == 3) {
                            sb.append(getString(R.string.view_si_2_internationl_sys));
                        }
                    }

                    node3 = (nodeRead * 3) + 1;
                    if (lineNum == node3 + 1) {
                        SurfaceXYGrid.numNodes = Integer.parseInt(strLine1);
                        sb.append(getString(R.string.view_number_of_nodes,SurfaceXYGrid.numNodes));
                        // With zero nodes no header is printed, and the node block below is
                        // skipped because nodeRead is not less than numNodes.
                        if (SurfaceXYGrid.numNodes != 0) {
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(getString(R.string.view_node_x_y_load_ft));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(getString(R.string.view_node_x_y_load_in));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(getString(R.string.view_node_x_y_load_m));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(getString(R.string.view_node_x_y_load_cm));
                            }
                        }
                    }

                    if (nodeRead < SurfaceXYGrid.numNodes) {
                        // Repeats the column header every 25 rows: when nodeRead reaches 25, the
                        // header is added and nodeBreak becomes 25, so the next repeat waits for
                        // 50. The test runs on every line, but moving nodeBreak at once keeps it
                        // to one header per 25 rows.
                        if (nodeRead - nodeBreak == 25) {
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(getString(R.string.view_node_x_y_load_ft));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(getString(R.string.view_node_x_y_load_in));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(getString(R.string.view_node_x_y_load_m));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(getString(R.string.view_node_x_y_load_cm));
                            }
                            nodeBreak = nodeRead;
                        }
                        if (lineNum == node3 + 2) {
                            // nodeNum is the 1-based position of the node in the file, and it is
                            // this number that loadNode entries are compared against below.
                            nodeNum = nodeRead+1;
                            x = Float.parseFloat(strLine1);
                        }
                        if (lineNum == node3 + 3) {
                            y = Float.parseFloat(strLine1);
                        }
                        if (lineNum == node3 + 4) {
                            // The third line of a node record is parsed but not shown. This is the
                            // record's last line, so the row is written here and nodeRead
                            // advances.
                            Integer.parseInt(strLine1);

                            // Row layout: a 4-wide node number, then x and y, each 12 wide with 3
                            // decimals.
                            sb.append(String.format(Locale.getDefault(), "%4d%12.3f%12.3f", nodeNum, x, y));
                            int count = 0;
                            for (int i = 1; i <= SurfaceXYGrid.numLoads; i++) {
                                if (SurfaceXYGrid.loadNode[i] == nodeNum) {
                                    count = i;
                                }
                            }
                            if (count != 0) {
                                sb.append(String.format(Locale.getDefault(), "%7d\n", count));
                            } else {
                                // Six spaces and a dash fill the same 7 columns as %7d, keeping
                                // the dash under the load column.
                                sb.append(String.format(Locale.getDefault(), "      -\n"));
                            }
                            nodeRead++;
                        }
                    }

                    load3 = (SurfaceXYGrid.numNodes * 3) + 1 + 1;
                    loadLine = load3 + (loadRead * 3);
                    if (lineNum == loadLine +1) {
                        // Stored in the static SurfaceXYGrid.numLoads; from here on, the loop
                        // bound below and the offset to the plate-load section both use it.
                        SurfaceXYGrid.numLoads = Integer.parseInt(strLine1);
                        sb.append(getString(R.string.view_number_of_node_loads, SurfaceXYGrid.numLoads));
                        if (SurfaceXYGrid.numLoads != 0) {
                            sb.append(getString(R.string.view_load_node_type_value));
                        }
                    }
                    if (loadRead < SurfaceXYGrid.numLoads) {
                        if (loadRead - loadBreak == 25) {
                            sb.append(getString(R.string.view_load_node_type_value));
                            loadBreak = loadRead;
                        }
                        if (lineNum == loadLine + 2) {
                            // loadNumber is the 1-based position of the load in the file, not a
                            // value read from it.
                            loadNumber = loadRead +1;
                            nodeReference = Integer.parseInt(strLine1);
                        }
                        if (lineNum == loadLine + 3) {
                            loadType = Integer.parseInt(strLine1);
                        }

                        if (lineNum == loadLine + 4) {
                            float loadValue = Float.parseFloat(strLine1);
                            // Row layout: a 3-wide load number, a 6-wide node reference, the type
                            // label, then the value 7 wide with one decimal, so 25 prints as "
                            // 25.0".
                            sb.append(String.format(Locale.getDefault(), "%3d", loadNumber));
                            sb.append(String.format(Locale.getDefault(), "%6d", nodeReference));

                            // Type codes 0, 1 and 2 each append their own label. Any other code
                            // appends none, and the unit branches below skip it too, so that row
                            // ends without a newline.
                            if (loadType == 0) {
                                sb.append(getString(R.string.view_heat_gen));
                            }

                            if (loadType == 1) {
                                sb.append(getString(R.string.view_fixed_temp));
                            }
                            if (loadType == 2) {
                                sb.append(getString(R.string.view_initial_temp));
                            }

                            sb.append(String.format(Locale.getDefault(), "%7.1f", loadValue));
                            // Type 0 values carry a power unit (Btu/sec or W) and types 1 and 2 a
                            // temperature unit. Unit systems 0 and 1 share the English labels, and
                            // 2 and 3 the SI ones.
                            if (loadType == 0) {
                                if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) {
                                    sb.append(" Btu/sec\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 2 || SurfaceXYGrid.systemOfUnits == 3) {
                                    sb.append(" W      \n");
                                }
                            }
                            if (loadType == 1 || loadType == 2) {
                                if (SurfaceXYGrid.systemOfUnits == 0 || SurfaceXYGrid.systemOfUnits == 1) {
                                    sb.append(" F \n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 2 || SurfaceXYGrid.systemOfUnits == 3) {
                                    sb.append(" C \n");
                                }
                            }
                            loadRead++;
                        }
                    }

                    plate5 = load3 + ((SurfaceXYGrid.numLoads * 3) + 1);
                    plateLoadLine = plate5 + (plateRead * 6);
                    if (lineNum == plateLoadLine + 1) {
                        // Stored in the static SurfaceXYGrid.numPlateLoads, which also bounds the
                        // plateLoaded searches in the plate rows later.
                        SurfaceXYGrid.numPlateLoads = Integer.parseInt(strLine1);
                        sb.append(getString(R.string.view_number_of_plate_loads, SurfaceXYGrid.numPlateLoads));
                        if(SurfaceXYGrid.numPlateLoads != 0) {
                            sb.append(" Load Plt\n");
                        }
                    }
                    // This header repeat sits outside the record block, so it needs its own check
                    // against numPlateLoads; without it, a finished list of exactly 25 plate loads
                    // would get a stray header.
                    if (plateRead - plateBreak == 25 && plateRead < SurfaceXYGrid.numPlateLoads) {
                        sb.append(" Load Plt\n");
                        plateBreak = plateRead;
                    }
                    if (plateRead < SurfaceXYGrid.numPlateLoads) {
                        if (lineNum == plateLoadLine + 2) {
                            // The six record lines are the plate reference shown under Plt, the
                            // load type, the surface, value, ambientTemp and htCoef; the row is
                            // printed on the sixth.
                            loadNumberPlate = plateRead + 1;
                            numPlateNode = Integer.parseInt(strLine1);
                        }

                        if (lineNum == plateLoadLine + 3) {
                            typePlateLoad = Integer.parseInt(strLine1);
                        }

                        if (lineNum == plateLoadLine + 4) {
                            surface = Integer.parseInt(strLine1);
                        }

                        if (lineNum == plateLoadLine + 5) {
                            value =Float.parseFloat(strLine1);
                        }

                        if (lineNum == plateLoadLine + 6) {
                            ambientTemp =Float.parseFloat(strLine1);
                        }
                        if (lineNum == plateLoadLine + 7) {
                            float htCoef =Float.parseFloat(strLine1);
                            // %3d and %5d line the load number and plate reference up under the "
                            // Load Plt" header.
                            sb.append(String.format(Locale.getDefault(), "%3d", loadNumberPlate));
                            sb.append(String.format(Locale.getDefault(), "%5d", numPlateNode));


                            // Type 0 prints only value, with a volumetric unit. Type 1 prints the
                            // surface, ambientTemp and htCoef, and ignores value. Type 2 prints
                            // the surface and value with a per-area unit. Surfaces 1 to 4 have
                            // labels, and other codes print none. Other type codes append nothing
                            // after the plate reference, so no newline closes that row.
                            if (typePlateLoad == 0) {
                                sb.append(getString(R.string.view_type_heat_generation));
                                sb.append(getString(R.string.view_value) + String.format(Locale.getDefault(),"%8.3f", value));
                                if (SurfaceXYGrid.systemOfUnits == 0) {
                                    sb.append(" Btu/ft^3-sec\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 1) {
                                    sb.append(" Btu/in^3-sec\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 2) {
                                    sb.append(" W/m^3       \n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 3) {
                                    sb.append(" W/cm^3      \n");
                                }
                            }
                            if (typePlateLoad == 1) {
                                sb.append(getString(R.string.view_type_convection));
                                if (surface == 1) {
                                    sb.append(getString(R.string.view_surface_ij));
                                }
                                if (surface == 2) {
                                    sb.append(getString(R.string.view_surface_jk));
                                }
                                if (surface == 3) {
                                    sb.append(getString(R.string.view_surface_ki));
                                }
                                if (surface == 4) {
                                    sb.append(getString(R.string.view_surface_ijk));
                                }
                                sb.append(getString(R.string.view_amb_temp) + String.format(Locale.getDefault(),"%8.3f", ambientTemp));
                                if (SurfaceXYGrid.systemOfUnits == 0) {
                                    sb.append(" F\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 1) {
                                    sb.append(" F\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 2) {
                                    sb.append(" C\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 3) {
                                    sb.append(" C\n");
                                }
                                sb.append(getString(R.string.view_ht_coef) +String.format(Locale.getDefault(),"%8.3f", htCoef));
                                if (SurfaceXYGrid.systemOfUnits == 0) {
                                    sb.append(" Btu/ft^2-F\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 1) {
                                    sb.append(" Btu/in^2-F\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 2) {
                                    sb.append(" W/m^2-K   \n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 3) {
                                    sb.append(" W/cm^2-K  \n");
                                }
                            }
                            if (typePlateLoad == 2) {
                                sb.append(getString(R.string.view_type_heat_flux));
                                if (surface == 1) {
                                    sb.append(getString(R.string.view_surface_ij));
                                }
                                if (surface == 2) {
                                    sb.append(getString(R.string.view_surface_jk));
                                }
                                if (surface == 3) {
                                    sb.append(getString(R.string.view_surface_ki));
                                }
                                if (surface == 4) {
                                    sb.append(getString(R.string.view_surface_ijk));
                                }
                                sb.append(getString(R.string.view_value) + String.format(Locale.getDefault(),"%8.3f", value));
                                if (SurfaceXYGrid.systemOfUnits == 0) {
                                    sb.append(" Btu/ft^2-sec\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 1) {
                                    sb.append(" Btu/in^2-sec\n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 2) {
                                    sb.append(" W/m^2       \n");
                                }
                                if (SurfaceXYGrid.systemOfUnits == 3) {
                                    sb.append(" W/cm^2      \n");
                                }
                            }
                            plateRead++;
                        }
                    }

                    plate5 = plate5 + ((SurfaceXYGrid.numPlateLoads * 6) + 1);
                    massLine = plate5 + (massRead * 3);
                    if (lineNum == massLine + 1) {
                        // numMasses is a local that starts at 0, unlike the node and load counts,
                        // which are kept in SurfaceXYGrid. Because it is set before the material
                        // offset is computed in this same pass, every later offset sees the new
                        // count at once.
                        numMasses = Integer.parseInt(strLine1);
                        sb.append(getString(R.string.view_number_of_masses, numMasses));
                    }
                    if (massRead < numMasses) {
                        if (lineNum == massLine + 2) {
                            massNode = Integer.parseInt(strLine1);
                            // The first line of a mass record prints its 1-based index and the
                            // node number read from the file.
                            sb.append("M" + String.format(Locale.getDefault(), "%3d", massRead + 1) + " @ " + getString(R.string.node_number) + String.format(Locale.getDefault(), "%3d", massNode) + "\n");
                        }
                        if (lineNum == massLine + 3) {
                            float mass = Float.parseFloat(strLine1);
                            // %10.3e prints scientific notation with three decimals in the default
                            // locale, so 1250 shows as 1.250e+03 inside brackets.
                            sb.append(getString(R.string.view_mass) + String.format(Locale.getDefault(), "%10.3e", mass) + "]");
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(" " + getString(R.string.lbm) + "\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(" " + getString(R.string.lbm) + "\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(" " + getString(R.string.kg) + "\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(" " + getString(R.string.g) + "\n");
                            }
                        }
                        if (lineNum == massLine + 4) {
                            float cp = Float.parseFloat(strLine1);
                            sb.append("     Cp: [" + String.format(Locale.getDefault(), "%10.3e", cp) + "]");
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(" " + getString(R.string.btu_lbm_f) + "\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(" " + getString(R.string.btu_lbm_f) + "\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(" " + getString(R.string.j_kg_c) + "\n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(" " + getString(R.string.j_g_c) + "\n");
                            }
                            massRead++;
                        }
                    }

                    //Material data
                    plate5 = plate5 + (numMasses * 3) + 1;
                    // Materials start after three lines per mass plus the mass count line. Each
                    // material takes four lines: name, k, rho and Cp.
                    materialLine = plate5 + (materialRead * 4);
                    if (lineNum == materialLine + 1) {
                        numMaterials = Integer.parseInt(strLine1);
                        sb.append(getString(R.string.view_number_of_materials, numMaterials));
                    }
                    if (materialRead < numMaterials) {
                        if (lineNum == materialLine + 2) {
                            // The name line is not parsed, so any text is accepted and echoed
                            // after the 1-based index.
                            sb.append("M" + String.format(Locale.getDefault(),"%3d", materialRead + 1) + ": " + strLine1 + "\n");
                        }
                        if (lineNum == materialLine + 3) {
                            // K, Rho and Cp use %10.3e inside brackets; as with masses, unit
                            // systems 0 and 1 share the Btu/lbm-F label for Cp.
                            float k = Float.parseFloat(strLine1);
                            sb.append("      K: [" + String.format(Locale.getDefault(),"%10.3e", k) + "]");
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(" Btu/sec-ft-F \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(" Btu/sec-in-F \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(" W/m-C        \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(" W/cm-C       \n");
                            }
                        }
                        if (lineNum == materialLine + 4) {
                            float rho = Float.parseFloat(strLine1);
                            sb.append("    Rho: [" + String.format(Locale.getDefault(),"%10.3e", rho) + "]");
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(" lbf/ft^3  \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(" lbf/in^3  \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(" kg/m^3    \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(" g/cm^3    \n");
                            }
                        }
                        if (lineNum == materialLine + 5) {
                            float cp = Float.parseFloat(strLine1);
                            sb.append("     Cp: [" + String.format(Locale.getDefault(),"%10.3e", cp) + "]");
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(" Btu/lbm-F  \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(" Btu/lbm-F  \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(" J/kg-C     \n");
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(" J/g-C      \n");
                            }
                            materialRead++;
                        }
                    }

                    // Section data is read but not displayed
                    plate5 = plate5 + ((numMaterials * 4) + 1);
                    // Each section record is three lines. The first is skipped without parsing,
                    // the other two are parsed and discarded, and sectionRead advances on the
                    // third.
                    sectionLine = plate5 + (sectionRead * 3);
                    if (lineNum == sectionLine + 1) {
                        numSections = Integer.parseInt(strLine1);

                    }
                    if (sectionRead < numSections) {
                        if (lineNum == sectionLine + 3) {
                            Float.parseFloat(strLine1);
                        }
                        if (lineNum == sectionLine + 4) {
                            Float.parseFloat(strLine1);
                            sectionRead++;
                        }
                    }

                    // The plate count follows the section list. Adding platesRead * 6 makes plate5
                    // the base of the current plate record, so the count test at plate5 + 1 fires
                    // only while platesRead is 0.
                    plate5 = plate5 + (numSections * 3) + 1;
                    plate5 = plate5 + (platesRead * 6);

                    //Read plate element data
                    if (lineNum == plate5 + 1) {
                        numPlates = Integer.parseInt(strLine1);
                        sb.append(getString(R.string.view_number_of_plates, numPlates));
                        if(numPlates != 0) {
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_ft));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_in));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_m));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_cm));
                            }
                        }
                    }

                    if (platesRead < numPlates) {
                        // Uses the same 25-row header repeat as for nodes, tracked by platesBreak.
                        if (platesRead - platesBreak == 25) {
                            if (SurfaceXYGrid.systemOfUnits == 0) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_ft));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 1) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_in));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 2) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_m));
                            }
                            if (SurfaceXYGrid.systemOfUnits == 3) {
                                sb.append(getString(R.string.view_plate_i_j_k_mtl_load_thk_cm));
                            }
                            platesBreak = platesRead;
                        }

                        // Record lines plate5 + 2 to plate5 + 6 give i, j, k, the material number
                        // and the thickness.
                        if (lineNum == plate5 + 2) {
                            plateI = Integer.parseInt(strLine1);
                            plateNumber = platesRead + 1;
                        }
                        if (lineNum == plate5 + 3) {
                            plateJ = Integer.parseInt(strLine1);
                        }
                        if (lineNum == plate5 + 4) {
                            plateK = Integer.parseInt(strLine1);
                        }

                        if (lineNum == plate5 + 5) {
                            plateMaterial = Integer.parseInt(strLine1);
                        }
                        if (lineNum == plate5 + 6) {
                            thickness = Float.parseFloat(strLine1);
                        }

                        // plate5 + 7 is the sixth line of the record; it is parsed and discarded,
                        // and the load columns come from SurfaceXYGrid.plateLoaded instead.
                        // Changing plate5 here does not carry over, since it is rebuilt from the
                        // counts on the next line.
                        plate5 = plate5+7;
                        if (lineNum == plate5) {
                            Integer.parseInt(strLine1);
                            int lLRef = 0, lLRef2 = 0, lLRef3 = 0;
                                // lLRef is the lowest-numbered plate load whose plate matches this
                                // plate, lLRef2 the next one after it and lLRef3 the last.
                                // SurfaceXYGrid.plateLoaded is indexed 1..numPlateLoads, so it
                                // must be at least numPlateLoads + 1 long.
                                for (int i = 1; i <= SurfaceXYGrid.numPlateLoads; i++) {
                                    if (SurfaceXYGrid.plateLoaded[i] == plateNumber) {
                                        if(lLRef == 0){
                                            lLRef = i;
                                        }
                                    }
                                }
                                if( lLRef != 0) {
                                    for (int i = lLRef + 1; i <= SurfaceXYGrid.numPlateLoads; i++) {
                                        if (SurfaceXYGrid.plateLoaded[i] == plateNumber && lLRef2 == 0) {
                                            lLRef2 = i;
                                        }
                                    }
                                }
                            // Example: if plate loads 2, 4, 7 and 9 all name plate 3, lLRef is 2,
                            // lLRef2 is 4 and lLRef3 is 9, so load 7 is not listed.
                            if(lLRef2 != 0) {
                                for (int i = lLRef2 + 1; i <= SurfaceXYGrid.numPlateLoads; i++) {
                                    if (SurfaceXYGrid.plateLoaded[i] == plateNumber) {
                                        lLRef3 = i;
                                    }
                                }
                            }
                            // The first row is 4 + 5 + 5 + 5 + 4 = 23 columns, then a 5-wide load
                            // number (or four spaces and a dash) ending at column 28, then the
                            // thickness, 10 wide with 4 decimals.
                            sb.append(String.format(Locale.getDefault(), "%4d%5d%5d%5d%4d", plateNumber, plateI, plateJ, plateK, plateMaterial));
                            if(lLRef != 0){
                                sb.append(String.format(Locale.getDefault(), "%5d", lLRef));
                            }else {
                                sb.append(String.format(Locale.getDefault(), "    -"));
                            }
                            sb.append(String.format(Locale.getDefault(), "%10.4f", thickness));
                            if(lLRef2 != 0) {
                                // Extra loads go on their own rows: a 4-wide plate number and a
                                // 24-wide load number end at column 28, right under the first load
                                // number.
                                sb.append(String.format(Locale.getDefault(), "\n%4d%24d", plateNumber, lLRef2));
                            }
                            if(lLRef3 != 0) {
                                sb.append(String.format(Locale.getDefault(), "\n%4d%24d", plateNumber, lLRef3));
                            }
                            // Plate rows end with a carriage return and newline, while the other
                            // rows use a lone newline.
                            sb.append("\r\n");
                            platesRead++;

                        }
                    }

                }
            }
            // The closing marker, like the title, belongs to the decoded layout only.
            if(SurfaceXYGrid.fileType == 1) {
                sb.append(getString(R.string.view_end_of_file));
            }
            bR.close();
            // The TextView is filled once, after the whole file has been read.
            f2T.setText(sb.toString());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the action bar menu that carries the sharing item; returning true makes it
        // show.
        getMenuInflater().inflate(R.menu.menu_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle navigation icon press
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; tapping it finishes the activity.
        switch (id){
            case android.R.id.home:
                finish();
                return true;

            // The sharing branch has no return of its own, so after sending it leaves the switch
            // and returns what the superclass handler returns for this item.
            case R.id.menu_sharing:
                try {
                    editText = (TextView) findViewById(R.id.modelFileTV);
                    // MODE_PRIVATE truncates any earlier modelfile.txt in private storage.
                    FileOutputStream fOSf = openFileOutput("modelfile.txt", MODE_PRIVATE);
                    DataOutputStream dOStf = new DataOutputStream(fOSf);
                    // writeChars stores each char as two bytes, high byte first, so a listing of n
                    // chars takes 2n bytes; "AB" becomes 00 41 00 42.
                    dOStf.writeChars(editText.getText().toString());
                    dOStf.close();
                    fOSf.close();
                    // The email is sent only when the copy it attaches was written.
                    if (copyFileToExternal("modelfile.txt", editText) != null) {
                        // The recipient comes from the static ViewingOptions.emailAddress.
                        sendEmail(ViewingOptions.emailAddress, editText);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the listing's current text to the named file in the download folder of external
     * storage and returns that File, or null when it cannot be confirmed.
     */
    private File copyFileToExternal(String filename, TextView reportFile){

        // sendEmail builds this same folder path with modelfile.txt, so the folder and the name
        // passed in here must stay in step with it.
        String extstoragedir = Environment.getExternalStorageDirectory()+"/download/";
        File folder=null;
        try{
            folder = new File(extstoragedir);

            // mkdirs returns false both when the folder already exists and when creation fails.
            // The result is not checked; a folder that cannot be made shows up as an exception
            // from FileOutputStream, caught below.
            folder.mkdirs();

            File file;
            FileOutputStream fOs;
            DataOutputStream dOs;
            file =new File(folder+"/"+filename);
            // FileOutputStream truncates an existing file, so each share replaces the earlier
            // copy.
            fOs = new FileOutputStream(file);
            dOs = new DataOutputStream(fOs);
            // The attachment is the listing as plain UTF-8 text, of any length. This copy is
            // encoded differently from the internal one.
            dOs.write(reportFile.getText().toString().getBytes(StandardCharsets.UTF_8));
            dOs.close();
            fOs.close();
            // Rebuilds a File from the same path to check that it exists after closing; when it
            // does, the File is returned for the caller's null test.
            if (new File(String.valueOf(file)).exists()==true){

                return file;
            }else {
                return null;
            }
        }catch (Exception e){

        }
        // Any failure in the copy ends here with null.
        return null;
    }

    /**
     * Builds a send intent that carries the listing both as body text and as the attached
     * download-folder copy, then lets the user pick an app from a chooser.
     */
    private void sendEmail(String emailAddress, TextView et_editText){
        File logTmpFile = new File( Environment.getExternalStorageDirectory()+"/download/"+"modelfile.txt");
        // getUriForFile gives a content URI for the file. The authority, the package name plus
        // ".provider", must match a FileProvider the app declares, and the file must lie under one
        // of its configured paths, or the call throws IllegalArgumentException.
        Uri path = FileProvider.getUriForFile(
                getApplicationContext(),
                getApplicationContext().getApplicationContext().getPackageName()+".provider", logTmpFile);

        // Prints the URI to standard output, which Android routes to logcat.
        System.out.println("path= "+path);
        Intent emailIntent;
        emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("application/octet-stream");
        // The subject uses SurfaceXYGrid.modelName, a separate source from the MODEL_NAME
        // preference that chose the file in onCreate.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Model Description For " + SurfaceXYGrid.modelName);
        String[] recipients = {emailAddress};
        // EXTRA_EMAIL takes an array of addresses; here it holds one.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_TEXT, et_editText.getText().toString());
        emailIntent.putExtra(Intent.EXTRA_STREAM,path);
        // 1222 is the request code that comes back with the chooser's result.
        startActivityForResult(Intent.createChooser(emailIntent, "Sending mail..."), 1222);
    }

}
