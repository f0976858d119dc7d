package register;

import com.jt.dog.protocol.DogConnect;

/** Keeps the registered state that a sign-in on the dongle server gave. */
public class RegTool {
	private static Thread checker;

	/** Starts the check that, every 30 to 60 s, takes the registration back when the server no longer holds the seat. */
	public static synchronized void startChecking() {
		if (checker == null) {
			checker = new RegTool$1();
			checker.setDaemon(true);
			checker.start();
		}
	}

	public static boolean checkRegistered() {
		return DogConnect.verify();
	}
}
