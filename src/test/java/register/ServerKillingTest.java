package register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.junit.Test;

/** The dongle server's order to end: the program shows its message and ends. */
public class ServerKillingTest {
	/** Run in a child JVM: the server's kill order, then a message that is closed as soon as it shows. */
	public static void main(String[] args) throws Exception {
		new ServerKilling().kill();
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					Thread.sleep(200); // the message enters its modal loop first
					w.dispose();
				}
			Thread.sleep(50);
		}
		System.exit(3);
	}

	@Test(timeout = 30000)
	public void theKillOrderEndsTheProgram() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), ServerKillingTest.class.getName())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertTrue(child.waitFor(25, TimeUnit.SECONDS) || !child.destroyForcibly().isAlive());
		assertEquals(0, child.exitValue());
	}
}
