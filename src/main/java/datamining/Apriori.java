package datamining;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import representation.BooleanVariable;

/**
 * Extracts frequent itemsets level by level, by the Apriori algorithm.
 */
public class Apriori extends AbstractItemsetMiner {

    public Apriori(BooleanDatabase database) {
        super(database);
    }

    /**
     * Returns the one-item itemsets whose frequency is at least minFrequency.
     */
    public Set<Itemset> frequentSingletons(float minFrequency) {
        Set<Itemset> singletons = new HashSet<>();
        for(BooleanVariable item : database.getItems()) {
            Set<BooleanVariable> items = Collections.singleton(item);
            float frequency = frequency(items);
            if(frequency >= minFrequency)
                singletons.add(new Itemset(items, frequency));
        }
        return singletons;
    }

    /**
     * Returns the union of two sorted sets of the same size k >= 1 that share
     * their first k-1 items and differ in the last, or null otherwise.
     */
    public static SortedSet<BooleanVariable> combine(SortedSet<BooleanVariable> first,
                                                     SortedSet<BooleanVariable> second) {
        if(first.isEmpty() || first.size() != second.size())
            return null;
        if(!first.headSet(first.last()).equals(second.headSet(second.last())))
            return null;
        if(COMPARATOR.compare(first.last(), second.last()) == 0)
            return null;
        SortedSet<BooleanVariable> union = new TreeSet<>(COMPARATOR);
        union.addAll(first);
        union.addAll(second);
        return union;
    }

    /**
     * Tells whether every set made by taking one item out of the candidate is frequent.
     */
    public static boolean allSubsetsFrequent(Set<BooleanVariable> candidate,
                                             Collection<SortedSet<BooleanVariable>> frequent) {
        for(BooleanVariable item : candidate) {
            SortedSet<BooleanVariable> subset = new TreeSet<>(COMPARATOR);
            subset.addAll(candidate);
            subset.remove(item);
            if(!frequent.contains(subset))
                return false;
        }
        return true;
    }

    /**
     * Returns every itemset whose frequency is at least minFrequency, the empty one included.
     */
    @Override
    public Set<Itemset> extract(float minFrequency) {
        Set<Itemset> result = new HashSet<>();
        float emptyFrequency = frequency(new HashSet<>());
        if(emptyFrequency >= minFrequency)
            result.add(new Itemset(new HashSet<>(), emptyFrequency));
        List<SortedSet<BooleanVariable>> level = new ArrayList<>();
        for(Itemset singleton : frequentSingletons(minFrequency)) {
            result.add(singleton);
            SortedSet<BooleanVariable> items = new TreeSet<>(COMPARATOR);
            items.addAll(singleton.getItems());
            level.add(items);
        }
        while(!level.isEmpty()) {
            List<SortedSet<BooleanVariable>> next = new ArrayList<>();
            for(int i = 0; i < level.size(); i++) {
                for(int j = i + 1; j < level.size(); j++) {
                    SortedSet<BooleanVariable> candidate = combine(level.get(i), level.get(j));
                    if(candidate != null && allSubsetsFrequent(candidate, level)) {
                        float frequency = frequency(candidate);
                        if(frequency >= minFrequency) {
                            result.add(new Itemset(candidate, frequency));
                            next.add(candidate);
                        }
                    }
                }
            }
            level = next;
        }
        return result;
    }

}
