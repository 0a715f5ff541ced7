/*
 * Builds one ZIP of small literacy and problem-solving logs, loads the engine from the plug-in
 * JAR, and checks the engine's output for each case. processZip runs once and fills the static
 * lda, domains and zip that every test reads. The tests cover extract's error codes, postProcess's
 * time shift, dumpEvents rows, URL decoding, statistics, histograms, the variables container and
 * the ZIP handler. A few tests change shared state. One deselects a task and selects it again, one
 * clears the variables container, and one opens another ZIP.
 */
package engine;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static testutil.SampleZip.citem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import teltera.parser.container.Event;
import teltera.parser.container.User;
import teltera.parser.container.VariablesContainer;
import teltera.parser.domain.Domain;
import teltera.parser.feature.Feature;
import teltera.parser.run.LDA;
import teltera.parser.statistics.EquiDepthHistogram;
import teltera.parser.statistics.Statistics;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;
import teltera.parser.utils.ZipFileHandler;
import testutil.ResultRows;
import testutil.SampleZip;

/**
 * The engine's rules, through the plug-in as the program loads it: one ZIP of tiny logs, one test
 * taker a case. L11 is form A of literacy: units DutchWomen701 | InternetPoll001, 002 | four
 * BalticStockMarket | two TMNAntiTheft.
 */
class EngineRulesIT {

	/**
	 * The engine, created by reflection from the classes loaded out of the plug-in JAR, so the
	 * tests run the packed plug-in.
	 */
	private static LDA lda;
	/**
	 * Result of processInput on the RULES ZIP. Two tests read tasks out of domains[0] by index.
	 */
	private static Domain[] domains;
	/**
	 * The RULES ZIP. Later tests open it again by its path.
	 */
	private static File zip;

	/** DutchWomen701 (unit 1) with the given event between its entry and Next. */
	private static String unit1(String event) {
		// CITEM and item context both have sequence 1, with the load at 0, the entry at 100 and
		// Next at 900. The given event, always timed at 500 here, lies inside the item's time.
		return citem(1, 1, "initialized 0 DutchWomen701", "cba_event 100 entryPoint", event, "NEXT_INQUIRY 900 next");
	}

	/**
	 * Order matters: the ZIP must exist before processInput, and the JAR's classes must be loaded
	 * before getClassesByType can find LDA.
	 */
	@BeforeAll
	static void processZip() throws Exception {
		// Each key "id-block" becomes the file id-block-Log.xml, and the id becomes the SEQID that
		// the tests look rows up by.
		Map<String, String> logs = new HashMap<>();
		logs.put("2001-L11", unit1("GET_HELP 500 help"));
		logs.put("2002-L11", unit1("BREAKOFF 500 x"));
		logs.put("2003-L11", unit1("RESTART 500 x"));
		logs.put("2004-L11", unit1("cba_event -5 click"));
		logs.put("2005-L11", unit1("cba_event NaN click"));
		// Entry without a NEXT_INQUIRY event, reported as next_inquiry_missing.
		logs.put("2006-L11", citem(1, 1, "initialized 0 DutchWomen701", "cba_event 100 entryPoint"));
		// Unit 1 followed by four empty CITEMs (sequences 2 to 5), which the engine reports as
		// too_much_Citem.
		logs.put("2007-L11", unit1("x 1 x") + citem(2, 2) + citem(3, 3) + citem(4, 4) + citem(5, 5));
		// The log starts with CITEM 2, so InternetPoll001 comes without unit 1 before it.
		logs.put("2008-L11", citem(2, 2, "initialized 0 InternetPoll001"));
		// CITEM sequence 1 carries item context sequence 2, so DutchWomen701 is reported out of
		// order and InternetPoll001 as Citem_missing.
		logs.put("2009-L11", citem(1, 2, "initialized 0 DutchWomen701"));
		// An unterminated tag that the parser cannot read, reported as parsing_error.
		logs.put("2010-L11", "<tao:CITEM");
		// BREAKOFF with no initialized event before it.
		logs.put("2012-L11", citem(1, 1, "BREAKOFF 0 x"));
		// Unit 1 has no events, and unit 2 never initializes its first item. InternetPoll002 is
		// entered only by gotoFrame at 500 and gets help at 700.
		logs.put("2013-L11", citem(1, 1) + citem(2, 2, "cba_event 100 entryPoint", "NEXT_INQUIRY 400 next",
				"gotoFrame 500 InternetPoll002", "cba_event 600 entryPoint", "GET_HELP 700 help", "NEXT_INQUIRY 900 next"));
		// Same as 2001, but with a line break instead of a space after the tag name.
		logs.put("2014-L11", unit1("GET_HELP 500 help").replace("<tao:CITEM ", "<tao:CITEM\n"));
		// A PS1 log only, so the taker's L11 columns are NA rather than an error code.
		logs.put("2011-PS1", citem(1, 1, "START 0 u01a", "BREAKOFF 500 x", "NEXT_INQUIRY 900 next"));
		// a unit of two items: InternetPoll001 is left for 002 and entered again
		logs.put("3001-L11", unit1("GET_HELP 500 help") + citem(2, 2, "initialized 0 InternetPoll001", "cba_event 100 entryPoint",
				"NEXT_INQUIRY 400 next", "gotoFrame 2400 InternetPoll002", "cba_event 2500 entryPoint", "NEXT_INQUIRY 2900 next",
				"gotoFrame 3500 InternetPoll001", "cba_event 3600 entryPoint", "NEXT_INQUIRY 3800 next"));

		// The name becomes the folder and the ZIP's base name, and the test reads it back as
		// CNTRYID "RULES".
		zip = SampleZip.zip("RULES", logs);

		Utils.loadClassesFromJar("bin/round1main_plugin.jar");
		lda = (LDA) Utils.getClassesByType(LDA.class).get(0).getDeclaredConstructor().newInstance();
		domains = lda.processInput(zip.getPath());
	}

