/*
 * Callback through which chosen image files are handed to a receiver.
 */
package com.ixnelix.modelweaver;

import java.io.File;

public abstract interface GetImageFile {

    public abstract void onFilesChosen(File[] files);
}
