/*
 * Builds the default input and output folders as LDA/input and LDA/output under the user's default
 * directory from Swing's FileSystemView, creating them when missing and returning the File either
 * way.
 */
package utils;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

public class FileHandlerHelper {

    public static File createDefaultInputDirectory() {
        return createDirectory("input");
    }

    public static File createDefaultOutputDirectory() {
        return createDirectory("output");
    }

    private static File createDirectory(String dir) {
        String directoryPath = FileSystemView.getFileSystemView().getDefaultDirectory().getPath();
        directoryPath = directoryPath + File.separatorChar + "LDA" + File.separatorChar + dir;
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        return directory;
    }

}
