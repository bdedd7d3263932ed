package com.cy.fontmanager.stub;

import android.widget.ListView;
import android.widget.TextView;

import com.cy.fontmanager.AppHarness;
import com.cy.fontmanager.MainActivity;
import com.cy.fontmanager.adapter.DownloadListAdapter;
import com.ziti.jingl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the stub font list server, and MainActivity in Robolectric, its host, with
 * serverpath pointing at the server; prints the tabs and the rows the Hot and New lists show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void run() throws Exception {
		FontListServer server = new FontListServer(0);
		AppHarness.server = server;
		final MainActivity activity = AppHarness.start();
		AppHarness.waitUntil(() -> activity.getHotAdapter().getCount() > 0 && activity.getNewAdapter().getCount() > 0);
		System.out.println("tabs: " + text(activity, R.id.tab_hot_tv) + " | " + text(activity, R.id.tab_new_tv) + " | "
				+ text(activity, R.id.tab_my_tv));
		print(activity, text(activity, R.id.tab_hot_tv), activity.getHotAdapter());
		print(activity, text(activity, R.id.tab_new_tv), activity.getNewAdapter());
		server.stop();
		AppHarness.server = null;
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void print(MainActivity activity, String tab, DownloadListAdapter adapter) {
		System.out.println(tab + ":");
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView title = (TextView) adapter.getView(i, null, new ListView(activity)).findViewById(R.id.item_title);
			System.out.println("  " + title.getText());
		}
	}
}
