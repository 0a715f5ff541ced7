/*
 * Drives the running LdaApp window through task and variable selection and then each chart type,
 * checking the values shown for Dutch Women and Photo. openSampleLogs writes a copy of the DEU
 * logs plus three L11 test takers, loads it the way a dropped ZIP is loaded, and leaves Dutch
 * Women and Photo chosen with two Dutch Women variables. The ordered tests share that window: test
 * 1 runs the extraction that every chart test after it reads, and test 7 overwrites the ZIP path
 * in the shared Context. visualize chooses task, variable and chart and returns the modal's root,
 * and closeChart closes whatever modal a test left open.
 */
package controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;

import app.LdaApp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.PieChart;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.stage.FileChooser;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.imageio.ImageIO;

import libs.Context;
import libs.navigators.SceneNavigator;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.mockito.MockedConstruction;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import testutil.SampleZip;

import utils.constants.Labels;

/**
 * Visual screening of the sample logs. Besides test taker 1001, three more take booklet L11, made
 * from 1001's log: 1003 the same, 1004 with one more GET_HELP in Dutch Women, 1005 with none. The
 * numbers of using the help menu in Dutch Women are then 1, 1, 2 and 0.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class VisualizationIT {

    /**
     * Tree and list entries are matched by exact visible text, so these strings must equal what
     * the views render.
     */
    private static final String TASK = "L11: Dutch Women - C311B701";
    private static final String PHOTO = "N12: Photo - Photo506";
    private static final String HELP_NUM = "Number of Using Help Menu";
    /**
     * One static robot serves both the static setup and the tests.
     */
    private static final FxRobot robot = new FxRobot();

    @BeforeAll
    static void openSampleLogs() throws Exception {
        // The US locale makes formatted numbers use a period, as in the expected 0.707 and 50.00%.
        Locale.setDefault(Locale.US);
        Path dir = Files.createDirectories(Path.of("001_plugin/target/visualization/DEU"));
        for (File log : new File("samples/DEU").listFiles()) {
            // REPLACE_EXISTING lets a repeated run overwrite the copies left in target.
            Files.copy(log.toPath(), dir.resolve(log.getName()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        String log = Files.readString(Path.of("samples/DEU/1001-L11-Log.xml"));
        // The URL-encoded GET_HELP event in 1001's log: replacing it with itself plus a copy at
        // time 1800 adds one help use for 1004, replacing it with the empty string removes it for
        // 1005.
        String help = "%3CtaoEvent Name=%22stimulus%22 Type=%22GET_HELP%22 Time=%221700%22%3Ehelp%3C/taoEvent%3E";
        Files.writeString(dir.resolve("1003-L11-Log.xml"), log);
        Files.writeString(dir.resolve("1004-L11-Log.xml"), log.replace(help, help + help.replace("1700", "1800")));
        Files.writeString(dir.resolve("1005-L11-Log.xml"), log.replace(help, ""));
        File zip = SampleZip.zip(dir.toFile(), new File("001_plugin/target/visualization/DEU.zip"));

        FxToolkit.registerPrimaryStage();
        FxToolkit.setupApplication(LdaApp.class);
        // what a dropped ZIP does
        robot.interact(() -> {
            try {
                // processInput throws checked exceptions, which the lambda given to interact
                // cannot; they are rethrown unchecked so a failed load fails the setup.
                BaseController.processInput(zip);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Loading leaves a modal open; it is closed so the clicks below reach the main window.
        closeModal();
        // the tasks: Dutch Women and Photo
        robot.lookup((Button b) -> Labels.DESELECT_ALL.toString().equals(b.getText())).queryAll()
                .forEach(robot::clickOn);
        robot.clickOn(robot.from(labeled(TASK)).lookup(".check-box").queryAs(Node.class));
        robot.clickOn(robot.from(labeled(PHOTO)).lookup(".check-box").queryAs(Node.class));
        robot.clickOn(labeled(Labels.NEXT_TO_VARIABLEVIEW.toString()));
        // the variables of Dutch Women: Number of Using Help Menu and Final Response
        Map.of(HELP_NUM, true, "Final Response", true, "Time on Task", false, "Time Till the First Interaction", false,
                "Time Since Last Answer Interaction", false).forEach((name, on) -> {
                    CheckBox box = robot.from(labeled(name)).lookup(".check-box").query();
                    if (box.isSelected() != on) {
                        robot.clickOn(box);
                    }
                });
    }

    @AfterEach
    void closeChart() {
        // Tests that end with no modal showing must not trigger a click on a hidden Close button.
        if (SceneNavigator.getModal().isShowing()) {
            closeModal();
        }
    }

    @Test
    @Order(1)
    void extractsAllDataWithItsProgressThenOffersTheChosenTasksAndVariables() throws Exception {
        // The listener records the root of the first modal shown; compareAndSet keeps later modals
        // from replacing it.
        AtomicReference<Parent> shown = new AtomicReference<>();
        Stage modal = SceneNavigator.getModal();
        robot.interact(() -> modal.showingProperty().addListener((o, was, is) -> {
            if (is) {
                shown.compareAndSet(null, modal.getScene().getRoot());
            }
        }));
        robot.clickOn(labeled(Labels.NEXT_TO_VISUALIZATIONVIEW.toString()));
        // A modal that was shown and then closed again marks the end of the extraction; 30 seconds
        // bounds the wait.
        WaitForAsyncUtils.waitFor(30, TimeUnit.SECONDS, () -> shown.get() != null && !modal.isShowing());

        Parent progress = SceneNavigator.loadPane("MemoryProgressBarView");
        // assertSame requires loadPane to return the very pane that was shown, so this checks the
        // progress view was the modal during extraction.
        assertSame(progress, shown.get());
        assertEquals(1.0, ((ProgressBar) progress.lookup("#progressBar")).getProgress());
        assertEquals(Labels.PROCESSING_STATUS + "100%", ((Label) progress.lookup("#progressLabel")).getText());

        TreeView<?> tasks = robot.lookup("#taskTreeView").query();
        List<? extends TreeItem<?>> domains = tasks.getRoot().getChildren();
        // Only domains with a chosen task appear, Literacy before Numeracy.
        assertEquals(List.of("Literacy", "Numeracy"), names(domains));
        assertEquals(List.of(TASK), names(domains.get(0).getChildren()));
        assertEquals(List.of(PHOTO), names(domains.get(1).getChildren()));
        robot.clickOn(labeled(TASK));
        ListView<?> variables = robot.lookup("#variableListView").query();
        assertEquals(List.of(HELP_NUM, "Final Response"), variables.getItems().stream().map(Object::toString)
                .collect(Collectors.toList()));
    }

    @Test
    @Order(2)
    void pieChartHasASliceAValueAndShowsTheClickedOnesFrequencyAndPercentage() {
        Parent chart = visualize("Pie Chart");
        PieChart pie = robot.from(chart).lookup("#pieChart").query();
        // The four help counts 1, 1, 2 and 0 give one slice per distinct value with frequencies 1,
        // 2 and 1.
        assertEquals(List.of("0=1.0", "1=2.0", "2=1.0"), pie.getData().stream()
                .map(d -> d.getName() + "=" + d.getPieValue()).collect(Collectors.toList()));
        robot.clickOn(pie.getData().get(1).getNode());
        // Slice 1 holds 2 of the 4 values: 2 / 4 = 50.00%.
        assertEquals("Selected data:\t1\nFrequency:\t\t2\nPercentage:\t\t50.00%", selectedData(chart));
    }

    @Test
    @Order(3)
    void histogramsHaveBarsOfTheValuesAndShowTheClickedOnesRangeAndSize() {
        Parent chart = visualize("Histogram (Relative Frequency)");
        // equi-depth buckets [0, 0.75), [0.75, 1.5), [1.5, 2] of 1, 2 and 1 values; height = size / width
        List<XYChart.Data<String, Number>> bars = bars(chart);
        assertEquals(10, bars.size());
        // Bucket widths 0.75, 0.75 and 0.5 with sizes 1, 2 and 1 give 1 / 0.75 = 4/3, 2 / 0.75 =
        // 8/3 and 1 / 0.5 = 2; the fourth of the ten bars is empty.
        assertEquals(List.of(4 / 3d, 8 / 3d, 2d, 0d), bars.stream().limit(4).map(d -> d.getYValue().doubleValue())
                .collect(Collectors.toList()));
        robot.clickOn(bars.get(1).getNode());
        assertEquals("Range:\t[0.750 - 1.500]\nSize:\t\t2.000", selectedData(chart));
        closeModal();

        chart = visualize("Bar Chart");
        // three equal-width groups on [0, 2]
        bars = bars(chart);
        // Splitting [0, 2] into widths of 2/3 puts 0 in group 1, both 1s in group 2 and 2 in group
        // 3.
        assertEquals(List.of("1=1.0", "2=2.0", "3=1.0"), bars.stream()
                .map(d -> d.getXValue() + "=" + d.getYValue().doubleValue()).collect(Collectors.toList()));
        robot.clickOn(bars.get(1).getNode());
        assertEquals("Group:\t2\nRange:\t[0.667 - 1.333]\nSize:\t2.000", selectedData(chart));
    }

    @Test
    @Order(4)
    void statisticsShowMinimumMaximumAverageAndStandardDeviation() {
        Parent chart = visualize("Statistics");
        // For 0, 1, 1, 2 the mean is 1 and the squared deviations sum to 2; 2 / 4 = 0.5 has root
        // 0.707, whereas dividing by 3 would give 0.816, so the divisor expected is the count of
        // values.
        assertEquals(List.of("Literacy", "Dutch Women - C311B701", HELP_NUM, "0.000", "2.000", "1.000", "0.707"),
                List.of("#domainLabel", "#taskLabel", "#variableLabel", "#minimumLabel", "#maximumLabel",
                        "#averageLabel", "#stdLabel").stream()
                        .map(id -> ((Label) chart.lookup(id)).getText()).collect(Collectors.toList()));
    }

    @Test
    @Order(5)
    void aVariableWithSeveralValuesForATaskTakesThemAll() {
        // 1001 answered Photo with 15 and 8, in the columns final_response_1 and _2
        robot.clickOn(labeled(PHOTO));
        robot.clickOn(labeled("Final Response"));
        robot.clickOn(labeled("Statistics"));
        robot.clickOn(labeled(Labels.VISUALIZE_IT.toString()));
        Parent chart = SceneNavigator.getModal().getScene().getRoot();
        // Only 1001's two answers count here: (8 + 15) / 2 = 11.5.
        assertEquals(List.of("Photo - Photo506", "8.000", "15.000", "11.500"), List.of("#taskLabel", "#minimumLabel",
                "#maximumLabel", "#averageLabel").stream().map(id -> ((Label) chart.lookup(id)).getText())
                .collect(Collectors.toList()));
    }

    @Test
    @Order(6)
    void pieChartAndBarChartAreSavedAsPngAndTellSo() throws Exception {
        for (String name : List.of("Pie Chart", "Bar Chart")) {
            File png = new File("001_plugin/target/visualization/" + name + ".png");
            png.delete();
            Parent chart = visualize(name);
            Button save = (Button) chart.lookup("#saveButton");
            // the native save dialog, answered with png
            robot.interact(() -> {
                // Every FileChooser constructed inside the try is a mock whose save dialog returns
                // png, so no native dialog opens; the mocking ends with the try block, which runs
                // inside interact so the button's handler builds the chooser in that scope.
                try (MockedConstruction<FileChooser> chooser = mockConstruction(FileChooser.class, (mock, context) -> {
                    // The mock hands the controller a real, empty filter list to work with.
                    when(mock.getExtensionFilters()).thenReturn(FXCollections.observableArrayList());
                    when(mock.showSaveDialog(any())).thenReturn(png);
                })) {
                    save.fire();
                }
            });
            // ImageIO.read gives null for a file no reader understands, so this checks an image
            // was actually written.
            assertNotNull(ImageIO.read(png), name);
            // orElseThrow fails the test if no showing window carries the export title.
            Window done = Window.getWindows().stream().filter(w -> w.isShowing() && w instanceof Stage
                    && Labels.EXPORT_PNG.toString().equals(((Stage) w).getTitle())).findFirst().orElseThrow();
            robot.clickOn(robot.from(done.getScene().getRoot()).lookup(".button").queryAs(Node.class));
            assertFalse(done.isShowing());
            closeModal();
        }
    }

    @Test
    @Order(7)
    void aZipGoneBeforeTheExtractionShowsItsErrorAndTheWelcomeView() throws Exception {
        // the path the extraction is handed over, of a ZIP no longer there
        File gone = new File("001_plugin/target/visualization/gone.zip");
        // Overwriting zip_path in the shared Context makes the next extraction read a file that
        // does not exist.
        Context.getInstance().addContextObject("zip_path", new SimpleStringProperty(gone.getPath()));
        robot.clickOn(labeled(Labels.BACK_TO_VARIABLEVIEW.toString()));
        robot.clickOn(labeled(Labels.NEXT_TO_VISUALIZATIONVIEW.toString()));
        // Polls for up to 10 seconds until the error view appears.
        WaitForAsyncUtils.waitFor(10, TimeUnit.SECONDS, () -> !robot.lookup("#errorLabel").queryAll().isEmpty());
        assertEquals("The ZIP file does not exist: " + gone.getAbsolutePath(),
                robot.lookup("#errorLabel").queryAs(Label.class).getText());
        assertTrue(labeled(Labels.WELCOME_MESSAGE.toString()).isVisible());
        robot.clickOn(labeled(Labels.CLOSE.toString()));
        // the progress, left at 0%, closes with Escape
        robot.interact(SceneNavigator.getModal()::requestFocus);
        robot.type(KeyCode.ESCAPE);
    }

    /**
     * The chart name is also the modal's title, which is checked before the root is returned.
     */
    private static Parent visualize(String chart) {
        robot.clickOn(labeled(TASK));
        robot.clickOn(labeled(HELP_NUM));
        robot.clickOn(labeled(chart));
        robot.clickOn(labeled(Labels.VISUALIZE_IT.toString()));
        assertTrue(SceneNavigator.getModal().isShowing());
        assertEquals(chart, SceneNavigator.getModal().getTitle());
        return SceneNavigator.getModal().getScene().getRoot();
    }

    /**
     * The Close button is looked up inside the modal's root only, so a Close button in the main
     * window is never clicked.
     */
    private static void closeModal() {
        robot.clickOn(robot.from(SceneNavigator.getModal().getScene().getRoot())
                .lookup((Button b) -> Labels.CLOSE.toString().equals(b.getText())).queryAs(Node.class));
    }

    private static Labeled labeled(String text) {
        // Only visible nodes count, so hidden labels with the same text are skipped; query fails
        // if nothing matches.
        return robot.lookup((Labeled l) -> text.equals(l.getText()) && l.isVisible()).query();
    }

    private static String selectedData(Parent chart) {
        return ((Label) chart.lookup("#selectedDataValuesLabel")).getText();
    }

    @SuppressWarnings("unchecked")
    private static List<XYChart.Data<String, Number>> bars(Parent chart) {
        // The bars are the data of the chart's first series.
        return ((BarChart<String, Number>) chart.lookup("#chart")).getData().get(0).getData();
    }

    private static List<String> names(List<? extends TreeItem<?>> items) {
        return items.stream().map(i -> i.getValue().toString()).collect(Collectors.toList());
    }
}
