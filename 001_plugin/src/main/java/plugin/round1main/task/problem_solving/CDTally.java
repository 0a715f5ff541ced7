/*
 * Defines the CD tally task as problem-solving and environment-switching, passing its label and
 * code u03a to the superclass constructor.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.SwitchEnvironmentTask;

public class CDTally extends Round1MainTask implements ProblemSolvingTask,
		SwitchEnvironmentTask {

	public CDTally() {
		super("CD Tally - u03a", "u03a");
	}
}
