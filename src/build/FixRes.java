/*
 * Rewrites XML resources of unpacked libraries in place and writes one ids resource file. main
 * first gathers id references from the app res dir. Then, for each later argument that has a res
 * directory, it rewrites every XML file in a values* folder and gathers that directory's ids after
 * the rewrite. Ids collect in a TreeSet, so each name is written once, in sorted order.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Makes library resources written for aapt2 acceptable to aapt1, in place, and writes an ids file
 * declaring every id that any layout names. Args: app res dir, ids file, unpacked AAR dirs.
 */
public class FixRes {
    /**
     * Matches an id element that has only a name, either self-closed or with an empty body, and
     * captures the name; e.g. <id name="a"/> gives a.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    /**
     * Matches one attr element up to its first closing tag and captures its name. The leading
     * whitespace is part of the match, so a dropped duplicate takes its indentation with it.
     */
    static final Pattern ATTR_LINE = Pattern.compile("\\s*<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");

    public static void main(String[] args) throws IOException {
        Set<String> ids = new TreeSet<>();
        // The app's own res is read first; args[1] is the output path, so the library dirs start
        // at index 2.
        collectIds(Path.of(args[0]), ids);
        for (int i = 2; i < args.length; i++) {
            Path res = Path.of(args[i], "res");
            // A library dir without a res folder is skipped, both for the rewrite and for the id
            // scan.
            if (!Files.isDirectory(res)) continue;
            for (Path f : xmlFiles(res)) {
                String s = Files.readString(f, StandardCharsets.UTF_8);
                String out = s;
                // Only files whose direct parent folder name starts with values are rewritten;
                // layouts and other folders are only scanned for ids.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // $1 carries the captured name into the item form, e.g. <id name="a"/> becomes
                    // <item type="id" name="a"/>.
                    out = ID_TAG.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    out = fixStyleables(out);
                }
                // Files that need no change are never written back.
                if (!out.equals(s)) Files.writeString(f, out, StandardCharsets.UTF_8);
            }
            collectIds(res, ids);
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(Path.of(args[1]), sb.append("</resources>\n"), StandardCharsets.UTF_8);
    }

    /** Drops format on android: attrs and repeated attrs inside each declare-styleable. */
    static String fixStyleables(String s) {
        // Each declare-styleable block is handled on its own, so an attr name repeated in two
        // different blocks is kept in both.
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            Matcher t = ATTR_TAG.matcher(m.group(1));
            StringBuilder tb = new StringBuilder();
            // Only attr tags with a name starting with android: lose their format; e.g. <attr
            // name="android:text" format="string"/> becomes <attr name="android:text"/>.
            while (t.find()) t.appendReplacement(tb, Matcher.quoteReplacement(
                t.group().contains("name=\"android:") ? FORMAT.matcher(t.group()).replaceAll("") : t.group()));
            t.appendTail(tb);
            String body = tb.toString();
            Matcher a = ATTR_LINE.matcher(body);
            // seen is per block: the first attr with a name is kept and each later one with that
            // name is replaced by empty text.
            Set<String> seen = new HashSet<>();
            StringBuilder nb = new StringBuilder();
            while (a.find()) a.appendReplacement(nb, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(nb);
            String whole = m.group();
            // The block is rebuilt from its text before and after group 1 around the new body, so
            // the opening and closing tags stay unchanged. The offsets subtract m.start() because
            // whole begins there.
            m.appendReplacement(out, Matcher.quoteReplacement(whole.substring(0, m.start(1) - m.start()) + nb
                + whole.substring(m.end(1) - m.start())));
        }
        // Text after the last block is copied unchanged, so a file with no declare-styleable comes
        // back identical.
        m.appendTail(out);
        return out.toString();
    }

    /**
     * Adds every id name referenced in any XML file under res; a missing directory adds nothing.
     */
    static void collectIds(Path res, Set<String> ids) throws IOException {
        if (!Files.isDirectory(res)) return;
        for (Path f : xmlFiles(res)) {
            Matcher m = ID_REF.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) ids.add(m.group(1));
        }
    }

    /**
     * Lists every .xml path under dir at any depth. try-with-resources closes the stream, which
     * Files.walk keeps tied to open directories.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            List<Path> l = new ArrayList<>();
            s.filter(p -> p.toString().endsWith(".xml")).forEach(l::add);
            return l;
        }
    }
}
