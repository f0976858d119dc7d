/*
 * Orders FileEle entries by file name, lower-casing both names so that capital letters do not
 * affect the order.
 */
package com.ixnelix.modelweaver;

import java.util.Comparator;

class LetterComp implements Comparator {
	public int compare(Object first, Object second) {
		return ((FileEle) first).getFile().getName().toLowerCase().compareTo(((FileEle) second).getFile().getName().toLowerCase());
	}
}
