/*
 * Implements Killer: kill starts a new thread running the warning-and-exit task, and the static
 * killed flag records that shutdown has begun.
 */
package register;

import com.jt.dog.protocol.Killer;

public class ServerKilling implements Killer {

	public void kill() {
		Thread thread = new Thread(killTask);
		thread.start();
	}

	static boolean setKilled(boolean flag) {
		killed = flag;
		return killed;
	}

	public static boolean getKilled() {
		return killed;
	}

	/**
	 * Static, so shared by every instance.
	 */
	private static boolean killed = false;
	Runnable killTask = new ServerKilling$1(this);
}
