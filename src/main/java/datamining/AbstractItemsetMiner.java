package datamining;

import java.util.Comparator;
import java.util.Set;

import representation.BooleanVariable;

/**
 * An itemset miner over a Boolean database, computing frequencies in it.
 */
public abstract class AbstractItemsetMiner implements ItemsetMiner {

    /**
     * Orders variables by name.
     */
    public static final Comparator<BooleanVariable> COMPARATOR =
        (first, second) -> first.getName().compareTo(second.getName());

    protected BooleanDatabase database;

    public AbstractItemsetMiner(BooleanDatabase database) {
        this.database = database;
    }

    /**
     * Returns the share of the transactions of the database holding all the items.
     */
    public float frequency(Set<BooleanVariable> items) {
        int count = 0;
        for(Set<BooleanVariable> transaction : database.getTransactions())
            if(transaction.containsAll(items))
                count++;
        return (float) count / database.getTransactions().size();
    }

}
