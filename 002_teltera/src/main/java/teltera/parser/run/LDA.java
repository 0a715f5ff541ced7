package teltera.parser.run;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.zip.ZipEntry;

import teltera.errorhandling.LDAErrorCode;
import teltera.errorhandling.LDARuntimeException;
import teltera.parser.container.Event;
import teltera.parser.container.User;
import teltera.parser.container.VariablesContainer;
import teltera.parser.domain.Domain;
import teltera.parser.feature.CompareFeaturesByTypeAndName;
import teltera.parser.feature.Feature;
import teltera.parser.feature.FeatureType;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;
import teltera.parser.utils.ZipFileHandler;

/**
 * Common parent for all LDA facades.
 */
public abstract class LDA {

	private final String name;
	private final Domain[] domains;
	private final Class<? extends FeatureType>[] typeList;

	private double progressValue;
	private volatile boolean interruptProcessing;
	private final StringBuffer ZIPStatistics;
	private final StringBuffer unparsedFiles;
	private final Map<String, List<ZipEntry>> userToXmls;
	private ZipFileHandler zipHandler;

	private static final Map<String, String> countryMap = initCountryMap();

	/**
	 * Create new LDA facade to use.
	 * 
	 * @param name
	 *            the name of the facade
	 * @param featureTypes
	 *            the supported feature types
	 * @param domains
	 *            the supported domains
	 */
	protected LDA(String name, Class<? extends FeatureType>[] featureTypes, Domain[] domains) {
		super();
		this.name = name;
		this.typeList = featureTypes;
		this.domains = domains;
		this.userToXmls = new TreeMap<String, List<ZipEntry>>();

		this.progressValue = 0.0;
		this.ZIPStatistics = new StringBuffer();
		this.unparsedFiles = new StringBuffer();

		Utils.getLogger().log(Level.CONFIG, "LDA: " + getClass().getSimpleName() + " is created.");
	}

	/**
	 * Return the name of the analytic.
	 * 
	 * @return the name of the analytic
	 */
	public final String getName() {
		return name;
	}

	/**
	 * Return the supported feature types in the analytic.
	 * 
	 * @return the supported feature types
	 */
	public final Class<? extends FeatureType>[] getFeatureTypes() {
		return typeList;
	}

	/**
	 * Set the progress value of the processing. Parameter should be in [0;1].
	 * 
	 * @param value
	 *            the new progress value
	 */
	protected final synchronized void setProgressValue(double value) {
		// Values outside [0;1] are rejected with an exception, so callers must keep progress / max
		// within range.
		if ((value < 0.0) || (1.0 < value)) {
			throw new RuntimeException("The progress value has to be in [0;1].");
		}
		progressValue = value;
	}

	/**
	 * Returns the progress value of the processing in [0;1].
	 * 
	 * @return the progress value of the processing in [0;1]
	 */
	public final synchronized double getProgressValue() {
		return progressValue;
	}

	/**
	 * Returns the ZIP statistics.
	 * 
	 * @return the ZIP statistics
	 */
	public final String getZIPStatistics() {
		return ZIPStatistics.toString();
	}

	/**
	 * Append text to ZIP statistics.
	 * 
	 * @param text
	 *            the text to append to ZIP statistics
	 */
	protected final void appendZIPStatistics(String text) {
		ZIPStatistics.append(text);
	}

	/**
	 * Clear ZIP statistics content.
	 */
	protected final void clearZIPStatistics() {
		ZIPStatistics.setLength(0);
	}

