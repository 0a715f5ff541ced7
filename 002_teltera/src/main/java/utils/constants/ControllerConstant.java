/*
 * Gathers fixed strings for controllers: icon resource paths, filters and titles for the open and
 * save dialogs, a preference key, an assertion message pattern and default folder names.
 */
package utils.constants;

public interface ControllerConstant
{
   String FILE_NAME_ICON_BLACK = "/images/icon_black.png";
   String FILE_NAME_ICON_WHITE = "/images/icon_white.png";

   /**
    * Extension filters use the "*.ext" glob form, each paired with the readable description on the
    * next line.
    */
   String FILE_CHOOSER_EXTENSION = "*.zip";
   String FILE_CHOOSER_DESCRIPTION = "ZIP files (*.zip)";
   String FILE_CHOOSER_TITLE = "Open ZIP file";
   String FILE_CHOOSER_LAST_OPENED_DIRECTORY_PATH = "LastOpenedDirectoryPath";

   String FILE_SAVE_CSV_EXTENSION = "*.csv";
   String FILE_SAVE_CSV_DESCRIPTION = "CSV files (*.csv)";
   String FILE_SAVE_CSV_TITLE = "Export Results";

   String FILE_SAVE_TXT_EXTENSION = "*.txt";
   String FILE_SAVE_TXT_DESCRIPTION = "TXT files (*.txt)";
   String FILE_SAVE_TXT_TITLE = "Export Raw Results";

   /**
    * The single %s takes an fx:id, so formatting with "openButton" gives fx:id="openButton" was
    * not injected: ...
    */
   String ASSERT_MESSAGE_FORMATTER = "fx:id=\"%s\" was not injected: check your FXML file 'DomainView.fxml'.";

   String FILE_OPEN_DEFAULT_PATH = "input";
   String FILE_SAVE_DEFAULT_PATH = "output";
   String HELP_MODAL_HTML = "help/Help.html";
}
