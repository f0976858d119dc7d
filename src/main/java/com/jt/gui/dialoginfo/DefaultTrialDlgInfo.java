/*
 * Holds the settings of a trial dialog (message, image path, button text, mnemonic symbol, enabled
 * state and button UI) behind plain getters and setters for TrialDlgInfo. The constructor also
 * inverts the shared ConnectFlags.flag whenever swapEnabled is true, so each new instance flips
 * that flag once.
 */
package com.jt.gui.dialoginfo;

import javax.swing.Icon;
import javax.swing.plaf.ButtonUI;

import app.core.shared.flags.ConnectFlags;

/**
 * This is a default class used to describe a trial dialog. A trial dialog
 * consists of a title, a label (containing text), and a selectable button.
 *
 */
public class DefaultTrialDlgInfo implements TrialDlgInfo 
{
	protected Icon normalIcon=null;
	protected Icon hoverIcon=null;
	protected Icon pressedIcon=null;
	
	protected String message="";
	protected String imagePath="";
	protected boolean enabled=false;
	protected String text="";
	/**
	 * Defaults to 'O' until setSymbol is called.
	 */
	protected char symbol='O';
	/**
	 * Stays null until setButtonUI is called, matching the interface's null-if-unset contract for
	 * getButtonUI.
	 */
	protected ButtonUI buttonUI=null;
	/**
	 * Static, so one setting governs every instance; while true, two constructions in a row leave
	 * ConnectFlags.flag where it started.
	 */
	public static boolean swapEnabled = false;

	public DefaultTrialDlgInfo()
	{
		if ( swapEnabled ) 		
		{
			ConnectFlags.flag = ! ConnectFlags.flag;
		}
	}

    public String getImagePath () 
    {
        return imagePath;
    }

    public void setImagePath (String imagePath) 
    {
        this.imagePath = imagePath;
    }
    public String getMessage () 
    {
        return message;
    }

    public void setMessage (String message) 
    {
        this.message = message;
    }

    public boolean isEnabled () 
    {
        return enabled;
    }

    public void setEnabled (boolean enabled) 
    {
        this.enabled = enabled;
    }

    public String getText () 
    {
        return text;
    }

    public void setText (String text) 
    {
        this.text = text;
    }

    public char getSymbol () 
    {
        return symbol;
    }

    public void setSymbol (char symbol) 
    {
        this.symbol = symbol;
    }

    public ButtonUI getButtonUI () 
    {
        return buttonUI;
    }

    public void setButtonUI (ButtonUI buttonUI) 
    {
        this.buttonUI = buttonUI;
    }

}
