package representation;

import java.util.Arrays;
import java.util.HashSet;

/**
 * A variable whose domain is {true, false}.
 */
public class BooleanVariable extends Variable {

    public BooleanVariable(String name) {
        super(name, new HashSet<Object>(Arrays.asList(true, false)));
    }

}
