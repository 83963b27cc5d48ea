package com.example.urduinkotlan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nextguidance.pakistanifoodrecipes.foodeasyrecipesurdu.R;

/**
 * Launcher activity: hosts the navigation graph, whose start destination is BookFragment, and
 * shows the Up arrow that BookFragment handles as android.R.id.home.
 */
public final class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The theme must provide an action bar, or getSupportActionBar() is null and this throws.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
