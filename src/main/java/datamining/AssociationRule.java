package datamining;

import java.util.Set;

import representation.BooleanVariable;

/**
 * An association rule premise -> conclusion, with its frequency and confidence.
 */
public class AssociationRule {

    protected Set<BooleanVariable> premise;
    protected Set<BooleanVariable> conclusion;
    protected float frequency;
    protected float confidence;

    public AssociationRule(Set<BooleanVariable> premise, Set<BooleanVariable> conclusion,
                           float frequency, float confidence) {
        this.premise = premise;
        this.conclusion = conclusion;
        this.frequency = frequency;
        this.confidence = confidence;
    }

    /**
     * Returns the premise of this rule.
     */
    public Set<BooleanVariable> getPremise() {
        return premise;
    }

    /**
     * Returns the conclusion of this rule.
     */
    public Set<BooleanVariable> getConclusion() {
        return conclusion;
    }

    /**
     * Returns the frequency of this rule.
     */
    public float getFrequency() {
        return frequency;
    }

    /**
     * Returns the confidence of this rule.
     */
    public float getConfidence() {
        return confidence;
    }

    @Override
    public String toString() {
        return premise + " -> " + conclusion + " (" + frequency + ", " + confidence + ")";
    }

}
