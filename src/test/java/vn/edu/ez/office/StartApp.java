package vn.edu.ez.office;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import vn.edu.ez.office.adapter.DocTypeItem;

/**
 * The app's start on this host, not part of the test suite (its name matches no test pattern):
 * mvn -B test -Dtest=StartApp -Ddocs=FOLDER copies FOLDER into the emulated external storage,
 * starts the launcher SplashActivity with all-files access granted, lets the splash timer run out
 * and prints what the home screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        File storage = TestSupport.storage();
        String docs = System.getProperty("docs");
        if (docs != null) {
            copy(Paths.get(docs), storage.toPath());
        }
        // The device's data partition reports this machine's disk.
        File disk = new File(docs != null ? docs : ".");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / 4096),
                (int) (disk.getFreeSpace() / 4096), (int) (disk.getUsableSpace() / 4096));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idle(9);
        Intent next = TestSupport.nextStarted(splash);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        TestSupport.await(() -> home.findViewById(R.id.RRloading1).getVisibility() == View.GONE);

        StringBuilder screen = new StringBuilder("\n== " + home.getTitle() + " ==\n");
        GridView grid = home.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            screen.append(((DocTypeItem) grid.getAdapter().getItem(i)).gettText()).append('\n');
        }
        screen.append(((TextView) home.findViewById(R.id.txtFreeStore)).getText()).append('\n');
        screen.append(((TextView) home.findViewById(R.id.txtTotalStore)).getText()).append('\n');
        System.out.println(screen);
    }

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(dest);
                } else {
                    Files.copy(p, dest);
                }
            }
        }
    }
}