	@Test
	void errorCodesTakeThePlaceOfValues() throws Exception {
		// getFeatures, extract and ResultRows in turn give one map per taker, keyed by SEQID, of
		// column name to cell.
		Feature[] features = lda.getFeatures(domains);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		lda.extract(domains, features, out);
		Map<String, Map<String, String>> rows = ResultRows.of(out.toString(StandardCharsets.UTF_8));
		// The help column of DutchWomen701 carries the id C311B701. The poll column belongs to an
		// item that 2001 never reaches.
		String help = "L11_C311B701_num_help", poll = "L11_InternetPoll001_num_help";

		assertEquals("RULES", rows.get("2001").get("CNTRYID"));
		assertEquals("1", rows.get("2001").get(help));
		// 2001 logs only unit 1, so the next item's column is Citem_missing, while its own help
		// count is 1.
		assertEquals("Citem_missing", rows.get("2001").get(poll));
		assertEquals("breakoff", rows.get("2002").get(help));
		assertEquals("restart", rows.get("2003").get(help));
		assertEquals("negative_time", rows.get("2004").get(help));
		assertEquals("invalid_event", rows.get("2005").get(help));
		assertEquals("next_inquiry_missing", rows.get("2006").get(help));
		assertEquals("too_much_Citem", rows.get("2007").get(help));
		assertEquals("item_not_in_predefined_order", rows.get("2008").get(poll));
		assertEquals("item_not_in_predefined_order", rows.get("2009").get(help));
		assertEquals("Citem_missing", rows.get("2009").get(poll));
		assertEquals("parsing_error", rows.get("2010").get(help));
		assertEquals("breakoff", rows.get("2012").get(help), "broke off before the item was loaded");
		assertEquals("1", rows.get("2013").get("L11_InternetPoll002_num_help"), "reached by gotoFrame, the first item not loaded");
		assertEquals("1", rows.get("2014").get(help), "a line break between a tag's name and its attributes");
		assertEquals("breakoff", rows.get("2011").get("PS1_u01a_num_help"));
		// A taker with no L11 log gets NA in L11 columns, not an error code.
		assertEquals("NA", rows.get("2011").get(help));
	}

	@Test
	void postProcessClosesTheGapBeforeEachGotoFrame() throws Exception {
		// A fresh user holds only 3001's L11 log, so the events under test come from that one
		// file.
		User<Event> user = new User<>("3001");
		for (ZipEntry entry : ZipFileHandler.newInstance(zip.getPath()).getZipEntries()) {
			if (entry.getName().endsWith("3001-L11-Log.xml")) {
				domains[0].parse(user, ZipFileHandler.newInstance(zip.getPath()), entry);
			}
		}
		// Index [0][1][0] is block-wide item 1 of the L11 domain, the task whose class selects the
		// post-processing.
		Task poll001 = domains[0].getTasks()[0][1][0];
		// block-wide item 1 is InternetPoll001: loaded at 0, left at 400 (gotoFrame at 2400), back at 3600
		Collection<Event> events = lda.postProcess(poll001.getClass(), user.getTaskToEvent(0).get(1));
		List<String> times = new ArrayList<>();
		for (Event event : events) {
			// Fields 1 and 2 of an event's tab-separated text are its type and time.
			times.add(event.toString().split("\t")[1] + " " + event.toString().split("\t")[2]);
		}
		assertEquals(List.of("initialized 0", "cba_event 100", "NEXT_INQUIRY 400", "gotoFrame 400", "cba_event 1600",
				"NEXT_INQUIRY 1800"), times);
	}