	/**
	 * Process input before dumping events.
	 * 
	 * @param zipFileName
	 *            the string path of the zip file
	 * @return the selected domains
	 */
	public final Domain[] processInput(String zipFileName) {
		// Clears everything from a previous ZIP before scanning. Task flags are reset first, so
		// only state set while scanning this ZIP remains.
		userToXmls.clear();
		for (Domain domain : domains) {
			for (Task[][] block : domain.getTasks()) {
				for (Task[] unit : block) {
					for (Task task : unit) {
						task.setSelectable(false);
						task.setSelected(false);
					}
				}
			}
		}

		try {
			ZipFileHandler.reset();

			// Stored in a field because extract and dumpEvents read it; processInput must have run
			// before either of them.
			zipHandler = ZipFileHandler.newInstance(zipFileName);
			Utils.getLogger().log(Level.INFO, zipFileName + " file was set for processing...");

			int[] numberOfXMLFiles = new int[domains.length];
			parseZipInputFile(zipHandler, domains, numberOfXMLFiles);

			int numberOfXMLs = 0;
			for (int numberOfXML : numberOfXMLFiles) {
				numberOfXMLs += numberOfXML;
			}
			// A ZIP with no file accepted by any domain is rejected rather than producing empty
			// output.
			if (0 == numberOfXMLs) {
				throw new LDARuntimeException(LDAErrorCode.XML_WAS_NOT_FOUND, zipFileName);
			}

			addZIPStatistics(zipHandler.getZipFilePath(), zipHandler, domains, numberOfXMLFiles);
		} catch (IOException e) {
			Utils.logException(e);
			// Checked I/O failures are logged and rethrown unchecked, so callers see only runtime
			// exceptions.
			throw new RuntimeException(e);
		} catch (RuntimeException e) {
			Utils.logException(e);
			throw e;
		}
		return domains;
	}

