package syravo;

import datamining.BruteForceAssociationRuleMiner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import representation.BooleanVariable;

/**
 * Tests for the class BruteForceAssociationRuleMiner.
 */ 

public class BruteForceAssociationRuleMinerTests
{
	/**
	 * Tests method allCandidatePremises.
	 *
	 * @return true if and only if the tests succeeded.
	 */

	public static boolean testAllCandidatePremises()
	{ boolean result = true;

		Item itemA = new Item("A");
		Item itemB = new Item("B");
		Item itemC = new Item("C");
		Item itemD = new Item("D");
		Item itemE = new Item("E");
		Item itemF = new Item("F");
		// The empty set has no nonempty proper subset, so an empty result is expected.
		result = result && testAllCandidatePremises(Collections.emptySet());
		// {A} yields no candidates, because its only nonempty subset is itself.
		result = result && testAllCandidatePremises(Collections.singleton(itemA));
		// Three items give 2^3-2 = 6 candidate premises.
		result = result && testAllCandidatePremises(new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemC)));

		// A test with six items; the number of candidates grows exponentially
		// with the number of items (power set of {A,B,C,D,E,F}).

		result = result && testAllCandidatePremises(new HashSet<BooleanVariable>(Arrays.asList(itemA,itemB,itemC,itemD,itemE,itemF)));

		return result;
	}

	/**
	 * Tests method allCandidatePremises for a set of items.
	 *
	 * @param items  A variables set.
	 * @return true  If and only if the test passed.
	 */

	public static boolean testAllCandidatePremises(Set<BooleanVariable> items)
	{ Set<Set<BooleanVariable>> allCandidatePremises = BruteForceAssociationRuleMiner.allCandidatePremises(items);

		// First, do a few checks on the whole allCandidatePremises.

		if ( items.isEmpty() )
		{ if ( !allCandidatePremises.isEmpty() )
		{ System.out.println("allCandidatePremises computed "+allCandidatePremises+" instead of {} for {}");
		// Returning here also keeps the count formula below away from zero items, where it gives
		// -1.
		return false;
		}
		else
			return true;
		}

		// Checks that there are the right amount of premises for the given set.
		// (It is exponential as the number of variables, since it is a power set.)

		int expectedNumberOfCandidates =(1 << items.size())-1-1; // Won't include empty / full premises.
		// For n items the count is 2^n-2, e.g. 6 items give 64-2 = 62. The shift works only while
		// n stays below 31.
		if ( allCandidatePremises.size() != expectedNumberOfCandidates )
		{ System.out.print("allCandidatePremises found "+allCandidatePremises);
			System.out.println(" instead of "+expectedNumberOfCandidates+" candidate(s) for "+items);
			return false;
		}

		// Then, iterate on all candidate premises and check for errors.

		for ( Set<BooleanVariable> candidate: allCandidatePremises )
		{

			// Checks that the candidate is indeed an itemset "composed from" items.
			// If not, it can't "belong" to the given set.

			if ( !items.containsAll(candidate) )
			{ System.out.println("allCandidatePremises computed "+candidate+" as a subset of "+items);
				return false;
			}

			// Checks that each candidate isn't the empty itemset.

			if ( candidate.isEmpty() )
			{ System.out.println("allCandidatePremises computed {} as a subset of "+items+" while this is not expected");
			return false;
			}

			// Checks that all candidates are different from the original items.

			if ( candidate.equals(items) )
			{ System.out.println("allCandidatePremises computed "+candidate+" itself as a subset of "+items+" while this is not expected");
			return false;
			}
		}
		// The result is a Set, so its candidates are distinct. Having exactly 2^n-2 nonempty
		// proper subsets therefore means all of them are present.
		return true;
	}

	/**
	 * Tests method extract().
	 *
	 * @return true if and only if the test succeeded.
	 */

	public static boolean testExtract()
	{ return(
			new AssociationRuleMinerTests(database -> new BruteForceAssociationRuleMiner(database)).testExtract()
	); }
}
