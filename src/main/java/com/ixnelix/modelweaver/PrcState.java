package com.ixnelix.modelweaver;

/** The main window's state: its memory label and which commands the frames allow. */
public class PrcState {

	public static void updateMemoryLabels() {
		JFrmPrj frame = Modelweaver.frame;
		if (frame == null) {
			return;
		}
		Runtime rt = Runtime.getRuntime();
		long used = (rt.totalMemory() - rt.freeMemory()) >> 20;
		frame.statusBar.memoryLabel.setText("Memory: " + used + " MB used, " + (rt.maxMemory() >> 20) + " MB max");
	}

	public static void refreshButtons() {
		JFrmPrj frame = Modelweaver.frame;
		if (frame != null) {
			frame.setControlsEnabled(true);
		}
	}
}
