/*
 * Runs each of the three command-line tools through its static main against the sample logs and
 * checks what it writes. ParserTestMain is checked through bin/results.csv and bin/rawresults.txt,
 * FeatureTester through a CSV path it is given, and EquiDepthHistogram through its standard
 * output, which the test captures. ResultRows turns a result CSV into maps looked up first by the
 * test-taker id (for example 1001) and then by column name.
 */
package cli;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import teltera.parser.FeatureTester;
import teltera.parser.ParserTestMain;
import teltera.parser.statistics.EquiDepthHistogram;
import testutil.ResultRows;
import testutil.SampleZip;

/** The three command-line tools, each run through its main on the sample logs. */
class CommandLineToolsIT {

	private static final String PLUGIN = "bin/round1main_plugin.jar";

	@Test
	void parserTestMainWritesResultsAndRawEvents() throws Exception {
		File zip = SampleZip.deu();
		File csv = new File("bin/results.csv"), raw = new File("bin/rawresults.txt");
		// Deleting first means the reads below can only see files written by this call to main.
		csv.delete();
		raw.delete();
		ParserTestMain.main(new String[] { PLUGIN, zip.getPath() });

		Map<String, Map<String, String>> rows = ResultRows.of(Files.readString(csv.toPath()));
		// The DEU sample yields one result row per test taker, four in all.
		assertEquals(4, rows.size());
		Map<String, String> r1001 = rows.get("1001"), r1002 = rows.get("1002");
		assertEquals("276", r1001.get("CNTRYID"));
		assertEquals("area2", r1001.get("L11_C311B701_final_response"));
		assertEquals("cbaPage_2|pollResults|cbaPage_2|cbaPage_10", r1001.get("L11_InternetPoll001_seq_visited_web_pages"));
		assertEquals("WB|SS|WB", r1001.get("PS1_u03a_seq_switching_environment"));
		// The expected value is the literal text NA, not an empty cell.
		assertEquals("NA", r1001.get("PS2_u19a_time_on_task"));
		assertEquals("2.5", r1002.get("N24_Fertilizer002_final_response_2"));
		assertEquals("u16_item101|u16_item102|u16_item101|u16_item102", r1002.get("PS2_u16_seq_of_viewed_emails"));

		// one row per event of the sample logs, after the header
		int events = 0;
		for (File log : new File("samples/DEU").listFiles()) {
			// Counts event openings in either the URL-encoded (%3C) or the HTML-escaped (&lt;)
			// form; with limit -1 trailing empty pieces are kept, so pieces minus one is the
			// number of matches, e.g. a log with 3 events splits into 4 pieces.
			events += Files.readString(log.toPath()).split("(%3C|&lt;)taoEvent ", -1).length - 1;
		}
		List<String> dump = Files.readAllLines(raw.toPath());
		assertEquals("CNTRYID\tSEQID\tbooklet_id\titem_id\tevent_name\tevent_type\ttimestamp\tevent_description", dump.get(0));
		assertEquals(events + 1, dump.size());
		assertTrue(dump.contains("276\t1002\tPS2\t1\tservice\tSTART\t0\tu19a"));

		// 2 keeps the raw dump only
		csv.delete();
		raw.delete();
		// With the extra argument 2, main writes only the raw dump, so the CSV deleted above must
		// stay absent.
		ParserTestMain.main(new String[] { PLUGIN, zip.getPath(), "2" });
		assertFalse(csv.exists());
		assertEquals(events + 1, Files.readAllLines(raw.toPath()).size());
	}

	@Test
	void featureTesterWritesOnlyTheNamedFeatures() throws Exception {
		File result = new File("001_plugin/target/feature-tester.csv");
		// The third argument is one space-separated string of fully qualified feature classes; the
		// fourth is the output path.
		FeatureTester.main(new String[] { PLUGIN, SampleZip.deu().getPath(),
				"plugin.round1main.feature.general.HelpNum plugin.round1main.feature.specific.CancelNum", result.getPath() });

		Map<String, Map<String, String>> rows = ResultRows.of(Files.readString(result.toPath()));
		for (String column : rows.get("1001").keySet()) {
			// Only the id columns and the two named features' columns may appear; the offending
			// column name is the failure message.
			assertTrue(column.matches("CNTRYID|SEQID|.*_num_help|.*_num_cancel"), column);
		}
		assertEquals("1", rows.get("1001").get("L11_C311B701_num_help"));
		assertEquals("2", rows.get("1001").get("L11_C308A120_num_help"));
		assertEquals("1", rows.get("1001").get("PS1_u01a_num_cancel"));
		assertEquals("0", rows.get("1002").get("PS2_u19a_num_cancel"));
	}

	@Test
	void equiDepthHistogramPrintsTenThousandValuesInAtMostFiveBuckets() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failing main still
		// leaves standard output working for later tests.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			EquiDepthHistogram.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// each bucket prints "(density size-[from:to])"
		Matcher m = Pattern.compile("\\(\\S+ (\\d+)-\\[(\\S+):(\\S+)\\]\\)").matcher(buffer.toString(StandardCharsets.UTF_8));
		int buckets = 0, values = 0;
		double to = 0;
		while (m.find()) {
			buckets++;
			values += Integer.parseInt(m.group(1));
			// Because to starts at 0.0, the first bucket must start at 0 and every later one where
			// the previous ended.
			assertEquals(to, Double.parseDouble(m.group(2)), "buckets adjoin");
			to = Double.parseDouble(m.group(3));
		}
		assertTrue(buckets > 1 && buckets <= 5, "buckets: " + buckets);
		assertEquals(10000, values);
		// The sizes must add up to all 10000 values and the last bucket must end at 9.0, so the
		// buckets cover the whole printed range without gaps.
		assertEquals(9.0, to);
	}
}
