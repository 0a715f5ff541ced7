/*
 * Defines the book purchase task as a problem-solving, navigation-specific task, handing its
 * display label and code u07 to the superclass.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

public class BookOrder extends Round1MainTask implements ProblemSolvingTask, NavigationSpecificTask {

	public BookOrder() {
		super("Digital Photography Book Purchase - u07", "u07");
	}
}
