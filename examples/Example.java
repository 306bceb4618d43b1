/*
 * Builds a small database of three variables and six instances and turns it into Boolean
 * transactions. It then mines frequent itemsets with Apriori and association rules by brute force,
 * and prints each result.
 */
import datamining.Apriori;
import datamining.AssociationRule;
import datamining.BooleanDatabase;
import datamining.BruteForceAssociationRuleMiner;
import datamining.Database;
import datamining.Itemset;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import representation.BooleanVariable;
import representation.Variable;

/**
 * Propositionalizes a small database, then mines its frequent itemsets
 * and association rules.
 */
public class Example {

    public static void main(String[] args) {
        BooleanVariable rain = new BooleanVariable("rain");
        // Wind's domain is not {true, false}, so itemTable gives it one item per value, such as
        // wind=light.
        Variable wind = new Variable("wind", new HashSet<Object>(Arrays.asList("none", "light", "strong")));
        BooleanVariable umbrella = new BooleanVariable("umbrella");
        // Only variables in this set get items, so any value of a variable left out here would
        // never reach a transaction.
        Database database = new Database(new HashSet<>(Arrays.asList(rain, wind, umbrella)));
        Object[][] rows = {
            {true, "light", true}, {true, "strong", false}, {false, "none", false},
            {true, "light", true}, {false, "light", false}, {true, "none", true}
        };
        for(Object[] row : rows) {
            Map<Variable, Object> instance = new HashMap<>();
            // A false value has no item in a Boolean variable's table, so that instance's
            // transaction simply lacks the rain item.
            instance.put(rain, row[0]);
            instance.put(wind, row[1]);
            instance.put(umbrella, row[2]);
            database.add(instance);
        }
        BooleanDatabase booleanDatabase = database.propositionalize();

        System.out.println("Frequent itemsets (frequency >= 0.3):");
        // With six transactions, 0.3 keeps itemsets held by at least two of them: 2/6 ≈ 0.33
        // passes and 1/6 ≈ 0.17 fails.
        for(Itemset itemset : new Apriori(booleanDatabase).extract(0.3f))
            System.out.println("  " + itemset.getItems() + " frequency " + itemset.getFrequency());

        System.out.println("Association rules (frequency >= 0.3, confidence >= 0.7):");
        // For example, rain is in 4 rows and rain with umbrella in 3, so rain -> umbrella has
        // confidence 0.75 and frequency 0.5.
        Set<AssociationRule> rules = new BruteForceAssociationRuleMiner(booleanDatabase).extract(0.3f, 0.7f);
        for(AssociationRule rule : rules)
            System.out.println("  " + rule.getPremise() + " -> " + rule.getConclusion()
                               + " frequency " + rule.getFrequency() + " confidence " + rule.getConfidence());
    }

}
