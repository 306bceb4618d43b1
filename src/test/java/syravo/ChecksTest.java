/*
 * Runs each static Boolean check from the syravo test classes as a JUnit 5 test, and fails a test
 * when its check returns false.
 */
package syravo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Runs each syravo check and asserts that it succeeds.
 */
class ChecksTest {

    @Test
    void itemTable() {
        // The assertion carries no message, so a failure shows only this test's name, not which
        // case inside the check went wrong.
        assertTrue(DatabaseTests.testItemTable());
    }

    @Test
    void propositionalize() {
        assertTrue(DatabaseTests.testPropositionalize());
    }

    @Test
    void itemsetFrequency() {
        assertTrue(AbstractItemsetMinerTests.testFrequency());
    }

    @Test
    void frequentSingletons() {
        assertTrue(AprioriTests.testFrequentSingletons());
    }

    @Test
    void combine() {
        assertTrue(AprioriTests.testCombine());
    }

    @Test
    void allSubsetsFrequent() {
        assertTrue(AprioriTests.testAllSubsetsFrequent());
    }

    @Test
    void aprioriExtract() {
        assertTrue(AprioriTests.testExtract());
    }

    @Test
    void ruleFrequency() {
        assertTrue(AbstractAssociationRuleMinerTests.testFrequency());
    }

    @Test
    void confidence() {
        assertTrue(AbstractAssociationRuleMinerTests.testConfidence());
    }

    @Test
    void allCandidatePremises() {
        assertTrue(BruteForceAssociationRuleMinerTests.testAllCandidatePremises());
    }

    @Test
    void bruteForceExtract() {
        // JUnit does not run these methods in the order they are written, so no check should
        // depend on an earlier one having run.
        assertTrue(BruteForceAssociationRuleMinerTests.testExtract());
    }

}
