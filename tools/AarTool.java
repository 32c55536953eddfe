// Build step run by pom.xml in generate-sources: unpacks the AAR dependencies (classes into the
// main or test class folder, res/ into target/aar-res) and runs aapt, which writes the libraries'
// R classes and the resource table (target/app.ap_) that Robolectric loads.
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * args[0] is the project folder and args[1] is the build target folder. The target folder must
 * already hold aars-main.txt and aars-test.txt, each listing AAR paths joined by the path
 * separator.
 */
public class AarTool {
    /**
     * Takes the library's package name from its manifest, and only the first match is used.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        Set<String> mainAars = read(target.resolve("aars-main.txt"));
        // The main AARs come first, and because LinkedHashSet keeps order and drops duplicates, an
        // AAR that appears in both lists counts as main.
        Set<String> aars = new LinkedHashSet<>(mainAars);
        aars.addAll(read(target.resolve("aars-test.txt")));
        Path resRoot = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/aapt");
        Files.createDirectories(gen);
        // -m with -J makes aapt write each R.java into its package folders, --auto-add-overlay
        // accepts resources in later -S folders that earlier ones lack, and -I supplies the
        // framework resources to link against.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        Set<String> packages = new TreeSet<>();
        int n = 0;
        for (String aar : aars) {
            // Classes from a test-only AAR go to test-classes, so main compilation does not see
            // them.
            Path classes = target.resolve(mainAars.contains(aar) ? "classes" : "test-classes");
            // Each AAR gets its own numbered folder, such as aar-res/0 and aar-res/1, so files
            // with the same name from different libraries never overwrite one another.
            Path res = resRoot.resolve(String.valueOf(n++));
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    // Both classes.jar and any jars nested under libs/ are expanded into the class
                    // folder.
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (name.startsWith("res/")) {
                        // substring(4) drops the leading "res/", so res/values/values.xml becomes
                        // values/values.xml under this AAR's folder.
                        Path out = res.resolve(name.substring(4));
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only files in values folders are rewritten, including qualified ones
                        // such as values-v21.
                        if (name.matches("res/values[^/]*/.*\\.xml")) data = fixValues(data);
                        Files.write(out, data);
                    } else if (name.equals("AndroidManifest.xml")) {
                        Matcher m = PACKAGE.matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            // An AAR without resources adds no -S, so aapt is never given a missing folder.
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        // The app's own package is left out, so --extra-packages names only the libraries, and
        // aapt writes an R class with the shared ids for each of them.
        packages.remove("com.norlevex.app");
        cmd.addAll(List.of("-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("app.ap_").toString()));
        // inheritIO sends aapt's output to the build log, and a nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The first commit's R.java stays the app's R class.
        Files.deleteIfExists(gen.resolve("com/norlevex/app/R.java"));
    }

    private static Set<String> read(Path list) throws Exception {
        Set<String> out = new LinkedHashSet<>();
        // trim drops a trailing newline, and blank entries are skipped, so an empty file gives an
        // empty set.
        for (String s : Files.readString(list).trim().split(File.pathSeparator)) if (!s.isBlank()) out.add(s);
        return out;
    }

    // aapt v1 takes no <id> tag and does not know android:lStar (newer than its framework).
    private static byte[] fixValues(byte[] data) {
        // Both patterns match only the self-closing forms of these tags, and every other part of
        // the file passes through unchanged.
        String s = new String(data, StandardCharsets.UTF_8)
                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void unjar(InputStream in, Path dir) throws Exception {
        try (ZipInputStream jar = new ZipInputStream(in)) {
            // Files.copy reads only the current entry from the stream, and REPLACE_EXISTING lets a
            // later jar overwrite a class at the same path.
            for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                Path out = dir.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
