/*
 * Shows the activity_loading layout and nothing more; it keeps no state and starts no other
 * screen.
 */
package vn.edu.ez.office;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Loading extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
    }
}
