import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.tools.ToolProvider;

/**
 * Android build step for plain Maven. exec-maven-plugin runs this single-file program in
 * generate-sources: java tools/AndroidResources.java PROJECT_DIR BUILD_DIR JAVAC_RELEASE
 *
 * For each AAR in BUILD_DIR/aars.txt (written just before by dependency:list: transitive, with
 * scope and file) it unpacks the AAR to target/aar/ and copies the classes of its classes.jar and
 * libs/*.jar into target/classes (target/test-classes for test-scoped AARs). Then aapt (v1)
 * compiles src/main/res plus every AAR's res/ into target/resources.ap_ and writes R.java for the
 * app and for each library package that has resources; the R classes are compiled into
 * target/classes; and com/android/tools/test_config.properties, which Robolectric reads, goes
 * into target/test-classes. It does nothing when the AAR list and the app's manifest, res and
 * assets are unchanged since its last run.
 *
 * Env (optional): AAPT (default: aapt), FRAMEWORK_RES (default: Debian's API 29 framework-res.apk).
 */
public class AndroidResources {
    static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"");
    static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)\\s*(?:/>|>\\s*</id>)");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]).toAbsolutePath().normalize(), target = Path.of(args[1]).toAbsolutePath().normalize();
        String release = args[2];
        Path list = target.resolve("aars.txt"); // written by dependency:list
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res"), appAssets = base.resolve("src/main/assets");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path aarRoot = target.resolve("aar"), gen = target.resolve("generated-sources/r");
        Path assets = target.resolve("assets"), apk = target.resolve("resources.ap_");
        String aapt = System.getenv().getOrDefault("AAPT", "aapt");
        String frameworkRes = System.getenv().getOrDefault("FRAMEWORK_RES",
                "/usr/share/android-framework-res/framework-res.apk");

        if (!Files.exists(Path.of(frameworkRes))) {
            throw new IllegalStateException(frameworkRes + " is missing: apt-get install -y aapt android-framework-res");
        }

        // Nothing to do if neither the AAR list nor the app's manifest, res or assets changed.
        String stamp = Files.readString(list) + inputsStamp(manifest, res, appAssets);
        Path stampFile = target.resolve("android-resources.stamp");
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
                && Files.exists(config) && Files.isDirectory(classes)) {
            return;
        }

        // Start from scratch: stale library classes must not survive a dependency change, and every
        // class compiled against the old R constants (inlined by javac) must be recompiled.
        for (Path dir : List.of(classes, testClasses, aarRoot, assets, gen)) deleteTree(dir);
        Files.createDirectories(assets);
        Files.createDirectories(gen);

        List<String> libRes = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        for (String line : Files.readAllLines(list)) {
            // "   group:artifact:aar[:classifier]:version:scope:/path/to/file.aar"
            String[] f = line.trim().split(":");
            if (f.length < 6 || !"aar".equals(f[2])) continue;
            Path dir = aarRoot.resolve(String.join("_", List.of(f).subList(0, f.length - 2)));
            unzip(Files.newInputStream(Path.of(f[f.length - 1])), dir, false);
            Path classesDir = "test".equals(f[f.length - 2]) ? testClasses : classes;
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path jar : s.filter(p -> p.equals(dir.resolve("classes.jar"))
                        || p.getParent().equals(dir.resolve("libs")) && p.toString().endsWith(".jar"))
                        .collect(Collectors.toList())) {
                    unzip(Files.newInputStream(jar), classesDir, true);
                }
            }
            Path libResDir = dir.resolve("res");
            if (Files.isDirectory(libResDir) && hasFiles(libResDir)) {
                fixValuesForAaptV1(libResDir);
                libRes.add("-S");
                libRes.add(libResDir.toString());
            }
            Path rTxt = dir.resolve("R.txt");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) { // the library has resources, so its code uses its R class
                Matcher m = PACKAGE.matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
            copyTree(dir.resolve("assets"), assets);
        }
        copyTree(appAssets, assets); // the app's own assets win

        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", manifest.toString(), "-I", frameworkRes, "-A", assets.toString(),
                "-J", gen.toString(), "-F", apk.toString()));
        if (Files.isDirectory(res)) {
            cmd.add("-S");
            cmd.add(res.toString()); // first -S: the app's resources override the libraries'
        }
        cmd.addAll(libRes);
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process aaptRun;
        try {
            aaptRun = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run " + aapt + ": apt-get install -y aapt android-framework-res", e);
        }
        if (aaptRun.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        List<String> javac = new ArrayList<>(List.of("--release", release, "-encoding", "UTF-8", "-nowarn",
                "-d", classes.toString()));
        try (Stream<Path> s = Files.walk(gen)) {
            s.filter(p -> p.toString().endsWith(".java")).forEach(p -> javac.add(p.toString()));
        }
        if (ToolProvider.getSystemJavaCompiler().run(null, null, null, javac.toArray(new String[0])) != 0) {
            throw new IllegalStateException("javac failed on the R classes in " + gen);
        }

        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk + "\n");
        Files.writeString(stampFile, stamp);
        System.out.println("[aapt] " + libRes.size() / 2 + " AAR res dirs, R classes for " + (packages.size() + 1)
                + " packages, " + apk);
    }

    /** aapt v1 rejects the {@code <id name="x"/>} form newer AARs use; it takes {@code <item type="id" name="x"/>}. */
    static void fixValuesForAaptV1(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path xml : s.filter(p -> p.toString().endsWith(".xml")
                    && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                String text = Files.readString(xml);
                String fixed = ID_TAG.matcher(text).replaceAll("<item type=\"id\"$1/>");
                if (!fixed.equals(text)) Files.writeString(xml, fixed);
            }
        }
    }

    /** Unpacks a zip; for a class jar, leaves out the jar manifest, signatures and module-info. */
    static void unzip(InputStream in, Path dest, boolean classJar) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String n = e.getName();
                if (classJar && (n.endsWith("module-info.class")
                        || n.equalsIgnoreCase("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"))) {
                    continue;
                }
                Path file = dest.resolve(n).normalize();
                if (!file.startsWith(dest)) throw new IOException("zip entry outside the target: " + n);
                if (e.isDirectory()) {
                    Files.createDirectories(file);
                    continue;
                }
                Files.createDirectories(file.getParent());
                Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static String inputsStamp(Path... roots) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.sorted().collect(Collectors.toList())) {
                    sb.append(p).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
                }
            }
        }
        return sb.toString();
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path file = to.resolve(from.relativize(p).toString());
                Files.createDirectories(file.getParent());
                Files.copy(p, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
