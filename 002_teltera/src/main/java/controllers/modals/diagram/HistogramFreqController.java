/*
 * Shows an equi-width histogram as a bar chart in a modal and can save the chart as a PNG file.
 * The FXML loader injects the controls and calls initialize, which must come before setDatas
 * because setDatas writes through the property that the selection label is bound to. setDatas
 * builds one bar per bucket and attaches a click handler to each bar, which writes that bucket's
 * details into the shared selectedDataValues property. shapShot snapshots the whole pane, not only
 * the chart.
 */
package controllers.modals.diagram;

import controllers.modals.BaseModalController;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.embed.swing.SwingFXUtils;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.SnapshotParameters;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.WritableImage;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.stage.FileChooser;

import javax.imageio.ImageIO;

import libs.navigators.SceneNavigator;

import teltera.parser.statistics.EquiWidthHistogram;

import utils.FileHandlerHelper;

public class HistogramFreqController extends BaseModalController implements Initializable {

	@FXML
	private BarChart<String, Number> chart;

	@FXML
	private Label selectedDataValuesLabel;

	@FXML
	private Label taskLabel;

	@FXML
	private Label variableLabel;

	@FXML
	private Label domainLabel;

	@FXML
	private BorderPane pane;

	@FXML
	private Button saveButton;

	/**
	 * Holds the text shown for the last clicked bar; it is the only way to change that label's
	 * text once the label is bound.
	 */
	private final SimpleStringProperty selectedDataValues = new SimpleStringProperty();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// After this binding, calling setText on the label directly would throw, so all updates go
		// through selectedDataValues.
		selectedDataValuesLabel.textProperty().bind(selectedDataValues);
		chart.setLegendVisible(false);
	}

	/**
	 * The froms, tos and sizes arrays are read by the same index, so froms and tos must be at
	 * least as long as sizes. Calling this again replaces the earlier bars and clears the previous
	 * selection text.
	 */
	public void setDatas(final String domainName, final String taskName, final String variableName,
			EquiWidthHistogram data) {
		domainLabel.setText(domainName);
		taskLabel.setText(taskName);
		variableLabel.setText(variableName);
		selectedDataValues.set("");

		final ObservableList<XYChart.Series<String, Number>> series = FXCollections.observableArrayList();
		double[] froms = data.getFroms();
		double[] tos = data.getTos();
		double[] sizes = data.getSizes();

		// Bunch of objects of XYChart.Data type, it will be passed
		// to the XYChart.Series next
		final ObservableList<XYChart.Data<String, Number>> ol = FXCollections.observableArrayList();

		XYChart.Series<String, Number> serie = new XYChart.Series<String, Number>(ol);
		series.add(serie);

		for (int i = 0; i < sizes.length; i++) {

			// Bars are labelled by their 1-based index and sized by bucket size, so bucket index 2
			// appears as category "3".
			XYChart.Data<String, Number> d = new XYChart.Data<String, Number>(((i + 1) + ""), sizes[i]);

			// Captured per bucket for the click handler. For example, group 2 with range 1.5 to 3
			// and size 4 gives "Group:\t2\nRange:\t[1.500 - 3.000]\nSize:\t4.000". The decimal
			// separator follows the default locale.
			final String value = String.format("Group:\t%d\nRange:\t[%.3f - %.3f]\nSize:\t%.3f", (i + 1), froms[i],
					tos[i], sizes[i]);

			// The bar node does not exist yet at this point; the chart creates it later, so the
			// click handler is attached when the node appears.
			d.nodeProperty().addListener(new ChangeListener<Node>() {
				@Override
				public void changed(ObservableValue<? extends Node> ov, Node oldValue, Node newValue) {
					if (newValue != null) {
						newValue.setOnMouseClicked(new EventHandler<MouseEvent>() {
							@Override
							public void handle(MouseEvent event) {
								selectedDataValues.set(value);
							}
						});
					}
				}
			});

			ol.add(d);
		}

		// The chart only creates bar nodes once it receives the series, and that fires the node
		// listeners registered above.
		chart.setData(series);
	}

	@FXML
	public void shapShot() {
		// open a file chooser
		FileChooser saveAsChooser = new FileChooser();
		saveAsChooser.setInitialDirectory(FileHandlerHelper.createDefaultOutputDirectory());

		saveAsChooser.setTitle("Save Chart As...");
		FileChooser.ExtensionFilter filter = new FileChooser.ExtensionFilter("PNG files *.png", "*.png");
		saveAsChooser.getExtensionFilters().add(filter);

		// display a save file dialog
		File saveFile = saveAsChooser.showSaveDialog(SceneNavigator.getModal());

		// A null result means the dialog was cancelled, in which case nothing is written.
		if (saveFile != null) {
			// Hides the save button so it is left out of the image. The snapshot is taken at once,
			// so the button can be shown again straight after.
			saveButton.setVisible(false);
			WritableImage graphImage = pane.snapshot(new SnapshotParameters(), null);
			saveButton.setVisible(true);
			try {
				// PNG data is written whatever extension the chosen name has; write errors are
				// rethrown unchecked.
				ImageIO.write(SwingFXUtils.fromFXImage(graphImage, null), "png", saveFile);
				snapShotDoneModal.show();
			} catch (IOException e) {
				throw new RuntimeException("Image can not be saved!", e);
			}
		}
	}
}
