/*
 * Defines the tickets task as problem-solving only, with its label and code u21.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

public class Tickets extends Round1MainTask implements ProblemSolvingTask {

	public Tickets() {
		super("Tickets - u21", "u21");
	}
}
