/*
 * Background thread that polls an ImageSource every millisecond until it reports finished. It then
 * adds the image to the owning JDlgCam if the source succeeded, sets the add state to 1 in either
 * case, and marks itself finished for getFinished.
 */
package com.ixnelix.modelweaver;

import imaging.ImageSource;

class JDlgCam$ThreadAddImage extends Thread {

    ImageSource imageSource = null;
    /**
     * 0 while running and 1 once run has completed; callers poll it through getFinished.
     */
    private int finished = 0;

    final JDlgCam owner;

    public JDlgCam$ThreadAddImage(JDlgCam owner, ImageSource imageSource) {
        this.owner = owner;
        this.imageSource = imageSource;
    }

    @Override
    public void run() {
        while (imageSource.isFinished() != true) {
            // An interrupted sleep is printed, and polling continues.
            try {
                sleep(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (imageSource.isSuccessful()) {
            JDlgCam.addImage(owner);
        }
        JDlgCam.setAddState(owner, 1);
        imageSource = null;
        finished = 1;
    }

    public int getFinished() {
        return finished;
    }
}
