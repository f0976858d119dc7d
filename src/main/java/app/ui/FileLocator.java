package app.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;

/**
 * The named entries stored under a folder: each is a sub-folder that holds a
 * copy of a document's files and its description.
 */
class FileLocator {
    static String descriptionKey = "description";
    final String root;

    FileLocator(File dir) {
        root = dir.getAbsolutePath();
    }

    File locate(String name) {
        return new File(root, name);
    }

    String[] getEntries() {
        String[] names = new File(root).list(new ProjectDirFilter(this));
        if (names == null)
            return new String[0];
        Arrays.sort(names);
        return names;
    }

    /** The entries, the last changed first. */
    String[] getRecent() {
        String[] names = getEntries();
        Arrays.sort(names, Collections.reverseOrder(new ModifiedTimeComparator(this)));
        return names;
    }

    void store(String name, DocumentAccess doc) {
        File dir = locate(name);
        dir.mkdirs();
        copy(doc.getStateFile(), new File(dir, PageDocument.metaName));
        copy(doc.getThumbnailFile(), new File(dir, PageDocument.thumbnailName));
        copy(doc.getDataFile(), new File(dir, PageDocument.messages[2]));
        copy(doc.getPreviewFile(), new File(dir, PageDocument.previewName));
        File meta = new File(dir, PageDocument.messages[3]);
        if (meta.isDirectory())
            return;
        Hashtable hash = new Hashtable();
        if (doc.getDescription() != null)
            hash.put(descriptionKey, doc.getDescription());
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(meta))) {
            out.writeObject(hash);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // a file that is not there, or a target that is a folder, is left out
    private static void copy(File src, File dest) {
        if (src == null || !src.isFile() || dest.isDirectory())
            return;
        try {
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
