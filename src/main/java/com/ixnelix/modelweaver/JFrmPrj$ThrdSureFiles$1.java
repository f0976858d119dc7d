/*
 * This start task for the file-loading thread runs on the event thread and disables the owning
 * frame's controls before the files are read.
 */
package com.ixnelix.modelweaver;

class JFrmPrj$ThrdSureFiles$1 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThrdSureFiles owner;

	JFrmPrj$ThrdSureFiles$1(JFrmPrj$ThrdSureFiles owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		this.owner.owner.setControlsEnabled(false);
	}
}
