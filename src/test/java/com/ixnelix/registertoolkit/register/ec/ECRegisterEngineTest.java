package com.ixnelix.registertoolkit.register.ec;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.ixnelix.registertoolkit.register.RegisterEngine;

public class ECRegisterEngineTest {

	static RegisterEngine engine(File dir) {
		RegisterEngine engine = RegisterEngine.create();
		engine.initialize(new File(dir, "p.reg"), new File(dir, "p.trial"), "p", null);
		return engine;
	}

	@Test(timeout = 10000)
	public void theTrialEndsAfterItsDaysOrWhenItsFileDoesNotReadAsADate() throws Exception {
		File dir = Files.createTempDirectory("trial").toFile();
		assertFalse(engine(dir).isExpired());
		assertFalse(engine(dir).isExpired());

		long start = System.currentTimeMillis() - (ECRegisterEngine.TRIAL_DAYS + 1) * 86400000L;
		Files.writeString(new File(dir, "p.trial").toPath(), "start=" + start + "\n");
		assertTrue(engine(dir).isExpired());

		Files.writeString(new File(dir, "p.trial").toPath(), "start=soon\n");
		assertTrue(engine(dir).isExpired());

		// a start later than now (the clock set back) ends the trial too
		long future = System.currentTimeMillis() + 86400000L;
		Files.writeString(new File(dir, "p.trial").toPath(), "start=" + future + "\n");
		assertTrue(engine(dir).isExpired());
	}

	@Test(timeout = 10000)
	public void codesAndSerialsThatDoNotVerifyAreRefusedAndNotKept() throws Exception {
		File dir = Files.createTempDirectory("code").toFile();
		RegisterEngine engine = engine(dir);
		assertFalse(engine.verifyCode("not a code"));
		assertFalse(engine.verifyCode("3045022100ab"));
		assertFalse(engine.checkSerial(""));
		assertFalse(engine.isLicensed());
		assertFalse(new File(dir, "p.reg").exists());
	}
}
