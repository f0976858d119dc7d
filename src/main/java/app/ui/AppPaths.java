/*
 * Holds a set of File locations and a description behind the DocumentAccess interface. The
 * constructor fills them from a static label table. Static fields are set up in the order they are
 * written, so the bundle and the label table are decoded when the class loads, before any
 * constructor reads labels. The setters replace each value freely. getSize and getDirectory return
 * the same shared instance on every call, so changing the returned Dimension changes it for every
 * later caller.
 */
package app.ui;

import java.awt.Dimension;
import java.io.File;
import java.util.ResourceBundle;

class AppPaths implements DocumentAccess {
    static ResourceBundle bundle = EmptyBundle.load(decodeString(decodeChars("")));
    File stateFile, thumbnailFile, dataFile, previewFile;
    String description;
    final File emptyFile = new File("");
    final Dimension defaultSize = new Dimension(400, 300);
    /**
     * The constructor and getOriginalFile read indexes 0 to 5. Each entry is decoded once, when
     * the class loads.
     */
    private static String[] labels = new String[] {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

    AppPaths() {
        stateFile = new File(labels[2]);
        thumbnailFile = new File(labels[1]);
        dataFile = new File(labels[3]);
        previewFile = new File(labels[0]);
        description = labels[4];
    }
    public void setStateFile(File v) { stateFile = v; }
    public File getStateFile() { return stateFile; }
    public void setThumbnailFile(File v) { thumbnailFile = v; }
    public File getThumbnailFile() { return thumbnailFile; }
    public void setDataFile(File v) { dataFile = v; }
    public File getDataFile() { return dataFile; }
    public void setPreviewFile(File v) { previewFile = v; }
    public File getPreviewFile() { return previewFile; }
    public void setDescription(String v) { description = v; }
    public String getDescription() { return description; }
    public File getDirectory() { return emptyFile; }
    /**
     * Builds a new File from labels[5] and tries to create that one directory on each call. The
     * mkdir result is not checked, so the File is returned whether the directory was made, already
     * existed or could not be created.
     */
    public File getOriginalFile() {
        File r = new File(labels[5]);
        r.mkdir();
        return r;
    }
    public Dimension getSize() { return defaultSize; }

    // reverses the XOR applied to the embedded strings
    private static char[] decodeChars(String v) {
        // Only a one-character input is changed, by flipping its char with 114. Any other length,
        // including zero, is returned as it is. The loop never runs a second pass.
        char[] a = v.toCharArray();
        int length;
        do {
            length = a.length;
            if (length != 1) return a;
        } while (length == 0);
        a[0] ^= 114;
        return a;
    }
    private static String decodeString(char[] a) {
        int i = 0;
        while (i < a.length) {
            int key;
            // The key cycles with the index: char 0 gets 52, char 4 gets 114, and char 5 starts
            // over at 52.
            switch (i % 5) {
            case 0: key = 52; break;
            case 1: key = 34; break;
            case 2: key = 63; break;
            case 3: key = 59; break;
            default: key = 114; break;
            }
            a[i] ^= key;
            i++;
        }
        return new String(a).intern();
    }
}
