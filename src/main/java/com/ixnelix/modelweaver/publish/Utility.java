/*
 * Helpers for publishing: a check for characters that are not allowed in file names, splitting a
 * name at its last dot, case-insensitive bubble sorts of files and strings, a byte-by-byte file
 * copy, and two ways to wrap text. wrapWithSeparator breaks at spaces after a character count.
 * wrapText takes the font metrics of a Swing option pane and hands them to wrapToWidth, which
 * breaks by pixel width.
 */
package com.ixnelix.modelweaver.publish;

import java.awt.Font;
import java.awt.FontMetrics;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

public class Utility {

    private Utility() {}

    /**
     * Rejects any name containing one of \ / : * ? " < > |; an empty string passes.
     */
    public static boolean isValidFileName(String s) {
        boolean isvalid = !(
                    s.indexOf('\\') != -1 ||
                    s.indexOf('/') != -1 ||
                    s.indexOf(':') != -1 ||
                    s.indexOf('*') != -1 ||
                    s.indexOf('?') != -1 ||
                    s.indexOf('"') != -1 ||
                    s.indexOf('<') != -1 ||
                    s.indexOf('>') != -1 ||
                    s.indexOf('|') != -1
                );
        return isvalid;
    }

    public static String getExtension(File f) {
        String ext = "";
        if (f != null) {
            String f_name = f.getName();
            int i = f_name.lastIndexOf('.');
            // i > 0 skips a leading dot and the second test skips a trailing one, so ".profile"
            // and "a." give "", while "report.tar.gz" gives "gz".
            if (i > 0 && i < f_name.length() - 1) {
                ext = f_name.substring(i + 1);
            }
        }
        return ext;
    }

    public static String getExtension(String f_name) {
        String ext = "";
        if (f_name != null) {
            int i = f_name.lastIndexOf('.');
            if (i > 0 && i < f_name.length() - 1) {
                ext = f_name.substring(i + 1);
            }
        }
        return ext;
    }

    /**
     * Cuts at the last dot under the same rules as getExtension: "report.tar.gz" becomes
     * "report.tar", and ".profile" stays whole.
     */
    public static String getBaseName(File f) {
        String base_name = "";
        if (f != null) {
            base_name = f.getName();
            int i = base_name.lastIndexOf('.');
            if (i > 0 && i < base_name.length() - 1) {
                base_name = base_name.substring(0, i);
            }
        }
        return base_name;
    }

    /**
     * Bubble sort: each pass walks from the end down to i, moving the smallest remaining base name
     * to position i. It stops early once a pass makes no swap. Names are compared ignoring case
     * and extension, so "A.png" goes before "b.txt".
     */
    public static File[] sortFilesByName(File files[]) {
        boolean changed = true;
        // Sorts indices 1 and up; index 0 serves as the swap slot.
        for (int i = 1, j = files.length - 1; changed && i < j; i++) {
            changed = false;
            for (int m = j - 1; m >= i; m--) {
                String s1 = getBaseName(files[m + 1]);
                String s2 = getBaseName(files[m]);
                int compare_res = s1.compareToIgnoreCase(s2);
                if (compare_res < 0) {
                    files[0] = files[m + 1];
                    files[m + 1] = files[m];
                    files[m] = files[0];
                    changed = true;
                }
            }
        }
        return files;
    }

    /**
     * The same bubble sort as sortFilesByName, comparing the whole strings while ignoring case.
     */
    public static String[] sortStringsByName(String strings[]) {
        boolean changed = true;
        // Sorts indices 1 and up; index 0 serves as the swap slot.
        for (int i = 1, j = strings.length - 1; changed && i < j; i++) {
            changed = false;
            for (int m = j - 1; m >= i; m--) {
                String s1 = strings[m + 1];
                String s2 = strings[m];
                int compare_res = s1.compareToIgnoreCase(s2);
                if (compare_res < 0) {
                    strings[0] = strings[m + 1];
                    strings[m + 1] = strings[m];
                    strings[m] = strings[0];
                    changed = true;
                }
            }
        }
        return strings;
    }

    public static void copyFile(File source, File dest) throws FileNotFoundException, IOException {
        FileInputStream in = new FileInputStream(source);
        FileOutputStream out = new FileOutputStream(dest);

        try {
            int c;
            // Copies one byte per read and write call until read returns -1 at end of file.
            while ((c = in.read()) != -1) {
                out.write(c);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static void reserved(String list[]) {}

    /**
     * Each piece runs from the previous break to the next space found at or after wrap_len - 1
     * further characters. The loop ends when charAt runs past the end, and the catch then appends
     * the rest. For "aaa bbb ccc" with length 4 and "|", the result is "aaa| bbb| ccc|": pieces
     * after the first keep their leading space, and the result ends with sep.
     */
    public static String wrapWithSeparator(String s, int wrap_len, String sep) {
        String out = "";

        if (s.length() <= wrap_len) {
            return s;
        }

        StringBuffer buffer = new StringBuffer();
        int k = 0;
        int m = 0;
        try {
            k += wrap_len - 1;

            do {
                while (s.charAt(k) != ' ') {
                    k++;
                }
                buffer.append(s.substring(m, k) + sep);
                m = k;
                k += wrap_len - 1;
            } while (true);
        } catch (Exception e) {
            out = s.substring(m);
            buffer.append(out + sep);
        }
        out = buffer.substring(0);
        return out;
    }

    public static String wrapToWidth(String s, int max_width, FontMetrics metrics) {
        
    	if (s == null || max_width <= 0 || metrics == null) {
            return s;
        }
        
        String s_wrapped = "";

        // Strings that already fit come back unchanged, with no line breaks.
        if (metrics.stringWidth(s) <= max_width) {
            return s;
        }
        int total_width = 0;
        int w = 0;
        // Widths are summed one character at a time, and a newline goes in right after the
        // character that reaches the limit. With 6-pixel characters and a limit of 20, the total
        // is 24 after the fourth character, so the break follows it.
        for (int i=0; i<s.length(); ++i) {
            String subs = s.substring(i, i+1);
            s_wrapped += subs;
            w = metrics.stringWidth(subs);
            total_width += w;

            if (total_width >= max_width) {
                s_wrapped += "\n";
                total_width = 0;
            }
        }
        return s_wrapped;
    }

    public static String wrapText(String s, int wrap_width) {
        // The pane is never shown; it only supplies the default Swing font and its metrics for
        // measuring.
        JOptionPane temp = new JOptionPane(null);
        Font extFont = temp.getFont();
        FontMetrics metrics = temp.getFontMetrics(extFont);
        return wrapToWidth(s, wrap_width, metrics);
    }
}
