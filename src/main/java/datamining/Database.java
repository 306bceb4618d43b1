package datamining;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import representation.BooleanVariable;
import representation.Variable;

/**
 * A database of instances, each instance giving values to variables.
 */
public class Database {

    protected Set<Variable> variables;
    protected List<Map<Variable, Object>> instances;
    private Map<Variable, Map<Object, BooleanVariable>> itemTable;

    public Database(Set<Variable> variables) {
        this.variables = variables;
        this.instances = new ArrayList<>();
    }

    /**
     * Adds an instance at the end of the database.
     */
    public void add(Map<Variable, Object> instance) {
        instances.add(instance);
    }

    /**
     * Returns the variables of this database.
     */
    public Set<Variable> getVariables() {
        return variables;
    }

    /**
     * Returns the instances of this database, in the order they were added.
     */
    public List<Map<Variable, Object>> getInstances() {
        return instances;
    }

    /**
     * Maps each variable and value to the item standing for it:
     * a variable of domain {true, false} maps only true to one item,
     * any other variable maps each value of its domain to an item of its own.
     * Every call returns the same items.
     */
    public Map<Variable, Map<Object, BooleanVariable>> itemTable() {
        if(itemTable == null) {
            Set<Object> booleanDomain = new HashSet<>(Arrays.asList(true, false));
            itemTable = new HashMap<>();
            for(Variable variable : variables) {
                Map<Object, BooleanVariable> subTable = new HashMap<>();
                if(variable.getDomain().equals(booleanDomain))
                    subTable.put(true, new BooleanVariable(variable.getName()));
                else
                    for(Object value : variable.getDomain())
                        subTable.put(value, new BooleanVariable(variable.getName() + "=" + value));
                itemTable.put(variable, subTable);
            }
        }
        return itemTable;
    }

    /**
     * Returns the Boolean database over the items of itemTable(),
     * with one transaction per instance holding the items of its values.
     */
    public BooleanDatabase propositionalize() {
        Map<Variable, Map<Object, BooleanVariable>> table = itemTable();
        Set<BooleanVariable> items = new HashSet<>();
        for(Map<Object, BooleanVariable> subTable : table.values())
            items.addAll(subTable.values());
        BooleanDatabase booleanDatabase = new BooleanDatabase(items);
        for(Map<Variable, Object> instance : instances) {
            Set<BooleanVariable> transaction = new HashSet<>();
            for(Map.Entry<Variable, Object> entry : instance.entrySet()) {
                BooleanVariable item = table.get(entry.getKey()).get(entry.getValue());
                if(item != null)
                    transaction.add(item);
            }
            booleanDatabase.add(transaction);
        }
        return booleanDatabase;
    }

}
