/*
 * Carries raw FFT bytes; VisualizerRenderer.renderFft sizes its point buffer from their length.
 */
package unnamed;

/**
 * 快速傅里叶变换的数据，用以呈现频谱
 */
public class FftData {

    public byte[] bytes;

}
