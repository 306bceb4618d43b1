package syravo;

import datamining.BooleanDatabase;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import representation.BooleanVariable;

/**
 * When testing the extraction of frequent itemsets
 * it is convenient to consider databases
 * with only one (possibly repeated) transaction
 * 
 */
public class SingletonDatabases {

    // Number of items
    protected int nbItems;
    // Number of repetitions of the only transaction
    protected int nbRepeats;

    // Item number i is a Boolean variable that we denote by itemArray[i].
    private BooleanVariable[] itemArray;

    // Set of all items in itemArray, used for instantiate databases:
    private Set<BooleanVariable> items;

    private BooleanDatabase withEmptyTransaction;
    private BooleanDatabase withHalfTransaction;
    private BooleanDatabase withCompleteTransaction;

    /**
     * All three databases are built here. Each holds nbRepeats copies of one transaction, so every
     * itemset has frequency 0 or 1.
     */
    public SingletonDatabases(int nbItems, int nbRepeats) {
        this.nbItems = nbItems;
        this.nbRepeats = nbRepeats;

        // Initializing itemArray:
        itemArray = new BooleanVariable[nbItems];
        // Initializing items:
        items = new HashSet<>();
        // Item names I0, I1, … give each item its own label in diagnostics.
        for(int i = 0; i < nbItems; ++i) {
            itemArray[i] = new Item("I" + i);
            items.add(itemArray[i]);
        }

        // withEmptyTransactions:
        withEmptyTransaction = new BooleanDatabase(items);
        for(int r = 0; r < nbRepeats; ++r)
            withEmptyTransaction.add(Collections.emptySet());

        // withHalfTransactions:
        // (set of all even items)
        withHalfTransaction = new BooleanDatabase(items);
        Set<BooleanVariable> halfItems = new HashSet<>();
        // Even indices only. With 5 items this is {I0, I2, I4}, with 1 item it is {I0}, the whole
        // item set, and with 0 items it is empty.
        for(int i = 0; i < nbItems; i = i + 2)
            halfItems.add(itemArray[i]);
        for(int r = 0; r < nbRepeats; ++r)
            withHalfTransaction.add(halfItems);

        // withCompleteTransaction:
        withCompleteTransaction = new BooleanDatabase(items);
        // The item set itself is passed as each transaction, so every item is in every
        // transaction.
        for(int r = 0; r < nbRepeats; ++r)
            withCompleteTransaction.add(items);
    }

    /**
     * Singleton transaction database with the only (possibly repeated transaction)
     * being empty.
     *
     */
    public BooleanDatabase onlyEmptyTransaction() {
        // We already built this database in the constructor:
        return withEmptyTransaction;
    }

    /**
     * Idem with only half of the items in the transaction:
     *
     */
    public BooleanDatabase onlyHalfTransaction() {
        // We already built this database in the constructor:
        return withHalfTransaction;
    }

    /**
     * Idem with all items in the transaction:
     *
     */
    public BooleanDatabase onlyCompleteTransaction() {
        // We already built this database in the constructor:
        return withCompleteTransaction;
    }

}
