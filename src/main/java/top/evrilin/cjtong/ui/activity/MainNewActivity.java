/*
 * Only shows the main_new_activity layout; it has no fields, listeners or view binding.
 */
package top.evrilin.cjtong.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import top.evrilin.cjtong.R;

public class MainNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_new_activity);

    }
}
