package app.ui;

import java.awt.Dimension;
import java.io.File;
import java.util.ResourceBundle;

class AppPaths implements DocumentAccess {
    static ResourceBundle bundle = EmptyBundle.load(decodeString(decodeChars("")));
    File homeDir, dataDir, cacheDir, tempDir;
    String profileName;
    final File emptyFile = new File("");
    final Dimension defaultSize = new Dimension(400, 300);
    private static String[] labels = new String[] {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

    AppPaths() {
        homeDir = new File(labels[2]);
        dataDir = new File(labels[1]);
        cacheDir = new File(labels[3]);
        tempDir = new File(labels[0]);
        profileName = labels[4];
    }
    public void setStateFile(File v) { homeDir = v; }
    public File getStateFile() { return homeDir; }
    public void setThumbnailFile(File v) { dataDir = v; }
    public File getThumbnailFile() { return dataDir; }
    public void setDataFile(File v) { cacheDir = v; }
    public File getDataFile() { return cacheDir; }
    public void setPreviewFile(File v) { tempDir = v; }
    public File getPreviewFile() { return tempDir; }
    public void setDescription(String v) { profileName = v; }
    public String getDescription() { return profileName; }
    public File getDirectory() { return emptyFile; }
    public File getOriginalFile() {
        File r = new File(labels[5]);
        r.mkdir();
        return r;
    }
    public Dimension getSize() { return defaultSize; }

    // reverses the XOR applied to the embedded strings
    private static char[] decodeChars(String v) {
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
