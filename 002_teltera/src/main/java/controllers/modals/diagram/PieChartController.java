/*
 * Shows a frequency map as a pie chart in a modal, lets the user click a slice to see its count
 * and share, and can save the view as a PNG file. initialize connects the chart to the
 * pieChartData list and binds every label to a string property, so setDatas only has to update
 * those properties and the list. setDatas turns the map into slices and passes them to
 * addDataToPieChart, which replaces the slices and attaches the click handlers. shapShot works
 * independently of the data and snapshots the whole pane.
 */
package controllers.modals.diagram;

import controllers.modals.BaseModalController;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.embed.swing.SwingFXUtils;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.SnapshotParameters;
import javafx.scene.chart.PieChart;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.BorderPane;
import javafx.stage.FileChooser;

import javax.imageio.ImageIO;

import libs.navigators.SceneNavigator;

import utils.FileHandlerHelper;

public class PieChartController extends BaseModalController implements Initializable {

	@FXML
	private PieChart pieChart;

	@FXML
	private Label domainLabel;

	@FXML
	private Label taskLabel;

	@FXML
	private Label variableLabel;

	@FXML
	private Label selectedDataValuesLabel;

	@FXML
	private BorderPane pane;

	@FXML
	private Button saveButton;

	/**
	 * This list is the chart's own data list from initialize on, so replacing its contents redraws
	 * the pie.
	 */
	private final ObservableList<PieChart.Data> pieChartData = FXCollections.observableArrayList();

	/**
	 * Each label is bound to one of these properties, so the labels can only be changed through
	 * them.
	 */
	private final SimpleStringProperty domainText = new SimpleStringProperty();
	private final SimpleStringProperty taskText = new SimpleStringProperty();
	private final SimpleStringProperty variableText = new SimpleStringProperty();
	private final SimpleStringProperty selectedDataValuesText = new SimpleStringProperty();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		pieChart.setData(pieChartData);
		pieChart.setLegendVisible(true);
		domainLabel.textProperty().bind(domainText);
		taskLabel.textProperty().bind(taskText);
		variableLabel.textProperty().bind(variableText);
		selectedDataValuesLabel.textProperty().bind(selectedDataValuesText);
	}

	/**
	 * Each map key becomes a slice name and its value the slice size, in the map's iteration
	 * order. For example, {1=3, 2=1} gives slices "1" and "2" with sizes 3 and 1. An empty map
	 * clears the pie.
	 */
	public void setDatas(String domainText, String taskText, String variableText, Map<Integer, Integer> data) {
		List<PieChart.Data> pdList = new ArrayList<>();
		for (Map.Entry<Integer, Integer> entry : data.entrySet()) {
			pdList.add(new PieChart.Data(String.valueOf(entry.getKey()), entry.getValue()));
		}
		addDataToPieChart(domainText, taskText, variableText, pdList);
	}

	/**
	 * The parameters share their names with the fields, so the fields are reached through this.
	 */
	private void addDataToPieChart(String domainText, String taskText, String variableText,
			List<PieChart.Data> pieChartData) {
		this.domainText.set(domainText);
		this.taskText.set(taskText);
		this.variableText.set(variableText);
		// setAll replaces every earlier slice, so handlers from a previous call are dropped along
		// with their nodes.
		this.pieChartData.setAll(pieChartData);
		selectedDataValuesText.set("");
		// Runs after setAll, so the chart has built a node for each slice; getNode() is used
		// without a null check.
		for (final PieChart.Data data : pieChart.getData()) {
			data.getNode().setOnMouseClicked(event -> {
				// The total is worked out again at click time from the chart's current slices.
				// With slices 3 and 1, the total is 4, so clicking the first shows 75.00%. If
				// every value is 0, the percentage prints as NaN.
				double total = 0;
				for (PieChart.Data d : pieChart.getData()) {
					total += d.getPieValue();
				}
				String text = String.format("Selected data:\t%s\nFrequency:\t\t%d\nPercentage:\t\t%.2f%%", data.getName(),
						(int) data.getPieValue(), 100 * data.getPieValue() / total);
				selectedDataValuesText.set(text);
			});
		}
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

		// Cancelling the dialog returns null and skips the save.
		if (saveFile != null) {
			// The button is hidden only while the snapshot is taken, so it does not appear in the
			// image.
			saveButton.setVisible(false);
			WritableImage graphImage = pane.snapshot(new SnapshotParameters(), null);
			saveButton.setVisible(true);
			try {
				ImageIO.write(SwingFXUtils.fromFXImage(graphImage, null), "png", saveFile);
				snapShotDoneModal.show();
			} catch (IOException e) {
				// An IOException from writing becomes an unchecked exception, so the done modal is
				// not shown.
				throw new RuntimeException("Image can not be saved!", e);
			}
		}
	}

}
