package pelrirel;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The local dongle's check: without its native library the program ends. */
public class DataConvertTest {
	/** Run in a child JVM: the device check, which must never return. */
	public static void main(String[] args) {
		DataConvert.verifyDevice();
		System.exit(0);
	}

	@Test(timeout = 30000)
	public void withoutTheDriverTheDeviceCheckEndsTheProgram() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), DataConvertTest.class.getName())
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		if (!child.waitFor(25, TimeUnit.SECONDS))
			child.destroyForcibly();
		assertEquals(255, child.exitValue());
	}
}
