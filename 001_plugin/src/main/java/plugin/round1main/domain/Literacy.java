/*
 * Defines the Literacy domain by handing one fixed configuration to the Domain superclass
 * constructor: the code "L", a list of band numbers, a display name, the parser classes for domain
 * and task XML, and a table of task objects. The table is indexed first by form, then by band
 * group, then by task within the group. Nothing is added beyond that constructor call, so moving a
 * task to another form or band means editing the nested array literal.
 */
package plugin.round1main.domain;

import teltera.parser.domain.Domain;
import teltera.parser.task.Task;

import plugin.round1main.task.literacy.BalticStockMarket116;
import plugin.round1main.task.literacy.BalticStockMarket117;
import plugin.round1main.task.literacy.BalticStockMarket118;
import plugin.round1main.task.literacy.BalticStockMarket119;
import plugin.round1main.task.literacy.BalticStockMarket120;
import plugin.round1main.task.literacy.BalticStockMarket121;
import plugin.round1main.task.literacy.Canco110;
import plugin.round1main.task.literacy.Canco111;
import plugin.round1main.task.literacy.CivilEngineering001;
import plugin.round1main.task.literacy.CivilEngineering003;
import plugin.round1main.task.literacy.ContactEmployer710;
import plugin.round1main.task.literacy.ContactEmployer711;
import plugin.round1main.task.literacy.DiscussionForum001;
import plugin.round1main.task.literacy.DiscussionForum003;
import plugin.round1main.task.literacy.DiscussionForum004;
import plugin.round1main.task.literacy.DutchWomen701;
import plugin.round1main.task.literacy.GenericMedicine319;
import plugin.round1main.task.literacy.GenericMedicine320;
import plugin.round1main.task.literacy.GenericMedicine321;
import plugin.round1main.task.literacy.GenericMedicine322;
import plugin.round1main.task.literacy.InternationalCalls410;
import plugin.round1main.task.literacy.InternationalCalls411;
import plugin.round1main.task.literacy.InternationalCalls412;
import plugin.round1main.task.literacy.InternationalCalls413;
import plugin.round1main.task.literacy.InternationalCalls414;
import plugin.round1main.task.literacy.InternetPoll001;
import plugin.round1main.task.literacy.InternetPoll002;
import plugin.round1main.task.literacy.LakesideFunRun001;
import plugin.round1main.task.literacy.LakesideFunRun002;
import plugin.round1main.task.literacy.LakesideFunRun003;
import plugin.round1main.task.literacy.LakesideFunRun004;
import plugin.round1main.task.literacy.LakesideFunRun005;
import plugin.round1main.task.literacy.LibrarySearch002;
import plugin.round1main.task.literacy.LibrarySearch003;
import plugin.round1main.task.literacy.LibrarySearch004;
import plugin.round1main.task.literacy.LibrarySearch005;
import plugin.round1main.task.literacy.Medco401;
import plugin.round1main.task.literacy.Medco402;
import plugin.round1main.task.literacy.MemoryTraining406;
import plugin.round1main.task.literacy.MemoryTraining407;
import plugin.round1main.task.literacy.MexicanCities512;
import plugin.round1main.task.literacy.SummerStreets001;
import plugin.round1main.task.literacy.SummerStreets002;
import plugin.round1main.task.literacy.SummerStreets003;
import plugin.round1main.task.literacy.SummerStreets004;
import plugin.round1main.task.literacy.TMNAntiTheft215;
import plugin.round1main.task.literacy.TMNAntiTheft218;
import plugin.round1main.task.literacy.WorkRelatedStress002;
import plugin.round1main.task.literacy.WorkRelatedStress003;
import plugin.round1main.xml.ParseRound1DomainXML;
import plugin.round1main.xml.ParseRound1TaskXML;

/**
 * Has no fields or methods of its own; everything it holds is passed up through its constructor,
 * and any behaviour comes from Domain.
 */
public class Literacy extends Domain {
	
