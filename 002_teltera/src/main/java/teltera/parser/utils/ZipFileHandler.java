package teltera.parser.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import teltera.errorhandling.LDAErrorCode;
import teltera.errorhandling.LDARuntimeException;

/**
 * Helper class to handle a zip file.
 * <p>Get filenames in a Zip file and the content of one of the zipped
 * file.
 * 
 */
public final class ZipFileHandler
{
	/**
	 * 1024*1024*1200 = 1,258,291,200 bytes, which still fits in int before widening to long. Since
	 * the size check uses strict less-than, a file of exactly this size is rejected.
	 */
	public static final long MAXIMAL_ZIP_FILE_SIZE = (1024*1024*1200); // ca 1200 MB
	
	/**
	 * One shared handler; newInstance replaces it only when a different path string is passed.
	 */
	private static ZipFileHandler zipFileHandler = null;
	private final File zip;
	private final ZipFile zipFile;
	private final String zipFileName;
	
	private ZipFileHandler(String zipFileName) throws IOException
	{
		this.zip = new File(zipFileName);
		// Existence is checked before size because File.length() returns 0 for a missing file,
		// which would pass the size check.
		if (!zip.exists()) throw new LDARuntimeException(LDAErrorCode.ZIPFILE_NOT_EXIST, zip.getAbsolutePath());
		if (!checkInputFileSize(zip)) throw new LDARuntimeException(LDAErrorCode.LARGE_ZIP_NOT_ALLOWED, MAXIMAL_ZIP_FILE_SIZE);
		try{
			// ZipException is a subclass of IOException, so it must be caught first to report an
			// invalid archive separately from an unreadable one.
			this.zipFile = new ZipFile(zip);
		} catch (ZipException ex) {
			throw new LDARuntimeException(LDAErrorCode.INVALID_ZIP_FILE, zip.getAbsolutePath());
		}catch (IOException ex) {
			throw new LDARuntimeException(LDAErrorCode.ZIPFILE_CAN_NOT_BE_OPENED, zip.getAbsolutePath());
		}
		// The path is kept as given, not made absolute, so "a.zip" and "./a.zip" count as
		// different files in newInstance.
		this.zipFileName = zipFileName;
	}
	/**
	 * Check the size of the zip file.
	 * @param inputFile	The file that should be checked.
	 * @return True, when the size of the input file is OK.
	 */
	public static boolean checkInputFileSize(File inputFile)
	{
		return inputFile.length() < MAXIMAL_ZIP_FILE_SIZE;
	}
	/**
	 * Return a list of ZipEntries.
	 * @return	A {@linkplain List} of all {@linkplain ZipEntry} items.
	 */
	public List<ZipEntry> getZipEntries()
	{
		LinkedList<ZipEntry> result = new LinkedList<>();
		Enumeration<? extends ZipEntry> entries = this.zipFile.entries();
	    while(entries.hasMoreElements()) { 
	    	ZipEntry entry = entries.nextElement();
			result.add(entry);
	    }
	    return result;
	}
	/**
	 * Generate a list of zip entries, which match the given file name pattern.
	 * @param fileNamePattern The pattern to match zip entries file names against.
	 * @return The {@linkplain List} containing all file names.
	 */
	public List<ZipEntry> getZipEntries(String fileNamePattern)
	{
		LinkedList<ZipEntry> result = new LinkedList<>();
		Enumeration<? extends ZipEntry> entries = this.zipFile.entries();
	    while(entries.hasMoreElements()) { 
	    	ZipEntry entry = entries.nextElement();
	    	// String.matches needs the regex to match the whole entry name, including any
	    	// directory prefix, not just a substring.
	    	if (entry.getName().matches(fileNamePattern)) {
	    		result.add(entry);
	    	}
	    }
	    return result;
	}
	/**
	 * Get the content of a zipped file as String object.
	 * @param entry	The entry of the file.
	 * @return	The content of the file as a {@code String} value.
	 * @throws IOException The exception occurs, if the file can not be read.
	 */
	public String getZipEntryContent(ZipEntry entry) throws IOException
	{
		StringBuffer sb = Utils.getStringBuffer();
		BufferedReader br = new BufferedReader(
				new InputStreamReader(this.zipFile.getInputStream(entry),"UTF-8"));
		String line;
        // readLine drops line terminators, so each line is ended with "\n" again.
        try {
            while ((line = br.readLine()) != null) {   
                sb.append(line).append('\n');
            }
        } finally {
            br.close();
        }
        return sb.toString();
	}
	/**
	 * Readout the length of the zip file.
	 * @return Thre length of the file.
	 */
	public long getZipFileSize()
	{
		return this.zip.length();
	}
	/**
	 * Readout the path of the file.
	 * @return The path of the zip file as it was given.
	 */
	public String getZipFilePath()
	{
		return zipFileName;
	}
	/**
	 * Readout the name to zip file.
	 * @return The file name of the zip file.
	 */
	public String getZipFileName()
	{
		Path p = Paths.get(zip.getAbsolutePath());
		String fileName= p.getFileName().toString();
		return fileName;
	}	
	/**
	 * Readout the name to zip file without its extension.
	 * @return The file name of the zip file without extension.
	 */
	public String getZipFileBaseName()
	{
		Path p = Paths.get(zip.getAbsolutePath());
		String fileName= p.getFileName().toString();
		// Only the last dot counts: "data.tar.zip" gives "data.tar", a name without a dot is
		// returned whole, and ".zip" gives "".
		int extensionIndex = fileName.lastIndexOf(".");
		if (extensionIndex < 0) {
			return fileName;
		}
		return fileName.substring(0,extensionIndex);
	}
	/**
	 * Return an instance of the {@linkplain ZipFileHandler}.
	 * @param zipFileName The name of the file.
	 * @return The instance of the {@linkplain ZipFileHandler}.
	 * @throws IOException	Declared for the creation of the {@linkplain ZipFile} instance.
	 * @throws RuntimeException	The exception occures, when the file does not exist, is too large
	 * 							or can not be opened as a {@linkplain ZipFile}.
	 */
	public static ZipFileHandler newInstance(String zipFileName) throws IOException, RuntimeException
	{
		// Reuses the open handler for the same path string; otherwise a new handler is built,
		// which can throw LDARuntimeException, and the previous one's zip file is closed.
		if (zipFileHandler==null)	{
			zipFileHandler = new ZipFileHandler(zipFileName);
		} else {
			if (!zipFileHandler.zipFileName.equals(zipFileName)){
				ZipFileHandler previous = zipFileHandler;
				zipFileHandler = new ZipFileHandler(zipFileName);
				previous.zipFile.close();
			}
		}
		return zipFileHandler;
	}
	/**
	 * Reset the instance of the {@linkplain ZipFileHandler} and close its zip file.
	 * @throws IOException
	 */
	public static void reset() throws IOException
	{
		if (zipFileHandler!=null){
			zipFileHandler.zipFile.close();
		}
		zipFileHandler = null;
	}
}
