/*
 * This done task for the insert thread runs on the event thread and refreshes the button states
 * through PrcState after the insertion ends.
 */
package com.ixnelix.modelweaver;

class JFrmPrj$ThreadInsertFile$3 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThreadInsertFile owner;

	JFrmPrj$ThreadInsertFile$3(JFrmPrj$ThreadInsertFile owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		PrcState.refreshButtons();
	}
}
