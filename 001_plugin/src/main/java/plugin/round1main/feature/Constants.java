/*
 * Holds the display name, raw output name and tooltip text for each behavioural feature, grouped
 * as one triple per feature. The email feature classes shown do not read these fields. Their
 * constructors fall back to identical string literals when no property override is set, so editing
 * a value here alone does not change what those features report.
 */
package plugin.round1main.feature;

/**
 * This Constants class holds human-readable string constants which represents raw data names
 * like Number of Help Event (in a task).
 */
public final class Constants {

  /**
   * Help-menu count. Its raw name num_help is different from num_help_toolbar and num_help_menu
   * further down, so all three counts keep separate raw names.
   */
  public static final String HELPNUM_NAME = "Number of Using Help Menu";
  public static final String HELPNUM_RAW_NAME = "num_help";
  public static final String HELPNUM_TOOLTIP = "The number of help events in an item";

  /**
   * Per the tooltip, measured from item load until the first interaction on the item.
   */
  public static final String FIRSTINTERACTIONTIME_NAME = "Time Till the First Interaction";
  public static final String FIRSTINTERACTIONTIME_RAW_NAME = "first_interaction_time";
  public static final String FIRSTINTERACTIONTIME_TOOLTIP = "Elapsed time before the first interaction on an item";

  /**
   * Spans item load to the next-button click, so per the tooltips it covers both the
   * first-interaction time and the time since last answer interaction.
   */
  public static final String TIMEONTASK_NAME = "Time on Task";
  public static final String TIMEONTASK_RAW_NAME = "time_on_task";
  public static final String TIMEONTASK_TOOLTIP = "Elapsed time between loading the item and clicking the next button on an item";

  /**
   * The tooltip allows one or several raw responses per item.
   */
  public static final String FINALRESPONSE_NAME = "Final Response";
  public static final String FINALRESPONSE_RAW_NAME = "final_response";
  public static final String FINALRESPONSE_TOOLTIP = "The final raw response(s) on an item";

  public static final String HIGHLIGHTNUM_NAME = "Number of Highlight Events";
  public static final String HIGHLIGHTNUM_RAW_NAME = "num_highlight";
  public static final String HIGHLIGHTNUM_TOOLTIP = "The number of highlight events in an item";

  /**
   * The count and the sequence of environment switches below form a pair.
   */
  public static final String NUMSWITCHENV_NAME = "Number of Switching Environment";
  public static final String NUMSWITCHENV_RAW_NAME = "num_switching_environment";
  public static final String NUMSWITCHENV_TOOLTIP = "Counts the number of environment switching";

  public static final String CANCELNUM_NAME = "Number of Using Cancel Button";
  public static final String CANCELNUM_RAW_NAME = "num_cancel";
  public static final String CANCELNUM_TOOLTIP = "The number of cancel events in an item";

  public static final String SEQSWITCHENV_NAME = "Sequence of Switching Environment";
  public static final String SEQSWITCHENV_RAW_NAME = "seq_switching_environment";
  public static final String SEQSWITCHENV_TOOLTIP = "Reports the sequence of environment switching";

  /**
   * The constant prefix says decision making while the display and raw names say time since last
   * answer interaction. Both belong to this one triple, measured from the final response timestamp
   * to the next-button click.
   */
  public static final String TIMEFORDECISIONMAKING_NAME = "Time Since Last Answer Interaction";
  public static final String TIMEFORDECISIONMAKING_RAW_NAME = "time_since_last_answer_interaction";
  public static final String TIMEFORDECISIONMAKING_TOOLTIP = "Elapsed time between the timestamp of the final response and clicking the next button";

  /**
   * The different-page, revisit and total page-visit triples form a group. The email view triples
   * further down follow the same pattern.
   */
  public static final String NUMOFDIFFPAGESVISITED_NAME = "Number of Different Page Visits";
  public static final String NUMOFDIFFPAGESVISITED_RAW_NAME = "num_of_diff_visited_pages";
  public static final String NUMOFDIFFPAGESVISITED_TOOLTIP = "The number of different web page visits";

