package vn.edu.ez.office;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.Objects;

import vn.edu.ez.office.utils.UriPathUtils;

/**
 * ReadDocActivity for a document picked on the home screen: the Uri comes under "furix" and is
 * resolved to its file path. HomeActivity starts this only when a path was found.
 */
public class Open2ReadActivity extends ReadDocActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getParcelableExtra("furix");
        filePath = UriPathUtils.getPathFromUri(getApplicationContext(), uri);
        Objects.requireNonNull(getSupportActionBar()).setTitle(new File(filePath).getName());
        mainControl.openFile(filePath);
    }
}
