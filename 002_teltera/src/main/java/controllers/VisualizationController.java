package controllers;

/**
 * Visual screening of the chosen variables.
 */
public class VisualizationController extends BaseController {

    public void extractData() {
    }
}
