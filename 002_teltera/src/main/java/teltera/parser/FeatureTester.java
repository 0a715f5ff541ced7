/*
 * Runs the first LDA plugin class found in a jar over a zip file and writes a CSV for only the
 * named features. After processInput, every selectable task is selected. Each feature is then
 * switched on only when it is selectable and its fully qualified class name is among the names
 * given. extract then writes the selected values to the result file.
 */
package teltera.parser;

import java.io.FileOutputStream;
import java.util.List;

import teltera.parser.domain.Domain;
import teltera.parser.feature.Feature;
import teltera.parser.run.LDA;
import teltera.parser.task.Task;
import teltera.parser.utils.Utils;

public final class FeatureTester
{
    public static void main(String[] args) throws Exception
    {
        if(args.length != 4)
        {
            System.err.println("usage: teltera.parser.FeatureTester pluginFile zipFile feature resultFile\n\tpluginFile: path to the plugin jar to be used\n\tzipFile: path to the zip file to be parsed\n\tfeature: class name of the feature to be used\n\tresultFile: path to the output CSV file");
            System.exit(1);
        }
        Utils.logToStream(System.err);
        // The feature argument is split on each single whitespace character, so "a.B c.D" names
        // two classes; doubled spaces yield empty names that match no class.
        String pluginName = args[0], zipFileName = args[1], featureNames[] = args[2].split("\\s"), resultName = args[3];
        Utils.loadClassesFromJar(pluginName);
        List<Class<?>> ldaClasses = Utils.getClassesByType(LDA.class);
        int selectedPluginIdx = 0;
        // Index 0 picks the first class returned; an empty list makes get throw
        // IndexOutOfBoundsException.
        LDA lda = (LDA)ldaClasses.get(selectedPluginIdx).newInstance();
        Domain domains[] = lda.processInput(zipFileName);
        
        // Each task ends up selected exactly when isSelectable returns true.
        for(Domain domain : domains)
            for(Task block[][] : domain.getTasks())
                for(Task unit[] : block)
                    for(Task t : unit)
                    {
                        // at first we restore the variables to "off"
                        t.setSelected(false);
                        // for correct tasks turn the variable on
                        if(t.isSelectable())
                            t.setSelected(true);
                    }        
        
        // get the features
        Feature features[] = lda.getFeatures(domains);
        for(Feature feature : features)
        {
            // at first we restore the variables to "off"
            feature.setSelected(false);
            // then only the selected feature is turned on
            for(String featureName : featureNames)
                if(feature.isSelectable() 
                   && feature.getClass().getName().equals(featureName))
                       feature.setSelected(true);
        }
        lda.extract(domains, features, new FileOutputStream(resultName)); 
    }
}
