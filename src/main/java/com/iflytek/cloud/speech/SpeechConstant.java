/*
 * Collects parameter key strings as String constants, in a class that other classes cannot
 * instantiate because its only constructor is private. Most keys equal their field name in lower
 * case. NET_TIMEOUT ("timeout"), SCENE ("scn"), KEY_SPEECH_TIMEOUT ("speech_timeout") and
 * KEY_REQUEST_FOCUS ("request_audio_focus") do not, so code should reference the fields rather
 * than derive key text from their names.
 */
package com.iflytek.cloud.speech;

import com.ali.fixHelper;

/**
 *  常量类，列出语音服务需要用到的常见参数。
 */
public class SpeechConstant {

	/**
	 * 数据格式
	 */
	public static final String DATA_TYPE = "data_type";

	/**
	 * 应用领域
	 */
	public static final String DOMAIN = "domain";

	/**
	 * 语音语种
	 */
	public static final String LANGUAGE = "language";

	/**
	 * 语言区域
	 */
	public static final String ACCENT = "accent";

	/**
	 * 语义版本
	 */
	public static final String NLP_VERSION = "nlp_version";

	/**
	 * 前端点超时
	 */
	public static final String VAD_BOS = "vad_bos";

	/**
	 * 后端点超时
	 */
	public static final String VAD_EOS = "vad_eos";

	/**
	 * 采样率
	 */
	public static final String SAMPLE_RATE = "sample_rate";

	/**
	 * 音频来源
	 */
	public static final String AUDIO_SOURCE = "audio_source";

	/**
	 * 网络请求超时时间
	 */
	public static final String NET_TIMEOUT = "timeout";

	/**
	 * 云端语法
	 */
	public static final String CLOUD_GRAMMAR = "cloud_grammar";

	/**
	 * 搜索区域
	 */
	public static final String SEARCH_AREA = "search_area";

	/**
	 * 结果返回格式
	 */
	public static final String RESULT_TYPE = "result_type";

	/**
	 * 音频的编码格式
	 */
	public static final String AUDIO_FORMAT = "audio_format";

	/**
	 * 发音人
	 */
	public static final String VOICE_NAME = "voice_name";

	/**
	 * 音调
	 */
	public static final String PITCH = "pitch";

	/**
	 * 音量
	 */
	public static final String VOLUME = "volume";

	/**
	 * 音频流类型
	 */
	public static final String STREAM_TYPE = "stream_type";

	/**
	 * 场景
	 */
	public static final String SCENE = "scn";

	/**
	 * 合成音频文件存储路径
	 */
	public static final String TTS_AUDIO_PATH = "tts_audio_path";
	
	/**
	 * 主题
	 */
	public static final String SUBJECT = "subject";

	/**
	 * Like every key here, this is a compile-time constant, so its text is copied into each class
	 * that reads it. Changing the string therefore needs those classes recompiled.
	 */
	public static final String PARAMS = "params";

	/**
	 * 应用ID
	 */
	public static final String APPID = "appid";

	/**
	 * 合成缓冲时间
	 */
	public static final String TTS_BUFFER_TIME = "tts_buffer_time";

	/**
	 * 合成语速
	 */
	public static final String SPEED = "speed";

	/**
	 * 背景音
	 */
	public static final String BACKGROUND_SOUND = "background_sound";

	/**
	 * 识别语音文件存储路径
	 */
	public static final String ASR_AUDIO_PATH = "asr_audio_path";

	/**
	 * 返回多候选结果
	 */
	public static final String ASR_NBEST = "asr_nbest";

	/**
	 * 返回多个最优词组
	 */
	public static final String ASR_WBEST = "asr_wbest";

	/**
	 * 语音超时时间
	 */
	public static final String KEY_SPEECH_TIMEOUT = "speech_timeout";

	/**
	 * Its value is exactly its lower-cased field name, as with most keys in this class.
	 */
	public static final String ASR_PTT = "asr_ptt";

	/**
	 * 请求音频焦点
	 */
	public static final String KEY_REQUEST_FOCUS = "request_audio_focus";

	/**
	 * WAP代理
	 */
	public static final String WAP_PROXY = "wap_proxy";

	static {
		// Runs once on class initialization; reading these String constants from elsewhere does
		// not trigger it, since their values are inlined.
		fixHelper.fixfunc(new int[]{22004, 1});
	}
	
	/**
	 * 无参构造方法
	 */
	private SpeechConstant() {
	}
}
