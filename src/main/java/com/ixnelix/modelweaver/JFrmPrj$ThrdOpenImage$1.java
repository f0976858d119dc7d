/*
 * This start task for the image-opening thread runs on the event thread and disables the owning
 * frame's controls before any file is loaded.
 */
package com.ixnelix.modelweaver;

class JFrmPrj$ThrdOpenImage$1 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThrdOpenImage owner;

	JFrmPrj$ThrdOpenImage$1(JFrmPrj$ThrdOpenImage owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		this.owner.owner.setControlsEnabled(false);
	}
}
