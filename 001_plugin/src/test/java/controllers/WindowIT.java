/*
 * Starts LdaApp once and goes through it as a user would, in ten ordered tests sharing one window:
 * the welcome view, rejected ZIPs, loading the DEU sample, choosing tasks and variables, both
 * exports, the ZIP report and about modal, the help viewer and exit. Each test starts from the
 * window state the previous one left, and the last one ends the FX thread. Error texts are
 * compared with the English message properties loaded at start. Helpers find controls by visible
 * text or id and read the variable groups from the shared Context.
 */
package controllers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.LdaApp;

import interactors.VariableInteractor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TreeView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import libs.Context;
import libs.navigators.SceneNavigator;

import models.FeatureModel;
import models.ParentModel;
import models.TaskModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.testfx.api.FxRobot;
import org.testfx.api.FxToolkit;
import org.testfx.util.WaitForAsyncUtils;

import testutil.SampleZip;

import utils.constants.Labels;

/**
 * The window as a user runs it (jobs 1-9), in one program run: views are static, so the order
 * matters. Where a native file dialog would hand over a file, its file is handed over directly.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WindowIT extends FxRobot {

    @TempDir
    static Path dir;
    static Stage stage;
    static final Properties MESSAGES = new Properties();

    @BeforeAll
    static void startProgram() throws Exception {
        // The English messages are the patterns the expected error texts are formatted from.
        MESSAGES.load(LdaApp.class.getResourceAsStream("/loc/en_US.property"));
        stage = FxToolkit.registerPrimaryStage();
        FxToolkit.setupApplication(LdaApp.class);
    }

    @Test
    @Order(1)
    void startsOnTheWelcomeViewTitledWithThePlugin() {
        assertEquals("Log Data Analyzer (Plugin: Round 1 - Main Study)", stage.getTitle());
        assertTrue(stage.isShowing());
        assertTrue(labeled(Labels.WELCOME_MESSAGE.toString()).isVisible());
        // The second menu of the bar stays disabled until a ZIP has been loaded.
        assertTrue(dataSelection().stream().allMatch(MenuItem::isDisable));
    }

    @Test
    @Order(2)
    void badZipFilesShowTheirErrorAndReturnToTheWelcomeView() throws IOException {
        // A text file named .zip and a real ZIP holding no log cover the two rejection messages.
        File notZip = Files.writeString(dir.resolve("notzip.zip"), "no zip").toFile();
        Files.writeString(Files.createDirectories(dir.resolve("nologs")).resolve("readme.txt"), "no logs");
        File noLogs = SampleZip.zip(dir.resolve("nologs").toFile(), dir.resolve("nologs.zip").toFile());

        open(notZip);
        assertError(MessageFormat.format(MESSAGES.getProperty("INVALID_ZIP_FILE"), notZip.getAbsolutePath()));
        open(noLogs);
        // The two messages format the path differently: absolute for the invalid file, as given
        // for the ZIP without logs.
        assertError(MessageFormat.format(MESSAGES.getProperty("XML_WAS_NOT_FOUND"), noLogs.getPath()));
        assertTrue(labeled(Labels.WELCOME_MESSAGE.toString()).isVisible());
        assertTrue(dataSelection().stream().allMatch(MenuItem::isDisable));
    }

    @Test
    @Order(3)
    void openingAZipShowsDomainsTasksAndTheZipReport() {
        open(SampleZip.deu());

        // fx runs the read on the FX thread and waits up to 5 seconds for its result.
        List<String> columns = fx(() -> domainColumns().stream()
                .map(c -> ((Labeled) c.getChildren().get(0)).getText()).toList());
        assertEquals(List.of("LITERACY", "NUMERACY", "PROBLEM SOLVING"), columns);
        ListView<?> literacy = (ListView<?>) domainColumns().get(0).getChildren().get(1);
        // The blocks with logs (L11, L24) are enabled and chosen, the others disabled.
        assertTrue(literacy.getItems().stream().map(t -> (TaskModel) t).allMatch(t ->
                t.isDisabled() != t.isSelected() && t.isSelected() == Set.of(11, 24).contains(t.getBlockId())));
        String report = labeledById("zipStatisticsLabel").getText();
        assertTrue(report.contains("Name of the input file: DEU.zip"), report);
        assertTrue(report.contains("Number of test takers: 4"), report);
        // Loading leaves the ZIP report modal open, and the data selection menu items are now
        // enabled.
        assertTrue(SceneNavigator.getModal().isShowing());
        assertFalse(dataSelection().stream().anyMatch(MenuItem::isDisable));
        clickOn(labeled(Labels.CLOSE.toString()));
    }

    @Test
    @Order(4)
    void theVariablesOfferedFollowTheChosenTasks() {
        Pane problemSolving = domainColumns().get(2);
        // Child 3 of the column is pressed first and leaves every Email-specific variable
        // disabled; child 2 then enables all of them again.
        clickOn(problemSolving.getChildren().get(3));
        assertTrue(features("Email-specific").stream().allMatch(FeatureModel::isDisabled));
        clickOn(problemSolving.getChildren().get(2));
        assertTrue(features("Email-specific").stream().noneMatch(FeatureModel::isDisabled));
    }

    @Test
    @Order(5)
    void variablesViewShowsTreeGroupsTooltipsAndGuardsTheExport() {
        clickOn(labeled(Labels.NEXT_TO_VARIABLEVIEW.toString()));
        TreeView<?> tree = lookup("#treeView").queryAs(TreeView.class);
        // The tree has one entry per domain with chosen tasks, three here.
        assertEquals(3, tree.getRoot().getChildren().size());
        List<String> titles = fx(() -> featurePanes().stream()
                .map(p -> ((Labeled) p.getChildren().get(0)).getText()).toList());
        assertEquals(List.of("General Variables (all domains)",
                "Specific Variables (literacy/numeracy or problem solving)",
                "Navigation-specific Variables (problem solving and literacy)",
                "Email-specific Variables (problem solving)"), titles);
        FeatureModel first = features("General").get(0);
        Labeled cell = labeled(first.getName());
        // Each variable cell carries its feature's own tooltip text.
        assertEquals(first.getFeature().getTooltip(), cell.getTooltip().getText());

        for (Pane pane : featurePanes()) {
            // Child 3 of each pane is pressed, leaving no variable chosen, so export and the next
            // step are both disabled.
            press(pane.getChildren().get(3));
        }
        assertTrue(lookup("#exportButton").query().isDisable());
        assertTrue(lookup("#nextToDataVisualizer").query().isDisable());
        // Child 2 of the General pane chooses all its variables, which enables export again.
        clickOn(featurePanes().get(0).getChildren().get(2));
        assertTrue(features("General").stream().allMatch(FeatureModel::isSelected));
        assertFalse(lookup("#exportButton").query().isDisable());
        // a group leaving the list takes only its own chosen variables out of the count
        List<ParentModel<FeatureModel>> groups = Context.getInstance().getContextObject("variablesEngine");
        // The group is removed on the FX thread; export stays enabled because the General
        // variables are still chosen.
        interact(() -> groups.removeIf(g -> g.getName().equals("Email-specific")));
        assertFalse(lookup("#exportButton").query().isDisable());
    }

    @Test
    @Order(6)
    void exportsAggregatedVariablesWithProgressAndTheSavedFileMessage() throws Exception {
        File csv = dir.resolve("out.csv").toFile();
        export(csv, () -> VariableInteractor.createResultFile(csv));
        List<String> rows = Files.readAllLines(csv.toPath());
        // One header row and one row for each of the four test takers.
        assertEquals(5, rows.size());
        assertTrue(rows.get(0).startsWith("CNTRYID\tSEQID\tL11_C311B701_num_help\t"), rows.get(0));
        // Row 1 starts with 1001's country 276 and its first three values.
        assertTrue(rows.get(1).startsWith("276\t1001\t1\t1500\t9000\t"), rows.get(1));
        // Limit -1 keeps trailing empty cells, so a blank last value still counts and header and
        // row must match in width.
        assertEquals(rows.get(0).split("\t", -1).length, rows.get(1).split("\t", -1).length);
    }

    @Test
    @Order(7)
    void exportsTheRawLog() throws Exception {
        File txt = dir.resolve("raw.txt").toFile();
        export(txt, () -> VariableInteractor.createRawResultFile(txt));
        List<String> rows = Files.readAllLines(txt.toPath());
        assertEquals("CNTRYID\tSEQID\tbooklet_id\titem_id\tevent_name\tevent_type\ttimestamp\tevent_description",
                rows.get(0));
        assertEquals("276\t1001\tL11\t1\tservice\tinitialized\t0\tDutchWomen701", rows.get(1));
        // Every line, header included, has exactly the eight tab-separated fields.
        assertTrue(rows.size() > 100 && rows.stream().allMatch(r -> r.split("\t", -1).length == 8));
    }

    @Test
    @Order(8)
    void showsTheZipReportAgainAndAbout() {
        clickOn(labeled(Labels.BACK_TO_DOMAINVIEW.toString()));
        clickOn(labeled(Labels.ZIP_STATISTICS_BUTTON.toString()));
        // The report shows the same count as right after loading.
        assertTrue(labeledById("zipStatisticsLabel").getText().contains("Number of test takers: 4"));
        clickOn(labeled(Labels.CLOSE.toString()));
        menu(Labels.HELP_MENU, Labels.ABOUT);
        assertEquals(Labels.ABOUT_MODAL_TITLE.toString(), SceneNavigator.getModal().getTitle());
        // The about modal reports version 1.0.
        assertEquals("1.0", labeledById("versionLabel").getText());
        clickOn(labeled(Labels.CLOSE.toString()));
        assertFalse(SceneNavigator.getModal().isShowing());
    }

    @Test
    @Order(9)
    void helpStartsTheViewerOrTellsItIsMissing() {
        // Whether hh.exe is executable somewhere on PATH decides which outcome is expected, so the
        // test passes with or without it.
        boolean onPath = Arrays.stream(System.getenv("PATH").split(File.pathSeparator))
                .anyMatch(p -> new File(p, "hh.exe").canExecute());
        for (Labels item : new Labels[] {Labels.HELP, Labels.VARIABLE_DESCRIPTION}) {
            menu(Labels.HELP_MENU, item);
            // The menu action may queue more FX events before an error view appears.
            WaitForAsyncUtils.waitForFxEvents();
            if (onPath) {
                assertTrue(lookup("#errorLabel").queryAll().isEmpty());
            } else {
                assertError(MESSAGES.getProperty("HH_EXE_CAN_NOT_FOUND"));
            }
        }
    }

    @Test
    @Order(10)
    void exitEndsTheProgram() {
        // Fired, not clicked: the robot would wait for the ended FX thread after the click.
        MenuItem exit = lookup(".menu-bar").queryAs(MenuBar.class).getMenus().get(0).getItems().stream()
                .filter(i -> Labels.EXIT.toString().equals(i.getText())).findFirst().orElseThrow();
        // After a one-second pause, no thread named JavaFX Application Thread may remain.
        Platform.runLater(exit::fire);
        WaitForAsyncUtils.sleep(1, TimeUnit.SECONDS);
        assertTrue(Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getName().equals("JavaFX Application Thread")));
    }

    // What File > Open, the welcome button and a drop hand over; a failure escapes the FX thread.
    private void open(File zip) {
        // The call runs on the FX thread; waitForFxEvents returns once it and the events it queued
        // have run.
        Platform.runLater(() -> {
            try {
                BaseController.processInput(zip);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        WaitForAsyncUtils.waitForFxEvents();
    }

    // What the Export buttons do once the save dialog handed over a file.
    private void export(File file, Runnable create) throws Exception {
        // The folder stored here is the one the finished export names in its message, built below
        // the same way.
        Context.getInstance().addContextObject("export_dir", file.getParentFile().getAbsolutePath());
        // showProgressModal is private, so it is reached through reflection and opened before the
        // file is created.
        var showProgressModal = VariablesController.class.getDeclaredMethod("showProgressModal");
        showProgressModal.setAccessible(true);
        interact(() -> {
            try {
                showProgressModal.invoke(SceneNavigator.getController("VariablesView"));
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
            // The result file is created inside the same interact call, right after the progress
            // modal is shown.
            create.run();
        });
        String done = Labels.USER_INFORMATION_AFTER_EXTRACT.toString() + file.getParentFile().getAbsolutePath();
        // Waits up to 20 seconds for the message naming the export folder; the label then shows
        // 100% and the open button.
        WaitForAsyncUtils.waitFor(20, TimeUnit.SECONDS, () -> done.equals(labeledById("exportInfoLabel").getText()));
        assertEquals(Labels.PROCESSING_STATUS + "100%", labeledById("progressLabel").getText());
        assertTrue(lookup("#openButton").query().isVisible());
        clickOn(labeled(Labels.CLOSE.toString()));
    }

    private void menu(Labels menu, Labels item) {
        // Without a window manager, nothing gives the window the focus back when a modal closes.
        interact(stage::requestFocus);
        clickOn(labeled(menu.toString()));
        WaitForAsyncUtils.waitForFxEvents();
        clickOn(labeled(item.toString()));
        WaitForAsyncUtils.waitForFxEvents();
    }

    // A click on a button the scroll pane may hide.
    private void press(Node button) {
        interact(((ButtonBase) button)::fire);
    }

    private void assertError(String message) {
        WaitForAsyncUtils.waitForFxEvents();
        assertEquals(message, labeledById("errorLabel").getText());
        clickOn(labeled(Labels.CLOSE.toString()));
        // After Close, no error label may remain in the scene.
        assertTrue(lookup("#errorLabel").queryAll().isEmpty());
    }

    private List<MenuItem> dataSelection() {
        // The second menu of the bar holds the data selection items.
        return lookup(".menu-bar").queryAs(MenuBar.class).getMenus().get(1).getItems();
    }

    private List<Pane> domainColumns() {
        // Both views use the id containerBox; the HBox holds the domain columns, the VBox the
        // variable group panes.
        return children(lookup("#containerBox").match(n -> n instanceof HBox).query());
    }

    private List<Pane> featurePanes() {
        return children(lookup("#containerBox").match(n -> n instanceof VBox).query());
    }

    @SuppressWarnings("unchecked")
    private List<FeatureModel> features(String group) {
        List<ParentModel<FeatureModel>> groups = Context.getInstance().getContextObject("variablesEngine");
        // orElseThrow fails the calling test when no group has that name.
        return groups.stream().filter(g -> g.getName().equals(group)).findFirst().orElseThrow().getChildren();
    }

    @SuppressWarnings("unchecked")
    private static List<Pane> children(Node box) {
        // The cast goes through List<?> because a list of Node cannot be cast to a list of Pane
        // directly.
        return (List<Pane>) (List<?>) ((Pane) box).getChildren();
    }

    private Labeled labeled(String text) {
        return lookup(n -> n instanceof Labeled && n.isVisible() && text.equals(((Labeled) n).getText()))
                .queryAs(Labeled.class);
    }

    private Labeled labeledById(String id) {
        return lookup("#" + id).queryAs(Labeled.class);
    }

    private <T> T fx(Callable<T> callable) {
        return WaitForAsyncUtils.waitForAsyncFx(5000, callable);
    }

}
