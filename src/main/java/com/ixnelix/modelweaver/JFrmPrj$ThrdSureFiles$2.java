/*
 * This end task for the file-loading thread runs on the event thread and refreshes the button
 * states through PrcState once loading is done.
 */
package com.ixnelix.modelweaver;

class JFrmPrj$ThrdSureFiles$2 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThrdSureFiles owner;

	JFrmPrj$ThrdSureFiles$2(JFrmPrj$ThrdSureFiles owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		PrcState.refreshButtons();
	}
}
