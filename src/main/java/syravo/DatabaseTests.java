/*
 * Checks two operations of Database against properties they must satisfy rather than against fixed
 * outputs: itemTable, which maps each variable and value to a Boolean item, and propositionalize,
 * which turns instances into item transactions. Each boolean method prints a diagnostic and
 * returns false at the first broken property. The callers chain calls with &&, so testing stops
 * after the first failure. The propositionalize checks take the database's own itemTable as the
 * reference, so they test whether the two operations agree with each other. describe prints both
 * databases when a propositionalize check fails.
 */
package syravo;

import datamining.BooleanDatabase;
import datamining.Database;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import representation.BooleanVariable;
import representation.Variable;

public class DatabaseTests {
    private static final BooleanVariable A = new BooleanVariable("A");
    private static final BooleanVariable B = new BooleanVariable("B");
    /**
     * The domain {0, 1} holds Integers, so it never equals the Boolean domain {true, false}. C
     * therefore goes through the non-Boolean branch and needs two distinct items.
     */
    private static final Variable C = new Variable("C", new HashSet<Object>(Arrays.asList(0, 1)));
    private static final Variable D = new Variable("D", new HashSet<Object>(Arrays.asList("value1", "value2")));
    private static final Variable E = new Variable("E", new HashSet<Object>(Arrays.asList(0, 1, 2,3, 4)));    
    private static final Variable F = new
        Variable("F", new HashSet<Object>(Arrays.asList("value1", "value2", "value3")));
    /**
     * For the four non-Boolean variables alone, the non-Boolean branch expects 2 + 2 + 5 + 3 = 12
     * distinct items.
     */
    private static final Set<Variable> ALL_VARIABLES = new HashSet<>(Arrays.asList(A, B, C, D, E, F));

    public static boolean testItemTable() {
        boolean success = true;
        // An empty set of variables leaves the loop unrun, so both counts stay 0 and the test
        // passes unless a call throws.
        success = success && testItemTable(Collections.emptySet());
        success = success && testItemTable(new HashSet<>(Arrays.asList(A)));
        success = success && testItemTable(new HashSet<>(Arrays.asList(C)));
        success = success && testItemTable(new HashSet<>(Arrays.asList(E)));
        success = success && testItemTable(new HashSet<>(Arrays.asList(A, B)));
        success = success && testItemTable(new HashSet<>(Arrays.asList(C, D)));
        success = success && testItemTable(new HashSet<>(Arrays.asList(E, F)));
        success = success && testItemTable(ALL_VARIABLES);
        return success;
    }

