package com.ixnelix.modelweaver;

import java.io.File;
import java.util.Comparator;

/**
 * Orders FileEle items by their file's modification time, oldest first; both arguments must be
 * FileEle or the casts throw ClassCastException.
 */
class DateComp implements Comparator {
	public int compare(Object obj, Object arg) {
		boolean flag = JFrmPrj.Sc;
		File f1 = ((FileEle) obj).getFile();
		File f2 = ((FileEle) arg).getFile();
		long t = f1.lastModified() - f2.lastModified();

		if (!flag && t > 0) {
			return 1;
		}

		if (!flag)
			if (t == 0) {
				return 0;
			}
		if (!flag)
			return -1;

		// Reached only when JFrmPrj.Sc is set, and gives the same sign as the branches above.
		return (t < 0) ? (-1) : ((t == 0) ? 0 : 1);
	}
}
