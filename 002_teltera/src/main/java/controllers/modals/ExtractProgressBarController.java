package controllers.modals;

/**
 * Modal that follows the progress of an export.
 */
public class ExtractProgressBarController extends BaseModalController {

    public void progressBarReset() {
    }
}
