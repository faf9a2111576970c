/*
 * Extends RootBeer's checker with a check for whether any package in a given list is installed. It
 * uses the context kept at construction to reach the package manager and logs the first hit
 * through RootLogger.
 */
package common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.scottyab.rootbeer.RootBeer;

import java.util.List;

/**
 * The root checks of the served RootBeer library, with the installed-package check the splash
 * screen calls by its own name.
 */
public class RootChecker extends RootBeer {
    public final Context context;

    public RootChecker(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * True when any of the packages is installed on the device.
     */
    public boolean isAnyPackageInstalled(List<String> packages) {
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : packages) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that isn't installed,
                // so reaching the next line means a hit and the loop stops there. An empty list
                // returns false.
                packageManager.getPackageInfo(packageName, 0);
                RootLogger.debug(packageName + " ROOT management app detected!");
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }
}
