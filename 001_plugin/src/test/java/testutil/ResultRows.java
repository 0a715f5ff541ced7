/*
 * Parses the engine's tab-separated result into a map from each row's SEQID cell to that row's map
 * of header name to cell. It asserts that the first two headers are CNTRYID and SEQID, and that
 * each row has as many cells as the header, so a malformed result fails the calling test.
 */
package testutil;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the engine's tab-separated result (header CNTRYID, SEQID, ...) into SEQID -> (column -> cell).
 */
public final class ResultRows {

	private ResultRows() {
	}

	public static Map<String, Map<String, String>> of(String result) {
		String[] lines = result.split("\r?\n");
		String[] header = lines[0].split("\t", -1);
		assertEquals(List.of("CNTRYID", "SEQID"), Arrays.asList(header).subList(0, 2));
		Map<String, Map<String, String>> rows = new HashMap<>();
		for (int l = 1; l < lines.length; l++) {
			// The limit of -1 keeps trailing empty cells, so an empty last cell still matches the
			// header count.
			String[] cells = lines[l].split("\t", -1);
			assertEquals(header.length, cells.length, lines[l]);
			Map<String, String> row = new HashMap<>();
			for (int i = 0; i < header.length; i++) {
				row.put(header[i], cells[i]);
			}
			// A repeated SEQID replaces the earlier row.
			rows.put(cells[1], row);
		}
		return rows;
	}
}