	/**
	 * Extract all features (not only which is selected) for each test taker and
	 * return the features' variables container.
	 * 
	 * @param zipFileName
	 *            the string path of the zip file
	 * @throws IOException
	 *             if the file cannot be found, or an I/O error occurs
	 * @throws RuntimeException
	 *             if the file is not a valid ZIP file
	 * @throws IllegalAccessException
	 *             if the features cannot be instantiated
	 * @throws InstantiationException
	 *             if the features cannot be instantiated
	 * @return the extracted features' variables container
	 */
	public final VariablesContainer extractAllFeatures(String zipFileName) throws IOException, RuntimeException,
			InstantiationException, IllegalAccessException {
		interruptProcessing = false;
		setProgressValue(0.0);
		double progressValue = 0.0;
		int maxProgressValue = 0;
		VariablesContainer container = VariablesContainer.getInstance();
		container.deleteContent();

		ZipFileHandler zipHandler = ZipFileHandler.newInstance(zipFileName);
		Map<String, List<ZipEntry>> user2xmls = new TreeMap<String, List<ZipEntry>>();
		// Registering a file selects every task of its block; a task that was already selectable
		// gets its selection back afterwards, as the export follows it.
		Map<Task, Boolean> selection = new HashMap<Task, Boolean>();
		for (Domain domain : domains) {
			for (Task[][] block : domain.getTasks()) {
				for (Task[] unit : block) {
					for (Task task : unit) {
						if (task.isSelectable()) {
							selection.put(task, task.isSelected());
						}
					}
				}
			}
		}
		for (ZipEntry zipEntry : zipHandler.getZipEntries()) {
			if (zipEntry.isDirectory()) {
				continue;
			}

			String xmlFileName = new File(zipEntry.getName()).getName();
			String userId = null;
			for (Domain domain : domains) {
				if (domain.isCapableForFile(xmlFileName)) {
					// If several domains accept the same file name, the user id from the last
					// matching domain wins.
					userId = domain.getUserName(xmlFileName);
					domain.registerTask(xmlFileName);
				}
			}

			if (userId != null) {
				List<ZipEntry> xmls = user2xmls.get(userId);
				if (xmls == null) {
					xmls = new LinkedList<ZipEntry>();
					user2xmls.put(userId, xmls);
				}
				xmls.add(zipEntry);
			}
		}
		for (Entry<Task, Boolean> taskSelection : selection.entrySet()) {
			taskSelection.getKey().setSelected(taskSelection.getValue());
		}

		List<Class<?>> featureClasses = Utils.getClassesByType(Feature.class);
		Feature[] features = new Feature[featureClasses.size()];
		int idx = 0;
		for (Class<?> featureClass : featureClasses) {
			Feature feature = (Feature) featureClass.newInstance();
			features[idx] = feature;
			idx++;
		}
		Arrays.sort(features, new CompareFeaturesByTypeAndName());

		// Headers are added for every selectable task, not just selected ones, and each (task,
		// feature) pair counts one progress step. Example: 12 such pairs and 5 users give
		// maxProgressValue = 60.
		for (Domain domain : domains) {
			for (int blockIndex = 0; blockIndex < domain.getTasks().length; blockIndex++) {
				for (Task[] unit : domain.getTasks()[blockIndex]) {
					for (Task task : unit) {
						for (Feature feature : features) {
							if (task.isSelectable() && task.isCapableFor(feature)) {
								feature.setSelectable(true);
								feature.setSelected(true);
								maxProgressValue++;

								String[] values = feature.getValues(task.getClass(), null);
								for (int valueId = 0; valueId < values.length; valueId++) {
									container.addHeader(domain.getRawName() + domain.getBlockIds()[blockIndex] + "_"
											+ task.getRawName() + "_" + feature.getRawName()
											+ (feature.getSize() == 1 ? "" : "_" + (valueId + 1)));
								}
							}
						}
					}
				}
			}
		}
		maxProgressValue *= user2xmls.size();

		// User entries come from a TreeMap, so rows are added in ascending user id order.
		for (Entry<String, List<ZipEntry>> userEntry : user2xmls.entrySet()) {
			@SuppressWarnings("unchecked")
			User<Event>[] user = new User[domains.length];
			for (ZipEntry zipEntry : userEntry.getValue()) {
				for (int domainIdx = 0; domainIdx < domains.length; domainIdx++) {
					if (user[domainIdx] == null) {
						user[domainIdx] = new User<Event>(userEntry.getKey());
					}

					if (domains[domainIdx].isCapableForFile(new File(zipEntry.getName()).getName())) {
						domains[domainIdx].parse(user[domainIdx], zipHandler, zipEntry);

						Utils.getLogger().log(Level.INFO, zipEntry.getName() + " is parsed for extracting features.");
					}
				}
			}

			for (int domainIdx = 0; domainIdx < domains.length; domainIdx++) {
				for (int bookletIdx = 0; bookletIdx < domains[domainIdx].getTasks().length; bookletIdx++) {
					// itemCounter runs across all units of a booklet and is never reset per unit.
					// It is the flat item index used to look up error codes and events for that
					// booklet.
					int itemCounter = 0;
					for (int taskIdx = 0; taskIdx < domains[domainIdx].getTasks()[bookletIdx].length; taskIdx++) {
						for (int itemIdx = 0; itemIdx < domains[domainIdx].getTasks()[bookletIdx][taskIdx].length; itemIdx++) {
							Task item = domains[domainIdx].getTasks()[bookletIdx][taskIdx][itemIdx];
							String errorCode = user[domainIdx].getErrorCode(bookletIdx, itemCounter);
							if (errorCode != null) {
								Utils.getLogger().log(
										Level.WARNING,
										Utils.getProperty(LDAErrorCode.EXTRACTING_ERROR, errorCode, user[domainIdx].getId()
												+ "-" + domains[domainIdx].getRawName() + domains[domainIdx].getBlockIds()[bookletIdx]
												+ "-Log.xml", (taskIdx + 1), (itemIdx + 1), item.getName()));
							}

							for (Feature feature : features) {
								if (interruptProcessing) {
									setProgressValue(1.0);
									return null;
								}

								if ((item.isSelectable()) && (item.isCapableFor(feature)) && (feature.isSelectable())
										&& (feature.isSelected())) {
									Map<Integer, Collection<Event>> taskToEvents = (user == null) ? null : user[domainIdx]
											.getTaskToEvent(bookletIdx);
									Collection<Event> events = (taskToEvents == null) ? null : taskToEvents.get(itemCounter);

									// Filters run only when the log has no error code for this
									// item. The first matching filter wins, and its code is kept
									// for the item's remaining features.
									if (errorCode == null && events != null) {
										ErrorFilter[] filters = getFilters();
										for (ErrorFilter filter : filters) {
											if (filter.isMatch(events)) {
												errorCode = filter.getErrorCode();
												break;
											}
										}
									}

									String[] values = feature.getValues(item.getClass(), (taskToEvents == null) ? null
											: postProcess(item.getClass(), events));

									String header = domains[domainIdx].getRawName() + domains[domainIdx].getBlockIds()[bookletIdx] + "_"
											+ item.getRawName() + "_" + feature.getRawName();
									for (int valueIdx = 0; valueIdx < values.length; valueIdx++) {
										// When an error code is present, it replaces every value
										// of the feature so the column count stays the same.
										values[valueIdx] = (errorCode == null) ? values[valueIdx] : errorCode;

										if (values.length > 1) {
											container.addValue(user[domainIdx].getId(), header + "_" + (valueIdx + 1),
													values[valueIdx]);
										} else {
											container.addValue(user[domainIdx].getId(), header, values[valueIdx]);
										}
									}

									progressValue += 1.0;
									setProgressValue(progressValue / maxProgressValue);
								}
							}

							itemCounter++;
						}
					}
				}
			}
		}

		setProgressValue(1.0);
		if (unparsedFiles.length() > 0) {
			Utils.getLogger().log(Level.WARNING, "Unparsed Files in the ZIP:\n" + unparsedFiles.toString());
		}
		return container;
	}

