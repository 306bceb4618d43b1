package syravo;

import datamining.AbstractItemsetMiner;
import datamining.Apriori;
import datamining.BooleanDatabase;
import datamining.Itemset;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import representation.BooleanVariable;

/**
 * Tests for the class Apriori.
 */ 

public class AprioriTests
{
	/**
	 * Tests method frequentSingletons().
	 *
	 * @return true if and only if the tests succeeded.
	 */

	public static boolean testFrequentSingletons()
	{ boolean result = true;

		// Zero variables is included on purpose, while transactions start at one because the
		// helper reads transaction 0 of each database.
		for ( int numberOfVariables=0; numberOfVariables<10; numberOfVariables++ )
			for ( int numberOfTransactions=1; numberOfTransactions<10; numberOfTransactions++ )
			{ SingletonDatabases singletonDatabases = new SingletonDatabases(numberOfVariables,numberOfTransactions);
				// The helper checks only against the first transaction and expects frequency 1.0,
				// so each of these databases must repeat that one transaction in every row.
				result = result && testExtractSingletonsOnSingletonDatabase(singletonDatabases.onlyEmptyTransaction());
				result = result && testExtractSingletonsOnSingletonDatabase(singletonDatabases.onlyHalfTransaction());
				result = result && testExtractSingletonsOnSingletonDatabase(singletonDatabases.onlyCompleteTransaction());
			}

		// Second, tests on the example database with various frequency thresholds.

		result = result && testFrequentSingletons(
				ExampleDatabase.DATABASE,0.50f,
				ExampleDatabase.FREQUENT_ONE_HALF
		);

		// 0.33333334f is the float value of 1/3, so itemsets whose frequency is exactly one third
		// meet the threshold in float arithmetic.
		result = result && testFrequentSingletons(
				ExampleDatabase.DATABASE,0.33333334f,
				ExampleDatabase.FREQUENT_ONE_THIRD
		);

		return result;
	}

	/**
	 * Tests whether method frequentSingletons() on an Apriori computed the
	 * expected frequent singletons.
	 *
	 * @param database           The database to extract frequent singletons from.
	 * @param minimumFrequency   The minimum frequency of each frequent singleton.
	 * @param expectedFrequentOneItemsetsCollection A collection of the expected frequent itemsets,
	 *           from which only the singletons are kept.
	 * @return true if and only if the test passed.
	 */

	public static boolean testFrequentSingletons(
			BooleanDatabase database,float minimumFrequency,Set<Itemset> expectedFrequentOneItemsetsCollection)
	{ Apriori apriori = new Apriori(database);
		Set<Itemset> results = apriori.frequentSingletons(minimumFrequency);
		// The expected collection holds frequent itemsets of every size, but frequentSingletons
		// only returns one-item itemsets, so the larger ones must be dropped before comparing.
		expectedFrequentOneItemsetsCollection = onlySingletons(expectedFrequentOneItemsetsCollection);
		return ItemsetMinerTests.check(
				apriori,
				database,results,minimumFrequency,
				expectedFrequentOneItemsetsCollection
		);

	}

	/**
	 * Tests method combine() on sorted sets of variables built from integer lists.
	 *
	 * @return true if and only if the test succeeded.
	 */

