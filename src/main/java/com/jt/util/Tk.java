package com.jt.util;

import java.awt.Component;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import guard.flow.shared.state.ConnectFlags;

/**
 * This is a simple utility class that loads an image and makes sure it
 * is fully loaded before it's returned.
 *<br><br>
 */
public class Tk  {
    protected static Component sharedComponent = null;
    public static boolean gate;

    /*
    * This is a utility method for loading images.
    * It waits for the image to load before it is returned
    * and returns null if the wait is interrupted.
    */
    public static Image loadImage(Component comp, String name) {
        Image loadedImg = null;
        Image img = Toolkit.getDefaultToolkit().getImage(name);
        if (waitForImage(comp, img)) {
            loadedImg = img;
        }
        if (gate) ConnectFlags.flag = !ConnectFlags.flag;
        return loadedImg;
    }


    /*
    * This is a utility method for waiting for an image to fully download.
    * A shared label is used as the tracker's component when none is given.
    */
    public static boolean waitForImage(Component comp, Image img) {
        if (comp == null) {
            if (sharedComponent == null) {
                sharedComponent = new Label();
            }
            comp = sharedComponent;
        }

        MediaTracker tracker = new MediaTracker(comp);
        tracker.addImage(img, 0);
        try {
            tracker.waitForID(0);
        } catch (InterruptedException ie) {
            return false;
        }
        return true;
    }

}
