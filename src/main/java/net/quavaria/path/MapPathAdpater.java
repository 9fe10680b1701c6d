package net.quavaria.path;

import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.MapPath;
import com.querydsl.core.types.dsl.SimpleExpression;

import java.util.List;

import net.quavaria.operator.PredicateOperator;

public class MapPathAdpater<K, V, E extends SimpleExpression<? super V>> extends MapPath<K, V, E> implements PathAdapter {

    private final MapPath<K, V, E> mapPath;

    public MapPathAdpater(MapPath<K, V, E> mapPath) {
        // Key type, value type and metadata come from the wrapped path, so predicates refer to the
        // same map property. The value query class is the runtime class of a value the wrapped path
        // builds, so the copy builds value paths of the same kind.
        super(mapPath.getKeyType(), mapPath.getValueType(),
                (Class<E>) mapPath.get(Expressions.nullExpression()).getClass(), mapPath.getMetadata());
        this.mapPath = mapPath;
    }

    @Override
    public Predicate predicate(PredicateOperator operator, List<String> arguments) {
        return operator.evaluate(this, arguments);
    }

}
