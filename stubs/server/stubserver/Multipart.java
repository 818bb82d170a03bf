// Stand-in backend: a minimal multipart/form-data reader for the app's multipart calls.
package stubserver;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Multipart {

    public static class Part {
        public final String name;
        /** The file name, or null for a text part. */
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        /** The content as text, in the part's charset (UTF-8 when it names none). */
        public String text() {
            Matcher m = Pattern.compile("charset=([^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(contentType == null ? "" : contentType);
            return new String(data, m.find() ? Charset.forName(m.group(1)) : StandardCharsets.UTF_8);
        }
    }

    /** Parts by name, in the order sent (several files may share one name). */
    static Map<String, List<Part>> parse(byte[] body, String contentType) {
        // Only a lower-case "boundary=" is found here, although MIME parameter names ignore case.
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) {
            throw new IllegalArgumentException("multipart without boundary");
        }
        // ISO-8859-1 maps bytes to chars one to one, so offsets in the string are offsets in the body.
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + bm.group(1);
        Map<String, List<Part>> parts = new LinkedHashMap<>();
        int pos = s.indexOf(delimiter);
        while (pos >= 0) {
            pos += delimiter.length();
            if (s.startsWith("--", pos)) {
                break;
            }
            int headerEnd = s.indexOf("\r\n\r\n", pos);
            int end = s.indexOf("\r\n" + delimiter, headerEnd + 4);
            if (headerEnd < 0 || end < 0) {
                break;
            }
            String headers = new String(s.substring(pos, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String name = null;
            String filename = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            byte[] data = s.substring(headerEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> list = parts.get(name);
            if (list == null) {
                list = new ArrayList<>();
                parts.put(name, list);
            }
            list.add(new Part(name, filename, type, data));
            pos = end + 2;
        }
        return parts;
    }

    private static String param(String header, String key) {
        // Only a quoted value in this exact case is read. MIME also allows an unquoted token
        // (name=file) and any case of the parameter name, and both give null here.
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(header);
        return m.find() ? m.group(1) : null;
    }
}
