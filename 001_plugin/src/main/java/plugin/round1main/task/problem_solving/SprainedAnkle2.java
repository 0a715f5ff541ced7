/*
 * Defines the second sprained ankle task, the reliable site, as problem-solving and
 * navigation-specific, handing its label and code u06b to the superclass.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

/**
 * Sprained Ankle, Reliable/Trustworthy Site.
 */
public class SprainedAnkle2 extends Round1MainTask implements
		ProblemSolvingTask, NavigationSpecificTask {

	public SprainedAnkle2() {
		super("Sprained Ankle, Reliable/Trustworthy Site - u06b", "u06b");
	}
}
