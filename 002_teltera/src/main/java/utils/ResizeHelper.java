/*
 * Sets layout constraints on a node: either all four AnchorPane anchors, where a null value
 * removes that anchor, or HBox growth so the node takes spare horizontal space.
 */
package utils;

import javafx.scene.Node;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;

public class ResizeHelper {
    public static void HandleAnchorPaneNodeSizes(Node node, Double topPosition, Double rightPosition, Double bottomPosition, Double leftPosition) {
        AnchorPane.setTopAnchor(node, topPosition);
        AnchorPane.setRightAnchor(node, rightPosition);
        AnchorPane.setBottomAnchor(node, bottomPosition);
        AnchorPane.setLeftAnchor(node, leftPosition);
    }

    public static void HandleHBoxNodeSize(Node node) {

        HBox.setHgrow(node , Priority.ALWAYS);
    }
}
