/*
 * Defines the Problem Solving domain by handing the Domain superclass constructor the code "PS",
 * the band numbers 1 and 2, a display name, the shared domain XML parser, a task parser of its own
 * (ParseRound1PSTaskXML, where Literacy and Numeracy use ParseRound1TaskXML), and a task table
 * indexed by form, group and task. There are two forms, marked A and B in the comments.
 */
package plugin.round1main.domain;

import teltera.parser.domain.Domain;
import teltera.parser.task.Task;

import plugin.round1main.task.problem_solving.BookOrder;
import plugin.round1main.task.problem_solving.CDTally;
import plugin.round1main.task.problem_solving.ClassAttendence;
import plugin.round1main.task.problem_solving.ClubMembership1;
import plugin.round1main.task.problem_solving.ClubMembership2;
import plugin.round1main.task.problem_solving.LampReturn;
import plugin.round1main.task.problem_solving.LocateEmail;
import plugin.round1main.task.problem_solving.MeetingRoom;
import plugin.round1main.task.problem_solving.PartyInvitation1;
import plugin.round1main.task.problem_solving.PartyInvitation2;
import plugin.round1main.task.problem_solving.ReplayAll;
import plugin.round1main.task.problem_solving.SprainedAnkle1;
import plugin.round1main.task.problem_solving.SprainedAnkle2;
import plugin.round1main.task.problem_solving.Tickets;
import plugin.round1main.xml.ParseRound1DomainXML;
import plugin.round1main.xml.ParseRound1PSTaskXML;

/**
 * Adds nothing beyond the configuration passed in its constructor.
 */
public class ProblemSolving extends Domain {
	
	public ProblemSolving() {
		// Each form holds seven groups of exactly one task, and no task class appears twice, so
		// unlike the other domains no task is shared between forms. The numbered pairs, such as
		// PartyInvitation1 and PartyInvitation2, sit in adjacent groups of the same form.
		super("PS", new int[] {1, 2} , "Problem Solving", ParseRound1DomainXML.class, ParseRound1PSTaskXML.class,
			new Task[][][] {

					{
						// Forma A
						new Task[] {
							new PartyInvitation1()
						},
						new Task[] {
							new PartyInvitation2()
						},
						new Task[] {
							new CDTally()
						},
						new Task[] {
							new SprainedAnkle1()
						},
						new Task[] {
							new SprainedAnkle2()
						},
						new Task[] {
						new Tickets()
					},
					new Task[] {
							new ClassAttendence()
						}
					},
					{
						// Forma B
						new Task[] {
							new ClubMembership1()
						},
						new Task[] {
							new ClubMembership2()
						},
						new Task[] {
							new BookOrder()
						},
						new Task[] {
							new MeetingRoom()
						},
						new Task[] {
							new ReplayAll()
						},
						new Task[] {
							new LocateEmail()
						},
						new Task[] {
							new LampReturn()
						}
					}
				}
			
		);
	}

}
