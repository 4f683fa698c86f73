package com.melverio.game.utils;

/**
 * Mean of the last samples put in, each sample holding the same number of values.
 */
public class DataAverage {

    protected float[][] samples = null;
    protected float[] average = null;
    protected int count = 0;
    protected int next = 0;

    public DataAverage(int dimension, int capacity) {
        samples = new float[capacity][dimension];
        average = new float[dimension];
    }

    public void putData(float... values) {
        // Copies only the first dimension values; passing fewer than that throws.
        System.arraycopy(values, 0, samples[next], 0, average.length);
        // A ring buffer: with capacity 3, the fourth sample overwrites the first.
        next = (next + 1) % samples.length;
        if (count < samples.length) {
            count++;
        }
    }

    /**
     * Zeros while no sample is held.
     */
    public float[] getAverage() {
        for (int d = 0; d < average.length; d++) {
            float sum = 0;
            // Rows 0 to count - 1 are exactly the held samples, since filling starts at row 0.
            for (int i = 0; i < count; i++) {
                sum += samples[i][d];
            }
            average[d] = count == 0 ? 0 : sum / count;
        }
        // The same array is returned on every call and overwritten by the next one.
        return average;
    }

    public void clear() {
        // Old rows stay, but with count 0 they are ignored until overwritten.
        count = 0;
        next = 0;
    }
}
