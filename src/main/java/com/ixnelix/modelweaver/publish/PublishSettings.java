package com.ixnelix.modelweaver.publish;

import com.ixnelix.modelweaver.FileManage;

import java.awt.Dimension;
import java.io.File;

public class PublishSettings {
    public static final int SIZE_ORIGINAL = 0;
    public static final int SIZE_CUSTOM = 1;

    private boolean ftpEnabled = true, localEnabled = false, webEnabled = false;
    private boolean overwrite = false;
    private boolean openAfterPublish = true;
    private boolean confirmClose = true;
    private String outputPath = PublishSettings.strings[0];
    private File outputFile = new File (PublishSettings.strings[1]);
    private int mode = SIZE_ORIGINAL;
    private Dimension imageSize = new Dimension (400, 300);
    private Integer jpegQuality = new Integer (75);
    private static PublishSettings instance = null;

    private static String[] strings =
        new String[] {
          "".intern (),
          "".intern (),
        };

    /**
     * Returns the singleton <code>PublishSettings</code> object.
     * 
     * @return the singleton <code>PublishSettings</code> object.
     */
    public static PublishSettings getInstance() {
      PublishSettings p;

      if (!PublishDialog.skipChecks) {
        if (PublishSettings.instance == null) {
          PublishSettings.instance = new PublishSettings ();
        }
      }

      p = PublishSettings.instance;

      return p;
    }

    /**
     * Gets the FTP settings 'enabled' value, true or false.
     * 
     * @return the FTP settings 'enabled' value, true or false.
     */
    public boolean getFtpEnabled() {
        return this.ftpEnabled;
    }

    /**
     * Sets the FTP settings 'enabled' value, true or false.
     * 
     * @param enabled the FTP settings 'enabled' value, true or false.
     */
    public void setFtpEnabled(boolean enabled) {
        this.ftpEnabled = enabled;
    }

    /**
     * Gets the Local Disk settings 'enabled' value, true or false.
     * 
     * @return the Local Disk settings 'enabled' value, true or false.
     */
    public boolean getLocalEnabled() {
        return this.localEnabled;
    }

    /**
     * Sets the Local Disk settings 'enabled' value, true or false.
     * 
     * @param enabled the Local Disk settings 'enabled' value, true or false.
     */
    public void setLocalEnabled(boolean enabled) {
        this.localEnabled = enabled;
    }

    /**
     * Gets the web server settings 'enabled' value, true or false.
     * 
     * @return the web server settings 'enabled' value, true or false.
     */
    public boolean getWebEnabled() {
        return this.webEnabled;
    }

    /**
     * Sets the web server settings 'enabled' value, true or false.
     * 
     * @param enabled the web server settings 'enabled' value, true or false.
     */
    public void setWebEnabled(boolean enabled) {
        this.webEnabled = enabled;
    }

    /**
     * Gets the output path of the publish operation.
     * 
     * @return the output path of the publish operation.
     */
    public String getOutputPath() {
        return this.outputPath;
    }

    /**
     * Sets the output path of the publish operation.
     * 
     * @param path the output path of the publish operation.
     */
    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    /**
     * Gets the output file of the publish operation.
     * 
     * @return the output file of the publish operation.
     */
    public File getOutputFile() {
        return this.outputFile;
    }

    /**
     * Sets the output file of the publish operation.
     * 
     * @param file the output file of the publish operation.
     */
    public void setOutputFile(File file) {
        this.outputFile = file;
    }

    /**
     * Gets the overwrite files value, true or false.
     * 
     * @return true or false, the overwrite files value.
     */
    public boolean getOverwrite() {
        return this.overwrite;
    }

    /**
     * Sets the overwrite files value, true or false.
     * 
     * @param flag the overwrite files value.
     */
    public void setOverwrite(boolean flag) {
        this.overwrite = flag;
    }

    /**
     * Gets whether or not to 'Open' the result after publish.
     * 
     * @return whether or not to 'Open' the result after publish.
     */
    public boolean getOpenAfterPublish() {
        return this.openAfterPublish;
    }

    /**
     * Sets whether or not to 'Open' the result after publish.
     * 
     * @param flag whether or not to 'Open' the result after publish.
     */
    public void setOpenAfterPublish(boolean flag) {
        this.openAfterPublish = flag;
    }

    /**
     * Gets the confirm-close setting.
     * 
     * @return the confirm-close setting.
     */
    public boolean getConfirmClose() {
        return this.confirmClose;
    }

    /**
     * Sets the confirm-close setting.
     * 
     * @param flag the confirm-close setting.
     */
    public void setConfirmClose(boolean flag) {
        this.confirmClose = flag;
    }

    /**
     * Gets the image size setting, one of SIZE_ORIGINAL (0) or SIZE_CUSTOM (1).
     * 
     * @return the image size setting, one of SIZE_ORIGINAL (0) or SIZE_CUSTOM
     * (1).
     */
    public int getMode() {
        return this.mode;
    }

    /**
     * Sets the image size setting, one of SIZE_ORIGINAL (0) or SIZE_CUSTOM (1).
     * 
     * @param mode the image size setting, one of SIZE_ORIGINAL (0) or
     * SIZE_CUSTOM (1).
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Gets the size <code>Dimension</code> of the image.
     * 
     * @return the size <code>Dimension</code> of the image.
     */
    public Dimension getImageSize() {
        return this.imageSize;
    }

    /**
     * Sets the size <code>Dimension</code> of the image. In SIZE_ORIGINAL
     * mode the size of the first viewer is used instead of the given value.
     * 
     * @param theValue the custom size <code>Dimension</code> of the image.
     */
    public void setImageSize(Dimension theValue) {
    	boolean flag = PublishDialog.skipChecks;

        if (!flag) {
            if (this.getMode () == PublishSettings.SIZE_ORIGINAL) {
                this.imageSize = new Dimension (
                        FileManage.getViewer (0).getWidth (),
                        FileManage.getViewer (0).getHeight ());
                if (!flag) {
                    return;
                }
            }
        }
        this.imageSize = theValue;
    }

    /**
     * Gets the JPEG image quality as an <code>Integer</code>.
     * 
     * @return the JPEG image quality as an <code>Integer</code>.
     */
    public Integer getJpegQuality() {
        return this.jpegQuality;
    }

    /**
     * Sets the JPEG image quality as an <code>Integer</code>.
     * 
     * @param theValue the JPEG image quality as an <code>Integer</code>.
     */
    public void setJpegQuality(Integer theValue) {
        this.jpegQuality = theValue;
    }
}
