package syravo;

import datamining.AssociationRule;
import datamining.AssociationRuleMiner;
import datamining.BooleanDatabase;

import java.util.Set;
import java.util.function.Function;

/**
 * Reusable extract() tests for any AssociationRuleMiner; the builder lets the same cases run
 * against different implementations.
 */
public class AssociationRuleMinerTests
{
	/**
	 * A new miner is built from this function for each database tested.
	 */
	protected Function<BooleanDatabase,AssociationRuleMiner> builder;

	/**
	 * Initializes an AssociationRuleMinerTests.
	 *
	 * @param builder    A function to build the AssociationRuleMiner to be tested
	 *                   from a BooleanDatabase.
	 */

	public AssociationRuleMinerTests(Function<BooleanDatabase,AssociationRuleMiner> builder)
	{ this.builder = builder; }

	/**
	 * Tests method extract() of an AssociationRuleMiner on the example database,
	 * with several frequency and confidence thresholds.
	 *
	 * @return true if and only if the test succeeded.
	 */

	public boolean testExtract()
	{ boolean result = true;
		result = result &&
				testExtract(
						ExampleDatabase.DATABASE,0.50f,1.00f,
						ExampleDatabase.CONFIDENT_ONE_HALF_ONE
				);
		// 0.6666667f is the float value of 2/3, so values at exactly two thirds meet the
		// threshold.
		result = result &&
				testExtract(
						ExampleDatabase.DATABASE,0.50f,0.6666667f,
						ExampleDatabase.CONFIDENT_ONE_HALF_TWO_THIRD
				);
		// With confidence 0, every rule built from a sufficiently frequent itemset is expected.
		result = result &&
				testExtract(
						ExampleDatabase.DATABASE,0.50f,0.00f,
						ExampleDatabase.CONFIDENT_ONE_HALF_ZERO
				);
		result = result &&
				testExtract(
						ExampleDatabase.DATABASE,0.6666667f,1.00f,
						ExampleDatabase.CONFIDENT_TWO_THIRD_ONE
				);
		result = result &&
				testExtract(
						ExampleDatabase.DATABASE,0.6666667f,0.6666667f,
						ExampleDatabase.CONFIDENT_TWO_THIRD_TWO_THIRD
				);
		return result;
	}

	/**
	 * Tests whether method extract() of an AssociationRuleMiner returns a
	 * given set of association rules.
	 *
	 * @param database      The database to compute frequencies from.
	 * @param minFrequency  The minimum frequency of the extracted rules.
	 * @param minConfidence The minimum confidence of the extracted rules.
	 * @param expected      A collection of the expected set of association rules.
	 * @return true if and only if the test passed.
	 */

	private boolean testExtract(
			BooleanDatabase database,float minFrequency,float minConfidence,
			Set<AssociationRule> expected
	)
	{ AssociationRuleMiner miner = builder.apply(database);
		Set<AssociationRule> actual = miner.extract(minFrequency, minConfidence);
		return check(miner, database, actual, minFrequency, minConfidence, expected);
	}

	/**
	 * Checks whether an AssociationRuleMiner returned a given set of association rules.
	 *
	 * @param miner         The AssociationRuleMiner that returned the set of actual rules.
	 * @param database      The database to compute frequencies from.
	 * @param actual        The set of actual rules, as returned by the AssociationRuleMiner.
	 * @param minFrequency  The minimum frequency of the extracted rules.
	 * @param minConfidence The minimum confidence of the extracted rules.
	 * @param expected      A collection of the expected set of association rules.
	 * @return true if and only if the set of expected rules is as expected.
	 */

	public static boolean check(
			AssociationRuleMiner miner,BooleanDatabase database,
			Set<AssociationRule> actual,float minFrequency,float minConfidence,
			Set<AssociationRule> expected
	)
	{
		//  Checks whether all rules extracted by the Miner were expected.

		for ( AssociationRule actualRule: actual )
		{ boolean wasExpected = false;
			// Rules are matched by premise and conclusion only. Frequency and confidence are then
			// compared with !=, so expected constants must equal the miner's float results
			// exactly.
			for ( AssociationRule expectedRule: expected )
				if ( expectedRule.getPremise().equals(actualRule.getPremise()) &&
						expectedRule.getConclusion().equals(actualRule.getConclusion()) )
				{ float actualFrequency = actualRule.getFrequency();
					float expectedFrequency = expectedRule.getFrequency();
					float actualConfidence = actualRule.getConfidence();
					float expectedConfidence = expectedRule.getConfidence();
					if ( expectedFrequency != actualFrequency || expectedConfidence != actualConfidence )
					{ System.out.print("Miner "+miner+" extracted "+actualRule);
						System.out.print(" with frequency/confidence "+actualFrequency+"/"+actualConfidence);
						System.out.println(" instead of "+expectedFrequency+"/"+expectedConfidence);
						describe(database,minFrequency,minConfidence);
						return false;
					}
					wasExpected = true;
				}
			// A rule with no expected counterpart fails. The second loop below catches expected
			// rules that are missing, so both directions are needed.
			if ( !wasExpected )
			{ System.out.println("Miner "+miner+" extracted "+actualRule+" while it was not expected");
				describe(database,minFrequency,minConfidence);
				return false;
			}
		}

		//  Checks whether all rules that were expected were extracted by the Miner.

		for ( AssociationRule expectedRule: expected )
		{ boolean wasExtracted = false;
			for ( AssociationRule actualRule: actual )
				if ( expectedRule.getPremise().equals(actualRule.getPremise()) &&
						expectedRule.getConclusion().equals(actualRule.getConclusion())	)
				{ if ( expectedRule.getFrequency() != actualRule.getFrequency() ||
						expectedRule.getConfidence() != actualRule.getConfidence() )
					{ System.out.print("Miner "+miner+" extracted "+actualRule);
						System.out.print(" with frequency/confidence "+
						actualRule.getFrequency()+"/"+actualRule.getConfidence());
						System.out.println(" instead of "+expectedRule.getFrequency()+"/"+expectedRule.getConfidence());
						describe(database,minFrequency,minConfidence);
						return false;
					}
					wasExtracted = true;
				}
			if ( !wasExtracted )
			{ System.out.println("Miner "+miner+" did not extract "+expectedRule);
				describe(database,minFrequency,minConfidence);
				return false;
			}
		}
		// Two empty sets also pass here.
		return true;
	}

	/**
	 * Describes a database with its minimum frequency and confidence (DEBUG purposes).
	 *
	 * @param database      The database.
	 * @param minFrequency  The minimum frequency.
	 * @param minConfidence The minimum confidence.
	 */

	public static void describe(BooleanDatabase database,float minFrequency,float minConfidence)
	{ ItemsetMinerTests.describe(database);
		System.out.println("  minFrequency was "+minFrequency);
		System.out.println("  minConfidence was "+minConfidence);
		return;
	}	
}
