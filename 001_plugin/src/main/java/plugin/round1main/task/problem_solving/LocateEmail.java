/*
 * Defines the locate email task as problem-solving and email-specific, handing its label and code
 * u11b to the superclass constructor.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.EmailSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

public class LocateEmail extends Round1MainTask implements ProblemSolvingTask,
		EmailSpecificTask {

	public LocateEmail() {
		super("Locate Email - File 3 emails - u11b", "u11b");
	}
}
