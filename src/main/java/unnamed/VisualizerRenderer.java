/*
 * Base for visualizer drawing: the final render methods make sure the point buffers are large
 * enough, then call the subclass's waveform or FFT draw method.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class VisualizerRenderer 
{
	protected float[] waveformPoints, fftPoints;
	
	/**
	 * 根据接收到的波形信号绘制图像
	 * @param rect 可绘制区域
	 */
	public abstract void drawWaveform(Canvas canvas, WaveData data, Rect rect);

	public abstract void drawFft(Canvas canvas, FftData data, Rect rect);
	
	/**
	 * Keeps four floats per input byte, so 1024 bytes need 4096 floats; the buffer is reallocated
	 * only when the current one is shorter, and otherwise reused.
	 */
	public final void renderWaveform(Canvas canvas, WaveData data, Rect rect)
	{
		if (waveformPoints == null || waveformPoints.length < data.bytes.length * 4)
			waveformPoints = new float[data.bytes.length * 4];
		
		drawWaveform(canvas, data, rect);
	}
	
	public final void renderFft(Canvas canvas, FftData data, Rect rect)
	{
		if (fftPoints == null || fftPoints.length < data.bytes.length * 4)
			fftPoints = new float[data.bytes.length * 4];
		
		drawFft(canvas, data, rect);
	}
}
