/*
 * Background loop that wakes every 30 to 60 seconds and, when JDlgLogin.R is zero and the program
 * is marked registered, rechecks registration and stores the result; it never ends.
 */
package register;

import com.ixnelix.modelweaver.SoftProperty;

final class RegTool$1 extends Thread {

	public void run() {
		boolean bbb=JDlgLogin.R==0;

		long i = 45000L;
		// Math.random in [0,1) gives a delay from 30000 up to just under 60000 ms, so the 45000
		// start value is always overwritten.
		i=(long) (Math.random() * 30000) + 30000L;
		do {
			try {
				Thread.currentThread();
				Thread.sleep(i);
			} catch (Exception e) {
				e.printStackTrace();
			}

			boolean b = SoftProperty.isRegistered();
			if (bbb) {
				if (b) {
					b = RegTool.checkRegistered();
					SoftProperty.setRegistered(b);
				}
			} else {
				SoftProperty.setRegistered(b);
			}
			i=(long) (Math.random() * 30000) + 30000L;
		} while (true);
	}
}
