package datamining;

import java.util.Set;

/**
 * Extracts the frequent and confident association rules of a database.
 */
public interface AssociationRuleMiner {

    /**
     * Returns every rule whose frequency is at least minFrequency
     * and whose confidence is at least minConfidence.
     */
    Set<AssociationRule> extract(float minFrequency, float minConfidence);

}
