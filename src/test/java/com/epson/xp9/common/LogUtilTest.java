/*
 * Runs LogUtil under Robolectric and reads, through ShadowLog, what it wrote to android.util.Log
 * under the tag "xp9".
 */
package com.epson.xp9.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class LogUtilTest {

	/**
	 * The level is held in the singleton for the whole process, so each test ends at NONE to keep
	 * its level from carrying into the next test.
	 */
	@After
	public void silence() {
		LogUtil.getInstance().setLogLevel(LogUtil.LOG_LEVEL_NONE);
	}

	@Test
	public void debugLineCarriesLevelPidTidAndCaller() {
		LogUtil.getInstance().setLogLevel(LogUtil.LOG_LEVEL_DEBUG);
		LogUtil.d("value:%d", 5);

		List<LogItem> logs = ShadowLog.getLogsForTag("xp9");
		assertEquals(1, logs.size());
		assertEquals(Log.DEBUG, logs.get(0).type);
		// The expected line has this layout: a level label, the process id, the thread id, the
		// calling class with a five-digit line number, and then the formatted text.
		assertTrue(logs.get(0).msg, logs.get(0).msg.matches(
				"\\[ DBG\\]\\[\\d{4,}\\]\\[\\d{4,}\\]\\[LogUtilTest:\\d{5}\\]value:5"));
	}

	@Test
	public void levelGatesByValueNotSeverity() {
		// With no level set, this debug call must write nothing. At INFO, error and info pass,
		// while warn and debug do not.
		LogUtil.d("hidden at none");
		LogUtil.getInstance().setLogLevel(LogUtil.LOG_LEVEL_INFO);
		LogUtil.e("error");
		LogUtil.i("info");
		LogUtil.w("warn");
		LogUtil.d("debug");

		List<LogItem> logs = ShadowLog.getLogsForTag("xp9");
		assertEquals(2, logs.size());
		assertTrue(logs.get(0).msg.startsWith("[ Err]") && logs.get(0).msg.endsWith("]error"));
		assertTrue(logs.get(1).msg.startsWith("[Info]") && logs.get(1).msg.endsWith("]info"));
	}

	@Test
	public void badFormatLogsFormatError() {
		LogUtil.getInstance().setLogLevel(LogUtil.LOG_LEVEL_ERROR);
		// "%d" with a String argument cannot be formatted, so the test expects one ERROR entry
		// that ends with "format Error." where the message would be.
		LogUtil.i("%d", "text");

		List<LogItem> logs = ShadowLog.getLogsForTag("xp9");
		assertEquals(1, logs.size());
		assertEquals(Log.ERROR, logs.get(0).type);
		assertTrue(logs.get(0).msg.endsWith("]format Error."));
	}
}
