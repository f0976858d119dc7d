/*
 * Checks the camera on a background thread while the caller polls its progress. run tests link,
 * device and status on CameraHolder.camera and records RESULT_OK or RESULT_FAILED. getCheckState
 * reports 10 before start, 11 while running and 12 when done, and turns 11 into 14 once the
 * timeout passes.
 */
package com.ixnelix.modelweaver;

import cameracmd.CaptureState;

class CheckCamera extends Thread implements CaptureState {

	public static final int RESULT_FAILED = 0x14;
	public static final int RESULT_OK = 0x15;
	long startTime;
	int state, result;
	int timeoutMs;

	public CheckCamera(int timeout) {
		state = 10;
		// result is RESULT_OK until run finishes, so read it only after state 12.
		result = RESULT_OK;
		timeoutMs = timeout;
	}

	public void run() {
		boolean flag = JFrmPrj.Sc;
		startTime = System.currentTimeMillis();
		state = 11;
		// All three checks run before any result is tested, so a failed link still costs a device
		// and a status check.
		int linkError = CameraHolder.camera.checkLink();
		int deviceError = CameraHolder.camera.checkDevice();
		int statusError = CameraHolder.camera.checkStatus();
		// any non-zero check result marks the camera as failed
		int error = linkError;
		if (!flag) {
			if (error != 0) {
				result = RESULT_FAILED;
				state = 12;
				return;
			}
			error = deviceError;
		}
		if (!flag) {
			if (error != 0) {
				result = RESULT_FAILED;
				state = 12;
				return;
			}
			error = statusError;
		}
		// With JFrmPrj.Sc set, the early exits are skipped and this branch makes the result
		// RESULT_FAILED whatever the checks return.
		if (error == 0) {
			result = RESULT_OK;
			if (flag)
				result = RESULT_FAILED;
		} else {
			result = RESULT_FAILED;
		}
		state = 12;
	}

	public int getCheckState() {
		boolean flag = JFrmPrj.Sc;
		if (!flag)
			if (state == 11) {
				if (timeoutMs > 0) {
					long dt = System.currentTimeMillis() - startTime;
					// The timeout is seen only when this method is polled, and a zero or negative
					// timeout disables it. With 5000 ms, a poll at 5001 ms moves the state to 14.
					if (dt > timeoutMs) {
						state = 14;
						System.out.println(System
								.currentTimeMillis() - startTime);
					}
				}
			}
		return state;
	}

	public int getResult() {
		return result;
	}
}
