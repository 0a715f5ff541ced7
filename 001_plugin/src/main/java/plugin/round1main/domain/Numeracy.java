/*
 * Defines the Numeracy domain by passing a fixed configuration to the Domain superclass
 * constructor: the code "N", seven band numbers from 11 to 24, a display name, the domain and task
 * XML parser classes, and a three-level task table indexed by form, then band group, then task.
 * The class adds no state or behaviour of its own. Forms are linked by overlap, so later groups of
 * one form reappear as early groups of the next, and changing a task in one form usually means
 * checking the neighbouring form too.
 */
package plugin.round1main.domain;

import teltera.parser.domain.Domain;
import teltera.parser.task.Task;

import plugin.round1main.task.numeracy.Amoeba001;
import plugin.round1main.task.numeracy.BMI619;
import plugin.round1main.task.numeracy.BMI620;
import plugin.round1main.task.numeracy.Candles602;
import plugin.round1main.task.numeracy.Candles603;
import plugin.round1main.task.numeracy.Classified615;
import plugin.round1main.task.numeracy.CooperTest001;
import plugin.round1main.task.numeracy.CooperTest002;
import plugin.round1main.task.numeracy.DioxinMOD518;
import plugin.round1main.task.numeracy.EducationalLevel001;
import plugin.round1main.task.numeracy.EducationalLevel002;
import plugin.round1main.task.numeracy.Fertilizer002;
import plugin.round1main.task.numeracy.GasGauge505;
import plugin.round1main.task.numeracy.Inflation610;
import plugin.round1main.task.numeracy.Inflation612;
import plugin.round1main.task.numeracy.LabReport001;
import plugin.round1main.task.numeracy.LogBook520;
import plugin.round1main.task.numeracy.Map605;
import plugin.round1main.task.numeracy.Map606;
import plugin.round1main.task.numeracy.NZExports002;
import plugin.round1main.task.numeracy.OrchestraTickets001;
import plugin.round1main.task.numeracy.Package001;
import plugin.round1main.task.numeracy.ParkingMap001;
import plugin.round1main.task.numeracy.Path001;
import plugin.round1main.task.numeracy.Peanuts001;
import plugin.round1main.task.numeracy.Peanuts002;
import plugin.round1main.task.numeracy.Photo506;
import plugin.round1main.task.numeracy.Photo507;
import plugin.round1main.task.numeracy.Photo508;
import plugin.round1main.task.numeracy.PriceTag501;
import plugin.round1main.task.numeracy.PriceTag502;
import plugin.round1main.task.numeracy.PriceTag503;
import plugin.round1main.task.numeracy.RugProduction002;
import plugin.round1main.task.numeracy.SixPack607;
import plugin.round1main.task.numeracy.SixPack608;
import plugin.round1main.task.numeracy.Solution509;
import plugin.round1main.task.numeracy.StudyFees001;
import plugin.round1main.task.numeracy.StudyFees002;
import plugin.round1main.task.numeracy.TV510;
import plugin.round1main.task.numeracy.TempScale516;
import plugin.round1main.task.numeracy.TempScale517;
import plugin.round1main.task.numeracy.Tiles609;
import plugin.round1main.task.numeracy.Tree513;
import plugin.round1main.task.numeracy.UrbanPopulation001;
import plugin.round1main.task.numeracy.Watch601;
import plugin.round1main.task.numeracy.WeightHistory003;
import plugin.round1main.task.numeracy.WeightHistory004;
import plugin.round1main.task.numeracy.Wine616;
import plugin.round1main.task.numeracy.Wine617;
import plugin.round1main.xml.ParseRound1DomainXML;
import plugin.round1main.xml.ParseRound1TaskXML;

/**
 * All content lives in the constructor arguments, and lookup and parsing behaviour come from
 * Domain.
 */
public class Numeracy extends Domain {
	
