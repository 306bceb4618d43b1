/*
 * A fixed example of six transactions over five items, with the frequent itemsets and association
 * rules expected from it, worked out by hand for several thresholds. Frequency is the share of the
 * six transactions that contain an itemset. In each rule, the third value matches the frequency of
 * premise plus conclusion, and the fourth matches that frequency divided by the premise's
 * frequency. Static blocks run in textual order, and later rule sets copy earlier ones with
 * addAll, so a block must stay below the sets it copies.
 */
package syravo;

import datamining.AssociationRule;
import datamining.BooleanDatabase;
import datamining.Itemset;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import representation.BooleanVariable;

/**
 *
 * Example database of six transactions over five items,
 * with its expected frequent itemsets and confident association rules
 * 
 */
public class ExampleDatabase {

    // Five items:
    public static final BooleanVariable A = new Item("A");
    public static final BooleanVariable B = new Item("B");
    public static final BooleanVariable C = new Item("C");
    public static final BooleanVariable D = new Item("D");
    public static final BooleanVariable E = new Item("E");
    /**
     * ITEMS has to follow A to E, since static fields are initialized in order.
     */
    public static final Set<BooleanVariable> ITEMS = new HashSet<>(Arrays.asList(A, B, C, D, E));

    public static final BooleanDatabase DATABASE = new BooleanDatabase(ITEMS);
    static {
        // A occurs in the first, second, third and fifth transactions; B in the first, third,
        // fourth and fifth; C in the first five; D in the first and third; E in the first and
        // sixth.
        DATABASE.add(new HashSet<>(Arrays.asList(A, B, C, D, E)));
        DATABASE.add(new HashSet<>(Arrays.asList(A, C)));
        DATABASE.add(new HashSet<>(Arrays.asList(A, B, C, D)));
        DATABASE.add(new HashSet<>(Arrays.asList(B, C)));
        DATABASE.add(new HashSet<>(Arrays.asList(A, B, C)));
        DATABASE.add(new HashSet<>(Arrays.asList(E)));
    }

