/*
 * This lock task for the insert thread runs on the event thread. It disables the open, save,
 * insert and export actions in both the menu and the toolbar, so no other file operation can start
 * while files are being inserted.
 */
package com.ixnelix.modelweaver;

class JFrmPrj$ThreadInsertFile$1 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThreadInsertFile owner;

	JFrmPrj$ThreadInsertFile$1(JFrmPrj$ThreadInsertFile owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		this.owner.frame.openMenuItem.setEnabled(false);
		this.owner.frame.saveMenuItem.setEnabled(false);
		this.owner.frame.insertMenuItem.setEnabled(false);
		this.owner.frame.exportMenuItem.setEnabled(false);
		this.owner.frame.openButton.setEnabled(false);
		this.owner.frame.saveButton.setEnabled(false);
		this.owner.frame.insertButton.setEnabled(false);
		this.owner.frame.exportButton.setEnabled(false);
	}
}
