package datamining;

import java.util.Set;

import representation.BooleanVariable;

/**
 * A set of items with its frequency in a database.
 */
public class Itemset {

    protected Set<BooleanVariable> items;
    protected float frequency;

    public Itemset(Set<BooleanVariable> items, float frequency) {
        this.items = items;
        this.frequency = frequency;
    }

    /**
     * Returns the items of this itemset.
     */
    public Set<BooleanVariable> getItems() {
        return items;
    }

    /**
     * Returns the frequency of this itemset.
     */
    public float getFrequency() {
        return frequency;
    }

    @Override
    public String toString() {
        return items + " (" + frequency + ")";
    }

}