	@Test
	void dumpEventsWritesOneRowPerEventWithItsItemId() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		lda.dumpEvents(domains, out);
		List<String> rows = new ArrayList<>();
		for (String line : out.toString(StandardCharsets.UTF_8).split("\r?\n")) {
			// Keeps only the RULES rows of taker 3001. Cells 2, 3, 5 and 6 are the block, item
			// number, type and time.
			if (line.startsWith("RULES\t3001\t")) {
				String[] cells = line.split("\t");
				rows.add(cells[2] + " " + cells[3] + " " + cells[5] + " " + cells[6]);
			}
		}
		// Times are unshifted here. gotoFrame 2400 is still filed under item 2, and the events
		// after it fall under item 3 until gotoFrame 3500 returns to item 2.
		assertEquals(List.of("L11 1 initialized 0", "L11 1 cba_event 100", "L11 1 GET_HELP 500", "L11 1 NEXT_INQUIRY 900",
				"L11 2 initialized 0", "L11 2 cba_event 100", "L11 2 NEXT_INQUIRY 400", "L11 2 gotoFrame 2400",
				"L11 3 cba_event 2500", "L11 3 NEXT_INQUIRY 2900", "L11 3 gotoFrame 3500",
				"L11 2 cba_event 3600", "L11 2 NEXT_INQUIRY 3800"), rows);
	}

	@Test
	void urlDecodingKeepsAPercentThatStartsNoCode() throws Exception {
		// A percent sign not followed by two hex digits stays as it is. Valid codes are read as
		// UTF-8, so %C3%A4 gives the umlaut and %20 a space.
		assertEquals("ab%%cd", Utils.decodeURL("ab%%cd"));
		assertEquals("ab%c%d", Utils.decodeURL("ab%c%d"));
		assertEquals("a\u00e4 b", Utils.decodeURL("a%C3%A4%20b"));
	}

	@Test
	void statisticsAndHistograms() {
		// Three equal values, so the standard deviation must come out as exactly zero.
		Statistics same = new Statistics();
		for (int i = 0; i < 3; i++) {
			same.add("0.1");
		}
		assertEquals(0.0, same.getStd(), "rounding leaves the variance just below zero");
		// 4, 8, 4, 1 give the buckets [1-3] [3-5] [5-6] [6-8] holding 1, 2, 0, 1; 3 splits [3-5] into
		// five buckets, and the last pair [5-6] [6-8] holds the fewest, so it is merged
		EquiDepthHistogram histogram = new EquiDepthHistogram(4);
		for (double x : new double[] { 4, 8, 4, 1, 3 }) {
			histogram.add(x);
		}
		// The sizes 1, 1, 2 and 1 count all five values added.
		assertArrayEquals(new double[] { 1, 1, 2, 1 }, histogram.getSizes());
	}

	@Test
	void extractingAllFeaturesTakesAnUnchosenTaskAndLeavesItUnchosen() throws Exception {
		// The first task of the first block; 2001's help count of 1 is the expected maximum.
		Task task = domains[0].getTasks()[0][0][0];
		task.setSelected(false);
		// extractAllFeatures reads the ZIP again by path.
		VariablesContainer container = lda.extractAllFeatures(zip.getPath());
		assertFalse(task.isSelected(), "an export afterwards leaves it out");
		// Selected again, so the other tests see the task as processInput left it.
		task.setSelected(true);
		assertEquals(1.0, container.getStatistics("L11_C311B701_num_help").getMax());
	}

	@Test
	void aHeaderAddedAfterAUsersValuesTakesTheirValuesToo() throws Exception {
		// The container is a singleton shared with other code, so it is emptied first.
		VariablesContainer container = VariablesContainer.getInstance();
		container.deleteContent();
		container.addHeader("a");
		container.addValue("u", "a", "1");
		container.addHeader("b");
		container.addValue("u", "b", "2");
		assertEquals(2.0, container.getStatistics("b").getAvg());
		// toString writes the header row and then one tab-separated row per user, joined by
		// newlines.
		assertEquals("UserID\ta\tb\nu\t1\t2", container.toString());
	}

	@Test
	void openingAnotherZipClosesThePreviousOne() throws Exception {
		// Opening the DEU ZIP through newInstance makes the first handler unusable, and
		// getZipEntries then throws.
		ZipFileHandler previous = ZipFileHandler.newInstance(zip.getPath());
		ZipFileHandler.newInstance(SampleZip.deu().getPath());
		assertThrows(IllegalStateException.class, previous::getZipEntries);
	}
}
