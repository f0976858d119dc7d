package com.ixnelix.modelweaver;

import camdevice.Camera;

/** Holds the program's camera (with its turntable). */
class CameraHolder {
	static Camera camera = new Camera();
}
