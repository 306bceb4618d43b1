package datamining;

import java.util.Set;

/**
 * Extracts the frequent itemsets of a database.
 */
public interface ItemsetMiner {

    /**
     * Returns every itemset whose frequency is at least minFrequency.
     */
    Set<Itemset> extract(float minFrequency);

}
