package testutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the sample logs of samples/DEU into a ZIP as a user makes it
 * ({@code cd samples && zip -r ../DEU.zip DEU}). The tests run from the repository root.
 */
public final class SampleZip {

	private SampleZip() {
	}

	/**
	 * @return 001_plugin/target/DEU.zip holding DEU/&lt;id&gt;-&lt;block&gt;-Log.xml; its base name gives CNTRYID 276
	 */
	public static File deu() {
		return zip(new File("samples/DEU"), new File("001_plugin/target/DEU.zip"));
	}

	/**
	 * Zips the files of a folder under the folder's name.
	 */
	public static File zip(File folder, File zipFile) {
		File[] files = folder.listFiles();
		if (files == null) {
			throw new IllegalStateException("No folder " + folder.getAbsolutePath());
		}
		java.util.Arrays.sort(files);
		zipFile.getParentFile().mkdirs();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			for (File file : files) {
				out.putNextEntry(new ZipEntry(folder.getName() + "/" + file.getName()));
				out.write(Files.readAllBytes(file.toPath()));
				out.closeEntry();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return zipFile;
	}
}