	public static boolean testCombine()
	{ boolean result = true;
		// Ten items indexed 0 to 9; every index used in the cases below must stay in that range.
		BooleanVariable[] variables = new BooleanVariable[10];
		for ( int i=0; i<variables.length; i++ )
			variables[i] = new Item("I"+i); 

		// First, tests cases in which combine() should succeed.

		result = result && testCombine(variables,new int[] { 1 },new int[] { 2 },new int[] { 1, 2 });
		// Two singletons always share the empty prefix, so any two distinct items combine,
		// adjacent or not.
		result = result && testCombine(variables,new int[] { 1 },new int[] { 4 },new int[] { 1, 4 });
		result = result && testCombine(variables,new int[] { 4 },new int[] { 5 },new int[] { 4, 5 });
		// Sets of the same size combine only when they agree on all elements but the last in
		// comparator order; the result is their union.
		result = result && testCombine(variables,new int[] { 1, 2 },new int[] { 1, 3 },new int[] { 1, 2, 3 });
		result = result && testCombine(variables,new int[] { 2, 3 },new int[] { 2, 5 },new int[] { 2, 3, 5 });
		result = result && testCombine(variables,new int[] { 1, 2, 4, 7 },new int[] { 1, 2, 4, 9 },new int[] { 1, 2, 4, 7, 9 });

		// Second, tests cases in which combine() should fail.

		result = result && testCombine(variables,new int[0],new int[0],null);
		// Sets of different sizes never combine, even when one is empty.
		result = result && testCombine(variables,new int[0],new int[] { 2 },null);
		result = result && testCombine(variables,new int[] { 2 },new int[0],null);
		result = result && testCombine(variables,new int[] { 3 },new int[] { 3 },null);
		result = result && testCombine(variables,new int[] { 1, 2 },new int[] { 3, 4 },null);
		// {1,2} and {2,3} share an element, but not the leading one, so they must not combine.
		result = result && testCombine(variables,new int[] { 1, 2 },new int[] { 2, 3 },null);
		result = result && testCombine(variables,new int[] { 1, 2 },new int[] { 1, 2 },null);
		// These differ in a position other than the last, so they must not combine, even though
		// they have the same size and share three elements.
		result = result && testCombine(variables,new int[] { 1, 2, 5, 8 },new int[] { 1, 2, 6, 8 },null);
		result = result && testCombine(variables,new int[] { 1, 2, 5, 8 },new int[] { 1, 2, 6, 9 },null);

		return result;
	}

	/**
	 * Tests method combine() for two given integer lists, combined into an
	 * expected result which may be null.
	 * 
	 * @param variables      Variables that may be involved in combinations.
	 * @param firstInt       An int[] with values indexing variables.
	 * @param secondInt      An int[] with values indexing variables.
	 * @param expectedInt    An expected result int[]. If null then expects no results.
	 * @return               true if and only if the test passed.
	 */

	private static boolean testCombine(BooleanVariable[] variables,int[] firstInt,int[] secondInt,int[] expectedInt)
	{ SortedSet<BooleanVariable> firstVariables = new TreeSet<BooleanVariable>(AbstractItemsetMiner.COMPARATOR);
		// All sets are built with the miner's own comparator, because combine's "all but last"
		// rule depends on that order.
		for ( int i: firstInt )
			firstVariables.add(variables[i]);
		SortedSet<BooleanVariable> secondVariables = new TreeSet<BooleanVariable>(AbstractItemsetMiner.COMPARATOR);
		for ( int i: secondInt )
			secondVariables.add(variables[i]);
		SortedSet<BooleanVariable> expectedVariables = null;
		// A null expectedInt leaves expectedVariables null, which means combine must return null.
		if ( expectedInt != null )
		{ expectedVariables = new TreeSet<BooleanVariable>(AbstractItemsetMiner.COMPARATOR);
			for ( int i: expectedInt )
				expectedVariables.add(variables[i]);
		}
		Set<BooleanVariable> result = Apriori.combine(firstVariables,secondVariables);
		if ( result != null && expectedVariables==null)
		{ System.out.println(
				"Apriori.combine combined "+firstVariables+" and "+
				secondVariables+" into "+result+
				" while they should not be combined"
		);
			return false;	
		}
		if ( result == null && expectedVariables!=null )
		{ System.out.println(
				"Apriori.combine did not combine "+
				firstVariables+" and "+secondVariables+" (returned null)"
		);
			return false;	
		}
		// This return must stay before equals(), which would throw on a null result.
		if ( result == null && expectedVariables==null )
			return true;
		// result is non-null here because both null cases have returned. Set equality compares
		// contents, so the order of the returned set does not matter.
		if ( !result.equals(expectedVariables) )
		{ System.out.println(
				"Apriori.combine combined "+firstVariables+" and "+
				secondVariables+" into "+result+
				" instead of "+expectedVariables
		);
			return false;	
		}
		return true;
	}

