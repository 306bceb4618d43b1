package datamining;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import representation.BooleanVariable;

/**
 * A transactional database: a list of transactions over a set of items,
 * each transaction being the set of items it holds.
 */
public class BooleanDatabase {

    protected Set<BooleanVariable> items;
    protected List<Set<BooleanVariable>> transactions;

    public BooleanDatabase(Set<BooleanVariable> items) {
        this.items = items;
        this.transactions = new ArrayList<>();
    }

    /**
     * Adds a transaction at the end of the database.
     */
    public void add(Set<BooleanVariable> transaction) {
        transactions.add(transaction);
    }

    /**
     * Returns the items of this database.
     */
    public Set<BooleanVariable> getItems() {
        return items;
    }

    /**
     * Returns the transactions of this database, in the order they were added.
     */
    public List<Set<BooleanVariable>> getTransactions() {
        return transactions;
    }

}
