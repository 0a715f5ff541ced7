/*
 * Defines the club president eligibility task, the first club membership task, marked
 * problem-solving and environment-switching, and hands its label and code u19a to the superclass.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.SwitchEnvironmentTask;

/**
 * Club Membership: Eligibility for Club President
 */
public class ClubMembership1 extends Round1MainTask implements
		ProblemSolvingTask, SwitchEnvironmentTask {

	public ClubMembership1() {
		super("Club Membership - Eligibility for Club President - u19a", "u19a");
	}
}
