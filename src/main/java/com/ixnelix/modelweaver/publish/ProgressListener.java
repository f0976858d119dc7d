/*
 * Callbacks that report start, numbered steps, load progress and completion.
 */
package com.ixnelix.modelweaver.publish;

public interface ProgressListener {
	void onStep(int step, String msg, int t);

	void onProgress(int loaded);

	void onStart();

	void onComplete();
}
