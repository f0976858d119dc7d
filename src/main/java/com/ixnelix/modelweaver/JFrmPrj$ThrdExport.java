/*
 * Runs an export for one frame away from the Swing event thread. It waits for a start task on the
 * event thread and then calls an export routine. Mode 1 calls exportSpecial and any other mode
 * calls exportDefault. It then waits for an end task and refreshes the memory labels.
 */
package com.ixnelix.modelweaver;

import javax.swing.SwingUtilities;

class JFrmPrj$ThrdExport extends Thread {
	private Runnable startTask;
	private Runnable endTask;
	int mode;
	final JFrmPrj owner;

	public JFrmPrj$ThrdExport(JFrmPrj owner, int mode) {
		this.owner = owner;
		this.mode = mode;
		this.startTask = new JFrmPrj$ThrdExport$1(this, owner);
		this.endTask = new JFrmPrj$ThrdExport$2(this, owner);
	}

	@Override
	public void run() {
		boolean flag = JFrmPrj.controlFlag;
		try {
			SwingUtilities.invokeAndWait(this.startTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// When the control flag read at the start is set, the mode is ignored and only
		// exportDefault runs.
		if (!flag) {
			switch (this.mode) {
				case 1:
					JFrmPrj.exportSpecial(this.owner);
					if (!flag) {
						break;
					}
				default:
					JFrmPrj.exportDefault(this.owner);
			}
		} else {
			JFrmPrj.exportDefault(this.owner);
		}

		try {
			SwingUtilities.invokeAndWait(this.endTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

		PrcState.updateMemoryLabels();
	}
}
