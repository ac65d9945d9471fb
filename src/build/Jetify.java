/*
 * Rewrites a jar's class files in place so their references to the listed support-library names
 * use AndroidX names. Each entry is read in turn. Class entries go through ASM with a
 * prefix-renaming Remapper, others are copied as read, and all are written under their old names
 * into an in-memory zip that replaces the file at the end.
 */
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * What the Android build's Jetifier does for a library written against the old support library:
 * rewrites the classes of the jar (in place) to the AndroidX classes the app runs with.
 * Usage: java -cp asm.jar:asm-commons.jar Jetify.java classes.jar
 */
@SuppressWarnings("deprecation")
public class Jetify {
    /**
     * No key is a prefix of another, so the map's unordered iteration cannot change which entry
     * matches a name.
     */
    static final Map<String, String> PREFIXES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat",
            "android/support/v7/app/", "androidx/appcompat/app/",
            "android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar");

    public static void main(String[] args) throws Exception {
        Path jar = Path.of(args[0]);
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (Map.Entry<String, String> e : PREFIXES.entrySet()) {
                    if (name.startsWith(e.getKey())) {
                        // Longer names match too: android/support/v7/app/AppCompatActivity keeps
                        // its tail and becomes androidx/appcompat/app/AppCompatActivity.
                        return e.getValue() + name.substring(e.getKey().length());
                    }
                }
                return name;
            }
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar)); ZipOutputStream out = new ZipOutputStream(bytes)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                // A fresh entry carries only the name, so sizes are worked out again for the
                // rewritten bytes rather than taken from the old entry.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        // The jar is overwritten only after the try block has closed the input, so a failure while
        // reading or remapping leaves the file unchanged.
        Files.write(jar, bytes.toByteArray());
    }
}
