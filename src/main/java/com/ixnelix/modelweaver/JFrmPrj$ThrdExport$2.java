package com.ixnelix.modelweaver;

class JFrmPrj$ThrdExport$2 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThrdExport owner;

	JFrmPrj$ThrdExport$2(JFrmPrj$ThrdExport owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		PrcState.refreshButtons();
	}
}