	/**
	 * Tests method allSubsetsFrequent().
	 *
	 * @return true if and only if the tests succeeded.
	 */

	public static boolean testAllSubsetsFrequent()
	{ boolean result = true;

		// The HashSet of TreeSets finds candidates by content, because Set equality and hashCode
		// depend only on the elements. The whole collection of every size is passed as
		// frequentOfSameSize.
		Set<SortedSet<BooleanVariable>> frequentOneHalf = new HashSet<SortedSet<BooleanVariable>>();
		for ( Itemset itemset: ExampleDatabase.FREQUENT_ONE_HALF )
		{ SortedSet<BooleanVariable> variables = new TreeSet<BooleanVariable>(AbstractItemsetMiner.COMPARATOR);
			variables.addAll(itemset.getItems());
			frequentOneHalf.add(variables);
		}
		BooleanVariable itemA = ExampleDatabase.A;
		BooleanVariable itemB = ExampleDatabase.B;
		BooleanVariable itemC = ExampleDatabase.C;
		BooleanVariable itemD = ExampleDatabase.D;
		BooleanVariable itemE = ExampleDatabase.E;

		// A true result requires every subset one element smaller than the candidate to appear in
		// frequentOneHalf.
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB)),
				frequentOneHalf, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemC)),
				frequentOneHalf, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemC)),
				frequentOneHalf, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemC)),
				frequentOneHalf, true
		);
		// A false result means at least one smaller subset of the candidate is missing from
		// frequentOneHalf.
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemD)),
				frequentOneHalf, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemC,itemD)),
				frequentOneHalf, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemD,itemE)),
				frequentOneHalf, false
		);

		// The second tests concern one-third-frequent itemsets.

		Set<SortedSet<BooleanVariable>> frequentOneThird = new HashSet<SortedSet<BooleanVariable>>();
		for ( Itemset itemset: ExampleDatabase.FREQUENT_ONE_THIRD )
		{ SortedSet<BooleanVariable> variables = new TreeSet<BooleanVariable>(AbstractItemsetMiner.COMPARATOR);
			variables.addAll(itemset.getItems());
			frequentOneThird.add(variables);
		}

		// First, candidates of size two.

		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemC)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemD)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemE)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemC)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemD)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemE)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemC,itemD)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemC,itemE)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemD,itemE)), 
				frequentOneThird, true
		);

		// Second, larger candidates.

		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemC)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemD)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemC,itemD)),
				frequentOneThird, true
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemC,itemD)),
				frequentOneThird, true
		);
		// A true result for a four-item candidate means all four of its three-item subsets are in
		// frequentOneThird.
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemC,itemD)),
				frequentOneThird, true
		);
		// The pairs above pass because only their single items are looked up. A pair that passes
		// is not necessarily frequent, so {A,B,E} fails on a pair missing from frequentOneThird.
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemC,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemD,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemC,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemD,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemC,itemD,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemC,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemD,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemC,itemD,itemE)),
				frequentOneThird, false
		);
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemB,itemC,itemD,itemE)),
				frequentOneThird, false
		);
		// The five-item candidate fails because some four-item subset is missing from
		// frequentOneThird.
		result = result && testAllSubsetsFrequent(
				new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemC,itemD,itemE)),
				frequentOneThird, false
		);
		return result;
	}

	/**
	 * Tests method allSubsetsFrequent() for a candidate itemset and a set of
	 * frequent itemsets.
	 *
	 * @param candidate  A candidate itemset.
	 * @param frequentOfSameSize A collection of itemsets supposed to be frequent.
	 * @param isExpectedToSucceed The value allSubsetsFrequent() is expected to return.
	 * @return true if and only if the test passed.
	 */

	private static boolean testAllSubsetsFrequent(
			Set<BooleanVariable> candidate,Collection<SortedSet<BooleanVariable>> frequentOfSameSize,
			boolean isExpectedToSucceed
	)
	{
		boolean result = Apriori.allSubsetsFrequent(candidate,frequentOfSameSize);
		if ( result != isExpectedToSucceed )
		{ System.out.println(
				"Apriori.allSubsetsFrequent returned "+result+
				" for "+candidate+" with frequent "+frequentOfSameSize
		);
			return false;
		}
		return true;
	}

	/**
	 * Tests method extract().
	 *
	 * @return true if and only if the test succeeded.
	 */

	public static boolean testExtract()
	{ return(
			new ItemsetMinerTests(database -> new Apriori(database)).testExtract()
	); }

	/**
	 * Returns a set which contains all singleton itemsets of another set.
	 *
	 * @param itemsets A collection of itemsets.
	 * @return The set of singleton itemsets in itemsets.
	 */

	private static Set<Itemset> onlySingletons(Set<Itemset> itemsets)
	{ Set<Itemset> result = new HashSet<Itemset>();
		// Itemsets are kept as they are; only their size is used to filter them.
		for ( Itemset itemset: itemsets )
			if ( itemset.getItems().size() == 1 )
				result.add(itemset);
		return result;
	}

	/**
	 * Tests whether method frequentSingletons() of an Apriori returns all
	 * frequent singleton itemsets on a singleton database, for several
	 * frequency thresholds.
	 *
	 * @param database          The database to extract all frequent singletons from.
	 * @return true if the test passed.
	 */

	private static boolean testExtractSingletonsOnSingletonDatabase(BooleanDatabase database)
	{ Set<BooleanVariable> transaction = database.getTransactions().get(0);
		Apriori apriori = new Apriori(database);
		// Every item of the transaction appears in every row with frequency 1.0, so every
		// threshold in this range must return all of them.
		for ( float minimumFrequency=0.1f; minimumFrequency<=1.0; minimumFrequency+=0.1 )
		{ Set<Itemset> singletons = apriori.frequentSingletons(minimumFrequency);
			int returnedSize = singletons.size();
			// An empty transaction must give zero singletons at every threshold.
			int expectedSize = transaction.size();
			if ( returnedSize != expectedSize )
			{ System.out.println(
					"Miner "+apriori+" extracted "+returnedSize+
					" singleton itemsets, expected "+expectedSize
			);
				ItemsetMinerTests.describe(database,minimumFrequency);
				return false;
			}
			for ( Itemset itemset: singletons )
			{ Set<BooleanVariable> itemsetItems = itemset.getItems();
				if ( itemsetItems.size() != 1 )
				{ System.out.println(
						"frequentSingletons() on miner "+apriori+
						" extracted nonsingleton "+itemset
				);
					ItemsetMinerTests.describe(database,minimumFrequency);
					return false;
				}
				// The size check above guarantees exactly one element, so next() cannot fail.
				BooleanVariable singleVariable = itemsetItems.iterator().next();
				if ( !transaction.contains(singleVariable) )
				{ System.out.println(
						"frequentSingletons() on miner "+apriori+
						" extracted nonfrequent "+itemset
				);
					ItemsetMinerTests.describe(database,minimumFrequency);
					return false;
				}
				// Exact comparison: an item present in every transaction must have frequency
				// exactly 1.0f.
				if ( itemset.getFrequency() != 1.0f )
				{ System.out.print("Miner "+apriori+" computed frequency "+itemset.getFrequency());
					System.out.println(" for itemset "+itemset.getItems()+", expected 1.0");
					ItemsetMinerTests.describe(database,minimumFrequency);
					return false;
				}
			}
		}
		return true;
	}
}
