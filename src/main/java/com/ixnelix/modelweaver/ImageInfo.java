/*
 * Holds crop fractions and a rotation in quarter turns for an image, plus the files last passed in
 * through the GetImageFile callback. apply hands the whole object to the owning JFrmPrj. The crop
 * defaults cover the full image: origin 0,0 and size 1,1.
 */
package com.ixnelix.modelweaver;

import java.io.File;

public class ImageInfo implements GetImageFile {

    private JFrmPrj owner = null;

    private File[] files = null;

    /**
     * Crop values are fractions of the displayed image, which FileEle.load multiplies by pixel
     * sizes.
     */
    private float cropX = 0;
    private float cropY = 0;
    private float cropWidth = 1;
    private float cropHeight = 1;

    /**
     * Any int is accepted here; getRotation reduces it to the range 0-3.
     */
    private int rotation = 0;

    private static String errorMessage;

    static {
        // each character is XOR-ed with a repeating five-value key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char key;
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 18;
                    break;
            }
            chars[i] ^= key;
        }
        // Built once at class load and used as the message of the exception for a null owner.
        errorMessage = (new String(chars)).intern();
    }

    /**
     * A null owner is rejected here, so apply always has an owner to call.
     */
    public ImageInfo(JFrmPrj owner) throws Exception {
        if (owner == null) {
            throw new Exception(errorMessage);
        }
        this.owner = owner;
    }

    public void onFilesChosen(File[] files) {
        this.files = files;
    }

    public File[] getFiles() {
        return files;
    }

    public void setCropX(float cropX) {
        this.cropX = cropX;
    }

    public float getCropX() {
        return cropX;
    }

    public void setCropY(float cropY) {
        this.cropY = cropY;
    }

    public float getCropY() {
        return cropY;
    }

    public void setCropWidth(float cropWidth) {
        this.cropWidth = cropWidth;
    }

    public float getCropWidth() {
        return cropWidth;
    }

    public void setCropHeight(float cropHeight) {
        this.cropHeight = cropHeight;
    }

    public float getCropHeight() {
        return cropHeight;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        // Normalizes the value to 0-3 and stores it back. For example, 5 gives 1, and -1 gives -1
        // % 4 = -1, then 3.
        rotation %= 4;
        if (rotation < 0) {
            rotation += 4;
        }
        return rotation;
    }

    public void apply() {
        owner.applyImageInfo(this);
    }
}
