// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.localization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Reads the language file locale/en.lang: "[section]" lines, then "key=value" lines. */
public class Localization {
    private static Map<String, String> texts;

    public static String translate(String category, String key) {
        String text = texts().get(category + "." + key);
        return text == null ? category + "." + key : text;
    }

    /** Replaces "&lt;replaceKey&gt;" in the text with the value. */
    public static String translate(String category, String key, String replaceKey, Object replacement) {
        return translate(category, key).replace("<" + replaceKey + ">", String.valueOf(replacement));
    }

    private static synchronized Map<String, String> texts() {
        if (texts == null) {
            Map<String, String> read = new HashMap<>();
            try (InputStream in = Localization.class.getClassLoader().getResourceAsStream("locale/en.lang")) {
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    String section = "";
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        line = line.trim();
                        if (line.startsWith("[") && line.endsWith("]")) {
                            section = line.substring(1, line.length() - 1);
                        } else if (line.contains("=")) {
                            int split = line.indexOf('=');
                            read.put(section + "." + line.substring(0, split).trim(), line.substring(split + 1).trim());
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            texts = read;
        }
        return texts;
    }
}
