// Stand-in for the iFlytek speech SDK's synthesis listener (com.iflytek.cloud.speech.SynthesizerListener):
// SpeechSynthesizer reports each speaking job's progress through it.
package com.iflytek.cloud.speech;

public interface SynthesizerListener {
	/** Playback of the text starts. */
	void onSpeakBegin();

	/** Synthesis progress: percent of the text made into audio, the text range done so far. */
	void onBufferProgress(int percent, int beginPos, int endPos, String info);

	void onSpeakPaused();

	void onSpeakResumed();

	/** Playback progress: percent of the text spoken, the text range being spoken. */
	void onSpeakProgress(int percent, int beginPos, int endPos);

	/** The job ended; null when the whole text was spoken. */
	void onCompleted(SpeechError error);
}
