package testutil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the sample logs of samples/DEU, or tiny logs built here, into a ZIP as a user makes it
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

	/** One CITEM whose ItemContext holds the events "Type Time value". */
	public static String citem(int citemSequence, int contextSequence, String... events) {
		StringBuilder context = new StringBuilder("<itemContext Sequence=\"" + contextSequence + "\"><itemTrace>");
		for (String event : events) {
			String[] p = event.split(" ", 3);
			context.append("<taoEvent Name=\"stimulus\" Type=\"" + p[0] + "\" Time=\"" + p[1] + "\">" + p[2] + "</taoEvent>");
		}
		context.append("</itemTrace></itemContext>");
		String encoded = URLEncoder.encode(context.toString(), StandardCharsets.UTF_8).replace("+", "%20");
		return "<tao:CITEM tao:SEQUENCE=\"" + citemSequence + "\"><tao:ITEMBEHAVIOR tao:LISTENERNAME=\"ItemContext\" tao:LISTENERVALUE=\""
				+ encoded + "\"/></tao:CITEM>";
	}

	/**
	 * Writes each "id-block" log (its CITEMs) to 001_plugin/target/name and zips them as name.zip.
	 */
	public static File zip(String name, Map<String, String> logs) throws IOException {
		File folder = new File("001_plugin/target/" + name);
		folder.mkdirs();
		for (Map.Entry<String, String> log : logs.entrySet()) {
			Files.writeString(new File(folder, log.getKey() + "-Log.xml").toPath(), "<tao:TEST>" + log.getValue() + "</tao:TEST>");
		}
		return zip(folder, new File("001_plugin/target/" + name + ".zip"));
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
