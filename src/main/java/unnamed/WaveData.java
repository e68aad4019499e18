/*
 * Holds waveform sample bytes; WaveformRenderer draws one vertical line per byte.
 */
package unnamed;

/**
 * 波形数据
 */
public class WaveData {

    public byte[] bytes;

}
