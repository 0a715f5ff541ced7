/*
 * Names FXML views by bare base name, with no path or .fxml suffix, split into main-scene screens
 * and modal dialogs.
 */
package utils.constants;

public interface ViewConstant
{
   // Main Scene
   String SNAPSHOT_DONE = "SnapShotView";
   String MAIN_FXML = "MainView";
   String DOMAIN_FXML = "DomainView";
   String WELCOME_FXML = "WelcomeView";
   String VARIABLES_FXML = "VariablesView";
   String VISUALIZATION_FXML = "VisualizationView";

   // Modals
   String ERROR_MODAL_FXML = "ErrorModalView";
   String ABOUT_MODAL_FXML = "AboutModalView";
   String EXTRACT_PROGRESS_MODAL_FXML = "ExtractProgressBarView";
   String MEMORY_PROGRESS_MODAL_FXML = "MemoryProgressBarView";
   String HELP_MODAL_FXML = "HelpModalView";
   String VARDESC_MODAL_FXML = "VarDescModalView";
   String ZIP_STATISTICS_MODAL_FXML = "ZipStatisticsModalView";
   String PIE_CHART_DIAGRAM_FXML = "PieChartModalView";
   String HISTOGRAM_REL_FREQ_FXML = "HistogramRelFreqModalView";
   String HISTOGRAM_FREQ_FXML = "HistogramFreqModalView";
   String STATISTICS_FXML = "StatisticsModalView";
}
