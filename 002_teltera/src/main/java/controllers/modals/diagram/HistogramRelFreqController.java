/*
 * Shows an equi-depth histogram as a bar chart in a modal, with each bar's height taken from the
 * histogram's heights. It follows the same order as the equi-width view: initialize binds the
 * selection label, then setDatas fills the chart and attaches a click handler per bar that
 * publishes that bucket's range and size. This view has no image export.
 */
package controllers.modals.diagram;

import controllers.modals.BaseModalController;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;

import teltera.parser.statistics.EquiDepthHistogram;

public class HistogramRelFreqController extends BaseModalController implements Initializable {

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

	/**
	 * Text of the last clicked bar; the bound label can only change through this property.
	 */
	private final SimpleStringProperty selectedDataValues = new SimpleStringProperty();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		selectedDataValuesLabel.textProperty().bind(selectedDataValues);
		chart.setLegendVisible(false);
	}

	/**
	 * The loop runs over heights, so froms, tos and sizes must each be at least as long as
	 * heights. Each call replaces the previous bars and clears the selection text.
	 */
	public void setDatas(final String domainName, final String taskName, final String variableName,
			EquiDepthHistogram data) {
		domainLabel.setText(domainName);
		taskLabel.setText(taskName);
		variableLabel.setText(variableName);
		selectedDataValues.set("");

		final ObservableList<XYChart.Series<String, Number>> series = FXCollections.observableArrayList();
		double[] heights = data.getHeights();
		double[] froms = data.getFroms();
		double[] tos = data.getTos();
		double[] sizes = data.getSizes();

		final ObservableList<XYChart.Data<String, Number>> ol = FXCollections.observableArrayList();
		XYChart.Series<String, Number> serie = new XYChart.Series<String, Number>(ol);
		series.add(serie);

		for (int i = 0; i < heights.length; i++) {

			// The bar value is the bucket height, not its size; the size appears only in the click
			// text. The category is the 1-based index, so the first bucket is "1".
			XYChart.Data<String, Number> d = new XYChart.Data<String, Number>(((i + 1) + ""), heights[i]);

			// Unlike the equi-width view, the text omits the group number. For example, a range of
			// 0 to 2.5 with size 10 gives "Range:\t[0.000 - 2.500]\nSize:\t\t10.000".
			final String value = String.format("Range:\t[%.3f - %.3f]\nSize:\t\t%.3f", froms[i], tos[i], sizes[i]);

			// The node is created only after the chart receives the data, so the handler is
			// attached when it appears.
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

		// Set serie to chart
		chart.setData(series);
	}
}
