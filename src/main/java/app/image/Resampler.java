package app.image;

/**
 * Lanczos resampling of ARGB pixel arrays.
 */
public class Resampler {
	private static final int A = 4;

	/**
	 * The Lanczos-4 interpolated ARGB colour at the fractional position (x, y)
	 * of a w x h pixel array; positions beyond the edges take the edge pixels.
	 */
	public static int sampleLanczos4(int[] argb, int w, int h, double x, double y) {
		int x0 = (int) Math.floor(x) - A + 1;
		int y0 = (int) Math.floor(y) - A + 1;
		double[] wx = new double[2 * A];
		double[] wy = new double[2 * A];
		for (int i = 0; i < 2 * A; i++) {
			wx[i] = kernel(x - (x0 + i));
			wy[i] = kernel(y - (y0 + i));
		}
		double a = 0, r = 0, g = 0, b = 0, sum = 0;
		for (int j = 0; j < 2 * A; j++) {
			int row = Math.min(Math.max(y0 + j, 0), h - 1) * w;
			for (int i = 0; i < 2 * A; i++) {
				double k = wx[i] * wy[j];
				int p = argb[row + Math.min(Math.max(x0 + i, 0), w - 1)];
				a += k * (p >>> 24);
				r += k * ((p >> 16) & 0xff);
				g += k * ((p >> 8) & 0xff);
				b += k * (p & 0xff);
				sum += k;
			}
		}
		return channel(a / sum) << 24 | channel(r / sum) << 16 | channel(g / sum) << 8 | channel(b / sum);
	}

	private static double kernel(double t) {
		if (t == 0) {
			return 1;
		}
		if (t <= -A || t >= A) {
			return 0;
		}
		double pt = Math.PI * t;
		return A * Math.sin(pt) * Math.sin(pt / A) / (pt * pt);
	}

	private static int channel(double v) {
		return (int) Math.min(255, Math.max(0, Math.round(v)));
	}
}