	/**
	 * Counts, per domain, the files that domain accepts and groups entries by user in userToXmls.
	 * A file accepted by two domains is counted in both, so the parsed total can exceed the number
	 * of distinct files.
	 */
	private void parseZipInputFile(ZipFileHandler zipHandler, Domain[] domains, int[] numberOfXMLFiles) {
		setProgressValue(0.0);

		unparsedFiles.delete(0, unparsedFiles.length());
		for (ZipEntry zipEntry : zipHandler.getZipEntries()) {
			if (zipEntry.isDirectory()) {
				continue;
			}

			boolean canBeParsed = false;
			String fName = new File(zipEntry.getName()).getName();

			for (int dIndex = 0; dIndex < domains.length; dIndex++) {
				if (domains[dIndex].isCapableForFile(fName)) {
					numberOfXMLFiles[dIndex]++;
					domains[dIndex].registerTask(fName);
					addZipEntry(domains[dIndex].getUserName(fName), zipEntry);
					canBeParsed = true;
				}
			}

			// Non-directory entries no domain accepts are collected, one tab-indented line each,
			// and logged as a warning after extraction or dumping.
			if (!canBeParsed) {
				unparsedFiles.append("\t" + fName + "\n");
			}
		}
	}

	/**
	 * Returns the intersection of features which can be extracted from the
	 * input with the presented features.
	 * 
	 * @param domains
	 *            the processing domains
	 * @param features
	 *            the presented features
	 * @return the intersection of features which can be extracted
	 */
	public final Feature[] getFeatures(Domain[] domains, Feature[] features) {
		setProgressValue(0.0);

		// A feature stays selectable only if at least one selectable and selected task can compute
		// it. Becoming selectable again does not change its selected flag.
		for (Feature feature : features) {
			boolean isSelectable = false;
			for (Domain domain : domains) {
				for (Task[][] block : domain.getTasks()) {
					for (Task[] unit : block) {
						for (Task task : unit) {
							if ((task.isSelectable()) && (task.isSelected()) && (task.isCapableFor(feature))) {
								isSelectable = true;
							}
						}
					}
				}
			}

			if (!isSelectable) {
				feature.setSelectable(false);
				feature.setSelected(false);
			} else if (!feature.isSelectable()) {
				feature.setSelectable(true);
			}

			Utils.getLogger().log(
					Level.INFO,
					feature.getClass().getSimpleName() + " feature can " + ((feature.isSelectable()) ? "" : "not ")
							+ "be extracted.");
		}

		return features;
	}

	/**
	 * Extract appropriate features from the tasks with the ascending of type
	 * and name.
	 * 
	 * @param domains
	 *            the processing domains
	 * @throws IllegalAccessException
	 *             if the features cannot be instantiated
	 * @throws InstantiationException
	 *             if the features cannot be instantiated
	 * @return an array with extracted features
	 */
	public final Feature[] getFeatures(Domain[] domains) throws InstantiationException, IllegalAccessException {
		setProgressValue(0.0);
		List<Class<?>> featureClasses = Utils.getClassesByType(Feature.class);

		Utils.getLogger().log(Level.CONFIG, "Found Feature classes: " + featureClasses);

		// New instances are created on every call, then sorted by type and name. extract writes
		// columns in the order of the array it is given.
		Feature[] result = new Feature[featureClasses.size()];
		int idx = 0;
		for (Class<?> featureClass : featureClasses) {
			Feature feature = (Feature) featureClass.newInstance();
			feature.setSelectable(false);
			for (Domain domain : domains) {
				Task[][][] blocks = domain.getTasks();
				for (Task[][] block : blocks) {
					for (Task[] unit : block) {
						for (Task task : unit) {
							if (task.isSelectable() && task.isSelected() && task.isCapableFor(feature)) {
								feature.setSelectable(true);
								feature.setSelected(true);
							}
						}
					}
				}
			}

			result[idx] = feature;

			Utils.getLogger().log(
					Level.CONFIG,
					feature.getClass().getSimpleName() + " feature can " + ((feature.isSelectable()) ? "" : "not ")
							+ "be extracted.");
			idx++;
		}
		Arrays.sort(result, new CompareFeaturesByTypeAndName());
		return result;
	}