  public static final String NUMOFPAGEREVISITS_NAME = "Number of Page Revisits";
  public static final String NUMOFPAGEREVISITS_RAW_NAME = "num_of_page_revisits";
  public static final String NUMOFPAGEREVISITS_TOOLTIP = "How many times were previously visited webpages visited again";

  public static final String NUMOFPAGEVISITS_NAME = "Number of Page Visits";
  public static final String NUMOFPAGEVISITS_RAW_NAME = "num_of_page_visits";
  public static final String NUMOFPAGEVISITS_TOOLTIP = "The number of visited web pages";

  /**
   * Per the tooltips, this is the order of pages visited, while the triple below reports the time
   * spent on each page in milliseconds.
   */
  public static final String SEQVISITEDWEBPAGES_NAME = "Sequence of Visited Web Pages";
  public static final String SEQVISITEDWEBPAGES_RAW_NAME = "seq_visited_web_pages";
  public static final String SEQVISITEDWEBPAGES_TOOLTIP = "The chronological order of web pages visited in an item";

  public static final String SEQTIMESPENTONWEBPAGES_NAME = "Time-Sequence of Spent Time on Web Pages";
  public static final String SEQTIMESPENTONWEBPAGES_RAW_NAME = "seq_time_spent_on_web_pages";
  public static final String SEQTIMESPENTONWEBPAGES_TOOLTIP = "Time spent on visited web pages (in milliseconds)";

  /**
   * Counted by NumOfCreatedEmails from viewing entries that contain newmail.
   */
  public static final String NUMOFCREATEDEMAILS_NAME = "Number of Created Emails";
  public static final String NUMOFCREATEDEMAILS_RAW_NAME = "num_of_created_emails";
  public static final String NUMOFCREATEDEMAILS_TOOLTIP = "Number of new mail creation events in an item";

  /**
   * The three email view counts relate as in the feature classes. For views a|b|a, views = 3,
   * different views = 2 and revisits = 3 − 2 = 1.
   */
  public static final String NUMOFDIFFEMAILSVISITED_NAME = "Number of Different Email Views";
  public static final String NUMOFDIFFEMAILSVISITED_RAW_NAME = "num_of_diff_emails_views";
  public static final String NUMOFDIFFEMAILSVISITED_TOOLTIP = "The number of different email views";

  public static final String NUMOFEMAILVISITS_NAME = "Number of Email Views";
  public static final String NUMOFEMAILVISITS_RAW_NAME = "num_of_email_views";
  public static final String NUMOFEMAILVISITS_TOOLTIP = "The number of viewed emails";

  public static final String NUMOFEMAILREVISITS_NAME = "Number of Revisited Emails";
  public static final String NUMOFEMAILREVISITS_RAW_NAME = "num_of_revisited_emails";
  public static final String NUMOFEMAILREVISITS_TOOLTIP = "How many times were previously viewed emails visited again";

  public static final String SEQOFEMAILVIEWING_NAME = "Sequence of Viewed Emails";
  public static final String SEQOFEMAILVIEWING_RAW_NAME = "seq_of_viewed_emails";
  public static final String SEQOFEMAILVIEWING_TOOLTIP = "The chronological order of email views in an item";

  /**
   * Pairs with the sequence of visited web pages above, giving the corresponding time value for
   * each visited page.
   */
  public static final String SEQTIMEVISITEDWEBPAGES_NAME = "Time-Sequence of Visited Web Pages";
  public static final String SEQTIMEVISITEDWEBPAGES_RAW_NAME = "time-seq_visited_web_pages";
  public static final String SEQTIMEVISITEDWEBPAGES_TOOLTIP = "The corresponding time values of web pages visited in an item";

