/*
 * Defines the member ID task, the second club membership task, as problem-solving and
 * environment-switching, passing its label and code u19b upward.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;
import plugin.round1main.task.SwitchEnvironmentTask;

/**
 * Club Membership: Member ID
 */
public class ClubMembership2 extends Round1MainTask implements
		ProblemSolvingTask, SwitchEnvironmentTask {

	public ClubMembership2() {
		super("Club Memebership - Member ID - u19b", "u19b");
	}
}