    public static final Set<Itemset> FREQUENT_ONE_HALF =
        new HashSet<>();
    public static final Set<Itemset> FREQUENT_ONE_THIRD =
        new HashSet<>();
    static {
        float oneThird = 1f/3f;
        float twoThirds = 2f/3f;
        float oneHalf = 1f/2f;
        // The empty itemset is contained in every transaction, so it is expected with frequency 1
        // at any threshold.
        float one = 1f;
        
        // Frequent itemsets with MinFrequency = 1/2:
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(), one));
        // A lies in 4 of the 6 transactions, giving 2/3.
        FREQUENT_ONE_HALF.add(new Itemset(Collections.singleton(A), twoThirds));
        FREQUENT_ONE_HALF.add(new Itemset(Collections.singleton(B), twoThirds));
        // C misses only the last transaction, giving 5/6.
        FREQUENT_ONE_HALF.add(new Itemset(Collections.singleton(C), 5f/6f));
        // A and B occur together in three transactions, giving 3/6.
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(A, B)), oneHalf));
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(A, C)), twoThirds));
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(B, C)), twoThirds));
        FREQUENT_ONE_HALF.add(new Itemset(new HashSet<>(Arrays.asList(A, B, C)), oneHalf));
        
        // Every itemset frequent at 1/2 is also frequent at 1/3, so this set starts as a copy. Any
        // itemset joining E with another item occurs only in the first transaction, at 1/6, so
        // none appears.
        FREQUENT_ONE_THIRD.addAll(FREQUENT_ONE_HALF);

        // Frequent itemsets with MinFrequency = 1/3
        FREQUENT_ONE_THIRD.add(new Itemset(Collections.singleton(D), oneThird));
        FREQUENT_ONE_THIRD.add(new Itemset(Collections.singleton(E), oneThird));
        // D occurs only in transactions that also hold A, B and C, so every itemset of D with any
        // of them keeps frequency 1/3.
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, D)), oneThird));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(B, D)), oneThird));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(C, D)), oneThird));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, B, D)), oneThird));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, C, D)), oneThird));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(B, C, D)), oneThird));
        FREQUENT_ONE_THIRD.add(new Itemset(new HashSet<>(Arrays.asList(A, B, C, D)), oneThird));
    }

    public static final Set<AssociationRule> CONFIDENT_TWO_THIRD_ONE =
        new HashSet<>();
    static {
        // Only the itemsets {A, C} and {B, C} reach frequency 2/3 with more than one item. Their
        // four rules have confidence 1 or 4/5, and only these two reach 1.
        float twoThirds = 2f/3f;
        
        // Confident rules for MinFrequency = 2/3, MinConfidence = 1
        CONFIDENT_TWO_THIRD_ONE.add(new AssociationRule(Collections.singleton(A), Collections.singleton(C), twoThirds, 1));
        // B occurs in four transactions, each with C, giving (2/3)/(2/3) = 1.
        CONFIDENT_TWO_THIRD_ONE.add(new AssociationRule(Collections.singleton(B), Collections.singleton(C), twoThirds, 1));
    }

    // Confident rules for MinFrequency = 2/3, MinConfidence = 2/3:
    public static final Set<AssociationRule> CONFIDENT_TWO_THIRD_TWO_THIRD =
        new HashSet<>();
    static {
        float twoThirds = 2f/3f;
        
        CONFIDENT_TWO_THIRD_TWO_THIRD.addAll(CONFIDENT_TWO_THIRD_ONE);
        // C to A gives (2/3)/(5/6) = 4/5. In float arithmetic, (2f/3f)/(5f/6f) rounds to
        // 0.8000001f, not to 0.8f.
        CONFIDENT_TWO_THIRD_TWO_THIRD.add(new AssociationRule(Collections.singleton(C), Collections.singleton(A), twoThirds, 0.8000001f));
        CONFIDENT_TWO_THIRD_TWO_THIRD.add(new AssociationRule(Collections.singleton(C), Collections.singleton(B), twoThirds, 0.8000001f));
    }

    // Confident rules for MinFrequency = 1/2, MinConfidence = 1:
    public static final Set<AssociationRule> CONFIDENT_ONE_HALF_ONE =
        new HashSet<>();
    static {
        float oneHalf = 1f/2f;
        
        CONFIDENT_ONE_HALF_ONE.addAll(CONFIDENT_TWO_THIRD_ONE);
        // A and B together always come with C, giving (1/2)/(1/2) = 1.
        CONFIDENT_ONE_HALF_ONE.add(new AssociationRule(new HashSet<>(Arrays.asList(A, B)), Collections.singleton(C), oneHalf, 1));
    }

    // Confident rules for MinFrequency = 1/2, MinConfidence = 2/3:
    public static final Set<AssociationRule> CONFIDENT_ONE_HALF_TWO_THIRD =
        new HashSet<>();
    static {
        float oneHalf = 1f/2f;
        
        CONFIDENT_ONE_HALF_TWO_THIRD.addAll(CONFIDENT_ONE_HALF_ONE);
        CONFIDENT_ONE_HALF_TWO_THIRD.addAll(CONFIDENT_TWO_THIRD_TWO_THIRD);
        // A to B gives (1/2)/(2/3) = 3/4, which is above 2/3.
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(A), Collections.singleton(B), oneHalf, 3f/4f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(B), Collections.singleton(A), oneHalf, 3f/4f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(new HashSet<>(Arrays.asList(A, C)), Collections.singleton(B), oneHalf, 3f/4f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(new HashSet<>(Arrays.asList(B, C)), Collections.singleton(A), oneHalf, 3f/4f));
        // This splits the same union {A, B, C} differently: (1/2)/(2/3) = 3/4.
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(A), new HashSet<>(Arrays.asList(B, C)), oneHalf, 3f/4f));
        CONFIDENT_ONE_HALF_TWO_THIRD.add(new AssociationRule(Collections.singleton(B), new HashSet<>(Arrays.asList(A, C)), oneHalf, 3f/4f));
    }
    
    // Confident rules for MinFrequency = 1/2, MinConfidence = 0
    public static final Set<AssociationRule> CONFIDENT_ONE_HALF_ZERO =
        new HashSet<>();
    static {
        float oneHalf = 1f/2f;
        
        CONFIDENT_ONE_HALF_ZERO.addAll(CONFIDENT_ONE_HALF_TWO_THIRD);
        // C to AB gives (1/2)/(5/6) = 3/5, which is below 2/3, so it appears only once the
        // confidence threshold drops to 0.
        CONFIDENT_ONE_HALF_ZERO.add(new AssociationRule(Collections.singleton(C), new HashSet<>(Arrays.asList(A, B)), oneHalf, 3f/5f));
    }
    
}
