package datamining;

import java.util.HashSet;
import java.util.Set;

import representation.BooleanVariable;

/**
 * An association rule miner over a Boolean database,
 * computing frequencies and confidences from frequent itemsets.
 */
public abstract class AbstractAssociationRuleMiner implements AssociationRuleMiner {

    protected BooleanDatabase database;

    public AbstractAssociationRuleMiner(BooleanDatabase database) {
        this.database = database;
    }

    /**
     * Returns the frequency of the itemset of frequent whose items are exactly items.
     */
    public static float frequency(Set<BooleanVariable> items, Set<Itemset> frequent) {
        for(Itemset itemset : frequent)
            if(itemset.getItems().equals(items))
                return itemset.getFrequency();
        throw new IllegalArgumentException(items + " is not among the frequent itemsets");
    }

    /**
     * Returns the frequency of premise and conclusion together over the frequency of premise.
     */
    public static float confidence(Set<BooleanVariable> premise, Set<BooleanVariable> conclusion,
                                   Set<Itemset> frequent) {
        Set<BooleanVariable> union = new HashSet<>(premise);
        union.addAll(conclusion);
        return frequency(union, frequent) / frequency(premise, frequent);
    }

}
