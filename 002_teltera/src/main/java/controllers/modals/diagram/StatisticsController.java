/*
 * Shows summary statistics for one variable in a modal as fixed-precision text. initialize binds
 * most labels to string properties, and setDatas fills those properties from a Statistics object.
 * The domain label is the exception: it is not bound and is set directly.
 */
package controllers.modals.diagram;

import controllers.modals.BaseModalController;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import teltera.parser.statistics.Statistics;

public class StatisticsController extends BaseModalController implements Initializable {

	@FXML
	private Label taskLabel;
	@FXML
	private Label variableLabel;
	@FXML
	private Label minimumLabel;
	@FXML
	private Label maximumLabel;
	@FXML
	private Label averageLabel;
	@FXML
	private Label stdLabel;

	@FXML
	private Label domainLabel;

	/**
	 * One property per bound label; once bound, the labels can only be changed through these.
	 */
	private final SimpleStringProperty taskText = new SimpleStringProperty();
	private final SimpleStringProperty variableText = new SimpleStringProperty();
	private final SimpleStringProperty minimumText = new SimpleStringProperty();
	private final SimpleStringProperty maximumText = new SimpleStringProperty();
	private final SimpleStringProperty averageText = new SimpleStringProperty();
	private final SimpleStringProperty stdText = new SimpleStringProperty();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		taskLabel.textProperty().bind(taskText);
		variableLabel.textProperty().bind(variableText);
		minimumLabel.textProperty().bind(minimumText);
		maximumLabel.textProperty().bind(maximumText);
		averageLabel.textProperty().bind(averageText);
		stdLabel.textProperty().bind(stdText);
	}

	/**
	 * Each statistic is formatted to three decimals in the default locale, so a minimum of 2.5
	 * shows as "2.500". stats must not be null, since all four getters are called on it.
	 */
	public void setDatas(final String domainName, final String taskText, final String variableText,
			final Statistics stats) {
		// domainLabel is never bound in initialize, so setting its text directly works here,
		// unlike the other labels.
		domainLabel.setText(domainName);
		this.taskText.set(taskText);
		this.variableText.set(variableText);
		minimumText.set(String.format("%.3f", stats.getMin()));
		maximumText.set(String.format("%.3f", stats.getMax()));
		averageText.set(String.format("%.3f", stats.getAvg()));
		stdText.set(String.format("%.3f", stats.getStd()));
	}
}