	/**
	 * Extracts the given feature from the selected domains and tasks to an
	 * output stream. The output will be a TAB-separated stream.
	 * 
	 * @param domains
	 *            the domains containing the selected tasks
	 * @param features
	 *            the features to be extracted
	 * @param stream
	 *            the output stream
	 * @throws UnsupportedEncodingException
	 *             if the specified stream encoding is not supported
	 * @throws InstantiationException
	 *             if the features cannot be instantiated
	 * @throws IllegalAccessException
	 *             if the features cannot be instantiated
	 */
	public final void extract(Domain[] domains, Feature[] features, OutputStream stream)
			throws UnsupportedEncodingException, InstantiationException, IllegalAccessException {
		interruptProcessing = false;
		setProgressValue(0.0);
		double progressValue = 0.0;
		int maxProgressValue = 0;
		// zipHandler is set only by processInput, which must be called first.
		String filename = zipHandler.getZipFileBaseName();

		// Per user, one step per ZIP entry plus one per domain. Example: a user with 3 entries and
		// 2 domains adds 5 steps.
		for (Entry<String, List<ZipEntry>> xmlEntry : userToXmls.entrySet()) {
			maxProgressValue += xmlEntry.getValue().size();
			maxProgressValue += domains.length;
		}

		PrintWriter pw = new PrintWriter(new OutputStreamWriter(stream, "UTF-8"));
		pw.append("CNTRYID");
		pw.append("\tSEQID");

		// The header loop must visit domains, blocks, units, tasks and features in the same order
		// and with the same conditions as the per-user value loop below, or columns will not line
		// up.
		for (Domain domain : domains) {
			for (int blockIndex = 0; blockIndex < domain.getTasks().length; blockIndex++) {
				for (Task[] unit : domain.getTasks()[blockIndex]) {
					for (Task task : unit) {
						for (Feature feature : features) {
							if (interruptProcessing) {
								setProgressValue(1.0);
								pw.flush();
								pw.close();
								return;
							}

							if ((task.isSelected()) && (task.isCapableFor(feature)) && (feature.isSelectable())
									&& (feature.isSelected())) {
								String[] values = feature.getValues(task.getClass(), null);

								for (int valueId = 0; valueId < values.length; valueId++) {
									pw.append("\t" + domain.getRawName() + domain.getBlockIds()[blockIndex] + "_" + task.getRawName()
											+ "_" + feature.getRawName() + ((feature.getSize() == 1) ? "" : "_" + (valueId + 1)));
								}
							}
						}
					}
				}
			}
		}
		pw.println();
		pw.flush();

		for (Entry<String, List<ZipEntry>> entry : userToXmls.entrySet()) {
			@SuppressWarnings("unchecked")
			User<Event>[] user = new User[domains.length];

			// The ZIP base name becomes CNTRYID; if it is a key of countryMap, its numeric code is
			// written instead. Example: base name "DEU" gives "276".
			pw.append((((filename == null) || (!countryMap.containsKey(filename))) ? filename : countryMap.get(filename)));
			pw.append("\t" + entry.getKey());

			for (ZipEntry zipEntry : entry.getValue()) {
				progressValue += 1.0;

				for (int i = 0; i < domains.length; i++) {
					if (user[i] == null) {
						user[i] = new User<Event>(entry.getKey());
					}

					if (domains[i].isCapableForFile(new File(zipEntry.getName()).getName())) {
						if (interruptProcessing) {
							setProgressValue(1.0);
							pw.flush();
							pw.close();
							return;
						}

						domains[i].parse(user[i], zipHandler, zipEntry);

						Utils.getLogger().log(Level.INFO, zipEntry.getName() + " is parsed for extracting features.");
					}
				}

				pw.flush();
				setProgressValue(progressValue / maxProgressValue);
			}

			for (int i = 0; i < domains.length; i++) {
				progressValue += 1.0;

				for (int blockIndex = 0; blockIndex < domains[i].getTasks().length; blockIndex++) {
					// Flat task index across all units of the block, matching itemCounter in
					// extractAllFeatures.
					int taskCounter = 0;
					for (int unitId = 0; unitId < domains[i].getTasks()[blockIndex].length; unitId++) {
						for (Task task : domains[i].getTasks()[blockIndex][unitId]) {
							String errorCode = user[i].getErrorCode(blockIndex, taskCounter);
							if (errorCode != null) {
								Utils.getLogger().log(
										Level.WARNING,
										Utils.getProperty(LDAErrorCode.EXTRACTING_ERROR, errorCode, user[i].getId() + "-"
												+ domains[i].getRawName() + domains[i].getBlockIds()[blockIndex] + "-Log.xml",
												(unitId + 1), (taskCounter + 1), task.getName()));
							}

							for (Feature feature : features) {
								if (interruptProcessing) {
									setProgressValue(1.0);
									pw.flush();
									pw.close();
									return;
								}

								if ((task.isSelected()) && (task.isCapableFor(feature)) && (feature.isSelectable())
										&& (feature.isSelected())) {
									Map<Integer, Collection<Event>> taskToEvents = (user == null) ? null : user[i]
											.getTaskToEvent(blockIndex);
									Collection<Event> events = (taskToEvents == null) ? null : taskToEvents.get(taskCounter);

									// The first matching filter sets the error code, which then
									// replaces the values of this and all later features of the
									// same task.
									if (errorCode == null && events != null) {
										ErrorFilter[] filters = getFilters();
										for (ErrorFilter filter : filters) {
											if (filter.isMatch(events)) {
												errorCode = filter.getErrorCode();
												break;
											}
										}
									}

									String[] values = feature.getValues(task.getClass(),
											(taskToEvents == null) ? null : postProcess(task.getClass(), events));
									// An error code replaces each value, keeping one column per
									// value.
									for (String value : values) {
										pw.append("\t" + ((errorCode == null) ? value : errorCode));
									}
								}
							}

							taskCounter++;
						}
					}
				}

				pw.flush();
				setProgressValue(progressValue / maxProgressValue);
			}
			pw.println();
			pw.flush();
		}

		setProgressValue(1.0);
		pw.close();
		if (unparsedFiles.length() > 0) {
			Utils.getLogger().log(Level.WARNING, "Unparsed Files in the ZIP:\n" + unparsedFiles.toString());
		}
	}

