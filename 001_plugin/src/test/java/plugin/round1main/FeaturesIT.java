package plugin.round1main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testutil.SampleZip.citem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import teltera.parser.feature.Feature;
import teltera.parser.run.LDA;
import teltera.parser.utils.Utils;
import testutil.SampleZip;

/**
 * The plug-in's variables, group by group, as the engine extracts them from samples/DEU: test taker
 * 1003 answers L24 (Form G) and PS1 (Form A); 1004 has neither, so its values there are NA. Test
 * takers 5001 and 5002 have tiny logs of single cases.
 */
class FeaturesIT {

    private static final Map<String, Map<String, String>> rows = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();

    @BeforeAll
    static void extract() throws Exception {
        Utils.loadClassesFromJar("bin/round1main_plugin.jar");
        LDA lda = (LDA) Utils.getClassesByType(LDA.class).get(0).getDeclaredConstructor().newInstance();
        Map<String, String> logs = new HashMap<>();
        // L11 unit 3: its second item is left by Next, entered again from the third and left by Previous
        logs.put("5001-L11", citem(1, 1) + citem(2, 2) + citem(3, 3, "initialized 0 a", "cba_event 100 entryPoint",
                "NEXT_INQUIRY 200 next", "gotoFrame 300 b", "cba_event 400 entryPoint", "NEXT_INQUIRY 700 next",
                "gotoFrame 800 c", "cba_event 900 entryPoint", "PREVIOUS_INQUIRY 1000 previous", "gotoFrame 1100 b",
                "cba_event 1200 entryPoint", "PREVIOUS_INQUIRY 1300 previous", "gotoFrame 1400 a"));
        // u06b: a popup opened on the main page, another page, back to the main page
        logs.put("5001-PS1", citem(1, 1) + citem(2, 2) + citem(3, 3) + citem(4, 4) + citem(5, 5, "START 0 u06b",
                "TEXTLINK 1000 id=u06b_pg1_txt2|*text=Info|*target=_popup", "HISTORY_ADD 2000 id=u06b_pg2|*title=Results",
                "HISTORY_BACK 3000 id=unit06bdefault|*title=Start", "NEXT_INQUIRY 4000 next"));
        // u02 and u23: a popup opened on a page, then a history event for that page
        logs.put("5002-PS2", citem(1, 1) + citem(2, 2) + citem(3, 3) + citem(4, 4, "START 0 u02",
                "ENVIRONMENT 500 environment=WB", "HISTORY_ADD 2000 id=u02_pg3|*title=Rooms", "BUTTON 3000 id=u02_pg3_txt90",
                "HISTORY_ADD 4000 id=u02_pg3|*title=Rooms", "NEXT_INQUIRY 5000 next") + citem(5, 5) + citem(6, 6)
                + citem(7, 7, "START 0 u23", "TEXTLINK 1000 id=u023_pg1_txt3|*text=Info|*target=_popup",
                "HISTORY_ADD 2000 id=unit23default|*title=Home", "NEXT_INQUIRY 3000 next"));
        for (File zip : new File[] {SampleZip.deu(), SampleZip.zip("FEATURES", logs)}) {
            lda.processInput(zip.getPath());
            String[] lines = lda.extractAllFeatures(zip.getPath()).toString().split("\n");
            String[] headers = lines[0].split("\t", -1);
            for (int i = 1; i < lines.length; i++) {
                String[] cells = lines[i].split("\t", -1);
                Map<String, String> row = new HashMap<>();
                for (int j = 1; j < cells.length; j++) {
                    row.put(headers[j], cells[j]);
                }
                rows.put(cells[0], row);
            }
        }
        for (Class<?> c : Utils.getClassesByType(Feature.class)) {
            Feature f = (Feature) c.getDeclaredConstructor().newInstance();
            groups.computeIfAbsent(f.getType().getSimpleName(), k -> new TreeSet<>()).add(f.getRawName());
        }
    }

    /** 1003 has these values of the item's features, 1004 has NA; returns the features' raw names. */
    private static Set<String> assertValues(String item, String... featureValues) {
        Set<String> names = new TreeSet<>();
        for (int i = 0; i < featureValues.length; i += 2) {
            String header = item + "_" + featureValues[i];
            names.add(featureValues[i]);
            assertEquals(featureValues[i + 1], rows.get("1003").get(header), header);
            assertEquals("NA", rows.get("1004").get(header), "1004 " + header);
        }
        return names;
    }

    @Test
    void generalVariables() {
        // literacy: entry at 4000, help at 5000, next at 14000
        Set<String> names = assertValues("L24_C318P003",
                "num_help", "1", "first_interaction_time", "1000", "time_on_task", "10000");
        // problem solving: START at 1000, first mail view at 3000, next at 12000
        assertValues("PS1_u01a", "num_help", "1", "first_interaction_time", "2000", "time_on_task", "11000");
        // entry at 400, next at 700; the time away after it is not subtracted
        assertEquals("300", rows.get("5001").get("L11_C308A119_time_on_task"));
        assertEquals(names, groups.get("General"));
    }

    @Test
    void specificVariables() {
        // highlights 0-10, then 2-5 (one delete), then 2-5 and 20-25 (one append, the last at 9500)
        Set<String> names = assertValues("L24_C318P003", "final_response", "cdef xyz", "num_highlight", "2",
                "num_highlight_del", "1", "num_of_scrolling", "2", "time_since_last_answer_interaction", "4500");
        // starting in WB: environments SS, SS, WB; one of two dialogs cancelled
        names.addAll(assertValues("PS1_u03a", "num_cancel", "1", "num_switching_environment", "2",
                "seq_switching_environment", "WB|SS|WB"));
        assertEquals(names, groups.get("Specific"));
    }

    @Test
    void navigationSpecificVariables() {
        // link to p1, back, forward, home: pages at 4000, 6000, 10000, 11000, 12000; next at 14000
        assertEquals(assertValues("L24_C318P003",
                "seq_visited_web_pages", "cbaPage_3|p1|cbaPage_3|p1|cbaPage_3",
                "time-seq_visited_web_pages", "4000|6000|10000|11000|12000",
                "seq_time_spent_on_web_pages", "2000|4000|1000|1000|2000",
                "num_of_page_visits", "5", "num_of_diff_visited_pages", "2", "num_of_page_revisits", "3"),
                groups.get("NavigationSpecific"));
        // back to the main page while its popup is open: the popup is in front
        assertEquals("main|u06b_pg1_txt2_popup|u06b_pg2|u06b_pg1_txt2_popup", rows.get("5001").get("PS1_u06b_seq_visited_web_pages"));
        // the page of an open popup that is last: the popup stays
        assertEquals("main|u02_pg3|u02_pg3_txt90", rows.get("5002").get("PS2_u02_seq_visited_web_pages"));
        assertEquals("main|u023_pg1_txt3_popup", rows.get("5002").get("PS2_u23_seq_visited_web_pages"));
    }

    @Test
    void emailSpecificVariables() {
        // the opening mail 101, then 102 (twice in a row), a folder, 101, new mail, send, 102
        assertEquals(assertValues("PS1_u01a",
                "seq_of_viewed_emails", "u01a_item101|u01a_item102|u01a_item101|newmail1|u01a_item101|u01a_item102",
                "num_of_email_views", "6", "num_of_diff_emails_views", "3", "num_of_revisited_emails", "3",
                "num_of_created_emails", "1"),
                groups.get("EmailSpecific"));
    }
}
