/*
 * Reads a multipart/form-data body for the web service stand-in (see WebServiceStandIn): text parts
 * go into the request body, file parts into its files.
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, WebServiceStandIn.Request request) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headers = start + boundary.length() + 2;
            int end = text.indexOf(boundary, headers);
            if (end < 0)
                break;
            int blank = text.indexOf("\r\n\r\n", headers);
            if (blank > 0 && blank < end) {
                String head = text.substring(headers, blank);
                byte[] content = Arrays.copyOfRange(body, blank + 4, Math.max(blank + 4, end - 2));
                Matcher name = NAME.matcher(head), file = FILE.matcher(head);
                if (name.find()) {
                    if (file.find()) {
                        request.files.put(name.group(1), content);
                        request.fileNames.put(name.group(1), file.group(1));
                    } else {
                        request.body.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            start = end;
        }
    }
}