	/**
	 * Dump log files' items to a file. The output will be a TAB-separated
	 * stream.
	 * 
	 * @param domains
	 *            the domains containing the selected tasks
	 * @param stream
	 *            the output stream
	 * @throws UnsupportedEncodingException
	 *             if the specified stream encoding is not supported
	 * @throws IllegalAccessException
	 *             if the log files cannot be parsed
	 * @throws InstantiationException
	 *             if the log files cannot be parsed
	 */
	public final void dumpEvents(Domain[] domains, OutputStream stream) throws UnsupportedEncodingException,
			IllegalAccessException, InstantiationException {
		interruptProcessing = false;
		setProgressValue(0.0);
		double progressValue = 0.0;
		int maxProgressValue = 0;
		String filename = zipHandler.getZipFileBaseName();
		// Resolved once, since every row of the dump comes from the same ZIP.
		String countryId = (((filename == null) || (!countryMap.containsKey(filename))) ? filename : countryMap.get(filename));

		for (Entry<String, List<ZipEntry>> xmlEntry : userToXmls.entrySet()) {
			maxProgressValue += xmlEntry.getValue().size();
			maxProgressValue += domains.length;
		}

		PrintWriter pw = new PrintWriter(new OutputStreamWriter(stream, "UTF-8"));
		pw.println("CNTRYID\tSEQID\tbooklet_id\titem_id\tevent_name\tevent_type\ttimestamp\tevent_description");

		for (Entry<String, List<ZipEntry>> xmlEntry : userToXmls.entrySet()) {
			@SuppressWarnings("unchecked")
			User<Event>[] user = new User[domains.length];
			for (ZipEntry zipEntry : xmlEntry.getValue()) {
				progressValue += 1.0;
				for (int i = 0; i < domains.length; i++) {
					if (user[i] == null) {
						user[i] = new User<Event>(xmlEntry.getKey());
					}

					if (domains[i].isCapableForFile(new File(zipEntry.getName()).getName())) {
						if (interruptProcessing) {
							setProgressValue(1.0);
							pw.flush();
							pw.close();
							return;
						}

						domains[i].parse(user[i], zipHandler, zipEntry);
						Utils.getLogger().log(Level.INFO, zipEntry.getName() + " is parsed for dumping events.");
					}
				}

				pw.flush();
				setProgressValue(progressValue / maxProgressValue);
			}

			for (int i = 0; i < domains.length; i++) {
				progressValue += 1.0;
				for (int blockIndex = 0; blockIndex < domains[i].getTasks().length; blockIndex++) {
					// Blocks with no parsed events for this user produce no rows.
					Collection<Event> events = user[i].getEvents(blockIndex);
					if (events == null) {
						continue;
					}
					// The indices are read in step with the events, one index per event.
					// getTaskIndices must yield at least as many elements as getEvents, or next()
					// throws.
					Iterator<Integer> indices = user[i].getTaskIndices(blockIndex).iterator();

					for (Event event : events) {
						if (interruptProcessing) {
							setProgressValue(1.0);
							pw.flush();
							pw.close();
							return;
						}

						pw.print(countryId);
						pw.print("\t");
						pw.print(user[i].getId());
						pw.print("\t");
						pw.print(domains[i].getRawName());
						pw.print(domains[i].getBlockIds()[blockIndex]);
						pw.print("\t");
						// Stored indices are 0-based; the written item_id is 1-based.
						pw.print(indices.next() + 1);
						pw.print("\t");
						pw.println(event);
					}
				}

				pw.flush();
				setProgressValue(progressValue / maxProgressValue);
			}
			pw.flush();
		}

		setProgressValue(1.0);
		pw.close();
		if (unparsedFiles.length() > 0) {
			Utils.getLogger().log(Level.WARNING, "Unparsed Files in the ZIP:\n" + unparsedFiles.toString());
		}
	}

