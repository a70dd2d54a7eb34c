package com.lannoria.flux_2d;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Selects the application language to use English or Spanish.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Static, so other screens in the same process can read the choice directly. KEY33 keeps it
     * across restarts.
     */
    public static String languageID;

    private Button selectLangaugeSpanish;
    private Button selectLanguageEnglish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        selectLanguageEnglish = findViewById(R.id.button1);
        selectLangaugeSpanish = findViewById(R.id.button2);

        sharedPreferences = getApplicationContext().getSharedPreferences("PreferenceFile",
                MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // This is the device locale, not a choice saved in KEY33, so the check runs again on every
        // launch.
        Locale currentLocale = getResources().getConfiguration().locale;

        currentLocale.getDisplayLanguage();

        //Get the current language
        String myLanguageTag = currentLocale.toLanguageTag();
        // For example, "en-US" becomes ["en", "US"] and "es-419" becomes ["es", "419"]. split
        // always returns at least one element, so index 0 is always valid.
        String[] language2 = myLanguageTag.split("-");

        //If the language is found to be English or Spanish, skip the language choice.
        if (language2[0].equals("en") || language2[0].equals("es")) {
            languageID = language2[0];
            editor.putString("KEY33", languageID);
            editor.apply();
            // Open the home screen. This screen, with no buttons wired, closes so that Back
            // leaves the app instead of showing it.
            Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
            startActivity(intent);
            finish();
        } else {
            //Otherwise, ask the user's choice.
            selectLanguageEnglish.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    languageID = "en";
                    editor.putString("KEY33", languageID);
                    editor.apply();
                    // Open the home screen.
                    Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                    startActivity(intent);
                }
            });
            //Select the Spanish language
            selectLangaugeSpanish.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    languageID = "es";
                    editor.putString("KEY33", languageID);
                    editor.apply();
                    // Open the home screen.
                    Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
                    startActivity(intent);
                }
            });
        }
    }
}