	/**
	 * Each construction builds a fresh set of task objects. A task class listed in several places,
	 * such as BalticStockMarket117 in Forms A and B, or MemoryTraining406 in Form E band 13 and
	 * Form F band 11, therefore gets a separate object in every slot, and two Literacy instances
	 * share no Task instances.
	 */
	public Literacy() {
		// The band array names seven bands, 11 to 24, but each form fills only its first few:
		// Forms A to E hold four groups, for bands 11, 12, 13 and 21, and Forms F and G hold five,
		// adding band 22. Nothing in the array itself records which band a group is for, only the
		// inline comments and the order of the groups do, so inserting or removing a group changes
		// the position of every later group in that form. Group sizes run from one task, such as
		// DutchWomen701 in Form A, up to four, such as the SummerStreets tasks in Form C.
		super("L", new int[] {11, 12, 13, 21, 22, 23, 24} , "Literacy", ParseRound1DomainXML.class, ParseRound1TaskXML.class,
			new Task[][][] {
				// Form A
				{
					/* BAND 11 */
						new Task[] {
							new DutchWomen701()},
						/* BAND 12 */
						new Task[] {
							new InternetPoll001(), new InternetPoll002()},
						/* BAND 13 */
						new Task[] {
							new BalticStockMarket117(), new BalticStockMarket119(), new BalticStockMarket120(), new BalticStockMarket121()},
						/* BAND 21 */
						new Task[] {
							new TMNAntiTheft215(), new TMNAntiTheft218()}
				},
				// Form B
				{
					/* BAND 11 */
						new Task[] {
							new MexicanCities512()},
						/* BAND 12 */
						new Task[] {
							new BalticStockMarket117(), new BalticStockMarket118(), new BalticStockMarket119(), new BalticStockMarket121()},
						/* BAND 13 */
						new Task[] {
							new TMNAntiTheft215(), new TMNAntiTheft218()},
						/* BAND 21 */
						new Task[] {
							new ContactEmployer710(), new ContactEmployer711()}
				},
				// Form C
				{
					/* BAND 11 */
						new Task[] {
							new MexicanCities512()},
						/* BAND 12 */
						new Task[] {
							new ContactEmployer710(), new ContactEmployer711()},
						/* BAND 13 */
						new Task[] {
							new BalticStockMarket116(), new BalticStockMarket118()},
						/* BAND 21 */
						new Task[] {
							new SummerStreets001(), new SummerStreets002(), new SummerStreets003(), new SummerStreets004()}
				},
				// Form D
				{
					/* BAND 11 */
						new Task[] {
							new Medco401(), new Medco402()},
						/* BAND 12 */
						new Task[] {
							new GenericMedicine319(), new GenericMedicine320(), new GenericMedicine321(), new GenericMedicine322()},
						/* BAND 13 */
						new Task[] {
							new LakesideFunRun001(), new LakesideFunRun002(), new LakesideFunRun005()},
						/* BAND 21 */
						new Task[] {
							new InternationalCalls412(), new InternationalCalls414()}
				},
				// Form E
				{
					/* BAND 11 */
						new Task[] {
							new LakesideFunRun001(), new LakesideFunRun002(), new LakesideFunRun003(), new LakesideFunRun005()},
						/* BAND 12 */
						new Task[] {
							new GenericMedicine319(), new GenericMedicine322()},
						/* BAND 13 */
						new Task[] {
							new MemoryTraining406(), new MemoryTraining407()},
						/* BAND 21 */
						new Task[] {
							new DiscussionForum001(), new DiscussionForum003(), new DiscussionForum004()}
				},
				// Form F
				{
					/* BAND 11 */
						new Task[] {
							new MemoryTraining406(), new MemoryTraining407()},
						/* BAND 12 */
						new Task[] {
							new LakesideFunRun003(), new LakesideFunRun004()},
						/* BAND 13 */
						new Task[] {
							new Canco110(), new Canco111()},
						/* BAND 21 */
						new Task[] {
							new InternationalCalls410(), new InternationalCalls411(), new InternationalCalls413()},
						/* BAND 22 */
						new Task[] {
							new LibrarySearch003(), new LibrarySearch004()}
				},
				// Form G
				{
					/* BAND 11 */
						new Task[] {
							new Canco110(), new Canco111()},
						/* BAND 12 */
						new Task[] {
							new CivilEngineering001(), new CivilEngineering003()},
						/* BAND 13 */
						new Task[] {
							new InternationalCalls410(), new InternationalCalls411(), new InternationalCalls413()},
						/* BAND 21 */
						new Task[] {
							new WorkRelatedStress002(), new WorkRelatedStress003()},
						/* BAND 22 */
						new Task[] {
							new LibrarySearch002(), new LibrarySearch005()}
			}
		});
	}

}