	/**
	 * Every call creates new task objects. A class that appears twice, like GasGauge505 as Form A
	 * band 13 and Form B band 11, is held as two distinct objects.
	 */
	public Numeracy() {
		// The groups overlap in two chains, A to C and D to G. For example, Form A's bands 13, 21
		// and 22 (GasGauge505, the Photo tasks, UrbanPopulation001) are Form B's bands 11, 12 and
		// 13, and Form B's bands 21 to 23 reappear as Form C's 11 to 13. From D on, D's band 23,
		// band 24 and the group after it (Path001, the PriceTag tasks, Tree513) become E's 11 to
		// 13. E to F shares only two groups (Classified615, the CooperTest tasks), while F's last
		// three open Form G. Form A holds five groups, B and C six, and E and F seven.
		super("N", new int[] {11, 12, 13, 21, 22, 23, 24} , "Numeracy", ParseRound1DomainXML.class, ParseRound1TaskXML.class,
			new Task[][][] {
				// Form A
				{
					/* BAND 11 */
						new Task[] {
							new Candles602(), new Candles603()},
						/* BAND 12 */
						new Task[] {
							new BMI619(), new BMI620()},
						/* BAND 13 */
						new Task[] {
							new GasGauge505()},
						/* BAND 21 */
						new Task[] {
							new Photo506(), new Photo507(), new Photo508()},
						/* BAND 22 */
						new Task[] {
							new UrbanPopulation001()}
				},
				// Form B
				{
					/* BAND 11 */
						new Task[] {
							new GasGauge505()},
						/* BAND 12 */
						new Task[] {
							new Photo506(), new Photo507(), new Photo508()},
						/* BAND 13 */
						new Task[] {
							new UrbanPopulation001()},
						/* BAND 21 */
						new Task[] {
							new Wine616(), new Wine617()},
						/* BAND 22 */
						new Task[] {
							new Package001()},
						/* BAND 23 */
						new Task[] {
							new Tiles609()}
				},
				// Form C
				{
					/* BAND 11 */
						new Task[] {
							new Wine616(), new Wine617()},
						/* BAND 12 */
						new Task[] {
							new Package001()},
						/* BAND 13 */
						new Task[] {
							new Tiles609()},
						/* BAND 21 */
						new Task[] {
							new EducationalLevel001(), new EducationalLevel002()},
						/* BAND 22 */
						new Task[] {
							new RugProduction002()},
						/* BAND 23 */
						new Task[] {
							new Inflation610(), new Inflation612()}
				},
				// Form D
				{
					/* BAND 11 */
						new Task[] {
							new LogBook520()},
						/* BAND 12 */
						new Task[] {
							new Watch601()},
						/* BAND 13 */
						new Task[] {
							new SixPack607(), new SixPack608()},
						/* BAND 21 */
						new Task[] {
							new ParkingMap001()},
						/* BAND 22 */
						new Task[] {
							new TV510()},
						/* BAND 23 */
						new Task[] {
							new Path001()},
						/* BAND 24 */
						new Task[] {
							new PriceTag501(), new PriceTag502(), new PriceTag503()},
						new Task[] {
							new Tree513()}
				},
				// Form E
				{
					/* BAND 11 */
						new Task[] {
							new Path001()},
						/* BAND 12 */
						new Task[] {
							new PriceTag501(), new PriceTag502(), new PriceTag503()},
						/* BAND 13 */
						new Task[] {
							new Tree513()},
						/* BAND 21 */
						new Task[] {
							new Solution509()},
						/* BAND 22 */
						new Task[] {
							new TempScale516(), new TempScale517()},
						/* BAND 23 */
						new Task[] {
							new Classified615()},
						/* BAND 24 */
						new Task[] {
							new CooperTest001(), new CooperTest002()}
				},
				// Form F
				{
					/* BAND 11 */
						new Task[] {
							new Classified615()},
						/* BAND 12 */
						new Task[] {
							new CooperTest001(), new CooperTest002()},
						/* BAND 13 */
						new Task[] {
							new LabReport001()},
						/* BAND 21 */
						new Task[] {
							new Map605(), new Map606()},
						/* BAND 22 */
						new Task[] {
							new WeightHistory003(), new WeightHistory004()},
						/* BAND 23 */
						new Task[] {
							new Amoeba001()},
						/* BAND 24 */
						new Task[] {
							new StudyFees001(), new StudyFees002()}
				},
				// Form G
				{
					/* BAND 11 */
						new Task[] {
							new WeightHistory003(), new WeightHistory004()},
						/* BAND 12 */
						new Task[] {
							new Amoeba001()},
						/* BAND 13 */
						new Task[] {
							new StudyFees001(), new StudyFees002()},
						/* BAND 21 */
						new Task[] {
							new DioxinMOD518()},
						/* BAND 22 */
						new Task[] {
							new Fertilizer002()},
						/* BAND 23 */
						new Task[] {
							new OrchestraTickets001()},
						/* BAND 24 */
						new Task[] {
							new Peanuts001(), new Peanuts002()},
						new Task[] {
							new NZExports002()}
				}
		});
	}

}
