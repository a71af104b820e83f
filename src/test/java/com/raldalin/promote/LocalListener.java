package com.raldalin.promote;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A small HTTP listener on this machine: it records each request and serves the given files. */
public class LocalListener implements AutoCloseable {
	public final Map<String, byte[]> files = new HashMap<>();
	private final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	private final HttpServer server;

	public LocalListener(int port) throws IOException {
		// A backlog of 0 leaves the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			byte[] body = files.get(exchange.getRequestURI().getPath());
			// Length -1 sends a 404 with no body; a found file is sent with its exact length.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
	}

	public String next() throws InterruptedException {
		// Waits up to ten seconds for the next recorded request and fails the test when none
		// arrives.
		String request = requests.poll(10, TimeUnit.SECONDS);
		assertNotNull("no request reached the listener", request);
		return request;
	}

	@Override
	public void close() {
		// Stops at once, without waiting for open exchanges to finish.
		server.stop(0);
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds of 50 ms give the ten seconds; each round idles the main looper so work
		// posted from other threads runs.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return condition.getAsBoolean();
	}
}
