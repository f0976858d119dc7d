/*
 * Daemon thread that runs while the panel's running flag is true. Every 100 ms it moves the frame
 * index by one under the panel's lock (mode 1 down, mode 2 up, mode 0 not at all) and then
 * repaints. Other threads change the mode through the request and pause methods.
 */
package com.ixnelix.modelweaver;

class Pspanel$Autorun extends Thread {

	// 0 = stopped, 1 = forward, 2 = backward
	volatile int mode = 0;
	final Pspanel panel;

	Pspanel$Autorun(Pspanel pspanel) {
		super();
		panel = pspanel;
		setDaemon(true);
	}

	Pspanel$Autorun(Pspanel pspanel, int m) {
		this(pspanel);
		this.mode = m;
	}

	synchronized void requestForward() {
		setPaused(false);
		mode = 1;
		notify();
	}

	synchronized void requestBackward() {
		setPaused(false);
		mode = 2;
		notify();
	}

	void pause() {
		setPaused(true);
		mode = 0;
	}

	public void run() {
		while (Pspanel.fetchRunning(panel)) {
			try {
				sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			synchronized (panel) {
				switch (mode) {
					case 1:
						Pspanel.postDecrementFrame(panel);
						break;

					case 2:
						Pspanel.postIncrementFrame(panel);
						break;
				}
				// Wraps the index back into 0..frameCount-1: with 12 frames, -1 becomes (-1+12)%12
				// = 11 and 12 becomes 24%12 = 0.
				Pspanel.putFrameIndex(panel, (Pspanel.fetchFrameIndex(panel) + Pspanel.fetchFrameCount(panel)) % Pspanel.fetchFrameCount(panel));
			}
			panel.repaint();
		}
	}

	boolean isPaused() {
		return Pspanel.fetchPaused(panel);
	}

	void setPaused(boolean b) {
		Pspanel.putPaused(panel, b);
	}
}
