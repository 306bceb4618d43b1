/*
 * Checks AbstractItemsetMiner.frequency on two databases: one built by SingletonDatabases and the
 * shared DATABASE with items A to E. Because the miner is abstract, each case wraps the database
 * in an anonymous subclass whose extract method throws. It then compares frequency(items) exactly
 * with the expected float, and on a mismatch prints the result and hands the database to
 * ItemsetMinerTests.describe.
 */
package syravo;

import datamining.AbstractItemsetMiner;
import datamining.BooleanDatabase;
import datamining.Itemset;

import static syravo.ExampleDatabase.A;
import static syravo.ExampleDatabase.B;
import static syravo.ExampleDatabase.C;
import static syravo.ExampleDatabase.D;
import static syravo.ExampleDatabase.DATABASE;
import static syravo.ExampleDatabase.E;
import static java.util.Arrays.asList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import representation.BooleanVariable;

public class AbstractItemsetMinerTests {
  public static boolean testFrequency() {
    // For this database the expected values are 0 for the set of all items, 1 for the items of the
    // first transaction and 1 for the empty set.
    BooleanDatabase db = new SingletonDatabases(10, 5).onlyHalfTransaction();
    return testFrequency(db, db.getItems(), 0f)
        && testFrequency(db, db.getTransactions().get(0), 1f)
        && testFrequency(db, Collections.<BooleanVariable>emptySet(), 1f)
        && testFrequency(DATABASE, new HashSet<BooleanVariable>(), 1f)
        && testFrequency(DATABASE, new HashSet<>(asList(A)), 2f/3)
        && testFrequency(DATABASE, new HashSet<>(asList(B)), 2f/3)
        && testFrequency(DATABASE, new HashSet<>(asList(C)), 0.833333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(E)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B)), 0.5f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, C)), 2f/3)
        && testFrequency(DATABASE, new HashSet<>(asList(A, D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(B, C)), 2f/3)
        && testFrequency(DATABASE, new HashSet<>(asList(B, D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(B, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(C, D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(C, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(D, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B, C)), 0.5f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B, D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, C, D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, C, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, D, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(B, C, D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(B, C, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(B, D, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(C, D, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B, C, D)), 0.333333333f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B, C, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B, D, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, C, D, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(B, C, D, E)), 0.166666667f)
        && testFrequency(DATABASE, new HashSet<>(asList(A, B, C, D, E)), 0.166666667f);
  }

  private static boolean testFrequency(BooleanDatabase db, Set<BooleanVariable> items, float expected) {
    // Only extract is overridden, because it is abstract. If frequency reached extract, the
    // UnsupportedOperationException would propagate, so frequency must work without it.
    AbstractItemsetMiner miner = new AbstractItemsetMiner(db) {
      @Override
      public Set<Itemset> extract(float threshold) {
        throw new UnsupportedOperationException("Operation unsupported by Mock Object");
      }
    };
    float result = miner.frequency(items);
    // This is an exact comparison, so a decimal literal such as 0.333333333f passes only if it
    // rounds to the same float the miner computes for 2/6.
    if(result != expected) {
      System.out.println("frequency() computed " + result + " instead of " + expected + " for items " + items);
      ItemsetMinerTests.describe(db);
      return false;
    }
    return true;
  }
}
