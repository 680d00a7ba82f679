package com.lorvolia.m.app.help;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Checked one trimmed character at a time, so only single-character entries can match. The set
     * is public and mutable, and a change affects every caller.
     */
    public static Set<String> disAllowedCharSet = new HashSet<String>();

    static {
        disAllowedCharSet.add("@");
        disAllowedCharSet.add("&");
        disAllowedCharSet.add("$");
        disAllowedCharSet.add("*");
        disAllowedCharSet.add("+");
        disAllowedCharSet.add("!");
        disAllowedCharSet.add("=");
        disAllowedCharSet.add("|");
        disAllowedCharSet.add(":");
        disAllowedCharSet.add(",");
        disAllowedCharSet.add("\\");
        disAllowedCharSet.add("\\\\");
        disAllowedCharSet.add("/");
        disAllowedCharSet.add("<");
        disAllowedCharSet.add(">");
        disAllowedCharSet.add("^");
        disAllowedCharSet.add("?");
        disAllowedCharSet.add("\"");
        disAllowedCharSet.add("#");
    }

    public static String convertStreamToString(InputStream is)
            throws IOException {
        // Decodes as UTF-8 and closes the stream even when reading fails. Null input gives "".
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(is,
                        "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                is.close();
            }
            String s = writer.toString();
            return s;
        } else {
            return "";
        }
    }

    /**
     * Returns true when every given string is null or empty.
     */
    public static boolean isEmpty(String... strs) {
        boolean empty = true;

        for (String eachStr : strs) {
            if (!isStringEmpty(eachStr)) {
                empty = false;
                break;
            }

            empty = true;
        }
        return empty;
    }

    private static boolean isStringEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for a null or zero-length array, or when every element is null or empty. Returns false
     * at the first non-empty element.
     */
    public static boolean isAllEmpty(String... strs) {
        boolean empty = false;

        if (strs == null || strs.length == 0) {
            return true;
        }

        for (String s : strs) {
            // Only return false when there is a non-empty string.
            if (!isEmpty(s)) {
                empty = false;
                break;
            }

            empty = true;
        }
        return empty;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    private StringUtils() {
    }

    public static String wrapNullString(String str) {
        return str == null ? "" : str;
    }

    /**
     * False for null or empty input. True when the whole string is letters, digits or '_' with
     * single dots between runs, e.g. "a.b_1", or when it contains a backslash.
     */
    public static boolean vaildFolderName(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            String regEX = "^[a-zA-Z_0-9]+(\\.[a-zA-Z_0-9]+)*$";
            Pattern pattern = Pattern.compile(regEX);
            Matcher matcher = pattern.matcher(str);
            boolean isVaild = false;
            if (!matcher.find() && !str.contains("\\")) {
                isVaild = false;
            } else {
                isVaild = true;
            }
            return isVaild;
        }
    }

    /**
     * True when str equals a non-empty default name, is null or blank, or holds any character from
     * disAllowedCharSet. False otherwise.
     */
    public static boolean vaildFolderName(String defaultFolderName, String str) {
        if (!TextUtils.isEmpty(defaultFolderName)
                && defaultFolderName.equals(str)) {
            return true;
        }
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
            return true;
        }

        int length = str.length();

        for (int i = 0; i < length; i++) {
            char aChar = str.charAt(i);
            if (disAllowedCharSet.contains(String.valueOf(aChar).trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去除html的标签
     *
     * @param srcStr 要处理的字符串
     * @return 返回处理后的字符串
     */
    public static final String stripHtmlTags(String srcStr) {
        if (srcStr == null || srcStr.length() == 0) {
            return "";
        }
        // The lazy .*? ends each tag at its first '>'. Since '.' does not match line breaks, a tag
        // split across lines is kept. Of the entities, only &nbsp; is removed.
        return srcStr.replaceAll("\\<.*?>", "").replaceAll("&nbsp;", "");
    }

    public static String bytesToHexString(byte[] b) {
        char hexDigit[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking after the shift drops the sign extension, so byte -1 gives "FF" instead of a
            // negative index.
            sb.append(hexDigit[(b[i] >> 4) & 0x0f]);
            sb.append(hexDigit[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    public static String stringToutf8(String strmsg) {
        String urlmsg = "";
        try {
            byte[] b = strmsg.getBytes("UTF-8");
            for (int i = 0; i < b.length; i++) {
                // Every byte is escaped, ASCII included, in lowercase: "A" gives "%41" and "é"
                // gives "%c3%a9".
                if (Integer.toHexString(b[i]).length() > 3) {
                    // negative bytes give "ffffffXX"; keep the last two digits
                    urlmsg += "%"
                            + Integer.toHexString(b[i]).substring(6, 8);
                } else {
                    urlmsg += "%" + (b[i] < 16 ? "0" : "") + Integer.toHexString(b[i]);
                }
            }
            return urlmsg;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlmsg;
    }

    /**
     * Returns num random ASCII letters and digits. 0 gives "", and a negative num throws.
     */
    public static String asciiout(int num) {
        StringBuffer sb = new StringBuffer();

        int[] asciis = new int[num];
        for (int j = 0; j < asciis.length; j++) {
            asciis[j] = randomOut();
        }
        for (int n : asciis) {
            sb.append((char) (n));
        }
        return sb.toString();
    }

    private static int randomOut() {
        boolean type = true;
        int out = 0;
        do {
            // Draws 48 to 121 and retries on the punctuation codes between the digit and letter
            // ranges.
            out = (int) (Math.random() * 74) + 48;
            if ((out >= 48 && out <= 57) || (out >= 65 && out <= 90)
                    || (out >= 97 && out <= 122)) {
                type = false;
            }
        } while (type != false);
        return out;
    }

    private String getText(String content) {
        Pattern SCRIPTS = Pattern.compile("<(no)?script[^>]*>.*?</(no)?script>",
                Pattern.DOTALL);

        Pattern STYLE = Pattern.compile("<style[^>]*>.*</style>",
                Pattern.DOTALL);

        Pattern TAGS = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>");

        Pattern nTAGS = Pattern.compile("<\\w+\\s+[^<]*\\s*>");

        Pattern ENTITY_REFS = Pattern.compile("&[^;]+;");

        Pattern WHITESPACE = Pattern.compile("\\s\\s+");

        Matcher m;

        String html = content;

        // Scripts and styles are removed before the generic tag pass so that their bodies go too.
        // Entities are dropped, not decoded, and runs of whitespace then shrink to one space.
        m = SCRIPTS.matcher(html);

        html = m.replaceAll("");

        m = STYLE.matcher(html);

        html = m.replaceAll("");

        m = TAGS.matcher(html);

        html = m.replaceAll("");

        m = ENTITY_REFS.matcher(html);

        html = m.replaceAll("");

        m = WHITESPACE.matcher(html);

        html = m.replaceAll(" ");

        return html;

    }

    /**
     * Re-encodes the last path segment and keeps any query after the first '?'. URLEncoder writes
     * spaces as '+', which becomes %20 for a path. Null or empty input returns "", and an encoding
     * failure returns null.
     */
    public static String isUrlSpacebarParser(String url) {
        String downloadUri = "";
        String params = "";
        String fileName = "";

        if (!StringUtils.isEmpty(url)) {
            if (url.contains("?")) {
                params = url.substring(url.indexOf("?") + 1, url.length());
            }

            Uri uri = Uri.parse(url);
            fileName = uri.getLastPathSegment();

            try {
                if (StringUtils.isEmpty(params) && (params.length() <= 1)) {
                    downloadUri = url.substring(0, url.lastIndexOf("/"))
                            + "/"
                            + URLEncoder.encode(fileName, "utf-8").replace("+",
                            "%20");
                } else {
                    downloadUri = url.substring(0, url.lastIndexOf("/"))
                            + "/"
                            + URLEncoder.encode(fileName, "utf-8").replace("+",
                            "%20") + "?" + params;
                }

            } catch (UnsupportedEncodingException e) {
                downloadUri = null;
                e.printStackTrace();
            }
        }
        return downloadUri;
    }

    public static String getTitle(String text) {
        // split takes a regex, hence the escaped pipe. Text with no pipe comes back whole. Text
        // made only of pipes splits to an empty array, and title[0] throws.
        String[] title = text.split("\\|");
        return title[0];

    }

    /**
     * True if the text holds an emoji or a similar symbol: any UTF-16 surrogate (a code point
     * above U+FFFF, which covers most emoji) or a character of category So, such as U+2665. Null
     * or empty text gives false.
     */
    public static boolean hasEmotion(String text) {
        if (isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            int type = Character.getType(text.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return true;
            }
        }
        return false;
    }

    /**
     * A link in free text: "http://" or "https://" (any case) or "www." followed by characters
     * that are not blanks, quotes or angle brackets.
     */
    private static final Pattern URL_IN_TEXT = Pattern.compile(
            "(?i)\\b(?:https?://|www\\.)[^\\s<>\"']+");

    /**
     * Returns the first link found in the text, or "" when there is none. Trailing punctuation
     * that closes the sentence (".,;:!?)" and the like) is not part of the link, and a link written
     * as "www..." gets "http://" in front, so the result can be opened as it is. Example: "see
     * www.example.com/a." gives "http://www.example.com/a".
     */
    public static String extractUrlparts(String text) {
        if (isEmpty(text)) {
            return "";
        }
        Matcher matcher = URL_IN_TEXT.matcher(text);
        if (!matcher.find()) {
            return "";
        }
        String url = matcher.group();
        int end = url.length();
        while (end > 0 && ".,;:!?)]}".indexOf(url.charAt(end - 1)) >= 0) {
            end--;
        }
        url = url.substring(0, end);
        if (url.regionMatches(true, 0, "www.", 0, 4)) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Scheme, then the host up to the first '/', ':', '?' or '#'.
     */
    private static final Pattern HOST_OF_URL = Pattern.compile(
            "^(?:[a-zA-Z][a-zA-Z0-9+.-]*://)?(?:[^@/?#]*@)?([^/:?#]+)");

    /**
     * Returns the host part of a link, e.g. "https://www.youtube.com/watch?v=1" gives
     * "www.youtube.com". A link without a scheme is read as starting with its host. Null or empty
     * input, or input with no host, gives "".
     */
    public static String extractHostparts(String url) {
        if (isEmpty(url)) {
            return "";
        }
        Matcher matcher = HOST_OF_URL.matcher(url.trim());
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    /**
     * Turns plain text into HTML body text that shows the same: '&', '<', '>', the double quote
     * and the apostrophe become entities, so the text cannot open or close a tag, and line breaks
     * become &lt;br&gt;.
     * Null gives "".
     */
    public static String stringHtmlTagsRep(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                case '\r':
                    // "\r\n" is one break
                    if (i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                        i++;
                    }
                    sb.append("<br>");
                    break;
                case '\n':
                    sb.append("<br>");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
