/*
 * A BooleanVariable whose toString is just its name, for compact printing.
 */
package syravo;

import representation.BooleanVariable;

public class Item extends BooleanVariable {

    public Item(String name) {
        super(name);
    }

    @Override
    public String toString() {
        return name;
    }

}