	/**
	 * Format string and buffer the ZIP statistics part of the output.
	 * 
	 * @param zipFileName
	 *            the name of the ZIP file
	 * @param zipHandler
	 *            the ZIP file handler
	 * @param domains
	 *            the processing domains
	 * @param numberOfXMLFiles
	 *            the number of input files
	 */
	protected final void addZIPStatistics(String zipFileName, ZipFileHandler zipHandler, Domain[] domains,
			int[] numberOfXMLFiles) {

		File f = new File(zipFileName);
		// Sizes under 1024 bytes are shown raw. Sizes over 1024 KiB are shown in MBytes, the rest
		// in KBytes. Example: 3145728 bytes gives "3.00MBytes (3145728 Bytes)"; exactly 1048576
		// bytes stays "1024.00KBytes". Locale.US fixes the decimal point.
		double twoOnTen = 1024.0;
		String fileSize = "";
		if (zipHandler.getZipFileSize() < twoOnTen) {
			fileSize = zipHandler.getZipFileSize() + " Bytes";
		} else if ((zipHandler.getZipFileSize() / twoOnTen) > twoOnTen) {
			fileSize = String.format(Locale.US, "%.2f", ((zipHandler.getZipFileSize() / twoOnTen) / twoOnTen));
			fileSize += "MBytes (" + zipHandler.getZipFileSize() + " Bytes)";
		} else {
			fileSize = String.format(Locale.US, "%.2f", (zipHandler.getZipFileSize() / twoOnTen));
			fileSize += "KBytes (" + zipHandler.getZipFileSize() + " Bytes)";
		}

		// Statistics are rebuilt from scratch on each call rather than appended to earlier runs.
		clearZIPStatistics();
		// getParent() yields null for a bare file name, which is then printed as "null".
		appendZIPStatistics("Path of the input file: " + f.getParent());
		appendZIPStatistics("\n");
		appendZIPStatistics("Name of the input file: " + f.getName());
		appendZIPStatistics("\n");
		appendZIPStatistics("Input file size: " + fileSize);
		appendZIPStatistics("\n");
		appendZIPStatistics("Number of files in the input file: " + zipHandler.getZipEntries().size());
		appendZIPStatistics("\n");

		int numParsed = 0;
		for (int i = 0; i < domains.length; i++) {
			numParsed += numberOfXMLFiles[i];
		}
		appendZIPStatistics("Number of parsed input files: " + numParsed);
		appendZIPStatistics("\n");
		// Counts distinct user ids collected by parseZipInputFile, so it must run after that scan.
		appendZIPStatistics("Number of test takers: " + userToXmls.size());
		appendZIPStatistics("\n");

		for (int i = 0; i < domains.length; i++) {
			appendZIPStatistics("Number of files in " + domains[i].getName() + " domain: " + (numberOfXMLFiles[i]));
			appendZIPStatistics("\n");
		}
	}

