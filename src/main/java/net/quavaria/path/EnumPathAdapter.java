/*
 * Wraps a Querydsl enum path, taken raw, as a PathAdapter so operators can build predicates on it
 * from string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.EnumPath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class EnumPathAdapter<T extends Enum<T>> extends EnumPath<T> implements PathAdapter {

    private final EnumPath enumPath;

    public EnumPathAdapter(EnumPath enumPath) {
        // The enum class and metadata come from the wrapped path, so both refer to one property.
        super(enumPath.getType(), enumPath.getMetadata());
        this.enumPath = enumPath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }
}
