/*
 * Defines the first party invitation task, on accommodations, as problem-solving and
 * email-specific, passing its label and code u01a upward.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.EmailSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

/**
 * Party Invitations - Accommodations
 */
public class PartyInvitation1 extends Round1MainTask implements
		ProblemSolvingTask, EmailSpecificTask {

	public PartyInvitation1() {
		super("Party Invitations - Accommodations - u01a", "u01a");
	}
}