	/**
	 * Append the given zipEntry to the uName in the userToXmls map.
	 * 
	 * @param uName
	 *            the name of the test taker
	 * @param zipEntry
	 *            the entry to be added
	 */
	private final void addZipEntry(String uName, ZipEntry zipEntry) {
		List<ZipEntry> list = userToXmls.get(uName);
		if (list == null) {
			list = new LinkedList<ZipEntry>();
			userToXmls.put(uName, list);
		}
		list.add(zipEntry);
	}

	/**
	 * Returns a set of user names.
	 * 
	 * @return a set of user names
	 */
	protected final Set<String> getUserNames() {
		return userToXmls.keySet();
	}

	/**
	 * Interrupt the current processing.
	 */
	public final void interruptProcessing() {
		// Checked between parsing steps and features; each processing method clears it on entry,
		// so an interrupt only affects the run in progress.
		interruptProcessing = true;
	}

	/**
	 * Resets the progress value to 0.
	 */
	public final void resetProgressValue() {
		progressValue = 0.0;
	}

	/**
	 * Post process the given list of events for a given Task class.
	 * 
	 * @param taskClass
	 *            the Task class
	 * @param events
	 *            the list of events
	 * @return the post processed list of events
	 */
	public abstract Collection<Event> postProcess(Class<? extends Task> taskClass, Collection<Event> events);

	/**
	 * Returns the error filters of the analytics.
	 * 
	 * @return the error filters
	 */
	protected abstract ErrorFilter[] getFilters();

	/**
	 * Base class for all filters.
	 */
	public abstract class ErrorFilter {
		private final String error;

		/**
		 * Create new filter.
		 * 
		 * @param error
		 *            the returned error value if filter matches
		 */
		protected ErrorFilter(String error) {
			this.error = error;
		}

		/**
		 * Return true if the filter matches with the list of events.
		 * 
		 * @param events
		 *            the list of events
		 * @return true if the filter matches
		 */
		public abstract boolean isMatch(Collection<Event> events);

		/**
		 * Returns the error code.
		 * 
		 * @return the error code
		 */
		public String getErrorCode() {
			return error;
		}
	}

	/**
	 * Initialize country map.
	 * 
	 * @return the initialized map
	 */
	private static Map<String, String> initCountryMap() {
		// Maps ISO 3166-1 alpha-3 country codes to their numeric codes, used for the CNTRYID
		// column.
		Map<String, String> result = new TreeMap<String, String>();

		result.put("AUT", "40");
		result.put("BEL", "56");
		result.put("DEU", "276");
		result.put("DNK", "208");
		result.put("ESP", "724");
		result.put("EST", "233");
		result.put("FIN", "246");
		result.put("FRA", "250");
		result.put("GBR", "826");
		result.put("IRL", "372");
		result.put("ITA", "380");
		result.put("KOR", "410");
		result.put("NLD", "528");
		result.put("NOR", "578");
		result.put("POL", "616");
		result.put("SVK", "703");
		result.put("USA", "840");

		return result;
	}
}
