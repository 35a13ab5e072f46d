/*
 * Unpacks Android library archives, copies their compiled classes into the build output, links
 * resources with aapt and writes R sources for each library package. main runs the steps in a
 * fixed order: it reads both library lists and unpacks each main AAR into a folder whose res
 * becomes an extra -S source. aapt then writes the app's R.java, resources.ap_ and R.txt, and only
 * after aapt succeeds does writeLibraryRClasses read that R.txt. Unpacked folders under target/aar
 * persist between runs, so resource rewriting happens once per folder while class extraction
 * repeats on every run.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The build's Android step, run by exec-maven-plugin in generate-sources (Maven puts no AAR on a
 * class path): unpacks the AARs listed in target/aar-main.txt and target/aar-test.txt, extracts
 * their classes into target/classes (test-only ones into target/test-classes), rewrites the few
 * library resources that Debian's aapt1 rejects, links src/main/res with the libraries' res into
 * target/resources.ap_ for Robolectric, and writes the R classes of the app and of each library
 * package. Arguments: the project folder and framework-res.apk.
 */
public class AndroidResources {
    /**
     * When the manifest holds several package attributes, only the first match is used.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        List<String> mainAars = readList(target.resolve("aar-main.txt"));
        List<String> testAars = readList(target.resolve("aar-test.txt"));
        // An AAR on both lists is extracted only into target/classes, so test-classes never
        // receives a second copy of a main library.
        testAars.removeAll(mainAars);

        // Only main libraries are kept here; their res folders and R.txt files feed aapt and the
        // library R classes, while test AARs contribute classes alone.
        List<Path> libs = new ArrayList<>();
        for (String aar : mainAars) {
            libs.add(unpack(Paths.get(aar), target, target.resolve("classes")));
        }
        for (String aar : testAars) {
            unpack(Paths.get(aar), target, target.resolve("test-classes"));
        }

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // With -m, aapt creates package folders under -J, and --auto-add-overlay lets later -S
        // folders add resources the earlier ones lack. aapt gives the first -S folder precedence,
        // so the app's own res wins over library copies.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-S", base.resolve("src/main/res").toString()));
        for (Path lib : libs) {
            if (Files.isDirectory(lib.resolve("res"))) {
                cmd.add("-S");
                cmd.add(lib.resolve("res").toString());
            }
        }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        // inheritIO sends aapt's output to the build console, and a nonzero exit stops the build
        // before the missing or stale R.txt is read.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // --output-text-symbols pointed at target is what produces this R.txt.
        writeLibraryRClasses(target.resolve("R.txt"), libs, rDir);
    }

    private static List<String> readList(Path file) throws IOException {
        List<String> paths = new ArrayList<>();
        // The file holds a single list joined by the platform path separator; on Unix,
        // "/a.aar:/b.aar" yields two entries, and an empty file yields an empty list.
        for (String p : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
            if (!p.isBlank()) {
                paths.add(p.trim());
            }
        }
        return paths;
    }

    /** Unpacks the AAR once under target/aar/NAME and extracts its jars into classesDir each run. */
    private static Path unpack(Path aar, Path target, Path classesDir) throws IOException {
        // For example, "core-1.0.aar" maps to target/aar/core-1.0, so two AARs with the same file
        // name share one folder.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = target.resolve("aar").resolve(name);
        // An existing folder is reused without unzipping again, so fixResources runs only right
        // after a fresh unpack.
        if (!Files.isDirectory(dir)) {
            try (InputStream in = Files.newInputStream(aar)) {
                unzip(in, dir, false);
            }
            fixResources(dir.resolve("res"));
        }
        List<Path> jars = new ArrayList<>();
        // A missing classes.jar is tolerated because of the exists check below.
        jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            if (Files.exists(jar)) {
                try (InputStream in = Files.newInputStream(jar)) {
                    unzip(in, classesDir, true);
                }
            }
        }
        return dir;
    }

    private static void unzip(InputStream in, Path dir, boolean classesOnly) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // In classesOnly mode, resources and manifests inside jars are dropped, and only
                // .class entries are written.
                if (e.isDirectory() || (classesOnly && !e.getName().endsWith(".class"))) {
                    continue;
                }
                Path out = dir.resolve(e.getName()).normalize();
                // This skips entries such as "../x" whose normalized path would land outside dir.
                if (!out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // readAllBytes reads only the current entry's data, and an entry with the same
                // name as an earlier one overwrites its file.
                Files.write(out, zip.readAllBytes());
            }
        }
    }

    /**
     * aapt1 rejects bare id elements in values, format on android: attributes, and references to
     * ids that a layout does not declare; the unpacked copy is rewritten to forms it accepts.
     */
    private static void fixResources(Path res) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // The list is collected first so the walk stream is closed before any file is
            // rewritten.
            files = s.filter(p -> p.toString().endsWith(".xml")).toList();
        }
        for (Path f : files) {
            String xml = Files.readString(f, StandardCharsets.UTF_8);
            String fixed;
            // The parent folder name picks the rewrite: values, values-v21 and similar get the
            // value rewrites, and every other folder gets the id rewrite.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // <id name="x"/> becomes <item type="id" name="x"/>, and a format attribute is
                // removed from android: attrs whether it comes after or before name.
                fixed = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                        .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            } else {
                // Rewriting "@id/foo" as "@+id/foo" declares the id where it is used; this applies
                // to every quoted value in the file.
                fixed = xml.replace("\"@id/", "\"@+id/");
            }
            if (!fixed.equals(xml)) {
                Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
    }

    /** One R class per library package, with that library's symbols and the app's linked values. */
    private static void writeLibraryRClasses(Path appSymbols, List<Path> libs, Path rDir) throws IOException {
        // The map is keyed by type and name, such as "id foo". Splitting into at most four parts
        // keeps a styleable array value like "{ 0x1, 0x2 }" whole in p[3].
        Map<String, String[]> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appSymbols)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) {
                values.put(p[1] + " " + p[2], p);
            }
        }
        // The sorted map and sets make the output stable, and libraries that declare the same
        // package merge their symbols into one class.
        Map<String, TreeSet<String>> symbolsByPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path symbols = lib.resolve("R.txt");
            Path manifest = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(symbols) || !Files.exists(manifest)) {
                continue;
            }
            Matcher m = PACKAGE.matcher(Files.readString(manifest));
            if (!m.find()) {
                continue;
            }
            TreeSet<String> keys = symbolsByPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>());
            for (String line : Files.readAllLines(symbols)) {
                String[] p = line.split(" ", 4);
                // A library symbol missing from the app's R.txt is dropped, so each kept key is
                // sure to have a linked value below.
                if (p.length == 4 && values.containsKey(p[1] + " " + p[2])) {
                    keys.add(p[1] + " " + p[2]);
                }
            }
        }
        for (Map.Entry<String, TreeSet<String>> e : symbolsByPackage.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (String key : e.getValue()) {
                String[] p = values.get(key);
                String value = p[3].trim();
                // p[0] is the Java type (int or int[]) and p[1] names the nested class, for
                // example "string".
                classes.computeIfAbsent(p[1], k -> new StringBuilder())
                        .append("        public static ").append(p[0]).append(' ').append(p[2])
                        .append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            classes.forEach((type, body) -> src.append("    public static final class ").append(type)
                    .append(" {\n").append(body).append("    }\n"));
            src.append("}\n");
            // A package such as androidx.core is written to androidx/core/R.java under rDir.
            Path out = rDir.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
        }
    }
}
