package net.quavaria.expression;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.CollectionExpressionBase;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Builds size predicates for QueryDSL collection paths by parsing the first argument as an int and
 * comparing it with the collection's size. Other operators keep the PathExpression defaults and
 * return null.
 */
public class CollectionExpressionExpression<T extends CollectionExpressionBase<C, E> & Path<C>, C extends Collection<E>, E> implements PathExpression<T> {

    @Override
    public Predicate sizeEq(T path, List<String> arguments) {
        // An empty list or empty first string throws RuntimeException, and non-numeric text throws
        // NumberFormatException from the Integer constructor. With arguments ["3"] the result is
        // size() = 3.
        Optional<String> firstArgument = arguments.stream().findFirst().filter(StringUtils::isNotEmpty);
        Integer size = firstArgument.map(Integer::new)
                .orElseThrow(() -> new RuntimeException("cant get argument"));
        return path.size().eq(size);
    }

    @Override
    public Predicate sizeNe(T path, List<String> arguments) {
        Optional<String> firstArgument = arguments.stream().findFirst().filter(StringUtils::isNotEmpty);
        Integer size = firstArgument.map(Integer::new)
                .orElseThrow(() -> new RuntimeException("cant get argument"));
        return path.size().ne(size);
    }
}
