/*
 * Stands in for BodaApplication under Robolectric and grants every permission the manifest
 * requests before normal startup runs.
 */
package es.calsatix.bodajessicaijosep;

import android.content.pm.PackageManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs this in place of BodaApplication: it grants what the manifest asks for before
 * the app starts, as a phone does at install, then starts the app.
 */
public class TestBodaApplication extends BodaApplication {

    @Override
    public void onCreate() {
        try {
            // The list is read from the package info, so a permission added to the manifest is
            // granted here too.
            shadowOf(this).grantPermissions(getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Called last so that startup already sees the permissions granted.
        super.onCreate();
    }
}
