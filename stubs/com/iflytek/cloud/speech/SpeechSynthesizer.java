// Stand-in for the iFlytek speech SDK's text-to-speech engine (com.iflytek.cloud.speech.SpeechSynthesizer),
// a speech engine: plain stand-in that takes the text and plays it silently, reporting to the listener,
// on the main thread, the begin, the buffer progress, the speaking progress (at the pace the "speed"
// parameter sets) and the completion; pause, resume and stop act on the job in progress.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
	private static final long TICK_MS = 100;
	private static SpeechSynthesizer instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> params = new HashMap<String, String>();
	private Job job;

	private SpeechSynthesizer() {
	}

	public static synchronized SpeechSynthesizer createSynthesizer(Context context) {
		if (instance == null) {
			instance = new SpeechSynthesizer();
		}
		return instance;
	}

	public static SpeechSynthesizer getSynthesizer() {
		return instance;
	}

	public boolean setParameter(String key, String value) {
		if (key == null) {
			return false;
		}
		if (value == null) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
		return true;
	}

	public String getParameter(String key) {
		return params.get(key);
	}

	/** Starts speaking the text, ending any job in progress; returns 0 or the error code. */
	public int startSpeaking(String text, final SynthesizerListener listener) {
		stopSpeaking();
		if (text == null || text.length() == 0) {
			if (listener != null) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onCompleted(new SpeechError(ErrorCode.ERROR_EMPTY_UTTERANCE));
					}
				});
			}
			return ErrorCode.ERROR_EMPTY_UTTERANCE;
		}
		job = new Job(text.length(), listener, charsPerSecond());
		handler.post(job);
		return ErrorCode.MSP_SUCCESS;
	}

	public void pauseSpeaking() {
		if (job != null && !job.paused) {
			job.paused = true;
			handler.removeCallbacks(job);
			if (job.listener != null) {
				job.listener.onSpeakPaused();
			}
		}
	}

	public void resumeSpeaking() {
		if (job != null && job.paused) {
			job.paused = false;
			if (job.listener != null) {
				job.listener.onSpeakResumed();
			}
			handler.post(job);
		}
	}

	public void stopSpeaking() {
		if (job != null) {
			handler.removeCallbacks(job);
			job = null;
		}
	}

	public boolean isSpeaking() {
		return job != null && !job.paused;
	}

	public boolean destroy() {
		stopSpeaking();
		synchronized (SpeechSynthesizer.class) {
			if (instance == this) {
				instance = null;
			}
		}
		return true;
	}

	/** About four characters a second at the default speed 50, in proportion to "speed" (0-100). */
	private double charsPerSecond() {
		int speed = 50;
		try {
			String s = params.get(SpeechConstant.SPEED);
			if (s != null) {
				speed = Integer.parseInt(s.trim());
			}
		} catch (NumberFormatException e) {
			speed = 50;
		}
		return 4.0 * Math.max(speed, 1) / 50.0;
	}

	private class Job implements Runnable {
		final int length;
		final SynthesizerListener listener;
		final double rate;
		double buffered;
		double spoken;
		boolean begun;
		boolean paused;

		Job(int length, SynthesizerListener listener, double rate) {
			this.length = length;
			this.listener = listener;
			this.rate = rate;
		}

		@Override
		public void run() {
			if (job != this || paused) {
				return;
			}
			double step = rate * TICK_MS / 1000.0;
			if (buffered < length) {
				// synthesis runs ahead of playback
				buffered = Math.min(length, buffered + 10 * step);
				if (listener != null) {
					listener.onBufferProgress((int) (buffered * 100 / length), 0, (int) buffered, null);
				}
			}
			if (!begun) {
				begun = true;
				if (listener != null) {
					listener.onSpeakBegin();
				}
			} else {
				spoken = Math.min(buffered, spoken + step);
				int pos = (int) spoken;
				if (listener != null) {
					listener.onSpeakProgress((int) (spoken * 100 / length), pos, Math.min(pos + 1, length));
				}
			}
			if (job != this || paused) {
				return; // a listener stopped, paused or restarted the engine
			}
			if (spoken >= length) {
				job = null;
				if (listener != null) {
					listener.onCompleted(null);
				}
				return;
			}
			handler.postDelayed(this, TICK_MS);
		}
	}
}
