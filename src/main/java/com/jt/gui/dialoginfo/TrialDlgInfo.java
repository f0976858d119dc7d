package com.jt.gui.dialoginfo;

import javax.swing.plaf.ButtonUI;

/**
 * Display constants and values used to describe a trial dialog.
 */
public interface TrialDlgInfo
{
	// sizes
	public static final int WIDTH = 320;
	public static final int HEIGHT = 250;
	public static final int ROW_HEIGHT = 35;

	// sizes
	public static final int BUTTON_WIDTH = 80;
	public static final int PANEL_WIDTH = 240;
	public static final int PANEL_SPACING = 105;
	public static final int PANEL_OFFSET = 126;
	public static final int PANEL_MARGIN = 192;
	public static final int LABEL_HEIGHT = 50;
	public static final int BUTTON_HEIGHT = 26;

	/**
	 * Returns the file of the dialog box's centred image.
	 * @return the image path of the trial dialog
	 */
	public String getImagePath ();

        /**
	 * Returns dialog box optional text.
	 * @return the message text on the trial dialog
	 */
	public String getMessage ();
        
	/**
	 * Returns true or false depending on the value of this setting.
	 * @return true if the trial dialog is enabled, false
	 *   otherwise
	 */
	public boolean isEnabled ();
 
	/**
	 * Returns the button text for the selectable button
	 * @return the button text on the trial dialog
	 */
	public String getText ();

	/**
	 * Returns a single character in the selectable button which is
	 * underlined (indicating a mnemonic)
	 * @return a single character to be used as the mnemonic for the
	 *  selectable button in the dialog box
	 */
	public char getSymbol ();

	/**
	 * Returns the button ui if it has been set.
	 * @return the button ui for the button on the
	 *   dialog box, or null if none has been set
	 */
	public ButtonUI getButtonUI ();
} // interface TrialDlgInfo
