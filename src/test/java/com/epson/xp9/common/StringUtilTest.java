/*
 * Checks StringUtil's conversion of text for the controller, its line chopping, and LangUtil's
 * charset choice, each under a changed default locale.
 */
package com.epson.xp9.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class StringUtilTest {

	/**
	 * Locale.setDefault changes the locale for the whole JVM, so the starting locale is saved here
	 * and restored after each test.
	 */
	private final Locale mDefault = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(mDefault);
	}

	@Test
	public void controllerTextTakesBackslashForYenOnlyUnderJapanese() {
		Locale.setDefault(Locale.JAPAN);
		// The yen sign U+00A5 becomes a backslash under Japanese, and also under Polish in the
		// charset test below. Under US it stays unchanged, and null gives "".
		assertEquals("C:\\data", StringUtil.cnvStringToCtlString("C:\u00a5data"));
		Locale.setDefault(Locale.US);
		assertEquals("C:\u00a5data", StringUtil.cnvStringToCtlString("C:\u00a5data"));
		assertEquals("", StringUtil.cnvStringToCtlString(null));
	}

	@Test
	public void chopLineRemovesEveryLineBreak() {
		assertEquals("ab", StringUtil.chopLine("a\r\nb\n"));
		assertNull(StringUtil.chopLine(null));
	}

	@Test
	public void charsetFollowsDeviceLanguage() {
		Locale.setDefault(Locale.JAPANESE);
		assertEquals("MS932", LangUtil.getCharsetName());
		Locale.setDefault(new Locale("pl", "PL"));
		assertEquals("Cp1250", LangUtil.getCharsetName());
		assertEquals("C:\\data", StringUtil.cnvStringToCtlString("C:\u00a5data"));
		Locale.setDefault(Locale.GERMANY);
		assertEquals("Cp1252", LangUtil.getCharsetName());
	}
}
