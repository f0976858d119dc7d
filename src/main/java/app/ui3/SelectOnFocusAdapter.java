package app.ui3;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SelectOnFocusAdapter extends FocusAdapter
{
	final SelectablePanel panel;

	SelectOnFocusAdapter(SelectablePanel panel) {
		this.panel = panel;
	}

	public void focusGained(FocusEvent event) {
		this.panel.onFocusGained(event);
	}
}
