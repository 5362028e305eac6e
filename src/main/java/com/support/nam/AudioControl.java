package com.support.nam;

import android.content.Context;
import android.media.AudioManager;

public class AudioControl {
	/**
	 * Log tag derived from this class by Nlog.makeTag.
	 */
	private final static String TAG = Nlog.makeTag(AudioControl.class);
	/**
	 * Audio의 레벨을 가져 올 수 있는 멤버 변수
	 */
	public enum _AudioType {
		// 기본 설정 AUDIO LEVEL((값 설정))
		SYSTEM(AudioManager.STREAM_SYSTEM),
		/**
		 * Each constant carries the AudioManager stream id that is passed straight to
		 * getStreamVolume, getStreamMaxVolume and setStreamVolume.
		 */
		RINGER(AudioManager.STREAM_RING),
		MUSIC(AudioManager.STREAM_MUSIC),
		ALARM(AudioManager.STREAM_ALARM);

		private int value;

		_AudioType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}

	/**
	 * Audio의 레벨을 가져 올 수 없는 경우, default 값 (정상적으로는 default값 절대 안됨)
	 */
	private final static int MAX_AUDIO_DEFAULT_LEVEL = 15;

	/**
	 * RingManager의 지정한 Audio Type의 level을 get
	 * 
	 * @param context
	 *            Context
	 * @param type
	 *            Audio Type
	 * @return 성공시 지정한 Audio Type의 레벨 , 실패시 0
	 */
	public static int getAudioLevel(Context context, _AudioType type) {
		// Stays 0 when the audio service is missing, so callers cannot tell "no service" from a
		// muted stream.
		int level = 0;
		final AudioManager ringManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (ringManager == null) {
			return 0;
		}
		level = ringManager.getStreamVolume(type.getValue());

		// The switch only picks a log label; the returned level is the same for every type.
		if (Nlog.loggable()) {
			switch (type) {
			case SYSTEM:
				Nlog.d(TAG, "Audio System Level : " + level);
				break;
			case RINGER:
				Nlog.d(TAG, "Audio Ringer Level : " + level);
				break;
			case MUSIC:
				Nlog.d(TAG, "Audio Music Level : " + level);
				break;
			case ALARM:
				Nlog.d(TAG, "Audio Alarm Level : " + level);
				break;
			}
		}
		return level;
	}

	/**
	 * RingManager의 지정한 Audio Type의 최대 level을 get
	 * 
	 * @param context
	 *            Context
	 * @param type
	 *            Audio Type
	 * @return 성공시 지정한 Audio Type의 최대 레벨 , 실패시 0
	 */
	public static int getAudioLevelMax(Context context, _AudioType type) {
		int level = 0;
		final AudioManager ringManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (ringManager == null) {
			return 0;
		}
		// A zero result here is treated by setAudioLevel as "unknown" and replaced by
		// MAX_AUDIO_DEFAULT_LEVEL.
		level = ringManager.getStreamMaxVolume(type.getValue());

		if (Nlog.loggable()) {
			switch (type) {
			case SYSTEM:
				Nlog.d(TAG, "Audio System Level Max : " + level);
				break;
			case RINGER:
				Nlog.d(TAG, "Audio Ringer Level Max : " + level);
				break;
			case MUSIC:
				Nlog.d(TAG, "Audio Music Level Max : " + level);
				break;
			case ALARM:
				Nlog.d(TAG, "Audio Alarm Level Max : " + level);
				break;
			}
		}
		return level;
	}

	/**
	 * Ringm의 해당 지정한 Audio Type의 레벨을 Set
	 * 
	 * @param context
	 *            Context
	 * @param type
	 *            Audio Type
	 * @param level
	 *            설정할 레벨
	 * @return 성공시 true
	 */
	public static boolean setAudioLevel(Context context, _AudioType type, int level) {
		final AudioManager ringManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		if (ringManager == null) {
			return false;
		}

		// Going through getAudioLevelMax looks the audio service up a second time and logs the max
		// when logging is on.
		int maxLevel = getAudioLevelMax(context, type);

		// Fallback: with a reported max of 0 the clamp uses 15, e.g. a request of 20 becomes 15.
		if (maxLevel == 0) {
			maxLevel = MAX_AUDIO_DEFAULT_LEVEL;
		}

		// Clamp into 0..maxLevel: with max 7, a request of 9 becomes 7 and -3 becomes 0.
		if (level > maxLevel) {
			level = maxLevel;
		}
		else if (level < 0) {
			level = 0;
		}

		// FLAG_PLAY_SOUND makes the system play a sound when the volume is set; true is returned
		// whenever the service exists, without checking the result.
		ringManager.setStreamVolume(type.getValue(), level, AudioManager.FLAG_PLAY_SOUND);
		return true;
	}

}
