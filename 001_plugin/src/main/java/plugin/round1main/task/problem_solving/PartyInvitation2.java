/*
 * Defines the second party invitation task, on who can or cannot come, as problem-solving and
 * email-specific, with code u01b.
 */
package plugin.round1main.task.problem_solving;

import plugin.round1main.task.EmailSpecificTask;
import plugin.round1main.task.ProblemSolvingTask;
import plugin.round1main.task.Round1MainTask;

/**
 * Party Invitations - Can/Cannot Come
 */
public class PartyInvitation2 extends Round1MainTask implements
		ProblemSolvingTask, EmailSpecificTask {

	public PartyInvitation2() {
		super("Party Invitations - Can/Cannot Come - u01b", "u01b");
	}
}
