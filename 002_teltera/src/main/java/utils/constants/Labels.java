/*
 * Maps each UI label to its display text, resolved once when the enum loads. Every constructor
 * looks up a property keyed by the constant's name and falls back to the given default when the
 * lookup returns null. The two icon variants join an AwesomeIcon and the text with one space, icon
 * first or last depending on argument order. toString returns the stored text, so a constant can
 * be concatenated or set on a control directly.
 */
package utils.constants;

import controllers.AwesomeIcon;

import teltera.parser.utils.Utils;

public enum Labels
{
   EXPORT_PNG(AwesomeIcon.SAVE, "Save as PNG"),
   DESELECT_ALL(AwesomeIcon.SQUARE_ALT, "Deselect All"),
   SELECT_ALL(AwesomeIcon.CHECK_SQUARE_ALT, "Select All"),
   CLOSE(AwesomeIcon.TIMES_CIRCLE, "Close"),
   ABORT(AwesomeIcon.TIMES_CIRCLE, "Abort"),
   /**
    * Constants given only a string use the plain constructor and get no icon.
    */
   PROCESSING_STATUS("Processing status: "),
   OPEN_OUTPUT_DIR(AwesomeIcon.FOLDER_OPEN_ALT, "Open"),
   USER_INFORMATION_AFTER_EXTRACT("Extracting is done!\nYou can find your saved file here:\n"),
   ERROR_DIALOG_CREATION("ShowErrorDialog cannot be showed. An unexpected error occurred in "),

   ERROR_DIALOG_SHOW("ShowErrorDialog modal cannot be created: "),

   //page menu titles
   WELCOME_MESSAGE(AwesomeIcon.FOLDER_OPEN_ALT, "Open or drag a zip file!"),
   ABOUT(AwesomeIcon.INFO_CIRCLE, "About"),
   HELP(AwesomeIcon.QUESTION_CIRCLE, "LDA Help"),
   SELECT_ALL_VARIABLES(AwesomeIcon.CHECK_SQUARE_ALT, "Variables"),
   DOMAIN(AwesomeIcon.CUBES,"Domain"),
   EXIT(AwesomeIcon.SIGN_OUT, "Exit"),
   FILE("File"),
   VARIABLES("Data Selection"),
   HELP_MENU("Help"),
   VISUALIZATION_MENU("Visualization"),

   //buttons
   BACK_TO_DOMAINVIEW(AwesomeIcon.CHEVRON_CIRCLE_LEFT, "Back to Domains"),
   BACK_TO_VARIABLEVIEW(AwesomeIcon.CHEVRON_CIRCLE_LEFT, "Back to Variables"),
   EXPORT(AwesomeIcon.FILE_TEXT_ALT, "Export Aggregated Variables"),
   EXPORT_RAW(AwesomeIcon.FILE_TEXT, "Export Raw Log"),

   //labels
   PROGRESS_LABEL("Processing status: 0%"),
   ERROR_MESSAGE("Error message"),
   UNDEFINED_ERROR_MESSAGE("Undefined error occurred."),
   ZIP_STATISTICS("ZIP Statistics:"),
   NEXT_TO_VARIABLEVIEW("Next to Variables", AwesomeIcon.CHEVRON_CIRCLE_RIGHT),
   NEXT_TO_VISUALIZATIONVIEW("Next to Visual Screening of Variables", AwesomeIcon.CHEVRON_CIRCLE_RIGHT),
   VISUALIZE_IT("Visualize it!", AwesomeIcon.PIE_CHART),
   APPLICATION_FULL_NAME ("Log Data Analyzer"),
   VERSION("Version:"),

   //tooltip
   OPEN(AwesomeIcon.FOLDER_OPEN_ALT, "Open"),
   VARIABLE_DESCRIPTION(AwesomeIcon.BARS, "Variable Description"),
   ZIP_STATISTICS_BUTTON("Report"),

   //dialogs
   ERROR_MODAL_TITLE ("Error"),
   ABOUT_MODAL_TITLE ("About"),
   PROGRESS_MODAL_TITLE("Progress"),
   HELP_MODAL_TITLE("Help"),
   VARDESC_MODAL_TITLE("Variable Description"),
   ZIP_STATISTICS_MODAL_TITLE("Zip Statistics"),
   PIE_CHART_MODAL_TITLE("Pie Chart"),
   HISTOGRAM_REL_FREQ_MODAL_TITLE("Histogram (Relative Frequency)"),
   HISTOGRAM_FREQ_MODAL_TITLE("Bar Chart"),
   STATISTICS_MODAL_TITLE("Statistics"),
   BUILD_DATE("Build date:");

   /**
    * Resolved display text; never null, since each constant passes a non-null default that covers
    * a missing property.
    */
   private final String value;

   private Labels(String defaultLabel)
   {
      // super.toString() is Enum's version, which returns the constant name such as "ABORT";
      // calling the overridden toString here would return value, which is still unset.
      String fromProperty = Utils.getProperty(super.toString());
      this.value = (fromProperty == null) ? defaultLabel : fromProperty;
   }

   private Labels(AwesomeIcon icon, String defaultLabel)
   {
      String fromProperty = Utils.getProperty(super.toString());
      // With no property, ABORT becomes its icon's string form followed by " Abort"; a property
      // value replaces only the text, and the icon stays.
      this.value = icon + " " + ((fromProperty == null) ? defaultLabel : fromProperty);
   }

   private Labels(String defaultLabel, AwesomeIcon icon)
   {
      String fromProperty = Utils.getProperty(super.toString());
      // Text before icon selects this constructor, so NEXT_TO_VARIABLEVIEW with no property reads
      // "Next to Variables " followed by the icon.
      this.value = ((fromProperty == null) ? defaultLabel : fromProperty) + " " + icon;
   }

   @Override
   public String toString()
   {
      return value;
   }
}
