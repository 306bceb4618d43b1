package datamining;

import java.util.HashSet;
import java.util.Set;

import representation.BooleanVariable;

/**
 * Extracts association rules by trying every premise of every frequent itemset.
 */
public class BruteForceAssociationRuleMiner extends AbstractAssociationRuleMiner {

    public BruteForceAssociationRuleMiner(BooleanDatabase database) {
        super(database);
    }

    /**
     * Returns every subset of the items but the empty one and the items themselves.
     */
    public static Set<Set<BooleanVariable>> allCandidatePremises(Set<BooleanVariable> items) {
        Set<Set<BooleanVariable>> subsets = new HashSet<>();
        subsets.add(new HashSet<>());
        for(BooleanVariable item : items) {
            Set<Set<BooleanVariable>> extended = new HashSet<>();
            for(Set<BooleanVariable> subset : subsets) {
                Set<BooleanVariable> withItem = new HashSet<>(subset);
                withItem.add(item);
                extended.add(withItem);
            }
            subsets.addAll(extended);
        }
        subsets.remove(new HashSet<>());
        subsets.remove(items);
        return subsets;
    }

    /**
     * Returns every rule premise -> (itemset less premise) over the frequent itemsets
     * whose confidence is at least minConfidence.
     */
    @Override
    public Set<AssociationRule> extract(float minFrequency, float minConfidence) {
        Set<AssociationRule> rules = new HashSet<>();
        Set<Itemset> frequent = new Apriori(database).extract(minFrequency);
        for(Itemset itemset : frequent) {
            for(Set<BooleanVariable> premise : allCandidatePremises(itemset.getItems())) {
                Set<BooleanVariable> conclusion = new HashSet<>(itemset.getItems());
                conclusion.removeAll(premise);
                float confidence = confidence(premise, conclusion, frequent);
                if(confidence >= minConfidence)
                    rules.add(new AssociationRule(premise, conclusion, itemset.getFrequency(), confidence));
            }
        }
        return rules;
    }

}