    /**
     * The table must hold an entry for every variable in the set; entries for other variables are
     * never looked at.
     */
    public static boolean testItemTable(Set<Variable> variables) {
        // Domains are compared with set equality, so any variable whose domain is exactly {true,
        // false} takes the Boolean branch, whatever its class.
        Set<Object> booleanDomain = new HashSet<>(Arrays.asList(true, false));

        Database database = new Database(variables);
        Map<Variable, Map<Object, BooleanVariable>> table = database.itemTable();
        // nbBooleanVariables sums the items each variable should have, while allBoolVars collects
        // the items actually found, so an item shared between variables makes the set smaller. For
        // C and D, 4 items are expected; if C=0 and D=value1 shared one item, the set would hold
        // 3.
        int nbBooleanVariables = 0;
        Set<BooleanVariable> allBoolVars = new HashSet<>();
        for(Variable variable : variables) {
            Map<Object, BooleanVariable> subTable = table.get(variable);
            // If the domain of variable is the Boolean domain,
            // the new BooleanVariable should also represent variable
            if(variable.getDomain().equals(booleanDomain)) {
                // A Boolean variable must yield exactly one item, reached through true, while
                // false maps to nothing, so a false value becomes the absence of that item.
                if(subTable.get(true) == null || subTable.get(false) != null) {
                    System.out.print("Incorrect table computed by itemTable for Boolean variable ");
                    System.out.println(variable + ": " + subTable);
                    return false;
                }
                nbBooleanVariables++;
                allBoolVars.add(subTable.get(true));
            } else {
                // Else, every value in the domain of variable is mapped
                // to a different Boolean variable
                for(Object value : variable.getDomain()) {
                    // Only the presence of every domain value is checked here; keys outside the
                    // domain are caught by the size check below.
                    if(subTable.get(value) == null) {
                        System.out.print("Value " + value + " of nonboolean variable " + variable);
                        System.out.print(" with domain " + variable.getDomain());
                        System.out.println(" is not mapped in " + subTable + " computed by itemTable");
                        return false;
                    }
                }
                // Counting distinct images catches values that share an item. If two of E's five
                // values mapped to the same variable, the set would have 4 elements instead of 5;
                // an extra key mapped to a further variable would push it above 5.
                int nbDistinctVars = new HashSet<>(subTable.values()).size();
                int size = variable.getDomain().size();
                if(nbDistinctVars != size) {
                    System.out.print("Expected " + size + " different variables in itemTable");
                    System.out.print(" for nonboolean variable " + variable);
                    System.out.print(" with domain " + variable.getDomain());
                    System.out.println(", found " + subTable);
                    return false;
                }
                // allBoolVars is filled from the whole subtable, so the final comparison also sees
                // items reached through extra keys.
                nbBooleanVariables += size;
                allBoolVars.addAll(subTable.values());
            }
        }
        // Every couple [variable, value in the domain of the variable]
        // is mapped to different Boolean variables:
        // Also the number of Boolean variables is the cardinal of allBoolVars
        if(allBoolVars.size() != nbBooleanVariables) {
            System.out.print("itemTable must have mapped different couples variable/value");
            System.out.println(" to the same Boolean variable: " + table);
            return false;
        }
        return true;
    }
    
    public static boolean testPropositionalize() {
        boolean success = true;
        Map<Variable, Object> instance = null;
        
        // The database on the empty set of variables should
        // be propositionalized into a database on the empty set of items,
        // without transactions
        Database database = new Database(Collections.emptySet());
        // There are no instances, so the Boolean database must have no transactions, and its items
        // must still match the images in the table.
        success = success && testPropositionalize(database);

        // Propositionalization of a database over all variables,
        // without instances
        database = new Database(ALL_VARIABLES);
        // From here on the same database keeps growing, so each later call rechecks all instances
        // added so far.
        success = success && testPropositionalize(database);
        
        // Some tests with non empty data and
        // repetitions of the same instance
        instance = new HashMap<>();
        instance.put(A, true);
        instance.put(B, false);
        instance.put(C, 0);
        instance.put(D, "value1");
        instance.put(E, 4);
        instance.put(F, "value2");
        // Adding the same map twice means the per-instance check must also find the matching
        // transaction twice.
        database.add(instance);
        success = success && testPropositionalize(database);
        database.add(instance);
        success = success && testPropositionalize(database);
        Map<Variable, Object> otherInstance = new HashMap<>();
        otherInstance.put(A, true);
        otherInstance.put(B, false);
        otherInstance.put(C, 1);
        // "value0" lies outside D's domain, so its itemTable lookup is expected to give null and
        // the expected transaction has no D item. The other values differ from instance only in C.
        otherInstance.put(D, "value0");
        otherInstance.put(E, 4);
        otherInstance.put(F, "value2");
        database.add(otherInstance);
        success = success && testPropositionalize(database);
        // After this, instance occurs three times and otherInstance once, so the Boolean database
        // must hold four transactions with matching multiplicities.
        database.add(instance);
        success = success && testPropositionalize(database);
        
        return success;
    }

