package com.ixnelix.modelweaver;

class JFrmPrj$ThrdExport$1 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThrdExport owner;

	JFrmPrj$ThrdExport$1(JFrmPrj$ThrdExport owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		this.frame.setControlsEnabled(false);
	}
}
