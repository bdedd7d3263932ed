/*
 * Fetches the font list over HTTP from the URL stored in ConfigPrefs and parses the JSON body with
 * Gson into DownloadInfo objects, using DownloadInfoListType to supply the generic list type.
 */
package com.cy.fontmanager.install;

import android.content.Context;

import com.cy.fontmanager.data.entity.DownloadInfo;
import com.cy.fontmanager.util.ConfigPrefs;
import com.cy.fontmanager.util.Logger;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class DownloadDao {
	private static final String tag = DownloadDao.class.getSimpleName();

	/**
	 * Asks the font list server at the serverpath setting for its list, sending the timestamp.
	 * Returns null when anything fails.
	 */
	public static List<DownloadInfo> getDownloads(Context context, String timestamp) {
		try {
			// The timestamp is UTF-8 URL-encoded and sent as the only query parameter.
			URL url = new URL(ConfigPrefs.getServerPath(context) + "?timestamp=" + URLEncoder.encode(timestamp, "UTF-8"));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(10000);
			// getInputStream throws for an HTTP error status, so error bodies are never parsed.
			Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
			try {
				return new Gson().fromJson(reader, new DownloadInfoListType().getType());
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			Logger.logWarning(tag, "获取字体列表失败：" + e);
			return null;
		}
	}
}