  public static final String NUMOFSCROLLING_NAME = "Number of Scrolling";
  public static final String NUMOFSCROLLING_RAW_NAME = "num_of_scrolling";
  public static final String NUMOFSCROLLING_TOOLTIP = "The number of scroll events in an item";

  /**
   * Highlight deletes are counted apart from the highlight events triple near the top.
   */
  public static final String HIGHLIGHTDELNUM_NAME = "Number of Highlight Deletes";
  public static final String HIGHLIGHTDELNUM_RAW_NAME = "num_highlight_del";
  public static final String HIGHLIGHTDELNUM_TOOLTIP = "The number of highlight delete events in an item";

  /**
   * From here on, the triples use _NAMES and _RAW_NAMES suffixes instead of _NAME and _RAW_NAME,
   * and each tooltip repeats the display name. Code referring to these fields must use the plural
   * spelling.
   */
  public static final String NUMOFHOME_TOOLTIP = "Number of Home pressed";
  public static final String NUMOFHOME_RAW_NAMES = "num_home";
  public static final String NUMOFHOME_NAMES = "Number of Home pressed";

  public static final String NUMOFBACK_NAMES = "Number of Back pressed";
  public static final String NUMOFBACK_RAW_NAMES = "num_back";
  public static final String NUMOFBACK_TOOLTIP = "Number of Back pressed";

  public static final String NUMOFFORWARD_NAMES = "Number of Forward pressed";
  public static final String NUMOFFORWARD_RAW_NAMES = "num_forward";
  public static final String NUMOFFORWARD_TOOLTIP = "Number of Forward pressed";

  /**
   * Bookmark toolbar presses are counted apart from the Bookmark Add and Bookmark Manage menu
   * triples below, each under its own raw name.
   */
  public static final String NUMOFBOOKMARK_NAMES = "Number of Bookmark pressed";
  public static final String NUMOFBOOKMARK_RAW_NAMES = "num_bookmark";
  public static final String NUMOFBOOKMARK_TOOLTIP = "Number of Bookmark pressed";

  /**
   * Toolbar help is counted apart from the Help menu triple at the end and from num_help at the
   * top.
   */
  public static final String NUMOFHELP_NAMES = "Number of Help pressed on toolbar";
  public static final String NUMOFHELP_RAW_NAMES = "num_help_toolbar";
  public static final String NUMOFHELP_TOOLTIP = "Number of Help pressed on toolbar";

  /**
   * Copy and paste menu presses are separate counts with their own raw names.
   */
  public static final String NUMOFCOPY_NAMES = "Number of Copy menu pressed";
  public static final String NUMOFCOPY_RAW_NAMES = "num_copy";
  public static final String NUMOFCOPY_TOOLTIP = "Number of Copy menu pressed";

  public static final String NUMOFPASTE_NAMES = "Number of Paste menu pressed";
  public static final String NUMOFPASTE_RAW_NAMES = "num_paste";
  public static final String NUMOFPASTE_TOOLTIP = "Number of Paste menu pressed";

  public static final String NUMOFBOOKMARKADD_NAMES = "Number of Bookmark Add menu pressed";
  public static final String NUMOFBOOKMARKADD_RAW_NAMES = "num_bookmark_add";
  public static final String NUMOFBOOKMARKADD_TOOLTIP = "Number of Bookmark Add menu pressed";

  public static final String NUMOFBOOKMARKMANAGE_NAMES = "Number of Bookmark Manage menu pressed";
  public static final String NUMOFBOOKMARKMANAGE_RAW_NAMES = "num_bookmark_manage";
  public static final String NUMOFBOOKMARKMANAGE_TOOLTIP = "Number of Bookmark Manage menu pressed";

  public static final String NUMOFHELPMENU_NAMES = "Number of Help menu pressed";
  public static final String NUMOFHELPMENU_RAW_NAMES = "num_help_menu";
  public static final String NUMOFHELPMENU_TOOLTIP = "Number of Help menu pressed";

}
