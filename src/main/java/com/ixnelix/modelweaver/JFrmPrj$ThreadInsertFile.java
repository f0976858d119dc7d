/*
 * Inserts user-chosen files into the project's frame list away from the event thread. run waits on
 * the event thread for the lock task and then for the selection task, which fills in loader and
 * state. When state is 0 and the file array is not null, each accepted file is inserted, progress
 * is tracked in the status bar and the list is refreshed. The done task then runs on the event
 * thread to refresh the buttons.
 */
package com.ixnelix.modelweaver;

import java.io.File;

import javax.swing.SwingUtilities;

import app.ui2.SelectedFilesListener;

class JFrmPrj$ThreadInsertFile extends Thread {
	private Runnable loadTask;
	private Runnable doneTask;
	private Runnable lockUiTask;
	/**
	 * Starts at 1, so nothing is inserted unless the selection task sets it to 0. It is volatile
	 * because that task writes it on the event thread and run reads it on this thread.
	 */
	private volatile int state = 1;
	/**
	 * Written by the selection task on the event thread and read by run; volatile makes that write
	 * visible to this thread.
	 */
	private volatile SelectedFilesListener loader = null;
	final JFrmPrj frame;

	public JFrmPrj$ThreadInsertFile(JFrmPrj frame) {
		this.frame = frame;
		this.lockUiTask = new JFrmPrj$ThreadInsertFile$1(this, frame);
		this.loadTask = new JFrmPrj$ThreadInsertFile$2(this, frame);
		this.doneTask = new JFrmPrj$ThreadInsertFile$3(this, frame);
	}

	@Override
	public void run() {
		boolean flag = JFrmPrj.controlFlag;

		try {
			SwingUtilities.invokeAndWait(this.lockUiTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			SwingUtilities.invokeAndWait(this.loadTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// with the control flag set, this thread itself is handed to the event thread
		Runnable finishTask = this;
		if (!flag) {
			if (this.state == 0) {
				File[] files = this.loader.getFiles();
				if (flag) {
					return;
				}

				if (files != null) {
					// the files go in, in their order, before the selected frame (at the start when none is)
					int at = Math.max(this.frame.fileList.getSelectedIndex(), 0);
					// With 5 files the step is 20, so the status bar goes 20, 40, 60, 80 and 100.
					// Rejected files still advance it.
					float step = 100.0F / files.length;
					float progress = 0.0F;
					this.frame.statusBar.setProgress(progress);

					for (int i = 0; i < files.length; ++i) {
						if (!flag) {
							if (JFrmPrj.acceptFile(this.frame, files[i])) {
								// at++ keeps the chosen order: with at = 2 and files A and B, A
								// goes to 2 and B to 3.
								FileManage.add(at++, files[i]);
							}

							progress += step;
							this.frame.statusBar.setProgress(progress);
						}

						if (flag) {
							break;
						}
					}

					this.frame.statusBar.setProgress(0.0F);
					this.frame.updateFileList();
					JFrmPrj.setChanged(this.frame, false);
				}
			}

			finishTask = this.doneTask;
		}

		try {
			SwingUtilities.invokeAndWait(finishTask);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets the selection task hand its listener to the thread, and returns the value it stored.
	 */
	static SelectedFilesListener setLoader(JFrmPrj$ThreadInsertFile thread, SelectedFilesListener loader) {
		return thread.loader = loader;
	}

	static SelectedFilesListener getLoader(JFrmPrj$ThreadInsertFile thread) {
		return thread.loader;
	}

	/**
	 * Lets the selection task hand the dialog result to the thread, and returns the value it
	 * stored.
	 */
	static int setState(JFrmPrj$ThreadInsertFile thread, int state) {
		return thread.state = state;
	}
}
