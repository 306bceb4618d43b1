/*
 * Checks the static helpers frequency and confidence of AbstractItemsetMiner's association-rule
 * counterpart against a small hand-built table of itemsets and their frequencies. The static block
 * fills that table once, and each boolean test method reads it as the frequent set. The
 * no-argument methods chain one case per line with &&, so they return false at the first mismatch.
 * Each per-case overload calls the miner, compares its result exactly with the expected float and
 * prints a diagnostic line when they differ.
 */
package syravo;

import datamining.AbstractAssociationRuleMiner;
import datamining.Itemset;

import static java.util.Arrays.asList;
import static java.util.Collections.emptySet;
import static java.util.Collections.singleton;
import java.util.HashSet;
import java.util.Set;

import representation.BooleanVariable;

public class AbstractAssociationRuleMinerTests {
  /**
   * Three named items from which every itemset in the fixture table is built.
   */
  public static final BooleanVariable A = new Item("A");
  public static final BooleanVariable B = new Item("B");
  public static final BooleanVariable C = new Item("C");

  /**
   * Shared fixture holding the frequency of each itemset; it is filled once by the static block,
   * and both test groups read it, so no test may change it.
   */
  public static final Set<Itemset> EXAMPLE_FREQUENT = new HashSet<>();

  static {
    // The empty itemset has frequency 1.0, so a confidence with an empty premise divides by 1 and
    // equals the conclusion's frequency.
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(), 1.0f));
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(asList(A)), 0.75f));
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(asList(B)), 0.5f));
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(asList(C)), 0.5f));
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(asList(A, B)), 0.5f));
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(asList(A, C)), 0.5f));
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(asList(B, C)), 0.4f));
    EXAMPLE_FREQUENT.add(new Itemset(new HashSet<>(asList(A, B, C)), 0.33f));
  }

  /**
   * Expects frequency to return exactly the stored value for each of the eight itemsets in the
   * table; the && chain stops at the first failure, so later cases go unreported.
   */
  public static boolean testFrequency() {
    return testFrequency(1, EXAMPLE_FREQUENT)
        && testFrequency(0.75f, EXAMPLE_FREQUENT, A)
        && testFrequency(0.5f  , EXAMPLE_FREQUENT, B)
        && testFrequency(0.5f  , EXAMPLE_FREQUENT, C)
        && testFrequency(0.5f  , EXAMPLE_FREQUENT, A, B)
        && testFrequency(0.5f  , EXAMPLE_FREQUENT, A, C)
        && testFrequency(0.4f  , EXAMPLE_FREQUENT, B, C)
        && testFrequency(0.33f  , EXAMPLE_FREQUENT, A, B, C);
  }

  /**
   * The varargs become a set, so a call with no items looks up the empty itemset, which the table
   * gives as 1.0. The check uses exact float inequality, so the expected value must match bit for
   * bit.
   */
  public static boolean testFrequency(float expected, Set<Itemset> frequent, BooleanVariable... xs) {
    Set<BooleanVariable> items = new HashSet<>(asList(xs));
    float result = AbstractAssociationRuleMiner.frequency(items, frequent);
    if(result != expected) {
      System.out.print("AbstractAssocationRuleMiner.frequency computed " + result);
      System.out.print(" instead of " + expected + " for items " + items);
      System.out.println(" with resepct to " + frequent);
      return false;
    }
    return true;
  }

  /**
   * Each expected value is frequency(premise ∪ conclusion) / frequency(premise) taken from the
   * table, rounded to float. For example, {A}→{B,C} is 0.33/0.75 = 0.44, stored as 0.44000003f,
   * and {B,C}→{A} is 0.33/0.4 = 0.825, stored as 0.82500005f.
   */
  public static boolean testConfidence() {
    Set<BooleanVariable> empty=emptySet(), a=singleton(A), b=singleton(B), c=singleton(C);
    Set<BooleanVariable> ab = new HashSet<>(asList(A, B));
    Set<BooleanVariable> ac = new HashSet<>(asList(A, C));
    Set<BooleanVariable> bc = new HashSet<>(asList(B, C));
    Set<BooleanVariable> abc = new HashSet<>(asList(A, B, C));
    return testConfidence(empty, empty, EXAMPLE_FREQUENT, 1f)
        && testConfidence(empty, a, EXAMPLE_FREQUENT, 0.75f)
        && testConfidence(empty, b, EXAMPLE_FREQUENT, 0.5f)
        && testConfidence(empty, c, EXAMPLE_FREQUENT, 0.5f)
        && testConfidence(empty, ab, EXAMPLE_FREQUENT, 0.5f)
        && testConfidence(empty, ac, EXAMPLE_FREQUENT, 0.5f)
        && testConfidence(empty, bc, EXAMPLE_FREQUENT, 0.4f)
        && testConfidence(empty, abc, EXAMPLE_FREQUENT, 0.33f)
        && testConfidence(a, b, EXAMPLE_FREQUENT, 0.666666667f)
        && testConfidence(a, c, EXAMPLE_FREQUENT, 0.666666667f)
        && testConfidence(a, bc, EXAMPLE_FREQUENT, 0.44000003f)
        && testConfidence(b, a, EXAMPLE_FREQUENT, 1f)
        && testConfidence(b, c, EXAMPLE_FREQUENT, 0.8f)
        && testConfidence(b, ac, EXAMPLE_FREQUENT, 0.66f)
        && testConfidence(c, a, EXAMPLE_FREQUENT, 1f)
        && testConfidence(c, b, EXAMPLE_FREQUENT, 0.8f)
        && testConfidence(c, ab, EXAMPLE_FREQUENT, 0.66f)
        && testConfidence(ab, c, EXAMPLE_FREQUENT, 0.66f)
        && testConfidence(ac, b, EXAMPLE_FREQUENT, 0.66f)
        && testConfidence(bc, a, EXAMPLE_FREQUENT, 0.82500005f)
        // Trivial conclusion
        && testConfidence(abc, empty, EXAMPLE_FREQUENT, 1f);
  }

  /**
   * Premise and conclusion are copied into new HashSets, so confidence receives mutable sets
   * instead of the immutable emptySet and singleton values built by the caller.
   */
  public static boolean testConfidence(Set<BooleanVariable> premise, Set<BooleanVariable> conclusion, Set<Itemset> frequent, float expected) {
    float result =  AbstractAssociationRuleMiner.confidence(new HashSet<>(premise), new HashSet<>(conclusion), frequent);
    if(result != expected) {
      System.out.print("AbstractAssocationRuleMiner.confidence computed " + result);
      System.out.print(" instead of " + expected + " for premise " + premise + " and conclusion " + conclusion);
      System.out.println(" with resepct to " + frequent);
      return false;
    }
    return true;
  }
}
