package app.ui3;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A panel with one button that hides the given component (say, the dialog
 * that holds the panel) when it is pressed or when any key is typed on it.
 */
public class ButtonPanel extends JPanel
{
	private Component componentToHide;
	private JButton button;

	public ButtonPanel(String text, Component componentToHide)
	{
		this.componentToHide = componentToHide;
		button = new JButton(text);
		button.addActionListener(new DialogActionListener(this));
		button.addKeyListener(new DialogKeyHandler(this));
		add(button);
	}

	void handleAction()
	{
		componentToHide.setVisible(false);
	}

	static Component getComponentToHide(ButtonPanel panel)
	{
		return panel.componentToHide;
	}
}
