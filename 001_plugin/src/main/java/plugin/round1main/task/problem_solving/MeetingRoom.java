/*
 * Defines the meeting rooms task and tags it with all four markers: problem-solving,
 * environment-switching, email-specific and navigation-specific. The label and code u02 go to the
 * superclass.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.EmailSpecificTask;
import plugin.round1main.task.NavigationSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.SwitchEnvironmentTask;

public class MeetingRoom extends Round1MainTask implements ProblemSolvingTask,
		SwitchEnvironmentTask, EmailSpecificTask, NavigationSpecificTask {

	public MeetingRoom() {
		super("Meeting Rooms - u02", "u02");
	}
}
