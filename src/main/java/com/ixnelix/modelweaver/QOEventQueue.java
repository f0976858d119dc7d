/*
 * An EventQueue that drops some events before dispatch: every ComponentEvent while suppressed,
 * every InputEvent while filtering and, once a target is set, every event whose source does not
 * equal it. With no target set, any event not already dropped goes through normal dispatch.
 */
package com.ixnelix.modelweaver;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;

class QOEventQueue extends EventQueue 
{
	boolean filtering = false;
	boolean suppressed = false;
	Object target = null;

	/**
	 * Prints the new target to standard output before storing it.
	 */
	public void setTarget(Object newTarget) {
		System.out.println(logPrefix + newTarget);
		target = newTarget;
	}
	public QOEventQueue() {
	}

	public void setFiltering(boolean filter) {
		filtering = filter;
	}
	public void setSuppressed(boolean suppress) {
		suppressed = suppress;
	}
	protected void dispatchEvent(AWTEvent e) {
		if (suppressed && e instanceof ComponentEvent) {
			return;
		}
		Object eventSource = target;
		if (filtering) {
			// while filtering, input events are dropped
			if (e instanceof InputEvent) {
				return;
			}
			eventSource = target;
		}
		if (target == null) {
			super.dispatchEvent(e);
			return;
		}
		System.out.println(e.getSource());
		System.out.println(target);
		eventSource = e.getSource();
		if (!eventSource.equals(target)) {
			return;
		}
		long eventID = e.getID();
		if (eventID == 16) {
			// an event with id 16 clears the target
			setTarget(null);
		}
		super.dispatchEvent(e);
	}

	private static String logPrefix = "".intern();


}
