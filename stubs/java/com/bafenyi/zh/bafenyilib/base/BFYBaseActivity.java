// Stand-in for the Bafenyi SDK's base activity (not served): an AppCompatActivity that hands the
// results of permission requests to permissionsLinsten.
package com.bafenyi.zh.bafenyilib.base;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

public class BFYBaseActivity extends AppCompatActivity {
    public interface PermissionsListener {
        void onResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public PermissionsListener permissionsLinsten;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsLinsten != null) permissionsLinsten.onResult(requestCode, permissions, grantResults);
    }
}