    public static boolean testPropositionalize(Database database) {
        // Calling itemTable gives the reference: the expected items are the union of all images in
        // the table.
        Map<Variable, Map<Object, BooleanVariable>> itemTable = database.itemTable();
        BooleanDatabase booleanDatabase = database.propositionalize();
        Set<BooleanVariable> items = booleanDatabase.getItems();
        // We check if the set of Boolean variables use for propositionalization
        // is indeed the set of Boolean variables in the image of the
        // couple [variable, value] in itemTable
        Set<BooleanVariable> setOfBooleanVariables = new HashSet<>();
        for(Map<Object, BooleanVariable> subTable : itemTable.values())
            setOfBooleanVariables.addAll(subTable.values());
        // The sets must be equal, so the Boolean database may neither miss an image nor hold an
        // item outside the table.
        if(!setOfBooleanVariables.equals(items)) {
            System.out.print("propositionalize computed database on wrong set of Boolean variables: ");
            System.out.print(items + " instead of " + setOfBooleanVariables);
            System.out.println(" given itemTable " + itemTable);
            return false;
        }
        
        // Repeated instances must give repeated transactions, not one merged transaction, or the
        // counts differ.
        int nbTransactions = booleanDatabase.getTransactions().size();
        int nbInstances = database.getInstances().size();
        if(nbInstances != nbTransactions) {
            System.out.print("propositionalize computed database with wrong number of transactions: ");
            System.out.println(nbTransactions + " instead of " + nbInstances);
            describe(database, booleanDatabase);
            return false;            
        }
        boolean success = true;
        // Every instance should occur as often as its propositionalization:
        for(Map<Variable, Object> instance : database.getInstances()) {
            // A repeated instance is checked once per occurrence, with the same outcome each time.
            success = success && testPropositionalize(database, itemTable, booleanDatabase, instance);
        }

        return success;
    }

    /**
     * Builds the expected transaction of one instance and compares occurrence counts, so a
     * database whose transactions are right but appear in the wrong multiplicity fails.
     */
    public static boolean testPropositionalize(Database database,
            Map<Variable, Map<Object, BooleanVariable>> itemTable,
            BooleanDatabase booleanDatabase,
            Map<Variable, Object> instance) {
        // Given the instance, we compute the expected propositionalization:
        Set<BooleanVariable> propositionalization = new HashSet<>();
        // Each variable and value pair is looked up in itemTable, and a null result adds no item;
        // this covers false for a Boolean variable and a value outside the domain. Under a table
        // that passes testItemTable, the first test instance gets no item for B=false, and its
        // expected transaction holds the items of A=true, C=0, D=value1, E=4 and F=value2.
        for(Map.Entry<Variable, Object> entry : instance.entrySet()) {
            BooleanVariable booleanVariable = itemTable.get(entry.getKey()).get(entry.getValue());
            if(booleanVariable != null)
                propositionalization.add(booleanVariable);
        }
        // We count occurrences of the instance in the database
        int nbOccurrencesOfInstance = 0;
        // Map equality compares contents, so separately built maps with the same assignments count
        // as the same instance.
        for(Map<Variable, Object> otherInstance : database.getInstances())
            if(instance.equals(otherInstance))
                nbOccurrencesOfInstance++;
        // We count occurrences of its propositionalization in the Boolean database
        int nbOccurrencesOfPropositionalization = 0;
        // Transactions are compared as sets, so the order of items does not matter.
        for(Set<BooleanVariable> transaction : booleanDatabase.getTransactions()) {
            if(propositionalization.equals(transaction))
                nbOccurrencesOfPropositionalization++;
        }
        if(nbOccurrencesOfInstance != nbOccurrencesOfPropositionalization) {
            System.out.print("Found " + nbOccurrencesOfPropositionalization + " occurrence(s)");
            System.out.print(" instead of " + nbOccurrencesOfInstance);
            System.out.println(" of the propositionalization " + propositionalization + " of " + instance);
            describe(database, booleanDatabase);
            return false;
        }
        return true;
    }
    
    /**
     * Prints to standard output only; it is called after a failed check, just before false is
     * returned.
     */
    public static void describe(Database database, BooleanDatabase booleanDatabase) {
        System.out.print("  initial database was over variables " + database.getVariables() + " with ");        
        if(database.getInstances().isEmpty())
            System.out.println("no instance");
        else {
            System.out.println("instances:");
            for(Map<Variable, Object> instance : database.getInstances())
                System.out.println("  " + instance);
        }
        System.out.print("  computed Boolean database is over items " + booleanDatabase.getItems() + " with ");
        if(booleanDatabase.getTransactions().isEmpty())
            System.out.println("no transaction");
        else {
            System.out.println("transactions:");
            for(Set<BooleanVariable> transaction : booleanDatabase.getTransactions())
                System.out.println("  " + transaction);
        }
    }

}
