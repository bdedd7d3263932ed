package com.cy.fontmanager.stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the font list server, which can't be had. On 127.0.0.1 it serves /fonts, the list
 * from stubs/fonts.tsv as JSON with DownloadInfo's field names, and /apk/FileName.apk, a zip of
 * assets/fonts/FileName.ttf (the copy in src/main/assets) and assets/font-en/FileName.ttf (a font
 * of this machine). Apk requests honour a Range header; delayMillis after each 8 KB sent makes a
 * slow link, and holdList keeps list requests waiting until it is cleared.
 */
public class FontListServer {
	static final String EN_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSansMono-Bold.ttf";
	private final HttpServer server;
	private final Map<String, byte[]> apks = new HashMap<String, byte[]>();
	private final byte[] list;
	public volatile int delayMillis;
	public volatile boolean holdList;

	/** Port 0 takes a free one. */
	public FontListServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/apk/";
		byte[] en = Files.readAllBytes(Paths.get(EN_FONT));
		List<Map<String, Object>> fonts = new ArrayList<Map<String, Object>>();
		for (String line : Files.readAllLines(Paths.get("stubs/fonts.tsv"), StandardCharsets.UTF_8)) {
			if (line.startsWith("#") || line.trim().isEmpty()) {
				continue;
			}
			String[] f = line.split("\t");
			byte[] ttf = Files.readAllBytes(Paths.get("src/main/assets", f[1] + ".ttf"));
			byte[] apk = zip(f[1], ttf, en);
			apks.put(f[1] + ".apk", apk);
			Map<String, Object> font = new LinkedHashMap<String, Object>();
			font.put("FontName", f[0]);
			font.put("FileName", f[1]);
			font.put("FileSize", String.valueOf(apk.length));
			font.put("ApkUrl", base + f[1] + ".apk");
			font.put("IsHotFont", Integer.parseInt(f[2]));
			font.put("IsNewFont", Integer.parseInt(f[3]));
			font.put("TTFFileSize", String.valueOf(ttf.length));
			fonts.add(font);
		}
		list = new Gson().toJson(fonts).getBytes(StandardCharsets.UTF_8);
		server.createContext("/fonts", this::sendList);
		server.createContext("/apk/", this::sendApk);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public String listUrl() {
		return "http://127.0.0.1:" + port() + "/fonts";
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public byte[] apk(String fileName) {
		return apks.get(fileName + ".apk");
	}

	public void stop() {
		server.stop(0);
	}

	private static byte[] zip(String name, byte[] ttf, byte[] en) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("assets/fonts/" + name + ".ttf"));
		zip.write(ttf);
		zip.putNextEntry(new ZipEntry("assets/font-en/" + name + ".ttf"));
		zip.write(en);
		zip.close();
		return bytes.toByteArray();
	}

	private void sendList(HttpExchange exchange) throws IOException {
		while (holdList) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, list.length);
		exchange.getResponseBody().write(list);
		exchange.close();
	}

	private void sendApk(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] apk = apks.get(path.substring(path.lastIndexOf('/') + 1));
		if (apk == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		int start = 0;
		int end = apk.length - 1;
		String range = exchange.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
		if (m != null && m.matches()) {
			start = Integer.parseInt(m.group(1));
			if (!m.group(2).isEmpty()) {
				end = Math.min(end, Integer.parseInt(m.group(2)));
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
		}
		exchange.sendResponseHeaders(m != null && m.matches() ? 206 : 200, end - start + 1);
		try (OutputStream out = exchange.getResponseBody()) {
			for (int pos = start; pos <= end; pos += 8192) {
				out.write(apk, pos, Math.min(8192, end + 1 - pos));
				out.flush();
				if (delayMillis > 0) {
					Thread.sleep(delayMillis);
				}
			}
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (IOException e) {
			// the client went away, as a paused download does
		}
		exchange.close();
	}
}
