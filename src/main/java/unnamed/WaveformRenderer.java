/*
 * Draws waveform data as one vertical line per sample, symmetric about the middle of the rect, and
 * leaves FFT data undrawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class WaveformRenderer extends VisualizerRenderer
{
	private Paint paint;
	private long lastDrawTime;
	
	public WaveformRenderer(Paint paint) { this.paint = paint; }

	@Override public void drawFft(Canvas canvas, FftData data, Rect rect) {}

	@Override public void drawWaveform(Canvas canvas, WaveData data, Rect rect)
	{
		long currentTimeMillis = System.currentTimeMillis();
		
		// Skips frames less than 5 ms after the last drawn one; a skipped frame leaves
		// lastDrawTime unchanged.
		if (currentTimeMillis - lastDrawTime < 5) return;
		
		float step = (float) rect.width() / data.bytes.length;
		
		for (int i = 0; i < data.bytes.length; i++)
		{
			// Integer arithmetic with height 300: byte -128 becomes (byte)0, so hh=150 and the
			// line is flat; byte 0 becomes -128, so hh=50 and the line runs from 50 to 250; byte
			// -1 becomes 127, so hh=249 and the line runs from 249 to 51.
			float hh = rect.height() / 2 + (byte) (data.bytes[i] + 128) * (rect.height() / 3) / 128;
			float x = i * step;

			canvas.drawLine(x, hh, x, rect.height() - hh, paint);
		}
		
		lastDrawTime = currentTimeMillis;
	}
}
