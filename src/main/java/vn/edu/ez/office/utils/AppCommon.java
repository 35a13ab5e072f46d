package vn.edu.ez.office.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Locale;

import vn.edu.ez.office.adapter.ModelFile;

/**
 * State shared between screens. HomeActivity refills the lists after each scan; the others read
 * them. The lists are never null.
 */
public class AppCommon {
    public static ArrayList<ModelFile> mFileAlls = new ArrayList<>();
    public static ArrayList<ModelFile> mFilePdfs = new ArrayList<>();
    public static ArrayList<ModelFile> mFileWords = new ArrayList<>();
    public static ArrayList<ModelFile> mFileExcels = new ArrayList<>();
    public static ArrayList<ModelFile> mFilePowerpoints = new ArrayList<>();
    public static ArrayList<ModelFile> mFileTexts = new ArrayList<>();
    public static ArrayList<ModelFile> mFileRecents = new ArrayList<>();
    public static ArrayList<ModelFile> mFileFavorites = new ArrayList<>();
    public static ArrayList<ModelFile> mFileScreenshots = new ArrayList<>();

    /**
     * Counts opened files so that ListFileActivity shows an interstitial on every fourth one.
     */
    public static int countToShowInteAds = 0;

    /**
     * A byte count in 1024-based units with one decimal, e.g. "512 B", "1.5 KB", "2.3 MB".
     */
    public static String bytesToHuman(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[i]);
    }

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
