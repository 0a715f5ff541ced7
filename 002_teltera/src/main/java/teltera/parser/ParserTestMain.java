/*
 * Loads plugin classes from a jar, runs the first LDA class on a zip file and prints each domain's
 * blocks and tasks. It then runs up to two timed exports chosen by a bit mask: feature values to
 * bin/results.csv and raw events to bin/rawresults.txt. Every selectable task, and for the CSV
 * export every selectable feature, is selected first. Each export runs while a ProgressThread
 * polls the same LDA, and main joins that thread before printing the elapsed milliseconds.
 */
package teltera.parser;

import java.io.FileOutputStream;
import java.util.List;

import teltera.parser.domain.Domain;
import teltera.parser.feature.Feature;
import teltera.parser.run.LDA;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

public final class ParserTestMain 
{
    
	/**
	 * Both export flags start set, and the optional third argument can only clear bits. For
	 * example "1" gives 3 & 1 = 1 (CSV only), "2" gives raw only, "0" gives neither and "7" keeps
	 * both.
	 */
	private static int extractionMethod = 0x00000003;
	private static final int EXTRACT_CSV=0x00000001, EXTRACT_RAW=0x00000002;
	
	public static void main(String[] args) throws Exception 
        {
                if(args.length<2) 
                {
                        System.err.println("usage: ParserTestMain plugin zip\n\tplugin: jar file of plugin\n\tzip: to be parsed\nExtracted features will be written into the 'bin/results.csv' and the raw log will be written into the 'bin/rawresults.txt'.");
                        System.exit(1);
                }
		Utils.logToStream(System.err);
		String jar = args[0];
		Utils.loadClassesFromJar(jar);
		List<Class<?>> ldaClasses = Utils.getClassesByType(LDA.class);
		System.out.println("Found LDA classes: "+ldaClasses+"\n");
		int selectedPluginIdx = 0;
                String zipFileName = args[1];
                if(args.length >= 3)
                        extractionMethod &= Integer.parseInt(args[2]);
                System.out.println("Zip file: " + zipFileName);
		
                LDA lda = (LDA)ldaClasses.get(selectedPluginIdx).newInstance();
		System.out.println("\nPLUGIN: "+lda.getName());
                long time = System.currentTimeMillis();
		Domain[] domains = lda.processInput(zipFileName);
                System.out.println("Elapsed time for ZIP processing: "+(System.currentTimeMillis()-time));
                System.out.println("ZIP file stats:\n"+lda.getZIPStatistics());
		for(Domain domain : domains)
		{
			System.out.println("DOMAIN: "+domain.getName());
			int[] blockIds = domain.getBlockIds();
			Task[][][] tasks = domain.getTasks();
			// Block ids and the outer task array are read with the same index j, so tasks[j] holds
			// the units of block blockIds[j].
			for(int j=0 ; j<blockIds.length ; j++)
			{
				System.out.println("\tBLOCK: "+blockIds[j]);
				for(Task[] unit : tasks[j])
				{
					for(Task t : unit)
					{
                                            // The task name is left-justified in 50 characters,
                                            // followed by "+" when selectable and "-" otherwise.
                                            System.out.println("\t\tTASK: "+String.format("%-50s", t.getName())+"\t"+(t.isSelectable()?"+":"-"));
                                            if(t.isSelectable())
                                                t.setSelected(true);
					}
				}
			}
		}
                
		Thread thread = null;
                Feature features[] = lda.getFeatures(domains);
                if((extractionMethod & EXTRACT_CSV) > 0) // if EXTRACT_CSV flag not set then features aren't extracted
                {
                    for(int i=0 ; i<features.length ; i++)
                    {
                            System.out.println("Feature: "+features[i].getName()+"\t"+features[i].isSelectable());
                            if(features[i].isSelectable())
                                features[i].setSelected(true);
                    }

                    // calculate the extraction
                    thread = new Thread(new ProgressThread(lda));
                    thread.start();
                    time = System.currentTimeMillis();
                    try{lda.extract(domains, features, new FileOutputStream("bin/results.csv"));}
                    catch(Exception e){e.printStackTrace(); thread.interrupt();}
                    thread.join();
                    System.out.println("Elapsed time for feature extraction: "+(System.currentTimeMillis()-time));
                }
                
                
                if((extractionMethod & EXTRACT_RAW) > 0) // if EXTRACT_RAW flag not set then raw events aren't exported
                {
                    // export raw data 
                    lda.resetProgressValue();
                    thread = new Thread(new ProgressThread(lda));
                    thread.start();
                    time = System.currentTimeMillis();
                    try{lda.dumpEvents(domains, new FileOutputStream("bin/rawresults.txt"));}
                    catch(Exception e){e.printStackTrace(); thread.interrupt();}
                    thread.join();
                    System.out.println("Elapsed time for event dumping: "+(System.currentTimeMillis()-time));
                }
	}
}
