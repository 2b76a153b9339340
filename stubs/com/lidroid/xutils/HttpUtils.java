// Stand-in for xUtils' HTTP client (com.lidroid.xutils.HttpUtils): a small working replacement on
// HttpURLConnection. send() really sends the request (GET with the parameters as the query, POST as
// a form body) and download() really saves the body to a file; both run on a worker thread and report
// progress and the result to the RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
	private static final int TIMEOUT_MS = 15000;
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "HttpUtils");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public HttpUtils() {
	}

	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		start(callBack, new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					String form = params != null ? params.toFormString() : "";
					String target = url;
					if (method == HttpRequest.HttpMethod.GET && form.length() > 0) {
						target = url + (url.contains("?") ? "&" : "?") + form;
					}
					conn = open(target);
					conn.setRequestMethod(method.name());
					if (method == HttpRequest.HttpMethod.POST) {
						byte[] body = form.getBytes("UTF-8");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						conn.setFixedLengthStreamingMode(body.length);
						OutputStream os = conn.getOutputStream();
						os.write(body);
						os.close();
					}
					check(conn);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					copy(conn, out, callBack);
					String text = new String(out.toByteArray(), charset(conn.getContentType()));
					success(callBack, new ResponseInfo<String>(text));
				} catch (HttpException e) {
					failure(callBack, e);
				} catch (IOException | RuntimeException e) {
					failure(callBack, new HttpException(e));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	public void download(final String url, final String target, final RequestCallBack<File> callBack) {
		start(callBack, new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(url);
					check(conn);
					File file = new File(target);
					File dir = file.getParentFile();
					if (dir != null && !dir.exists()) {
						dir.mkdirs();
					}
					OutputStream out = new FileOutputStream(file);
					try {
						copy(conn, out, callBack);
					} finally {
						out.close();
					}
					success(callBack, new ResponseInfo<File>(file));
				} catch (HttpException e) {
					failure(callBack, e);
				} catch (IOException | RuntimeException e) {
					failure(callBack, new HttpException(e));
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	/** onStart runs at once on the calling thread, the request on a worker thread. */
	private void start(RequestCallBack<?> callBack, Runnable work) {
		if (callBack != null) {
			callBack.onStart();
		}
		EXECUTOR.execute(work);
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		return conn;
	}

	private static void check(HttpURLConnection conn) throws IOException, HttpException {
		int code = conn.getResponseCode();
		if (code < 200 || code >= 300) {
			String reason = conn.getResponseMessage();
			throw new HttpException(code, reason != null ? reason : String.valueOf(code));
		}
	}

	private void copy(HttpURLConnection conn, OutputStream out, final RequestCallBack<?> callBack)
			throws IOException {
		final long total = conn.getContentLengthLong();
		InputStream in = conn.getInputStream();
		try {
			byte[] buf = new byte[8192];
			long current = 0;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				current += n;
				loading(callBack, total, current);
			}
		} finally {
			in.close();
		}
	}

	private static Charset charset(String contentType) {
		if (contentType != null) {
			for (String part : contentType.split(";")) {
				part = part.trim();
				if (part.toLowerCase().startsWith("charset=")) {
					try {
						return Charset.forName(part.substring(8).replace("\"", "").trim());
					} catch (RuntimeException e) {
						break;
					}
				}
			}
		}
		return Charset.forName("UTF-8");
	}

	private void loading(final RequestCallBack<?> callBack, final long total, final long current) {
		if (callBack == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(total, current, false);
			}
		});
	}

	private <T> void success(final RequestCallBack<T> callBack, final ResponseInfo<T> info) {
		if (callBack == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onSuccess(info);
			}
		});
	}

	private void failure(final RequestCallBack<?> callBack, final HttpException e) {
		if (callBack == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(e, e.getMessage());
			}
		});
	}
}
