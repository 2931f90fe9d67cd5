/*
 * Measures microphone loudness for the visualizers through one lazily created instance. start
 * opens an AudioRecord and a reader thread that turns each buffer into a root-mean-square level
 * from 0 to 1, which renderers poll through getLevel. start and stop are synchronized, and each
 * returns at once when already in that state. stop waits for the reader before releasing the
 * record and then resets the level to 0.
 */
package com.obvavia.ctvisualizer.sensor.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Reads the microphone on a background thread and keeps the latest loudness as a level from 0
 * to 1.
 */
public class AudioProcessor {

	private static final String TAG = "AudioProcessor";
	private static final int SAMPLE_RATE = 44100;

	private static AudioProcessor instance;

	private volatile AudioRecord recorder;
	private Thread reader;
	private volatile float level;

	public static synchronized AudioProcessor getInstance() {
		if (instance == null) {
			instance = new AudioProcessor();
		}
		return instance;
	}

	public synchronized void start() {
		if (recorder != null) {
			return;
		}
		int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		try {
			record.startRecording();
		} catch (IllegalStateException e) {
			Log.e(TAG, "The microphone could not start.", e);
			record.release();
			return;
		}
		// getMinBufferSize counts bytes, and each 16-bit sample takes two, so the buffer holds
		// size / 2 shorts.
		final short[] buffer = new short[size / 2];
		recorder = record;
		reader = new Thread(new Runnable() {
			@Override
			public void run() {
				int read;
				// The loop ends once stop swaps out recorder, so a thread from an earlier start
				// never writes the level of a newer one. It also ends when a read returns zero or
				// an error code.
				while (recorder == record && (read = record.read(buffer, 0, buffer.length)) > 0) {
					double sum = 0;
					for (int i = 0; i < read; i++) {
						sum += buffer[i] * buffer[i];
					}
					// RMS over full scale: a full-amplitude sine gives about 0.707. The min keeps
					// -32768 samples, whose square exceeds 32767 squared, from pushing past 1.
					level = (float) Math.min(1, Math.sqrt(sum / read) / Short.MAX_VALUE);
				}
			}
		}, TAG);
		reader.start();
	}

	public synchronized void stop() {
		if (recorder == null) {
			return;
		}
		AudioRecord record = recorder;
		// recorder is cleared before the join, so the reader's loop condition fails on its next
		// pass. release only runs after the thread has finished reading from the record.
		recorder = null;
		record.stop();
		try {
			reader.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		record.release();
		level = 0;
	}

	/**
	 * The loudness of the last read, from 0 (silence) to 1 (full scale).
	 */
	public float getLevel() {
		return level;
	}
}
