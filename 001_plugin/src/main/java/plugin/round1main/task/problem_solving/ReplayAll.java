/*
 * Defines the reply all task as problem-solving and email-specific, passing its label and code u16
 * to the superclass.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.EmailSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

public class ReplayAll extends Round1MainTask implements ProblemSolvingTask,
		EmailSpecificTask {

	public ReplayAll() {
		super("Reply All - u16", "u16");
	}
}
