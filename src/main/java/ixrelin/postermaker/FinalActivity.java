package ixrelin.postermaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the activity_final layout and nothing more.
 */
public class FinalActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
    }
}
