/*
 * Declares string keys as interface constants, which Java makes public, static and final; a key's
 * value can differ from its constant's name, as DOMAINS_DESKTOP holds "domainsModel".
 */
package utils.constants;

public interface ContextConstant
{
   String EXPORTED_FILE = "exported_file";
   String EXPORT_DIR = "export_dir";
   String DOMAINS_ENGINE = "domainsEngine";
   String DOMAINS_DESKTOP = "domainsModel";
   String VARIABLES_DESKTOP = "variablesEngine";
   String ZIP_STATISTICS = "zipStatistics";
   String VARIABLES = "variables";
   String PROGRESS_VALUE = "progressValue";
   String ZIP_PATH = "zip_path";
}
