/*
 * Keeps one static, ordered list of FileEle entries, shared by all callers and addressed by index.
 * Entries are created from files or added directly, and they can be removed, moved one step at a
 * time, sorted with LetterComp or DateComp, or reversed. The accessors read the fields of the
 * entry at a given index.
 */
package com.ixnelix.modelweaver;

import java.awt.Image;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.ui3.DraggableImagePanel;

public class FileManage {

    /**
     * Raw list expected to hold only FileEle objects; get casts every entry it returns.
     */
    private static ArrayList files = new ArrayList();

    public static void add(int index, File file) {
        add(index, file, null);
    }

    /**
     * Loads the image right away through the FileEle constructor. The index follows ArrayList
     * rules, from 0 to count().
     */
    public static void add(int index, File file, ImageInfo imageInfo) {
        files.add(index, new FileEle(file, imageInfo));
    }

    public static void add(int index, FileEle fileEle) {
        files.add(index, fileEle);
    }

    public static void remove(int index) {
        // System.gc asks the VM to reclaim the images just dropped.
        files.remove(index);
        System.gc();
    }

    public static void clear() {
        files.clear();
        System.gc();
    }

    /**
     * Swaps the entry with the one above it. Returns false for index 0 or past the end, so
     * moveUp(0) leaves the list unchanged.
     */
    public static boolean moveUp(int index) {
        if (index > 0) {
            if (index < files.size()) {
                Object obj = files.get(index);
                files.remove(index);
                files.add(index - 1, obj);
                obj = null;
                return true;
            }
        }
        return false;
    }

    public static boolean moveDown(int index) {
        // With 3 entries only indexes 0 and 1 can move down; moveDown(2) returns false.
        if (index < files.size() - 1) {
            if (index >= 0) {
                Object obj = files.get(index);
                files.remove(index);
                files.add(index + 1, obj);
                obj = null;
                return true;
            }
        }

        return false;
    }

    public static int count() {
        return files.size();
    }

    public static FileEle get(int i) {
        return (FileEle) files.get(i);
    }

    public static File getFile(int i) {
        return get(i).getFile();
    }

    public static Image getImage(int i) {
        return get(i).getImage();
    }

    public static DraggableImagePanel getViewer(int i) {
        return get(i).getViewer();
    }

    public static void sortByName() {
        Collections.sort(files, new LetterComp());
    }

    public static void sortByDate() {
        Collections.sort(files, new DateComp());
    }

    public static void reverse() {
        Collections.reverse(files);
    }
}
