package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's feedback SDK, which no registry serves: each call only writes a log line.
 */
public class FeedbackAgent {
	private static final String TAG = "FeedbackAgent";

	/**
	 * The context is dropped, whereas Umeng's agent keeps it to open its feedback screen.
	 */
	public FeedbackAgent(Context context) {
	}

	public void sync() {
		Log.i(TAG, "sync");
	}

	public void startFeedbackActivity() {
		Log.i(TAG, "startFeedbackActivity");
	}
}
