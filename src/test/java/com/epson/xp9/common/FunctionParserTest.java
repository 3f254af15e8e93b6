/*
 * Writes small program texts to temporary files and checks what FunctionParser.getFunctionList
 * extracts from them: names, 1-based start and end lines, remote function numbers, and the
 * parameter text with its parsed parameters.
 */
package com.epson.xp9.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.epson.xp9.common.FunctionInfo.FunctionParamsInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FunctionParserTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Lines are joined with CRLF and written as ASCII, so argument n becomes line n of the file.
	 */
	private List<FunctionInfo> parse(String... lines) throws IOException {
		File file = mFolder.newFile();
		Files.write(file.toPath(), String.join("\r\n", lines).getBytes(StandardCharsets.US_ASCII));
		return FunctionParser.getFunctionList(file.getPath());
	}

	@Test
	public void listsFunctionsOfProgramFile() throws IOException {
		List<FunctionInfo> list = parse(
				"Function main",
				"  Call move(1, 2)",
				"Fend",
				"",
				"Function move(a As Integer, ByRef b() As Real)",
				"Fend");

		assertEquals(2, list.size());
		FunctionInfo main = list.get(0);
		assertEquals("main", main.getName());
		assertEquals(1, main.getStartLine());
		assertEquals(3, main.getEndLine());
		assertTrue(main.isIsRemote());
		assertEquals(0, main.getRemoteFuncNumber());
		assertFalse(main.isExistParams());

		FunctionInfo move = list.get(1);
		assertEquals("move", move.getName());
		assertEquals(5, move.getStartLine());
		assertEquals(6, move.getEndLine());
		assertFalse(move.isIsRemote());
		assertEquals("a As Integer, ByRef b() As Real", move.getParamText());
		List<FunctionParamsInfo> params = move.getParamsList();
		assertEquals(2, params.size());
		assertEquals("a", params.get(0).getName());
		assertEquals("Integer", params.get(0).getType());
		assertEquals("b", params.get(1).getName());
		assertEquals("Real", params.get(1).getType());
	}

	@Test
	public void remoteNumbersAreMainAndMain1ToMain63() throws IOException {
		// Names match case-insensitively, and only main and main1 to main63 are remote, so main0
		// and main64 count as ordinary functions.
		List<FunctionInfo> list = parse(
				"Function MAIN1", "Fend",
				"Function main63", "Fend",
				"Function main0", "Fend",
				"Function main64", "Fend");

		assertTrue(list.get(0).isIsRemote());
		assertEquals(1, list.get(0).getRemoteFuncNumber());
		assertTrue(list.get(1).isIsRemote());
		assertEquals(63, list.get(1).getRemoteFuncNumber());
		assertFalse(list.get(2).isIsRemote());
		assertFalse(list.get(3).isIsRemote());
	}

	@Test
	public void mainPrefixedFunctionKeepsItsParameters() throws IOException {
		// A "main" prefix is not enough: mainLoop is not remote and still has its parameters
		// parsed.
		FunctionInfo info = parse("Function mainLoop(n As Integer)", "Fend").get(0);

		assertFalse(info.isIsRemote());
		assertEquals("n As Integer", info.getParamText());
		assertEquals("n", info.getParamsList().get(0).getName());
		assertEquals("Integer", info.getParamsList().get(0).getType());
	}

	@Test
	public void parametersWithoutTypeOrTextAndNameCutAtSeparator() throws IOException {
		// The space before the parenthesis still separates the name from the parameters. The blank
		// middle parameter is dropped because createParamInfo returns null for it, which leaves
		// two entries.
		FunctionInfo info = parse("Function calc (count, , ByRef list() As String)", "Fend").get(0);

		assertEquals("calc", info.getName());
		List<FunctionParamsInfo> params = info.getParamsList();
		assertEquals(2, params.size());
		assertEquals("count", params.get(0).getName());
		assertEquals("", params.get(0).getType());
		assertEquals("list", params.get(1).getName());
		assertEquals("String", params.get(1).getType());
	}

	@Test
	public void invalidOrEmptyNamesUnmatchedFendAndOpenFunctionsAreLeftOut() throws IOException {
		List<FunctionInfo> list = parse(
				"Fend",
				"Function 1abc", "Fend",
				"Function a-b", "Fend",
				"Function", "Fend",
				"Function  spaced", "Fend",
				"Function (a)", "Fend",
				"Function dropped",
				"Function kept", "Fend",
				"Function open");

		assertEquals(1, list.size());
		assertEquals("kept", list.get(0).getName());
		assertEquals(13, list.get(0).getStartLine());
	}

	@Test
	public void missingFileGivesNull() {
		// A missing file gives null, not an empty list.
		assertNull(FunctionParser.getFunctionList(new File(mFolder.getRoot(), "none.prg").getPath()));
	}
}
