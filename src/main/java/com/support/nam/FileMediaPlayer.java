/*
 * Plays one audio file on the notification stream from an AsyncTask. doInBackground opens the path
 * passed as the first parameter, prepares the MediaPlayer created in the constructor and registers
 * this object for completion. mResult records whether setup got that far, and onCompletion reports
 * success to the _complete listener only then, after stopping and releasing the player. A missing
 * or unreadable file releases the player and reports false instead.
 */
package com.support.nam;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileMediaPlayer extends AsyncTask<String, Integer, Integer> implements MediaPlayer.OnCompletionListener {
	private static final String TAG = Nlog.makeTag(FileMediaPlayer.class);

	/**
	 * Receives false when the file cannot be opened or prepared, and true when playback finishes.
	 */
	public interface _complete {
		public void OnPlayComplete(boolean complete);
	}

	private Context mContext;
	private MediaPlayer mMediaPlayer;
	/**
	 * -1 until setup succeeds, then 1; it is also the value the task returns.
	 */
	private int mResult = -1;
	private _complete mCompleteListener;

	public FileMediaPlayer(Context context, _complete listener) {
		mContext = context;
		mMediaPlayer = new MediaPlayer();
		mCompleteListener = listener;
	}

	/**
	 * Nulls the field after release, so the null checks elsewhere skip a player that is already
	 * freed.
	 */
	private void releasePlayer() {
		if (null != mMediaPlayer) {
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	protected Integer doInBackground(String... params) {
		String file = params[0];

		if (!TextUtils.isEmpty(file)) {
			Nlog.d(TAG, "file path : " + file);
			try {
				FileDescriptor fd = new FileInputStream(file).getFD();

				if (null != fd && null != mMediaPlayer) {
					mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
					// reset returns the player to the idle state, where setDataSource is allowed.
					mMediaPlayer.reset();
					mMediaPlayer.setDataSource(fd);
					mMediaPlayer.prepare();
					// Seeking is valid only once the player is prepared.
					mMediaPlayer.seekTo(0);
					mMediaPlayer.setOnCompletionListener(this);
					mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

						@Override
						public void onPrepared(MediaPlayer mp) {
							Nlog.d(TAG, "MediaPlayer.start()");
							mMediaPlayer.start();
						}
					});
					mResult = 1;
					return mResult;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				releasePlayer();
				// This runs on the background thread, so the listener is called off the main
				// thread here.
				if (null != mCompleteListener)
					mCompleteListener.OnPlayComplete(false); // 파일로 재생안됨.
			} catch (IOException e) {
				e.printStackTrace();
				releasePlayer();
				if (null != mCompleteListener)
					mCompleteListener.OnPlayComplete(false); // 파일로 재생안됨.
			}
		}

		return mResult;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		Nlog.d(TAG, "onPostExecute");
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Nlog.d(TAG, "onCompletion");
		// releasePlayer nulls the field, so stop has to come first.
		mMediaPlayer.stop();
		releasePlayer();
		if (1 == mResult) {
			if (null != mCompleteListener)
				mCompleteListener.OnPlayComplete(true);
		}
	}

}
