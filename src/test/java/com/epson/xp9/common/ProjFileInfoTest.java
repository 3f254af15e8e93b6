/*
 * Writes one project file with a Project section, two program file sections and one point file
 * section. It then reads the file through ProjFileInfo into ProgramFileInfo and PointFileInfo.
 */
package com.epson.xp9.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjFileInfoTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private ProjFileInfo mProjFileInfo;

	@Before
	public void writeProjectFile() throws IOException {
		// The file is written as ASCII with CRLF, and ASCII text reads back unchanged under each
		// of the three code pages LangUtil can choose.
		File file = mFolder.newFile("demo.sprj");
		Files.write(file.toPath(), String.join("\r\n",
				"[Project]",
				"sName=demo",
				"nProgramFileCount=2",
				"nPointFileCount=1",
				"[ProgramFile1]",
				"sName=Main.prg",
				"bCompiled=True",
				"[ProgramFile2]",
				"sName=Sub.prg",
				"bCompiled=False",
				"[PointFile1]",
				"sName = robot1.pts",
				"nRobot=1",
				"bDefault=True").getBytes(StandardCharsets.US_ASCII));
		mProjFileInfo = new ProjFileInfo(file.getPath());
	}

	@Test
	public void readsProgramAndPointFileEntries() {
		ProgramFileInfo programs = new ProgramFileInfo(mProjFileInfo);
		// Counts come from nProgramFileCount and nPointFileCount. Entry n comes from the section
		// ProgramFileN or PointFileN, and "True"/"False" become booleans.
		assertEquals(2, programs.getFileCount());
		assertEquals("Main.prg", programs.getFileName(1));
		assertTrue(programs.getCompiled(1));
		assertEquals("Sub.prg", programs.getFileName(2));
		assertFalse(programs.getCompiled(2));

		PointFileInfo points = new PointFileInfo(mProjFileInfo);
		assertEquals(1, points.getFileCount());
		// The spaces around '=' in "sName = robot1.pts" are trimmed away.
		assertEquals("robot1.pts", points.getFileName(1));
		assertEquals(1, points.getRobot(1));
		assertTrue(points.getDefault(1));
	}

	@Test
	public void numbersOutsideOneToCountGiveDefaults() {
		ProgramFileInfo programs = new ProgramFileInfo(mProjFileInfo);
		// Numbers are valid from 1 up to the count. Out of range, 0 and 3 give null or false, and
		// the robot number reads as -1.
		assertNull(programs.getFileName(0));
		assertNull(programs.getFileName(3));
		assertFalse(programs.getCompiled(3));

		PointFileInfo points = new PointFileInfo(mProjFileInfo);
		assertEquals(-1, points.getRobot(2));
		assertFalse(points.getDefault(0));
	}

	@Test
	public void missingProjectFileHasNoEntries() {
		// A missing project file yields a count of 0, and every entry is null.
		ProgramFileInfo programs = new ProgramFileInfo(new ProjFileInfo(new File(mFolder.getRoot(), "none.sprj").getPath()));
		assertEquals(0, programs.getFileCount());
		assertNull(programs.getFileName(1));
	}
}
