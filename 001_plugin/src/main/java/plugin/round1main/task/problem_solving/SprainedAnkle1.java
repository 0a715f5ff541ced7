/*
 * Defines the first sprained ankle task, the site evaluation table, as problem-solving and
 * navigation-specific, passing its label and code u06a upward.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

/**
 * Sprained Ankle, Site Evaluation Table.
 */
public class SprainedAnkle1 extends Round1MainTask implements
		ProblemSolvingTask, NavigationSpecificTask {

	public SprainedAnkle1() {
		super("Sprained Ankle, Site Evaluation Table - u06a", "u06a");
	}
}
