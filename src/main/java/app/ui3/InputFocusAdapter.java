package app.ui3;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class InputFocusAdapter extends FocusAdapter
{
	final SelectablePanel panel;

	InputFocusAdapter(SelectablePanel panel) {
		this.panel = panel;
	}

	public void focusGained(FocusEvent event) {
		this.panel.onFocusChanged(event);
	}
}
