package representation;

import java.util.Set;

/**
 * A variable, with a name and the set of values it may take.
 */
public class Variable {

    protected String name;
    protected Set<Object> domain;

    public Variable(String name, Set<Object> domain) {
        this.name = name;
        this.domain = domain;
    }

    /**
     * Returns the name of this variable.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the set of values this variable may take.
     */
    public Set<Object> getDomain() {
        return domain;
    }

    /**
     * Returns the name of this variable.
     */
    @Override
    public String toString() {
        return name;
    }

}
