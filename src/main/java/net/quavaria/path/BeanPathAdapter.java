/*
 * Wraps a Querydsl bean path as a PathAdapter, so an operator can build a predicate on it from
 * string arguments.
 */
package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BeanPath;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class BeanPathAdapter extends BeanPath implements PathAdapter {

    private final BeanPath beanPath;

    public BeanPathAdapter(BeanPath beanPath) {
        // Reusing type and metadata makes this adapter denote the same property as the wrapped
        // path.
        super(beanPath.getType(), beanPath.getMetadata());
        this.beanPath = beanPath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }
}
