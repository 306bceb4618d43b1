/*
 * Tests any ItemsetMiner through a builder function that makes a miner for a given
 * BooleanDatabase. testExtract first runs databases holding one repeated transaction, where every
 * subset of that transaction must come out with frequency exactly 1. It then compares the example
 * database's results with the hand-computed sets. check compares actual and expected itemsets in
 * both directions, matching by item set and requiring exactly equal float frequencies. The
 * describe methods print the database and threshold after a failure.
 */
package syravo;

import datamining.BooleanDatabase;
import datamining.Itemset;
import datamining.ItemsetMiner;

import java.util.Set;
import java.util.function.Function;

import representation.BooleanVariable;

public class ItemsetMinerTests {

    /**
     * A fresh miner is built for each database under test.
     */
    protected Function<BooleanDatabase, ItemsetMiner> builder;

    public ItemsetMinerTests(Function<BooleanDatabase, ItemsetMiner> builder) {
        this.builder = builder;
    }

    public boolean testExtract() {
        boolean success = true;

        // Ten item counts times nine repeat counts give 90 configurations of three databases each.
        // nbRepeats starts at 1, so every database has at least one transaction.
        for(int nbItems = 0; nbItems < 10; ++nbItems) {
            for(int nbRepeats = 1; nbRepeats < 10; ++nbRepeats) {
                SingletonDatabases databases =
                    new SingletonDatabases(nbItems, nbRepeats);
                // && stops at the first failure and leaves the later cases unrun.
                success = success && testExtractOnSingletonDatabase(databases.onlyEmptyTransaction());
                success = success && testExtractOnSingletonDatabase(databases.onlyHalfTransaction());
                success = success && testExtractOnSingletonDatabase(databases.onlyCompleteTransaction());
            }
        }

        // Test on the example database
        success = success && testExtract(ExampleDatabase.DATABASE, 1f/2f, ExampleDatabase.FREQUENT_ONE_HALF);
        success = success && testExtract(ExampleDatabase.DATABASE, 1f/3f, ExampleDatabase.FREQUENT_ONE_THIRD);

        return success;
    }

    /**
     * Relies on at least one transaction being there for get(0). With all transactions identical,
     * every subset of that transaction occurs in all of them.
     */
    private boolean testExtractOnSingletonDatabase(BooleanDatabase database) {
        // Get the only transaction:
        Set<BooleanVariable> transaction = database.getTransactions().get(0);
        // Every subset of this transaction should have frequency 1
        ItemsetMiner miner = builder.apply(database);
        // Every subset has frequency 1, so the expected result is the same at each threshold in
        // the loop. The float sum accumulates rounding, so the thresholds are only approximate
        // steps of 0.1.
        for(float minFreq = 0.1f; minFreq <= 1; minFreq = (float) (minFreq + 0.1)) {
            Set<Itemset> frequentItemsets = miner.extract(minFreq);

            // Checking cardinal of frequent itemsets:
            int nbFrequentItemsets = frequentItemsets.size();
            // A transaction of n items has 2^n subsets, including the empty one. An empty
            // transaction expects 1 itemset, and the half transaction over 5 items (I0, I2, I4)
            // expects 8. With at most 9 items the shift stays far below int overflow.
            int expectedNbFrequentItemsets = 1 << transaction.size();
            if(nbFrequentItemsets != expectedNbFrequentItemsets) {
                System.out.println("Miner " + miner + " extracted " + nbFrequentItemsets + " itemsets, expected " + expectedNbFrequentItemsets);
                describe(database, minFreq);
                return false;
            }
            
            // Checking that items of frequent itemsets are all in the transaction:
            for(Itemset frequentItemset : frequentItemsets) {
                // An itemset with an item outside the transaction occurs in no transaction here,
                // so it must not be reported.
                if(!transaction.containsAll(frequentItemset.getItems())) {
                    System.out.println("Miner " + miner + " extracted " + frequentItemset + " while it was not frequent");
                    describe(database, minFreq);
                    return false;
                }
                
                // Checking frequencies:
                if(frequentItemset.getFrequency() != 1) {
                    // The frequency is compared with != against 1, so any rounding error fails the
                    // test.
                    System.out.print("Miner " + miner + " computed frequency " + frequentItemset.getFrequency());
                    System.out.println(" for itemset " + frequentItemset.getItems() + ", expected 1.0");
                    describe(database, minFreq);
                    return false;
                }
            }
        }
        return true;
    }

    private boolean testExtract(BooleanDatabase database,
                                float minFrequency,
                                Set<Itemset> expected) {
        ItemsetMiner miner = builder.apply(database);
        // The same database and threshold are passed on so that failure messages can describe
        // them.
        return check(miner, database, miner.extract(minFrequency), minFrequency, expected);
    }

    /**
     * Each actual itemset must match an expected one with equal items and frequency, and each
     * expected itemset must be matched by an actual one. Matching uses getItems equality, not
     * Itemset equality. Frequencies are compared with !=, so they must be exactly equal floats;
     * for example, C must come out as 5f/6f.
     */
    public static boolean check(ItemsetMiner miner,
                                BooleanDatabase database,
                                Set<Itemset> actual,
                                float minFrequency,
                                Set<Itemset> expected) {
        for(Itemset actualItemset : actual) {
            boolean found = false;
            for(Itemset expectedItemset : expected) {
                if(expectedItemset.getItems().equals(actualItemset.getItems())) {
                    float actualFrequency = actualItemset.getFrequency();
                    float expectedFrequency = expectedItemset.getFrequency();
                    if(expectedFrequency != actualFrequency) {
                        System.out.print("Miner " + miner + " extracted " + actualItemset);
                        System.out.println(" with frequency " + actualFrequency + " instead of " + expectedFrequency);
                        describe(database, minFrequency);
                        return false;
                    } else
                        found = true;
                }
            }
            if(!found) {
                System.out.println("Miner " + miner + " extracted " + actualItemset + " while it was not frequent");
                describe(database, minFrequency);
                return false;
            }
        }
        // This second pass catches expected itemsets that the miner left out, which the first pass
        // cannot see.
        for(Itemset expectedItemset : expected) {
            boolean found = false;
            for(Itemset actualItemset : actual) {
                if(expectedItemset.getItems().equals(actualItemset.getItems())) {
                    if(expectedItemset.getFrequency() != actualItemset.getFrequency()) {
                        System.out.print("Miner " + miner + " extracted " + actualItemset + " with frequency ");
                        System.out.println(actualItemset.getFrequency() + " instead of " + expectedItemset.getFrequency());
                        describe(database, minFrequency);
                        return false;
                    } else
                        found = true;
                }
            }
            if(!found) {
                System.out.println("Miner " + miner + " did not extract " + expectedItemset);
                describe(database, minFrequency);
                return false;
            }
        }
        return true;
    }

    public static void describe(BooleanDatabase database) {
        System.out.print("  database was over items " + database.getItems() + " with ");
        if(database.getTransactions().isEmpty())
            System.out.println("no transaction");
        else {
            System.out.println("transactions:");
            for(Set<BooleanVariable> transaction : database.getTransactions())
                System.out.println("  " + transaction);
        }
    }
    /**
     * Prints the same output as the single-argument version, followed by the threshold.
     */
    public static void describe(BooleanDatabase database, float minFrequency) {
        describe(database);
        System.out.println("  minFrequency was " + minFrequency);
    }
}
