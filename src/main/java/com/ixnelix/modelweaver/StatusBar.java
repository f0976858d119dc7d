package com.ixnelix.modelweaver;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** The main window's status bar: the memory label and the progress bar. */
public class StatusBar extends JPanel {
	final JLabel memoryLabel = new JLabel(" ");
	private final JProgressBar progressBar;

	public StatusBar(JProgressBar progressBar) {
		super(new BorderLayout(8, 0));
		this.progressBar = progressBar;
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		add(memoryLabel, BorderLayout.CENTER);
		add(progressBar, BorderLayout.EAST);
	}

	/** Shows the progress, 0 to 100. */
	public void setProgress(float percent) {
		progressBar.setValue((int) percent);
	}
}
